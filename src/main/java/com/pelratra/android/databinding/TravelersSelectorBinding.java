/*
 * Binds a traveler-count view model to a bottom sheet holding two included stepper layouts (adults
 * and children), a child-ages list with its title, and cancel and done views. Three LiveData
 * values from the view model are registered in slots 1 to 3. The view model itself only sets bit
 * 0x20 when assigned. executeBindings recomputes each group whose own bit, or the view-model or
 * full-invalidate bit (0x60), is set. Then it runs both included bindings so they finish in the
 * same pass. Invalidation, pending checks and the lifecycle owner are all passed on to both
 * included bindings.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.ChildAgeViewModel;
import com.pelratra.android.frontdoor.cartype.PackagePTCViewModel;
import com.pelratra.android.frontdoor.cartype.SearchOptionStepperViewModel;

import java.util.List;

public class TravelersSelectorBinding extends PackageTravelersBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The mapping array has 9 entries. Inside view 1, the same stepper layout is included
        // twice, placed at indices 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"search_option_stepper_view", "search_option_stepper_view"},
            new int[] {6, 7},
            new int[] {R.layout.search_option_stepper_view, R.layout.search_option_stepper_view});
        sViewsWithIds = new SparseIntArray();
        // The title has an id but no binding expression, so it is mapped to index 8.
        sViewsWithIds.put(com.facebook.stetho.R.id.title, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    /**
     * Pending-update bits: 0x1 adults binding, 0x2 list visibility, 0x4 title visibility, 0x8
     * adapter items, 0x10 children binding, 0x20 view model, 0x40 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public TravelersSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TravelersSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observer slots, 0 to 4, that onFieldChange handles.
        super(bindingComponent, root, 5
            , (SearchOptionStepperViewBinding) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (SearchOptionStepperViewBinding) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        // Marks the included binding as contained in this one, so its rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.adultsView);
        this.cancelButton.setTag(null);
        this.childAgesTitle.setTag(null);
        this.childrenAgesList.setTag(null);
        this.setContainedBinding(this.childrenView);
        this.done.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so this alone rebinds every group.
                mDirtyFlags = 0x40L;
        }
        // The included bindings keep their own flags, so they must be invalidated separately.
        adultsView.invalidateAll();
        childrenView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either included binding also counts as pending for this binding.
        if (adultsView.hasPendingBindings()) {
            return true;
        }
        if (childrenView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((PackagePTCViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PackagePTCViewModel ViewModel) {
        // Unlike the LiveData values, the view model is not registered for change callbacks. A new
        // instance is picked up only through this setter.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one dirty bit. A handler returns true only for field id 0, and
        // returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAdultsView((SearchOptionStepperViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelChildrenAgesListVisible((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelChildAgesTitleVisible((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelChildrenAgesAdapterItems((LiveData<List<ChildAgeViewModel>>) object, fieldId);
            case 4 :
                return onChangeChildrenView((SearchOptionStepperViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdultsView(SearchOptionStepperViewBinding AdultsView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChildrenAgesListVisible(LiveData<Boolean> ViewModelChildrenAgesListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChildAgesTitleVisible(LiveData<Boolean> ViewModelChildAgesTitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChildrenAgesAdapterItems(LiveData<List<ChildAgeViewModel>> ViewModelChildrenAgesAdapterItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildrenView(SearchOptionStepperViewBinding ChildrenView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PackagePTCViewModel viewModel = mViewModel;
        SearchOptionStepperViewModel viewModelAdultsViewModel = null;
        LiveData<Boolean> viewModelChildrenAgesListVisible = null;
        Boolean viewModelChildrenAgesListVisibleGetValue = null;
        LiveData<Boolean> viewModelChildAgesTitleVisible = null;
        LiveData<List<ChildAgeViewModel>> viewModelChildrenAgesAdapterItems = null;
        List<ChildAgeViewModel> viewModelChildrenAgesAdapterItemsGetValue = null;
        View.OnClickListener viewModelOnCancelButtonClicked = null;
        SearchOptionStepperViewModel viewModelChildrenViewModel = null;
        Boolean viewModelChildAgesTitleVisibleGetValue = null;
        View.OnClickListener viewModelOnDoneButtonClicked = null;

        // 0x6e covers every bit that needs reads from the view model. Flags of only 0x1 or 0x10
        // skip straight to running the included bindings.
        if ((dirtyFlags & 0x6eL) != 0) {
            // The four plain getters are read only for the 0x60 bits. For example, flags of 0x4
            // leave them null, but the matching 0x60 guard below is also skipped, so those nulls
            // are never applied.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                viewModelAdultsViewModel = viewModel.getAdultsViewModel();
                viewModelChildrenViewModel = viewModel.getChildrenViewModel();
                viewModelOnCancelButtonClicked = viewModel.getOnCancelButtonClicked();
                viewModelOnDoneButtonClicked = viewModel.getOnDoneButtonClicked();
            }

            if ((dirtyFlags & 0x62L) != 0) {
                    viewModelChildrenAgesListVisible = (viewModel != null) ? viewModel.getChildrenAgesListVisible() : null;
                // Registering on each pass moves slot 1 to the current view model's LiveData. Its
                // value is null when there is no view model or no value yet.
                updateLiveDataRegistration(1, viewModelChildrenAgesListVisible);
                    viewModelChildrenAgesListVisibleGetValue = ((viewModelChildrenAgesListVisible != null) ? viewModelChildrenAgesListVisible.getValue() : null);
            }

            if ((dirtyFlags & 0x64L) != 0) {
                    viewModelChildAgesTitleVisible = (viewModel != null) ? viewModel.getChildAgesTitleVisible() : null;
                updateLiveDataRegistration(2, viewModelChildAgesTitleVisible);
                    viewModelChildAgesTitleVisibleGetValue = ((viewModelChildAgesTitleVisible != null) ? viewModelChildAgesTitleVisible.getValue() : null);
            }

            if ((dirtyFlags & 0x68L) != 0) {
                    viewModelChildrenAgesAdapterItems = (viewModel != null) ? viewModel.getChildrenAgesAdapterItems() : null;
                updateLiveDataRegistration(3, viewModelChildrenAgesAdapterItems);
                    viewModelChildrenAgesAdapterItemsGetValue = ((viewModelChildrenAgesAdapterItems != null) ? viewModelChildrenAgesAdapterItems.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Both included bindings get their sub-view models here. executeBindingsOn at the end
            // then binds them in the same pass.
            this.adultsView.setViewModel(viewModelAdultsViewModel);
            this.cancelButton.setOnClickListener(viewModelOnCancelButtonClicked);
            this.childrenView.setViewModel(viewModelChildrenViewModel);
            this.done.setOnClickListener(viewModelOnDoneButtonClicked);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The Boolean passed may be null when there is no view model or the LiveData has no
            // value yet.
            ViewBindings.setViewVisible(this.childAgesTitle, viewModelChildAgesTitleVisibleGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindings.setViewVisible(this.childrenAgesList, viewModelChildrenAgesListVisibleGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Runs for bit 0x8, 0x20 or 0x40, so a new item list from the LiveData reaches the
            // list without replacing the view model.
            RecyclerViewBindings.bindAdapterItems(this.childrenAgesList, viewModelChildrenAgesAdapterItemsGetValue, null);
        }
        // The included bindings run after their view models are set above, so they bind the new
        // values instead of waiting for another frame.
        executeBindingsOn(adultsView);
        executeBindingsOn(childrenView);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets LiveData inside the stepper bindings follow the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.adultsView.setLifecycleOwner(lifecycleOwner);
        this.childrenView.setLifecycleOwner(lifecycleOwner);
    }
}
