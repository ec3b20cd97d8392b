package com.dh.commonutilslib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dh.commonutilslib.callback.ItemViewCallback;
import com.dh.commonutilslib.enums.DrawablePosition;

/**
 * 控件显示/隐藏等小工具
 */
public class ViewVisibilityUtil {

    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void visible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void setVisible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void makeVisible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void showViews(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void gone(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void setGone(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void invisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    public static void setInvisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    private static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setDrawable(Context context, TextView textView, int resId, DrawablePosition position) {
        if (context == null || textView == null) {
            return;
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        Drawable left = null;
        Drawable top = null;
        Drawable right = null;
        Drawable bottom = null;
        switch (position) {
            case LEFT:
                left = drawable;
                break;
            case TOP:
                top = drawable;
                break;
            case RIGHT:
                right = drawable;
                break;
            case BOTTOM:
                bottom = drawable;
                break;
            default:
                break;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public static void setTextDrawable(Context context, TextView textView, int resId, DrawablePosition position) {
        setDrawable(context, textView, resId, position);
    }

    /**
     * 只刷新列表中 position 对应的那一项（以及 other 对应的那一项，-1 表示没有）
     */
    public static void updateItemView(ViewGroup parent, int position, int other, ItemViewCallback callback) {
        if (parent == null || callback == null) {
            return;
        }
        int first = 0;
        if (parent instanceof AdapterView) {
            first = ((AdapterView<?>) parent).getFirstVisiblePosition();
        }
        View child = parent.getChildAt(position - first);
        if (child != null) {
            callback.onItemView(child, position);
        }
        if (other >= 0) {
            View otherChild = parent.getChildAt(other - first);
            if (otherChild != null) {
                callback.onOtherItemView(otherChild, other);
            }
        }
    }
}
