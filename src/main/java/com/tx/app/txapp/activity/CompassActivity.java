package com.tx.app.txapp.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.AlmanacLocalData;
import com.tx.app.txapp.data.OrientationSensorHelper;
import com.tx.app.txapp.listener.DataListener;

/**
 * 罗盘：随手机方向转动，并列出当日喜神、财神、福神、阳贵、阴贵的方位
 */
public class CompassActivity extends BaseActivity {

    private static final String[] DIRECTIONS = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};

    @BindView(R.id.iv_compass)
    ImageView mIvCompass;
    @BindView(R.id.tv_compass_direction)
    TextView mTvDirection;
    @BindView(R.id.tv_compass_xishen)
    TextView mTvXishen;
    @BindView(R.id.tv_compass_caishen)
    TextView mTvCaishen;
    @BindView(R.id.tv_compass_fushen)
    TextView mTvFushen;
    @BindView(R.id.tv_compass_yanggui)
    TextView mTvYanggui;
    @BindView(R.id.tv_compass_yingui)
    TextView mTvYingui;

    private AlmanacLocalData.DataBean.ShenFangweiBean shenFangwei;
    private OrientationSensorHelper sensorHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_compass;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        shenFangwei = (AlmanacLocalData.DataBean.ShenFangweiBean) getIntent().getSerializableExtra("shenFangwei");
    }

    @Override
    public void initView() {
        mTvTitle.setText("罗盘");
        if (shenFangwei != null) {
            mTvXishen.setText("喜神：" + shenFangwei.getXishen());
            mTvCaishen.setText("财神：" + shenFangwei.getCaishen());
            mTvFushen.setText("福神：" + shenFangwei.getFushen());
            mTvYanggui.setText("阳贵：" + shenFangwei.getYanggui());
            mTvYingui.setText("阴贵：" + shenFangwei.getYingui());
        }
        sensorHelper = new OrientationSensorHelper(this, mIvCompass, 1);
        sensorHelper.setOrientationListener(new DataListener() {
            @Override
            public void onDataChanged(float degrees, double[] coords) {
                mIvCompass.setRotation(-degrees);
                mTvDirection.setText(getDirectionText(degrees));
            }
        });
    }

    /**
     * @param degrees 手机朝向，0 为正北，顺时针
     */
    private static String getDirectionText(float degrees) {
        float d = (degrees % 360 + 360) % 360;
        int index = (int) ((d + 22.5f) / 45f) % 8;
        return DIRECTIONS[index] + " " + Math.round(d) + "°";
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorHelper != null) {
            sensorHelper.startListening();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorHelper != null) {
            sensorHelper.stopListening();
        }
    }
}
