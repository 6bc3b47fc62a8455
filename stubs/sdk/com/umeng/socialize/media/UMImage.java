/*
 * Stand-in for the Umeng social SDK (share service, not available here): the image of a share, from
 * a URL, a file or a resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    public final Object source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, File file) {
        source = file;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }
}
