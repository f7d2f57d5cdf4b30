package com.privivik.two.board.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtils {

    /**
     * Authority of the FileProvider declared in the manifest (paths in res/xml/file_paths.xml).
     */
    private static final String AUTHORITY = "com.privivik.two.board.fileprovider";

    /**
     * Creates the folder and its parents. Returns true when the folder exists afterwards.
     */
    public static boolean createFolder(String path) {
        File folder = new File(path);
        if (folder.isDirectory()) {
            return true;
        }
        return folder.mkdirs();
    }

    /**
     * Offers the image file to other apps through the system share chooser.
     */
    public static void shareFile(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享图片"));
    }
}
