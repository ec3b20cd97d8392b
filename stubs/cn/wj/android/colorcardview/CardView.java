// Stand-in for colorcardview (cn.wj.android.colorcardview.CardView), written from the app's callers.
package cn.wj.android.colorcardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A card container; the app uses it only as a view group it finds and clicks. */
public class CardView extends FrameLayout {

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
