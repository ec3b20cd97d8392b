// Stand-in for SelectableTextHelper (com.jaeger.library.SelectableTextHelper, decompiled as com.a.a.c),
// written from the app's callers.
package com.jaeger.library;

import android.widget.TextView;

/**
 * Makes a TextView's text selectable and copyable (long press selects; the system's copy menu appears),
 * with the selection drawn in the chosen colour and the selection handles tinted where the platform allows.
 */
public class SelectableTextHelper {

    private final TextView mTextView;
    private final int mSelectedColor;
    private final int mCursorHandleColor;
    private final float mHandleSizeInDp;

    private SelectableTextHelper(Builder builder) {
        mTextView = builder.mTextView;
        mSelectedColor = builder.mSelectedColor;
        mCursorHandleColor = builder.mCursorHandleColor;
        mHandleSizeInDp = builder.mCursorHandleSizeInDp;
        mTextView.setTextIsSelectable(true);
        mTextView.setHighlightColor(mSelectedColor);
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            tintHandles();
        }
    }

    @android.annotation.TargetApi(29)
    private void tintHandles() {
        int size = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,
                mHandleSizeInDp, mTextView.getResources().getDisplayMetrics());
        mTextView.setTextSelectHandleLeft(handle(size));
        mTextView.setTextSelectHandleRight(handle(size));
        mTextView.setTextSelectHandle(handle(size));
    }

    /** A round handle of the cursor handle colour and size. */
    private android.graphics.drawable.Drawable handle(int size) {
        android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
        d.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        d.setColor(mCursorHandleColor);
        d.setSize(size, size);
        return d;
    }

    public static class Builder {
        private final TextView mTextView;
        private int mCursorHandleColor = 0xFF1379D6;
        private int mSelectedColor = 0xFFAFE1F4;
        private float mCursorHandleSizeInDp = 24;

        public Builder(TextView textView) {
            mTextView = textView;
        }

        public Builder setCursorHandleColor(int cursorHandleColor) {
            mCursorHandleColor = cursorHandleColor;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float cursorHandleSizeInDp) {
            mCursorHandleSizeInDp = cursorHandleSizeInDp;
            return this;
        }

        public Builder setSelectedColor(int selectedBgColor) {
            mSelectedColor = selectedBgColor;
            return this;
        }

        public SelectableTextHelper build() {
            return new SelectableTextHelper(this);
        }
    }
}
