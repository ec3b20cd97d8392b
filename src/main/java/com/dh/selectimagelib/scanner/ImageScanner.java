/*
 * Queries the MediaStore for external images, groups them into folders keyed by bucket id and
 * caches the result in one process-wide instance. init must be called first to supply the
 * ContentResolver that both queries use. getFolders runs scanImages when asked to or when nothing
 * has loaded yet. The scan first maps image ids to thumbnail paths, then walks the images newest
 * first and adds each kept one both to its bucket's folder and to an all-images folder that is
 * inserted first. Each call returns a new list that holds the cached ImageFolder objects.
 */
package com.dh.selectimagelib.scanner;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.dh.selectimagelib.bean.ImageFolder;
import com.dh.selectimagelib.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {


    final String tag = this.getClass().getSimpleName();
    private static ImageScanner instance;
    private ContentResolver resolver;

    /**
     * Maps image id, as a string, to thumbnail file path. readThumbnails fills it, item building
     * reads it, and entries from earlier scans stay unless the same id overwrites them.
     */
    private LinkedHashMap<String, String> thumbnails = new LinkedHashMap<>();

    private List<HashMap<String, String>> thumbnailMaps = new ArrayList<>();
    /**
     * Insertion order keeps the all-images folder first, followed by buckets in the order of their
     * newest kept image.
     */
    private LinkedHashMap<String, ImageFolder> folders = new LinkedHashMap<>();

    /**
     * Set when a scan finishes; getFolders checks it to skip repeat scans.
     */
    boolean loaded = false;

    private ImageScanner() {
    }

    public static ImageScanner getInstance() {
        if (instance == null) {
            instance = new ImageScanner();
        }
        return instance;
    }


    public void init(Context context) {
        resolver = context.getContentResolver();

    }


    private void queryThumbnails() {

        String[] projection = new String[3];
        projection[0] = MediaStore.Images.Thumbnails.WIDTH;
        projection[1] = MediaStore.Images.Thumbnails.IMAGE_ID;
        projection[2] = MediaStore.Images.Thumbnails.DATA;

        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
            projection, null, null, null);
        readThumbnails(cursor);
    }

    /**
     * Stores one entry per thumbnail row, so when several rows share an image id the last one read
     * wins. A null or empty cursor adds nothing.
     */
    private void readThumbnails(Cursor cursor) {

        if (cursor != null && cursor.moveToFirst()) {
            int widthCol = cursor.getColumnIndex(MediaStore.Images.Thumbnails.WIDTH);
            int imageIdCol = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int dataCol = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            do {
                int width = cursor.getInt(widthCol);
                int imageId = cursor.getInt(imageIdCol);
                String data = cursor.getString(dataCol);
                thumbnails.put(imageId + "", data);

            } while (cursor.moveToNext());
        }
    }

    void scanImages() {
        long startTime = System.currentTimeMillis();

        // Clearing first makes a rescan rebuild every folder from scratch.
        folders.clear();
        // Folder that collects every scanned image
        ImageFolder allFolder = new ImageFolder();
        folders.put("-1000", allFolder);
        allFolder.images = new ArrayList<>();
        allFolder.name = "全部图片";

        queryThumbnails();

        String[] projection = new String[8];
        projection[0] = MediaStore.Images.Media._ID;
        projection[1] = MediaStore.Images.Media.DATA;
        projection[2] = MediaStore.Images.Media.DISPLAY_NAME;
        projection[3] = MediaStore.Images.Media.TITLE;
        projection[4] = MediaStore.Images.Media.SIZE;
        projection[5] = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
        projection[6] = MediaStore.Images.Media.BUCKET_ID;
        projection[7] = MediaStore.Images.Media.PICASA_ID;

        // Sorted by date_added descending, so each folder's list and the all-images list run
        // newest first.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection, null, null, "date_added DESC");

        if (cursor != null && cursor.moveToFirst()) {
            // getColumnIndexOrThrow throws if a projected column is absent from the cursor.
            int idCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int dataCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int titleCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int nameCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
            int sizeCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int bucketNameCol = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdCol = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int picasaIdCol = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.PICASA_ID);

            do {

                String id = cursor.getString(idCol);
                String filePath = cursor.getString(dataCol);
                // This reads the size column, so the check below skips rows whose size string is
                // "0", as well as paths ending in lowercase ".gif".
                String title = cursor.getString(sizeCol);
                String bucketName = cursor.getString(bucketNameCol);
                String bucketId = cursor.getString(bucketIdCol);


                if (("0".equals(title)) || filePath.endsWith(".gif")) {
                    continue;
                }
                // Rows whose file is gone from disk are dropped, so folder counts include only
                // files present at scan time.
                File file = new File(filePath);
                if (!file.exists()) {
                    continue;
                }
                // A bucket's folder is created the first time one of its images is kept and is
                // named from that row's bucket display name.
                ImageFolder folder = folders.get(bucketId);
                if (folder == null) {
                    folder = new ImageFolder();
                    folders.put(bucketId, folder);
                    folder.images = new ArrayList<>();
                    folder.name = bucketName;
                }
                folder.count++;
                ImageItem item = new ImageItem();
                item.imageId = id;
                item.imagePath = filePath;
                // thumbnailPath stays null when no thumbnail row matched this id.
                item.thumbnailPath = thumbnails.get(id);
                folder.images.add(item);
                allFolder.count++;
                allFolder.images.add(item);

            } while (cursor.moveToNext());

        }

        // Set even when the cursor was null or empty, so an empty result is cached as well.
        loaded = true;
        long endTime = System.currentTimeMillis();
        Log.d(tag, "use time: " + (endTime - startTime) + "");

    }


    /**
     * Scans when rescan is true or no scan has completed, and otherwise reuses the cache. The
     * folders come back in map order, with the all-images folder at index 0.
     */
    public ArrayList<ImageFolder> getFolders(boolean rescan) {
        if (rescan || (!rescan && !loaded)) {
            scanImages();
        }

        ArrayList<ImageFolder> result = new ArrayList<>();
        for (Map.Entry<String, ImageFolder> folderEntry : folders.entrySet()) {
            result.add(folderEntry.getValue());
        }
        return result;

    }

}
