/*
 * Writes a BaggageHeaderItem's header value into the root CustomBaggageInfoListHeader of the
 * not-allowed header layout. setViewModel stores the item and sets bit 0x1, and invalidateAll sets
 * 0x2. executeBindings swaps the flags to zero under the lock and then calls
 * BaggageInfoListHeaderBindingAdapters.setHeaderValue. No LiveData or observable field is watched,
 * so updates happen only on a new item or a full invalidation.
 */
package com.pelratra.android.arbaggage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.kayak.arbaggage.views.baggageinfo.BaggageHeaderItem;
import com.android.kayak.arbaggage.views.baggageinfo.BaggageInfoListHeaderBindingAdapters;
import com.android.kayak.arbaggage.views.baggageinfo.CustomBaggageInfoListHeader;
import com.pelratra.android.arbaggage.BR;

public class BaggageInfoListHeaderNotAllowedBindingImpl extends BaggageInfoListHeaderNotAllowedBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no ids are mapped; the root header is the single slot, 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    /**
     * The root view, and the only view this binding updates.
     */
    private final CustomBaggageInfoListHeader mboundView0;

    public BaggageInfoListHeaderNotAllowedBindingImpl(
            DataBindingComponent bindingComponent,
            View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private BaggageInfoListHeaderNotAllowedBindingImpl(DataBindingComponent bindingComponent, View root,
                                                       Object[] bindings)
    {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (CustomBaggageInfoListHeader) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Full-rebind bit; executeBindings handles it like a view model change.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false; the wrong type for this id throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId)
        {
            setViewModel((BaggageHeaderItem) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BaggageHeaderItem viewModel)
    {
        this.mViewModel = viewModel;
        synchronized (this)
        {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No local fields were registered (count 0), so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a concurrent setViewModel's bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        BaggageHeaderItem viewModel = mViewModel;
        // dirty flag
        long dirtyFlagsOrZero = dirtyFlags & 0x3L;
        // Defaults to 0 when there is no view model. For example, setViewModel(null) sets 0x1,
        // getHeaderValue is not called, and setHeaderValue still runs with 0.
        int viewModelHeaderValue = 0;

        if ((dirtyFlagsOrZero != 0) && (viewModel != null))
        {
            viewModelHeaderValue = viewModel.getHeaderValue();
        }
        if ((dirtyFlagsOrZero) != 0)
        {
            BaggageInfoListHeaderBindingAdapters.setHeaderValue(this.mboundView0, viewModelHeaderValue);
        }
    }

}
