/*
 * Keeps the list of active download tasks and runs them on a shared pool of five threads.
 * addTaskWithPath first asks checkTaskState whether the id is already listed or the target file
 * exists; only on code 1 does it build a SQLDownLoadInfo, start a DownloadTask, attach the
 * callback and record the task. Each task reports its end through one shared TaskCallback that
 * drops it from the list. The paused flag decides whether new tasks are marked resumable.
 */
package com.tx.appversionmanagerlib.download;

import android.content.Context;

import com.dh.commonutilslib.FileUtils;
import com.dh.commonutilslib.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownLoadManager {
    private ThreadPoolExecutor executor;// 线程池
    private ArrayList<DownloadTask> tasks = new ArrayList<>();// 全部任务
    /**
     * Both core and maximum pool size, so at most five downloads run at once while up to 2000 more
     * wait in the queue.
     */
    private final int maxTasks = 5;// 最新同时进行下载的任务的个数
    private DownloadTask.TaskCallback taskListener = null;
    private String downloadDir;
    private boolean paused = false;
    private List<String> taskIds = new ArrayList<>();
    private Context appContext;

    public DownLoadManager(Context context){
        appContext=context;
        initExecutor(context);
    }

    private void initExecutor(Context context) {
        downloadDir = FileUtils.getDownloadDir(context);

        executor = new ThreadPoolExecutor(maxTasks, maxTasks, 30,
                TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2000));

        taskListener = new DownloadTask.TaskCallback() {

            @Override
            public void onTaskFinished(String taskId) {
                // Removes only the first task with a matching id and stops, so the loop never
                // reads past the shortened list.
                int size = tasks.size();
                for (int i = 0; i < size; i++) {
                    DownloadTask task = tasks.get(i);
                    if (task.getTaskId().equals(taskId)) {
                        tasks.remove(task);

                        break;
                    }
                }
            }
        };
    }

    public void setPaused(boolean paused) {
        // Only the switch from running to paused marks existing tasks resumable; unpausing just
        // clears the flag.
        if (!this.paused&&paused){
            int size = tasks.size();
            for (int i = 0; i < size; i++) {
                tasks.get(i).setResumable(true);
            }
        }
        this.paused = paused;
    }


    public int addTask(String taskId, String url, String fileName, boolean replace, DownloadCallback listener) {
        return addTaskWithPath(taskId, url, fileName, null,replace, listener);
    }



    public int addTaskWithPath(String taskId, String url, String fileName, String savedPath,boolean replace, DownloadCallback listener) {

        // Only null is replaced, so an empty id stays empty.
        if (taskId == null)
            taskId = fileName;

        int code = checkTaskState(taskId, fileName, savedPath,replace);
        if (code == 1) {
            SQLDownLoadInfo downLoadInfo = new SQLDownLoadInfo();
            downLoadInfo.setDownloadSize(0);
            downLoadInfo.setFileSize(0);
            downLoadInfo.setTaskID(taskId);
            downLoadInfo.setFileName(fileName);
            downLoadInfo.setUrl(url);
            // 如果没有保存路径，则指定到作为配置文件保存路径
            if (savedPath == null) {
                downLoadInfo.setFilePath(downloadDir + File.separator
                        + fileName);
            } else {
                downLoadInfo.setFilePath(savedPath);
            }

            // Each task shares the manager's pool and takes the current paused state.
            DownloadTask task = new DownloadTask(this.appContext, downLoadInfo, executor,
                    this.paused, true);
            // task监听
            task.setCallback(taskListener);

            //设置任务状态
            if (paused){
                task.setResumable(true);
            }else{
                task.setResumable(false);
            }
            // 开启下载
            task.start();

            // 设置下载监听。存在意味着由设置控制
            if (listener!=null){
                task.addListener("private",listener);
            }else{
                task.addListener("public",defaultListener);
            }

            // 添加任务
            tasks.add(task);
        }
        return code;
    }

    private DownloadCallback defaultListener;
    /**
     * Returns 0 when a listed task has the same id, without checking the file; otherwise 1 when
     * the file is absent or deleted for overwrite, and -1 when it exists and overwrite is false.
     * filePath, when given, is the full file path. Adding the same id twice gives 0 the second
     * time.
     */
    private int checkTaskState(String taskId, String fileName,String filePath,
                               boolean overwrite) {
        // 首先判断任务是否在队列中
        int code = 1;
        boolean flag = false; // 标记任务是否已在队列中
        int size = tasks.size();
        for (int i = 0; i < size; i++) {
            DownloadTask _task = tasks.get(i);
            if (_task.getTaskId().equals(taskId)) {
                code = 0;
                flag = true;
                break;
            }
        }

        if (!flag) {
            if (filePath==null){
                // 再判断文件夹下是否存在该文件
                File file = new File(downloadDir + File.separator + fileName);
                if (file.exists()) {
                    if (overwrite) {
                        file.delete();
                        code = 1;
                    } else {
                        code = -1;
                    }
                }
            }else {
                File file = new File(filePath);
                if (file.exists()) {
                    if (overwrite) {
                        file.delete();
                        code = 1;
                    } else {
                        code = -1;
                    }
                }
            }
        }

        return code;
    }

    /**
     * Stops each listed task but keeps the list; tasks leave it only through taskListener.
     */
    public void stopAllTasks(){
        int size=tasks.size();
        for (int i=0;i<size;i++){
            DownloadTask task=tasks.get(i);
            LogUtils.d("tag","stopAllTask:"+task.getTaskId());
            task.stop();
        }
    }
}
