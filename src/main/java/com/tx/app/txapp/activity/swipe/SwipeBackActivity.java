package com.tx.app.txapp.activity.swipe;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * 可右滑关闭的Activity：从屏幕左边缘向右滑过一半宽度时关闭页面
 */
public abstract class SwipeBackActivity extends AppCompatActivity {
    private static final int EDGE_SIZE_DP = 20;

    private boolean mSwipeBackEnable = true;
    private float mDownX = -1;

    /**
     * 设置状态栏透明，内容延伸到状态栏下面（由页头的状态栏占位填充）
     */
    protected void initStatusBar(boolean translucent) {
        if (translucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackEnable) {
            View decor = getWindow().getDecorView();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    float edge = EDGE_SIZE_DP * getResources().getDisplayMetrics().density;
                    mDownX = ev.getX() <= edge ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    if (mDownX >= 0 && ev.getX() - mDownX > decor.getWidth() / 2f) {
                        mDownX = -1;
                        finish();
                        return true;
                    }
                    mDownX = -1;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
