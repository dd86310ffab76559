package com.evvolia.payment;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases of the purchase screen, one row a product: its order id, its state (0 delivered,
 * 1 failed or cancelled) and when it was recorded.
 */
public class PaymentDatabase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "payment.db";
	private static final String TABLE = "purchases";

	public PaymentDatabase(Context context, int version) {
		super(context, DATABASE_NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, state INTEGER, "
				+ "createAt INTEGER, orderId TEXT, productId TEXT UNIQUE)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/** Records the state of a product, replacing what was recorded for it before. */
	public void updatePurchase(String orderId, String productId, int state) {
		ContentValues values = new ContentValues();
		values.put("state", state);
		values.put("createAt", System.currentTimeMillis());
		values.put("orderId", orderId);
		values.put("productId", productId);
		getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	class PurchaseData
	{
		public PurchaseData(long _id, long _state, long _at, String _oid,String _pid)
		{
			this.id = _id;
			this.state = _state;
			this.createAt = _at;
			// Null ids become empty strings, so orderId and productId are never null.
			this.orderId = (_oid!=null)? _oid : "";
			this.productId = (_pid!=null)? _pid : "";
		}
		
		long	id;
		long	state;
		long	createAt;
		String	orderId;
		String	productId;
	}

	class PurchaseDatas
	{
		/**
		 * Starts as an empty list and is never null; callers add entries directly.
		 */
		public List<PaymentDatabase.PurchaseData> datas = new ArrayList<PaymentDatabase.PurchaseData>();
	
		public PurchaseDatas()
		{
		}
	}
}
