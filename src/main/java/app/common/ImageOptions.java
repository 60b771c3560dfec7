package app.common;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.sodoctor.R;

/** Glide request options shared by the screens. */
public class ImageOptions {

    /** Shows the drawable while loading and when the image can't be had. */
    public static RequestOptions placeholder(@DrawableRes int resId) {
        return new RequestOptions().placeholder(resId).error(resId);
    }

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

    /** Cropped to fill its view. */
    public static RequestOptions centerCrop() {
        return RequestOptions.centerCropTransform();
    }

    /** Cropped to fill its view, with corners rounded by dp. */
    public static RequestOptions roundedCorners(Context context, float dp) {
        int px = Math.round(dp * context.getResources().getDisplayMetrics().density);
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(px));
    }
}
