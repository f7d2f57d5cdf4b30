/*
 * Holds static state shared across the process: the step editor's bitmap history and the latest
 * photo. It also builds the fixed lists of board pictures, stickers and colours. Each getter
 * returns a fresh ArrayList, so a caller can add, remove or reorder its own copy without affecting
 * other callers.
 */
package com.privivik.two.board.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.privivik.two.board.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ThisUtils {

    /**
     * Steps of the step editor; entry 0 is the unedited picture.
     */
    public static final LinkedList<Bitmap> PICTURE_EDIT = new LinkedList<>();

    /**
     * The last photo taken, shown by PhotoActivity.
     */
    public static Bitmap currentPhoto;

    /**
     * The board pictures.
     */
    public static List<Integer> getIcon() {
        // Arrays.asList alone is fixed-size. Copying it into an ArrayList gives each call its own
        // resizable list.
        return new ArrayList<>(Arrays.asList(
                R.mipmap.ic_1, R.mipmap.ic_2, R.mipmap.ic_3, R.mipmap.ic_4, R.mipmap.ic_5,
                R.mipmap.ic_6, R.mipmap.ic_7, R.mipmap.ic_8, R.mipmap.ic_9, R.mipmap.ic_10,
                R.mipmap.ic_11, R.mipmap.ic_12, R.mipmap.ic_13, R.mipmap.ic_14));
    }

    /**
     * Stickers, also the step editor's backgrounds.
     */
    public static List<Integer> getSticker() {
        return new ArrayList<>(Arrays.asList(
                R.mipmap.draw1_icon, R.mipmap.draw2_icon, R.mipmap.draw3_icon,
                R.mipmap.draw4_icon, R.mipmap.draw5_icon, R.mipmap.draw6_icon));
    }

    /**
     * Paint and text colours (colour ints, all different).
     */
    public static List<Integer> getColors() {
        // parseColor with six hex digits yields an opaque colour (alpha FF), which matches the
        // WHITE and BLACK constants.
        return new ArrayList<>(Arrays.asList(
                Color.WHITE,
                Color.BLACK,
                Color.parseColor("#9E9E9E"),
                Color.parseColor("#F44336"),
                Color.parseColor("#FF9800"),
                Color.parseColor("#FFEB3B"),
                Color.parseColor("#8BC34A"),
                Color.parseColor("#4CAF50"),
                Color.parseColor("#00BCD4"),
                Color.parseColor("#2196F3"),
                Color.parseColor("#3F51B5"),
                Color.parseColor("#9C27B0"),
                Color.parseColor("#E91E63"),
                Color.parseColor("#795548")));
    }
}
