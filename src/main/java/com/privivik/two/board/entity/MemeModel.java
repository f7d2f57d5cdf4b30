package com.privivik.two.board.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Image addresses of the galleries, bundled under assets/meme/. Each call returns a new list.
 */
public class MemeModel {

    private static final String ASSET_DIR = "file:///android_asset/meme/";

    private static List<String> assets(String prefix) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            list.add(ASSET_DIR + prefix + "_" + i + ".png");
        }
        return list;
    }

    /**
     * Wallpapers (the Tab3 cover flow).
     */
    public static List<String> getDatas4() {
        return assets("wallpaper");
    }

    /**
     * Anime.
     */
    public static List<String> getDatas5() {
        return assets("anime");
    }

    /**
     * Landscape.
     */
    public static List<String> getDatas6() {
        return assets("landscape");
    }

    /**
     * Games.
     */
    public static List<String> getDatas8() {
        return assets("game");
    }
}
