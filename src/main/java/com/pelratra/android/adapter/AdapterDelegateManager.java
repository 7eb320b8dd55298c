/*
 * Routes a recycler adapter's calls through an ordered list of delegates. A data object's view
 * type is the layout id of the first delegate that handles it. Holder creation looks the delegate
 * up again by that id, and binding finds it by data object once more, so delegates must be
 * registered before the adapter asks for view types.
 */
package com.pelratra.android.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AdapterDelegateManager<T> {

    private List<AdapterDelegate<? extends T, ? extends RecyclerView.ViewHolder>> delegates = new ArrayList<>();

    /**
     * Scans in registration order and the first match wins, so a delegate for a supertype added
     * earlier hides a later one for a subtype. An empty list or no match throws.
     */
    private AdapterDelegate<? extends T, ?> findDelegateByDataObject(T dataObject) {
        for (AdapterDelegate<? extends T, ? extends RecyclerView.ViewHolder> delegate : delegates) {
            if (delegate.handlesDataObject(dataObject)) {
                return delegate;
            }
        }
        throw new IllegalStateException("no delegate handles this data object " + dataObject);
    }

    /**
     * If two delegates share a layout id, the first one registered always creates the holder.
     */
    private AdapterDelegate<? extends T, ?> findDelegateByLayoutId(int viewType) {
        for (AdapterDelegate<? extends T, ? extends RecyclerView.ViewHolder> delegate : delegates) {
            if (delegate.getLayoutId() == viewType) {
                return delegate;
            }
        }
        throw new IllegalStateException("no delegate handles this layout id");
    }


    public void addDelegate(AdapterDelegate<? extends T, ?> delegate) {
        delegates.add(delegate);
    }

    public void clearDelegates() {
        delegates.clear();
    }

    public int getItemViewType(T dataObject) {
        AdapterDelegate<? extends T, ?> delegate = findDelegateByDataObject(dataObject);
        return delegate.getLayoutId();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, T dataObject, int position) {
        AdapterDelegate<? extends T, ?> delegate = findDelegateByDataObject(dataObject);
        delegate.onBindViewHolderInternal(holder, dataObject, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return findDelegateByLayoutId(viewType).onCreateViewHolder(parent);
    }
}
