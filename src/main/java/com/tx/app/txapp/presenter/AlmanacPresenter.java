/*
 * Drives the almanac screen. loadCsItems fetches content blocks through ApiService and shows them
 * as a BaseCSItem list. preloadAlmanac fills a SparseArray owned by the caller with almanac data
 * for a day and its two neighbours on a background task. The array is written from that task, and
 * refreshAlmanac is called only after all three entries are stored.
 */
package com.tx.app.txapp.presenter;

import android.util.SparseArray;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.AlmanacData;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.data.AlmanacLoader;
import com.tx.app.txapp.data.CalendarUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AlmanacPresenter extends BasePresenter<AlmanacContract.View2>
        implements AlmanacContract.Presenter {
    public void loadCsItems(final String type, final String id) {
        addRequest(ApiService.getDataBlockListByLimit(type, id, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int code, String msg) {
                // Network failures are forwarded with the server's code and message.
                mView.showError(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    ArrayList<BaseCSItem> baseCSItemList = JsonUtils
                            .parseList(jsonArray, BaseCSItem.class);
                    mView.showCsItems(baseCSItemList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * day is a position passed to CalendarUtils.getCalendarByPosition, and the same value is the
     * SparseArray key; for example, day 100 fills keys 99, 100 and 101.
     */
    public void preloadAlmanac(final int day, final SparseArray<AlmanacData> data) {
        TaskUtils.execute(new ResultTask<Integer, AlmanacData>() {

            @Override
            public AlmanacData doInBackground(Integer arg) {
                AlmanacData almanacData = AlmanacLoader.getAlmanac(CalendarUtils.getCalendarByPosition(day));
                data.put(day, almanacData);
                AlmanacData previousData = AlmanacLoader.getAlmanac(CalendarUtils.getCalendarByPosition(day - 1));
                data.put(day - 1, previousData);
                almanacData = AlmanacLoader.getAlmanac(CalendarUtils.getCalendarByPosition(day + 1));
                data.put(day + 1, almanacData);
                // The loaded values already live in data, so the task result is unused; onResult
                // relies only on day.
                return null;
            }

            @Override
            public void onResult(AlmanacData almanacData) {
                mView.refreshAlmanac(day);
            }
        });
    }
}
