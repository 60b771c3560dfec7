/*
 * Resolves what the banner passes in and loads it with the shared default options. A BannerBean
 * becomes its image URL, and anything else goes to Glide as given.
 */
package com.bridavo.doctor.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bridavo.doctor.bean.main.BannerBean;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

import app.common.ImageOptions;

/** Loads a banner's picture (a BannerBean or a plain URL) with Glide. */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Object image = path instanceof BannerBean ? ((BannerBean) path).getImgUrl() : path;
        // Glide.with(imageView) ties the request to the lifecycle of the screen that holds the
        // view.
        Glide.with(imageView).load(image).apply(ImageOptions.defaultOptions()).into(imageView);
    }
}
