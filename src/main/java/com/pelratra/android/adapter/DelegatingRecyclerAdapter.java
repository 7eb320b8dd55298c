package com.pelratra.android.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A recycler view adapter base class that delegates the creation and binding of its view holders to various
 * delegates, depending on the data object.
 *
 * @param <T> an interface or base class that classes that can be handled by this adapter implement / extend from.
 */
public abstract class DelegatingRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * Neither field is initialised here. Subclasses must assign both before the adapter is
     * attached.
     */
    protected List<T> dataObjects;
    protected AdapterDelegateManager<T> manager;

    public T getItem(int position) {
        return dataObjects.get(position);
    }

    @Override
    public int getItemCount() {
        return dataObjects.size();
    }

    @Override
    public int getItemViewType(int position) {
        T dataObject = getItem(position);
        // The view type is the layout id of the first delegate that accepts the item.
        // onCreateViewHolder maps it back.
        return manager.getItemViewType(dataObject);
    }

    public List<T> getItems() {
        // Returns the backing list itself. Changes to it need a matching notify call.
        return dataObjects;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T dataObject = getItem(position);
        manager.onBindViewHolder(holder, dataObject, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return manager.onCreateViewHolder(parent, viewType);
    }
}
