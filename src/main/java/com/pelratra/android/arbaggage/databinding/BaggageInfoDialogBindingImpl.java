/*
 * Keeps the baggage info dialog's progress bar and list in step with three LiveData values on a
 * BaggageInfoViewModel. Each LiveData has a local field slot that updateLiveDataRegistration
 * observes: 0 for the value read from getLoaded, 1 for loading, 2 for baggage items. A change in a
 * slot reaches onFieldChange, which sets that slot's dirty bit. setViewModel sets 0x8 and
 * invalidateAll sets 0x10. executeBindings clears the flags under the lock, re-reads and
 * re-registers only the LiveData whose mask matches, then updates progress bar visibility, list
 * visibility and list items. Slot numbers, dirty bits and masks must stay aligned across these
 * methods.
 */
package com.pelratra.android.arbaggage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.android.kayak.arbaggage.BaggageInfoViewModel;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.arbaggage.BR;
import com.pelratra.android.arbaggage.R;

import java.util.List;

public class BaggageInfoDialogBindingImpl extends BaggageInfoDialogBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the toolbar and header are mapped by id. Slots 0 to 2, the root layout, list and
     * progress bar, are found from binding tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.header_info, 4);
    }

    /**
     * Bits: 0x1 success LiveData, 0x2 loading LiveData, 0x4 baggage items LiveData, 0x8 view model
     * replaced, 0x10 full rebind. All bits start set, so bindings are pending from construction.
     */
    private long mDirtyFlags = -1L;

    public BaggageInfoDialogBindingImpl(
            DataBindingComponent bindingComponent,
            View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BaggageInfoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // 3 is the number of LiveData slots, matching ids 0, 1 and 2 used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
                , (TextView) bindings[4]
                , (ProgressBar) bindings[2]
                , (RecyclerView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (Toolbar) bindings[3]
        );
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 16 is 0x10, which is part of every mask in executeBindings, so a full rebind
            // refreshes all three view updates.
            mDirtyFlags = 16;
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
        if (BR.viewModel == variableId)
        {
            setViewModel((BaggageInfoViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BaggageInfoViewModel viewModel)
    {
        this.mViewModel = viewModel;
        synchronized (this)
        {
            // 0x8 is also in every mask, so a new view model causes all three LiveData values to
            // be re-read and re-registered.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // localFieldId is the slot number given to updateLiveDataRegistration; an unknown id marks
        // nothing and returns false.
        switch (localFieldId)
        {
            case 0:
                return onChangeViewModelSuccess((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelBaggageLimits((MutableLiveData<List<AdapterItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSuccess(MutableLiveData<Boolean> ViewModelSuccess, int fieldId)
    {
        // Only a BR._all notification marks the slot dirty; any other fieldId leaves the flags
        // alone and returns false.
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBaggageLimits(MutableLiveData<List<AdapterItem>> ViewModelBaggageLimits,
                                                   int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaggageInfoViewModel viewModel = mViewModel;
        // dirty flag
        long dirtyFlagsOrZero = dirtyFlags & 0x1fL;
        MutableLiveData<List<AdapterItem>> viewModelBaggageLimits = null;
        MutableLiveData<Boolean> viewModelLoading = null;
        // viewModelSuccess.getValue()
        Boolean viewModelSuccessGetValue = null;
        // viewModelBaggageLimits.getValue()
        List<AdapterItem> viewModelBaggageLimitsGetValue = null;
        MutableLiveData<Boolean> viewModelSuccess = null;
        // viewModelLoading.getValue()
        Boolean viewModelLoadingGetValue = null;

        if ((dirtyFlagsOrZero & 0x1fL) != 0)
        {
            if ((dirtyFlagsOrZero & 0x19L) != 0)
            {
                // read viewModel.success
                viewModelSuccess = viewModel != null ? viewModel.getLoaded() : null;
                // Points slot 0 at the current LiveData; passing null when there is no view model
                // drops the old observation. LiveData updates reach onFieldChange only once a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelSuccess);

                if (viewModelSuccess != null)
                {
                    // read viewModel.success.getValue()
                    viewModelSuccessGetValue = viewModelSuccess.getValue();
                }
            }
            if ((dirtyFlagsOrZero & 0x1aL) != 0)
            {
                // read viewModel.loading
                viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
                // Slot 1 must match the case in onFieldChange that sets bit 0x2.
                updateLiveDataRegistration(1, viewModelLoading);

                if (viewModelLoading != null)
                {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
            }
            if ((dirtyFlagsOrZero & 0x1cL) != 0)
            {
                // read viewModel.baggageLimits
                viewModelBaggageLimits = viewModel != null ? viewModel.getBaggageItems() : null;
                // Slot 2 must match the case in onFieldChange that sets bit 0x4.
                updateLiveDataRegistration(2, viewModelBaggageLimits);

                if (viewModelBaggageLimits != null)
                {
                    // read viewModel.baggageLimits.getValue()
                    viewModelBaggageLimitsGetValue = viewModelBaggageLimits.getValue();
                }
            }
        }
        if ((dirtyFlagsOrZero & 0x1aL) != 0)
        {
            // The value is null when the view model or its LiveData value is missing, and it is
            // passed to setViewVisible unchanged.
            ViewBindings.setViewVisible(this.progressBar, viewModelLoadingGetValue);
        }
        if ((dirtyFlagsOrZero & 0x19L) != 0)
        {
            // The list's visibility follows the value read from getLoaded, not the loading value.
            ViewBindings.setViewVisible(this.recyclerView, viewModelSuccessGetValue);
        }
        if ((dirtyFlagsOrZero & 0x1cL) != 0)
        {
            // Runs only when the items, view model or full-rebind bit is set, so a loading-only
            // change never resubmits the list.
            RecyclerViewBindings.bindAdapterItems(this.recyclerView, viewModelBaggageLimitsGetValue, null);
        }
    }

}
