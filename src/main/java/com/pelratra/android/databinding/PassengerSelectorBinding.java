/*
 * Binds a travellers bottom sheet to a FrontDoorTravelersViewModel: seven included passenger-type
 * rows, each its own FrontDoorPtcViewBinding, plus a warning text with its visibility and two
 * click targets. In executeBindings the parent hands each row its PtcViewModel and then runs that
 * row's bindings in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner are
 * forwarded to all seven rows. Two LiveData fields of the view model are observed under local ids
 * 2 and 7, and the remaining local ids belong to the rows. Clicks on mboundView2 and done reach
 * the view model through source ids 1 and 2.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public class PassengerSelectorBinding extends com.pelratra.android.databinding.FrontDoorTravelersBottomSheetBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots match the 13 bindings that mapBindings fills in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // All seven includes sit inside the view at index 1 and fill binding indexes 5 to 11, each
        // from the same front_door_ptc_view layout.
        sIncludes.setIncludes(1, 
            new String[] {"front_door_ptc_view", "front_door_ptc_view", "front_door_ptc_view", "front_door_ptc_view", "front_door_ptc_view", "front_door_ptc_view", "front_door_ptc_view"},
            new int[] {5, 6, 7, 8, 9, 10, 11},
            new int[] {R.layout.front_door_ptc_view, R.layout.front_door_ptc_view, R.layout.front_door_ptc_view, R.layout.front_door_ptc_view, R.layout.front_door_ptc_view, R.layout.front_door_ptc_view, R.layout.front_door_ptc_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 12 is looked up by id only. It is passed to the superclass but is neither tagged
        // nor bound in this class.
        sViewsWithIds.put(com.facebook.stetho.R.id.title, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback211;
    @Nullable
    private final android.view.View.OnClickListener mCallback212;

    public PassengerSelectorBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree using sIncludes and sViewsWithIds to fill the 13 slots,
        // with the included row bindings at 5 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PassengerSelectorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of observed local field ids and matches the nine cases in onFieldChange.
        super(bindingComponent, root, 9
            , (com.pelratra.android.databinding.FrontDoorPtcViewBinding) bindings[5]
            , (com.pelratra.android.databinding.FrontDoorPtcViewBinding) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.pelratra.android.databinding.FrontDoorPtcViewBinding) bindings[11]
            , (com.pelratra.android.databinding.FrontDoorPtcViewBinding) bindings[10]
            , (com.pelratra.android.databinding.FrontDoorPtcViewBinding) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.pelratra.android.databinding.FrontDoorPtcViewBinding) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (com.pelratra.android.databinding.FrontDoorPtcViewBinding) bindings[8]
            );
        // Each included row is attached as contained in this binding, so its rebind requests are
        // routed through this binding rather than scheduled on their own.
        setContainedBinding(this.adultsView);
        setContainedBinding(this.childView);
        this.done.setTag(null);
        setContainedBinding(this.lapInfant);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.seatInfant);
        setContainedBinding(this.seniorsView);
        this.studentVerificationMessage.setTag(null);
        setContainedBinding(this.studentsView);
        setContainedBinding(this.youthView);
        setRootTag(root);
        // listeners
        mCallback211 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        mCallback212 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 alone drives a full rebind, because every mask tested in
                // executeBindings (0x684, 0x600, 0x604, 0x680 and 0x400) includes it.
                mDirtyFlags = 0x400L;
        }
        // Each row keeps its own dirty flags, which the parent's bits do not cover, so every row
        // must be invalidated separately.
        adultsView.invalidateAll();
        studentsView.invalidateAll();
        seniorsView.invalidateAll();
        youthView.invalidateAll();
        childView.invalidateAll();
        seatInfant.invalidateAll();
        lapInfant.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row can have pending work even when this binding has none, so the rows are checked in
        // turn, and the first one with pending work returns true.
        if (adultsView.hasPendingBindings()) {
            return true;
        }
        if (studentsView.hasPendingBindings()) {
            return true;
        }
        if (seniorsView.hasPendingBindings()) {
            return true;
        }
        if (youthView.hasPendingBindings()) {
            return true;
        }
        if (childView.hasPendingBindings()) {
            return true;
        }
        if (seatInfant.hasPendingBindings()) {
            return true;
        }
        if (lapInfant.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the only accepted variable id. Any other id returns false and leaves the binding
        // unchanged.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model itself is not registered for observation, so only its two LiveData
            // fields are watched. Bit 0x200 makes the next pass reread all seven row models and
            // both warning fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down to every row, so LiveData inside the row bindings is observed
        // with the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        adultsView.setLifecycleOwner(lifecycleOwner);
        studentsView.setLifecycleOwner(lifecycleOwner);
        seniorsView.setLifecycleOwner(lifecycleOwner);
        youthView.setLifecycleOwner(lifecycleOwner);
        childView.setLifecycleOwner(lifecycleOwner);
        seatInfant.setLifecycleOwner(lifecycleOwner);
        lapInfant.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Rows use ids 0, 1, 3, 4, 5, 6 and 8, and the warningVisible and warningMessage LiveData
        // use 2 and 7. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSeatInfant((com.pelratra.android.databinding.FrontDoorPtcViewBinding) object, fieldId);
            case 1 :
                return onChangeChildView((com.pelratra.android.databinding.FrontDoorPtcViewBinding) object, fieldId);
            case 2 :
                return onChangeViewModelWarningVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeAdultsView((com.pelratra.android.databinding.FrontDoorPtcViewBinding) object, fieldId);
            case 4 :
                return onChangeLapInfant((com.pelratra.android.databinding.FrontDoorPtcViewBinding) object, fieldId);
            case 5 :
                return onChangeStudentsView((com.pelratra.android.databinding.FrontDoorPtcViewBinding) object, fieldId);
            case 6 :
                return onChangeSeniorsView((com.pelratra.android.databinding.FrontDoorPtcViewBinding) object, fieldId);
            case 7 :
                return onChangeViewModelWarningMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeYouthView((com.pelratra.android.databinding.FrontDoorPtcViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeatInfant(com.pelratra.android.databinding.FrontDoorPtcViewBinding SeatInfant, int fieldId) {
        // Only fieldId 0 counts as a change, and returning true lets the base class schedule a
        // rebind. The same pattern holds in every onChange method below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildView(com.pelratra.android.databinding.FrontDoorPtcViewBinding ChildView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWarningVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWarningVisible, int fieldId) {
        // Bit 0x4 selects the 0x604 branches, which reread warningVisible and set the message's
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdultsView(com.pelratra.android.databinding.FrontDoorPtcViewBinding AdultsView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLapInfant(com.pelratra.android.databinding.FrontDoorPtcViewBinding LapInfant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStudentsView(com.pelratra.android.databinding.FrontDoorPtcViewBinding StudentsView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeniorsView(com.pelratra.android.databinding.FrontDoorPtcViewBinding SeniorsView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWarningMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWarningMessage, int fieldId) {
        // Bit 0x80 selects the 0x680 branches, which reread warningMessage and set its text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeYouthView(com.pelratra.android.databinding.FrontDoorPtcViewBinding YouthView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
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
            // Reading and clearing the flags in one locked step means a change arriving mid-pass
            // sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelWarningMessageGetValue = null;
        com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel.PtcViewModel viewModelSeatInfant = null;
        com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel.PtcViewModel viewModelStudentsView = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWarningMessage = null;
        com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel.PtcViewModel viewModelSeniorsView = null;
        com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel.PtcViewModel viewModelYouthView = null;
        com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel.PtcViewModel viewModelLapInfant = null;
        com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel viewModel = mViewModel;
        com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel.PtcViewModel viewModelChildView = null;
        com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel.PtcViewModel viewModelAdultsView = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWarningVisible = null;
        java.lang.Boolean viewModelWarningVisibleGetValue = null;

        // 0x684 joins the view-model, invalidate and two warning bits. When none of these is set,
        // no value is read from the view model.
        if ((dirtyFlags & 0x684L) != 0) {


            // The seven PtcViewModel getters are plain reads, taken only when the view model was
            // replaced or everything was invalidated.
            if ((dirtyFlags & 0x600L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.seatInfantViewModel
                        viewModelSeatInfant = viewModel.getSeatInfantViewModel();
                        // read viewModel.youthViewModel
                        viewModelYouthView = viewModel.getYouthViewModel();
                        // read viewModel.seniorsViewModel
                        viewModelSeniorsView = viewModel.getSeniorsViewModel();
                        // read viewModel.lapInfantViewModel
                        viewModelLapInfant = viewModel.getLapInfantViewModel();
                        // read viewModel.childViewModel
                        viewModelChildView = viewModel.getChildViewModel();
                        // read viewModel.adultsViewModel
                        viewModelAdultsView = viewModel.getAdultsViewModel();
                        // read viewModel.studentsViewModel
                        viewModelStudentsView = viewModel.getStudentsViewModel();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.warningVisible
                        viewModelWarningVisible = viewModel.getWarningVisible();
                    }
                    // Registering under id 2 on every pass drops the observer on a previous
                    // model's LiveData, including when the new value is null.
                    updateLiveDataRegistration(2, viewModelWarningVisible);


                    if (viewModelWarningVisible != null) {
                        // read viewModel.warningVisible.getValue()
                        viewModelWarningVisibleGetValue = viewModelWarningVisible.getValue();
                    }
            }
            // Example: warningMessage emits, so dirtyFlags is 0x80. 0x684 passes, 0x600 and 0x604
            // give zero, 0x680 passes, and only the message text is reread and set.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.warningMessage
                        viewModelWarningMessage = viewModel.getWarningMessage();
                    }
                    // Id 7 here matches onFieldChange case 7, so the next emission of this
                    // LiveData sets bit 0x80.
                    updateLiveDataRegistration(7, viewModelWarningMessage);


                    if (viewModelWarningMessage != null) {
                        // read viewModel.warningMessage.getValue()
                        viewModelWarningMessageGetValue = viewModelWarningMessage.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x600L) != 0) {

            // With a null view model, every row receives null, because the locals above were never
            // assigned.
            this.adultsView.setViewModel(viewModelAdultsView);
            this.childView.setViewModel(viewModelChildView);
            this.lapInfant.setViewModel(viewModelLapInfant);
            this.seatInfant.setViewModel(viewModelSeatInfant);
            this.seniorsView.setViewModel(viewModelSeniorsView);
            this.studentsView.setViewModel(viewModelStudentsView);
            this.youthView.setViewModel(viewModelYouthView);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Both listeners depend on no data, so they are attached only on the invalidate bit:
            // at construction and on each invalidateAll.
            this.done.setOnClickListener(mCallback212);
            this.mboundView2.setOnClickListener(mCallback211);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // When the view model or its LiveData is missing or empty, null reaches setText
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studentVerificationMessage, viewModelWarningMessageGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Visibility is applied after the text, and both read values captured in the same
            // pass.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.studentVerificationMessage, viewModelWarningVisibleGetValue);
        }
        // Rows run after their view models were set above, so new row models reach the row views
        // in this same pass.
        executeBindingsOn(adultsView);
        executeBindingsOn(studentsView);
        executeBindingsOn(seniorsView);
        executeBindingsOn(youthView);
        executeBindingsOn(childView);
        executeBindingsOn(seatInfant);
        executeBindingsOn(lapInfant);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 comes from done and source id 1 from mboundView2, as wired in the
        // constructor.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel viewModel = mViewModel;



                // The local copy keeps the null check and the call on the same object. A click
                // while no view model is set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDoneButtonClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel viewModel = mViewModel;



                // The same local-copy check applies here, so a cancel click with no view model
                // does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCancelButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seatInfant
        flag 1 (0x2L): childView
        flag 2 (0x4L): viewModel.warningVisible
        flag 3 (0x8L): adultsView
        flag 4 (0x10L): lapInfant
        flag 5 (0x20L): studentsView
        flag 6 (0x40L): seniorsView
        flag 7 (0x80L): viewModel.warningMessage
        flag 8 (0x100L): youthView
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
