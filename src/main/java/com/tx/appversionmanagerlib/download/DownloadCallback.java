/*
 * Receives the lifecycle events of one download task, each with its SQLDownLoadInfo;
 * UpdateProgressDialog uses them to drive its progress bar, stop the service and verify the file.
 */
package com.tx.appversionmanagerlib.download;

public interface DownloadCallback {

    /**
     * 任务等待回调
     */
    void onTaskWaiting(SQLDownLoadInfo info);

    /**
     * 任务进度更新
     */
    void onProgressUpdate(SQLDownLoadInfo downLoadInfo, boolean isSync);

    /**
     * 任务暂停
     */
    void onTaskPaused(SQLDownLoadInfo info, boolean isSync);

    /**
     * 任务重新开始
     */
    void onTaskResumed(SQLDownLoadInfo info, boolean isSync);

    /**
     * 任务取消
     */
    void onTaskCancelled(SQLDownLoadInfo info);

    /**
     * 任务完成
     */
    void onTaskFinished(SQLDownLoadInfo info);


}
