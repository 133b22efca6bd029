/*
 * Plain holder for one record: id, uid, orderSn, amount, createTime and status. Every field is a
 * String, so callers must parse amount or createTime themselves.
 */
package com.lorrefen.SJ_Car;

/**
 * A consumption (evaluation) record of the member.
 */
public class EvalueRecordBean {

	/**
	 * id and uid have setters only, so they can be stored but not read back through this class.
	 */
	private String id;
	private String uid;
	private String orderSn;
	/**
	 * The amount is kept exactly as given; "12.50" stays the text "12.50".
	 */
	private String amount;
	private String createTime;
	private String status;

	public void setId(String id) {
		this.id = id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
