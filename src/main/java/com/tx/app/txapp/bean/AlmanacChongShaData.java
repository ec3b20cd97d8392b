/*
 * Serializable data holder for one day's clash values: four strings and two int indices, each
 * exposed through a plain getter and setter that performs no checks.
 */
package com.tx.app.txapp.bean;

import java.io.Serializable;

public class AlmanacChongShaData implements Serializable{
	/**
	 * 逐日冲煞数据
	 */
	private static final long serialVersionUID = -6095577399320498948L;
	private String xiangchong;
	/**
	 * Int fields default to 0 when never set, so an index of 0 cannot be told apart from an index
	 * that was never set.
	 */
	private int xiangchongIndex;
	private String shafang;
	private String name;
	private String shengxiao;
	private int sxIndex;

	public String getXiangchong() {
		return xiangchong;
	}

	public void setXiangchong(String xiangchong) {
		this.xiangchong = xiangchong;
	}

	public int getXiangchongIndex() {
		return xiangchongIndex;
	}

	public void setXiangchongIndex(int xiangchongIndex) {
		this.xiangchongIndex = xiangchongIndex;
	}

	public String getShafang() {
		return shafang;
	}

	public void setShafang(String shafang) {
		this.shafang = shafang;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShengxiao() {
		return shengxiao;
	}

	public void setShengxiao(String shengxiao) {
		this.shengxiao = shengxiao;
	}

	public int getSxIndex() {
		return sxIndex;
	}

	public void setSxIndex(int sxIndex) {
		this.sxIndex = sxIndex;
	}
}
