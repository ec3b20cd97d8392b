/*
 * Lets a caller hear of update-check errors, results and closing.
 */
package com.tx.appversionmanagerlib.callback;

public interface VersionUpdateCallback {
    void onError(String error);
    void onUpdateChecked(boolean hasUpdate);
    void onClose();
}
