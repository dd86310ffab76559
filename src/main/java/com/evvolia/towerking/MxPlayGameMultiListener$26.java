package com.evvolia.towerking;

import com.evvolia.payment.google.IabHelper;
import com.evvolia.payment.google.IabResult;

import java.util.ArrayList;

class MxPlayGameMultiListener$26 implements IabHelper.OnIabSetupFinishedListener {
    final MxPlayGameMultiListener this$0;
    final ArrayList val$itemIds;
    
    MxPlayGameMultiListener$26(MxPlayGameMultiListener listener, ArrayList itemIds) {
        this.this$0 = listener;
        this.val$itemIds = itemIds;
    }
    
    /**
     * On failure the helper is disposed of and dropped. On success the inventory for val$itemIds
     * is queried.
     */
    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            this.this$0.bIapHelperSetupOk = false;
            try {
                if (this.this$0.mHelper != null) {
                    this.this$0.mHelper.dispose();
                }
            } catch (IabHelper.IabAsyncInProgressException e) {}
            // Set to null even when dispose threw, so later code never sees a half-disposed
            // helper.
            this.this$0.mHelper = null;
        } else {
            this.this$0.bIapHelperSetupOk = true;
            try {
                this.this$0.mHelper.queryInventoryAsync(true, this.val$itemIds, null, this.this$0.mGotInventoryListener);
            } catch (IabHelper.IabAsyncInProgressException e) {}
        }
    }
}
