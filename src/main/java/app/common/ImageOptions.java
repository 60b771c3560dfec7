package app.common;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.request.RequestOptions;

/** Glide request options shared by the screens. */
public class ImageOptions {

    /** Shows the drawable while loading and when the image can't be had. */
    public static RequestOptions placeholder(@DrawableRes int resId) {
        return new RequestOptions().placeholder(resId).error(resId);
    }
}
