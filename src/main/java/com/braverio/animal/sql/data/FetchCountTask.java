/*
 * Counts the rows in the skins table off the UI thread with DatabaseUtils.queryNumEntries, using
 * the helper passed to execute. The listener gets the number on the UI thread, and an empty table
 * gives 0.
 */
package com.braverio.animal.sql.data;

import android.database.DatabaseUtils;
import android.os.AsyncTask;

import com.braverio.animal.sql.SQLiteHelper;

public class FetchCountTask extends AsyncTask<SQLiteHelper, Void, Integer> {

    private final OnResponseListener listener;

    public FetchCountTask(OnResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(SQLiteHelper... helpers) {
        return (int) DatabaseUtils.queryNumEntries(helpers[0].getReadableDatabase(), "skins");
    }

    @Override
    protected void onPostExecute(Integer count) {
        listener.onResponse(count);
    }

    public interface OnResponseListener {
        void onResponse(int count);
    }
}
