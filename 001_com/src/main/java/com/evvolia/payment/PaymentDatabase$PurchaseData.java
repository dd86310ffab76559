package com.evvolia.payment;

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
