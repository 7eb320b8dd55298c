/*
 * Base for the tappable share options. It stores a title, an image and an explanation as Android
 * resource ids, which ShareOptionViewHolder resolves, along with a weak reference to the listener.
 * Each subclass implements onViewPressed by calling one listener method.
 */
package com.pelratra.android.trips.sharing.model;

import com.pelratra.android.trips.sharing.listener.TripShareListener;

import java.lang.ref.WeakReference;

public abstract class ShareOptionItem {

    private final int image;
    protected final int title;
    protected final int explanation;
    protected final WeakReference<TripShareListener> listener;

    public ShareOptionItem(int title, int image, int explanation, TripShareListener listener) {
        this.title = title;
        this.image = image;
        this.explanation = explanation;
        this.listener = new WeakReference<>(listener);
    }

    public int getExplanation() {
        return explanation;
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }

    public abstract void onViewPressed();
}
