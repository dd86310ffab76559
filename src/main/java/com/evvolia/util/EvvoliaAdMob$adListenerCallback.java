package com.evvolia.util;

/**
 * Callbacks for ad lifecycle events: load, failure, open, close and leaving the app.
 */
interface adListenerCallback {
    public void adClosed();

    public void adFailedToLoad();

    public void adLeftApplication();

    public void adLoaded();

    public void adOpened();
}
