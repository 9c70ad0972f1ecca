/*
 * Robolectric tests of the Android activity: it hosts the game view and a banner, builds share and
 * store links, shows interstitials behind a timed loading dialog, and grants undos for a rewarded
 * video. Each test starts from a freshly created activity whose main looper has been run idle, and
 * private ad fields are read or replaced by reflection.
 */
package com.brasavex.parchisi.star.ludo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import sysano.ScreenGameplay;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	private static final String DETAILS = "https://play.google.com/store/apps/details?id=com.brasavex.parchisi.star.ludo.game";
	private AndroidLauncher activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(AndroidLauncher.class).create().get();
		// Idling the main looper lets work posted during create, such as the ad loads checked
		// later, finish first.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void onCreatePutsTheGameInsideTheLayoutAndLoadsTheBanner() {
		ViewGroup layout = activity.findViewById(R.id.add);
		boolean hasGame = false;
		// The game's view is found as a GLSurfaceView child of the layout, at any position.
		for (int i = 0; i < layout.getChildCount(); i++) hasGame |= layout.getChildAt(i) instanceof GLSurfaceView;
		assertTrue(hasGame);
		// The banner container holds exactly one view.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
	}

	@Test
	public void linksNameTheStoreThePackageAndThePrivacyPage() {
		// The rate link is the store details page for this package, the same link that share
		// sends.
		assertEquals(DETAILS, activity.getRateIt());
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", activity.getStoreUrl());
		assertEquals(AppInfo.PRIVACY_URL, activity.getPrivacyUrl());
	}

	@Test
	public void shareOpensAChooserForTheStoreLink() {
		activity.shareIt();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.app_name) + "(Open it in Google Play Store to Download the Application)",
				send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(DETAILS, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void interstitialShowsTheLoadingScreenThenTheAdThenRequestsTheNext() throws Exception {
		Object first = ads("interstitialAdObj");
		assertNotNull(first);
		activity.showInterstitial();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(R.drawable.ad_loading, shadowOf(shadowOf(dialog).getView().getBackground()).getCreatedFromResId());
		// The loading dialog is still up at 2.9 s and gone by 3.1 s; by then a new interstitial
		// object has been requested in place of the shown one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertTrue(dialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertFalse(dialog.isShowing());
		assertNotNull(ads("interstitialAdObj"));
		assertNotSame(first, ads("interstitialAdObj"));

		set(MyAdMobAds.class, activity.adsObj, "interstitialAdObj", null);
		activity.showInterstitial();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == dialog);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ads("interstitialAdObj"));

		// an ad that fails to show is dropped and the next one requested
		Object failed = ads("interstitialAdObj");
		// Calls the ad's stored content callback directly, as if showing had failed.
		Field callback = FullScreenAd.class.getDeclaredField("callback");
		callback.setAccessible(true);
		((FullScreenContentCallback) callback.get(failed)).onAdFailedToShowFullScreenContent(new AdError());
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ads("interstitialAdObj"));
		assertNotSame(failed, ads("interstitialAdObj"));
	}

	@Test
	public void earnedRewardAddsThreeSavedUndos() throws Exception {
		assertTrue(activity.isRewardVideoLoaded());
		// GL calls that return int give 0 and the rest give null, so game objects can be built
		// without a GL context.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class},
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
		set(AndroidGraphics.class, Gdx.graphics, "extensions", "");
		// The activity goes where the desktop start passes its ads object.
		HappyLudo.gameObj = new HappyLudo(activity);
		HappyLudo.fontUndo = new BitmapFont(Gdx.files.internal("sysano/adfont.fnt"));
		Group group = new Group();
		set(ScreenGameplay.class, null, "groupCommon", group);
		// UNDO_VAL is static and kept across tests, so the check is relative.
		int before = HappyLudo.UNDO_VAL;

		activity.showRewardVideo();
		assertEquals(before + 3, HappyLudo.UNDO_VAL);
		// The new count is also saved under "undo" in the "sysano" preferences.
		assertEquals(before + 3, Gdx.app.getPreferences("sysano").getInteger("undo"));
		assertEquals("3 undo Added", ((Label) group.getChildren().peek()).getText().toString());
		// The reward video counts as unloaded until the looper idles and the next one loads.
		assertFalse(activity.isRewardVideoLoaded());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isRewardVideoLoaded());
	}

	/**
	 * Reads a private field of the activity's MyAdMobAds.
	 */
	private Object ads(String name) throws Exception {
		Field f = MyAdMobAds.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(activity.adsObj);
	}

	/**
	 * Writes a private field; a null target sets a static one.
	 */
	private static void set(Class<?> owner, Object target, String name, Object value) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}
}
