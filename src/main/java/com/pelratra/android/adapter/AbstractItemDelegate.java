package com.pelratra.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A custom delegate for adapter classes. Only supports models for which we know they can be passed to the
 * {@link #onBindViewHolder(RecyclerView.ViewHolder, Object)} implementation.
 *
 * @param <T> the base class for data objects.
 * @param <V> the view holder type to be drawn with this delegate.
 */
public abstract class AbstractItemDelegate<T, V extends RecyclerView.ViewHolder> implements AdapterDelegate<T, V> {

    protected final int layoutId;
    /**
     * Decides which data objects this delegate claims. Subclasses of elementType match too.
     */
    private Class<T> elementType;

    protected AbstractItemDelegate(int layoutId, Class<T> elementType) {
        this.layoutId = layoutId;
        this.elementType = elementType;
    }

    @Override
    public T cast(Object dataObject) {
        // Throws ClassCastException for objects that are not elementType instances.
        return elementType.cast(dataObject);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public boolean handlesDataObject(Object dataObject) {
        // isInstance is false for null, so a null item is never claimed by any delegate.
        return elementType.isInstance(dataObject);
    }

    /**
     * Implementations must create a {@link RecyclerView.ViewHolder}.
     */
    public abstract V createViewHolder(View itemView);

    /**
     * Ignores the position by default. Override this overload when binding depends on it.
     */
    protected void onBindViewHolder(V holder, T dataObject, int position) {
        onBindViewHolder(holder, dataObject);
    }

    protected void onBindViewHolder(V holder, T dataObject) {
    }

    /**
     * The unchecked holder cast holds only because the manager pairs holders with the delegate
     * whose layout id created them.
     */
    @Override
    public final void onBindViewHolderInternal(RecyclerView.ViewHolder holder, Object dataObject, int position) {
        //noinspection unchecked
        onBindViewHolder((V) holder, cast(dataObject), position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return createViewHolder(view);
    }
}
