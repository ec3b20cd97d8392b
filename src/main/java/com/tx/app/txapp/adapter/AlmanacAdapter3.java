/*
 * Shows one almanac page per day in a ViewPager, from the start date given by CalendarUtils
 * through today, with today as the last page. instantiateItem takes a pooled page or inflates a
 * new one, binds a ButterKnife ViewHolder to it and starts its compass. It then writes the day and
 * weekday and picks a red theme for weekends and festivals, green otherwise. Finally it binds
 * cached day data or asks AlmanacPresenter2 to load it. The presenter answers through the View2
 * setters, each handed the ViewHolder to fill, and many setters store their data object as a view
 * tag that the ViewHolder's click handler reads back to open a dialog. The current two-hour cell
 * index is a static field written while styling hour cells and read when the hour dialog opens, so
 * it is shared by all pages.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.BitmapUtil;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.activity.CompassActivity;
import com.tx.app.txapp.bean.AlmanacBaziData;
import com.tx.app.txapp.bean.AlmanacChongShaData;
import com.tx.app.txapp.bean.AlmanacCurrentShiChenYJ;
import com.tx.app.txapp.bean.AlmanacData;
import com.tx.app.txapp.bean.AlmanacLocalData;
import com.tx.app.txapp.bean.AlmanacPengzuData;
import com.tx.app.txapp.bean.AlmanacWuxingBeanData;
import com.tx.app.txapp.listener.ConfirmListener;
import com.tx.app.txapp.data.AlmanacResourceUtil;
import com.tx.app.txapp.data.CalendarUtils;
import com.tx.app.txapp.data.OrientationSensorHelper;
import com.tx.app.txapp.dialog.AlmanacBaziDialog;
import com.tx.app.txapp.dialog.AlmanacDialog;
import com.tx.app.txapp.dialog.AlmanacPengzuDialog;
import com.tx.app.txapp.dialog.AlmanacShichenDialog;
import com.tx.app.txapp.dialog.AlmanacWuxingDialog;
import com.tx.app.txapp.dialog.AlmanacYJDialog;
import com.tx.app.txapp.presenter.AlmanacAdapterContract;
import com.tx.app.txapp.presenter.AlmanacPresenter2;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View2 so the presenter can push each piece of a day's data back together with the
 * ViewHolder it belongs to, which lets one presenter fill several pages that are loading at the
 * same time.
 */
public class AlmanacAdapter3 extends PagerAdapter implements AlmanacAdapterContract.View2 {
    /**
     * Listener given to every dialog opened from a page; the static ViewHolder reaches it through
     * adapter.callback.
     */
    private ConfirmListener callback;

    /**
     * Page views currently attached, keyed by position: instantiateItem adds an entry and
     * destroyItem removes it. The map is exposed so callers can reach the live page for a
     * position.
     */
    private Map<Integer,View> viewsByPosition=new HashMap<>();
    /**
     * 可回收的View
     */
    private LinkedList<View> recycledViews = null;

    //当前时辰索引
    private static int currentShiChenIndex=-1;

    /**
     * 字体
     */
    private Typeface typeface;

    /**
     * Created and attached in the constructor; it loads day data and reports back through this
     * adapter's View2 methods.
     */
    private AlmanacPresenter2 presenter;

    /**
     * Used for inflation, resource lookups, bitmap decoding and the screen width in the hour row.
     */
    private Context context;
    /**
     * 按位置缓存的黄历数据
     */
    private SparseArray<AlmanacData> dataCache = new SparseArray<>();

    /**
     * Created once from the context and reused for every page inflated in instantiateItem.
     */
    private LayoutInflater inflater;

    private boolean dataLoaded=false;

    /**
     * Whole days from the start calendar to today. getCount adds one, so the last position is
     * today.
     */
    private int todayOffset=0;

    /**
     * Forwarded to the presenter each time a page's data has to be loaded.
     */
    private int selectedPosition;

    private static boolean firstLaunch=true;

    /**
     * The font is loaded from assets once here and applied only to newly inflated pages. A
     * recycled view keeps the typeface it already has.
     */
    public AlmanacAdapter3(Context context,ConfirmListener callback) {
        this.context = context;
        this.callback=callback;
        typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/dut801n.ttf");
        inflater=LayoutInflater.from(context);

        Calendar calendar=CalendarUtils.getStartCalendar();
        Calendar todayCalendar=CalendarUtils.getTodayCalendar();
        long dateDiff=todayCalendar.getTimeInMillis()-calendar.getTimeInMillis();

        // Integer division truncates. For example, a start ten days before today at the same time
        // of day gives 864,000,000 / 86,400,000 = 10, so getCount returns 11. A difference one
        // hour short of ten days would truncate to 9.
        todayOffset=(int)(dateDiff/(24 * 3600 * 1000));

        // destroyItem only adds to this pool while it is empty, so it never holds more than one
        // view.
        recycledViews=new LinkedList<>();

        presenter=new AlmanacPresenter2();
        // Attaching must happen before any instantiateItem call, because both the load and bind
        // paths call back into this adapter.
        presenter.attachView(this);
    }

    /**
     * instantiateItem reads this cache by position, and a hit skips the presenter load. It is
     * returned as the live object, so callers can fill it.
     */
    public SparseArray<AlmanacData> getDataCache() {
        return dataCache;
    }

    /**
     * Only takes effect for pages instantiated after the call, since the value is read when a load
     * is started.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition=position;
    }

    /**
     * Returns the live map, not a copy, so it reflects pages added or removed later.
     */
    public Map<Integer, View> getViewsByPosition() {
        return viewsByPosition;
    }

    /**
     * Builds or reuses the page view, fills in the date and theme, starts data binding, then adds
     * the view to the container and returns it. The returned view is the key object that
     * isViewFromObject compares against.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View contentView;
        ViewHolder viewHolder;
        // With an empty pool a new page is inflated with no parent, because the container.addView
        // below attaches it. The ViewHolder is stored as the view's tag so a recycled view can
        // hand back its holder.
        if(recycledViews.size()==0){
            contentView=inflater.inflate(R.layout.fragment_almanac3_top1, null, false);
            viewHolder=new ViewHolder(context,contentView,this);
            viewHolder.mTvDay.setTypeface(typeface);
            // The compass is started on both branches because destroyItem stops it before pooling
            // a view.
            viewHolder.initCompass();
            contentView.setTag(viewHolder);
        }else{
            // A reused view still shows the previous page's text, images, tags and hour cells
            // until the setters or the cache bind overwrite them.
            contentView=recycledViews.removeFirst();
            viewHolder=(ViewHolder)contentView.getTag();
            viewHolder.initCompass();
        }

        viewsByPosition.put(position,contentView);

        // The position maps to a calendar day through CalendarUtils. The same calendar is also
        // handed to the presenter on a cache miss.
        Calendar calendar=CalendarUtils.getCalendarByPosition(position);

        int year=calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added before the festival lookup, giving January
        // as 1.
        int month=calendar.get(Calendar.MONTH)+1;
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. It is passed unchanged to DateUtil
        // for both the weekday text and the weekend check.
        int week=calendar.get(Calendar.DAY_OF_WEEK);

        viewHolder.mTvDay.setText(String.valueOf(day));

        viewHolder.mTvWeek.setText(DateUtil.getWeekText(week));

        String tag="";

        String theme="";

        //周末或节日使用红色主题
        if (DateUtil.isWeekend(week)) {
            // Weekend days become red without any festival lookup, and the tag stays empty.
            tag = "";
            theme="red";
        }else{
            // On a weekday the theme depends only on the festival text. For example, an empty
            // result gives green and any non-empty name gives red.
            tag = CalendarUtils.getFestival(year, month, day);
            if(!TextUtils.isEmpty(tag)){
                theme="red";
            }else{
                theme="green";
            }
        }

        // The holder keeps the theme for dialogs opened later. applyTheme repaints right away
        // because a recycled view may still carry the other theme's colours.
        viewHolder.setThemeColor(theme);
        this.applyTheme(viewHolder,theme);

        // On a cache hit the data is bound immediately. On a miss the presenter gets the calendar,
        // theme, position and selected position and fills the holder through the setters.
        AlmanacData almanacData = this.dataCache.get(position);
        if (almanacData == null) {
            presenter.loadAlmanacItem(calendar,viewHolder,theme,position,selectedPosition);
        }else{
            presenter.bindAlmanacData(viewHolder,theme,almanacData);
        }
        // The view is added only after the text and theme are set, so it enters the pager already
        // showing its day.
        container.addView(contentView);
        return contentView;
    }

    /**
     * At most one destroyed view is kept. When the pool is empty, the view's compass is stopped
     * and the view is pooled with its bindings intact. Otherwise the holder is released, which
     * also unbinds its views, and the view is dropped.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry first keeps getViewsByPosition limited to attached pages.
        viewsByPosition.remove(position);
        View contentView = (View) object;
        container.removeView(contentView);
        if(recycledViews.size()==0) {
            if(contentView.getTag() instanceof ViewHolder){
                ((ViewHolder)contentView.getTag()).stopCompass();
            }
            recycledViews.add(contentView);
        }else{
            if(contentView.getTag() instanceof ViewHolder){
                ((ViewHolder)contentView.getTag()).release();
            }
        }
    }

    /**
     * Positions run from 0 to todayOffset inclusive. For example, an offset of 0 gives a single
     * page for today.
     */
    @Override
    public int getCount() {
        return todayOffset+1;
    }

    /**
     * instantiateItem returns the page view itself, so identity is enough to match a view to its
     * item.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 重新应用主题
     */
    private void applyTheme(ViewHolder vh, String theme) {
        // Picks the theme colour and theme icons, then applies the same colour to all title and
        // date texts. The zodiac images are redrawn from the resource ids that setChongSha stored
        // as tags, which it chose using the theme active at that time.
        int mainColor=0;
        if ("red".equals(theme)) {
            mainColor=Color.parseColor("#cb332b");

            // The tag is null until setChongSha has run on this view, for example on a newly
            // inflated page, and in that case the image is left as it is.
            Integer shengxiao1ResId=(Integer)vh.ivChongshaShengxiao1.getTag();
            if(shengxiao1ResId !=null){
                vh.ivChongshaShengxiao1.setImageResource(shengxiao1ResId);
            }

            Integer shengxiao2ResId=(Integer)vh.ivChongshaShengxiao2.getTag();
            if(shengxiao2ResId!=null){
                // The second image goes through BitmapUtil.transform, just as setChongSha does, so
                // a repaint matches the first draw.
                Bitmap shengxiao2Bitmap=BitmapUtil.transform(BitmapFactory.decodeResource(context.getResources(),shengxiao2ResId));
                vh.ivChongshaShengxiao2.setImageBitmap(shengxiao2Bitmap);
            }

            // Red yi and ji icons and red circle backgrounds for the four direction titles go with
            // the red theme.
            vh.ivYi.setImageResource(R.mipmap.icon_yi_red);
            vh.ivJi.setImageResource(R.mipmap.icon_ji_red);

            vh.tvCaiTitle.setBackgroundResource(R.drawable.shape_almanac_circle_red);
            vh.tvFuTitle.setBackgroundResource(R.drawable.shape_almanac_circle_red);
            vh.tvXiTitle.setBackgroundResource(R.drawable.shape_almanac_circle_red);
            vh.tvShengTitle.setBackgroundResource(R.drawable.shape_almanac_circle_red);

        }else{
            // Every theme other than "red" falls into this green branch, including an empty
            // string.
            mainColor=Color.parseColor("#148a40");

            //换主题，所有图片重新设置
            Integer shengxiao1ResId=(Integer)vh.ivChongshaShengxiao1.getTag();
            if(shengxiao1ResId !=null){
                vh.ivChongshaShengxiao1.setImageResource(shengxiao1ResId);
            }

            Integer shengxiao2ResId=(Integer)vh.ivChongshaShengxiao2.getTag();
            if(shengxiao2ResId!=null){
                Bitmap shengxiao2Bitmap=BitmapUtil.transform(BitmapFactory.decodeResource(context.getResources(),shengxiao2ResId));
                vh.ivChongshaShengxiao2.setImageBitmap(shengxiao2Bitmap);
            }

            // Green icons and circle backgrounds mirror the red branch one for one.
            vh.ivYi.setImageResource(R.mipmap.icon_yi_green);
            vh.ivJi.setImageResource(R.mipmap.icon_ji_green);

            vh.tvCaiTitle.setBackgroundResource(R.drawable.shape_almanac_circle_green);
            vh.tvFuTitle.setBackgroundResource(R.drawable.shape_almanac_circle_green);
            vh.tvXiTitle.setBackgroundResource(R.drawable.shape_almanac_circle_green);
            vh.tvShengTitle.setBackgroundResource(R.drawable.shape_almanac_circle_green);
        }

        // The colour chosen above is applied to every title and to the day, lunar and weekday
        // texts, whichever branch ran.
        vh.tvBaziTitle.setTextColor(mainColor);
        vh.mTvWuxingTg.setTextColor(mainColor);
        vh.mTvWuxingDz.setTextColor(mainColor);
        vh.mTvWuxing.setTextColor(mainColor);

        vh.mTvXingsu.setTextColor(mainColor);
        vh.mTvJianchu.setTextColor(mainColor);

        vh.tvCaiTitle.setTextColor(mainColor);
        vh.tvXiTitle.setTextColor(mainColor);
        vh.tvFuTitle.setTextColor(mainColor);
        vh.tvShengTitle.setTextColor(mainColor);

        vh.mTvZhiriTitle.setTextColor(mainColor);
        vh.tvChongshaTitle.setTextColor(mainColor);

        vh.tvWuxingTitle.setTextColor(mainColor);
        vh.tvPengzuTitle.setTextColor(mainColor);

        vh.tvXiongTitle.setTextColor(mainColor);
        vh.tvJishenTitle.setTextColor(mainColor);
        vh.tvLuckyTitle.setTextColor(mainColor);
        vh.tvTaishenTitle.setTextColor(mainColor);

        vh.mTvDay.setTextColor(mainColor);
        vh.mTvNongli.setTextColor(mainColor);
        vh.mTvWeek.setTextColor(mainColor);
    }

    @Override
    public void setDetailText(String detailText,ViewHolder viewHolder) {

    }

    @Override
    public void setSimpleText(String simpleText,ViewHolder viewHolder) {
        // The simple text becomes the lunar line under the day number.
        viewHolder.mTvNongli.setText(simpleText);
    }

    /**
     * The bazi object is kept on the layout's tag so a click on that layout can open the bazi
     * dialog with it. The four pillars are shown directly.
     */
    @Override
    public void setBazi(AlmanacBaziData bazi,ViewHolder viewHolder) {
        viewHolder.mLayoutBazi.setTag(bazi);
        viewHolder.tvBzNianzhu.setText(bazi.getYearGanZhi());
        viewHolder.tvBzYuezhu.setText(bazi.getMonthGanZhi());
        viewHolder.tvBzRizhu.setText(bazi.getDayGanZhi());
        viewHolder.tvBzShizhu.setText(bazi.getHourGanzhi());
    }

    @Override
    public void setZhishen(AlmanacLocalData.DataBean.ZhishenBean zhishen,ViewHolder viewHolder) {
        // The zhishen bean is stored as a tag so the click handler can show its name and
        // explanation.
        viewHolder.mTvZhiri.setText(zhishen.getName());
        viewHolder.mLayoutZhishen.setTag(zhishen);
    }

    /**
     * Resource names are built from a theme prefix and the data's indexes. For example, a red
     * theme and index 3 give "almanac_animal_red_3", which AlmanacResourceUtil turns into a
     * resource id.
     */
    @Override
    public void setChongSha(AlmanacChongShaData chongSha,ViewHolder viewHolder,String theme) {
        String xiangchongResName;
        String shengxiaoResName;
        if("red".equals(theme)) {
            xiangchongResName = "almanac_animal_red_" + chongSha.getXiangchongIndex();
            shengxiaoResName = "almanac_animal_red_" + chongSha.getSxIndex();
        }else{
            xiangchongResName = "almanac_animal_green_" + chongSha.getXiangchongIndex();
            shengxiaoResName = "almanac_animal_green_" + chongSha.getSxIndex();
        }

        int xiangchongResId = AlmanacResourceUtil.getResourceId(context, xiangchongResName);
        int shengxiaoResId = AlmanacResourceUtil.getResourceId(context, shengxiaoResName);

        // The xiangchong image is decoded and passed through BitmapUtil.transform, while the
        // shengxiao image is set straight from its id.
        Bitmap bitmapWhite=BitmapFactory.decodeResource(context.getResources(), xiangchongResId);
        Bitmap bitmapRed=BitmapUtil.transform(bitmapWhite);

        // Both ids are stored as tags so applyTheme can redraw these images later without the
        // chongsha data.
        viewHolder.ivChongshaShengxiao1.setTag(shengxiaoResId);
        viewHolder.ivChongshaShengxiao2.setTag(xiangchongResId);

        viewHolder.ivChongshaShengxiao1.setImageResource(shengxiaoResId);
        viewHolder.ivChongshaShengxiao2.setImageBitmap(bitmapRed);

        // The shengxiao name is inserted in front of the fixed title text by the %1$s placeholder.
        viewHolder.tvChongshaTitle.setText(String.format("%1$s日冲煞",chongSha.getShengxiao()));
        viewHolder.mTvChongSha.setText(chongSha.getName());

        viewHolder.mLayoutChongsha.setTag(chongSha);
    }

    @Override
    public void setWuxing(AlmanacWuxingBeanData wuxingData,ViewHolder viewHolder) {
        // The first two characters of the nayin are dropped. For example, a five-character value
        // shows its last three characters, and a value shorter than two characters throws.
        viewHolder.mTvWuxing.setText(wuxingData.getNayin().substring(2, wuxingData.getNayin().length()));
        viewHolder.mTvWuxingTg.setText(wuxingData.getWuxingTG());
        viewHolder.mTvWuxingDz.setText(wuxingData.getWuxingDZ());
    }

    @Override
    public void setPengzu(AlmanacPengzuData pengzuData,ViewHolder viewHolder) {
        // The pengzu data is kept as the layout's tag for the pengzu dialog.
        viewHolder.mTvPengzu.setText(pengzuData.getTvText());
        viewHolder.mLayoutPengzu.setTag(pengzuData);
    }

    @Override
    public void setTextPair(String xingsu, String explain,ViewHolder viewHolder) {
        // Only the first character of the first argument is shown in the jianchu view, and an
        // empty string would throw.
        viewHolder.mTvJianchu.setText(xingsu.substring(0, 1));
    }

    @Override
    public void setDetailPair(String taishen, String explain,ViewHolder viewHolder) {
        // The name and explanation are packed into a JSONObject on the taishen layout's tag, under
        // the keys the click handler reads back.
        viewHolder.mTvTaiShen.setText(taishen);
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("name",taishen);
            jsonObject.put("explain",explain);

            viewHolder.mLayoutTaishen.setTag(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTextTriple(String xingsu, String explain,String lucky,ViewHolder viewHolder) {
        // Only the first character of the first argument is shown in the xingsu view.
        viewHolder.mTvXingsu.setText(xingsu.substring(0, 1));
    }

    /**
     * Builds the tag for the lucky-zodiac layout: a "shengxiao" object is always added, and a
     * "sanhe" object is added only when the text has at least three characters.
     */
    @Override
    public void setDetailTriple(String luckyText, String name, String explain,ViewHolder viewHolder) {
        JSONObject shengxiaoObject=new JSONObject();

        JSONObject jsonObject=new JSONObject();
        if(luckyText.length()>=3) {
            // For a text such as "ABCD" the view shows "CD" on one line and "A B" on the next, so
            // the first two characters are read as the two sanhe zodiac signs.
            viewHolder.mTvLucky.setText(luckyText.substring(2, luckyText.length()) + "\n" + luckyText.substring(0, 1) + " " +   luckyText.substring(1, 2));

            String sx1 = luckyText.substring(0, 1);
            String sx2 = luckyText.substring(1, 2);
            //三合生肖(关系) A  B
            JSONObject sanheObject = new JSONObject();
            try {
                sanheObject.put("sanhe_sx1", sx1);
                sanheObject.put("sanhe_sx2", sx2);
                //找出A、B对应的地支
                for (int t1 = 0; t1 < CalendarUtils.SHENGXIAO.length; t1++) {
                    if (sx1.equals(CalendarUtils.SHENGXIAO[t1])) {
                        sanheObject.put("sanhe_sx1_dz", CalendarUtils.DIZHI[t1]);
                        break;
                    }
                }

                for (int t2 = 0; t2 < CalendarUtils.SHENGXIAO.length; t2++) {
                    if (sx2.equals(CalendarUtils.SHENGXIAO[t2])) {
                        sanheObject.put("sanhe_sx2_dz", CalendarUtils.DIZHI[t2]);
                        break;
                    }
                }
                jsonObject.put("sanhe", sanheObject);
            } catch (JSONException j) {
                j.printStackTrace();
            }
        }else{
            // Texts shorter than three characters are shown as they are and carry no "sanhe" key.
            // A later click still opens the dialog, just without the sanhe part.
            viewHolder.mTvLucky.setText(luckyText);
        }

        try {
            shengxiaoObject.put("name",name);
            shengxiaoObject.put("dizhi",explain);
            jsonObject.put("shengxiao",shengxiaoObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag is set even if a put failed, so the click handler always finds an object once
        // this method has run.
        viewHolder.mLayoutLuckyShengxiao.setTag(jsonObject);
    }

    @Override
    public void setYiList(String[] yiList, String yi,JSONArray yiJsonArr,ViewHolder viewHolder) {
        // The first two entries are joined with a space, and any further entries are not shown. An
        // empty array leaves the old text in place, which on a recycled view is the previous
        // page's text.
        if(yiList.length>=2){
            viewHolder.mTvJiShen.setText(yiList[0]+" "+yiList[1]);
        }else if(yiList.length>0){
            viewHolder.mTvJiShen.setText(yiList[0]);
        }
    }

    @Override
    public void setJiList(String[] jiList, String yi,JSONArray jiJsonArr,ViewHolder viewHolder) {
        // Same rule as setYiList, writing to the mTvXiong view.
        if(jiList.length>=2){
            viewHolder.mTvXiong.setText(jiList[0]+" "+jiList[1]);
        }else if(jiList.length>0){
            viewHolder.mTvXiong.setText(jiList[0]);
        }

    }

    @Override
    public void setXiongList(String[] xiongList, String xiong,JSONArray xiongJsonArr,ViewHolder viewHolder) {
        // Same rule as setYiList, writing to the mTvYi view.
        if(xiongList.length>=2){
            viewHolder.mTvYi.setText(xiongList[0]+" "+xiongList[1]);
        }else if(xiongList.length>0){
            viewHolder.mTvYi.setText(xiongList[0]);
        }
    }

    @Override
    public void setTabooList(String[] jiList, String ji, JSONArray jiJsonArr, ViewHolder viewHolder) {
        //列表为空的时候显示缺省值
        viewHolder.mTvJi.setText(ji);

        // The default text set just above is replaced whenever the list has at least one entry.
        if (jiList.length >= 2) {
            viewHolder.mTvJi.setText(jiList[0] + " " + jiList[1]);
        } else if (jiList.length > 0) {
            viewHolder.mTvJi.setText(jiList[0]);
        }
    }

    @Override
    public void setShenFangwei(AlmanacLocalData.DataBean.ShenFangweiBean shenFangwei,ViewHolder viewHolder) {
        // The three direction names are written straight from the bean with no further formatting.
        viewHolder.mTvCai.setText(shenFangwei.getCaishen());
        viewHolder.mTvFu.setText(shenFangwei.getFushen());
        viewHolder.mTvXi.setText(shenFangwei.getXishen());
    }

    @Override
    public void setCaption(String shengxiao,ViewHolder viewHolder) {
        // The caption text goes into the mTvSheng view unchanged.
        viewHolder.mTvSheng.setText(shengxiao);
    }

    @Override
    public void setDayNumber(int dayKey,ViewHolder viewHolder) {

    }

    @Override
    public void setShiChenYiJi(List<String> names, List<String> ganzhis, List<String> rangeTimes,AlmanacCurrentShiChenYJ shiChenYJ,String date,ViewHolder viewHolder,String theme) {
        // The hour data is stored on the holder so the hour dialog can use it. The cells are
        // reused when there are exactly twelve, and otherwise rebuilt.
        viewHolder.setShiChenData(shiChenYJ);
        //已创建过12个时辰的view则只更新内容
        if(viewHolder.mLayoutShichen.getChildCount()==12){
            // names, ganzhis and rangeTimes are read in parallel by index, so the other two lists
            // must be at least as long as names.
            for(int i=0;i<names.size();i++) {
                String name = names.get(i);
                String ganzhi = ganzhis.get(i);
                String rangeTime = rangeTimes.get(i);
                LinearLayout linearLayout = (LinearLayout) viewHolder.mLayoutShichen.getChildAt(i);
                // Only cells with exactly two children, the shape built below, are restyled. Any
                // other child is skipped.
                if(linearLayout.getChildCount()==2){
                    styleShichenCell(date, theme, i, name, ganzhi, rangeTime, (TextView)linearLayout.getChildAt(0),(TextView)linearLayout.getChildAt(1));
                }
            }
        }else{
            // Any partial set of cells is cleared first, so the row ends up with one cell per
            // name.
            viewHolder.mLayoutShichen.removeAllViews();

            // Twelve equal cells share the screen width minus 80dp on each side. For example, a
            // 1080px screen at 3x density gives (1080 − 480) / 12 = 50px per cell.
            int width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 80) * 2) / 12;

            for (int i = 0; i < names.size(); i++) {
                String name = names.get(i);
                String ganzhi = ganzhis.get(i);
                String rangeTime = rangeTimes.get(i);

                LinearLayout linearLayout = new LinearLayout(context);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                // The top text shows the two ganzhi characters stacked, and the second text shows
                // the hour name. Both start in the common colour until styleShichenCell decides
                // which cell is current.
                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.c_common));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                linearLayout.addView(textView);

                TextView textView_1 = new TextView(context);
                LinearLayout.LayoutParams params_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 3dp top margin separates the name from the ganzhi text above it.
                params_1.setMargins(0, ScreenUtil.dp2px(context, 3), 0, 0);
                textView_1.setLayoutParams(params_1);
                textView_1.setTextColor(context.getResources().getColor(R.color.c_common));
                textView_1.setGravity(Gravity.CENTER_HORIZONTAL);
                textView_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                linearLayout.addView(textView_1);

                styleShichenCell(date, theme, i, name, ganzhi, rangeTime, textView, textView_1);

                viewHolder.mLayoutShichen.addView(linearLayout);
            }
        }

    }

    /**
     * Fills one hour cell and uses the theme colour for the cell whose time range contains now,
     * comparing in whole seconds.
     */
    private void styleShichenCell(String date, String theme, int i, String name, String ganzhi, String rangeTime, TextView textView, TextView textView_1) {

        //当前时辰的文字使用主题色
        long nowTime=System.currentTimeMillis()/1000;

        textView.setText(ganzhi.substring(0, 1) + "\n" + ganzhi.substring(1, 2));
        textView_1.setText(name);

        // The range is split on "-" and each half is taken as HH:mm. For example, "01:00-02:59"
        // becomes date plus " 01:00:00" through date plus " 02:59:59", both parsed with DateUtil.
        String[] rangeArr = rangeTime.split("-");

        String start = date + " " + rangeArr[0] + ":" + "00";
        String end = date + " " + rangeArr[1] + ":" + "59";
        long startTime = DateUtil.toMillis(start, "yyyy-MM-dd HH:mm:ss") / 1000;
        long endTime = DateUtil.toMillis(end, "yyyy-MM-dd HH:mm:ss") / 1000;

        // Both ends are inclusive. A match writes the static index shared by all pages, so the
        // last page styled decides what the hour dialog highlights. If no cell matches, the
        // previous value stays, starting from -1.
        if(nowTime>=startTime && nowTime<=endTime){
            currentShiChenIndex = i;
            int textColor=0;
            if("red".equals(theme)){
                textColor=Color.parseColor("#cb332b");
            }else{
                textColor=Color.parseColor("#148a40");
            }

            textView.setTextColor(textColor);
            textView_1.setTextColor(textColor);
        }else{
            int textColor=context.getResources().getColor(R.color.c_common);
            textView.setTextColor(textColor);
            textView_1.setTextColor(textColor);
        }
    }

    /**
     * The same AlmanacData object is tagged on five layouts, so the wuxing click and every yi and
     * ji dialog read it from the clicked view. The holder also keeps it for the compass click.
     */
    @Override
    public void setAlmanacData(AlmanacData almanacData,ViewHolder viewHolder) {
        LogUtils.trace();
        viewHolder.setAlmanacData(almanacData);

        View mLayoutWuxing = viewHolder.mLayoutWuxing;
        View mLayoutXiongshen = viewHolder.mLayoutXiongshen;
        View mLayoutJishen = viewHolder.mLayoutJishen;

        View mLayoutJi = viewHolder.mLayoutJi;
        View mLayoutYi = viewHolder.mLayoutYi;

        mLayoutWuxing.setTag(almanacData);
        mLayoutXiongshen.setTag(almanacData);
        mLayoutJishen.setTag(almanacData);

        mLayoutJi.setTag(almanacData);
        mLayoutYi.setTag(almanacData);
    }

    @Override
    public void onDataChanged(String tag,String tip) {

    }

    /**
     * Holds a page's bound views and the data its click handler needs. It stays attached to the
     * page view as its tag for as long as the view is pooled or shown. The context is held weakly
     * so the holder does not keep it alive.
     */
    public static class ViewHolder {

        private WeakReference<Context> contextRef = null;
        @BindView(R.id.iv_chongsha_shengxiao)
        ImageView ivChongshaShengxiao1;

        @BindView(R.id.iv_chongsha_shengxiao2)
        ImageView ivChongshaShengxiao2;

        @BindView(R.id.iv_ji_icon)
        ImageView ivJi;

        @BindView(R.id.iv_yi_icon)
        ImageView ivYi;

        /**
         * 农历
         */
        @BindView(R.id.tv_nongli)
        TextView mTvNongli;

        @BindView(R.id.tv_almanac_day)
        TextView mTvDay;
        /**
         * 星期
         */
        @BindView(R.id.tv_week)
        TextView mTvWeek;
        /**
         * 值神
         */
        @BindView(R.id.tv_zhiri)
        TextView mTvZhiri;
        @BindView(R.id.tv_zhiri_title)
        TextView mTvZhiriTitle;
        @BindView(R.id.tv_chongsha)
        TextView mTvChongSha;
        @BindView(R.id.tv_chongsha_title)
        TextView tvChongshaTitle;
        @BindView(R.id.layout_zhishen)
        View mLayoutZhishen;
        @BindView(R.id.layout_chongsha)
        View mLayoutChongsha;
        @BindView(R.id.layout_wuxing)
        View mLayoutWuxing;
        @BindView(R.id.layout_pengzu)
        View mLayoutPengzu;


        @BindView(R.id.tv_wuxing_title)
        TextView tvWuxingTitle;
        @BindView(R.id.tv_pengzu_title)
        TextView tvPengzuTitle;

        @BindView(R.id.tv_wuxing)
        TextView mTvWuxing;
        @BindView(R.id.tv_wuxing_tg)
        TextView mTvWuxingTg;
        @BindView(R.id.tv_wuxing_dz)
        TextView mTvWuxingDz;
        @BindView(R.id.tv_pengzu)
        TextView mTvPengzu;

        /**
         * 建除
         */
        @BindView(R.id.tv_jianchu)
        TextView mTvJianchu;
        @BindView(R.id.tv_xingsu)
        TextView mTvXingsu;

        @BindView(R.id.layout_taishen)
        View mLayoutTaishen;
        /**
         * 胎神
         */
        @BindView(R.id.tv_taishen)
        TextView mTvTaiShen;
        @BindView(R.id.tv_taishen_title)
        TextView tvTaishenTitle;

        /**
         * 幸运生肖
         */
        @BindView(R.id.tv_lucky)
        TextView mTvLucky;
        @BindView(R.id.tv_lucky_title)
        TextView tvLuckyTitle;
        @BindView(R.id.layout_lucky_shengxiao)
        View mLayoutLuckyShengxiao;
        /**
         * 十二时辰
         */

        @BindView(R.id.layout_shichen)
        LinearLayout mLayoutShichen;

        /**
         * 凶神宜忌
         */
        @BindView(R.id.layout_xiongshenyiji)
        View mLayoutXiongshen;
        @BindView(R.id.tv_xiong)
        TextView mTvXiong;
        @BindView(R.id.tv_xiong_title)
        TextView tvXiongTitle;


        /**
         * 吉神宜趋
         */
        @BindView(R.id.layout_jishen)
        View mLayoutJishen;

        @BindView(R.id.tv_jishen)
        TextView mTvJiShen;

        @BindView(R.id.tv_jishen_title)
        TextView tvJishenTitle;

        @BindView(R.id.tv_sheng_title)
        TextView tvShengTitle;
        @BindView(R.id.tv_sheng)
        TextView mTvSheng;

        @BindView(R.id.layout_yi)
        View mLayoutYi;
        /**
         * 宜
         */
        @BindView(R.id.tv_yi)
        TextView mTvYi;

        @BindView(R.id.layout_ji)
        View mLayoutJi;
        /**
         * 忌
         */
        @BindView(R.id.tv_ji)
        TextView mTvJi;

        @BindView(R.id.tv_cai_title)
        TextView tvCaiTitle;

        @BindView(R.id.tv_xi_title)
        TextView tvXiTitle;

        @BindView(R.id.tv_fu_title)
        TextView tvFuTitle;

        @BindView(R.id.layout_bazi)
        View mLayoutBazi;
        @BindView(R.id.tv_bazi_title)
        TextView tvBaziTitle;
        @BindView(R.id.tv_bazi_nianzhu)
        TextView tvBzNianzhu;
        @BindView(R.id.tv_bazi_yuezhu)
        TextView tvBzYuezhu;
        @BindView(R.id.tv_bazi_rizhu)
        TextView tvBzRizhu;
        @BindView(R.id.tv_bazi_shizhu)
        TextView tvBzShizhu;


        /**
         * 财神
         */
        @BindView(R.id.tv_caishen)
        TextView mTvCai;

        /**
         * 福神
         */
        @BindView(R.id.tv_fu)
        TextView mTvFu;

        /**
         * 喜
         */
        @BindView(R.id.tv_xi)
        TextView mTvXi;

        /**
         * 罗盘
         */
        @BindView(R.id.iv_compass)
        ImageView mIvCompass;
        /**
         * A new helper is created on every initCompass. destroyItem stops it before a view is
         * pooled, so a recycled page starts a fresh one.
         */
        private  OrientationSensorHelper compassHelper;

        /**
         * Set for each page in instantiateItem and passed to every dialog this holder opens. It
         * starts as green.
         */
        private String themeColor="green";

        /**
         * Returned by ButterKnife.bind. Unbinding it sets the bound view fields back to null.
         */
        private Unbinder unbinder;

        /**
         * Set by setShiChenYiJi. While it is null, clicks on the hour rows do nothing.
         */
        private AlmanacCurrentShiChenYJ shiChenData;

        /**
         * Set by setAlmanacData. The compass click needs it to be non-null.
         */
        private AlmanacData almanacData;

        /**
         * Kept only to reach the adapter's callback when opening dialogs.
         */
        private AlmanacAdapter3 adapter;

        /**
         * Binding happens here, so every view field is filled once the constructor returns.
         */
        public ViewHolder(Context context, View view,AlmanacAdapter3 adapter) {
            contextRef = new WeakReference<>(context);
            this.adapter=adapter;
            unbinder=ButterKnife.bind(this,view);
        }

        public void setShiChenData(AlmanacCurrentShiChenYJ shiChenYJ){
            this.shiChenData=shiChenYJ;
        }

        public void setAlmanacData(AlmanacData almanacData){
            this.almanacData=almanacData;
        }

        public void setThemeColor(String themeColor){
            this.themeColor=themeColor;
        }

        /**
         * The helper drives mIvCompass and starts listening right away. instantiateItem calls this
         * for both new and recycled pages.
         */
        public void initCompass(){
            compassHelper = new OrientationSensorHelper(contextRef.get(),mIvCompass,0);
            compassHelper.startListening();
        }

        /**
         * After release the bound fields are null, which is why destroyItem never pools a released
         * view.
         */
        public void release() {
            stopCompass();
            unbindViews();
        }

        /**
         * Safe to call before initCompass, because the null check skips a helper that was never
         * created.
         */
        public void stopCompass(){
            if(compassHelper!=null) {
                compassHelper.stopListening();
            }
        }

        private void unbindViews() {
            if(unbinder!=null){
                unbinder.unbind();
            }
        }

        /**
         * Each case reads the data the setters left on the clicked view's tag or in this holder. A
         * null value means the data has not been bound yet, and the click does nothing.
         */
        @OnClick({R.id.iv_compass_luopan,R.id.layout_taishen,R.id.layout_zhishen, R.id.layout_bazi, R.id.layout_wuxing, R.id.layout_pengzu, R.id.layout_chongsha, R.id.layout_lucky_shengxiao, R.id.layout_jishen, R.id.layout_xiongshenyiji, R.id.layout_shichen, R.id.layout_shichen_yiji, R.id.layout_yi, R.id.layout_ji})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_compass_luopan:
                    if (almanacData != null) {
                        // Opens the compass screen with the day's direction bean as the
                        // "shenFangwei" extra.
                        Intent intent = new Intent(contextRef.get(), CompassActivity.class);
                        intent.putExtra("shenFangwei", almanacData.getShenFangweiBean());
                        contextRef.get().startActivity(intent);
                    }
                    break;
                case R.id.layout_taishen:
                    try {
                        // The tag is the JSONObject built in setDetailPair. A missing key would
                        // throw and be logged.
                        JSONObject jsonObject= (JSONObject) view.getTag();
                        if(jsonObject!=null){
                            String name=jsonObject.getString("name");
                            String explain=jsonObject.getString("explain");
                            openDetailDialog("今日胎神",name,explain);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.layout_zhishen:
                    AlmanacLocalData.DataBean.ZhishenBean zhishen = (AlmanacLocalData.DataBean.ZhishenBean) view.getTag();
                    if (zhishen != null) {
                        openDetailDialog("今日值神", zhishen.getName(), zhishen.getExplain());
                    }
                    break;
                case R.id.layout_chongsha:
                    AlmanacChongShaData chongSha = (AlmanacChongShaData) view.getTag();
                    if (chongSha != null) {
                        // The format string receives the xiangchong value followed by the shafang
                        // value twice.
                        String detailText = contextRef.get().getString(R.string.s_chongsha1, chongSha.getXiangchong(), chongSha.getShafang(), chongSha.getShafang());
                        openDetailDialog("今日冲煞", chongSha.getName(), detailText);
                    }
                    break;

                case R.id.layout_bazi:
                    AlmanacBaziData baziData = (AlmanacBaziData) view.getTag();
                    if (baziData != null) {

                        // The dialog is given the page theme, the adapter listener and a fixed
                        // header before it is shown.
                        AlmanacBaziDialog dialog = new AlmanacBaziDialog(contextRef.get());
                        dialog.setTheme(themeColor);
                        dialog.setListener(adapter.callback);
                        dialog.setData(baziData, "今日八字");
                        dialog.show();
                    }
                    break;
                case R.id.layout_wuxing:
                    AlmanacData wuxingData = (AlmanacData) view.getTag();
                    if (wuxingData != null) {
                        AlmanacWuxingDialog dialog = new AlmanacWuxingDialog(contextRef.get());
                        dialog.setListener(adapter.callback);
                        dialog.setTheme(themeColor);
                        dialog.setData(wuxingData);
                        dialog.show();
                    }
                    break;
                case R.id.layout_pengzu:
                    AlmanacPengzuData pengzuData = (AlmanacPengzuData) view.getTag();
                    if (pengzuData != null) {
                        AlmanacPengzuDialog dialog = new AlmanacPengzuDialog(contextRef.get());
                        dialog.setListener(adapter.callback);
                        dialog.setTheme(themeColor);
                        dialog.setData(pengzuData, "彭祖百忌");
                        dialog.show();
                    }
                    break;

                case R.id.layout_lucky_shengxiao:
                    try {
                        // The whole tag is passed on so openDialog can read the optional "sanhe"
                        // object from it as well.
                        JSONObject jsonObject=(JSONObject)view.getTag();

                        if(jsonObject!=null) {
                            JSONObject shengxiaoObject=jsonObject.getJSONObject("shengxiao");
                            String name=shengxiaoObject.getString("name");
                            String dizhi=shengxiaoObject.getString("dizhi");

                            String detailText=contextRef.get().getString(R.string.s_shengxiao,name,dizhi);
                            openDialog("幸运生肖","六合生肖："+ name,detailText,true,jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.layout_jishen:
                    openYiJiDialog("jishen","吉神宜趋",view);
                    break;

                case R.id.layout_xiongshenyiji:
                    openYiJiDialog("xiongshen","凶神宜忌",view);
                    break;

                // Both hour layouts open the same dialog. The highlighted index comes from the
                // static field, which any page's styling may have written.
                case R.id.layout_shichen:
                case R.id.layout_shichen_yiji:
                    if (shiChenData != null) {
                        AlmanacShichenDialog dialog = new AlmanacShichenDialog(contextRef.get());
                        dialog.setListener(adapter.callback);
                        dialog.setTheme(themeColor);
                        dialog.setData(shiChenData,currentShiChenIndex);

                        dialog.show();
                    }
                    break;
                case R.id.layout_yi:
                    openYiJiDialog("yi","今日宜",view);
                    break;
                case R.id.layout_ji:
                    openYiJiDialog("ji","今日忌",view);
                    break;
                default:
                    break;
            }
        }

        /**
         * The type string selects which array from the tagged data fills the dialog. An unknown
         * type or a null array is replaced by an empty JSONArray, so the dialog always gets a
         * list.
         */
        private void openYiJiDialog(String type,String yiTips, View view) {
            AlmanacData almanacData = (AlmanacData) view.getTag();
            if (almanacData != null) {
                AlmanacYJDialog dialog = new AlmanacYJDialog(contextRef.get());
                dialog.setTheme(themeColor);
                dialog.setListener(adapter.callback);
                JSONArray jsonArray = null;

                if ("yi".equals(type)) {
                    jsonArray = almanacData.getYiJsonArr();
                } else if ("ji".equals(type)) {
                    jsonArray = almanacData.getJiJsonArr();
                } else if ("jishen".equals(type)) {
                    jsonArray = almanacData.getJiShenJsonArr();
                } else if ("xiongshen".equals(type)) {
                    jsonArray = almanacData.getXiongShenJsonArr();
                }

                dialog.loadYiList(jsonArray == null ? new JSONArray() : jsonArray, yiTips);
                dialog.show();
            }
        }

        /**
         * Plain detail dialogs have no sanhe block, so the JSON argument is null and never read.
         */
        private void openDetailDialog(String headerTitle, String title, String detailText) {
            openDialog(headerTitle,title,detailText,false,null);
        }

        /**
         *
         * @param hasSanhe
         * 有三合生肖
         */
        private void openDialog(String headerTitle, String title, String detailText,boolean hasSanhe,JSONObject sanheJsonObj) {
            // If reading any sanhe key fails, the error is logged and only the sanhe line is
            // skipped. The header, title and subtitle are still set and the dialog is shown.
            AlmanacDialog dialog = new AlmanacDialog(contextRef.get());
            dialog.setTheme(themeColor);
            if(hasSanhe){
                JSONObject sanheJsonObject;
                try {
                    sanheJsonObject = sanheJsonObj.getJSONObject("sanhe");
                    String sanhe_sx1=sanheJsonObject.getString("sanhe_sx1");
                    String sanhe_sx2=sanheJsonObject.getString("sanhe_sx2");
                    String sanhe_sx1_dz=sanheJsonObject.getString("sanhe_sx1_dz");
                    String sanhe_sx2_dz=sanheJsonObject.getString("sanhe_sx2_dz");

                    dialog.setSanhe(String.format("三合生肖:%1$s、%2$s",sanhe_sx1,sanhe_sx2),contextRef.get().getString(R.string.s_sanhe_explain,sanhe_sx1,sanhe_sx1_dz,sanhe_sx2,sanhe_sx2_dz));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            dialog.setListener(adapter.callback);
            dialog.setHeaderTitle(headerTitle);
            dialog.setTitle(title);
            dialog.setSubtitle(detailText);
            dialog.show();
        }

    }

    /**
     * The null check guards the call, although the constructor always assigns the presenter.
     */
    private void refreshPresenter() {
        if(presenter!=null){
            presenter.refresh();
        }
    }

    /**
     * The public entry point that only forwards to the presenter's refresh.
     */
    public void refresh() {
        refreshPresenter();
    }
}
