/*
 * Feeds the home screen four lists: service items, handled items, notices and teachers. Service
 * and handled items can come from a cache first: the cached JSON text is parsed in doInBackground,
 * shown if it yields any items, and then the network fetch always follows, so the view can get two
 * show calls for one load. A successful fetch parses the array and stores the raw text as the next
 * cache, but only if parsing succeeds. Notices and teachers are fetched without a cache and parsed
 * in the network callback.
 */
package com.tx.app.txapp.presenter;

import android.text.TextUtils;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.TeacherBean;
import com.tx.app.txapp.bean.WenshiNotice;
import com.tx.app.txapp.data.LocalDataStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 首页的Presenter
 */
public class HomePresenter extends BasePresenter<HomeContract.View2> implements HomeContract.Presenter {

    /**
     * With cached false the cache is skipped and only the network fetch runs. With true, the
     * stored index text is read first.
     */
    public void loadCsItems(final String mod, final String act, boolean cached) {
        if (!cached) {
            fetchCsItems(mod, act);
        } else {
            // 先展示缓存数据，再请求网络
            TaskUtils.execute(new ResultTask<Integer, ArrayList<BaseCSItem>>() {
                @Override
                public ArrayList<BaseCSItem> doInBackground(Integer integer) {
                    // Stays null when nothing is stored or the stored text fails to parse, and
                    // onResult treats null as no cache.
                    ArrayList<BaseCSItem> items = null;
                    String cachedIndex = LocalDataStore.getWenshiIndex();
                    if (!TextUtils.isEmpty(cachedIndex)) {
                        try {
                            JSONArray arrayResult = new JSONArray(cachedIndex);
                            items = JsonUtils.parseArray(arrayResult, BaseCSItem.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return items;
                }

                @Override
                public void onResult(ArrayList<BaseCSItem> items) {
                    // An empty or missing cache produces no show call, so the view first hears
                    // from the fetch below.
                    if (items != null && items.size() > 0) {
                        mView.showCsItems(items);
                    }
                    // Runs whether or not cached items were shown, so the cache never takes the
                    // place of the network request.
                    fetchCsItems(mod, act);
                }
            });
        }
    }

    /**
     * Fetches the data block for mod and act and parses it in a ResultTask. The result goes to
     * showCsItems, or to showCsError when the request itself fails.
     */
    private void fetchCsItems(String mod, String act) {
        addSubscription(ApiService.getDataBlocks(mod, act, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                TaskUtils.execute(new ResultTask<Integer, ArrayList<BaseCSItem>>() {
                    @Override
                    public ArrayList<BaseCSItem> doInBackground(Integer integer) {
                        ArrayList<BaseCSItem> items;
                        try {
                            JSONArray arrayResult = new JSONArray(result);
                            items = JsonUtils.parseArray(arrayResult, BaseCSItem.class);
                            // Saving comes after parseArray inside the try, so text that is not a
                            // JSON array never overwrites the stored index.
                            LocalDataStore.saveWenshiIndex(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            items = null;
                        }
                        return items;
                    }

                    @Override
                    public void onResult(ArrayList<BaseCSItem> items) {
                        if (items == null) {
                            // A parse failure is shown as an empty list instead of an error, so
                            // the view still gets a call.
                            mView.showCsItems(new ArrayList<BaseCSItem>());
                        } else {
                            mView.showCsItems(items);
                        }
                    }
                });

            }

            @Override
            public void onError(int code, String error) {
                mView.showCsError(code, error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Loads one page of teachers from the same search endpoint TeacherListPresenter uses. It
     * passes null and -1 in the mod, status, cate1, area and cate2 slots.
     */
    public void loadTeachers(int page, int pageSize) {
        addSubscription(ApiService.searchDashi("v1/app.tx.search/dashi.html",
                null, -1, -1, null, -1, page, pageSize, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONArray arrayResult = new JSONArray(response);
                            List<TeacherBean> teachers
                                    = JsonUtils.parseArray(arrayResult, TeacherBean.class);
                            mView.showTeachers(teachers);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the service items, a body that is not a JSON array is
                            // reported as error -2 rather than shown as an empty list.
                            mView.showTeachersError(-2, "数据出错啦");
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.showTeachersError(code, error);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Same flow as loadCsItems, but backed by the banner cache and reported through
     * showHandledItems and showHandledError.
     */
    public void loadHandledItems(final String mod, final String act, boolean cached) {
        if (!cached) {
            fetchHandledItems(mod, act);
        } else {
            // 先展示缓存数据，再请求网络
            TaskUtils.execute(new ResultTask<Integer, ArrayList<BaseCSItem>>() {
                @Override
                public ArrayList<BaseCSItem> doInBackground(Integer integer) {
                    ArrayList<BaseCSItem> items = null;
                    // Reads the stored banner text, which fetchHandledItems writes after each
                    // successful parse.
                    String cachedIndex = LocalDataStore.getWenshiBanner();
                    if (!TextUtils.isEmpty(cachedIndex)) {
                        try {
                            JSONArray arrayResult = new JSONArray(cachedIndex);
                            items = JsonUtils.parseArray(arrayResult, BaseCSItem.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return items;
                }

                @Override
                public void onResult(ArrayList<BaseCSItem> items) {
                    if (items != null && items.size() > 0) {
                        mView.showHandledItems(items);
                    }
                    // The fetch follows the cached display in every case, as in loadCsItems.
                    fetchHandledItems(mod, act);
                }
            });
        }
    }

    /**
     * Twin of fetchCsItems that writes to the banner cache instead of the index cache.
     */
    private void fetchHandledItems(String mod, String act) {
        addSubscription(ApiService.getDataBlocks(mod, act, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                TaskUtils.execute(new ResultTask<Integer, ArrayList<BaseCSItem>>() {
                    @Override
                    public ArrayList<BaseCSItem> doInBackground(Integer integer) {
                        ArrayList<BaseCSItem> items;
                        try {
                            JSONArray arrayResult = new JSONArray(result);
                            items = JsonUtils.parseArray(arrayResult, BaseCSItem.class);
                            // Stored only after parsing succeeds, so a malformed body leaves the
                            // previous cached banner text in place.
                            LocalDataStore.saveWenshiBanner(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            items = null;
                        }
                        return items;
                    }

                    @Override
                    public void onResult(ArrayList<BaseCSItem> items) {
                        if (items == null) {
                            // A parse failure becomes an empty list, not a showHandledError call.
                            mView.showHandledItems(new ArrayList<BaseCSItem>());
                        } else {
                            mView.showHandledItems(items);
                        }
                    }
                });

            }

            @Override
            public void onError(int code, String error) {
                mView.showHandledError(code, error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Fetches notices with no cache and parses the array directly in the network callback, not in
     * a ResultTask.
     */
    public void loadNotices() {
        addSubscription(ApiService.getWenshiNotice(new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray arrayResult = new JSONArray(response);
                    List<WenshiNotice> notices = JsonUtils.parseArray(arrayResult, WenshiNotice.class);
                    mView.showNotices(notices);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not a JSON array is shown as an empty notice list.
                    // showNoticesError is used only for request failures.
                    mView.showNotices(new ArrayList<WenshiNotice>());
                }
            }

            @Override
            public void onError(int code, String error) {
                mView.showNoticesError(code, error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
