package com.evvolia.towerking;

import com.google.android.gms.tasks.OnSuccessListener;

class MxPlayGameMultiListener$22 implements OnSuccessListener<Integer> {
    final MxPlayGameMultiListener this$0;
    
    MxPlayGameMultiListener$22(MxPlayGameMultiListener listener) {
        this.this$0 = listener;
    }
    
    /**
     * The token id of a sent message is not kept.
     */
    public void onSuccess(Integer tokenId) {}
}
