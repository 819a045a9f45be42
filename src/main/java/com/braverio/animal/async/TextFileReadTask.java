/*
 * Turns an input stream into a String in one of two ways. As an AsyncTask, onPostExecute hands the
 * text to the listener on the UI thread. Through the static readText, the download tasks in this
 * package call it directly from their own background threads.
 */
package com.braverio.animal.async;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the whole stream as UTF-8 text; the listener gets null when reading fails.
 */
public class TextFileReadTask extends AsyncTask<InputStream, Void, String> {

    private final OnResponseListener listener;

    public TextFileReadTask(OnResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(InputStream... streams) {
        try {
            return readText(streams[0]);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String text) {
        listener.onResponse(text);
    }

    static String readText(InputStream stream) throws IOException {
        // The stream is closed here, so a caller's stream is consumed and closed even when reading
        // throws.
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        }
    }

    public interface OnResponseListener {
        void onResponse(String text);
    }
}
