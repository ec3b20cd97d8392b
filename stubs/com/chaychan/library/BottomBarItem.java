// Stand-in for BottomBarLayout (com.chaychan.library.BottomBarItem), written from the app's callers.
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * One tab of a {@link BottomBarLayout}: an icon over a text, with an unread count at the icon's corner.
 * Read from XML when the app declares these attrs (by name): iconNormal, iconSelected, itemText,
 * textColorNormal, textColorSelected, itemTextSize.
 */
public class BottomBarItem extends LinearLayout {

    private static final String[] ATTR_NAMES = {"iconNormal", "iconSelected", "itemText",
            "textColorNormal", "textColorSelected", "itemTextSize"};

    private final ImageView mImageView;
    private final TextView mTextView;
    private final TextView mTvUnread;
    private Drawable mIconNormal;
    private Drawable mIconSelected;
    private int mTextColorNormal = 0xFF999999;
    private int mTextColorSelected = 0xFFD33D3C;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        String text = null;
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        if (attrs != null) {
            // attr ids by name: aapt requires the styleable array sorted by id
            int[][] idToName = new int[ATTR_NAMES.length][];
            int found = 0;
            for (int i = 0; i < ATTR_NAMES.length; i++) {
                int id = getResources().getIdentifier(ATTR_NAMES[i], "attr", context.getPackageName());
                if (id != 0) {
                    idToName[found++] = new int[]{id, i};
                }
            }
            if (found > 0) {
                int[][] pairs = Arrays.copyOf(idToName, found);
                Arrays.sort(pairs, (a, b) -> Integer.compare(a[0], b[0]));
                int[] ids = new int[found];
                for (int i = 0; i < found; i++) {
                    ids[i] = pairs[i][0];
                }
                TypedArray ta = context.obtainStyledAttributes(attrs, ids);
                for (int i = 0; i < found; i++) {
                    if (!ta.hasValue(i)) {
                        continue;
                    }
                    switch (pairs[i][1]) {
                        case 0:
                            mIconNormal = ta.getDrawable(i);
                            break;
                        case 1:
                            mIconSelected = ta.getDrawable(i);
                            break;
                        case 2:
                            text = ta.getString(i);
                            break;
                        case 3:
                            mTextColorNormal = ta.getColor(i, mTextColorNormal);
                            break;
                        case 4:
                            mTextColorSelected = ta.getColor(i, mTextColorSelected);
                            break;
                        case 5:
                            textSizePx = ta.getDimension(i, textSizePx);
                            break;
                        default:
                            break;
                    }
                }
                ta.recycle();
            }
        }

        FrameLayout iconFrame = new FrameLayout(context);
        mImageView = new ImageView(context);
        int iconSize = dp(24);
        FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER);
        iconLp.setMargins(dp(8), dp(4), dp(8), 0);
        iconFrame.addView(mImageView, iconLp);
        mTvUnread = new TextView(context);
        mTvUnread.setTextColor(Color.WHITE);
        mTvUnread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTvUnread.setGravity(Gravity.CENTER);
        mTvUnread.setMinWidth(dp(16));
        mTvUnread.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF0000);
        bg.setCornerRadius(dp(8));
        mTvUnread.setBackground(bg);
        mTvUnread.setVisibility(GONE);
        iconFrame.addView(mTvUnread, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        mTextView.setText(text);
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.topMargin = dp(2);
        addView(mTextView, textLp);
        setStatus(false);
    }

    /** Shows the selected or normal icon and text colour. */
    public void setStatus(boolean isSelected) {
        setSelected(isSelected);
        Drawable icon = isSelected && mIconSelected != null ? mIconSelected : mIconNormal;
        mImageView.setImageDrawable(icon);
        mTextView.setTextColor(isSelected ? mTextColorSelected : mTextColorNormal);
    }

    /** Shows the unread count; 0 hides it, more than 99 shows "99+". */
    public void setUnreadNum(int unreadNum) {
        if (unreadNum <= 0) {
            mTvUnread.setVisibility(GONE);
        } else {
            mTvUnread.setText(unreadNum > 99 ? "99+" : String.valueOf(unreadNum));
            mTvUnread.setVisibility(VISIBLE);
        }
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
