/*
 * Base for the list's row converters: each subclass builds or rebinds a row view and reports its
 * view type, using two shared helpers. The inflater comes from the current activity, or from the
 * app context when none is current. The left border is shown only when the current activity
 * implements LeftBorderedLayout and asks for it.
 */
package com.pelratra.android.fastertrips.listview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.LeftBorderedLayout;

/** Base class for view converters. */
public abstract class ViewConverter {
    public abstract View getView(int position, View convertedView, ViewGroup parent);
    public abstract int getViewType();

    protected LayoutInflater getInflater() {
        Context context = Utilities.getCurrentActivity();
        if (context == null) {
            context = Utilities.getContext();
        }
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected boolean showLeftBorder() {
        Activity currentActivity = Utilities.getCurrentActivity();
        // Defaults to no border, including when no activity is current, since instanceof is false
        // for null.
        boolean showLeftBorder = false;
        if (currentActivity instanceof LeftBorderedLayout) {
            LeftBorderedLayout leftBorderedLayout = (LeftBorderedLayout) currentActivity;
            showLeftBorder = leftBorderedLayout.showLeftBorder();
        }

        return showLeftBorder;
    }
}
