/*
 * Downloads one file over HTTP into a temporary file under the app's cache directory, then renames
 * it to the target path when every byte has arrived. start() hands a DownloadThread to the
 * executor. The worker writes each chunk through a RandomAccessFile, resumes with a Range header
 * when a temp file and a known size exist, and retries up to maxRetries times when the task is
 * resumable. The worker and the caller share the outer fields downloadedSize, fileSize,
 * retryCount, running and downloadThread. Events are posted as Handler messages, so listeners are
 * notified on the Handler's thread, each with the current byte count.
 */
package com.tx.appversionmanagerlib.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dh.commonutilslib.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 下载任务
 */
public class DownloadTask {

    /**
     * Hook for the owner of the task: after all listeners have seen the finish event, it receives
     * only the task id.
     */
    public interface TaskCallback{
        void onTaskFinished(String taskId);
    }


    private SQLDownLoadInfo downloadInfo;

    private ThreadPoolExecutor executor;
    private HashMap<String,DownloadCallback> listeners;
    private TaskCallback callback;
    private DownloadThread downloadThread;

    /**
     * Message codes for handler; handleMessage maps each code to one notify method.
     */
    private int startWhat = 0;
    private int pauseWhat = 1;
    private int progressWhat = 2;
    private int errorWhat = 3;
    private int finishWhat = 4;
    private int cancelWhat = 5;

    /**
     * Holds partial downloads; the temp file inside it takes the info's file name, so two tasks
     * with the same file name share one temp file.
     */
    private String tempDir = "";

    /**
     * When false, pause resets downloadedSize to 0 and saveDownloadSize leaves downloadInfo
     * untouched.
     */
    private boolean resumable = false;

    /**
     * A fileSize below 1 means the size is unknown, and the worker then allocates a fresh temp
     * file from the response's Content-Length.
     */
    private long fileSize = 0;
    private long downloadedSize = 0;

    /**
     * run() loops while retryCount < maxRetries; success, pause and fatal errors all end the loop
     * by setting retryCount to maxRetries.
     */
    private int retryCount = 0;
    private int maxRetries = 3;

    private boolean running = false;

    /**
     * Sizes are copied from the stored info, so a worker for a resumed task continues at the saved
     * offset.
     */
    public DownloadTask(Context context, SQLDownLoadInfo mDownloadInfo, ThreadPoolExecutor executor, boolean resumable,boolean update){
        this.tempDir = FileUtils.getRootPath(context) + "/cache/TEMPDir";
        this.resumable = resumable;
        this.executor = executor;
        fileSize = mDownloadInfo.getFileSize();
        downloadedSize = mDownloadInfo.getDownloadSize();
        this.listeners = new HashMap<>();
        this.downloadInfo = mDownloadInfo;
        if (update){
            saveDownloadSize();
        }
    }

    public String getTaskId(){
        return downloadInfo.getTaskID();
    }

    public void start(){
        // A second start() while a worker exists does nothing. Resetting retryCount gives the new
        // worker a full set of attempts, and the start message is posted before the worker is
        // queued.
        if(downloadThread == null){
            retryCount = 0;
            running = true;
            handler.sendEmptyMessage(startWhat);
            downloadThread = new DownloadThread();
            executor.execute(downloadThread);
        }
    }

    public void stop(){
        // requestStop makes the worker leave its read loop after the current read, saves progress
        // and posts a pause. remove() only dequeues a worker that has not begun. Clearing the
        // reference lets a later start() create a worker that resumes from downloadedSize.
        if(downloadThread != null){
            running = false;
            downloadThread.requestStop();
            executor.remove(downloadThread);
            downloadThread = null;
        }
    }

    /**
     * Listeners are keyed by flag: the same flag replaces the earlier listener, and a null
     * listener removes it.
     */
    public void addListener(String mFlag,DownloadCallback listener){
        if(listener == null){
            removeListener(mFlag);
        }else{
            listeners.put(mFlag,listener);
        }
    }

    public void removeListener(String mFlag){
        if (listeners.containsKey(mFlag)){
            listeners.remove(mFlag);
        }
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    /**
     * Copies the in-memory byte count into the shared info object before returning it, so each
     * listener sees current progress.
     */
    public SQLDownLoadInfo getDownloadInfo(){
        downloadInfo.setDownloadSize(downloadedSize);
        return downloadInfo;
    }

    public void setResumable(boolean resumable){
        this.resumable = resumable;
    }

    /**
     * Returns true if the directory already exists or was created; any exception gives false.
     * allocateFile ignores the result, so a failure shows up when the RandomAccessFile cannot be
     * opened.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private boolean createTempDir(){
        // 当前文件夹
        try{
            File videoFile = new File(tempDir);
            if (videoFile.exists()) {
                return true;
            }
            return videoFile.mkdirs();
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only resumable tasks write progress back into downloadInfo.
     */
    private void saveDownloadSize(){
        if(resumable){
            downloadInfo.setDownloadSize(downloadedSize);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the task, so the
     * worker's messages run every listener on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == startWhat){
                notifyStart();
            }else if(msg.what == pauseWhat){
                notifyPause();
            }else if(msg.what == progressWhat){
                notifyProgress();
            }else if(msg.what == errorWhat){
                notifyError();
            }else if(msg.what == finishWhat){
                notifyFinish();
            }else if(msg.what == cancelWhat){
                notifyCancel();
            }
        }
    };

    private void notifyStart(){
        if(!listeners.isEmpty()){
            for(DownloadCallback listener:listeners.values()){
                listener.onTaskWaiting(getDownloadInfo());
            }
        }
    }

    private void notifyProgress(){
        if(!listeners.isEmpty()){
            for(DownloadCallback listener:listeners.values()){
                listener.onProgressUpdate(getDownloadInfo(), resumable);
            }
        }
    }

    /**
     * A non-resumable download cannot continue from a partial file, so its counter is zeroed
     * before listeners receive the paused state.
     */
    private void notifyPause(){
        if(!resumable){
            downloadedSize = 0;
        }

        if(!listeners.isEmpty()){
            for(DownloadCallback listener:listeners.values()){
                listener.onTaskPaused(getDownloadInfo(), resumable);
            }
        }
    }

    private void notifyCancel(){
        if(!resumable){
            downloadedSize = 0;
        }

        if(!listeners.isEmpty()){
            for(DownloadCallback listener:listeners.values()){
                listener.onTaskResumed(getDownloadInfo(), resumable);
            }
        }
    }

    private void notifyError(){
        if(!listeners.isEmpty()){
            for(DownloadCallback listener: listeners.values()){
                listener.onTaskCancelled(getDownloadInfo());
            }
        }
    }

    private void notifyFinish(){
        if(!listeners.isEmpty()){
            for(DownloadCallback listener:listeners.values()){
                listener.onTaskFinished(getDownloadInfo());
            }
        }
        if(callback != null){
            callback.onTaskFinished(downloadInfo.getTaskID());
        }
    }

    /**
     * 将临时文件 移动 至 目标目录
     * @return 返回是否成功
     */
    public boolean moveTempFileToTarget() {
        // Any existing target is deleted first so the rename does not collide with it.
        File targetFile = new File(downloadInfo.getFilePath());

        if (targetFile.exists()) {
            targetFile.delete();
        }

        File tempFile = new File(tempDir + File.separator + downloadInfo.getFileName());

        String targetDir = downloadInfo.getFilePath();
        // Keeps everything before the last '/': "/sdcard/app/a.apk" gives "/sdcard/app". A path
        // with no '/' makes lastIndexOf return -1, and substring then throws.
        targetDir = targetDir.substring(0, targetDir.lastIndexOf("/"));

        File dirFile = new File(targetDir);

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // run() uses this result to choose between the finish and error messages.
        return tempFile.renameTo(targetFile);
    }

    /**
     * The executor runs it as a Runnable, so its own thread is never started. Each new worker
     * starts with a fresh lastPercent and announces progress again.
     */
    class DownloadThread extends Thread{

        private URL url;
        private HttpURLConnection connection;
        private InputStream inputStream;
        private RandomAccessFile file;
        /**
         * Starts at -1 so the first chunk, even at 0 percent, posts a progress message.
         */
        private int lastPercent = -1;
        private boolean active = true;

        public DownloadThread() {
        }

        @Override
        public void run() {

            while(retryCount < maxRetries) {
                try {

                    // Already complete: post progress and stop without connecting. handleMessage
                    // reads only msg.what, so arg1 is not used there.
                    if (downloadedSize == fileSize && fileSize > 0) {
                        running = false;
                        Message msg = new Message();
                        msg.what = progressWhat;
                        msg.arg1 = 100;
                        handler.sendMessage(msg);
                        retryCount = maxRetries;
                        downloadThread = null;
                        break;
                    }

                    url = new URL(downloadInfo.getUrl());
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5 * 1000);
                    connection.setReadTimeout(10 * 1000);
                    // Asks for an unencoded body so byte counts match Content-Length and file
                    // offsets.
                    connection.setRequestProperty("Accept-Encoding", "identity");

                    if (fileSize < 1) {
                        allocateFile();
                    } else {

                        File downloadFile = new File(tempDir, downloadInfo.getFileName());

                        // Opens the temp file in "rwd" mode, which writes content to storage
                        // synchronously, seeks to the saved offset and requests only the rest.
                        // Without the temp file the saved offset means nothing, so the sizes reset
                        // and a new file is allocated.
                        if (downloadFile.exists()) {
                            file = new RandomAccessFile(tempDir + File.separator + downloadInfo.getFileName(), "rwd");
                            file.seek(downloadedSize);
                            connection.setRequestProperty("Range", "bytes=" + downloadedSize + "-");
                        } else {
                            fileSize = 0;
                            downloadedSize = 0;
                            saveDownloadSize();
                            allocateFile();
                        }

                    }

                    inputStream = connection.getInputStream();
                    // A server that ignores Range answers 200 with the whole body, so writing
                    // restarts at offset 0. For example, with 500 bytes saved and a 200 reply,
                    // downloadedSize becomes 0 and the file pointer moves to 0.
                    if (downloadedSize > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        downloadedSize = 0;
                        file.seek(0);
                    }
                    byte[] bytes = new byte[4096];
                    int read;
                    // active is checked after each read, so a stop ends the loop within one chunk
                    // and discards the chunk just read.
                    while ((read = inputStream.read(bytes)) != -1 && active) {

                        file.write(bytes, 0, read);
                        downloadedSize += read;

                        // Integer percent: 2,500 of 10,000 bytes gives 25. A message is posted
                        // only when the percent rises, about 101 at most per worker.
                        int percent = (int) (downloadedSize * 100 / fileSize);
                        if (percent > lastPercent) {
                            lastPercent = percent;
                            handler.sendEmptyMessage(progressWhat);
                        }

                    }

                    // If the stream ends short of fileSize while the task is active, the throw
                    // below sends the attempt to the retry path. A stopped worker falls through to
                    // the loop exit instead.
                    if (downloadedSize == fileSize) {

                        boolean b = moveTempFileToTarget();

                        if (b) {
                            handler.sendEmptyMessage(finishWhat);
                        } else {
                            new File(tempDir + File.separator + downloadInfo.getFileName()).delete();
                            handler.sendEmptyMessage(errorWhat);
                        }

                        downloadThread = null;
                        running = false;

                    } else if (active) {
                        throw new IOException("Connection closed before download completed");
                    }

                    retryCount = maxRetries;

                } catch (Exception e) {

                    // 可续传时累计重试次数，未达上限则继续循环重试
                    if (active) {
                        // downloadedSize is kept between attempts, so each retry resumes at the
                        // current offset. After the last allowed failure the size is saved and a
                        // single error is posted.
                        if (resumable) {
                            retryCount++;
                            if (retryCount >= maxRetries) {
                                if (fileSize > 0) {
                                    saveDownloadSize();
                                }
                                executor.remove(downloadThread);
                                downloadThread = null;
                                running = false;
                                handler.sendEmptyMessage(errorWhat);
                            }
                        } else {
                            // A non-resumable task fails on the first exception: its progress is
                            // dropped and no retry is made.
                            downloadedSize = 0;
                            retryCount = maxRetries;
                            running = false;
                            downloadThread = null;
                            handler.sendEmptyMessage(errorWhat);
                        }
                    } else {
                        // Exceptions after a stop, such as from a closed stream, end the loop
                        // without an error event.
                        retryCount = maxRetries;
                    }

                    e.printStackTrace();
                } finally {
                    // Runs after every attempt, so a retry opens a new connection, stream and
                    // file. Each close has its own try, so one failing close does not skip the
                    // others.
                    try {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (file != null) {
                            file.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        /**
         * Runs on the caller's thread. The pause message is posted at once, possibly before the
         * worker leaves its read loop.
         */
        public void requestStop(){
            active = false;
            retryCount = maxRetries;
            if(fileSize > 0){
                saveDownloadSize();
            }
            handler.sendEmptyMessage(pauseWhat);
        }

        /**
         * getContentLength returns an int, which is -1 when the length is unknown. With no
         * positive length, file stays unset and fileSize unchanged, so the first write in run()
         * throws and the attempt fails.
         */
        private void allocateFile() throws IOException {
            long contentLength = connection.getContentLength();
            if(contentLength > 0){

                createTempDir();

                file = new RandomAccessFile(tempDir + File.separator + downloadInfo.getFileName(), "rwd");
                file.setLength(contentLength);
                downloadInfo.setFileSize(contentLength);
                fileSize = contentLength;

                // Progress is saved only while active, so a stop during allocation does not
                // overwrite sizes that requestStop already handled.
                if(active){
                    saveDownloadSize();
                }

            }
        }

    }
}
