/*
 * Runs one Google Play in-app billing session through IabHelper, in one of two modes chosen by the
 * "itempirce" intent extra: a price lookup that returns a JSON map of SKU to price, or a purchase
 * of the SKU in the "id" extra. Control passes from setup to an inventory query. In price mode
 * that query returns the prices and ends the activity. In purchase mode it consumes any owned
 * purchases, launches the purchase flow, then consumes the new purchase, logs it to the Facebook
 * AppEventsLogger and records it in PaymentDatabase. The callbacks share the isPurchaseReady and
 * isPurchaseStart flags, which decide when the activity finishes and whether a failure is
 * recorded.
 */
package com.evvolia.payment.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.evvolia.payment.PaymentDatabase;
import com.evvolia.towerking.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class GooglePayment extends Activity implements IabBroadcastReceiver.IabBroadcastListener{

    private static final String TAG = "GooglePayment";
    /**
     * Request code handed to launchPurchaseFlow; onActivityResult passes every result to
     * mHelper.handleActivityResult, which matches it against this code.
     */
    static final int RC_REQUEST = 10001;

    public final static boolean DEBUG_ON = false;

    IabHelper mHelper;
    IabBroadcastReceiver mBroadcastReceiver;

    public final static boolean PAYMENT_TEST = false;
    private final static String[] TEST_PURCHASE_CODE = {"android.test.purchased", 
                                                    "android.test.canceled",
                                                    "android.test.refunded",
                                                    "android.test.item_unavailable"};

    private ProgressDialog mProgressDialog;
    /**
     * Set true only once the purchase-mode inventory has arrived; purchaseStart does nothing while
     * it is false.
     */
    boolean isPurchaseReady = false;
    /**
     * Set true just before launchPurchaseFlow is tried. Together with isPurchaseReady it makes the
     * consume listener finish the activity, and it makes the alert's OK button record a failure.
     */
    boolean isPurchaseStart = false;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        
        getIntent().getStringExtra("key");
        // The "freedownmode" extra defaults to true and only selects the third IabHelper argument,
        // "0" or "1".
        if(getIntent().getBooleanExtra("freedownmode", true))
        {
            mHelper = new IabHelper(this, getIntent().getStringExtra("gameid"), "0");
        }
        else
        {
            mHelper = new IabHelper(this, getIntent().getStringExtra("gameid"), "1");
        }
        mHelper.enableDebugLogging(DEBUG_ON);
        isPurchaseReady = false;
        isPurchaseStart = false;
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result){
                // The extra is read again in each callback; a missing extra means purchase mode.
                final boolean ITEMPRICE = getIntent().getBooleanExtra("itempirce", false);
                if (!result.isSuccess()) {
                    complain(getString(R.string.error_iap_setup));
                    // In price mode a setup failure ends at once with RESULT_CANCELED. In purchase
                    // mode the activity stays open until the alert is closed, which then calls
                    // plain finish because no purchase has started.
                    if( ITEMPRICE )
                    {
                        setResult( RESULT_CANCELED );
                        finish();
                    }
                    return;
                }
                // The receiver is registered only after setup succeeds, which is why onDestroy
                // checks it for null before unregistering.
                mBroadcastReceiver = new IabBroadcastReceiver(GooglePayment.this);
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(mBroadcastReceiver, broadcastFilter);
                if( ITEMPRICE )
                {
                    showSpinner();
                    ArrayList<String> moreSkus = getIntent().getStringArrayListExtra("itemIds");
                    try {
                        // Asks for SKU details of every id the caller passed, so their prices are
                        // in the inventory's SKU map.
                        mHelper.queryInventoryAsync(true, moreSkus, null, mGotInventoryListener);
                    } 
                    catch (IabHelper.IabAsyncInProgressException e) {
                    }
                }
                else
                {
                    try
                    {
                        ArrayList<String> moreSkus = new ArrayList<String>();
                        moreSkus.add( getIntent().getStringExtra("id") );
                        mHelper.queryInventoryAsync(true, moreSkus, null, mGotInventoryListener);
                    } 
                    catch (IabHelper.IabAsyncInProgressException e) {
                    } catch( Exception e ) {
                    }
                }
            }
        });
    }
    /**
     * Replaces any dialog already shown, then closes the new one after 10000 ms from a Timer
     * thread if nothing closes it first.
     */
    public void showSpinner() {
        dismissSpinner();
        mProgressDialog = ProgressDialog.show(GooglePayment.this, "", "Please Wait", false);
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                dismissSpinner();
            }
        };
        Timer t = new Timer ();
        t.schedule (task, 10000);

    }

    public void dismissSpinner() {

        if( mProgressDialog != null ) mProgressDialog.dismiss();
    }

    /**
     * Receives every inventory query, including the ones started by receivedBroadcast, and
     * branches on the same mode extra each time.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            final boolean ITEMPRICE = getIntent().getBooleanExtra("itempirce", false);

            // Is it a failure?
            if (result.isFailure()) {
                dismissSpinner();
                if( ITEMPRICE ) {
                    setResult( RESULT_CANCELED );
                    finish();
                }
                return;
            }

            if( ITEMPRICE )
            {
                dismissSpinner();
                isPurchaseReady = false;
                Intent data = new Intent();
                try
                {
                    // Builds a JSON object such as {"coin_pack":"$0.99"} from each SKU's formatted
                    // price. If anything here throws, the result is still RESULT_OK but without a
                    // "data" extra.
                    Map<String, SkuDetails> mSkuMap = inventory.mSkuMap;
                    JSONObject priceMap = new JSONObject();
                    for( String sku : mSkuMap.keySet() ) {
                        priceMap.put( sku, mSkuMap.get( sku ).getPrice() );
                    }
                    data.putExtra( "data", priceMap.toString() );
                }
                catch( Exception e ) 
                {
                }
                setResult( RESULT_OK, data );
                finish();
            }
            else
            {
                // Consume any purchases still owned before starting a new one.
                for( Purchase purchase : inventory.getAllPurchases() ) {
                    try {
                        mHelper.consumeAsync( purchase, mConsumeFinishedListener );
                    } catch( IabHelper.IabAsyncInProgressException e ) {
                    }
                }
                isPurchaseReady = true;
                // The SKU details text, with its "SkuDetails:" prefix stripped, becomes the
                // developer payload. The consume listener later parses it as JSON for
                // price_amount_micros and price_currency_code.
                String priceString = new String(inventory.mSkuMap.get(getIntent().getStringExtra("id")).toString());
                priceString = priceString.replaceFirst("SkuDetails:", "");
                purchaseStart(priceString);
            }
        }
    };
    public void purchaseStart( final String dataString) {
        if( !isPurchaseReady || mHelper == null ) return;
        // The consumes just started may still hold the helper. In that case the launch is retried
        // once after 1500 ms, and if the helper is still busy then, an error alert is shown on the
        // UI thread.
        if( mHelper.mAsyncInProgress )
        {
            // Retry once after a short delay while another async operation is running.
            TimerTask startTask = new TimerTask() {

                @Override
                public void run() {

                    if( mHelper.mAsyncInProgress  == false )
                    {
                        isPurchaseStart = true;
                        try {
                            mHelper.launchPurchaseFlow(GooglePayment.this, getIntent().getStringExtra("id"), RC_REQUEST,
                                    mPurchaseFinishedListener, dataString);
                        } catch( Exception e )
                        {
                        }
                    }
                    else
                    {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                complain(getString(R.string.error_iap_retry));
                            }
                        });

                    }

                }
            };
            Timer mStartTimer = new Timer();
            mStartTimer.schedule( startTask, 1500);
            return;

        }
        else
        {
            isPurchaseStart = true;
            try {
                mHelper.launchPurchaseFlow(GooglePayment.this, getIntent().getStringExtra("id"), RC_REQUEST,
                        mPurchaseFinishedListener, dataString);
            } catch( Exception e )
            {
            }
        }
    }
    /**
     * Failures end in an alert whose OK button calls finishWithError, because isPurchaseStart is
     * already true by then.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
    = new IabHelper.OnIabPurchaseFinishedListener() 
    {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                // Response code 1 gets the same user-cancel message as IABHELPER_USER_CANCELLED;
                // every other failure gets the generic error.
                if( result.getResponse() == 1 || result.getResponse() == IabHelper.IABHELPER_USER_CANCELLED )
                {
                    complain(getString(R.string.error_iap_error_user_cancel));
                }
                else
                {
                    complain(getString(R.string.error_iap_error));
                }
                return;
            }
            if (!verifyDeveloperPayload( purchase )) {
                complain(getString(R.string.error_iap_verification));
                return;
            }
            // Only a purchase of the requested SKU is consumed; any other SKU leaves the activity
            // open.
            if( purchase.getSku().equals(getIntent().getStringExtra("id")) ) {
                try {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                }
            }
        }
    };
    /**
     * Queries without an SKU list. The result goes through mGotInventoryListener, so in purchase
     * mode it consumes owned items and calls purchaseStart again.
     */
    @Override
    public void receivedBroadcast() {
        // Received a broadcast notification that the inventory of items has changed
        Log.d(TAG, "Received broadcast notification. Querying inventory.");
        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
        }
    }
    /**
     * Both success branches log the same way and record status 0 for the SKU. Only the flag check
     * further down decides whether the activity closes.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) 
        {
            if (result.isSuccess()) {
                if( isPurchaseReady && isPurchaseStart ){                
                    final String dev = purchase.getDeveloperPayload();
                    if( !dev.equals("") )
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject( dev );
                            // Micros are converted with scale 6, so 990000 becomes 0.990000 in the
                            // payload's currency. A payload that isn't valid JSON, or an unknown
                            // currency code, skips logging, but the database update below still
                            // runs.
                            long priceMicro = jsonObject.optLong("price_amount_micros");
                            String priceCurrencyCode = jsonObject.optString("price_currency_code");                                        
                            AppEventsLogger logger = AppEventsLogger.newLogger(GooglePayment.this);
                            logger.logPurchase(BigDecimal.valueOf(priceMicro, 6), Currency.getInstance(priceCurrencyCode));
                        }
                        catch(Exception e)
                        {

                        }
                    }
                    PaymentDatabase _db = new PaymentDatabase(GooglePayment.this, 4);
                    _db.updatePurchase(null, purchase.getSku(), 0);
                    _db.close();
                }
                else
                {
                    final String dev = purchase.getDeveloperPayload();
                    if( !dev.equals("") )
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject( dev );
                            long priceMicro = jsonObject.optLong("price_amount_micros");
                            String priceCurrencyCode = jsonObject.optString("price_currency_code");                                        
                            AppEventsLogger logger = AppEventsLogger.newLogger(GooglePayment.this);
                            logger.logPurchase(BigDecimal.valueOf(priceMicro, 6), Currency.getInstance(priceCurrencyCode));
                        }
                        catch(Exception e)
                        {

                        }
                    }
                    PaymentDatabase _db = new PaymentDatabase(GooglePayment.this, 4);
                    _db.updatePurchase(null, purchase.getSku(), 0);
                    _db.close();
                }
                // Consumes of leftover purchases arrive before any purchase has started, so they
                // don't close the activity; only the consume after a launched purchase does.
                if( isPurchaseReady && isPurchaseStart )
                {
                    finish();
                }
            }
            else {
                // A failed consume after a launched purchase closes the activity without writing
                // to the database.
                if( isPurchaseReady && isPurchaseStart )
                    finish();
            }
        }
    };    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Returns true for every purchase, so the verification alert in the purchase listener is never
     * reached.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }
    @Override
    public void onDestroy()
    {
        // mHelper is nulled after dispose, so any later purchaseStart call returns at its null
        // check.
        super.onDestroy();

        if( mBroadcastReceiver != null )unregisterReceiver(mBroadcastReceiver);
        try
        {
            if( mHelper != null ) mHelper.dispose();	
        }
        catch( Exception ex)
        {

        }
        mHelper = null;

    }    
    void complain(final String message) {
        alert("" + message);
    }
    /**
     * Cancelling the dialog always finishes plainly. OK finishes through finishWithError once a
     * purchase has started, so that the failure is recorded. Errors while building or showing the
     * dialog are ignored.
     */
    void alert(final String message) {
        try
        {
            AlertDialog.Builder bld = new AlertDialog.Builder(this);
            bld.setMessage(message);
            bld.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            bld.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if( isPurchaseStart )
                    {
                        finishWithError();
                    }
                    else
                    {
                        finish();
                    }
                }
            });
            AlertDialog alert = bld.create();
            alert.show();
        }
        catch( Exception e ) {
        }
    }
    protected void finishWithError() {
        // Writes status 1 for the requested SKU, where successful consumes write 0.
        PaymentDatabase _db = new PaymentDatabase(this, 4);
        _db.updatePurchase(null, getIntent().getStringExtra("id"), 1);
        _db.close();
        finish();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);


    }            
    @Override 
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    /**
     * Back presses are ignored, so the activity closes only through one of the finish paths above.
     */
    @Override
    public void onBackPressed() {         
        return;
    }
}
