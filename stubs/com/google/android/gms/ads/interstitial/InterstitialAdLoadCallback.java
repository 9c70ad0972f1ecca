/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only what MyAdMobAds and the layout use. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback implements FullScreenAd.Loaded<InterstitialAd> {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
