/*
 * Application subclass that stores itself in a static field when created, sets up several
 * libraries at startup, and builds folder paths for cache and media files. The framework calls
 * attachBaseContext before onCreate, so MultiDex is installed before any library setup runs. Every
 * path helper starts from a base directory, either the app cache or a public media folder, and
 * adds a subfolder. Each helper except getCachePath passes that path to FileUtils.createFolder
 * before returning it.
 */
package com.privivik.two.board;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.privivik.two.board.ad.AdConfig;
import com.privivik.two.board.util.FileUtils;
import com.privivik.two.board.util.RxHttpManager;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;
import com.zero.magicshow.common.utils.MagicParams;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Set in onCreate and returned by both getContext and getInstance, which therefore give null
     * if called before the application's onCreate has run.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        XXPermissions.setScopedStorage(true);
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        LitePal.initialize(this);
        MagicParams.context = this;
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the secondary dex files are available before onCreate
        // initialises the libraries.
        MultiDex.install(this);
    }

    public String getCachePath() {
        File cacheDir = getExternalCacheDir();
        // getExternalCacheDir can return null when external storage is unavailable; then, or when
        // the folder is missing, the internal cache directory is used instead.
        if (cacheDir == null || !cacheDir.exists()) {
            return getCacheDir().getAbsolutePath();
        }
        return cacheDir.getAbsolutePath();
    }

    public String getCacheTempPath() {
        // Adds a subfolder to the chosen cache path, for example <cache>/temp.
        String path = this.getCachePath() + "/temp";
        FileUtils.createFolder(path);
        return path;
    }

    public String getDatabasePath() {
        String path = this.getCachePath() + "/databases";
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getImgPath() {
        // Public Pictures directory plus a folder named after the app_name string; the movie,
        // music and download helpers below use the same pattern.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getAudioPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public static App getInstance() {
        return context;
    }
}
