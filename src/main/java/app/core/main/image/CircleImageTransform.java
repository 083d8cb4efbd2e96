package app.core.main.image;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Glide transformation that crops an image (the user's avatar) to a circle. */
public class CircleImageTransform extends CircleCrop {

    public CircleImageTransform(Context context) {
    }
}
