/*
 * Starts a view intent for the given URL from GdprManager's activity. Unlike OpenMarketRunnable,
 * nothing is caught, so failures reach whatever thread runs it.
 */
package com.evvolia.util;

import android.content.Intent;
import android.net.Uri;

final class OpenUrlRunnable implements Runnable {

    final String url;


    OpenUrlRunnable(String url) {
        this.url = url;
    }


    public void run() {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        GdprManager.activity.startActivity(myIntent);
    }
}
