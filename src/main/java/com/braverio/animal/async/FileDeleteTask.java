/*
 * Removes a folder tree off the UI thread by recursing depth first, then notifies the listener on
 * the UI thread whatever the individual deletions returned.
 */
package com.braverio.animal.async;

import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes the folder at the given path with everything in it, then calls back.
 */
public class FileDeleteTask extends AsyncTask<String, Void, Void> {

    private final OnCompleteListener listener;

    public FileDeleteTask(OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(String... paths) {
        delete(new File(paths[0]));
        return null;
    }

    private void delete(File file) {
        // listFiles gives null for a plain file or on an I/O error, which then goes straight to
        // its own deletion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Runs only after the children are gone, because a folder can be deleted only once it is
        // empty.
        file.delete();
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.onComplete();
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
