/*
 * Shows a dialog with a header, a title and subtitle, an optional pair of sanhe texts and a query
 * button, colored by a red or a green theme. Each setter writes one bound TextView, so all of them
 * need the ButterKnife binding to have run first. The query button dismisses the dialog and then
 * notifies the inherited listener.
 */
package com.tx.app.txapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.R;

public class AlmanacDialog extends BaseDialog {
    @BindView(R.id.tv_dialog_title)
    TextView tvTitle;
    @BindView(R.id.tv_dialog_subtitle)
    TextView tvSubTitle;
    @BindView(R.id.tv_dialog_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_sanhe_title)
    TextView tvSanheTitle;
    @BindView(R.id.tv_sanhe_subtitle)
    TextView tvSanheSubtitle;
    @BindView(R.id.tv_jiri_query)
    TextView tvJiriQuery;

    private String themeColor = "green";
    public AlmanacDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_almanac;
    }

    /**
     * A null themeColor throws on equals, and every value other than exactly "red" picks the green
     * resources. Unlike AlmanacBaziDialog, the color also goes to tvTitle and tvSanheTitle.
     * tvSubTitle and tvSanheSubtitle keep their layout colors.
     */
    public void setTheme(String themeColor) {
        this.themeColor = themeColor;
        if (this.themeColor.equals("red")) {
            tvHeaderTitle.setBackgroundResource(R.drawable.shape_almanac_dialog_header);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.c_almanac_title));
            tvSanheTitle.setTextColor(getContext().getResources().getColor(R.color.c_almanac_title));
            tvJiriQuery.setTextColor(getContext().getResources().getColor(R.color.c_almanac_title));
            tvJiriQuery.setBackgroundResource(R.drawable.shape_almanac_dialog_button);
        } else {

            tvHeaderTitle.setBackgroundResource(R.drawable.shape_almanac_dialog_header_green);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.c_green_theme_color));
            tvSanheTitle.setTextColor(getContext().getResources().getColor(R.color.c_green_theme_color));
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
                // A click with no listener neither dismisses nor notifies.
                if (listener != null) {
                    dismiss();
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * 设置三和日标签
     * @param sHelp 标题
     * @param sHelpTag 副标题
     */
    public void setSanhe(String sHelp, String sHelpTag) {
        // Only this method passes the sanhe views to showViews, so a dialog that never calls
        // setSanhe leaves them as the layout declares them.
        ViewVisibilityUtil.showViews(tvSanheTitle,tvSanheSubtitle);
        tvSanheTitle.setText(sHelp);
        tvSanheSubtitle.setText(sHelpTag);
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public void setTitle(String title) {
        // A String argument selects this overload over any inherited setTitle(CharSequence), so
        // the text goes to tvTitle.
        tvTitle.setText(title);
    }

    /**
     * 设置副标题
     * @param subTitle 副标题
     */
    public void setSubtitle(String subTitle) {
        tvSubTitle.setText(subTitle);
    }

    /**
     * 设置dialog顶部标题
     * @param headerTitle 顶部标题
     */
    public void setHeaderTitle(String headerTitle) {
        tvHeaderTitle.setText(headerTitle);
    }

}
