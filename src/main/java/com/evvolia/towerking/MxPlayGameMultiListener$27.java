/*
 * Turns an inventory query into a price table for the game. Each item id in the inventory's SKU
 * map is paired with its price string in a JSON object passed to setItemPriceData. Both outcomes
 * end with the billing helper disposed and set to null, so each price lookup needs a fresh setup.
 */
package com.evvolia.towerking;

import android.content.Intent;

import com.evvolia.payment.google.IabHelper;
import com.evvolia.payment.google.IabResult;
import com.evvolia.payment.google.Inventory;
import com.evvolia.payment.google.SkuDetails;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class MxPlayGameMultiListener$27 implements IabHelper.QueryInventoryFinishedListener {
    final MxPlayGameMultiListener listener;
    
    MxPlayGameMultiListener$27(MxPlayGameMultiListener listener) {
        this.listener = listener;
    }
    
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // On failure nothing is reported to the game; the helper is only released.
        if (result.isFailure()) {
            try {
                if (this.listener.mHelper != null) {
                    this.listener.mHelper.dispose();
                }
            } catch (IabHelper.IabAsyncInProgressException e) {}
            this.listener.mHelper = null;
        } else {
            new Intent();
            try {
                Map<String, SkuDetails> skuMap = inventory.mSkuMap;
                JSONObject prices = new JSONObject();
                // Keys follow the map's iteration order. Two items give
                // {"a":"priceA","b":"priceB"}, and an empty map sends {}.
                Iterator<String> keys = skuMap.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    prices.put(key, skuMap.get(key).getPrice());
                }
                this.listener.setItemPriceData(prices.toString());
            } catch (Exception e) {
                // Any exception, such as a null SkuDetails for a key, skips setItemPriceData. The
                // finally block still disposes the helper before the return completes.
                return;
            } finally {
                try {
                    if (this.listener.mHelper != null) {
                        this.listener.mHelper.dispose();
                    }
                } catch (IabHelper.IabAsyncInProgressException e) {}
                this.listener.mHelper = null;
            }
        }
    }
}
