/*
 * Detaches a view tree from its listeners and drawables, then requests garbage collection. unbind
 * walks the tree recursively. Every view loses its click, context-menu, focus, key and long-click
 * listeners and its background drawable callback. Image views also drop their drawables, web views
 * are destroyed, and view groups handle their children before removing them all.
 */
package com.pelratra.android.fastertrips.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

public class ReferenceUnbinder {

    public static void unbind(View v) {
        // Any exception that escapes a step without its own try block, such as the drawable or
        // web-view steps, ends the whole walk here silently.
        try {
            if (v != null) {
                unbindAllReferences(v);
            }
            // Runs even when the view is null; it is only a request to the collector.
            System.gc();
        }
        catch (Exception e) {
        }
    }

    private static void unbindAllReferences(View v) {
        unbindViewReferences(v);
        if (v instanceof ImageView) {
            unbindImageViewReferences((ImageView) v);
        }
        if (v instanceof WebView) {
            unbindWebViewReferences((WebView) v);
        }
        // Checked after the ImageView and WebView steps; a WebView is also a ViewGroup, so it is
        // destroyed first and its children are then walked.
        if (v instanceof ViewGroup) {
            unbindViewGroupReferences((ViewGroup) v);
        }
    }

    private static void unbindViewReferences(View v) {
        removeClickListener(v);
        removeContextMenuListener(v);
        removeFocusListener(v);
        removeKeyListener(v);
        removeLongClickListener(v);
        removeBackgroundCallback(v);
    }

    private static void removeClickListener(View v) {
        try {
            v.setOnClickListener(null);
        }
        catch (Exception e) {
        }
    }

    private static void removeContextMenuListener(View v) {
        try {
            v.setOnCreateContextMenuListener(null);
        }
        catch (Exception e) {
        }

    }

    private static void removeFocusListener(View v) {
        try {
            v.setOnFocusChangeListener(null);
        }
        catch (Exception e) {
        }

    }

    private static void removeKeyListener(View v) {
        try {
            v.setOnKeyListener(null);
        }
        catch (Exception e) {
        }
    }

    private static void removeLongClickListener(View v) {
        try {
            v.setOnLongClickListener(null);
        }
        catch (Exception e) {
        }
    }

    private static void removeBackgroundCallback(View v) {
        Drawable d = v.getBackground();
        if (d != null) {
            d.setCallback(null);
        }
    }

    private static void unbindImageViewReferences(ImageView iv) {
        Drawable d = iv.getDrawable();
        if (d != null) {
            d.setCallback(null);
        }
        iv.setImageDrawable(null);
        iv.setBackgroundDrawable(null);
    }

    private static void unbindWebViewReferences(WebView wv) {
        wv.destroyDrawingCache();
        wv.destroy();
    }

    private static void unbindViewGroupReferences(ViewGroup vg) {
        // The count is taken once, and children are removed only after the loop, so the indices
        // stay valid throughout the walk. Recursion depth equals the depth of the tree.
        final int COUNT = vg.getChildCount();
        for (int i = 0; i < COUNT; i++) {
            View v = vg.getChildAt(i);
            unbindAllReferences(v);
        }
        try {
            vg.removeAllViews();
        }
        catch (Exception e) {
        }
    }
}
