package com.google.android.gms.games;

import android.view.View;

/** Stand-in for Play Games' client: there are no popups to place. */
public class GamesClient {

	GamesClient() {}

	public void setViewForPopups(View view) {}

	public void setGravityForPopups(int gravity) {}
}
