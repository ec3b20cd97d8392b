package com.tx.app.txapp.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.SelectableAdapter;
import com.tx.app.txapp.bean.ServerNameBean;

/**
 * 搜索页的下拉筛选列表（分类、排序）：显示在anchor下面，选中一项后更新标题并回调
 */
public class FilterPopup {

    public interface OnFilterSelectedListener {
        void onSelected(ServerNameBean item, String type);

        void onViewCreated(SelectableAdapter adapter, View anchor);
    }

    private final OnFilterSelectedListener listener;
    private PopupWindow popupWindow;
    private boolean singleChoice;
    private String nameKey;
    private String codeKey;

    public FilterPopup(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }

    /**
     * @param width       弹窗宽度
     * @param adapter     列表数据
     * @param listLayout  列表布局（pup_selectlist）
     * @param itemLayout  列表项布局
     * @param anchor      弹窗显示在它下面
     * @param titleView   选中后显示所选标题
     * @param type        回调时带回的类型（category / sort）
     * @param changeTitle 选中后是否更新titleView
     */
    public void show(int width, final SelectableAdapter adapter, View listLayout, View itemLayout,
                     TextView anchor, final TextView titleView, final String type, final boolean changeTitle) {
        if (adapter == null) {
            return;
        }
        dismiss();
        if (listLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) listLayout.getParent()).removeView(listLayout);
        }
        ListView listView = (ListView) (listLayout instanceof ListView
                ? listLayout : listLayout.findViewById(R.id.listView));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.onItemSelected(position);
                adapter.notifyDataSetChanged();
                if (changeTitle && titleView != null) {
                    titleView.setText(adapter.formatItem(position, nameKey));
                }
                if (listener != null) {
                    listener.onSelected((ServerNameBean) adapter.getItem(position), type);
                }
                if (singleChoice) {
                    dismiss();
                }
            }
        });
        popupWindow = new PopupWindow(listLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        if (listener != null) {
            listener.onViewCreated(adapter, anchor);
        }
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
