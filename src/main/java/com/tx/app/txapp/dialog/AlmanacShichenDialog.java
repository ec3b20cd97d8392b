package com.tx.app.txapp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.AlmanacCurrentShiChenYJ;
import com.tx.app.txapp.bean.AlmanacLocalData;

import java.util.List;

/**
 * 黄历：当天十二时辰的吉凶、冲煞、正冲、神方位与生门，当前时辰用主题色标出
 */
public class AlmanacShichenDialog extends BaseDialog {
    @BindView(R.id.layout_shichen_list)
    LinearLayout layoutList;
    @BindView(R.id.tv_dialog_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_jiri_query)
    TextView tvJiriQuery;

    private String themeColor = "green";
    private int themeColorInt;

    public AlmanacShichenDialog(Context context) {
        super(context);
        themeColorInt = context.getResources().getColor(R.color.c_green_theme_color);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_almanac_shichen;
    }

    public void setTheme(String themeColor) {
        this.themeColor = themeColor;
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

    /**
     * @param currentIndex 当前时辰在列表中的位置，-1 表示不在当天
     */
    public void setData(AlmanacCurrentShiChenYJ data, int currentIndex) {
        tvHeaderTitle.setText(TextUtils.isEmpty(data.getRizhu()) ? "时辰宜忌" : data.getRizhu() + "日 时辰宜忌");
        layoutList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int normalColor = getContext().getResources().getColor(R.color.c_common);
        List<AlmanacCurrentShiChenYJ.Item> items = data.getList();
        for (int i = 0; i < items.size(); i++) {
            AlmanacCurrentShiChenYJ.Item item = items.get(i);
            View row = inflater.inflate(R.layout.item_almanac_shichen, layoutList, false);
            TextView tvName = (TextView) row.findViewById(R.id.tv_shichen_name);
            TextView tvJx = (TextView) row.findViewById(R.id.tv_shichen_jx);
            TextView tvHour = (TextView) row.findViewById(R.id.tv_shichen_hour);
            TextView tvChong = (TextView) row.findViewById(R.id.tv_shichen_chong);
            TextView tvFangwei = (TextView) row.findViewById(R.id.tv_shichen_fangwei);
            TextView tvYi = (TextView) row.findViewById(R.id.tv_shichen_yi);
            TextView tvJi = (TextView) row.findViewById(R.id.tv_shichen_ji);

            String ganzhi = item.getShichen_ganzhi();
            tvName.setText(ganzhi.length() >= 2 ? ganzhi + "(" + ganzhi.substring(1, 2) + "时)" : ganzhi);
            tvJx.setText(item.getJx());
            tvHour.setText(item.getHour());

            StringBuilder chong = new StringBuilder();
            chong.append("冲").append(nonNull(item.getShengxiao_chong()))
                    .append(" ").append(nonNull(item.getSha_fangwei()));
            if (!TextUtils.isEmpty(item.getZhengchong())) {
                chong.append("  正冲 ").append(item.getZhengchong());
            }
            tvChong.setText(chong.toString());

            StringBuilder fangwei = new StringBuilder();
            AlmanacLocalData.DataBean.ShenFangweiBean shen = item.getShenFangweiBean();
            if (shen != null) {
                fangwei.append("喜神").append(nonNull(shen.getXishen()))
                        .append(" 财神").append(nonNull(shen.getCaishen()))
                        .append(" 福神").append(nonNull(shen.getFushen()));
            }
            if (!TextUtils.isEmpty(item.getShengmen())) {
                fangwei.append(fangwei.length() > 0 ? " " : "").append("生门").append(item.getShengmen());
            }
            tvFangwei.setText(fangwei.toString());

            setWords(tvYi, "宜 ", item.getShiyi());
            setWords(tvJi, "忌 ", item.getShiji());

            int color = i == currentIndex ? themeColorInt : normalColor;
            tvName.setTextColor(color);
            tvJx.setTextColor("吉".equals(item.getJx()) ? themeColorInt : normalColor);
            tvHour.setTextColor(color);
            layoutList.addView(row);
        }
    }

    private static void setWords(TextView textView, String prefix, List<String> words) {
        if (words == null || words.isEmpty()) {
            ViewVisibilityUtil.gone(textView);
        } else {
            ViewVisibilityUtil.show(textView);
            textView.setText(prefix + TextUtils.join(" ", words));
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
