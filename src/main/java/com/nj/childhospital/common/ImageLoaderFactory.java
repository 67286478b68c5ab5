/*
 * Sets up Universal Image Loader once and supplies display options. One option set simply caches
 * images. The other, for doctor photos, shows white while loading, for an empty URI and on
 * failure.
 */
package com.nj.childhospital.common;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderFactory {

    public static void initConfig(Context context) {
        // Initialization happens only if the loader is not yet initialized, so repeat calls leave
        // the existing configuration in place.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    public static DisplayImageOptions getDefaultdisplayImageOptions() {
        // Builds a new options object on each call, with memory and disk caching on.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** 医生头像：加载中、无图和失败时显示白底 */
    public static DisplayImageOptions getDocWhitedisplayImageOptions() {
        return new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.white)
                .showImageForEmptyUri(android.R.color.white).showImageOnFail(android.R.color.white)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }
}
