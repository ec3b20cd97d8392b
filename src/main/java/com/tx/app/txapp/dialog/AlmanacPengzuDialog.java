package com.tx.app.txapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.AlmanacPengzuData;

/**
 * 黄历：彭祖百忌（日天干、日地支的禁忌及解释）
 */
public class AlmanacPengzuDialog extends BaseDialog {
    @BindView(R.id.tv_pengzu_tg_name)
    TextView tvTgName;
    @BindView(R.id.tv_pengzu_tg_value)
    TextView tvTgValue;
    @BindView(R.id.tv_pengzu_dz_name)
    TextView tvDzName;
    @BindView(R.id.tv_pengzu_dz_value)
    TextView tvDzValue;
    @BindView(R.id.tv_dialog_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_jiri_query)
    TextView tvJiriQuery;

    private String themeColor = "green";

    public AlmanacPengzuDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_almanac_pengzu;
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
        tvTgName.setTextColor(themeColorInt);
        tvDzName.setTextColor(themeColorInt);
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

    public void setData(AlmanacPengzuData data, String headerTitle) {
        tvHeaderTitle.setText(headerTitle);
        tvTgName.setText(data.getTgName());
        tvTgValue.setText(data.getTgValue());
        tvDzName.setText(data.getDzName());
        tvDzValue.setText(data.getDzValue());
    }
}
