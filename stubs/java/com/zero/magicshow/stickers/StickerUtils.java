// Stands in for the MagicShow image-editing library's sticker helpers (no published artifact).
package com.zero.magicshow.stickers;

import com.muzhi.camerasdk.library.utils.PhotoUtils;

public class StickerUtils {

    /** Adds a drawable resource as a sticker. */
    public static void addSticker(StickerView view, int drawableId) {
        view.addSticker(StickerLayer.load(view.getContext(), drawableId));
    }

    /** Adds a picture file as a sticker; a file that does not decode adds nothing. */
    public static void addSticker2(StickerView view, String filePath) {
        view.addSticker(PhotoUtils.getBitmap(filePath));
    }
}
