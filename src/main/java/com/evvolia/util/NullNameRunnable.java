/*
 * Stores a name and, when run, has no effect whatever that name is.
 */
package com.evvolia.util;

final class NullNameRunnable implements Runnable {

    final String name;


    NullNameRunnable(String name) {
        this.name = name;
    }


    public void run() {
        if (name != null)
            ;
    }
}
