/*
 * Fetches urls[0] off the UI thread and decodes it to a Bitmap. An IO error and undecodable data
 * both end as null, which onPostExecute drops without any callback.
 */
package com.braverio.animal.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads and decodes a skin PNG. The listener is called only when that worked.
 */
public class SkinDownloadTask extends AsyncTask<String, Void, Bitmap> {

    private final OnResponseListener listener;

    public SkinDownloadTask(OnResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            // decodeStream returns null for data that is not an image. Try-with-resources closes
            // the stream once decoding returns or throws.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            listener.onResponse(bitmap);
        }
    }

    public interface OnResponseListener {
        void onResponse(Bitmap bitmap);
    }
}
