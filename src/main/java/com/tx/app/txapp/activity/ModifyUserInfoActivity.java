package com.tx.app.txapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.SpUtils;
import com.dh.commonutilslib.ToastUtil;
import com.dh.mysharelib.callback.TokenCallback;
import com.dh.mysharelib.platform.QqLogin;
import com.dh.mysharelib.platform.WeiboLogin;
import com.dh.mysharelib.platform.WeixinLogin;
import com.dh.selectimagelib.activity.TakePictureActivity;
import com.dh.selectimagelib.bean.ImageItem;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.CommonBean;
import com.tx.app.txapp.bean.ExtendItem;
import com.tx.app.txapp.bean.ExtendUserInfo;
import com.tx.app.txapp.bean.JsonBean;
import com.tx.app.txapp.dialog.ChoosePicDialog;
import com.tx.app.txapp.dialog.HintDialog;
import com.tx.app.txapp.dialog.HintInputDialog;
import com.tx.app.txapp.dialog.InputTitleDialog;
import com.tx.app.txapp.presenter.ExtendInfoContract;
import com.tx.app.txapp.presenter.ExtendInfoPresenter;
import com.tx.loginmodule.bean.UserData;
import com.tx.loginmodule.session.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料：头像、昵称、真实姓名、性别、出生日期、出生地、现居地，绑定/解绑微信、QQ、微博，退出登录
 */
public class ModifyUserInfoActivity extends BaseMVPActivity<ExtendInfoPresenter> implements ExtendInfoContract.View2 {

    private static final int REQUEST_ALBUM = 18;
    private static final int REQUEST_CAMERA = 0x30;
    private static final String KEY_BIRTH_PLACE = "birth_place";
    private static final String KEY_LIVE_PLACE = "live_place";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_actual_name)
    TextView mTvActualName;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthDay;
    @BindView(R.id.tv_birth_place)
    TextView mTvBirthPlace;
    @BindView(R.id.tv_live_place)
    TextView mTvLivePlace;
    @BindView(R.id.tv_weixin_bind)
    TextView mTvWeixinBind;
    @BindView(R.id.tv_qq_bind)
    TextView mTvQQBind;
    @BindView(R.id.tv_weibo_bind)
    TextView mTvWeiboBind;

    private String token;
    /** 已绑定的第三方：appId -> openId */
    private Map<String, String> boundOpenIds = new HashMap<>();
    private List<ExtendItem> extendItems = new ArrayList<>();
    private ArrayList<JsonBean> provinces;
    private ArrayList<ArrayList<String>> cityItems;
    private ArrayList<ArrayList<ArrayList<String>>> areaItems;
    private File cameraFile;

    private WeixinLogin weixinLogin;
    private QqLogin qqLogin;
    private WeiboLogin weiboLogin;

    @Override
    protected ExtendInfoPresenter createPresenter() {
        return new ExtendInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        token = UserSession.getInstance().getToken();
    }

    @Override
    public void initView() {
        mTvTitle.setText("个人资料");
        showUserData(UserSession.getInstance().getUserData());
        showBindState();
        presenter.loadUserInfo(token);
        presenter.loadUserExtendInfo(token);
        presenter.checkOpenIds(token, LoginActivity.thirdAppId("weixin") + "," + LoginActivity.thirdAppId("QQ")
                + "," + LoginActivity.thirdAppId("weibo"));
        presenter.loadCityData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String wxCode = SpUtils.getInstance().getString("wxcode");
        if (weixinLogin != null && !TextUtils.isEmpty(wxCode)) {
            SpUtils.getInstance().remove("wxcode");
            weixinLogin.fetchAccessToken(WX_APP_ID, WX_APP_SECRET, wxCode, new TokenCallback() {
                @Override
                public void onToken(String accessToken, String openId) {
                    bindThirdParty("weixin", accessToken, openId);
                }
            });
        }
    }

    private void showUserData(UserData userData) {
        if (userData == null) {
            return;
        }
        mTvNickname.setText(userData.getNickname());
        mTvActualName.setText(userData.getActual_name());
        if (userData.getGender() == 1) {
            mTvGender.setText("男");
        } else if (userData.getGender() == 2) {
            mTvGender.setText("女");
        } else {
            mTvGender.setText("");
        }
        if (userData.getBirthday() != 0) {
            mTvBirthDay.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(userData.getBirthday() * 1000)));
        } else {
            mTvBirthDay.setText("");
        }
        int defaultAvatar = userData.getGender() == 1 ? R.mipmap.male : userData.getGender() == 2 ? R.mipmap.female : R.mipmap.default_avatar;
        if (TextUtils.isEmpty(userData.getAvatar())) {
            mIvAvatar.setImageResource(defaultAvatar);
        } else {
            ImageLoadUtil.load(this, userData.getAvatar(), mIvAvatar, defaultAvatar);
        }
    }

    private void showBindState() {
        mTvWeixinBind.setText(boundOpenIds.containsKey(LoginActivity.thirdAppId("weixin")) ? "已绑定" : "未绑定");
        mTvQQBind.setText(boundOpenIds.containsKey(LoginActivity.thirdAppId("QQ")) ? "已绑定" : "未绑定");
        mTvWeiboBind.setText(boundOpenIds.containsKey(LoginActivity.thirdAppId("weibo")) ? "已绑定" : "未绑定");
    }

    private void showPlaces() {
        mTvBirthPlace.setText(findExtendValue(KEY_BIRTH_PLACE));
        mTvLivePlace.setText(findExtendValue(KEY_LIVE_PLACE));
    }

    private String findExtendValue(String key) {
        for (ExtendItem item : extendItems) {
            if (key.equals(item.getKey())) {
                return item.getValue();
            }
        }
        return "";
    }

    @OnClick({R.id.layout_avatar, R.id.layout_nickname, R.id.layout_actual_name, R.id.layout_gender, R.id.layout_birth_day,
            R.id.layout_birth_place, R.id.layout_live_place, R.id.layout_weixin_bind, R.id.layout_QQ_bind,
            R.id.layout_weibo_bind, R.id.tv_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_avatar:
                chooseAvatar();
                break;
            case R.id.layout_nickname:
                editNickname();
                break;
            case R.id.layout_actual_name:
                editActualName();
                break;
            case R.id.layout_gender:
                chooseGender();
                break;
            case R.id.layout_birth_day:
                chooseBirthday();
                break;
            case R.id.layout_birth_place:
                choosePlace(KEY_BIRTH_PLACE, "出生地");
                break;
            case R.id.layout_live_place:
                choosePlace(KEY_LIVE_PLACE, "现居地");
                break;
            case R.id.layout_weixin_bind:
                onBindClick("weixin");
                break;
            case R.id.layout_QQ_bind:
                onBindClick("QQ");
                break;
            case R.id.layout_weibo_bind:
                onBindClick("weibo");
                break;
            case R.id.tv_logout:
                confirmLogout();
                break;
        }
    }

    private void chooseAvatar() {
        final ChoosePicDialog dialog = new ChoosePicDialog(this);
        dialog.setAlbumClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TakePictureActivity.start(ModifyUserInfoActivity.this, false, 1);
            }
        });
        dialog.setCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openCamera();
            }
        });
        dialog.show();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.show(this, "无法打开相机");
            return;
        }
        cameraFile = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, "com.tx.app.txapp.fileprovider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void uploadAvatar(String path) {
        String data = encodeImage(path);
        if (TextUtils.isEmpty(data)) {
            ToastUtil.show(this, "图片读取失败");
            return;
        }
        LoadingDialogUtil.show(this);
        presenter.uploadAvatar(token, data);
    }

    /**
     * 读取图片，缩到边长不超过 400 像素，转成 base64 的 jpg
     */
    private String encodeImage(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > 400 || options.outHeight / sample > 400) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private void editNickname() {
        final HintInputDialog dialog = new HintInputDialog(this);
        dialog.setHintTitle("修改昵称");
        dialog.setInputText(mTvNickname.getText().toString());
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = dialog.getInputText();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.show(ModifyUserInfoActivity.this, "请输入昵称");
                    return;
                }
                dialog.dismiss();
                saveUserField("nickname", nickname);
            }
        });
        dialog.show();
    }

    private void editActualName() {
        final InputTitleDialog dialog = new InputTitleDialog(this);
        dialog.setInputHint("请输入真实姓名");
        dialog.setInputText(mTvActualName.getText().toString());
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String actualName = dialog.getInputText();
                if (TextUtils.isEmpty(actualName)) {
                    ToastUtil.show(ModifyUserInfoActivity.this, "请输入真实姓名");
                    return;
                }
                dialog.dismiss();
                saveUserField("actual_name", actualName);
            }
        });
        dialog.show();
    }

    private void chooseGender() {
        final ChoosePicDialog dialog = new ChoosePicDialog(this);
        dialog.setAlbumText("男");
        dialog.setCameraText("女");
        dialog.setAlbumClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                saveUserField("gender", 1);
            }
        });
        dialog.setCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                saveUserField("gender", 2);
            }
        });
        dialog.show();
    }

    private void chooseBirthday() {
        Calendar selected = Calendar.getInstance();
        UserData userData = UserSession.getInstance().getUserData();
        if (userData != null && userData.getBirthday() != 0) {
            selected.setTimeInMillis(userData.getBirthday() * 1000);
        } else {
            selected.set(1990, 0, 1);
        }
        Calendar start = Calendar.getInstance();
        start.set(1900, 0, 1);
        Calendar end = Calendar.getInstance();
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                saveUserField("birthday", date.getTime() / 1000);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setDate(selected)
                .setRangDate(start, end)
                .build()
                .show();
    }

    private void choosePlace(final String key, final String title) {
        if (provinces == null || provinces.isEmpty()) {
            ToastUtil.show(this, "地区数据加载中");
            return;
        }
        final String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int provinceIndex) {
                final ArrayList<String> cities = cityItems.get(provinceIndex);
                new AlertDialog.Builder(ModifyUserInfoActivity.this).setTitle(names[provinceIndex])
                        .setItems(cities.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int cityIndex) {
                                final ArrayList<String> areas = areaItems.get(provinceIndex).get(cityIndex);
                                if (areas.size() == 0 || (areas.size() == 1 && TextUtils.isEmpty(areas.get(0)))) {
                                    savePlace(key, title, names[provinceIndex] + " " + cities.get(cityIndex));
                                    return;
                                }
                                new AlertDialog.Builder(ModifyUserInfoActivity.this).setTitle(cities.get(cityIndex))
                                        .setItems(areas.toArray(new String[0]), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int areaIndex) {
                                                savePlace(key, title, names[provinceIndex] + " " + cities.get(cityIndex) + " " + areas.get(areaIndex));
                                            }
                                        }).show();
                            }
                        }).show();
            }
        }).show();
    }

    private void savePlace(String key, String title, String place) {
        List<ExtendItem> items = new ArrayList<>();
        for (ExtendItem item : extendItems) {
            if (!key.equals(item.getKey())) {
                items.add(item);
            }
        }
        items.add(new ExtendItem(title, key, place));
        LoadingDialogUtil.show(this);
        presenter.saveExtendItems(token, items);
    }

    private void saveUserField(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        LoadingDialogUtil.show(this);
        presenter.saveExtendMap(token, map);
    }

    private void onBindClick(final String thirdType) {
        final String appId = LoginActivity.thirdAppId(thirdType);
        if (boundOpenIds.containsKey(appId)) {
            final HintDialog hintDialog = new HintDialog(this);
            hintDialog.setHint("确定解除绑定吗？");
            hintDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                    LoadingDialogUtil.show(ModifyUserInfoActivity.this);
                    presenter.unbindOpenId(token, appId, boundOpenIds.get(appId));
                }
            });
            hintDialog.show();
            return;
        }
        TokenCallback callback = new TokenCallback() {
            @Override
            public void onToken(String accessToken, String openId) {
                bindThirdParty(thirdType, accessToken, openId);
            }
        };
        if ("weixin".equals(thirdType)) {
            if (weixinLogin == null) {
                weixinLogin = new WeixinLogin(this, WX_APP_ID);
            }
            weixinLogin.login();
        } else if ("QQ".equals(thirdType)) {
            qqLogin = new QqLogin(this, "YOUR_QQ_APP_ID");
            qqLogin.login(callback);
        } else if ("weibo".equals(thirdType)) {
            weiboLogin = new WeiboLogin(this);
            weiboLogin.login(callback);
        }
    }

    private void bindThirdParty(String thirdType, String accessToken, String openId) {
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
            ToastUtil.show(this, "授权失败");
            return;
        }
        LoadingDialogUtil.show(this);
        presenter.bindOpenId(LoginActivity.thirdAppId(thirdType), openId, token);
    }

    private static String thirdType(String appId) {
        if (LoginActivity.thirdAppId("QQ").equals(appId)) {
            return "QQ";
        } else if (LoginActivity.thirdAppId("weibo").equals(appId)) {
            return "weibo";
        }
        return "weixin";
    }

    private void confirmLogout() {
        final HintDialog hintDialog = new HintDialog(this);
        hintDialog.setHint("确定退出登录吗？");
        hintDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                LoadingDialogUtil.show(ModifyUserInfoActivity.this);
                presenter.resetPayState(token);
            }
        });
        hintDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (qqLogin != null) {
            qqLogin.onActivityResult(requestCode, resultCode, data);
        }
        if (weiboLogin != null) {
            weiboLogin.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM && data != null) {
            ImageItem item = (ImageItem) data.getSerializableExtra("imageItem");
            if (item != null) {
                uploadAvatar(item.imagePath);
            }
        } else if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            uploadAvatar(cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (weixinLogin != null) {
            weixinLogin.release();
        }
    }

    // ---------------------------------------------------------------- ExtendInfoContract.View2

    @Override
    public void showUser(UserData userInfo) {
        if (userInfo == null) {
            return;
        }
        UserSession.getInstance().saveUserData(userInfo);
        showUserData(UserSession.getInstance().getUserData());
    }

    @Override
    public void showUserError(int code, String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showUserInfo(ExtendUserInfo userInfo) {
        extendItems = userInfo.getTitle() != null ? userInfo.getTitle() : new ArrayList<ExtendItem>();
        showPlaces();
    }

    @Override
    public void showError(int code, String msg) {
    }

    @Override
    public void showCityData(ArrayList<JsonBean> jsonBeans, ArrayList<ArrayList<String>> options2Items,
                             ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        provinces = jsonBeans;
        cityItems = options2Items;
        areaItems = options3Items;
    }

    @Override
    public void showUrl(String url) {
        LoadingDialogUtil.dismiss();
        UserSession.getInstance().setAvatar(url);
        showUserData(UserSession.getInstance().getUserData());
        CommonBean commonBean = new CommonBean(19);
        commonBean.setAvatar(url);
        EventBus.getDefault().post(commonBean);
    }

    @Override
    public void showUrlError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showUserOpenId(String key, int uid, String openId) {
        if (TextUtils.isEmpty(openId)) {
            boundOpenIds.remove(key);
        } else {
            boundOpenIds.put(key, openId);
        }
        showBindState();
    }

    @Override
    public void showOpenIdError(int code, String msg) {
    }

    @Override
    public void showUnbindResult(boolean success, String appId, String openId) {
        LoadingDialogUtil.dismiss();
        if (success) {
            boundOpenIds.remove(appId);
            UserSession.getInstance().clearOpenId(thirdType(appId));
            showBindState();
            ToastUtil.show(this, "解绑成功");
        } else {
            ToastUtil.show(this, "解绑失败");
        }
    }

    @Override
    public void showUnbindError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showBindResult(String appId, String openId, String accessToken) {
        LoadingDialogUtil.dismiss();
        boundOpenIds.put(appId, openId);
        UserSession.getInstance().saveOpenId(thirdType(appId), openId);
        showBindState();
        ToastUtil.show(this, "绑定成功");
    }

    @Override
    public void showBindError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showMapSaveResult(String accessToken, Map<String, Object> map) {
        LoadingDialogUtil.dismiss();
        if (map.containsKey("nickname")) {
            UserSession.getInstance().setNickname(String.valueOf(map.get("nickname")));
        }
        if (map.containsKey("actual_name")) {
            UserSession.getInstance().setActualName(String.valueOf(map.get("actual_name")));
            EventBus.getDefault().post(new CommonBean(21));
        }
        if (map.containsKey("gender")) {
            int gender = (Integer) map.get("gender");
            UserSession.getInstance().setGender(gender);
            CommonBean commonBean = new CommonBean(20);
            commonBean.setGender(gender);
            EventBus.getDefault().post(commonBean);
        }
        if (map.containsKey("birthday")) {
            UserSession.getInstance().setBirthday((Long) map.get("birthday"));
            EventBus.getDefault().post(new CommonBean(22));
        }
        showUserData(UserSession.getInstance().getUserData());
        setResult(RESULT_OK);
    }

    @Override
    public void showMapError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showExtendItems(List<ExtendItem> items) {
        LoadingDialogUtil.dismiss();
        extendItems = items;
        showPlaces();
    }

    @Override
    public void showExtendSaveError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showUid(int uid) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, "已退出登录");
        EventBus.getDefault().post(new CommonBean(2));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showQueryError(int code, String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(this, msg);
    }
}
