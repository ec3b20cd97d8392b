// Stand-in for NewbieGuide (com.app.hubert.guide.NewbieGuide), written from the app's callers.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

/** Entry point: {@code NewbieGuide.with(activity)...show()} overlays guide pages over the activity once per label. */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
