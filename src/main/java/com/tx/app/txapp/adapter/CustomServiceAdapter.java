package com.tx.app.txapp.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dh.commonutilslib.PhoneUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.tx.app.txapp.R;
import com.tx.app.txapp.activity.CustomServiceActivity;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.CustomServiceBean;
import com.tx.app.txapp.bean.CustomServiceHandleBean;
import com.tx.app.txapp.data.UrlRouter;
import com.tx.app.txapp.enums.CustomServiceHandleEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服 adapter
 *
 */

public class CustomServiceAdapter extends RecyclerView.Adapter {
    private final int TYPE_HEADER = 0;
    private final int TYPE_CHOOSE = 1;
    private final int TYPE_MY_SERVICE = 2;
    private final int TYPE_RESULT = 3;
    private List<CustomServiceHandleBean> handleList;
    private List<CustomServiceBean> serviceList;
    private LayoutInflater inflater;
    private CustomServiceActivity activity;

    public CustomServiceAdapter(CustomServiceActivity activity) {
        serviceList = new ArrayList<>();
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setHandleList(List<CustomServiceHandleBean> handleList) {
        this.handleList = handleList;
        CustomServiceBean bean = new CustomServiceBean();
        bean.setLayoutType(0);
        serviceList.add(bean);
        CustomServiceBean b = new CustomServiceBean();
        b.setLayoutType(1);
        serviceList.add(b);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.item_customservice1, parent, false);
                vh = new HeaderViewHolder(view);
                break;
            case TYPE_CHOOSE:
                view = inflater.inflate(R.layout.item_customservice_item_choose, parent, false);
                ChooseViewHolder cvh = new ChooseViewHolder(view);
                cvh.callText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtil.call(activity, "4000000000");
                    }
                });
                cvh.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                vh = cvh;
                break;
            case TYPE_MY_SERVICE:
                view = inflater.inflate(R.layout.item_custom_service_my, parent, false);
                vh = new MyServiceViewHolder(view);
                break;
            case TYPE_RESULT:
                view = inflater.inflate(R.layout.item_customservice_result, parent, false);
                ResultViewHolder rvh = new ResultViewHolder(view);
                rvh.handleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();
                        CustomServiceBean bean = serviceList.get(tag);
                        if (bean == null || bean.getCustomServiceHandleBean() == null) return;
                        BaseCSItem item = new BaseCSItem();
                        item.setUrl(bean.getCustomServiceHandleBean().getUrl());
                        item.setTitle(bean.getCustomServiceHandleBean().getTitle());
                        UrlRouter.routeSchemeUrl(activity, item);
                    }
                });
                vh = rvh;
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        CustomServiceBean serviceBean;
        switch (itemViewType) {
            case TYPE_HEADER:
                break;
            case TYPE_CHOOSE:
                setupChooseList((ChooseViewHolder) holder);
                break;
            case TYPE_MY_SERVICE:
                MyServiceViewHolder mvh = (MyServiceViewHolder) holder;
                serviceBean = serviceList.get(position);
                mvh.myServiceText.setText(serviceBean.getCustomServiceHandleBean().getTitle());
                break;
            case TYPE_RESULT:
                ResultViewHolder rvh = (ResultViewHolder) holder;
                serviceBean = serviceList.get(position);
                CustomServiceHandleBean bean = serviceBean.getCustomServiceHandleBean();
                String handleType = bean.getHandletype();
                rvh.handleText.setTag(position);
                if (String.valueOf(CustomServiceHandleEnum.ORDER_QUERY.getType()).equals(handleType)) {
                    rvh.contentText.setText(bean.getContent());
                    rvh.handleText.setText(bean.getResulthandletext());
                } else if (String.valueOf(CustomServiceHandleEnum.ORDER_INFO_ERROR.getType())
                        .equals(handleType)) {
                    rvh.contentText.setText(bean.getContent());
                    rvh.handleText.setText(bean.getResulthandletext());
                } else if (String.valueOf(CustomServiceHandleEnum.PAY_NO_RESULT.getType())
                        .equals(handleType)) {
                    rvh.contentText.setText(bean.getContent());
                    rvh.handleText.setText(bean.getResulthandletext());
                }
                break;
        } // end switch(itemViewType)

    }

    private void setupChooseList(ChooseViewHolder holder) {
        if (holder.recyclerView.getAdapter() == null) {
            CommonAdapter<CustomServiceHandleBean> adapter;
            adapter = new CommonAdapter<CustomServiceHandleBean>(activity, R.layout.item_custom_service,
                    handleList) {
                @Override
                protected void convert(CommonViewHolder holder, CustomServiceHandleBean bean, int
                        position) {
                    holder.setText(R.id.tv, "· " + bean.getTitle());
                }
            };
            holder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    CustomServiceHandleBean bean = handleList.get(position);
                    CustomServiceBean serviceBean = new CustomServiceBean();
                    serviceBean.setLayoutType(TYPE_MY_SERVICE);
                    serviceBean.setCustomServiceHandleBean(bean);
                    serviceList.add(serviceBean);

                    CustomServiceBean serviceResultBean = new CustomServiceBean();
                    serviceResultBean.setLayoutType(TYPE_RESULT);
                    serviceResultBean.setCustomServiceHandleBean(bean);
                    serviceList.add(serviceResultBean);

                    notifyDataSetChanged();
                    if (null != activity) {
                        activity.scrollToPosition(serviceList.size() - 1);
                    }

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            CommonAdapter<CustomServiceHandleBean> adapter;
            adapter = (CommonAdapter<CustomServiceHandleBean>) holder.recyclerView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (serviceList == null) return 0;
        return serviceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return serviceList.get(position).getLayoutType();
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class ChooseViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerView;
        private final TextView callText;

        public ChooseViewHolder(View itemView) {
            super(itemView);
            callText = (TextView) itemView.findViewById(R.id.tv_call);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

    private static class MyServiceViewHolder extends RecyclerView.ViewHolder {
        private final TextView myServiceText;

        public MyServiceViewHolder(View itemView) {
            super(itemView);
            myServiceText = (TextView) itemView.findViewById(R.id.tv_custom_service_my);
        }
    }

    private static class ResultViewHolder extends RecyclerView.ViewHolder {
        private final TextView contentText;
        private final TextView handleText;

        public ResultViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.tv_custom_service_content);
            handleText = (TextView) itemView.findViewById(R.id.tv_custom_service_handle);
        }
    }
}
