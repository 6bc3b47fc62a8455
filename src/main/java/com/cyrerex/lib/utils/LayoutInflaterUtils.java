/*
 * Inflates layouts through LayoutInflater; with a root the view is attached and the root returned,
 * otherwise the unattached view.
 */
package com.cyrerex.lib.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutInflaterUtils {

    public static View inflate(Context context, int layoutId) {
        return inflate(context, layoutId, null);
    }

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutId, root);
    }
}
