/*
 * Desktop device stand-in: the Ads of the desktop start. It prints each interstitial and share
 * call, gives the store links, reports a rewarded ad as ready and grants its reward at once.
 */
package com.brasavex.parchisi.star.ludo.game;

import com.badlogic.gdx.Gdx;

import sysano.ScreenGameplay;

public class DesktopAds implements Ads {
	public int interstitials, shares, rewardShows;

	@Override
	public void showInterstitial() {
		interstitials++;
		System.out.println("ads: interstitial");
	}

	@Override
	public String getStoreUrl() {
		return AppInfo.STORE_URL;
	}

	@Override
	public String getRateIt() {
		return "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
	}

	@Override
	public void shareIt() {
		shares++;
		System.out.println("ads: share");
	}

	@Override
	public String getPrivacyUrl() {
		return AppInfo.PRIVACY_URL;
	}

	@Override
	public boolean isRewardVideoLoaded() {
		return true;
	}

	@Override
	public void showRewardVideo() {
		rewardShows++;
		Gdx.app.postRunnable(ScreenGameplay::increaseUndoVal);
	}
}
