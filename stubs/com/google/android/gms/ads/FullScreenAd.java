/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only what MyAdMobAds and the layout use. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What the interstitial and the rewarded ad share: a load that answers on the main thread, with
 * a new ad or, for an empty ad unit id, a LoadAdError; and a show that reports shown, then
 * dismissed.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public interface Loaded<T> {
        void onAdLoaded(T ad);

        void onAdFailedToLoad(LoadAdError error);
    }

    protected static <T> void load(String adUnitId, T ad, Loaded<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) callback.onAdFailedToLoad(new LoadAdError());
            else callback.onAdLoaded(ad);
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void show(Runnable whileShown) {
        if (callback != null) callback.onAdShowedFullScreenContent();
        whileShown.run();
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }
}
