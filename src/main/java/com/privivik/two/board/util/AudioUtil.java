/*
 * Reads an audio file's length in milliseconds by preparing a throwaway MediaPlayer.
 */
package com.privivik.two.board.util;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioUtil {

    /**
     * 获取音频文件的时长
     * @param file 音频文件路径
     * @return 时间（毫秒）
     */
    public static int getDuration(String file) {

        int duration = 0;

        // The player is released in finally, whether prepare succeeds or fails.
        MediaPlayer mp = new MediaPlayer();

        try {

            mp.setDataSource(file);

            // prepare blocks the calling thread until the source is ready; on an IOException the
            // method returns 0.
            mp.prepare();

            duration = mp.getDuration();

        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            mp.release();

        }

        return duration;
    }
}
