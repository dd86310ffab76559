/*
 * Receives the billing helper's setup result and links setup to the price query. bIapHelperSetupOk
 * records the outcome, and mGotInventoryListener receives the query for the item ids captured at
 * construction.
 */
package com.evvolia.towerking;

import com.evvolia.payment.google.IabHelper;
import com.evvolia.payment.google.IabResult;

import java.util.ArrayList;

class MxPlayGameMultiListener$26 implements IabHelper.OnIabSetupFinishedListener {
    final MxPlayGameMultiListener listener;
    final ArrayList itemIds;
    
    MxPlayGameMultiListener$26(MxPlayGameMultiListener listener, ArrayList itemIds) {
        this.listener = listener;
        this.itemIds = itemIds;
    }
    
    /**
     * On failure the helper is disposed of and dropped. On success the inventory for itemIds
     * is queried.
     */
    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            this.listener.bIapHelperSetupOk = false;
            try {
                if (this.listener.mHelper != null) {
                    this.listener.mHelper.dispose();
                }
            } catch (IabHelper.IabAsyncInProgressException e) {}
            this.listener.mHelper = null;
        } else {
            this.listener.bIapHelperSetupOk = true;
            try {
                // If this throws, no query starts, so no price data is produced from this setup.
                this.listener.mHelper.queryInventoryAsync(true, this.itemIds, null, this.listener.mGotInventoryListener);
            } catch (IabHelper.IabAsyncInProgressException e) {}
        }
    }
}
