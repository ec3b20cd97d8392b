/*
 * Defines the contract for filling almanac list rows. The presenter loads or binds almanac data
 * for a day and pushes each piece into the view through setters. Every View2 setter takes the
 * AlmanacAdapter3.ViewHolder it writes to, so the presenter picks the target row on each call
 * instead of the view tracking a single row.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.adapter.AlmanacAdapter3;
import com.tx.app.txapp.bean.AlmanacBaziData;
import com.tx.app.txapp.bean.AlmanacChongShaData;
import com.tx.app.txapp.bean.AlmanacCurrentShiChenYJ;
import com.tx.app.txapp.bean.AlmanacData;
import com.tx.app.txapp.bean.AlmanacLocalData;
import com.tx.app.txapp.bean.AlmanacPengzuData;
import com.tx.app.txapp.bean.AlmanacWuxingBeanData;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public interface AlmanacAdapterContract {
    interface View2 extends BaseContract.View
    {


        void setDayNumber(int dayOfMonth, AlmanacAdapter3.ViewHolder holder);

        void setBazi(AlmanacBaziData baziData, AlmanacAdapter3.ViewHolder holder);

        /**
         * Unlike the other content setters, this one also takes a title string alongside the
         * chong-sha data and the holder.
         */
        void setChongSha(AlmanacChongShaData chongSha, AlmanacAdapter3.ViewHolder holder, String title);

        void setAlmanacData(AlmanacData data, AlmanacAdapter3.ViewHolder holder);

        void setShenFangwei(AlmanacLocalData.DataBean.ShenFangweiBean shenFangweiBean, AlmanacAdapter3.ViewHolder holder);

        void setZhishen(AlmanacLocalData.DataBean.ZhishenBean zhishen, AlmanacAdapter3.ViewHolder holder);

        void setPengzu(AlmanacPengzuData pengzuData, AlmanacAdapter3.ViewHolder holder);

        void setWuxing(AlmanacWuxingBeanData wuxingBeanData, AlmanacAdapter3.ViewHolder holder);

        /**
         * setSimpleText, setTextPair and setTextTriple take one, two or three strings for the same
         * holder; the setDetail methods below follow the same one, two and three string pattern.
         */
        void setSimpleText(String content, AlmanacAdapter3.ViewHolder holder);

        void setTextPair(String left, String right, AlmanacAdapter3.ViewHolder holder);

        void setTextTriple(String left, String center, String right,
                           AlmanacAdapter3.ViewHolder holder);

        /**
         * The holder is not the last parameter here; it comes before the trailing shengwei1
         * string, so keep argument order in mind when calling or implementing.
         */
        void setShiChenYiJi(List<String> yi, List<String> jin,
                            List<String> xiongshen, AlmanacCurrentShiChenYJ currentShiChenYJ, String shenSha,
                            AlmanacAdapter3.ViewHolder holder, String shengwei1);

        /**
         * setYiList, setJiList, setXiongList and setTabooList share one shape: a string array, a
         * text and a JSONArray, all written into the given holder.
         */
        void setYiList(String[] arr, String text, JSONArray json, AlmanacAdapter3.ViewHolder holder);

        void setDetailText(String left, AlmanacAdapter3.ViewHolder holder);

        void setDetailPair(String left, String right, AlmanacAdapter3.ViewHolder holder);

        void setDetailTriple(String left, String center, String right, AlmanacAdapter3.ViewHolder holder);

        void setJiList(String[] arr, String text, JSONArray json, AlmanacAdapter3.ViewHolder holder);

        void setCaption(String text, AlmanacAdapter3.ViewHolder holder);

        void setXiongList(String[] arr, String text, JSONArray json, AlmanacAdapter3.ViewHolder holder);

        void setTabooList(String[] arr, String text, JSONArray json, AlmanacAdapter3.ViewHolder holder);

        /**
         * The only View2 method with no holder, so it reports a change that is not tied to one
         * row.
         */
        void onDataChanged(String tag, String tip);
    }

    interface Presenter extends BaseContract.Presenter
    {
        /**
         * Starts from a Calendar for the day and a row position; bindAlmanacData below takes
         * AlmanacData that is already loaded. Both write into the given holder using theme.
         */
        void loadAlmanacItem(Calendar calendar, AlmanacAdapter3.ViewHolder holder, String theme, int position, int currentPosition);

        void bindAlmanacData(AlmanacAdapter3.ViewHolder holder, String theme, AlmanacData almanacData);

        /**
         * Takes no arguments, unlike the other presenter methods, which are each tied to one
         * holder.
         */
        void refresh();
    }
}
