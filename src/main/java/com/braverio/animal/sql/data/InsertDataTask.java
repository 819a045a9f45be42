/*
 * Writes a downloaded catalogue into the skins table off the UI thread and reports success to the
 * listener on the UI thread. The delete and every insert run inside one transaction on the
 * writable database.
 */
package com.braverio.animal.sql.data;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.braverio.animal.items.SkinData;
import com.braverio.animal.sql.SQLiteHelper;

import java.util.List;

/**
 * Replaces the stored catalogue with the given list in one transaction, so rows are never
 * duplicated. The listener gets whether it worked.
 */
public class InsertDataTask extends AsyncTask<SQLiteHelper, Void, Boolean> {

    private final List<SkinData> list;
    private final OnResponseListener listener;

    public InsertDataTask(List<SkinData> list, OnResponseListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(SQLiteHelper... helpers) {
        SQLiteDatabase db = helpers[0].getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("skins", null, null);
            for (SkinData skin : list) {
                ContentValues values = new ContentValues();
                values.put("title", skin.getTitle());
                values.put("image", skin.getImage());
                values.put("resource_link", skin.getResourceLink());
                // insertOrThrow raises SQLException on a failed row instead of returning -1, which
                // is what lets the catch turn the failure into false.
                db.insertOrThrow("skins", null, values);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (SQLException e) {
            return false;
        } finally {
            // Runs on both paths. Without the successful mark it rolls back, so the previous rows
            // stay.
            db.endTransaction();
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        listener.onResponse(result);
    }

    public interface OnResponseListener {
        void onResponse(Boolean result);
    }
}
