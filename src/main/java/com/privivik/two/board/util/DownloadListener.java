/*
 * Callback for a download: success gets the saved path, fail gets no detail.
 */
package com.privivik.two.board.util;

public interface DownloadListener {

    void success(String path);
    void fail();
}
