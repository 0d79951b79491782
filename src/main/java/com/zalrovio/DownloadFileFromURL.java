/*
 * Copies the files one after another on the task's background thread, each under the same name it
 * has on the server. A failure on one name is logged, and the loop goes on to the next name.
 */
package com.zalrovio;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads each named file from the content server's upload folder into the app's files folder,
 * where the lists and CropImprovement read it.
 */
public class DownloadFileFromURL extends AsyncTask<String, Void, Void> {

    private static final String UPLOADS = "http://app-server.example/icar-zalrovio/uploads/";
    /**
     * Taken once in the constructor, so the background work needs only this folder.
     */
    private final File filesDir;

    public DownloadFileFromURL(Context context) {
        filesDir = context.getFilesDir();
    }

    @Override
    protected Void doInBackground(String... names) {
        for (String name : names) {
            // Null or empty names are skipped, so callers may pass optional file names as they
            // come.
            if (name == null || name.isEmpty()) {
                continue;
            }
            // try-with-resources closes both streams whether the copy ends normally or with an
            // exception.
            try (InputStream input = new URL(UPLOADS + name).openStream();
                 OutputStream output = new FileOutputStream(new File(filesDir, name))) {
                byte[] data = new byte[4096];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception is caught per name, so one missing or unreachable file does not
                // stop the rest.
                Log.e("Download", name + ": " + e.getMessage());
            }
        }
        return null;
    }
}
