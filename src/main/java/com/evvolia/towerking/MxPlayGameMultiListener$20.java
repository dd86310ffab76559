/*
 * Success step for a send task that yields a token id. Its body is empty, so a completed send
 * triggers nothing here.
 */
package com.evvolia.towerking;

import com.google.android.gms.tasks.OnSuccessListener;

class MxPlayGameMultiListener$20 implements OnSuccessListener<Integer> {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$20(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onSuccess(Integer tokenId) {}
}
