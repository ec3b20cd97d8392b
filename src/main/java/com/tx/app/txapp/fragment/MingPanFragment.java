/*
 * Binds each chart result bean into one rich list row: two table views, the solar and lunar birth
 * dates, four year/month/day/hour columns of texts, summary fields, a lucky number, colour and
 * direction, and a row of element labels with percentages built at runtime. The adapter made in
 * buildAdapter does all of this in convert, and three private helpers turn the bean's lists into
 * display strings. The custom typeface is loaded in initView and kept in a field that convert
 * reads on every bind. A link in each row posts an EventBus event instead of acting itself.
 */
package com.tx.app.txapp.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.BaziMingpanBean;
import com.tx.app.txapp.bean.CommonBean;
import com.tx.app.txapp.util.FontManager;
import com.tx.app.txapp.view.MingpanTableView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MingPanFragment extends BaseHomeFragment<BaziMingpanBean>{

    /**
     * Set in initView and read inside convert at bind time, so any row bound before initView runs
     * would get a null typeface.
     */
    private Typeface typeface;

    @Override
    public RecyclerView.Adapter createAdapter() {
        return buildAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        typeface = FontManager.getInstance().getTypeface(context);

    }


    public CommonAdapter buildAdapter(){
        // Each row shows one bean from dataList in the item_mingpan layout; convert rewrites every
        // view it touches, which matters because holders are reused between beans.
        return new CommonAdapter<BaziMingpanBean>(context,R.layout.item_mingpan,dataList) {
            @Override
            protected void convert(CommonViewHolder holder, BaziMingpanBean t, int position) {
                // A null item leaves the row's views as they were; otherwise every getter below is
                // dereferenced without checks, so all nested beans and lists must be present.
                if (t != null){
                    MingpanTableView mDaYunMingpanView = (MingpanTableView)holder.getView(R.id.mingpanView_dayun);
                    // Both tables receive the same bean and differ only in column count (9 here,
                    // 11 below) and in the first argument passed to setData.
                    mDaYunMingpanView.setColumnNum(9);
                    mDaYunMingpanView.setData(0,t);

                    MingpanTableView mLiuNianMingpan = (MingpanTableView)holder.getView(R.id.mingpanView_liunian);
                    mLiuNianMingpan.setColumnNum(11);
                    mLiuNianMingpan.setData(1,t);

                    //公历时间
                    TextView tv_gongli_year = (TextView)holder.getView(R.id.tv_gongli_year);
                    TextView tv_gongli_month = (TextView)holder.getView(R.id.tv_gongli_month);
                    TextView tv_gongli_day = (TextView)holder.getView(R.id.tv_gongli_day);
                    TextView tv_gongli_hour = (TextView)holder.getView(R.id.tv_gongli_hour);

                    // Year uses %s, so any type prints; month and day use %02d, which needs an
                    // integer value and pads to two digits, e.g. 3 becomes "03月" while 12 stays
                    // "12月".
                    tv_gongli_year.setText(String.format("%1$s年",t.getTime().getY()));
                    tv_gongli_month.setText(String.format("%1$02d月",t.getTime().getM()));
                    tv_gongli_day.setText(String.format("%1$02d日",t.getTime().getD()));
                    tv_gongli_hour.setText(String.format("%1$s",t.getTime().getH()));

                    //阴历时间
                    TextView tv_nongli_year = (TextView)holder.getView(R.id.tv_nongli_year);
                    TextView tv_nongli_month = (TextView)holder.getView(R.id.tv_nongli_month);
                    TextView tv_nongli_day = (TextView)holder.getView(R.id.tv_nongli_day);
                    TextView tv_nongli_hour = (TextView)holder.getView(R.id.tv_nongli_hour);
                    tv_nongli_year.setText(t.getBase().get_nongli().getY()+"年");
                    tv_nongli_month.setText(t.getBase().getNongli().getM());
                    tv_nongli_day.setText(t.getBase().getNongli().getD());
                    // Only the element at index 1 of the hour list is shown, followed by "时", so
                    // that list needs at least two entries or get(1) throws
                    // IndexOutOfBoundsException; the fourth pillar cell below shows the same list
                    // in full.
                    tv_nongli_hour.setText(t.getBase().getJinian().getH().get(1)+"时");

                    //首排
                    TextView tv_shishen1 = (TextView)holder.getView(R.id.tv_shishen1);
                    TextView tv_shishen2 = (TextView)holder.getView(R.id.tv_shishen2);
                    TextView tv_shishen3 = (TextView)holder.getView(R.id.tv_shishen3);
                    TextView tv_shishen4 = (TextView)holder.getView(R.id.tv_shishen4);

                    //二排
                    TextView tv_bazi1 = (TextView)holder.getView(R.id.tv_bazi1);
                    TextView tv_bazi2 = (TextView)holder.getView(R.id.tv_bazi2);
                    TextView tv_bazi3 = (TextView)holder.getView(R.id.tv_bazi3);
                    TextView tv_bazi4 = (TextView)holder.getView(R.id.tv_bazi4);

                    //三排
                    TextView tv_wuxing1 = (TextView)holder.getView(R.id.tv_wuxing1);
                    TextView tv_wuxing2 = (TextView)holder.getView(R.id.tv_wuxing2);
                    TextView tv_wuxing3 = (TextView)holder.getView(R.id.tv_wuxing3);
                    TextView tv_wuxing4 = (TextView)holder.getView(R.id.tv_wuxing4);

                    //四排
                    TextView tv_canggan1 = (TextView)holder.getView(R.id.tv_canggan1);
                    TextView tv_canggan2 = (TextView)holder.getView(R.id.tv_canggan2);
                    TextView tv_canggan3 = (TextView)holder.getView(R.id.tv_canggan3);
                    TextView tv_canggan4 = (TextView)holder.getView(R.id.tv_canggan4);


                    //五排
                    TextView tv_nayinwuxing1 = (TextView)holder.getView(R.id.tv_nayinwuxing1);
                    TextView tv_nayinwuxing2 = (TextView)holder.getView(R.id.tv_nayinwuxing2);
                    TextView tv_nayinwuxing3 = (TextView)holder.getView(R.id.tv_nayinwuxing3);
                    TextView tv_nayinwuxing4 = (TextView)holder.getView(R.id.tv_nayinwuxing4);

                    TextView tv_wangxiangxiuqiusi = (TextView)holder.getView(R.id.tv_wangxiangxiuqiusi);
                    TextView tv_rizhuwangruo = (TextView)holder.getView(R.id.tv_rizhuwangruo);
                    TextView tv_xiyongshen = (TextView)holder.getView(R.id.tv_xiyongshen);
                    TextView tv_taiyuan = (TextView)holder.getView(R.id.tv_taiyuan);
                    TextView tv_minggong = (TextView)holder.getView(R.id.tv_minggong);
                    TextView tv_rikong = (TextView)holder.getView(R.id.tv_rikong);
                    TextView tv_qidayun = (TextView)holder.getView(R.id.tv_qidayun);
                    LinearLayout mLayoutWuxing = (LinearLayout)holder.getView(R.id.layout_wuxing);


                    TextView core_number = (TextView)holder.getView(R.id.tv_number);
                    TextView core_color = (TextView)holder.getView(R.id.tv_color);
                    TextView core_pos = (TextView)holder.getView(R.id.tv_position);

                    // The numbered views are filled in year, month, day, hour order, so suffix 1
                    // is always the year column and 4 the hour column.
                    tv_shishen1.setText(t.getGod().getYear());
                    tv_shishen2.setText(t.getGod().getMonth());
                    tv_shishen3.setText(t.getGod().getDay());
                    tv_shishen4.setText(t.getGod().getHour());

                    //二排
                    tv_bazi1.setText(joinWithSeparator(t.getBase().getJinian().getY(), true));
                    tv_bazi2.setText(joinWithSeparator(t.getBase().getJinian().getM(), true));
                    tv_bazi3.setText(joinWithSeparator(t.getBase().getJinian().getD(), true));
                    tv_bazi4.setText(joinWithSeparator(t.getBase().getJinian().getH(), true));

                    //三排
                    tv_wuxing1.setText(joinStrings(t.getBase().getWx().getY()));
                    tv_wuxing2.setText(joinStrings(t.getBase().getWx().getM()));
                    tv_wuxing3.setText(joinStrings(t.getBase().getWx().getD()));
                    tv_wuxing4.setText(joinStrings(t.getBase().getWx().getH()));

                    //四排
                    tv_canggan1.setText(joinStrings(t.get_god().getYear().getHide()));
                    tv_canggan2.setText(joinStrings(t.get_god().getMonth().getHide()));
                    tv_canggan3.setText(joinStrings(t.get_god().getDay().getHide()));
                    tv_canggan4.setText(joinStrings(t.get_god().getHour().getHide()));

                    //五排
                    tv_nayinwuxing1.setText(t.getNayin().getYear());
                    tv_nayinwuxing2.setText(t.getNayin().getMonth());
                    tv_nayinwuxing3.setText(t.getNayin().getDay());
                    tv_nayinwuxing4.setText(t.getNayin().getHour());

                    tv_wangxiangxiuqiusi.setText(joinStrings(t.getWxxqs()));
                    tv_rizhuwangruo.setText(t.getWangruo());
                    tv_xiyongshen.setText(t.getLike_god());
                    tv_taiyuan.setText(t.getFetus());
                    tv_minggong.setText(joinStrings(t.getMinggong()));
                    tv_rikong.setText(joinStrings(t.getDay_empty()));
                    // Both placeholders are %d, so the age year and month must be integers; ages 3
                    // and 5 give "出生后3年5月起大运".
                    tv_qidayun.setText(String.format("出生后%1$d年%2$d月起大运",t.getFate().getAge().getYear(),t.getFate().getAge().getMonth()));

                    //幸运数字、颜色、方位
                    core_number.setText(numberToChinese(t.getYouli().getNum()));
                    core_color.setText(t.getYouli().getColor());
                    core_pos.setText(joinWithSeparator(t.getYouli().getPos(), false));

                    // The layout belongs to a reused holder, so without clearing it first each
                    // rebind would append another full set of labels after the old ones.
                    mLayoutWuxing.removeAllViews();
                    List<List<String>> wx = t.getWx();
                    // Each inner list yields one pair of views: index 0 as the label in one colour
                    // and index 1 plus "%" in another, so every inner list needs at least two
                    // entries. For [["A","20"],["B","35"]] the row reads A 20% B 35%, with 15 dp
                    // before B and 5 dp before each percentage.
                    for (int i=0;i<wx.size();i++){
                        List<String> strings = wx.get(i);
                        TextView textView = new TextView(mContext);
                        textView.setTextSize(14);
                        textView.setTypeface(typeface);
                        textView.setTextColor(getResources().getColor(R.color.c_a58454));
                        // The first label keeps default layout params and sits flush at the start;
                        // only later labels get the 15 dp gap that separates one pair from the
                        // next.
                        if (i>0){
                            LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(ScreenUtil.dp2px(mContext,15),0,0,0);
                            textView.setLayoutParams(params);
                        }
                        textView.setText(strings.get(0));
                        mLayoutWuxing.addView(textView);

                        TextView textView2 = new TextView(mContext);
                        textView2.setTextSize(14);
                        textView2.setTypeface(typeface);
                        textView2.setTextColor(getResources().getColor(R.color.c_c4361a));
                        LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(ScreenUtil.dp2px(mContext,5),0,0,0);
                        textView2.setLayoutParams(params);
                        textView2.setText(strings.get(1)+"%");
                        mLayoutWuxing.addView(textView2);

                    }

                    TextView tv_to_teacher_list = (TextView)holder.getView(R.id.tv_to_teacher_list);
                    // The listener is set again on every bind, replacing the one left on the
                    // reused view.
                    tv_to_teacher_list.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row only posts a CommonBean carrying code 18 on the default bus;
                            // what follows depends on whichever subscriber handles that code.
                            EventBus.getDefault().post(new CommonBean(18));
                        }
                    });

                }
            }
        };
    }



    /**
     * Puts a line break between items when isOneLine is true and 、 when false, with nothing after
     * the last item; ["A","B","C"] gives "A\nB\nC" or "A、B、C", and an empty list gives "".
     */
    private String joinWithSeparator(List<String> words, boolean isOneLine) {
        StringBuilder joinedString = new StringBuilder();

        for (int i = 0; i < words.size(); i++) {
            joinedString.append(words.get(i));
            if (i != words.size() - 1) {
                if (isOneLine){
                    joinedString.append("\n");
                }else {
                    joinedString.append("、");
                }
            }
        }
        return joinedString.toString();
    }

    /**
     * Concatenates every entry with no separator; an empty list yields "".
     */
    private String joinStrings(List<String> words) {
        StringBuilder joinedString = new StringBuilder();

        for (int i = 0; i < words.size(); i++) {
            joinedString.append(words.get(i));
        }
        return joinedString.toString();
    }

    /**
     * Maps each integer from 0 to 10 to its Chinese numeral and separates entries with 、. A value
     * outside that range matches no case and appends nothing but still gets its separator, so
     * [3,12,5] gives "三、、五"; a null entry throws NullPointerException when unboxed.
     */
    private String numberToChinese(List<Integer> words) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < words.size(); i++) {
            int integer = words.get(i);
            switch (integer){
                case 0:
                    sb.append("零");
                    break;
                case 1:
                    sb.append("一");
                    break;
                case 2:
                    sb.append("二");
                    break;
                case 3:
                    sb.append("三");
                    break;
                case 4:
                    sb.append("四");
                    break;
                case 5:
                    sb.append("五");
                    break;
                case 6:
                    sb.append("六");
                    break;
                case 7:
                    sb.append("七");
                    break;
                case 8:
                    sb.append("八");
                    break;
                case 9:
                    sb.append("九");
                    break;
                case 10:
                    sb.append("十");
                    break;
            }
            if (i!=words.size()-1){
                sb.append("、");
            }
        }
        return sb.toString();
    }



}
