// Stand-in for NewbieGuide (com.app.hubert.guide.core.Controller), written from the app's callers.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.List;

/**
 * Shows a guide over the activity's content view, page after page (a tap goes on), once per label:
 * the label is remembered in SharedPreferences "NewbieGuide".
 */
public class Controller {

    private static final String SP_NAME = "NewbieGuide";

    private final Activity mActivity;
    private final String mLabel;
    private final OnGuideChangedListener mListener;
    private final List<GuidePage> mPages;
    private final SharedPreferences mSp;
    private GuideLayout mCurrentLayout;
    private int mPageIndex;

    Controller(Builder builder) {
        mActivity = builder.activity;
        mLabel = builder.label;
        mListener = builder.onGuideChangedListener;
        mPages = builder.guidePages;
        mSp = mActivity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** Shows the guide unless its label was shown before or it has no page. */
    public void show() {
        if (mLabel != null && mSp.getBoolean(mLabel, false)) {
            return;
        }
        if (mPages.isEmpty()) {
            return;
        }
        final ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // wait for the highlighted views to be laid out
        content.post(new Runnable() {
            @Override
            public void run() {
                if (mActivity.isFinishing() || mCurrentLayout != null) {
                    return;
                }
                if (mLabel != null) {
                    mSp.edit().putBoolean(mLabel, true).apply();
                }
                mPageIndex = 0;
                showPage(content);
                if (mListener != null) {
                    mListener.onShowed(Controller.this);
                }
            }
        });
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (mCurrentLayout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mCurrentLayout.getParent();
        if (parent != null) {
            parent.removeView(mCurrentLayout);
        }
        mCurrentLayout = null;
        if (mListener != null) {
            mListener.onRemoved(this);
        }
    }

    private void showPage(final ViewGroup content) {
        GuidePage page = mPages.get(mPageIndex);
        GuideLayout layout = new GuideLayout(mActivity, page);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPageIndex < mPages.size() - 1) {
                    content.removeView(mCurrentLayout);
                    mPageIndex++;
                    showPage(content);
                } else {
                    remove();
                }
            }
        });
        content.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCurrentLayout = layout;
    }

    /** Dims the screen except around the page's highlighted views and shows the page's layout on top. */
    private static class GuideLayout extends FrameLayout {
        private final GuidePage mPage;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final int[] mLocation = new int[2];
        private final int[] mSelfLocation = new int[2];

        GuideLayout(Context context, GuidePage page) {
            super(context);
            mPage = page;
            mPaint.setColor(0xb2000000);
            setWillNotDraw(false);
            setClickable(true);
            if (page.getLayoutResId() != 0) {
                LayoutInflater.from(context).inflate(page.getLayoutResId(), this, true);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            getLocationInWindow(mSelfLocation);
            for (View v : mPage.getHighLights()) {
                if (v == null || v.getVisibility() != VISIBLE) {
                    continue;
                }
                v.getLocationInWindow(mLocation);
                float left = mLocation[0] - mSelfLocation[0];
                float top = mLocation[1] - mSelfLocation[1];
                mPath.addRect(left, top, left + v.getWidth(), top + v.getHeight(), Path.Direction.CW);
            }
            canvas.drawPath(mPath, mPaint);
            super.onDraw(canvas);
        }
    }
}
