/*
 * Reads one page of catalogue rows off the UI thread with a parameterised LIMIT/OFFSET query and
 * turns each row into a SkinData for the listener on the UI thread. The helper comes in through
 * execute, and the page bounds come in through the constructor.
 */
package com.braverio.animal.sql.data;

import android.database.Cursor;
import android.os.AsyncTask;

import com.braverio.animal.items.SkinData;
import com.braverio.animal.sql.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of at most limit rows, starting at offset, in insertion order.
 */
public class FetchLimitTask extends AsyncTask<SQLiteHelper, Void, List<SkinData>> {

    private final int limit;
    private final int offset;
    private final OnResponseListener listener;

    public FetchLimitTask(int limit, int offset, OnResponseListener listener) {
        this.limit = limit;
        this.offset = offset;
        this.listener = listener;
    }

    @Override
    protected List<SkinData> doInBackground(SQLiteHelper... helpers) {
        List<SkinData> list = new ArrayList<>();
        try (Cursor cursor = helpers[0].getReadableDatabase().rawQuery(
                "SELECT title, image, resource_link FROM skins ORDER BY id LIMIT ? OFFSET ?",
                new String[]{String.valueOf(limit), String.valueOf(offset)})) {
            while (cursor.moveToNext()) {
                list.add(new SkinData(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        // Past the end of the table the list is empty, never null.
        return list;
    }

    @Override
    protected void onPostExecute(List<SkinData> list) {
        listener.onResponse(list);
    }

    public interface OnResponseListener {
        void onResponse(List<SkinData> list);
    }
}
