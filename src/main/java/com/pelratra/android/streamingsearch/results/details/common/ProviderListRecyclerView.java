/*
 * Base list view for provider rows. Each constructor reads a dismiss time attribute, asks the
 * subclass to build the adapter, and lays the rows out as one vertical column. Public calls
 * forward to the adapter; all but reloadUi do nothing when no adapter is set. Adapter state is
 * saved alongside the view's own state and put back by replacing the adapter's state when the view
 * is restored.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.customview.view.AbsSavedState;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppStyleables.CalendarStyleables;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.StreamingDetailsResponse;

import java.util.Map;

/**
 * Displays a list of providers through a {@link ProviderListDisplayAdapter}.
 */
public abstract class ProviderListRecyclerView extends RecyclerView {

    public ProviderListRecyclerView(Context context) {
        super(context);
        initialize(context, null);
    }

    public ProviderListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ProviderListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    public void clearResponse() {
        ProviderListDisplayAdapter adapter = getProviderListDisplayAdapter();
        if (adapter != null) {
            adapter.resetDisplay();
        }
    }

    /**
     * Called from initialize during construction, before a subclass's own fields are initialized,
     * so implementations must not rely on them. dismissTime comes from styled attribute index 0
     * and is 0 when unset.
     */
    protected abstract ProviderListDisplayAdapter createAdapter(final int dismissTime);

    @SuppressWarnings("unchecked")
    protected ProviderListDisplayAdapter getProviderListDisplayAdapter() {
        return (ProviderListDisplayAdapter) getAdapter();
    }

    /**
     * Nested scrolling is disabled. A vertical GridLayoutManager with span count 1 lays the rows
     * out as a single column.
     */
    protected void initialize(final Context context, final AttributeSet attrs) {
        // Styleable attributes
        int dismissTime;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, CalendarStyleables.ProviderListRecyclerView, 0, 0);
        try {
            dismissTime = a.getInteger(0, 0);
        } finally {
            a.recycle();
        }

        setNestedScrollingEnabled(false);
        setAdapter(createAdapter(dismissTime));
        setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // State this class did not create goes straight to super. Restoring expects an adapter to
        // be set, which initialize ensures.
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;

            super.onRestoreInstanceState(ss.getSuperState());

            ProviderListDisplayAdapter providerListDisplayAdapter = getProviderListDisplayAdapter();
            providerListDisplayAdapter.replaceState(ss.providerListDisplayAdapterState);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Captures the adapter's current state at save time, so an adapter must be set.
        return new SavedState(superState, this);
    }

    public void reloadUi() {
        //this makes sure that routes fares are recalculated
        getProviderListDisplayAdapter().notifyDataSetChanged();
    }

    public void setListClickListener(final ProviderListListener listener) {
        ProviderListDisplayAdapter adapter = getProviderListDisplayAdapter();
        if (adapter != null) {
            adapter.setListClickListener(listener);
        }
    }

    public void setProviderDisplaysIndex(final int carrierIndex) {
        ProviderListDisplayAdapter adapter = getProviderListDisplayAdapter();
        if (adapter != null) {
            adapter.setProviderDisplaysIndex(carrierIndex);
        }
    }

    /**
     * Returns whether the adapter holds any rows after the update, so callers can tell an empty
     * provider list from a filled one. It is also false when no adapter is set.
     */
    public boolean setResponse(@NonNull StreamingDetailsResponse<?> response, int carrierIndex, Parcelable responseState,
                               Map<String, String> customDisplays) {
        ProviderListDisplayAdapter adapter = getProviderListDisplayAdapter();
        if (adapter != null) {
            adapter.updateState(response, carrierIndex, responseState, customDisplays);
            return adapter.getItemCount() > 0;
        }
        return false;
    }

    public void setTripApprovalPending() {
        if (getProviderListDisplayAdapter() != null) {
            getProviderListDisplayAdapter().setTripApprovalPending(getContext());
        }
    }

    /**
     * The parcel holds the super state first and the adapter state second; writeToParcel and the
     * Parcel constructor must keep this order.
     */
    private static class SavedState extends AbsSavedState {

        private ProviderListDisplayAdapter.ProviderListDisplayAdapterState providerListDisplayAdapterState;

        protected SavedState(Parcelable superState, ProviderListRecyclerView providerListRecyclerView) {
            super(superState);
            this.providerListDisplayAdapterState = providerListRecyclerView.getProviderListDisplayAdapter().getState();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            ParcelUtils.writeParcelable(out, providerListDisplayAdapterState, flags);
        }

        protected SavedState(Parcel in) {
            // Reads the super state with the RecyclerView class loader, matching what
            // AbsSavedState wrote first.
            super((Parcelable) in.readParcelable(RecyclerView.class.getClassLoader()));
            this.providerListDisplayAdapterState = ParcelUtils.readParcelable(in, ProviderListDisplayAdapter.ProviderListDisplayAdapterState.CREATOR);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }

}
