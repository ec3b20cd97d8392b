/*
 * Shows a dialog that lists name/value entries from a JSON array in a grid and shows the chosen
 * entry's explanation in a text line. loadYiList parses the entries, preselects the first and
 * shows its explanation, then gives the list to AlmanacYiAdapter, whose callback rewrites the
 * explanation when another entry is picked. setTheme switches the header and button styling
 * between red and green. The adapter takes the theme held when loadYiList runs, so setTheme must
 * be called first for the grid to match. Tapping the query button dismisses the dialog and then
 * calls the shared ConfirmListener.
 */
package com.tx.app.txapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.dh.mysharelib.callback.ResultCallback;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.AlmanacYiAdapter;
import com.tx.app.txapp.bean.AlmanacSelectedResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宜忌查询的弹框
 */

public class AlmanacYJDialog extends BaseDialog {

    @BindView(R.id.recyclerView_yj) GridView recyclerView;
    @BindView(R.id.tv_yj_explain) TextView tvExplain;
    @BindView(R.id.tv_dialog_header_title) TextView tvHeaderTitle;
    @BindView(R.id.tv_jiri_query) TextView tvJiriQuery;

    /**
     * Theme passed to the adapter; setTheme treats any value other than "red" as green.
     */
    private String themeColor = "green";

    public AlmanacYJDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_almanac_yj;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);

        // Without a listener, the click does nothing and the dialog stays open.
        tvJiriQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    dismiss();
                    listener.onConfirm();
                }
            }
        });

    }

    public void setTheme(String themeColor) {
        this.themeColor = themeColor;

        // A null themeColor throws NullPointerException here.
        if (themeColor.equals("red")) {
            tvHeaderTitle.setBackgroundResource(R.drawable.shape_almanac_dialog_header);
            tvJiriQuery.setTextColor(getContext().getResources().getColor(R.color.c_almanac_title));
            tvJiriQuery.setBackgroundResource(R.drawable.shape_almanac_dialog_button);
        } else {
            tvHeaderTitle.setBackgroundResource(R.drawable.shape_almanac_dialog_header_green);
            tvJiriQuery.setTextColor(getContext().getResources().getColor(R.color.c_green_theme_color));
            tvJiriQuery.setBackgroundResource(R.drawable.shape_almanac_dialog_button_green);
        }
    }

    /**
     * Each element must be an object with string keys "name" and "value"; an element missing
     * either is logged and skipped. Example: [{"name":"A","value":"x"},{"name":"B","value":"y"}]
     * gives two entries, with A selected and the explanation "A: x".
     */
    public void loadYiList(JSONArray array, String headerTitle) {

        tvHeaderTitle.setText(headerTitle);

        List<AlmanacSelectedResult.YiBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                String name = jsonObject.getString("name");
                String value = jsonObject.getString("value");
                AlmanacSelectedResult.YiBean yiBean = new AlmanacSelectedResult.YiBean();
                // Only index 0 is preselected; if element 0 fails to parse, no entry is selected
                // and tvExplain keeps its earlier text.
                if (i == 0) {
                    yiBean.setSelected(true);
                    tvExplain.setText(name + ": " + value);
                }
                yiBean.setName(name);
                yiBean.setValue(value);
                list.add(yiBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Each call builds a new adapter that replaces any earlier one, so calling again rebuilds
        // the whole grid.
        AlmanacYiAdapter adapter = new AlmanacYiAdapter(getContext(), list, themeColor);
        adapter.setListener(new ResultCallback<AlmanacSelectedResult.YiBean>() {
            @Override
            public void accept(AlmanacSelectedResult.YiBean yiBean) {
                tvExplain.setText(yiBean.getName() + ": " + yiBean.getValue());
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
