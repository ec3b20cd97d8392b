// Stand-in for NewbieGuide (com.app.hubert.guide.model.GuidePage), written from the app's callers.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One page of a guide: views left uncovered (highlighted) and a layout drawn over the dimmed screen. */
public class GuidePage {

    private final List<View> mHighLights = new ArrayList<>();
    private int mLayoutResId;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        mHighLights.add(view);
        return this;
    }

    public GuidePage setLayoutRes(int resId) {
        mLayoutResId = resId;
        return this;
    }

    public List<View> getHighLights() {
        return mHighLights;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
