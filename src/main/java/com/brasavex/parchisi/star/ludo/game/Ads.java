/*
 * Lists the platform services the game calls: ads, reward videos, store, rating and privacy links,
 * and sharing.
 */
package com.brasavex.parchisi.star.ludo.game;

public interface Ads {

    void showInterstitial();

    String getStoreUrl();
    String getRateIt();
    void shareIt();
    String getPrivacyUrl();

    boolean isRewardVideoLoaded();
    void showRewardVideo();
}
