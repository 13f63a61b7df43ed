package com.apps.zayn.quranperkata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt database shipped in assets and copied to a fixed path. onCreate and onUpgrade
 * are empty and the version stays 1, so the schema never comes from this helper.
 */
public class QuranDatabaseHelper extends SQLiteOpenHelper {
	 
    //The Android's default system path of your application database.
    private static String databaseDir = "/data/data/com.apps.zayn.quranperkata/databases/";
 
    private static String databaseName = "quran_per_kata.db";
    private SQLiteDatabase database;
    private Context context = null;
 
    @SuppressLint("NewApi")
	public QuranDatabaseHelper(Context context) {
        super(context, databaseName, null, 1);
        this.context = context;
        databaseDir = context.getDatabasePath(databaseName).getParent() + "/";
    }
 
    // Check Database on App is first time started.
    public void ensureDatabase() throws IOException {
        // Copies only when no openable database file is found at the fixed path.
        if (!isDatabaseCopied()){
            // This function will return the SQLiteDatabase
            // and you will not use that here.
            // It will create database automatically first time
            // as you are getting database in readable mode.
            this.getReadableDatabase();
            // getReadableDatabase runs first so the databases directory exists before
            // FileOutputStream opens the path. A copy failure becomes an Error, which catch
            // (Exception) blocks do not catch.
            try {
                //copy the database if not copied.
                copyDatabase();
            } catch (IOException e) {
                throw new Error("Error copy the database");
            }
        }
    }
 
    public void copyDatabase() throws IOException {
        // Open the database you included in application context assets folder.
        InputStream inputStream = context.getAssets().open(databaseName);
 
        // Get the system path for your database where Android by default keep
        // the database.
        String dbPath = databaseDir + databaseName;
 
        OutputStream outputStream = new FileOutputStream(dbPath);
 
        // Copies in 1024-byte chunks; a 2500-byte file is written as 1024, 1024, then 452 bytes.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }
 
    /**
     * True only if the path exists, is not a directory, and opens as SQLite. Only SQLiteException
     * is caught here.
     */
    public boolean isDatabaseCopied() {
        // Check the database in system path.
        SQLiteDatabase checkDB = null;
        try {
            String path = databaseDir + databaseName;
            File f = new File(path);
            if(f.exists())
            {
                if(!f.isDirectory())
                    checkDB = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                else
                    Log.d("path eror", "-------");
            }
            else
                Log.d("path eror", "-------");
        } catch (SQLiteException e) {
        	Log.d("------------", "database does't exist yet.");
        	e.printStackTrace();
        }
 
        // The check connection is closed right away; only whether it opened matters.
        if (checkDB != null) {
            checkDB.close();
        }
 
        // if checkDB = null database not exist.
        // if checkDB != null database already exist.
        return checkDB != null;
    }
 
    /**
     * Opens the copied file directly; close() releases it together with the helper's own
     * connection.
     */
    public void openDatabase() {
        database = SQLiteDatabase.openDatabase(databaseDir + databaseName,
                null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
 
    @Override
    public synchronized void close() {
        if(database != null)
            database.close();
        super.close();
    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
 
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
 
    }
}
