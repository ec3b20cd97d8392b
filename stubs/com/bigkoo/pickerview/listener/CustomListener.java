// Stand-in for Android-PickerView (fork) com.bigkoo.pickerview.listener.CustomListener, written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called once with the picker's custom layout (from setLayoutRes) so the caller can wire its views. */
public interface CustomListener {
    void customLayout(View v);
}
