package com.tx.app.txapp.bean;

public class TxAccessBean {
}
