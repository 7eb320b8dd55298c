/*
 * Binds a guests options sheet to a HotelGuestsOptionsViewModel. Three included stepper layouts
 * get their own step view models, and the cancel and done buttons get click listeners. Four
 * LiveData values drive the child-ages title, the child-ages RecyclerView and its items, and the
 * limit error message. Setters and observer callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits and updates just the views whose masks they
 * hit. The three stepper bindings follow this one: invalidation, pending checks, lifecycle owner
 * and execution are each forwarded to all three.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class GuestsOptionsBinding extends GuestsBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in total; the three stepper layouts included under slot 1, the content
        // layout, land in slots 7, 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"search_option_stepper_view", "search_option_stepper_view", "search_option_stepper_view"},
            new int[] {7, 8, 9},
            new int[] {com.pelratra.android.checkfelix.R.layout.search_option_stepper_view,
                com.pelratra.android.checkfelix.R.layout.search_option_stepper_view,
                com.pelratra.android.checkfelix.R.layout.search_option_stepper_view});
        sViewsWithIds = new SparseIntArray();
        // The title view is found by id into slot 10; the other slots come from layout binding
        // tags.
        sViewsWithIds.put(com.facebook.stetho.R.id.title, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentConstraintLayout;

    public GuestsOptionsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eleven-slot array that the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GuestsOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observed local fields, ids 0 to 6 in onFieldChange; the view
        // arguments are taken from the slots by position.
        super(bindingComponent, root, 7
            , (com.pelratra.android.databinding.SearchOptionStepperViewBinding) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.pelratra.android.databinding.SearchOptionStepperViewBinding) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.pelratra.android.databinding.SearchOptionStepperViewBinding) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // setContainedBinding makes each stepper binding a child of this one, so its rebind
        // requests go through this binding.
        setContainedBinding(this.adultsView);
        this.cancelButton.setTag(null);
        this.childAgesTitle.setTag(null);
        this.childrenAgesList.setTag(null);
        setContainedBinding(this.childrenView);
        this.done.setTag(null);
        this.limitErrorMessage.setTag(null);
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.contentConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentConstraintLayout.setTag(null);
        setContainedBinding(this.roomsView);
        setRootTag(root);
        // invalidateAll must run after every field is assigned, because it calls into the three
        // stepper bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the reset bit contained in every mask in executeBindings, so the next
                // pass refreshes all views; each stepper binding is invalidated too so its own
                // views refresh.
                mDirtyFlags = 0x100L;
        }
        roomsView.invalidateAll();
        adultsView.invalidateAll();
        childrenView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pending change in any stepper binding also counts, so callers see nested work as
            // unfinished.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (roomsView.hasPendingBindings()) {
            return true;
        }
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
        // Any id other than 86 returns false and changes nothing.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.cartype.HotelGuestsOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.cartype.HotelGuestsOptionsViewModel ViewModel) {
        // The view model itself is not observed; its LiveData properties are registered inside
        // executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every property mask. Example: 0x80 & 0x181 is 0x80, non-zero, so the
            // child-ages title visibility is re-read along with everything else.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed to all three stepper bindings so any LiveData they bind is observed under the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        roomsView.setLifecycleOwner(lifecycleOwner);
        adultsView.setLifecycleOwner(lifecycleOwner);
        childrenView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 5 and 6 are the LiveData properties registered in executeBindings; slots 2
        // to 4 are the stepper bindings. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChildAgesTitleVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelChildrenAgesAdapterItems((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.frontdoor.cartype.ChildAgeViewModel>>) object, fieldId);
            case 2 :
                return onChangeChildrenView((com.pelratra.android.databinding.SearchOptionStepperViewBinding) object, fieldId);
            case 3 :
                return onChangeAdultsView((com.pelratra.android.databinding.SearchOptionStepperViewBinding) object, fieldId);
            case 4 :
                return onChangeRoomsView((com.pelratra.android.databinding.SearchOptionStepperViewBinding) object, fieldId);
            case 5 :
                return onChangeViewModelChildrenAgesListVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelLimitErrorVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChildAgesTitleVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelChildAgesTitleVisible, int fieldId) {
        // Only fieldId 0 counts; it sets bit 0x1, which among the property masks only 0x181
        // contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChildrenAgesAdapterItems(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.frontdoor.cartype.ChildAgeViewModel>> ViewModelChildrenAgesAdapterItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildrenView(com.pelratra.android.databinding.SearchOptionStepperViewBinding ChildrenView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdultsView(com.pelratra.android.databinding.SearchOptionStepperViewBinding AdultsView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomsView(com.pelratra.android.databinding.SearchOptionStepperViewBinding RoomsView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChildrenAgesListVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelChildrenAgesListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLimitErrorVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLimitErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock lets changes arriving mid-pass set new bits
        // and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelChildAgesTitleVisibleGet = null;
        com.pelratra.android.frontdoor.cartype.SearchOptionStepperViewModel childrenViewModel = null;
        com.pelratra.android.frontdoor.cartype.SearchOptionStepperViewModel roomsViewModel = null;
        com.pelratra.android.frontdoor.cartype.SearchOptionStepperViewModel adultsViewModel = null;
        java.lang.Boolean viewModelLimitErrorVisibleGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelChildAgesTitleVisible = null;
        android.view.View.OnClickListener viewModelOnDoneButtonClicked = null;
        java.util.List<com.pelratra.android.frontdoor.cartype.ChildAgeViewModel> viewModelChildrenAgesAdapterItemsGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLimitErrorVisible = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.frontdoor.cartype.ChildAgeViewModel>> viewModelChildrenAgesAdapterItems = null;
        android.view.View.OnClickListener viewModelOnCancelButtonClicked = null;
        com.pelratra.android.frontdoor.cartype.HotelGuestsOptionsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelChildrenAgesListVisibleGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelChildrenAgesListVisible = null;

        // 0x1e3 joins the LiveData bits 0x1, 0x2, 0x20 and 0x40 with the view model bit 0x80 and
        // reset bit 0x100. Example: if only limitErrorVisible changed, dirtyFlags is 0x40, which
        // matches 0x1c0 alone, so only the limit error message updates.
        if ((dirtyFlags & 0x1e3L) != 0) {
            // The stepper view models and click listeners are plain getters, refreshed only on a
            // new view model or a full invalidation.
            if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    // read viewModel.childrenViewModel
                    childrenViewModel = viewModel.getChildrenViewModel();
                    // read viewModel.roomsViewModel
                    roomsViewModel = viewModel.getRoomsViewModel();
                    // read viewModel.adultsViewModel
                    adultsViewModel = viewModel.getAdultsViewModel();
                    // read viewModel.onCancelButtonClicked
                    viewModelOnCancelButtonClicked = viewModel.getOnCancelButtonClicked();
                    // read viewModel.onDoneButtonClicked
                    viewModelOnDoneButtonClicked = viewModel.getOnDoneButtonClicked();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.childAgesTitleVisible
                    viewModelChildAgesTitleVisible = viewModel.getChildAgesTitleVisible();
                }
                // Registering slot 0 with the current LiveData, or null, moves the observer off
                // any earlier source; the value is read at once for this pass.
                updateLiveDataRegistration(0, viewModelChildAgesTitleVisible);

                // read viewModel.childAgesTitleVisible.getValue()
                viewModelChildAgesTitleVisibleGet = (viewModelChildAgesTitleVisible != null) ? viewModelChildAgesTitleVisible.getValue() : null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.childrenAgesAdapterItems
                    viewModelChildrenAgesAdapterItems = viewModel.getChildrenAgesAdapterItems();
                }
                updateLiveDataRegistration(1, viewModelChildrenAgesAdapterItems);

                // read viewModel.childrenAgesAdapterItems.getValue()
                viewModelChildrenAgesAdapterItemsGet = (viewModelChildrenAgesAdapterItems != null) ? viewModelChildrenAgesAdapterItems.getValue() : null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.childrenAgesListVisible
                    viewModelChildrenAgesListVisible = viewModel.getChildrenAgesListVisible();
                }
                // Slot 5 matches local field 5 in onFieldChange, so a change there sets 0x20 and
                // only this block and its apply step rerun.
                updateLiveDataRegistration(5, viewModelChildrenAgesListVisible);

                // read viewModel.childrenAgesListVisible.getValue()
                viewModelChildrenAgesListVisibleGet = (viewModelChildrenAgesListVisible != null) ? viewModelChildrenAgesListVisible.getValue() : null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.limitErrorVisible
                    viewModelLimitErrorVisible = viewModel.getLimitErrorVisible();
                }
                updateLiveDataRegistration(6, viewModelLimitErrorVisible);

                // read viewModel.limitErrorVisible.getValue()
                viewModelLimitErrorVisibleGet = (viewModelLimitErrorVisible != null) ? viewModelLimitErrorVisible.getValue() : null;
            }
        }
        // With a null view model all five values stay null, so the steppers get a null model and
        // both buttons have their click listeners cleared.
        if ((dirtyFlags & 0x180L) != 0) {
            this.adultsView.setViewModel(adultsViewModel);
            this.cancelButton.setOnClickListener(viewModelOnCancelButtonClicked);
            this.childrenView.setViewModel(childrenViewModel);
            this.done.setOnClickListener(viewModelOnDoneButtonClicked);
            this.roomsView.setViewModel(roomsViewModel);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The Boolean is null when the view model, its LiveData or its value is absent, so
            // setViewVisible's null handling decides the outcome.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.childAgesTitle, viewModelChildAgesTitleVisibleGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.childrenAgesList, viewModelChildrenAgesListVisibleGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.childrenAgesList, viewModelChildrenAgesAdapterItemsGet, null);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.limitErrorMessage, viewModelLimitErrorVisibleGet);
        }
        // The child bindings run after this binding's own updates, so step view models set above
        // are bound in the same pass.
        executeBindingsOn(roomsView);
        executeBindingsOn(adultsView);
        executeBindingsOn(childrenView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.childAgesTitleVisible
        flag 1 (0x2L): viewModel.childrenAgesAdapterItems
        flag 2 (0x4L): childrenView
        flag 3 (0x8L): adultsView
        flag 4 (0x10L): roomsView
        flag 5 (0x20L): viewModel.childrenAgesListVisible
        flag 6 (0x40L): viewModel.limitErrorVisible
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/

}
