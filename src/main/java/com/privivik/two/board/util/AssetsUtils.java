/*
 * Static helpers that read files bundled in the app's assets: decode a bitmap, copy an asset to a
 * file, read a text asset as lines or as one string. Every helper catches its exception and prints
 * it, so callers get null, a shorter list, an empty string or no file instead of an error.
 */
package com.privivik.two.board.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privivik.two.board.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import kotlin.text.Charsets;

public class AssetsUtils {
    /**
     * Returns null when the asset cannot be opened or decoded.
     */
    public static Bitmap getImage(Context context, String path) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = context.getResources().getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Writes the asset to the app's image folder under the given name, replacing any existing
     * file, and then asks MediaUtils to refresh the media store for the new path.
     */
    public static void saveAssetsImg2Local(String assetsName, String name) {
        //获取assets资源管理器
        AssetManager assetManager = App.getContext().getAssets();
        //通过管理器打开文件并读取
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            inputStream = assetManager.open(assetsName);
            File file = new File(App.getContext().getImgPath() + "/" +name);
            // The old file is deleted first; the result of the delete is only printed.
            if (file.exists()) {
                System.out.println(file.delete());
            }
            fos = new FileOutputStream(file);

            // Copies in chunks of 1024 bytes until read returns -1 at the end of the asset.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            // The media refresh runs only when the whole copy finished without an IOException.
            MediaUtils.refreshSystemMedia(App.getContext(), file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure to close the input still lets the
            // output be closed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Copies the asset to any path; FileOutputStream truncates an existing file, so the copy
     * replaces it.
     */
    public static void copyFile(Context context, String fileName, String newFilePath) {
        File file = new File(newFilePath);
        // Both streams are closed however the copy ends.
        try (InputStream inputStream = context.getAssets().open(fileName);
             FileOutputStream fos = new FileOutputStream(file)) {
            //创建数据缓冲区
            byte[] buffer = new byte[1024];
            int len = -1;

            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Returns one element per line without line endings, decoded with the platform default
     * charset; an empty asset gives an empty list, and an error returns the lines read so far.
     */
    public static ArrayList<String> getArrayText(Context context, String textName) {

        ArrayList<String> strings = new ArrayList<>();
        try {

            InputStream inputStream = context.getResources().getAssets().open(textName);

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String readLine;

            while((readLine = bufferedReader.readLine())!=null) {
                strings.add(readLine);
            }
            bufferedReader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;


    }

    /**
     * Reads the whole asset as UTF-8 into a buffer sized by available(), and returns an empty
     * string if opening or reading fails.
     */
    public static String getText(Context context, String textName) {
            String s = "";
        try {

            InputStream inputStream = context.getResources().getAssets().open(textName);

            int available = inputStream.available();

            byte[] bytes = new byte[available];

            // One read may return fewer bytes than available, so it reads until all are in.
            int read = 0;
            int len;
            while (read < available && (len = inputStream.read(bytes, read, available - read)) != -1) {
                read += len;
            }

            inputStream.close();

            // Only the bytes actually read are decoded; for example, if available reports 10 but
            // the stream ends after 8, the string is built from 8 bytes.
            s = new String(bytes, 0, read, Charsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;


    }



}
