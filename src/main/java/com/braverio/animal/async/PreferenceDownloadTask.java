/*
 * Rebuilds the stored app texts off the UI thread. doInBackground parses the JSON string from
 * PreferenceManager.getUtils into a SkinUtils, and onPostExecute passes it to onResponse or, on
 * null, calls onError. The GIF links are used as stored, because UtilsDownloadTask resolved them
 * before saving.
 */
package com.braverio.animal.async;

import android.os.AsyncTask;

import com.braverio.animal.items.SkinUtils;
import com.braverio.animal.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the app texts that UtilsDownloadTask stored. onError when none are stored or they don't
 * parse.
 */
public class PreferenceDownloadTask extends AsyncTask<Void, Void, SkinUtils> {

    private final PreferenceManager manager;
    private final OnResponseListener listener;

    public PreferenceDownloadTask(PreferenceManager manager, OnResponseListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    protected SkinUtils doInBackground(Void... voids) {
        try {
            // A missing key or a value of the wrong type throws JSONException, which becomes null
            // and so leads to onError.
            JSONObject json = new JSONObject(manager.getUtils());
            JSONArray array = json.getJSONArray("main_gifs");
            String[] gifs = new String[array.length()];
            // Copies the JSON array into a String[] in the same order, so SkinUtils holds no JSON
            // types.
            for (int i = 0; i < gifs.length; i++) {
                gifs[i] = array.getString(i);
            }
            return new SkinUtils(gifs, json.getString("billing_gif"), json.getString("text_premium"),
                    json.getString("text_sub_premium"), json.getString("text_sub_button"));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(SkinUtils skinUtils) {
        if (skinUtils != null) {
            listener.onResponse(skinUtils);
        } else {
            listener.onError();
        }
    }

    public interface OnResponseListener {
        void onResponse(SkinUtils skinUtils);

        void onError();
    }
}
