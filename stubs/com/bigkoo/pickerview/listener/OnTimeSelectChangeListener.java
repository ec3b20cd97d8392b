// Stand-in for Android-PickerView (fork) com.bigkoo.pickerview.listener.OnTimeSelectChangeListener, written from the app's callers.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Told the date shown by the wheels each time a wheel changes. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
