/*
 * Streams a URL to a local file off the UI thread and calls the listener on the UI thread in a
 * fixed order: onPreExecute before the work, onProgress during it, then onComplete and onResponse.
 * Any status other than 200, or an IO error, ends the work with a null path.
 */
package com.braverio.animal.async;

import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads params[0] to the file params[1], reporting progress in percent. onResponse gets the
 * file's path, or null when the download failed.
 */
public class FileDownloadTask extends AsyncTask<String, Integer, String> {

    private final OnResponseListener listener;

    public FileDownloadTask(OnResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // getContentLength is -1 when the server sends no length, and progress is then never
            // published.
            int length = connection.getContentLength();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(params[1])) {
                byte[] buffer = new byte[4096];
                long total = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                    if (length > 0) {
                        // Percent of the running total, which is a long so that total * 100 cannot
                        // overflow: 3000 of 12000 bytes gives 25.
                        publishProgress((int) (total * 100 / length));
                    }
                }
            }
            return params[1];
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String path) {
        // onComplete is called whether or not the download worked, and always before onResponse.
        listener.onComplete();
        listener.onResponse(path);
    }

    public interface OnResponseListener {
        void onPreExecute();

        void onProgress(int progress);

        void onComplete();

        void onResponse(String path);
    }
}
