// Stands in for the MagicShow image-editing library's crop view (no published artifact).
// The app only hands it the picture, so it shows the bitmap like an ImageView.
package com.zero.magicshow.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
