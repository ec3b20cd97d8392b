// Stand-in for the Android-PickerView fork's date check listener (decompiled as com.bigkoo.pickerview.d.c;
// its real name is unknown), written from the app's callers.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Asked before a chosen date is delivered: returning true refuses the date (nothing is delivered). */
public interface OnTimeCheckListener {
    boolean onTimeCheck(Date date);
}
