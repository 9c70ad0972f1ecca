/*
 * Manages AdMob banner, interstitial and rewarded ads for one Android activity. The constructor
 * reads the ad unit IDs and a test device ID from string resources, starts the Mobile Ads SDK,
 * registers the test device, and then loads all three formats. Each full-screen ad is held in a
 * field that the load callbacks fill and the show callbacks clear, and a replacement is requested
 * once an ad has been dismissed or has failed to show, so the show methods can be called again and
 * again. When the user earns a reward, ScreenGameplay.increaseUndoVal is called.
 */
package com.brasavex.parchisi.star.ludo.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.util.CollectionUtils;

import sysano.ScreenGameplay;

public class MyAdMobAds
{
    private Activity activityObj;

    private RelativeLayout layout;

    private AdView adView;
    private RewardedAd rewardedVideoAdObj;
    private InterstitialAd interstitialAdObj;

    private String banner_id;
    private String interstitial_id;
    private String app_reward_id;
    private String app_test_device1;

    /**
     * Set when a rewarded ad loads. Cleared when that ad is dismissed, fails to show, or earns a
     * reward. isRewardVideoLoaded() reports this value.
     */
    private boolean isRewardVideoLoaded;
    /**
     * Set to true when a reward is earned. Reset to false on each load result and on a failed
     * show.
     */
    private boolean isFullVideoWatched;

    /**
     * pLayout must contain the view with id R.id.adView, because loadBanner looks it up there; all
     * three ad loads start during construction.
     */
    public MyAdMobAds(Activity pActivity, RelativeLayout pLayout)
    {
        activityObj = pActivity;
        layout = pLayout;

        banner_id               = activityObj.getString(R.string.app_banner_id);
        interstitial_id         = activityObj.getString(R.string.app_interstitial_id);
        app_reward_id           = activityObj.getString(R.string.app_reward_id);
        app_test_device1        = activityObj.getString(R.string.testdevice_id);

        // The completion listener is empty, and the loads below do not wait for initialization to
        // finish.
        MobileAds.initialize(activityObj, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
            }
        });

        // The test device setting is global and is applied before any request is built, so every
        // load below uses it.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(CollectionUtils.listOf(app_test_device1))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        loadBanner();
        createInterstitial();
        createRewardVideo();
    }
    public void loadBanner()
    {
        // The banner view is looked up again on every call, so calling loadBanner again reloads
        // the same view; bringToFront raises it above its siblings in the layout.
        adView = layout.findViewById(R.id.adView);
        adView.loadAd(getRequest());
        adView.bringToFront();
    }

    public void createInterstitial()
    {
        // Loading is asynchronous, so interstitialAdObj keeps its previous value until one of
        // these callbacks runs.
        InterstitialAd.load(activityObj, interstitial_id, getRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The interstitialAdObj reference will be null until
                // an ad is loaded.
                interstitialAdObj = interstitialAd;

                interstitialAdObj.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        if (interstitialAdObj != null) {
                            interstitialAdObj = null;
                        }
                        // Requesting the next ad straight after a dismissal keeps one ready for
                        // the next showInterstitial call.
                        createInterstitial();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // An ad that failed to show can't be shown again, so the next one is
                        // requested as after a dismissal.
                        interstitialAdObj = null;
                        createInterstitial();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load is not retried here; showInterstitial requests a new ad when it
                // finds none.
                interstitialAdObj = null;
            }
        });
    }

    public void showInterstitial()
    {
        // Dialogs and full-screen ads must be shown on the UI thread, so all of this work is
        // posted there.
        activityObj.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (interstitialAdObj != null) {

                    // A full-screen dialog with the loading drawable covers the screen for 3000 ms
                    // before the ad appears. This local layout hides the field of the same name.
                    final RelativeLayout layout = new RelativeLayout(activityObj);
                    layout.setBackgroundResource(R.drawable.ad_loading);
                    layout.setVerticalGravity(13);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activityObj, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    alertDialog.setView(layout);

                    final AlertDialog dlg = alertDialog.create();

                    dlg.show();

                    // Show the ad after a short loading screen
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // If the dialog was closed during the delay, the ad is skipped. The ad
                            // field is checked again because a callback may have cleared it during
                            // the wait.
                            if (dlg != null && dlg.isShowing()) {
                                if (interstitialAdObj != null)
                                    interstitialAdObj.show(activityObj);

                                dlg.dismiss();
                            }
                        }
                    }, 3000);
                }
                else
                    createInterstitial();
            }
        });
    }

    /**
     * Each call builds a new request with no targeting or extras.
     */
    public AdRequest getRequest()
    {
        return new AdRequest.Builder().build();
    }

    private void createRewardVideo()
    {
        // The load is posted to the UI thread, so showRewardVideo and the dismissal callbacks can
        // call this method from any thread.
        activityObj.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                RewardedAd.load(activityObj, app_reward_id, getRequest(),new RewardedAdLoadCallback()
                {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError)
                    {
                        rewardedVideoAdObj = null;
                        isFullVideoWatched = false;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd)
                    {
                        rewardedVideoAdObj = rewardedAd;
                        isRewardVideoLoaded = true;
                        isFullVideoWatched = false;
                    }
                });
            }
        });
    }

    public boolean isRewardVideoLoaded()
    {
        return isRewardVideoLoaded;
    }

    public void showRewardVideo()
    {
        // The callback is attached only when an ad exists, and it is set before show so that it
        // receives the display events.
        if(rewardedVideoAdObj!=null)
        {
            rewardedVideoAdObj.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdShowedFullScreenContent() {

                            // The field is cleared as soon as the ad appears, so a second call
                            // cannot show the same ad; the dismissal handler then requests a new
                            // one.
                            rewardedVideoAdObj = null;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError)  {

                            rewardedVideoAdObj = null;
                            isRewardVideoLoaded = false;
                            isFullVideoWatched = false;
                            createRewardVideo();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // The field is normally already null here, because
                            // onAdShowedFullScreenContent cleared it.
                            if (rewardedVideoAdObj != null)
                                rewardedVideoAdObj = null;

                            isRewardVideoLoaded = false;
                            // A new rewarded ad is requested once the current one is dismissed
                            // or fails to show.
                            createRewardVideo();
                        }
                    }
            );
        }

        // If no ad is ready, a load is requested instead and nothing is shown on this call.
        activityObj.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (rewardedVideoAdObj != null) {
                    rewardedVideoAdObj.show(activityObj, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Runs once for each earned reward: it updates both flags and then
                            // calls ScreenGameplay.increaseUndoVal.
                            isFullVideoWatched=true;
                            isRewardVideoLoaded = false;
                            ScreenGameplay.increaseUndoVal();
                        }
                    });
                }
                else
                {
                    createRewardVideo();
                }
            }
        });
    }
}
