/*
 * Binds two view models to a screen with two event lists. VestigoEventLogViewModel drives a
 * LoadingLayout and a RecyclerView of log items, and VestigoDebugProductionViewModel drives an
 * event-count TextView and a second RecyclerView. Each of the four LiveData values sits in an
 * observer slot from 0 to 3 and owns a dirty bit from 0x1 to 0x8. The two view models own 0x10 and
 * 0x20, and 0x40 forces a full rebind. Setters and LiveData callbacks only set bits and request a
 * rebind; executeBindings later drains the bits and updates only the views whose inputs changed.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;

import java.util.List;

public class ProductionSettingsBinding extends DebugVestigoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression are located by id and placed at the given
     * slot: debugContent at 5 and productionContent at 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.debugContent, 5);
        sViewsWithIds.put(R.id.productionContent, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final RecyclerView mboundView1;

    @NonNull
    private final LoadingLayout mboundView2;

    // binding bitmask
    private long mDirtyFlags = -1L;

    public ProductionSettingsBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                                     @NonNull final View root) {
        // There are seven slots: 0 to 4 are views with bindings and 5 and 6 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProductionSettingsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 4 is the number of LiveData observer slots. The base class receives the two id-only
        // views from slots 5 and 6 plus the TextView and RecyclerView from slots 3 and 4.
        super(bindingComponent, root, 4
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.pelratra.android.appbase.views.LoadingLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.productionEventCount.setTag(null);
        // Only the views with bindings get their tags cleared; debugContent and productionContent
        // were found by id and are left alone.
        this.productionEventList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-rebind bit and appears in every mask in executeBindings, so all
            // four LiveData values are re-read and re-registered.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 86 selects the event-log view model and 59 the production one; an unknown id returns
        // false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.setting.vestigo.VestigoEventLogViewModel) variable);
        } else if (59 == variableId) {
            setProductionViewModel((com.pelratra.android.setting.vestigo.VestigoDebugProductionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final com.pelratra.android.setting.vestigo.VestigoEventLogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 lies inside the 0x64 and 0x68 masks, so replacing the event-log view model
            // re-reads its loading visibility and items and moves observer slots 2 and 3 to its
            // LiveData. The production views are not touched.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setProductionViewModel(@Nullable final com.pelratra.android.setting.vestigo.VestigoDebugProductionViewModel ProductionViewModel) {
        this.mProductionViewModel = ProductionViewModel;
        synchronized (this) {
            // 0x10 lies inside the 0x51 and 0x52 masks, so only the production list and the event
            // count are re-read, with slots 0 and 1 moved to the new LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot number used with updateLiveDataRegistration in
        // executeBindings; pairing them wrongly would mark the wrong view dirty.
        switch (localFieldId) {
            case 0:
                return onChangeProductionViewModelProductionItems((LiveData<List<com.pelratra.android.setting.vestigo.VestigoDebugProductionLogViewModel>>) object, fieldId);
            case 1:
                return onChangeProductionViewModelProductionEventCount((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelLoadingVisibility((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelItems((LiveData<List<com.pelratra.android.setting.vestigo.VestigoDebugLogViewModel>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProductionViewModelProductionItems(LiveData<List<com.pelratra.android.setting.vestigo.VestigoDebugProductionLogViewModel>> object, int fieldId) {
        // fieldId 0 is how a LiveData change is reported. Each handler sets only its own
        // LiveData's bit, so executeBindings refreshes only the views fed by that value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProductionViewModelProductionEventCount(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingVisibility(LiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(LiveData<List<com.pelratra.android.setting.vestigo.VestigoDebugLogViewModel>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed together under the lock, so a change arriving mid-bind sets
        // new bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingVisibilityGetValueViewGONEViewVISIBLE = 0;
        java.lang.String productionEventCountGetValue = null;
        boolean viewModelLoadingVisibilityGetValueNull = false;
        java.util.List<com.pelratra.android.setting.vestigo.VestigoDebugLogViewModel> viewModelItemsGetValue = null;
        java.lang.Integer viewModelLoadingVisibilityGetValue = null;
        java.util.List<com.pelratra.android.setting.vestigo.VestigoDebugProductionLogViewModel> productionViewModelProductionItemsGetValue = null;
        com.pelratra.android.setting.vestigo.VestigoDebugProductionViewModel productionViewModel = mProductionViewModel;
        androidx.lifecycle.LiveData<java.lang.String> productionViewModelProductionEventCount = null;
        com.pelratra.android.setting.vestigo.VestigoEventLogViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.setting.vestigo.VestigoDebugProductionLogViewModel>> productionViewModelProductionItems = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingVisibility = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.setting.vestigo.VestigoDebugLogViewModel>> viewModelItems = null;

        // 0x51 is the production-items bit plus the production view model bit and the full-rebind
        // bit. With a null productionViewModel the list value is null and slot 0 is left
        // unobserved.
        if ((dirtyFlags & 0x51L) != 0) {

            // read productionViewModel.productionItems
            productionViewModelProductionItems = productionViewModel != null ? productionViewModel.getProductionItems() : null;
            updateLiveDataRegistration(0, productionViewModelProductionItems);


            if (productionViewModelProductionItems != null) {
                // read productionViewModel.productionItems.getValue()
                productionViewModelProductionItemsGetValue = productionViewModelProductionItems.getValue();
            }
        }
        // 0x52 gates the event count in the same way: its LiveData bit 0x2 together with 0x10 and
        // 0x40.
        if ((dirtyFlags & 0x52L) != 0) {

            // read productionViewModel.productionEventCount
            productionViewModelProductionEventCount = productionViewModel != null ? productionViewModel.getProductionEventCount() : null;
            updateLiveDataRegistration(1, productionViewModelProductionEventCount);


            if (productionViewModelProductionEventCount != null) {
                // read productionViewModel.productionEventCount.getValue()
                productionEventCountGetValue = productionViewModelProductionEventCount.getValue();
            }
        }
        // 0x6c groups every input from the event-log view model (0x4, 0x8, 0x20 and 0x40). The
        // inner checks split it into loading visibility (0x64) and items (0x68).
        if ((dirtyFlags & 0x6cL) != 0) {


            // A missing view model, or a LiveData holding null, yields View.GONE. Otherwise the
            // stored Integer is used as the visibility, so a stored View.VISIBLE shows the loading
            // layout.
            if ((dirtyFlags & 0x64L) != 0) {

                // read viewModel.loadingVisibility
                viewModelLoadingVisibility = viewModel != null ? viewModel.getLoadingVisibility() : null;
                // Re-registering on each pass keeps slot 2 on the current view model's LiveData,
                // so updates from an old view model stop reaching this binding.
                updateLiveDataRegistration(2, viewModelLoadingVisibility);


                if (viewModelLoadingVisibility != null) {
                    // read viewModel.loadingVisibility.getValue()
                    viewModelLoadingVisibilityGetValue = viewModelLoadingVisibility.getValue();
                }

                // read viewModel.loadingVisibility.getValue() == null
                viewModelLoadingVisibilityGetValueNull = (viewModelLoadingVisibilityGetValue) == (null);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelLoadingVisibilityGetValueNull) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // read viewModel.loadingVisibility.getValue() == null ? View.GONE : viewModel.loadingVisibility.getValue()
                viewModelLoadingVisibilityGetValueViewGONEViewVISIBLE = ((viewModelLoadingVisibilityGetValueNull) ? (View.GONE) : (viewModelLoadingVisibilityGetValue));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                // read viewModel.items
                viewModelItems = viewModel != null ? viewModel.getItems() : null;
                updateLiveDataRegistration(3, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The first RecyclerView gets the current items list, which is null when the view
            // model or its value is absent; the third argument is passed as null.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.mboundView1, viewModelItemsGetValue, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Applies the derived visibility. Because GONE stands in for null, a null Integer is
            // never unboxed here.
            this.mboundView2.setVisibility(viewModelLoadingVisibilityGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // setText receives null when there is no production view model or the count has no
            // value yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productionEventCount, productionEventCountGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // This runs only under 0x51, so a change in the event-log items alone never rebinds
            // the production list.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.productionEventList, productionViewModelProductionItemsGetValue, null);
        }
    }

}
