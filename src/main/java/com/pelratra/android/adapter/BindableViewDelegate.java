package com.pelratra.android.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.core.callback.Func1;

/**
 * An adapter delegate base class for simple views that implement the {@link Bindable} interface.
 *
 * @param <T> the common type of  data objects.
 * @param <V> a view holder that implements the {@link Bindable} interface.
 */
public abstract class BindableViewDelegate<T, V extends RecyclerView.ViewHolder & Bindable<T>> extends AbstractItemDelegate<T, V> {

    /**
     * Called once per created holder, not per bind, e.g. a holder constructor reference.
     */
    private final Func1<View, V> viewHolderCreator;

    protected BindableViewDelegate(int layoutId, Class<T> elementType, Func1<View, V> viewHolderCreator) {
        super(layoutId, elementType);

        this.viewHolderCreator = viewHolderCreator;
    }

    @Override
    public V createViewHolder(View itemView) {
        // The result must be a Bindable holder of this delegate's element type.
        return viewHolderCreator.call(itemView);
    }

    /**
     * Binds the data object through the view holder's {@link Bindable#bindTo(Object)}.
     */
    @Override
    protected final void onBindViewHolder(V holder, T dataObject) {
        // Final, so subclasses cannot bypass bindTo. The position overload still reaches this
        // method.
        holder.bindTo(dataObject);
    }

}
