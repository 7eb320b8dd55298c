/*
 * Keeps the insets passed to fitSystemWindows and forwards them to registered listeners. Each
 * fitSystemWindows call stores a copy, notifies every listener then registered, and then lets
 * LinearLayout apply its own handling. A listener added after that is called at once with the
 * stored copy, so it gets the insets whether it registers before or after the first pass.
 */
package com.pelratra.android.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.FitWindowsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FitWindowsLinearLayout extends LinearLayout {
    /**
     * Kept in registration order, and duplicates are allowed: a listener added twice is called
     * twice, and each remove call takes out one entry.
     */
    private final List<FitWindowsViewGroup.OnFitSystemWindowsListener> listeners = new ArrayList<>();
    /**
     * Null until the first fitSystemWindows call; while null, addOnFitSystemWindowsListener only
     * registers and does not call back.
     */
    private Rect insets = null;

    public FitWindowsLinearLayout(Context context) {
        super(context);
    }

    public FitWindowsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitWindowsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FitWindowsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addOnFitSystemWindowsListener(FitWindowsViewGroup.OnFitSystemWindowsListener listener) {
        listeners.add(listener);
        if (insets != null) {
            listener.onFitSystemWindows(insets);
        }
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The stored value is a separate Rect, so later changes to the caller's object do not
        // alter what late listeners receive.
        this.insets = new Rect(insets.left, insets.top, insets.right, insets.bottom);
        for (FitWindowsViewGroup.OnFitSystemWindowsListener listener : listeners) {
            listener.onFitSystemWindows(insets);
        }
        return super.fitSystemWindows(insets);
    }

    public void removeOnFitSystemWindowsListener(FitWindowsViewGroup.OnFitSystemWindowsListener listener) {
        listeners.remove(listener);
    }

}
