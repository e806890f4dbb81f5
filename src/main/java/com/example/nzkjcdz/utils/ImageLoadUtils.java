/*
 * Builds Universal Image Loader display options for the app's image views. Every preset starts
 * from base() and adds placeholders, either a plain colour drawable or a caller-chosen drawable
 * resource. Some presets then add a round or rounded-corner displayer or clear the view before
 * loading.
 */
package com.example.nzkjcdz.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Universal Image Loader 的显示参数
 */
public class ImageLoadUtils {

    private static Drawable placeholder() {
        // A new drawable is made on every call, so the loading, empty and failure slots each get
        // their own instance.
        return new ColorDrawable(0xFFE0E0E0);
    }

    private static DisplayImageOptions.Builder base() {
        // Images are cached in memory and on disk and rotated by their EXIF orientation. RGB_565
        // uses half the memory of ARGB_8888 but drops transparency.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    private static DisplayImageOptions.Builder withPlaceholder(DisplayImageOptions.Builder b, int resId) {
        // The same resource is shown while loading, when the URI is empty and when loading fails.
        return b.showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId);
    }

    private static DisplayImageOptions.Builder withPlaceholder(DisplayImageOptions.Builder b) {
        return b.showImageOnLoading(placeholder()).showImageForEmptyUri(placeholder()).showImageOnFail(placeholder());
    }

    public static DisplayImageOptions getNormalOptions() {
        return withPlaceholder(base()).build();
    }

    public static DisplayImageOptions getNormalOptions(int placeholderRes) {
        return withPlaceholder(base(), placeholderRes).build();
    }

    /** 轮播图 */
    public static DisplayImageOptions getBannerNormalOptions() {
        // Clearing the view before loading stops a recycled banner view from briefly showing its
        // previous image.
        return withPlaceholder(base()).resetViewBeforeLoading(true).build();
    }

    /** 圆形头像 */
    public static DisplayImageOptions getRoundnessOptions() {
        return withPlaceholder(base()).displayer(new CircleBitmapDisplayer()).build();
    }

    public static DisplayImageOptions getRoundnessOptions(int placeholderRes) {
        return withPlaceholder(base(), placeholderRes).displayer(new CircleBitmapDisplayer()).build();
    }

    /** 站点列表小图 */
    public static DisplayImageOptions getSiteListItemIcon() {
        // Rounds the corners with a radius of 8 pixels.
        return withPlaceholder(base()).displayer(new RoundedBitmapDisplayer(8)).build();
    }

    /** 站点详情头图 */
    public static DisplayImageOptions getSiteDeailsIcon() {
        return withPlaceholder(base()).resetViewBeforeLoading(true).build();
    }
}
