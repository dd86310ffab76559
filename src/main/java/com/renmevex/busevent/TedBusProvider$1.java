package com.renmevex.busevent;

/**
 * Captures one event so that posting it can wait until run is called.
 */
class TedBusProvider$1 implements Runnable {
    final TedBusProvider busProvider;
    final Object event;

    TedBusProvider$1(final TedBusProvider owner, final Object busEvent) {
        busProvider = owner;
        event = busEvent;

    }

    public void run() {
        // Posts the captured event through the provider that getInstance returns.
        TedBusProvider.getInstance().post(event);
    }
}
