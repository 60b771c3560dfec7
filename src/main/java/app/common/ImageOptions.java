package app.common;

import com.bumptech.glide.request.RequestOptions;
import com.example.sodoctor.R;

/** Glide options shared by the screens. */
public class ImageOptions {

    /** A doctor's photo, cut to a circle, with the default doctor picture until it loads. */
    public static RequestOptions avatarOptions() {
        return RequestOptions.circleCropTransform()
                .placeholder(R.drawable.ic_default_doctor)
                .error(R.drawable.ic_default_doctor);
    }

    /** A list picture, cropped to fill its view. */
    public static RequestOptions defaultOptions() {
        return RequestOptions.centerCropTransform();
    }
}
