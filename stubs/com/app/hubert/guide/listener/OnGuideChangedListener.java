// Stand-in for NewbieGuide (com.app.hubert.guide.listener.OnGuideChangedListener), written from the app's callers.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {

    /** The guide was put on the screen. */
    void onShowed(Controller controller);

    /** The guide was taken off the screen. */
    void onRemoved(Controller controller);
}
