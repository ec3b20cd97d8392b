package com.tx.app.txapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.AlmanacData;
import com.tx.app.txapp.bean.AlmanacWuxingBeanData;

/**
 * 黄历：今日五行（天干、地支、纳音五行）、星宿、建除十二神的解释
 */
public class AlmanacWuxingDialog extends BaseDialog {
    @BindView(R.id.tv_tg)
    TextView tvWuxingTGTitle;
    @BindView(R.id.tv_dz)
    TextView tvWuxingDZTitle;
    @BindView(R.id.tv_wuxing_tg)
    TextView tvWuxingTG;
    @BindView(R.id.tv_wuxing_expain)
    TextView tvWuxingExplain;
    @BindView(R.id.tv_wuxing_title)
    TextView tvWuxingTitle;
    @BindView(R.id.tv_wuxing_dz)
    TextView tvWuxingDZ;
    @BindView(R.id.tv_wuxing)
    TextView tvWuxing;
    @BindView(R.id.tv_xingsu_title)
    TextView tvXingsu;
    @BindView(R.id.tv_xingsu_value1)
    TextView tvXingsuValue1;
    @BindView(R.id.tv_xingsu_value2)
    TextView tvXingsuValue2;
    @BindView(R.id.tv_jianchu_title)
    TextView tvJianchu;
    @BindView(R.id.tv_jianchu_value)
    TextView tvJianchuValue;
    @BindView(R.id.tv_dialog_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_jiri_query)
    TextView tvJiriQuery;

    private String themeColor = "green";

    public AlmanacWuxingDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_almanac_wuxing;
    }

    public void setTheme(String themeColor) {
        this.themeColor = themeColor;
        int themeColorInt;
        if (this.themeColor.equals("red")) {
            tvHeaderTitle.setBackgroundResource(R.drawable.shape_almanac_dialog_header);
            themeColorInt = getContext().getResources().getColor(R.color.c_almanac_title);
            tvJiriQuery.setTextColor(getContext().getResources().getColor(R.color.c_almanac_title));
            tvJiriQuery.setBackgroundResource(R.drawable.shape_almanac_dialog_button);
        } else {
            tvHeaderTitle.setBackgroundResource(R.drawable.shape_almanac_dialog_header_green);
            themeColorInt = getContext().getResources().getColor(R.color.c_green_theme_color);
            tvJiriQuery.setTextColor(getContext().getResources().getColor(R.color.c_green_theme_color));
            tvJiriQuery.setBackgroundResource(R.drawable.shape_almanac_dialog_button_green);
        }
        tvWuxingTGTitle.setTextColor(themeColorInt);
        tvWuxingDZTitle.setTextColor(themeColorInt);
        tvWuxingTitle.setTextColor(themeColorInt);
        tvXingsu.setTextColor(themeColorInt);
        tvJianchu.setTextColor(themeColorInt);
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);
        tvJiriQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onConfirm();
                }
            }
        });
    }

    public void setData(AlmanacData data) {
        tvHeaderTitle.setText("今日五行");
        AlmanacWuxingBeanData wuxing = data.getWuxingBeanData();
        if (wuxing != null) {
            tvWuxingTG.setText(wuxing.getWuxingTG1());
            tvWuxingDZ.setText(wuxing.getWuxingDZ1());
            tvWuxing.setText(wuxing.getNayin());
            tvWuxingExplain.setText(wuxing.getExplain());
        }
        tvXingsuValue1.setText(join(data.getXingsuName(), data.getXingsuShiju()));
        tvXingsuValue2.setText(data.getXingsuExplain());
        tvJianchuValue.setText(join(data.getJianchuName(), data.getJianchuExplain()));
    }

    private static String join(String name, String text) {
        if (name == null) {
            return text == null ? "" : text;
        }
        if (text == null || text.length() == 0) {
            return name;
        }
        return name + "：" + text;
    }
}
