package com.evvolia.towerking;

import com.google.android.gms.tasks.OnSuccessListener;

class MxPlayGameMultiListener$20 implements OnSuccessListener<Integer> {
    final MxPlayGameMultiListener this$0;
    
    MxPlayGameMultiListener$20(MxPlayGameMultiListener listener) {
        this.this$0 = listener;
    }
    
    /**
     * The token id of a sent message is not kept.
     */
    public void onSuccess(Integer tokenId) {}
}
