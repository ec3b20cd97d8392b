/*
 * Defines a user record that LitePal persists through DataSupport and that can also move by Java
 * serialization, since it implements Serializable. Fields hold ints, longs, a float, a boolean and
 * strings, all stored by setters without checks, so each starts at its Java default except extra.
 */
package com.tx.app.txapp.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class User extends DataSupport implements Serializable {
	/**
	 * Fixed serialVersionUID: while it stays unchanged, compatible field changes keep earlier
	 * serialized instances readable, and a different value makes them fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 3588478484722788931L;
	/**
	 * LitePal uses this id field as the row id and assigns it on save; uid and serverUserId are
	 * separate values it does not manage.
	 */
	private int id;
	private String username;
	private int gender;
	private int serverUserId;
	private String homeplace;
	private String domicile;
	private long time;
	private String order_sn;
	/**
	 * time and createTime are longs, while cacheTime below is a String, so cacheTime must be
	 * converted before the three can be compared.
	 */
	private long createTime;
	private float money;
	private int business_types;
	private String order_title;
	private String relation;
	private boolean isSelected;
	private String cacheTime;
	private int is_no_edit;
	private int is_pay;
	private int status;
	private String juheData;
	private int uid;
	/**
	 * Starts at 1, unlike every other int here, which starts at 0; a freshly constructed User
	 * therefore reports extra as 1 until setExtra changes it.
	 */
	private int extra = 1;




	public void setExtra(int extra) {
		this.extra = extra;
	}

	public int getExtra() {
		return extra;
	}



	public void setServerUserId(int serverUserId) {
		this.serverUserId = serverUserId;
	}

	public int getServerUserId() {
		return serverUserId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getUid() {
		return uid;
	}

	public void setIs_pay(int is_pay) {
		this.is_pay = is_pay;
	}

	public int getIs_pay() {
		return is_pay;
	}

	public void setIs_no_edit(int is_no_edit) {
		this.is_no_edit = is_no_edit;
	}

	public int getIs_no_edit() {
		return is_no_edit;
	}

	public void setJuheData(String juheData) {
		this.juheData = juheData;
	}

	public String getJuheData() {
		return juheData;
	}

	public void setCacheTime(String cacheTime) {
		this.cacheTime = cacheTime;
	}

	public String getCacheTime() {
		return cacheTime;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public int getBusiness_types() {
		return business_types;
	}

	public void setBusiness_types(int business_types) {
		this.business_types = business_types;
	}

	public String getOrder_title() {
		return order_title;
	}

	public void setOrder_title(String order_title) {
		this.order_title = order_title;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setHomeplace(String homeplace) {
		this.homeplace = homeplace;
	}

	public String getHomeplace() {
		return homeplace;
	}

	public void setDomicile(String domicile) {
		this.domicile = domicile;
	}

	public String getDomicile() {
		return domicile;
	}

	@Override
	public String toString() {
		// Prints only uid, serverUserId and username, so log output hides the other fields; uid 5,
		// serverUserId 12 and username demo give User{uid=5, serverUserId=12, username='demo'},
		// and a null username prints as 'null'.
		return "User{" +
				"uid=" + uid +
				", serverUserId=" + serverUserId +
				", username='" + username + '\'' +
				'}';
	}


}
