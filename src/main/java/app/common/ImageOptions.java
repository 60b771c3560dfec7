package app.common;

import com.bumptech.glide.request.RequestOptions;
import com.example.sodoctor.R;

/** Glide options shared by the screens. */
public class ImageOptions {

    /** A round avatar, with the default doctor picture while loading or when there is none. */
    public static RequestOptions avatarOptions() {
        return RequestOptions.circleCropTransform().placeholder(R.drawable.ic_default_doctor).error(R.drawable.ic_default_doctor);
    }
}
