/*
 * A plain view that only logs; setAdSize is ignored and any non-empty ad unit id fills.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/** Stand-in for AdMob's banner view (old API): a plain view (see AdRequest for loads). */
public class AdView extends View {

	private String adUnitId;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.load("banner", adUnitId, () -> listener.onAdLoaded(),
				() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		Log.i(AdRequest.TAG, (visibility == VISIBLE ? "show " : "hide ") + adUnitId);
	}

	public void pause() {
		Log.i(AdRequest.TAG, "pause " + adUnitId);
	}

	public void resume() {
		Log.i(AdRequest.TAG, "resume " + adUnitId);
	}

	public void destroy() {
		Log.i(AdRequest.TAG, "destroy " + adUnitId);
	}
}
