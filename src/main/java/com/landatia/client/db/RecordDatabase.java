/*
 * Keeps one SQLite row per download in a single table of ten text columns, with the download id as
 * primary key. Writes turn a DownloadRecord into column values through toValues, and reads rebuild
 * records column by column in query, so both must name the same columns as the CREATE TABLE
 * statement. Lookups filter one column with a bound argument, either the id or the stored status
 * text.
 */
package com.landatia.client.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.landatia.client.model.DownloadRecord;
import com.landatia.client.status.DownloadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's store of download records, a row per download keyed by its DownloadManager id.
 */
public final class RecordDatabase extends SQLiteOpenHelper {

    private static final String TABLE="download_record";

    public RecordDatabase(Context context){
        // Version 1 of download_records.db: onCreate runs only when the file does not exist yet,
        // and a higher number passed here would route existing files to onUpgrade.
        super(context,"download_records.db",null,1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db){
        // Every column is TEXT, so ids and statuses are stored as strings, e.g. id "42" and status
        // "DOWNLOADING".
        db.execSQL("CREATE TABLE "+TABLE+" (id TEXT PRIMARY KEY, package_name TEXT, version_name TEXT,"
                +" url TEXT, mime_type TEXT, saved_path TEXT, status TEXT, file_path TEXT, title TEXT, source_tag TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
    }

    public final void insert(DownloadRecord record){
        // A second insert with an id already present breaks the primary key; SQLiteDatabase.insert
        // then returns -1 instead of throwing, and the stored row stays as it was.
        getWritableDatabase().insert(TABLE,null,toValues(record));
    }

    public final void update(DownloadRecord record){
        // Rewrites all ten columns of the row with this id; when no row has it, nothing is
        // written.
        getWritableDatabase().update(TABLE,toValues(record),"id=?",new String[]{record.getId()});
    }

    /**
     * @return the record of that download, null when there is none
     */
    public final DownloadRecord findRecord(String id){
        List<DownloadRecord> records=query("id=?",id);
        return records.isEmpty()?null:records.get(0);
    }

    public final List<DownloadRecord> findByStatus(DownloadStatus status){
        // Compares against status.toString(), e.g. "SUCCESS", so records must hold exactly that
        // text.
        return query("status=?",status.toString());
    }

    private List<DownloadRecord> query(String selection,String arg){
        List<DownloadRecord> records=new ArrayList<>();
        // With no ordering given, rows come back in whatever order SQLite reads them; the try
        // block closes the cursor even if a column lookup throws.
        try (Cursor c=getReadableDatabase().query(TABLE,null,selection,new String[]{arg},null,null,null)) {
            while(c.moveToNext()){
                DownloadRecord r=new DownloadRecord();
                r.setId(c.getString(c.getColumnIndexOrThrow("id")));
                r.setPackageName(c.getString(c.getColumnIndexOrThrow("package_name")));
                r.setVersionName(c.getString(c.getColumnIndexOrThrow("version_name")));
                r.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                r.setMimeType(c.getString(c.getColumnIndexOrThrow("mime_type")));
                r.setSavedPath(c.getString(c.getColumnIndexOrThrow("saved_path")));
                r.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
                r.setFilePath(c.getString(c.getColumnIndexOrThrow("file_path")));
                r.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                r.setSourceTag(c.getString(c.getColumnIndexOrThrow("source_tag")));
                records.add(r);
            }
        }
        return records;
    }

    private static ContentValues toValues(DownloadRecord r){
        ContentValues values=new ContentValues();
        values.put("id",r.getId());
        values.put("package_name",r.getPackageName());
        values.put("version_name",r.getVersionName());
        values.put("url",r.getUrl());
        values.put("mime_type",r.getMimeType());
        values.put("saved_path",r.getSavedPath());
        values.put("status",r.getStatus());
        values.put("file_path",r.getFilePath());
        values.put("title",r.getTitle());
        values.put("source_tag",r.getSourceTag());
        return values;
    }
}
