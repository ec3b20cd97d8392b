/*
 * Carries two flags, isFromSelf and isGetUserInfoSuccess, both false until set; nothing else is
 * stored or computed.
 */
package com.tx.app.txapp.bean;

public class LoginEvent {
	private boolean isFromSelf;
	private boolean isGetUserInfoSuccess;
	public void setFromSelf(boolean fromSelf) {
		isFromSelf = fromSelf;
	}

	public boolean isFromSelf() {
		return isFromSelf;
	}

	public void setGetUserInfoSuccess(boolean getUserInfoSuccess) {
		isGetUserInfoSuccess = getUserInfoSuccess;
	}

	public boolean isGetUserInfoSuccess() {
		return isGetUserInfoSuccess;
	}
}
