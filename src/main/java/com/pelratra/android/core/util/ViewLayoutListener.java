package com.pelratra.android.core.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Allows to run some logic on a View layout.
 *
 *
 * @param <VIEW> the view to watch
 */
public abstract class ViewLayoutListener<VIEW extends View> implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The watched view.
     */
    protected VIEW listenedView;

    /**
     * Stops listening for View layout.
     */
    private void removeListener() {
        ViewTreeObserver obs = listenedView.getViewTreeObserver();
        obs.removeOnGlobalLayoutListener(this);
    }

    /**
     * Called when the view is laid out.
     */
    protected abstract void onLayout();

    /**
     * The listener does not register itself. The caller must add it to the view's
     * ViewTreeObserver.
     */
    public ViewLayoutListener(VIEW listenedView) {
        this.listenedView = listenedView;
    }

    /**
     * The listener is removed before onLayout(), so onLayout() runs once per registration even if
     * it triggers another layout pass.
     */
    @Override
    public final void onGlobalLayout() {
        removeListener();
        onLayout();
    }
}
