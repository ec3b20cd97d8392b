/*
 * Shows the good and bad activities for each two-hour period of one day. The day key and a
 * serialized list of period items come in through the Intent. A background task reads a bundled
 * JSON asset and finds the entry whose key equals that day. It copies each period's "yi" and "ji"
 * arrays onto the item at the same position in the list. It then posts the list to the main-thread
 * Handler, which swaps it into the adapter's backing list and refreshes the RecyclerView.
 */
package com.tx.app.txapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.AssetUtils;
import com.dh.commonutilslib.ScreenUtil;
import com.tx.app.txapp.data.BackgroundExecutor;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.AlmanacCurrentShiChenYJ;
import com.tx.app.txapp.decoration.SpacingItemDecoration;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 时辰宜忌界面
 */
public class ShiChenYiJiActivity extends BaseActivity {
    @BindView(R.id.recyclerView_shichenyiji)
    RecyclerView mRecyclerView;
    private CommonAdapter adapter = null;
    /**
     * Backing list handed to the adapter in initView; it is refilled in place, never replaced, so
     * the adapter keeps seeing the same instance.
     */
    private ArrayList<AlmanacCurrentShiChenYJ.Item> items = new ArrayList<>();

    /**
     * Created on the main thread with no Looper argument, so handleMessage runs on the main looper
     * and may touch views; what == 1 is the only case, posted by the asset-parsing task.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LoadingDialogUtil.dismiss();
                    List<AlmanacCurrentShiChenYJ.Item> listItems = (List<AlmanacCurrentShiChenYJ.Item>) msg.obj;
                    if (adapter != null) {
                        // Clearing and refilling the shared list, instead of assigning a new one,
                        // is what lets notifyDataSetChanged pick up the parsed items.
                        items.clear();
                        items.addAll(listItems);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shi_chen_yi_ji;
    }

    @Override
    public void initData(Bundle parms) {

    }

    @Override
    public void initView() {
        mTvTitle.setText("时辰宜忌");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dp2px(this, 10.0F)));
        adapter = new CommonAdapter<AlmanacCurrentShiChenYJ.Item>(this, R.layout.item_shichen_yiji, items) {
            @Override
            protected void convert(CommonViewHolder holder, AlmanacCurrentShiChenYJ.Item item, int position) {
                TextView tvShichen = (TextView) holder.getView(R.id.tv_shichen1);
                TextView tvJx = (TextView) holder.getView(R.id.tv_jx);
                TextView tvHour = (TextView) holder.getView(R.id.tv_hour);
                TextView tvPosition = (TextView) holder.getView(R.id.tv_position);
                TextView tvYi = (TextView) holder.getView(R.id.tv_yi);
                TextView tvJi = (TextView) holder.getView(R.id.tv_ji);

                tvShichen.setText(item.getShichen_ganzhi() + "时");
                // Builds one line from the hour, the clashing zodiac, the clash in parentheses and
                // the direction, e.g. hour, " 冲", zodiac, " (", clash, ") ", direction.
                tvHour.setText(item.getHour() + " 冲" + item.getShengxiao_chong() + " (" + item.getZhengchong() + ") " + item.getSha_fangwei());

                // Fills the four placeholders of the position string resource in order: wealth
                // god, fortune god, life gate, joy god.
                tvPosition.setText(ShiChenYiJiActivity.this.getString(R.string.s_shichen_yiji_position, item.getShenFangweiBean().getCaishen(), item.getShenFangweiBean().getFushen(), item.getShengmen(), item.getShenFangweiBean().getXishen()));
                tvJx.setText(item.getJx());
                // Joins the "yi" list once and caches the result on the item, so later rebinds
                // reuse it; ["a","b","c"] becomes "a b c" with no trailing space.
                if (TextUtils.isEmpty(item.getShiyiStr())) {
                    StringBuilder builder = new StringBuilder();
                    List<String> shiyi = item.getShiyi();
                    for (int i = 0; i < shiyi.size(); i++) {
                        builder.append(shiyi.get(i));
                        if (i != shiyi.size() - 1)
                            builder.append(" ");
                    }
                    item.setShiyiStr(builder.toString());
                }
                tvYi.setText(item.getShiyiStr());
                // Same join and cache as above, for the "ji" list.
                if (TextUtils.isEmpty(item.getShijiStr())) {
                    StringBuilder builder = new StringBuilder();
                    List<String> shiji = item.getShiji();
                    for (int i = 0; i < shiji.size(); i++) {
                        builder.append(shiji.get(i));
                        if (i != shiji.size() - 1)
                            builder.append(" ");
                    }
                    item.setShijiStr(builder.toString());
                }
                tvJi.setText(item.getShijiStr());
            }
        };
        mRecyclerView.setAdapter(adapter);

        final String date = getIntent().getStringExtra("rizhu");
        // The items arrive already built by the caller; only their yi/ji lists are filled in
        // below.
        final ArrayList<AlmanacCurrentShiChenYJ.Item> itemList = (ArrayList<AlmanacCurrentShiChenYJ.Item>) getIntent().getSerializableExtra("list");
        //加载宜忌列表数据
        LoadingDialogUtil.show(this);
        // Parsing runs off the main thread; the result returns through the handler because the
        // task may not touch views.
        BackgroundExecutor.execute2(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = AssetUtils.readBytes(ShiChenYiJiActivity.this, "almanac_shichen_yj2.json");
                try {
                    String result = new String(bytes, "utf-8");
                    JSONObject jsonObjectTemp = new JSONObject(result);
                    Iterator<String> iterator = jsonObjectTemp.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Only the object under the matching day key is used; every other day in
                        // the asset is skipped.
                        if (key.equals(date)) {
                            JSONObject jsonObjDay = jsonObjectTemp.getJSONObject(key);
                            Iterator<String> iteratorDay = jsonObjDay.keys();
                            // Position in itemList for the current period. It assumes the day's
                            // period keys iterate in the same order as the list from the Intent.
                            int which = 0;
                            while (iteratorDay.hasNext()) {
                                String key2 = iteratorDay.next();

                                JSONObject jsonObjHour = jsonObjDay.getJSONObject(key2);
                                JSONArray jsonArrayYi = jsonObjHour.getJSONArray("yi");
                                List<String> listYi = new ArrayList<String>();
                                for (int i = 0; i < jsonArrayYi.length(); i++) {
                                    listYi.add(jsonArrayYi.getString(i));
                                    // Called inside the loop, so an empty "yi" array never calls
                                    // setShiyi and the item keeps whatever list it had.
                                    itemList.get(which).setShiyi(listYi);
                                }
                                JSONArray jsonArrayJi = jsonObjHour.getJSONArray("ji");
                                List<String> listJi = new ArrayList<String>();
                                for (int i = 0; i < jsonArrayJi.length(); i++) {
                                    listJi.add(jsonArrayJi.getString(i));
                                    itemList.get(which).setShiji(listJi);
                                }
                                which++;
                            }

                            // Message.obtain reuses a pooled message; the list travels in obj and
                            // is read back by the case-1 branch.
                            Message message = Message.obtain();
                            message.obj = itemList;
                            message.what = 1;
                            handler.sendMessage(message);
                            // Stops scanning keys once the day has been handled.
                            break;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    // On a decode or JSON error nothing is posted, so the list on screen stays as
                    // it was.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
