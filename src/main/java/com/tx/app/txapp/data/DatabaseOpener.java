/*
 * Copies a bundled raw-resource SQLite file into the app's private files directory once and opens
 * it from there. copyDatabaseFromRaw removes older copies, returns the target path if a copy
 * already exists, and otherwise streams the resource into place. openDatabase then opens whatever
 * path it gets back.
 */
package com.tx.app.txapp.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tx.app.txapp.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseOpener {
    /**
     * 打开并访问SQLite数据库
     */
    public SQLiteDatabase openDatabase(String databaseName, int databaseResId) {
        String databasePath = copyDatabaseFromRaw(MyApplication.getAppContext(), databaseName, databaseResId);
        return SQLiteDatabase.openOrCreateDatabase(databasePath, null);
    }

    /**
     * 访问数据库中的表
     */
    public Cursor queryTable(SQLiteDatabase db, String tableName,
                             String[] columns, String query) {
        // Only the selection string is passed; selection arguments, grouping, having and ordering
        // are all null.
        return db.query(tableName, columns, query, null, null, null, null);
    }

    // 将.db文件从R.raw文件夹复制到应用程序的工程中
    public static synchronized String copyDatabaseFromRaw(Context context, String databaseName, int databaseResId) {
        String databasePath = context.getFilesDir().getPath()
                + "/" + databaseName;
        File databaseFile = new File(databasePath);
        if (databaseFile.exists() && databaseName.equals("jixiongyj.db")) {
            databaseFile.delete();
        }

        // 删除旧版本的数据库文件
        for (int i = 0; i < 1; i++) {
            String tmp = String.format("jixiongyj%d.db", i);
            String tmpPath = context.getFilesDir().getPath()
                    + "/" + tmp;
            File file = new File(tmpPath);
            if (file.exists()) {
                file.delete();
            }
        }

        String tmp = String.format("jixiongyj%d.db", 1);
        String tmpPath = context.getFilesDir().getPath()
                + "/" + tmp;

        File db_file = new File(tmpPath);
        // An existing copy is kept as it is, so the resource is copied only when the file is
        // absent.
        if (db_file.exists()) {
            return tmpPath;
        }

        /* 打开raw资源中的数据库文件 */
        InputStream database = context.getResources().openRawResource(databaseResId);
        try {
            /* 在/data/data/<application package>/files下创建tmp */
            FileOutputStream fos = context.openFileOutput(tmp,
                    Context.MODE_PRIVATE);
            byte[] buffer = new byte[1024];
            int count = 0;

			/* 把raw资源中的内容写入tmp */
            while ((count = database.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            database.close();
            fos.close();

            return tmpPath;
        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught before the broader IOException, so a failure to
            // create the file only logs and falls through to return the path.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy deletes the partial file, so the next call copies again instead of
            // reusing a truncated file.
            db_file.delete();
            throw new RuntimeException(e);
        }
        return tmpPath;
    }
}
