/*
 * Builds and drives three AdMob placements: a bottom banner that loads at once, a centred
 * medium-rectangle middle ad that stays hidden and unrequested until a show asks for it, and an
 * interstitial that loads at once and reloads after each close. The native game reaches it through
 * the Show*Runnable classes, which JniMethods posts to the UI thread. The listeners set the load
 * flags kept here, and the runnables check those flags before they load or show anything. A failed
 * first load is answered with one replacement object, whose own failures are not handled here.
 */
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
 * The banner, middle and full-screen ads. The first views get BannerListener, MiddleListener and
 * FullListener; a view that a failure handler rebuilds gets RebuiltBannerListener,
 * RebuiltMiddleListener or RebuiltFullListener, which do not rebuild again.
 */
public class EvvoliaAdMob {

	final Activity activity;
	final String mBannerUnitId;
	final String mMiddleUnitId;
	final String mFullUnitId;

	/**
	 * Each of these is swapped for a new object when a first-generation listener sees a failed
	 * load, so listeners and runnables read the field each time instead of keeping the object they
	 * began with.
	 */
	AdView mAdview;
	AdView mAdmiddleview;
	InterstitialAd mFullview;

	/**
	 * Set true by either middle listener's onAdLoaded and reset only by middle(), so once the
	 * current view has an ad, later shows never request another.
	 */
	private boolean mMiddleAdLoaded;
	// 1 once a middle ad is requested for the current view
	private int mMiddleAdRequestState;
	/**
	 * True from onAdLoaded until the ad is closed or a new interstitial is built; while it is
	 * false a show only starts a load.
	 */
	private boolean mFullAdLoaded;

	public EvvoliaAdMob(Activity activity, String bannerUnitId, String middleUnitId, String fullUnitId) {
		this.activity = activity;
		mBannerUnitId = bannerUnitId;
		mMiddleUnitId = middleUnitId;
		mFullUnitId = fullUnitId;
		// Each view is added to the content frame as it is built, so the middle view lands above
		// the banner in child order.
		mAdview = banner(new BannerListener(this));
		mAdmiddleview = middle(new MiddleListener(this));
		mFullview = full(new FullListener(this));
	}

	/**
	 * Called only from BannerListener after it drops the failed view; the new listener has no
	 * failure handler, so the banner is rebuilt at most once.
	 */
	void createBannerAdmob() {
		mAdview = banner(new RebuiltBannerListener(this));
	}

	/**
	 * middle() resets both middle flags, so the next show requests an ad again; the replacement
	 * starts hidden even if the old view was visible.
	 */
	void createMiddleAdmob() {
		mAdmiddleview = middle(new RebuiltMiddleListener(this));
	}

	/**
	 * The replacement loads at once; if that fails too, only a later ShowFullRunnable or
	 * ShowAdsRunnable call asks again.
	 */
	void createFullAdmob() {
		mFullview = full(new RebuiltFullListener(this));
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
		// A new view has no ad and no pending request, so the next show with visible true requests
		// one.
		mMiddleAdLoaded = false;
		mMiddleAdRequestState = 0;
		return view;
	}

	private AdView adView(String unitId, AdSize size, int gravity, AdListener listener) {
		AdView view = new AdView(activity);
		view.setAdSize(size);
		view.setAdUnitId(unitId);
		view.setAdListener(listener);
		// Wrap-content size on the activity's frame, so gravity alone places the view over the
		// game.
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

	/**
	 * A plain request with no targeting or extras, built anew for every load call.
	 */
	AdRequest getAdRequest() {
		return new AdRequest.Builder().build();
	}

	/**
	 * The nested listeners and runnables read and write the load flags through these accessors;
	 * the view fields they use directly.
	 */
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

	/**
	 * Only the two AdViews are paused, resumed or destroyed, each skipped when its field is null.
	 */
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

	static class BannerListener extends AdListener {
		final EvvoliaAdMob adMob;

		BannerListener(final EvvoliaAdMob owner) {
			adMob = owner;

		}


		/**
		 * Drops the failed view, then builds a replacement that loads at once under
		 * RebuiltBannerListener.
		 */
		public void onAdFailedToLoad(final int errorCode) {
			super.onAdFailedToLoad(errorCode);
			if(adMob.mAdview != null) {
				adMob.mAdview.destroy();
				adMob.mAdview = null;
			}
			adMob.createBannerAdmob();
		}


		public void onAdLoaded() {
			super.onAdLoaded();
			if(adMob.mAdview != null) {
				// Moves the banner to the end of its parent's children so it draws above views
				// added after it, such as the middle view.
				adMob.mAdview.bringToFront();
			}
		}
	}

	static class RebuiltBannerListener extends AdListener {
		final EvvoliaAdMob adMob;

		RebuiltBannerListener(final EvvoliaAdMob owner) {
			adMob = owner;

		}


		public void onAdLoaded() {
			super.onAdLoaded();
			if(adMob.mAdview != null) {
				adMob.mAdview.bringToFront();
			}
		}
	}

	static class MiddleListener extends AdListener {
		final EvvoliaAdMob adMob;

		MiddleListener(final EvvoliaAdMob owner) {
			adMob = owner;

		}


		/**
		 * Only reached after a show requested the ad, since the middle view never loads on its
		 * own.
		 */
		public void onAdFailedToLoad(final int errorCode) {
			super.onAdFailedToLoad(errorCode);
			if(adMob.mAdmiddleview != null) {
				adMob.mAdmiddleview.destroy();
				adMob.mAdmiddleview = null;
			}
			adMob.createMiddleAdmob();
		}


		public void onAdLoaded() {
			super.onAdLoaded();
			// Marks the view loaded so later shows skip the request and only toggle visibility.
			EvvoliaAdMob.setMiddleAdLoaded(adMob, true);
			if(adMob.mAdmiddleview != null) {
				adMob.mAdmiddleview.bringToFront();
			}
		}
	}

	static class RebuiltMiddleListener extends AdListener {
		final EvvoliaAdMob adMob;

		RebuiltMiddleListener(final EvvoliaAdMob owner) {
			adMob = owner;

		}


		public void onAdLoaded() {
			super.onAdLoaded();
			EvvoliaAdMob.setMiddleAdLoaded(adMob, true);
			if(adMob.mAdmiddleview != null) {
				adMob.mAdmiddleview.bringToFront();
			}
		}
	}

	static class FullListener extends AdListener {
		final EvvoliaAdMob adMob;

		FullListener(final EvvoliaAdMob owner) {
			adMob = owner;

		}


		/**
		 * An interstitial shows once per load, so closing clears the flag and loads the next ad
		 * into the same object.
		 */
		public void onAdClosed() {
			super.onAdClosed();
			EvvoliaAdMob.setFullAdLoaded(adMob, false);
			final AdRequest adRequest = adMob.getAdRequest();
			adMob.mFullview.loadAd(adRequest);
		}


		public void onAdLoaded() {
			super.onAdLoaded();
			EvvoliaAdMob.setFullAdLoaded(adMob, true);
		}


		public void onAdFailedToLoad(final int errorCode) {
			super.onAdFailedToLoad(errorCode);
			adMob.mFullview = null;
			adMob.createFullAdmob();
		}
	}

	/**
	 * Like FullListener but with no failure handler, so after a failed load mFullview keeps its
	 * flag false until a show call reloads it.
	 */
	static class RebuiltFullListener extends AdListener {
		final EvvoliaAdMob adMob;

		RebuiltFullListener(final EvvoliaAdMob owner) {
			adMob = owner;

		}


		public void onAdClosed() {
			super.onAdClosed();
			EvvoliaAdMob.setFullAdLoaded(adMob, false);
			final AdRequest adRequest = adMob.getAdRequest();
			adMob.mFullview.loadAd(adRequest);
		}


		public void onAdLoaded() {
			super.onAdLoaded();
			EvvoliaAdMob.setFullAdLoaded(adMob, true);
		}
	}

	static class ShowBannerRunnable implements Runnable {
		final EvvoliaAdMob adMob;
		final boolean visible;

		ShowBannerRunnable(final EvvoliaAdMob owner, final boolean show) {
			adMob = owner;
			visible = show;

		}

		/**
		 * Shows or hides the banner, and does nothing when no banner exists.
		 */
		public void run() {
			if(adMob.mAdview != null) {
				if(visible == true) {
					adMob.mAdview.setVisibility(View.VISIBLE);
				} else {
					adMob.mAdview.setVisibility(View.GONE);
				}
			}
		}
	}

	static class ShowMiddleRunnable implements Runnable {
		final EvvoliaAdMob adMob;
		final boolean visible;

		ShowMiddleRunnable(final EvvoliaAdMob owner, final boolean show) {
			adMob = owner;
			visible = show;

		}

		public void run() {
			if(adMob.mAdmiddleview != null) {
				if(visible == true) {
					// Only request a middle ad once while none is loaded
					if((EvvoliaAdMob.isMiddleAdLoaded(adMob) == true) || (EvvoliaAdMob.getMiddleAdRequestState(adMob) != 0)) {

					} else {
						// Example: a first show with loaded false and state 0 requests an ad and
						// sets state 1; a second show before onAdLoaded finds state 1, requests
						// nothing and only makes the view visible.
						EvvoliaAdMob.setMiddleAdRequestState(adMob, 1);
						AdRequest adRequest = adMob.getAdRequest();
						adMob.mAdmiddleview.loadAd(adRequest);
					}
					// Visibility is set whether or not a request was made on this call.
					adMob.mAdmiddleview.setVisibility(View.VISIBLE);
				} else {
					adMob.mAdmiddleview.setVisibility(View.GONE);
				}
			}
		}
	}

	static class ShowFullRunnable implements Runnable {
		final EvvoliaAdMob adMob;

		ShowFullRunnable(final EvvoliaAdMob owner) {
			adMob = owner;

		}

		public void run() {
			if(adMob.mFullview != null) {
				// Example: a first call while unloaded only starts a load; a call after onAdLoaded
				// shows the ad, and the flag stays true until onAdClosed.
				if(EvvoliaAdMob.isFullAdLoaded(adMob) == true) {
					adMob.mFullview.show();
				} else {
					final AdRequest adRequest = adMob.getAdRequest();
					adMob.mFullview.loadAd(adRequest);
				}
			}
		}
	}

	/**
	 * Applies the middle, full-screen and banner states in one pass. A hidden view (GONE) keeps no
	 * space.
	 */
	static class ShowAdsRunnable implements Runnable {
		final EvvoliaAdMob adMob;
		final boolean bMiddle;
		final boolean bFull;
		final boolean bBanner;

		ShowAdsRunnable(final EvvoliaAdMob owner, final boolean middle, final boolean full, final boolean banner) {
			adMob = owner;
			bMiddle = middle;
			bFull = full;
			bBanner = banner;

		}

		public void run() {
			if(adMob.mAdmiddleview != null) {
				if(bMiddle == true) {
					// Only request a middle ad once while none is loaded
					if((EvvoliaAdMob.isMiddleAdLoaded(adMob) == true) || (EvvoliaAdMob.getMiddleAdRequestState(adMob) != 0)) {

					} else {
						EvvoliaAdMob.setMiddleAdRequestState(adMob, 1);
						AdRequest adRequest = adMob.getAdRequest();
						adMob.mAdmiddleview.loadAd(adRequest);
					}
					adMob.mAdmiddleview.setVisibility(View.VISIBLE);
				} else {
					adMob.mAdmiddleview.setVisibility(View.GONE);
				}
			}
			// A false full flag leaves the interstitial alone; it is neither loaded nor dismissed.
			if(adMob.mFullview != null) {
				if(bFull == true) {
					if(EvvoliaAdMob.isFullAdLoaded(adMob) == true) {
						adMob.mFullview.show();
					} else {
						AdRequest fullRequest = adMob.getAdRequest();
						adMob.mFullview.loadAd(fullRequest);
					}
				}
			}
			if(adMob.mAdview != null) {
				if(bBanner == true) {
					adMob.mAdview.setVisibility(View.VISIBLE);
				} else {
					adMob.mAdview.setVisibility(View.GONE);
				}
			}
		}
	}

	interface adListenerCallback {
		public void adClosed();

		public void adFailedToLoad();

		public void adLeftApplication();

		public void adLoaded();

		public void adOpened();
	}
}
