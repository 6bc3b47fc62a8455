/*
 * Displays and preloads images through universal-image-loader's shared ImageLoader. initConfig has
 * to run before any display or load call, because the loader works only after init. It installs
 * default options with memory and disk caching and no placeholder. Each display variant builds
 * fresh options through options, which differ in the placeholder drawable and in the displayer
 * that shapes the bitmap: a circle for avatars, rounded corners for displayRoundImage, and the
 * library default otherwise.
 */
package com.cyrerex.lib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.branelia.channelmobileteacher.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Hands every image of the app to universal-image-loader, with memory and disk cache.
 */
public class ImageProxy {

    public static void initConfig(Context context) {
        // The application context is used so that the loader, which lives as long as the process,
        // holds no Activity.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(options(0, null))
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static void clearMemoryCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    /** Options with cache on; defaultImage (0 for none) stands in while loading, for empty uris and on failure. */
    private static DisplayImageOptions options(int defaultImage, BitmapDisplayer displayer) {
        // The same drawable id is used while loading, for an empty uri and on failure. Passing 0
        // shows no placeholder in any of the three cases.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(defaultImage).showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage);
        if (displayer != null) {
            builder.displayer(displayer);
        }
        return builder.build();
    }

    public static void displayImage(ImageView view, String uri) {
        // No options are passed, so the defaults set in initConfig apply: caching on and no
        // placeholder.
        ImageLoader.getInstance().displayImage(uri, view);
    }

    public static void displayImage(ImageView view, String uri, int defaultImage) {
        ImageLoader.getInstance().displayImage(uri, view, options(defaultImage, null));
    }

    public static void displayImage(ImageView view, String uri, ImageLoadingListener listener, int defaultImage) {
        ImageLoader.getInstance().displayImage(uri, view, options(defaultImage, null), listener);
    }

    public static void displayCover(ImageView view, String uri) {
        displayImage(view, uri, R.drawable.default_book_cover);
    }

    public static void displayAvatar(ImageView view, String uri) {
        displayAvatar(view, uri, R.drawable.parent_default_avatar);
    }

    /** Avatars are drawn as circles. */
    public static void displayAvatar(ImageView view, String uri, int defaultImage) {
        ImageLoader.getInstance().displayImage(uri, view, options(defaultImage, new CircleBitmapDisplayer()));
    }

    public static void displayRoundImage(ImageView view, String uri, float cornerRadius) {
        // The radius is truncated to whole pixels, so 7.8 becomes 7. No placeholder is set.
        ImageLoader.getInstance().displayImage(uri, view, options(0, new RoundedBitmapDisplayer((int) cornerRadius)));
    }

    /** Loads into the caches without a view, e.g. to have an image ready before it is shown. */
    public static void loadImage(String uri, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(uri, listener);
    }

    public static void loadImage(String uri, ImageSize size, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(uri, size, listener);
    }

    /**
     * Same as the previous overload with the arguments in a different order.
     */
    public static void loadImage(ImageSize size, String uri, ImageLoadingListener listener) {
        loadImage(uri, size, listener);
    }
}
