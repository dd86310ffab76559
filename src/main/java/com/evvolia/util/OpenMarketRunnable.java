package com.evvolia.util;

import android.content.Intent;
import android.net.Uri;

final class OpenMarketRunnable implements Runnable {

    final String aid;


    OpenMarketRunnable(String aid) {
        this.aid = aid;
    }


    public void run() {
        try {
            Uri uri = Uri.parse("market://details?id=" + aid);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            CrossManager.activity.startActivity(it);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
