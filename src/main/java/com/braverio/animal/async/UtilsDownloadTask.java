package com.braverio.animal.async;

import android.os.AsyncTask;

import com.braverio.animal.preference.PreferenceManager;
import com.braverio.animal.utils.SkinApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;

/**
 * Downloads the app texts utils.json and stores them, with their GIF links resolved against the
 * base URL. On failure the texts stored before stay.
 */
public class UtilsDownloadTask extends AsyncTask<Void, Void, Void> {

    private final PreferenceManager manager;

    public UtilsDownloadTask(PreferenceManager manager) {
        this.manager = manager;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            URL base = new URL(SkinApplication.getServerUrl());
            JSONObject json = new JSONObject(TextFileReadTask.readText(new URL(base, "utils.json").openStream()));
            JSONArray gifs = json.getJSONArray("main_gifs");
            for (int i = 0; i < gifs.length(); i++) {
                gifs.put(i, new URL(base, gifs.getString(i)).toString());
            }
            json.put("billing_gif", new URL(base, json.getString("billing_gif")).toString());
            manager.setUtils(json.toString());
        } catch (IOException | JSONException e) {
            // Nothing new is stored.
        }
        return null;
    }
}
