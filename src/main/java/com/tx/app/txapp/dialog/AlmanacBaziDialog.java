/*
 * Shows a dialog with year, month, day and hour GanZhi texts for a date, colored by a red or a
 * green theme. The TextView fields are filled by the ButterKnife binding class, so setTheme and
 * setData must run after binding or they hit null fields. The query button dismisses the dialog
 * and then notifies the inherited listener.
 */
package com.tx.app.txapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.AlmanacBaziData;
import com.tx.app.txapp.data.CalendarUtils;

import java.util.Calendar;

public class AlmanacBaziDialog extends BaseDialog {
    @BindView(R.id.tv_bazi_dialog_nianzhu)
    TextView tvNianzhu;
    @BindView(R.id.tv_bazi_dialog_yuezhu)
    TextView tvYuezhu;
    @BindView(R.id.tv_bazi_dialog_rizhu)
    TextView tvRizhu;
    @BindView(R.id.tv_bazi_dialog_sihzhu)
    TextView tvShizhu;
    @BindView(R.id.tv_nianzhu_title)
    TextView tvNianzhuTitle;
    @BindView(R.id.tv_yuezhu_title)
    TextView tvYuezhuTitle;
    @BindView(R.id.tv_rizhu_title)
    TextView tvRizhuTitle;
    @BindView(R.id.tv_shizhu_title)
    TextView tvShizhuTitle;
    @BindView(R.id.tv_dialog_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_jiri_query)
    TextView tvJiriQuery;
    private String themeColor = "green";
    public AlmanacBaziDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_almanac_bazi;
    }

    /**
     * Calls equals on the stored value, so a null themeColor throws. Any string other than exactly
     * "red", "Red" included, falls to the green branch. The chosen color goes to the header
     * background, the query button and all four title views.
     */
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
        tvNianzhuTitle.setTextColor(themeColorInt);
        tvYuezhuTitle.setTextColor(themeColorInt);
        tvRizhuTitle.setTextColor(themeColorInt);
        tvShizhuTitle.setTextColor(themeColorInt);
    }

    @Override
    public void initViews() {
        // Tapping outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        tvJiriQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing and the dialog stays open.
                // Otherwise the dialog is dismissed before onConfirm runs.
                if (listener != null) {
                    dismiss();
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * data must be non-null. The first three texts come straight from data, but the hour text is
     * computed for data's date using the device's current hour of day (0 to 23). So it reflects
     * when setData is called, not a time stored in data.
     */
    public void setData(AlmanacBaziData data, String headerTitle) {
        tvHeaderTitle.setText(headerTitle);
        tvNianzhu.setText(data.getYearGanZhi());
        tvYuezhu.setText(data.getMonthGanZhi());
        tvRizhu.setText(data.getDayGanZhi());
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        String hourGanZhi = CalendarUtils.getHourGanZhi(data.getYear(), data.getMonth(),data.getDay(), hour);
        tvShizhu.setText(hourGanZhi);
    }

}
