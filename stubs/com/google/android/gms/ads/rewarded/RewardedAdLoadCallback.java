/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only what MyAdMobAds and the layout use. */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback implements FullScreenAd.Loaded<RewardedAd> {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
