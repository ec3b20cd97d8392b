/*
 * Shows the device's scanned images in a grid and returns the choice to the calling activity as an
 * activity result. start launches it with request code 18 and the mode and count extras. onCreate
 * reads those extras, asks ImageScanner for folders and copies the first folder's images into
 * imageItems, and only then builds the views and the ImageGridAdapter over that same list. In
 * single mode a tap finishes at once with the tapped item. In multi mode each tap flips the item's
 * isSelected flag, the adapter calls back into updateSelection to keep selectedItems and the count
 * label in step, and the complete button returns the list.
 */
package com.dh.selectimagelib.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.commonutilslib.StatusBarUtil;
import com.dh.commonutilslib.ToastUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.selectimagelib.R;
import com.dh.selectimagelib.adapter.ImageGridAdapter;
import com.dh.selectimagelib.bean.ImageFolder;
import com.dh.selectimagelib.bean.ImageItem;
import com.dh.selectimagelib.scanner.ImageScanner;
import com.dh.commonlibrary.BaseApplication;

import java.util.ArrayList;

public class TakePictureActivity extends AppCompatActivity implements View.OnClickListener {
    private ArrayList<ImageFolder> folders;
    private boolean multiMode;
    private int maxCount;
    private String folderName;
    View statusBarPlace;
    TextView countText;
    View dividerLine;


    GridView gridView;
    private ImageGridAdapter adapter;

    /**
     * Backing list shared with the adapter by reference; selectFolder refills it in place, so the
     * adapter sees new contents without being replaced.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();

    /**
     * Items currently ticked in multi mode, in tap order; changed only through updateSelection and
     * returned under "mSelectList".
     */
    private ArrayList<ImageItem> selectedItems = new ArrayList<>();
    TextView completeButton;

    View bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initData must run before initViews: it fills imageItems before the adapter is created,
        // and the multiMode flag it reads decides whether the bottom bar is shown.
        initData(savedInstanceState);
        initViews();
        // Sizes the placeholder view to the system status bar height, so content laid out under
        // the translucent bar starts below it.
        if (statusBarPlace != null) {
            ViewGroup.LayoutParams lp = statusBarPlace.getLayoutParams();
            lp.height = getStatusBarHeight();
            statusBarPlace.setLayoutParams(lp);
        }
        // With alwaysLightenMode false, setStatusBarStyle only makes the bar translucent and
        // paints the placeholder white.
        setStatusBarStyle(false, Color.parseColor("#ffffff"));
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the resource
     * is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Always makes the bar translucent first. The StatusBarUtil helpers are tried only when
     * alwaysLightenMode is true, and the second only if the first fails; success, or a false flag,
     * just colours the placeholder. Otherwise API 23+ requests dark status-bar icons while keeping
     * the fullscreen layout, and older versions swap a colour of -1 for light gray before
     * painting.
     */
    protected void setStatusBarStyle(boolean alwaysLightenMode, int statusBarColor) {

        setTranslucentStatusBar();
        if (!alwaysLightenMode || StatusBarUtil.setDarkStatusBar(this, true)
                || StatusBarUtil.setWindowDarkStatusBar(getWindow(), true)) {
            setStatusBarBackground(statusBarColor);
            return;
        }

        if (Build.VERSION.SDK_INT >= 23) {
            int uiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            uiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(uiVisibility);
        } else {

            if (statusBarColor == -1) {
                statusBarColor = Color.LTGRAY;
            }
        }
        setStatusBarBackground(statusBarColor);
    }

    public void setStatusBarBackground(int bgColor) {
        if (statusBarPlace != null) {
            statusBarPlace.setBackgroundColor(bgColor);
        }
    }

    /**
     * On API 21+ it clears the translucent flag, lets layout extend under the bar and draws a
     * transparent system bar. On API 19–20 it falls back to the translucent-status flag, and older
     * versions are left as they are.
     */
    private void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int uiflag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiflag |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(uiflag);
            // finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The caller receives the result in onActivityResult with request code 18; the "count" and
     * "isMultiMode" extras are read back in initData.
     */
    public static void start(Activity activity, boolean isMultiMode, int count) {

        Intent intent = new Intent(activity, TakePictureActivity.class);
        intent.putExtra("count", count);
        intent.putExtra("isMultiMode", isMultiMode);
        activity.startActivityForResult(intent, 18);
    }


    public int getLayoutId() {
        return R.layout.activity_take_picture;
    }

    public void initData(Bundle savedInstanceState) {
        multiMode = getIntent().getBooleanExtra("isMultiMode", false);
        // Missing extras default to single mode and a count of 0.
        maxCount = getIntent().getIntExtra("count", 0);

        ImageScanner.getInstance().init(this);
        // getFolders(false) reuses a completed earlier scan, so images added since then appear
        // only after a rescan.
        folders = ImageScanner.getInstance().getFolders(false);

        // The scanner puts its all-images folder first on every scan, so index 0 exists and shows
        // every image.
        selectFolder(folders.get(0));
    }

    public void initViews() {

        statusBarPlace = findViewById(R.id.view_status_bar_place);
        gridView = (GridView) findViewById(R.id.gridView_take_pic);
        completeButton = (TextView) findViewById(R.id.btn_take_a_pic_complete);
        completeButton.setOnClickListener(this);
        countText = (TextView) findViewById(R.id.tv_select_count);
        bottomBar = findViewById(R.id.activity_take_a_picture_bottom);
        dividerLine = findViewById(R.id.view_line);

        ImageView backView = (ImageView) findViewById(R.id.iv_header_left);
        backView.setOnClickListener(this);
        TextView mTitleView = (TextView) findViewById(R.id.tv_header_mid);
        mTitleView.setText("选择图片");

        if (multiMode) {
            ViewVisibilityUtil.show(bottomBar);
        } else {
            ViewVisibilityUtil.hide(bottomBar);
        }
        gridView = (GridView) findViewById(R.id.gridView_take_pic);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ImageItem item = (ImageItem) adapterView.getAdapter().getItem(i);

                // In single mode the tapped item is returned at once under "imageItem", and
                // selectedItems is left untouched.
                if (!multiMode) {
                    Intent data = new Intent();
                    data.putExtra("imageItem", item);
                    setResult(RESULT_OK, data);
                    finish();
                } else {

                    // Deselecting is always allowed, but selecting is refused with a toast once
                    // the adapter's counter reaches 9. The flag is flipped before toggleSelection
                    // so that the adapter's callback sees the new state when it restyles the tile
                    // and calls updateSelection.
                    if (item.isSelected) {
                        adapter.decreaseSelectedCount();
                        item.isSelected = !item.isSelected;
                        adapter.toggleSelection(adapterView, i, item);
                    } else {
                        if (adapter.getSelectedCount() >= 9) {
                            ToastUtil.show(TakePictureActivity.this,
                                String.format("最多选择%1$d张图片", 9));
                            return;
                        }
                        adapter.increaseSelectedCount();
                        item.isSelected = !item.isSelected;
                        adapter.toggleSelection(adapterView, i, item);
                    }
                }
            }
        });

        // maxCount becomes the adapter's starting counter, so the limit check above counts up from
        // it.
        adapter = new ImageGridAdapter(this, imageItems, maxCount);
        gridView.setAdapter(adapter);

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_take_a_pic_complete) {
            // Only multi mode shows this button; an empty selection shows a toast and keeps the
            // screen open.
            if (selectedItems.size() == 0) {
                ToastUtil.show(this, "请选择图片");
                return;
            }
            Intent data = new Intent();
            data.putExtra("mSelectList", selectedItems);
            setResult(RESULT_OK, data);
            finish();
        } else if (view.getId() == R.id.iv_header_left) {
            finish();
        }

    }

    /**
     * Marks the folder selected and replaces the contents of imageItems with its images; a null
     * folder is ignored. The grid scrolls to the top and refreshes only once the adapter exists,
     * so the call from initData just fills the list.
     */
    public void selectFolder(ImageFolder folder) {
        if (folder == null) {
            return;
        }
        folder.isSelected = true;
        folderName = folder.name;

        if (imageItems != null) {
            imageItems.clear();
            imageItems.addAll(folder.images);
        }

        if (adapter != null) {
            gridView.setSelection(0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getInstance().removeActivity(getClass().getSimpleName());
        // Items come from the scanner singleton's cached folder lists, so without this reset their
        // isSelected flags would carry over the next time the screen opens on the same scan.
        for (ImageItem item : selectedItems) {
            item.isSelected = false;
        }
        super.onDestroy();
    }

    /**
     * The adapter calls this after a tile's flag changes. It adds or removes the item according to
     * its current isSelected value, where remove drops the first equal entry, then shows the new
     * size in the count label.
     */
    public void updateSelection(ImageItem item) {
        if (item.isSelected) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        countText.setText(String.valueOf(selectedItems.size()));
    }

}
