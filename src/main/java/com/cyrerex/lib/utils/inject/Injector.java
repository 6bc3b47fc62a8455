package com.cyrerex.lib.utils.inject;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

/**
 * Sets each @ResId field of a target (its class and its superclasses) to the view of that id,
 * looked up in a source: a View, an Activity, a Dialog, a PopupWindow or a Fragment's view.
 */
public class Injector {

    public static void inject(Object target) {
        inject(target, target);
    }

    public static void inject(Object target, Object source) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ResId resId = field.getAnnotation(ResId.class);
                if (resId == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, findView(source, resId.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(field.toString(), e);
                }
            }
        }
    }

    private static View findView(Object source, int id) {
        if (source instanceof View) {
            return ((View) source).findViewById(id);
        } else if (source instanceof Activity) {
            return ((Activity) source).findViewById(id);
        } else if (source instanceof Dialog) {
            return ((Dialog) source).findViewById(id);
        } else if (source instanceof PopupWindow) {
            return ((PopupWindow) source).getContentView().findViewById(id);
        } else if (source instanceof Fragment) {
            return ((Fragment) source).getView().findViewById(id);
        }
        throw new IllegalArgumentException("no views in " + source);
    }
}
