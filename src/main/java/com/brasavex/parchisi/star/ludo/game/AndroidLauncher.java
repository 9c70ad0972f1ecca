/*
 * Hosts the libGDX game on Android. onCreate builds the game view around a HappyLudo that gets
 * this activity as its Ads, then puts that view into the layout that also goes to the ad helper.
 * The Ads methods pass ad calls on to that helper and read links from AppInfo, which onCreate
 * fills last.
 */
package com.brasavex.parchisi.star.ludo.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.multidex.MultiDex;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication implements Ads {
    RelativeLayout layout;
	MyAdMobAds adsObj;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MultiDex.install(this);
		setContentView(R.layout.actvity_main);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
        config.useWakelock = true;
		config.useImmersiveMode = false;
		// Two samples per pixel turn on multisample antialiasing for the game surface.
		config.numSamples = 2;

		View gameView = initializeForView(new HappyLudo(this), config);
		layout = findViewById(R.id.add);

		layout.addView(gameView);

		// The ad helper gets the same layout, which by now holds the game view.
		adsObj = new MyAdMobAds(this, layout);

		// Fills the store and rating links; getStoreUrl and getRateIt return null until this has
		// run.
		AppInfo.getAppData(this);

	}


    @Override
    public void showInterstitial() {
        // Guards against calls made before onCreate has created the ad helper; such calls do
        // nothing.
        if(adsObj!=null){
            adsObj.showInterstitial();
        }
    }

    @Override
    public String getStoreUrl() {
        return AppInfo.STORE_URL;
    }

    @Override
    public String getRateIt() {
        return AppInfo.RATE_URL;
    }

    @Override
    public void shareIt() {
        // The shared text is this app's store page, built from its package name and sent as plain
        // text through a chooser.
        String app = "https://play.google.com/store/apps/details?id="
                +getApplicationContext().getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        sharingIntent.setType("text/plain");
        String shareBody = "(Open it in Google Play Store to Download the Application)";

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+shareBody);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, app);

        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    @Override
    public boolean isRewardVideoLoaded() {

        return adsObj!= null? adsObj.isRewardVideoLoaded() :false;
    }

    @Override
    public void showRewardVideo() {
        if(adsObj!=null){
            adsObj.showRewardVideo();
        }
    }

    @Override
     public String getPrivacyUrl() {
        return AppInfo.PRIVACY_URL;
    }
}
