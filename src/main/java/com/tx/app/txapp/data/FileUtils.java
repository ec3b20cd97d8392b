/*
 * Helpers for image files: resolving a Uri to a File, reading a photo's EXIF rotation in degrees,
 * and closing streams without throwing. getFileFromUri handles file Uris directly and content Uris
 * through a MediaStore query. When that query throws IllegalArgumentException, it falls back to
 * copyUriToFile, which copies the content into a temporary file in the app cache directory.
 * Failures these methods catch yield null or a rotation of 0 instead of an exception.
 */
package com.tx.app.txapp.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * A null argument is ignored, and any Throwable thrown by close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Maps the orientation tag to 90, 180 or 270. Any other tag value, a null file or an
     * IOException gives 0, so mirrored orientations also report 0.
     */
    public static int getExifRotation(File cameraFile) {
        int rotation = 0;
        try {
            if (cameraFile != null) {
                ExifInterface exif = new ExifInterface(cameraFile.getAbsolutePath());
                int exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                switch (exifRotation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
            }
        } catch (IOException e) {
        }
        return rotation;
    }

    /**
     * Returns null for a null Uri, for a scheme other than file or content, for a missing or empty
     * path column, and for a permission denial.
     */
    public static File getFileFromUri(Context context, ContentResolver resolver, Uri uri) {
        File imgFile = null;
        if (uri == null) {
            return imgFile;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            imgFile = new File(uri.getPath());
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
                cursor = resolver.query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex;
                    // For Uris from the gallery3d provider, the DISPLAY_NAME column is read
                    // instead of DATA, so the resulting File may hold only a file name.
                    if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                        columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    } else {
                        columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    }
                    if (columnIndex != -1) {
                        String imgPath = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(imgPath)) {
                            imgFile = new File(imgPath);
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                // A provider that rejects the projection throws IllegalArgumentException, and the
                // content is then copied to a cache file instead.
                imgFile = copyUriToFile(context, resolver, uri);
            } catch (SecurityException e) {
                //Permission Denial
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return imgFile;
    }

    private static String createTempFilePath(Context context) throws IOException {
        // createTempFile inserts a unique part between the image prefix and the tmp suffix, so
        // repeated copies don't overwrite each other.
        File tmp = File.createTempFile("image", "tmp", context.getCacheDir());
        return tmp.getAbsolutePath();
    }

    /**
     * Streams the content through a 4096-byte buffer into a new temp file. On an IOException it
     * returns null, and the finally block closes both streams.
     */
    private static File copyUriToFile(Context context, ContentResolver resolver, Uri uri) {
        File imgFile = null;
        if (uri != null) {
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(uri, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                fileInputStream = new FileInputStream(fileDescriptor);
                String tmpFilePath = createTempFilePath(context);
                fileOutputStream = new FileOutputStream(tmpFilePath);
                byte[] buffer = new byte[4096];
                int byteRead;
                while ((byteRead = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteRead);
                }
                imgFile = new File(tmpFilePath);
            } catch (IOException ignored) {
            } finally {
                FileUtils.closeQuietly(fileInputStream);
                FileUtils.closeQuietly(fileOutputStream);
            }
        }
        return imgFile;
    }
}
