/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only what MyAdMobAds and the layout use. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
