/*
 * Shows a bottom sheet with four share options in a four-column grid and reports which one the
 * user taps. The constructor does all setup through init: it inflates the layout, stretches the
 * window to full width, builds the option list, and wires the adapter and the cancel view. A tap
 * passes the item's display name to the listener from setListener, which can be set any time
 * before the tap. Picking an item does not dismiss the dialog; the cancel view and outside touches
 * close it.
 */
package com.dh.mysharelib.share;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dh.commonlibrary.BaseApplication;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.decoration.SpaceItemDecoration;
import com.dh.mysharelib.R;
import com.dh.mysharelib.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {
    RecyclerView recyclerView;
    TextView cancelView;
    /**
     * Optional; while it is null, item taps do nothing.
     */
    private ResultCallback<String> listener;

    public void setListener(ResultCallback<String> listener) {
        this.listener = listener;
    }

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.sharedialogStyle1);
        init(context);
    }

    private void init(Context context) {
        // setContentView must come first, because the two findViewById calls look inside this
        // layout and would find nothing before it.
        setContentView(R.layout.layout_share_window);
        setCanceledOnTouchOutside(true);
        recyclerView = findViewById(R.id.recyclerView_share);
        cancelView = findViewById(R.id.tv_share_cancel);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupMenuAnimation3);
        // Full width and wrapped height, together with bottom gravity, pin the dialog along the
        // screen's bottom edge.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        List<ShareItem> shareItems = buildShareItems();
        // The grid always has four columns, so the four built items fill exactly one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        int offset = ScreenUtil.dp2px(context, 25f);
        recyclerView.addItemDecoration(new SpaceItemDecoration(offset, offset, offset, 0, ScreenUtil.dp2px(getContext(), 10), 0));
        CommonAdapter<ShareItem> shareItemCommonAdapter = new CommonAdapter<ShareItem>(getContext(), R.layout.item_share, shareItems) {
            @Override
            protected void convert(CommonViewHolder holder, ShareItem shareItem, int position) {
                holder.setText(R.id.tv_share_name, shareItem.getName());
                holder.setImageResource(R.id.iv_share_icon, shareItem.getIcon());
            }
        };
        recyclerView.setAdapter(shareItemCommonAdapter);
        // The position indexes shareItems directly, which holds because the adapter was built from
        // that same list in the same order.
        shareItemCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (listener != null) {
                    // Sends the localized name string, so a listener has to compare it with the
                    // same string resources, not with SHARE_MEDIA constants.
                    listener.accept(shareItems.get(position).getName());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Builds four entries in fixed order from the wx, wx_friends, qq and qzone strings. Their text
     * comes from the BaseApplication instance, not the dialog's context.
     */
    private List<ShareItem> buildShareItems() {
        List<ShareItem> shareItemList = new ArrayList<>();
        ShareItem shareItem = new ShareItem();
        shareItem.setName(BaseApplication.getInstance().getString(R.string.wx));
        shareItem.setIcon(R.drawable.icon_weixin);
        shareItemList.add(shareItem);

        ShareItem shareItem2 = new ShareItem();
        shareItem2.setName(BaseApplication.getInstance().getString(R.string.wx_friends));
        shareItem2.setIcon(R.drawable.icon_wx_circle);
        shareItemList.add(shareItem2);

        ShareItem shareItem3 = new ShareItem();
        shareItem3.setName(BaseApplication.getInstance().getString(R.string.qq));
        shareItem3.setIcon(R.drawable.icon_qq);
        shareItemList.add(shareItem3);

        ShareItem shareItem4 = new ShareItem();
        shareItem4.setName(BaseApplication.getInstance().getString(R.string.qzone));
        shareItem4.setIcon(R.drawable.icon_qzone);
        shareItemList.add(shareItem4);
        return shareItemList;
    }
}
