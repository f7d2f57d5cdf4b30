// Stands in for the MagicShow image-editing library's filter names and thumbnails (no published artifact).
package com.zero.magicshow.common.utils;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class FilterTypeHelper {

    /** The library's own thumbnails are not available, so every filter shows the system gallery icon. */
    public static int FilterType2Thumb(MagicFilterType type) {
        return android.R.drawable.ic_menu_gallery;
    }

    public static String FilterType2Name(MagicFilterType type) {
        switch (type) {
            case WARM:
                return "暖色";
            case COOL:
                return "冷色";
            case SEPIA:
                return "怀旧";
            case GRAY:
                return "黑白";
            default:
                return "原图";
        }
    }
}
