package com.evvolia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;

/**
 * Device services and the ad entries that the native game calls through JNI; activity is set by
 * AppActivity.onCreate.
 */
public class JniMethods {

	public static Activity activity;
	public static EvvoliaAdMob mxAdmob;
	public static AdmobReward mxAdmobReward;
	public static boolean bMute;

	public static void initFirebase() {
		FirebaseApp.initializeApp(activity);
	}

	/** The two-letter country code of the device's locale, for example "KR". */
	public static String getCountry() {
		return activity.getResources().getConfiguration().getLocales().get(0).getCountry();
	}

	/** Refreshes the plus button on resume; this build shows none, so there is nothing to do. */
	public static void refresh_plusBtn() {
	}

	/** Results that the activity gets; none of the screens this build starts answers here. */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** Whether the network is up; when it is down, the user is told so. */
	public static boolean checkNet() {
		boolean connected = checkNetSilent();
		if (!connected) {
			Toast.makeText(activity, "Network unavailable. Please check your connection.", Toast.LENGTH_LONG).show();
		}
		return connected;
	}

	/** Whether the network is up. */
	public static boolean checkNetSilent() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Sets the ads up with their unit ids; an empty id leaves that ad unfilled. */
	public static void initAdmob(final String bannerId, final String middleId, final String fullId,
			final String rewardId, final String adxRewardId) {
		activity.runOnUiThread(() -> {
			mxAdmob = new EvvoliaAdMob(activity, bannerId, middleId, fullId);
			mxAdmobReward = new AdmobReward(activity, rewardId, adxRewardId);
		});
	}

	public static void showBannerAd(boolean show) {
		activity.runOnUiThread(new EvvoliaAdMob.ShowBannerRunnable(mxAdmob, show));
	}

	public static void showMiddleAd(boolean show) {
		activity.runOnUiThread(new EvvoliaAdMob.ShowMiddleRunnable(mxAdmob, show));
	}

	public static void showFullAd() {
		activity.runOnUiThread(new EvvoliaAdMob.ShowFullRunnable(mxAdmob));
	}

	/** Shows or hides the middle ad, the full-screen ad and the banner in one pass. */
	public static void showAds(boolean middle, boolean full, boolean banner) {
		activity.runOnUiThread(new EvvoliaAdMob.ShowAdsRunnable(mxAdmob, middle, full, banner));
	}

	public static void loadRewardAd() {
		activity.runOnUiThread(new LoadRewardAdRunnable(mxAdmobReward));
	}

	public static void showRewardAd() {
		activity.runOnUiThread(new ShowAdRunnable());
	}

	/** Answers through AdmobReward.NativeVideoSet whether a rewarded ad is ready. */
	public static void checkRewardAd() {
		activity.runOnUiThread(new NativeVideoSetRunnable());
	}
}
