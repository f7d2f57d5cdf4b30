package com.privivik.two.board.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.privivik.two.board.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads pictures, videos and audio from the media store, newest first. Queries run on a
 * background thread; the callback runs on the main thread.
 */
public class MediaUtils {

    public interface LoadMediaCallback {
        void callback(ArrayList<MediaModel> models);
    }

    public static void loadPictures(Activity activity, LoadMediaCallback callback) {
        load(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0, callback);
    }

    public static void loadVideos(Activity activity, LoadMediaCallback callback) {
        load(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, callback);
    }

    public static void loadAudios(Activity activity, LoadMediaCallback callback) {
        load(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1, callback);
    }

    private static void load(Activity activity, Uri uri, int flag, LoadMediaCallback callback) {
        new Thread(() -> {
            ArrayList<MediaModel> models = query(activity, uri, flag);
            activity.runOnUiThread(() -> callback.callback(models));
        }).start();
    }

    /**
     * flag 0 (pictures) reads no duration; the others read it and show it as text.
     */
    private static ArrayList<MediaModel> query(Context context, Uri uri, int flag) {
        ArrayList<MediaModel> models = new ArrayList<>();
        String[] projection = flag == 0
                ? new String[]{MediaStore.MediaColumns.DATA}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DURATION};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return models;
            }
            int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            int durationIndex = flag == 0 ? -1 : cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathIndex);
                // Rows whose file is gone can't be shown or used.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                String duration = durationIndex == -1 ? "" : formatDuration(cursor.getLong(durationIndex));
                models.add(new MediaModel(path, flag, duration));
            }
        }
        return models;
    }

    /**
     * Milliseconds as mm:ss, or h:mm:ss from one hour on; e.g. 205000 gives "03:25".
     */
    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * Asks the media scanner to add the file to the media store.
     */
    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
