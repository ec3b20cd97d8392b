/*
 * Links a third-party account, named by the thirdType and openId intent extras, to a
 * phone-verified account through a chain of presenter calls whose callbacks come back to this
 * activity. Tapping bind first checks whether the phone is registered. Registered phones log in by
 * captcha. Unregistered phones have the code checked, then get a free random username and are
 * registered. Both paths end in bindOpenId, whose onBound callback stores the returned id and
 * finishes with RESULT_OK. When the "from" extra is 1, an unknown phone stops the flow, and a
 * successful login is handed to PasswordResetActivity instead of being bound.
 */
package com.tx.app.txapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.KeyboardUtil;
import com.dh.commonutilslib.SpUtils;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.data.RandomUtil;
import com.tx.app.txapp.presenter.AccountPresenter;
import com.tx.app.txapp.presenter.OrderStatusContract;
import com.tx.loginmodule.session.UserSession;

public class BindActivity extends BaseMVPActivity implements OrderStatusContract.View2 {

	@BindView(R.id.et_phone)
	EditText mEtPhone;
	@BindView(R.id.et_verify_code)
	EditText mEtCode;
	@BindView(R.id.tv_get_verify_code)
	TextView mTvGetCode;
	@BindView(R.id.tv_hint)
	TextView mTvHint;
	@BindView(R.id.tv_bind)
	TextView mTvBind;
	@BindView(R.id.layout10)
	View mLayout10;

	/**
	 * Captured in onClick and read again by later callbacks, which get no phone of their own;
	 * onUsernameChecked registers with this.phone, and onPhoneChecked sends phone and verifyCode
	 * on.
	 */
	private String phone;
	private String verifyCode;
	private String thirdType;
	private String openId;
	/**
	 * Read from the "from" extra with default 0; only the value 1 switches onPhoneChecked and
	 * onLoginSuccess to the password-reset behaviour.
	 */
	private int loginFrom;

	/**
	 * One-minute cooldown ticking once per second; onFinish re-enables the button and removes the
	 * persisted start time, so the next tap passes the check in onClick.
	 */
	private CountDownTimer codeTimer = new CountDownTimer(60000, 1000) {

		@Override
		public void onFinish() {
			mTvGetCode.setEnabled(true);
			mTvGetCode.setText("获取验证码");
			SpUtils.getInstance().remove("startGetCodeTime");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, e.g. 42500 ms left is shown as 42.
			if (!isFinishing())
				mTvGetCode.setText(millisUntilFinished / 1000 + "秒后可重发");
		}
	};

	@Override
	protected BasePresenter createPresenter() {
		return createBindPresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_bind;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		thirdType = getIntent().getStringExtra("thirdType");
		openId = getIntent().getStringExtra("openId");
		loginFrom = getIntent().getIntExtra("from", 0);
	}

	@Override
	public void initView() {
		mTvTitle.setText("绑定");
		mViewHeaderLine.setBackgroundColor(getResources().getColor(R.color.common_titlebar_bg));
		mEtCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String s1 = s.toString();
				// Hides the keyboard when the code reaches exactly six characters, e.g. on typing
				// the sixth digit.
				if (!TextUtils.isEmpty(s1) && s1.length() == 6) {
					KeyboardUtil.hideKeyboard(BindActivity.this, mEtCode);
				}
			}

			@Override
			public void afterTextChanged(Editable text) {
			}
		});
		// Any other thirdType, including null from a missing extra, hides the hint and mLayout10.
		if ("weixin".equals(thirdType)) {
			mTvHint.setText(getString(R.string.s_bind_hint, "微信", "微信"));
		} else if ("weibo".equals(thirdType)) {
			mTvHint.setText(getString(R.string.s_bind_hint, "微博", "微博"));
		} else if ("QQ".equals(thirdType)) {
			mTvHint.setText(getString(R.string.s_bind_hint, "QQ", "QQ"));
		} else {
			ViewVisibilityUtil.hide(mTvHint, mLayout10);
		}
	}

	@OnClick({R.id.tv_get_verify_code, R.id.tv_bind})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_get_verify_code:
				phone = mEtPhone.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastUtil.show(this, "请输入手机号");
					return;
				}
				// Only the length is checked, so any 11-character trimmed input passes.
				if (phone.length() != 11) {
					ToastUtil.show(this, "手机格式有误");
					return;
				}
				KeyboardUtil.showKeyboard(mEtCode);
				// The start time lives in SpUtils, not in the activity, so the cooldown also holds
				// after the screen is reopened. A missing key yields 0, which always passes.
				// Example: a start stored at t and a tap at t+30000 gives 30000 < 60000, so the
				// request is refused.
				long oldTime = SpUtils.getInstance().getLong("startGetCodeTime", 0);
				if (System.currentTimeMillis() - oldTime < 60000) {
					ToastUtil.show(this, "一分钟内不能频繁获取短信");
					return;
				}
				// The cooldown starts before the request is sent and is not reset by
				// showSendCodeError.
				mTvGetCode.setEnabled(false);
				codeTimer.start();
				SpUtils.getInstance().putLong("startGetCodeTime", System.currentTimeMillis());
				((AccountPresenter) presenter).sendCode(phone);
				break;
			case R.id.tv_bind:
				phone = mEtPhone.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastUtil.show(this, "请输入手机号");
					return;
				}
				if (phone.length() != 11) {
					ToastUtil.show(BindActivity.this, "手机格式有误");
					return;
				}
				verifyCode = mEtCode.getText().toString().trim();

				if (TextUtils.isEmpty(verifyCode)) {
					ToastUtil.show(BindActivity.this, "请输入手机验证码");
					return;
				}
				// The dialog stays up across the chained requests; it is dismissed by onBound and
				// by the error and early-exit callbacks.
				LoadingDialogUtil.show(BindActivity.this);
				((AccountPresenter) presenter).checkPhoneRegistered(phone);
				break;
		}
	}

	protected AccountPresenter createBindPresenter() {
		return new AccountPresenter();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The persisted start time is kept, so a reopened screen still refuses codes until 60 s
		// after the last request.
		codeTimer.cancel();
	}

	@Override
	public void onCodeSent() {
		ToastUtil.show(this, "验证码发送成功");
	}

	@Override
	public void showSendCodeError(int errorCode, String message) {
		ToastUtil.show(this, message);
	}

	@Override
	public void onBound(String boundId, String accessToken) {
		// Stored under thirdType with the id returned by the bind call, not the openId extra.
		UserSession.getInstance().saveOpenId(thirdType, boundId);
		LoadingDialogUtil.dismiss();
		ToastUtil.show(this, "绑定成功");
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void showPhoneCheckError(int errorCode, String msg) {
		LoadingDialogUtil.dismiss();
		ToastUtil.show(this, msg);
	}

	@Override
	public void showBindError(int errorCode, String msg) {
		LoadingDialogUtil.dismiss();
		ToastUtil.show(this, "绑定失败");
	}

	@Override
	public void showUsernameCheckError(int errorCode, String msg) {
		LoadingDialogUtil.dismiss();
		ToastUtil.show(this, msg);
	}

	@Override
	public void showCodeCheckError(int errorCode, String msg) {
		LoadingDialogUtil.dismiss();
		ToastUtil.show(this, msg);
	}

	@Override
	public void showLoginError(int errorCode, String msg) {
		LoadingDialogUtil.dismiss();
		ToastUtil.show(this, msg);
	}

	@Override
	public void showRegisterError(int errorCode, String msg) {
		LoadingDialogUtil.dismiss();
		ToastUtil.show(this, "绑定失败");
	}

	public void onRegistered(String token, String reid) {

	}

	@Override
	public void onPhoneChecked(boolean registered) {
		// Registered phones log in with phone and code. Unregistered ones need checkCode to pass
		// before an account is created.
		if (registered) {
			((AccountPresenter) presenter).loginByCaptcha(phone, verifyCode);
		} else {
			if (loginFrom == 1) {
				// 不存在该帐号
				LoadingDialogUtil.dismiss();
				ToastUtil.show(this, "该帐号不存在");
				return;
			}
			((AccountPresenter) presenter).checkCode(phone, verifyCode);
		}
	}

	@Override
	public void onRegisterSuccess(String username, String token, long expiresIn) {
		UserSession.getInstance().saveSession(token, expiresIn);
		UserSession.getInstance().setUsername(username);
		// appId follows thirdType and stays empty for any other value; onLoginSuccess repeats this
		// mapping, so change both together.
		String appId = "";
		if ("QQ".equals(thirdType)) {
			appId = "YOUR_QQ_APP_ID";
		} else if ("weibo".equals(thirdType)) {
			appId = "YOUR_WEIBO_APP_ID";
		} else if ("weixin".equals(thirdType)) {
			appId = "YOUR_WEIXIN_APP_ID";
		}
		((AccountPresenter) presenter).bindOpenId(appId, openId, token);
	}

	@Override
	public void onLoginSuccess(String accessToken, long expiresIn) {
		// With from == 1 the token is neither saved nor bound. It goes to PasswordResetActivity,
		// whose result returns under request code 0x2B.
		if (loginFrom == 1) {
			Intent intent = new Intent(this, PasswordResetActivity.class);
			intent.putExtra("access_token", accessToken);
			intent.putExtra("expires_in", expiresIn);
			startActivityForResult(intent, 0x2B);
		} else {
			String appId = "";
			if ("QQ".equals(thirdType)) {
				appId = "YOUR_QQ_APP_ID";
			} else if ("weibo".equals(thirdType)) {
				appId = "YOUR_WEIBO_APP_ID";
			} else if ("weixin".equals(thirdType)) {
				appId = "YOUR_WEIXIN_APP_ID";
			}
			UserSession.getInstance().saveSession(accessToken, expiresIn);
			((AccountPresenter) presenter).bindOpenId(appId, openId, accessToken);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result carrying data closes this screen, passing that data on to this
		// activity's caller; a cancelled reset leaves the user here.
		if (requestCode == 0x2B && resultCode == RESULT_OK && data != null) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onUsernameChecked(boolean taken, String username) {
		// A taken name triggers a fresh random check, repeating until the presenter reports a free
		// one.
		if (taken) {
			String randomUsername = RandomUtil.randomAlphaNumeric(RandomUtil.randomLength());
			((AccountPresenter) presenter).checkUsernameTaken(randomUsername);
		} else {
			// The same random six-character string is sent as both password and confirmation.
			String pwd = RandomUtil.randomAlphaNumeric(6);
			((AccountPresenter) presenter).register(username, pwd, pwd, 1, this.phone);
		}
	}

	@Override
	public void onCodeChecked(boolean result, String phone, String code) {
		// A correct code starts the username search; a wrong one ends the chain and dismisses the
		// dialog.
		if (result) {
			String randomUsername = RandomUtil.randomAlphaNumeric(RandomUtil.randomLength());
			((AccountPresenter) presenter).checkUsernameTaken(randomUsername);
		} else {
			LoadingDialogUtil.dismiss();
			ToastUtil.show(this, "验证码错误");
		}
	}

	@Override
	public void back(View view) {
		KeyboardUtil.hideKeyboard(this, mEtPhone);
		finish();
	}
}
