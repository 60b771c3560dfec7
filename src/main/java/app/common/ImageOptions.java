package app.common;

import com.bumptech.glide.request.RequestOptions;

/** Glide request options the screens share. */
public class ImageOptions {

    /** Shows the drawable while loading and when the image can't be had. */
    public static RequestOptions placeholder(int drawableRes) {
        return new RequestOptions().placeholder(drawableRes).error(drawableRes);
    }

    public static RequestOptions centerCrop() {
        return RequestOptions.centerCropTransform();
    }
}
