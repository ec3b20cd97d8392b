/*
 * Defines a record that LitePal persists by extending DataSupport, so each field becomes a column
 * of its table; the class itself only stores four ints and two strings.
 */
package com.tx.app.txapp.bean;

import org.litepal.crud.DataSupport;

public class OrderInfoSave extends DataSupport {

	/**
	 * LitePal treats the field named id as the row id and fills it in when the record is saved.
	 */
	private int id;
	private int uid;
	private int serverUserId;
	private int bid;
	private String serversId;
	private String order_sn;
	public void setServersId(String serversId) {
		this.serversId = serversId;
	}

	public String getServersId() {
		return serversId;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public int getBid() {
		return bid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getServerUserId() {
		return serverUserId;
	}

	public void setServerUserId(int serverUserId) {
		this.serverUserId = serverUserId;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
}
