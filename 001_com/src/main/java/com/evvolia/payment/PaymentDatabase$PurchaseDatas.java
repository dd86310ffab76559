package com.evvolia.payment;

import java.util.ArrayList;
import java.util.List;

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
