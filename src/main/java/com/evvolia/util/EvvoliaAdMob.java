package com.evvolia.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The banner, middle and full-screen ads. The first views get the listeners EvvoliaAdMob$1, $3
 * and $5; a view that a failure handler rebuilds gets $2, $4 or $6, which do not rebuild again.
 */
public class EvvoliaAdMob {

	final Activity activity;
	final String mBannerUnitId;
	final String mMiddleUnitId;
	final String mFullUnitId;

	AdView mAdview;
	AdView mAdmiddleview;
	InterstitialAd mFullview;

	private boolean mMiddleAdLoaded;
	// 1 once a middle ad is requested for the current view
	private int mMiddleAdRequestState;
	private boolean mFullAdLoaded;

	public EvvoliaAdMob(Activity activity, String bannerUnitId, String middleUnitId, String fullUnitId) {
		this.activity = activity;
		mBannerUnitId = bannerUnitId;
		mMiddleUnitId = middleUnitId;
		mFullUnitId = fullUnitId;
		mAdview = banner(new EvvoliaAdMob$1(this));
		mAdmiddleview = middle(new EvvoliaAdMob$3(this));
		mFullview = full(new EvvoliaAdMob$5(this));
	}

	void createBannerAdmob() {
		mAdview = banner(new EvvoliaAdMob$2(this));
	}

	void createMiddleAdmob() {
		mAdmiddleview = middle(new EvvoliaAdMob$4(this));
	}

	void createFullAdmob() {
		mFullview = full(new EvvoliaAdMob$6(this));
	}

	/** A banner at the bottom, loading at once. */
	private AdView banner(AdListener listener) {
		AdView view = adView(mBannerUnitId, AdSize.BANNER, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, listener);
		view.loadAd(getAdRequest());
		return view;
	}

	/** A hidden middle ad, loaded when it is first shown. */
	private AdView middle(AdListener listener) {
		AdView view = adView(mMiddleUnitId, AdSize.MEDIUM_RECTANGLE, Gravity.CENTER, listener);
		view.setVisibility(View.GONE);
		mMiddleAdLoaded = false;
		mMiddleAdRequestState = 0;
		return view;
	}

	private AdView adView(String unitId, AdSize size, int gravity, AdListener listener) {
		AdView view = new AdView(activity);
		view.setAdSize(size);
		view.setAdUnitId(unitId);
		view.setAdListener(listener);
		activity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
		return view;
	}

	/** A full-screen ad, loading at once so that a show finds it ready. */
	private InterstitialAd full(AdListener listener) {
		InterstitialAd ad = new InterstitialAd(activity);
		ad.setAdUnitId(mFullUnitId);
		ad.setAdListener(listener);
		mFullAdLoaded = false;
		ad.loadAd(getAdRequest());
		return ad;
	}

	AdRequest getAdRequest() {
		return new AdRequest.Builder().build();
	}

	static boolean isMiddleAdLoaded(EvvoliaAdMob adMob) {
		return adMob.mMiddleAdLoaded;
	}

	static void setMiddleAdLoaded(EvvoliaAdMob adMob, boolean loaded) {
		adMob.mMiddleAdLoaded = loaded;
	}

	static int getMiddleAdRequestState(EvvoliaAdMob adMob) {
		return adMob.mMiddleAdRequestState;
	}

	static void setMiddleAdRequestState(EvvoliaAdMob adMob, int state) {
		adMob.mMiddleAdRequestState = state;
	}

	static boolean isFullAdLoaded(EvvoliaAdMob adMob) {
		return adMob.mFullAdLoaded;
	}

	static void setFullAdLoaded(EvvoliaAdMob adMob, boolean loaded) {
		adMob.mFullAdLoaded = loaded;
	}

	public void pause() {
		if (mAdview != null) {
			mAdview.pause();
		}
		if (mAdmiddleview != null) {
			mAdmiddleview.pause();
		}
	}

	public void resume() {
		if (mAdview != null) {
			mAdview.resume();
		}
		if (mAdmiddleview != null) {
			mAdmiddleview.resume();
		}
	}

	public void destroy() {
		if (mAdview != null) {
			mAdview.destroy();
		}
		if (mAdmiddleview != null) {
			mAdmiddleview.destroy();
		}
	}
}
