/*
 * Fetches the catalogue off the UI thread. doInBackground reads skins.json with
 * TextFileReadTask.readText and builds one SkinData per array element, then onPostExecute calls
 * onResponse or onError depending on whether a list came back. Any IO or JSON failure returns
 * null, so the listener gets the whole list or an error, never part of one.
 */
package com.braverio.animal.async;

import android.os.AsyncTask;

import com.braverio.animal.items.SkinData;
import com.braverio.animal.utils.SkinApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the catalogue skins.json from the data server. Its links are relative to the server's
 * base URL and are resolved here.
 */
public class DataDownloadTask extends AsyncTask<Void, Void, List<SkinData>> {

    private final OnResponseListener listener;

    public DataDownloadTask(OnResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<SkinData> doInBackground(Void... voids) {
        try {
            // new URL(base, link) keeps an absolute link as it is and resolves a relative one
            // against the base by replacing the base's last path segment, so the base needs a
            // trailing slash to keep its final folder.
            URL base = new URL(SkinApplication.getServerUrl());
            JSONArray array = new JSONArray(TextFileReadTask.readText(new URL(base, "skins.json").openStream()));
            List<SkinData> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                list.add(new SkinData(object.getString("title"),
                        new URL(base, object.getString("image")).toString(),
                        new URL(base, object.getString("resource_link")).toString()));
            }
            return list;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<SkinData> list) {
        if (list != null) {
            listener.onResponse(list);
        } else {
            listener.onError();
        }
    }

    public interface OnResponseListener {
        void onResponse(List<SkinData> list);

        void onError();
    }
}
