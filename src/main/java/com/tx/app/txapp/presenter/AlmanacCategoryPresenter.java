/*
 * Builds the almanac event-category list from a bundled database and hands it to the view.
 * TaskUtils runs the ResultTask's doInBackground, which reads every row of the category table,
 * groups names by type, and wraps each group in a DataBean with a sort rank. It then sorts the
 * beans by that rank. onResult passes the finished AlmanacCategoryData to showCategoryData. No
 * path here calls showError.
 */
package com.tx.app.txapp.presenter;

import android.database.Cursor;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.AlmanacCategoryData;
import com.tx.app.txapp.data.DatabaseOpener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 黄历事件分类
 *
 */

public class AlmanacCategoryPresenter extends BasePresenter<AlmanacCategoryContract.AlmanacCategoryView> implements AlmanacCategoryContract.AlmanacCategoryPresenterApi {

    public void loadAlmanacCategories(int version){

        TaskUtils.execute(new ResultTask<Integer, AlmanacCategoryData>() {

            @Override
            public AlmanacCategoryData doInBackground(Integer integer) {

                DatabaseOpener db = new DatabaseOpener();
                // Opens jixiongyj.db, handing openDatabase the raw resource R.raw.jixiongyj with
                // it. The query selects only category_type and category_name with no filter, so
                // every row is read.
                Cursor c = db.queryTable(db.openDatabase("jixiongyj.db", R.raw.jixiongyj), "huangliyj_category", new String[]{"category_type", "category_name"}, null);

                // Groups are kept in a HashMap, so their order here is arbitrary; the sort below
                // fixes the final order. Names keep their row order within each group.
                Map<String, List<String>> data = new HashMap<>();
                while (c.moveToNext()) {
                    String type = c.getString(c.getColumnIndex("category_type"));
                    String name = c.getString(c.getColumnIndex("category_name"));
                    // The first name seen for a type creates its list and later names append to
                    // it. For example, rows (A,x), (B,y), (A,z) give A=[x,z] and B=[y].
                    List<String> names = data.get(type);
                    if(names == null){
                        names = new ArrayList<>();
                        names.add(name);
                        data.put(type, names);
                    }else{
                        names.add(name);
                    }
                }

                AlmanacCategoryData almanacCategoryData = new AlmanacCategoryData();
                List<AlmanacCategoryData.DataBean> val = new ArrayList<>();
                for(Map.Entry<String, List<String>> entry : data.entrySet()){
                    AlmanacCategoryData.DataBean dataBean = new AlmanacCategoryData.DataBean();
                    // Gives ranks 0 to 5 to six fixed category titles, in the order tested, and
                    // these ranks decide display order. A title outside the six gets no setSorted
                    // call and keeps whatever default DataBean holds.
                    if("常用".equals(entry.getKey())){
                        dataBean.setSorted(0);
                    }else if("婚姻".equals(entry.getKey())){
                        dataBean.setSorted(1);
                    }else if("生活".equals(entry.getKey())){
                        dataBean.setSorted(2);
                    }else if("工商".equals(entry.getKey())){
                        dataBean.setSorted(3);
                    }else if("建筑".equals(entry.getKey())){
                        dataBean.setSorted(4);
                    }else if("祭祀".equals(entry.getKey())){
                        dataBean.setSorted(5);
                    }

                    dataBean.setTitle(entry.getKey());
                    dataBean.setDetail(entry.getValue());
                    val.add(dataBean);
                }

                //排序
                Collections.sort(val, new Comparator<AlmanacCategoryData.DataBean>() {
                    @Override
                    public int compare(AlmanacCategoryData.DataBean o1, AlmanacCategoryData.DataBean o2) {
                        // Sorts ascending by rank: comparing rank 2 with rank 0 returns 2, so the
                        // rank-0 group comes first. Collections.sort is stable, so beans with
                        // equal ranks keep the HashMap's order.
                        return o1.getSorted() - o2.getSorted();
                    }
                });
                almanacCategoryData.setData(val);

                return almanacCategoryData;
            }

            @Override
            public void onResult(AlmanacCategoryData result) {

                view.showCategoryData(result);
            }
        });
    }
}
