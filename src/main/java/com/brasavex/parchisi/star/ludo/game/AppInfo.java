/*
 * Holds the store, rating and privacy links; the first two stay null until getAppData runs, and
 * the rating link uses the running app's package name.
 */
package com.brasavex.parchisi.star.ludo.game;

import android.content.Context;

public class AppInfo {

	public static String STORE_URL ;
	public static String RATE_URL ;
    public final static int STORE_VALUE = 1;
    public static final String PRIVACY_URL = "https://privacy.example/";

	public static void getAppData(Context context) {
		STORE_URL = "https://play.google.com/store/apps/developer?id=Example+Developer";

		RATE_URL = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
	}

}
