package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;

/**
 * Binding for streamingsearch_details_providers_v2_navigation_flights_revamp. The layout has no
 * variables: it only maps the title, its container and the top space for the providers screen.
 */
public class NavigationTitleBinding extends NavigationFlightsRevampBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigationTitle, 1);
        sViewsWithIds.put(R.id.navigcationContainer, 2);
        sViewsWithIds.put(R.id.topSpace, 3);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public NavigationTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NavigationTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FitTextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (View) bindings[3]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field or LiveData is registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
