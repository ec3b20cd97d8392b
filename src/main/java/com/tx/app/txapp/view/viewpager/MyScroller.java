/*
 * A Scroller that skips the animation whenever its public instant flag is set, and otherwise eases
 * with a quintic ease-out curve by default.
 */
package com.tx.app.txapp.view.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class MyScroller extends Scroller {
    public void setInstant(boolean instant) {
        this.instant = instant;
    }
    public MyScroller(Context context) {
        this(context, quinticOutInterpolator);
    }
    private static final Interpolator quinticOutInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Maps t in [0,1] to (t-1)^5 + 1, which moves fast at first and then flattens: t = 0.5
            // gives 0.96875.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    public MyScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
    public boolean instant;
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A zero duration ends the scroll at its final position.
        if (instant)
            super.startScroll(startX, startY, dx, dy, 0);
        else
            super.startScroll(startX, startY, dx, dy, duration);
    }
}
