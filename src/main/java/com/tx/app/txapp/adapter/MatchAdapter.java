/*
 * Drives a chat-style RecyclerView for matching. Outside server mode it shows one ready card,
 * whose two buttons either finish the host Activity or ask the listener to refresh. In server mode
 * it renders the growing items list, choosing each row's view by its MatchData layout type.
 * setData seeds that list with a header holding a pager of servers. Picking a server appends a
 * selected row, then a question or result row chosen from the first filtered MatchBean's types
 * value. Each answer click appends the answer and the next row, calls notifyDataSetChanged and
 * reports the last index to the ServerListener.
 */
package com.tx.app.txapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.wj.android.colorcardview.CardView;

import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.dh.commonutilslib.decoration.SpaceItemDecoration;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.mysharelib.callback.ResultCallback;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.MatchBean;
import com.tx.app.txapp.bean.MatchData;
import com.tx.app.txapp.bean.MatchResultItem;
import com.tx.app.txapp.bean.ServerNameBean;
import com.tx.app.txapp.listener.ServerListener;
import com.tx.app.txapp.data.OrderDataUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * These constants are view types and also the adapter positions the flow expects. The header
     * sits at 0, the chosen server at 1, the first question at 2, its answer at 3 and the second
     * question at 4, so the click handlers and bindChoose compare row positions with TYPE_CHOOSE
     * and TYPE_RESULT.
     */
    private final int TYPE_READY = 0;
    private final int TYPE_HEADER = 1;
    private final int TYPE_CHOOSE = 2;
    private final int TYPE_SELECTED = 3;
    private final int TYPE_RESULT = 4;

    /**
     * Rows shown in server mode. After setData they are only appended to, and index 1 is read back
     * as the row that holds the picked server.
     */
    private List<MatchData> items = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    /**
     * When false, getItemCount reports 1 and every row is TYPE_READY, so items is not consulted.
     */
    private boolean serverMode = false;

    /**
     * Each server's title feeds the header pager; a pick filters allMatches by its id.
     */
    private List<ServerNameBean> serverNames = new ArrayList<>();
    /**
     * The full match set from setData; matches holds only the beans whose sid equals the picked
     * server's id.
     */
    private List<MatchBean> allMatches = new ArrayList<>();
    private List<MatchBean> matches = new ArrayList<>();
    /**
     * Receives refresh, range, selection and detail callbacks; every call site checks it for null
     * first.
     */
    private ServerListener mListener;

    /**
     * Maps a result name to an alias; a non-empty alias turns a result tap into onServerDetail
     * instead of onServerSelected.
     */
    private Map<String, String> nameAliases = new HashMap<>();

    public MatchAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(ServerListener listener)
    {
        mListener = listener;
    }

    public void addAlias(String name, String alias)
    {
        this.nameAliases.put(name, alias);
    }

    public void setServerMode(boolean serverMode)
    {
        this.serverMode = serverMode;
    }

    /**
     * Stores both lists by reference, not as copies, and resets items to a single unselected
     * header row. It does not call notifyDataSetChanged itself.
     */
    public void setData(List<ServerNameBean> serverNames, List<MatchBean> datas)
    {
        this.serverNames = serverNames;
        this.allMatches = datas;

        items.clear();
        MatchData header = new MatchData();
        header.setLayoutType(TYPE_HEADER);
        items.add(header);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder = null;
        // Each branch creates holders only for the types it renders; listeners are attached once
        // here, not on every bind.
        if(!serverMode)
        {
            switch (viewType)
            {
                case TYPE_READY:
                    viewHolder = new ReadyViewHolder(inflater.inflate(R.layout.item_match_ready, parent, false));
                    ((ReadyViewHolder) viewHolder).holdOnCard.setOnClickListener(new View.OnClickListener()
                    {
                        // The cast requires the adapter's Context to be an Activity; tapping the
                        // hold-on card closes it.
                        @Override
                        public void onClick(View v)
                        {
                            ((Activity) context).finish();
                        }
                    });
                    ((ReadyViewHolder) viewHolder).startCard.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The start card only signals the listener; the adapter changes no
                            // state here.
                            if (mListener != null)
                            {
                                mListener.onServerRefresh();
                            }
                        }
                    });
                    break;
            }
        }
        else
        {
            switch (viewType)
            {
                case TYPE_HEADER:
                    viewHolder = new BannerViewHolder(inflater.inflate(R.layout.item_match_header, parent, false));
                    break;
                case TYPE_CHOOSE:
                    viewHolder = new ChooseViewHolder(inflater.inflate(R.layout.item_match_choose_btn, parent, false));
                    ((ChooseViewHolder)viewHolder).leftButton.setOnClickListener(new View.OnClickListener()
                    {
                        // The tag read below was set in bindChoose to the row's adapter position,
                        // so 2 means the know question and 4 the long-term question.
                        @Override
                        public void onClick(View v)
                        {
                            int adapter = (Integer) v.getTag();
                            // Marking the question row selected makes the next bind hide its
                            // buttons, so each question is answered once.
                            items.get(adapter).setSelected(true);

                            // The clicked button's label becomes the answer bubble text, e.g. "知道"
                            // for the left button on the first question.
                            String text = ((TextView)v).getText().toString();
                            if(adapter == TYPE_CHOOSE)
                            {
                                MatchData selected = new MatchData();
                                selected.setLayoutType(TYPE_SELECTED);
                                selected.setSelectedContent(text);
                                selected.setPosition(TYPE_SELECTED);
                                items.add(selected);

                                MatchData result = new MatchData();
                                // The left button answers the first question, so knowChoice is
                                // "1"; the right-button handler sets "0".
                                knowChoice = "1";
                                if(matches.size() > 0)
                                {
                                    MatchBean bean = matches.get(0);
                                    // Only the first filtered bean's types decides the flow. With
                                    // "0" a second question row is appended and lands at position
                                    // 4. With "1" the result comes straight from the first bean
                                    // whose isknow equals knowChoice.
                                    if("0".equals(bean.getTypes()))
                                    {
                                        result.setLayoutType(TYPE_CHOOSE);
                                        result.setPosition(TYPE_RESULT);
                                        items.add(result);
                                    }
                                    else if("1".equals(bean.getTypes()))
                                    {
                                        result.setLayoutType(TYPE_RESULT);
                                        // Only the first bean matching the answer is used; if none
                                        // matches, the result row gets no result list.
                                        for(MatchBean bb : matches)
                                        {
                                            if(knowChoice.equals(bb.getIsknow()))
                                            {
                                                String[] results = bb.getResult().split(",");
                                                fillResults(result, results);
                                                break;
                                            }
                                        }
                                        items.add(result);
                                    }
                                }
                                // A full refresh is used because one or two rows were appended
                                // after the answer.
                                notifyDataSetChanged();

                                if(mListener != null)
                                {
                                    // Passes the new last index, e.g. 4 after answer and result
                                    // rows join three existing rows.
                                    mListener.onServerRange(items.size() - 1, 0);
                                }
                            }
                            else if(adapter == TYPE_RESULT)
                            {
                                // Second question: its answer row is tagged position 5, following
                                // the second question at 4.
                                MatchData select = new MatchData();
                                select.setLayoutType(TYPE_SELECTED);
                                select.setSelectedContent(text);
                                select.setPosition(TYPE_RESULT + 1);
                                items.add(select);

                                // The left button of the second question is "长期运势", recorded as
                                // "1".
                                longChoice = "1";
                                MatchData result = new MatchData();
                                result.setLayoutType(TYPE_RESULT);
                                for(MatchBean bean : matches)
                                {
                                    // Both answers must match, e.g. knowChoice "1" and longChoice
                                    // "1" pick the first bean with isknow "1" and islong "1".
                                    if(longChoice.equals(bean.getIslong()) && knowChoice.equals(bean.getIsknow()))
                                    {
                                        String[] results = bean.getResult().split(",");
                                        fillResults(result, results);
                                        break;
                                    }

                                }
                                items.add(result);
                                notifyDataSetChanged();
                                if(mListener != null)
                                {
                                    mListener.onServerRange(items.size() - 1, 0);
                                }
                            }
                        }
                    });
                    ((ChooseViewHolder)viewHolder).rightButton.setOnClickListener(new View.OnClickListener()
                    {
                        // Mirrors the left-button handler exactly, except that it records "0" for
                        // whichever question was answered.
                        @Override
                        public void onClick(View v)
                        {
                            int adapter = (Integer) v.getTag();
                            items.get(adapter).setSelected(true);

                            String text = ((TextView)v).getText().toString();
                            if(adapter == TYPE_CHOOSE)
                            {
                                MatchData selected = new MatchData();
                                selected.setLayoutType(TYPE_SELECTED);
                                selected.setSelectedContent(text);
                                selected.setPosition(TYPE_SELECTED);
                                items.add(selected);

                                MatchData result = new MatchData();
                                knowChoice = "0";
                                if(matches.size() > 0)
                                {
                                    MatchBean bean = matches.get(0);
                                    if("0".equals(bean.getTypes()))
                                    {
                                        result.setLayoutType(TYPE_CHOOSE);
                                        result.setPosition(TYPE_RESULT);
                                        items.add(result);
                                    }
                                    else if("1".equals(bean.getTypes()))
                                    {
                                        result.setLayoutType(TYPE_RESULT);
                                        for(MatchBean bb : matches)
                                        {
                                            if(knowChoice.equals(bb.getIsknow()))
                                            {
                                                String[] results = bb.getResult().split(",");
                                                fillResults(result, results);
                                                break;
                                            }
                                        }
                                        items.add(result);
                                    }
                                }
                                notifyDataSetChanged();

                                if(mListener != null)
                                {
                                    mListener.onServerRange(items.size() - 1, 0);
                                }
                            }
                            else if(adapter == TYPE_RESULT)
                            {
                                MatchData select = new MatchData();
                                select.setLayoutType(TYPE_SELECTED);
                                select.setSelectedContent(text);
                                select.setPosition(TYPE_RESULT + 1);
                                items.add(select);

                                // The right button of the second question is "短期决断", recorded as
                                // "0".
                                longChoice = "0";
                                MatchData result = new MatchData();
                                result.setLayoutType(TYPE_RESULT);
                                for(MatchBean bean : matches)
                                {
                                    if(longChoice.equals(bean.getIslong()) && knowChoice.equals(bean.getIsknow()))
                                    {
                                        String[] results = bean.getResult().split(",");
                                        fillResults(result, results);
                                        break;
                                    }
                                }
                                items.add(result);
                                notifyDataSetChanged();
                                if(mListener != null)
                                {
                                    mListener.onServerRange(items.size() - 1, 0);
                                }
                            }
                        }
                    });
                break;
                case TYPE_SELECTED:
                    viewHolder = new SelectedViewHolder(inflater.inflate(R.layout.item_match_has_selected, parent, false));
                    break;
                case TYPE_RESULT:
                    viewHolder = new ResultViewHolder(inflater.inflate(R.layout.item_match_result, parent, false));
                    ((ResultViewHolder)viewHolder).resultList.setLayoutManager(new GridLayoutManager(context, 2));
                    ((ResultViewHolder)viewHolder).resultList.addItemDecoration(new SpaceItemDecoration(0, ScreenUtil.dpToPx(context, 11.0F), 0, 0, ScreenUtil.dpToPx(context, 15.0F), 0));
                    break;
            }
        }

        return viewHolder;
    }

    /**
     * Pairs each result name with the percent at the same index from OrderDataUtils. For example,
     * the result string "A,B,C" splits into three names that get percentArr[0], [1] and [2].
     */
    private void fillResults(MatchData data, String[] resultArr)
    {
        int[] percentArr = OrderDataUtils.getSplitPercents(resultArr.length);
        List<MatchResultItem> resultList = new ArrayList<>();
        for(int i = 0; i < resultArr.length; i++)
        {
            String result = resultArr[i];
            int percent = percentArr[i];

            MatchResultItem item = new MatchResultItem();
            item.setName(result);
            item.setPercent(percent);
            resultList.add(item);
        }
        data.setResultList(resultList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The dispatch key comes from getItemViewType, so in server mode it is the stored layout
        // type, not the position.
        int layoutType = getItemViewType(position);
        if(!serverMode)
        {
            switch (layoutType)
            {
                case TYPE_READY:
                    bindReady(holder);
                    break;
            }
        }
        else
        {
            switch (layoutType)
            {
                case TYPE_HEADER:
                    bindHeader(holder, position);
                    break;
                case TYPE_CHOOSE:
                    bindChoose(holder, position);
                    break;
                case TYPE_SELECTED:
                    bindSelected(holder, position);
                    break;
                case TYPE_RESULT:
                    bindResult(holder, position);
                    break;
            }
        }
    }

    // answers ("1" or "0") to the "know" and "long-term" questions
    private String knowChoice;
    /**
     * Both are set only by answer clicks and are not reset when another server is picked.
     * longChoice is only ever compared together with knowChoice.
     */
    private String longChoice;

    private void bindResult(RecyclerView.ViewHolder holder, int position)
    {
        final ResultViewHolder viewHolder = (ResultViewHolder)holder;
        // Date and time labels show the moment of binding, not a stored timestamp.
        viewHolder.dateText.setText(DateUtil.formatNow("yyyy年MM月dd日"));
        viewHolder.hourText.setText(DateUtil.formatNow("HH:mm"));

        final MatchData data = items.get(position);
        // The nested adapter is built once per holder. Later binds of a recycled holder replace
        // its data in the else branch.
        if(viewHolder.resultList.getAdapter() == null)
        {
            CommonAdapter<MatchResultItem> adapter = new CommonAdapter<MatchResultItem>(context, R.layout.item_match_banner, data.getResultList())
            {
                @Override
                protected void convert(CommonViewHolder holder, MatchResultItem item, int layoutPosition)
                {
                    ((TextView)holder.getView(R.id.tv_match)).setText(item.getName() + "(" + item.getPercent() + "%的人选择)");
                }
            };
            adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int layoutPosition)
                {
                    // The tapped option is looked up in the list of the row bound when the nested
                    // adapter was created.
                    MatchResultItem resultItem = data.getResultList().get(layoutPosition);

                    String name = nameAliases.get(resultItem.getName());
                    ServerNameBean serverName = null;
                    // Row 1 is the selected-server row appended by the header pager callback,
                    // carrying the picked ServerNameBean.
                    if(items.size() > 1)
                    {
                        serverName = items.get(1).getSelectServerName();
                    }

                    // Without an alias the plain name is reported as a selection; with one, the
                    // name and alias go to onServerDetail.
                    if(TextUtils.isEmpty(name))
                    {
                        if(mListener != null)
                        {
                            mListener.onServerSelected(resultItem.getName(), serverName);
                        }
                    }
                    else
                    {
                        if(mListener != null)
                        {
                            mListener.onServerDetail(resultItem.getName(), name, serverName);
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int layoutPosition)
                {
                    return false;
                }
            });

            viewHolder.resultList.setAdapter(adapter);
        }
        else
        {
            CommonAdapter<MatchResultItem> adapter = (CommonAdapter)viewHolder.resultList.getAdapter();
            // The adapter's own list is cleared and refilled in place, so the CommonAdapter keeps
            // its reference.
            adapter.getData().clear();
            adapter.getData().addAll(data.getResultList());
            adapter.notifyDataSetChanged();
        }
    }

    private void bindSelected(RecyclerView.ViewHolder holder, int position)
    {
        SelectedViewHolder viewHolder = (SelectedViewHolder)holder;
        MatchData data = items.get(position);
        // Server-pick rows carry a ServerNameBean and show its title; answer rows carry only the
        // button text.
        if(data.getSelectServerName() != null)
        {
            viewHolder.selectedText.setText(data.getSelectServerName().getTitle());
        }
        else
        {
            viewHolder.selectedText.setText(data.getSelectedContent());
        }
        // The time shown is the current time at bind.
        viewHolder.selectedTime.setText(DateUtil.formatNow("yyyy年MM月dd日 HH:mm"));
    }

    private void bindChoose(RecyclerView.ViewHolder holder, int position)
    {
        ChooseViewHolder viewHolder = (ChooseViewHolder)holder;
        viewHolder.dateText.setText(DateUtil.formatNow("yyyy年MM月dd日"));
        viewHolder.hourText.setText(DateUtil.formatNow("HH:mm"));

        // The question text and button labels depend on the row position, not on the row data:
        // position 2 asks the know question and position 4 the long-term question.
        if(position == TYPE_CHOOSE)
        {
            viewHolder.titleText.setText(context.getString(R.string.s_match_content5));
            viewHolder.leftButton.setText("知道");
            viewHolder.rightButton.setText("不知道");
        }
        else if(position == TYPE_RESULT)
        {
            viewHolder.titleText.setText(context.getString(R.string.s_match_content6));
            viewHolder.leftButton.setText("长期运势");
            viewHolder.rightButton.setText("短期决断");
        }

        // Tagging both buttons with the position lets the shared click handlers know which
        // question was answered.
        viewHolder.leftButton.setTag(position);
        viewHolder.rightButton.setTag(position);

        MatchData data = items.get(position);
        // An answered question hides its buttons, leaving the title and time visible.
        if(data.isSelected())
        {
            ViewVisibilityUtil.hide(viewHolder.buttonLayout);
        }
        else
        {
            ViewVisibilityUtil.show(viewHolder.buttonLayout);
        }
    }

    private void bindHeader(RecyclerView.ViewHolder holder, int position)
    {
        final BannerViewHolder viewHolder = (BannerViewHolder)holder;
        viewHolder.dateText.setText(DateUtil.formatNow("yyyy年MM月dd日"));
        viewHolder.hourText.setText(DateUtil.formatNow("HH:mm"));

        MatchData data = items.get(position);
        // Once a server is picked, the header row stays in the list but hides both its text and
        // its pager.
        if(data.isSelected())
        {
            ViewVisibilityUtil.hide(viewHolder.headerLayout, viewHolder.viewPagerLayout);
        }
        else
        {
            ViewVisibilityUtil.show(viewHolder.headerLayout, viewHolder.viewPagerLayout);

            // The pager adapter is created once per holder; a later bind only refreshes it.
            if(viewHolder.viewPager.getAdapter() == null)
            {
                ServerNamePagerAdapter pagerAdapter = new ServerNamePagerAdapter(context, serverNames);
                pagerAdapter.setListener(new ResultCallback<ServerNameBean>()
                {
                    @Override
                    public void accept(ServerNameBean serverNameBean)
                    {
                        // Marks the header selected so the next bind hides the pager and blocks
                        // another pick from it.
                        if(items.size() > 0)
                        {
                            MatchData header = items.get(0);
                            header.setSelected(true);
                        }

                        // This row becomes index 1, which bindResult later reads for the picked
                        // server.
                        MatchData data = new MatchData();
                        data.setSelectServerName(serverNameBean);
                        data.setLayoutType(TYPE_SELECTED);
                        data.setTime(System.currentTimeMillis());
                        items.add(data);

                        if(matches == null)
                        {
                            matches = new ArrayList<>();
                        }
                        // Refiltered on every pick, keeping only beans whose sid equals the
                        // server's id.
                        matches.clear();
                        for(MatchBean bean : allMatches)
                        {
                            if(bean.getSid().equals(serverNameBean.getId()))
                            {
                                matches.add(bean);
                            }
                        }

                        data = new MatchData();
                        if(matches.size() > 0)
                        {
                            MatchBean bean = matches.get(0);
                            // Types "0" and "1" both start with the know question at position 2.
                            // Type "2" skips the questions and shows the results of the first bean
                            // whose isknow and islong are both null.
                            if("0".equals(bean.getTypes()))
                            {
                                data.setLayoutType(TYPE_CHOOSE);
                                data.setPosition(TYPE_CHOOSE);
                            }
                            else if("1".equals(bean.getTypes()))
                            {
                                data.setLayoutType(TYPE_CHOOSE);
                                data.setPosition(TYPE_CHOOSE);
                            }
                            else if("2".equals(bean.getTypes()))
                            {
                                data.setLayoutType(TYPE_RESULT);
                                for(MatchBean bb : matches)
                                {
                                    if(bb.getIsknow() == null && bb.getIslong() == null)
                                    {
                                        String[] results = bb.getResult().split(",");
                                        fillResults(data, results);
                                        break;
                                    }
                                }
                            }
                        }
                        // Only rows given a layout type other than TYPE_READY are appended, so a
                        // server with no matching beans adds just the selected row.
                        if(data.getLayoutType() != TYPE_READY)
                        {
                            items.add(data);
                        }
                        notifyDataSetChanged();
                        if(mListener != null)
                        {
                            // Reports the index of the last row, e.g. 2 after the selected and
                            // question rows join the header.
                            mListener.onServerRange(items.size() - 1, 0);
                        }
                    }
                });

                viewHolder.viewPager.setAdapter(pagerAdapter);
                viewHolder.pageIndicator.setViewPager(viewHolder.viewPager);
            }
            else
            {
                // Reuse only asks the existing pager adapter to refresh with its current server
                // list.
                viewHolder.viewPager.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void bindReady(RecyclerView.ViewHolder holder)
    {
        ReadyViewHolder viewHolder = (ReadyViewHolder)holder;
        viewHolder.dateText.setText(DateUtil.formatNow("yyyy年MM月dd日"));
        viewHolder.hourText.setText(DateUtil.formatNow("HH:mm"));
    }

    @Override
    public int getItemCount()
    {
        // Ready mode always shows exactly one row, whatever items holds.
        if(!serverMode)
        {
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // In server mode the type is read from the row's MatchData, so position must be below
        // items.size().
        if(!serverMode)
        {
            return TYPE_READY;
        }

        MatchData data = items.get(position);
        return data.getLayoutType();
    }

    /**
     * Holds the ready card's time labels and its two action cards, which onCreateViewHolder wires
     * once.
     */
    private static class ReadyViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView dateText;
        private final TextView hourText;
        private final CardView startCard;
        private final CardView holdOnCard;

        public ReadyViewHolder(View itemView)
        {
            super(itemView);

            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            hourText = (TextView) itemView.findViewById(R.id.tv_hour);
            startCard = (CardView) itemView.findViewById(R.id.cardView_start);
            holdOnCard = (CardView) itemView.findViewById(R.id.cardView_holdon);
        }
    }

    /**
     * Holds the header's time labels, the server pager with its indicator, and the two layouts
     * hidden once a server is picked.
     */
    private static class BannerViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView dateText;
        private final TextView hourText;
        private ViewPager viewPager;
        private CirclePageIndicator pageIndicator;
        private final View headerLayout;
        private final View viewPagerLayout;

        public BannerViewHolder(View itemView)
        {
            super(itemView);

            dateText = (TextView)itemView.findViewById(R.id.tv_date);
            hourText = (TextView)itemView.findViewById(R.id.tv_hour);

            viewPager = (ViewPager)itemView.findViewById(R.id.viewPager);
            pageIndicator = (CirclePageIndicator)itemView.findViewById(R.id.circlePageIndicator);

            headerLayout = itemView.findViewById(R.id.layout2);
            viewPagerLayout = itemView.findViewById(R.id.layout_viewpager);
        }
    }

    /**
     * Holds the question title, the two answer buttons and their container, which is hidden after
     * an answer.
     */
    private static class ChooseViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView titleText;
        private final TextView leftButton;
        private final TextView rightButton;
        private final TextView dateText;
        private final TextView hourText;
        private final View buttonLayout;

        public ChooseViewHolder(View itemView)
        {
            super(itemView);

            titleText = (TextView)itemView.findViewById(R.id.tv2);
            leftButton = (TextView)itemView.findViewById(R.id.tv_btn_left);
            rightButton = (TextView)itemView.findViewById(R.id.tv_btn_right);
            dateText = (TextView)itemView.findViewById(R.id.tv_date);
            hourText = (TextView)itemView.findViewById(R.id.tv_hour);

            buttonLayout = itemView.findViewById(R.id.layout_btn);
        }
    }

    /**
     * Holds the answer or picked-server text and the time shown beside it.
     */
    private static class SelectedViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView selectedText;
        private final TextView selectedTime;

        public SelectedViewHolder(View itemView)
        {
            super(itemView);

            selectedText = (TextView)itemView.findViewById(R.id.tv_selected_text);
            selectedTime = (TextView)itemView.findViewById(R.id.tv_selected_time);
        }
    }

    /**
     * Holds the time labels and the nested two-column list of result options.
     */
    private static class ResultViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView dateText;
        private final TextView hourText;
        private final RecyclerView resultList;

        public ResultViewHolder(View itemView)
        {
            super(itemView);

            dateText = (TextView)itemView.findViewById(R.id.tv_date);
            hourText = (TextView)itemView.findViewById(R.id.tv_hour);
            resultList = (RecyclerView)itemView.findViewById(R.id.recyclerView);
        }
    }
}
