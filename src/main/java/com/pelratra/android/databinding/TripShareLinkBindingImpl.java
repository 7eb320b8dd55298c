/*
 * Binds the trip share dialog: a scrolling root, a frame holding two included layouts (one for
 * letting someone view or edit, one for sharing a link by email), and a click handler on the root.
 * Two LiveData visibility values from TripShareViewModel drive the visibility of the included
 * roots, and the same view model is passed into both included bindings. Observed sources live in
 * four slots, each with its own dirty bit: 0x1 and 0x2 for the two LiveData values, 0x4 for the
 * first included binding and 0x8 for the view model. Bit 0x10 marks a full invalidation.
 * executeBindings applies only the parts whose mask meets the pending bits, then flushes both
 * included bindings.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.callbacks.ViewClickListener;

public class TripShareLinkBindingImpl extends NewTripShareDialogBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots in total; the includes below sit inside the view at index 1 and take
        // indexes 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Layout names, slot indexes and layout resources are matched by position, so the first
        // include fills bindings[2] and the second fills bindings[3].
        sIncludes.setIncludes(1, new String[] {"trip_share_let_someone_view_edit_layout", "trip_share_share_link_by_email_layout"},
            new int[] {2, 3},
            new int[] {R.layout.trip_share_let_someone_view_edit_layout,
                R.layout.trip_share_share_link_by_email_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final com.pelratra.android.databinding.TripShareLinkByEmailLayoutBinding mboundView11;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback267;

    public TripShareLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root scroll view at 0, the frame at 1 and the two included bindings at 2
        // and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TripShareLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields match the four observation slots handled in onFieldChange.
        super(bindingComponent, root, 4
            , (com.pelratra.android.databinding.TripShareLetSomeoneViewEditLayoutBinding) bindings[2]
            );
        // Marks the included binding as contained by this one, so its rebinds are coordinated
        // through the parent.
        setContainedBinding(this.letSomeoneViewOrEditViewsContainer);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.pelratra.android.databinding.TripShareLinkByEmailLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // listeners
        mCallback267 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, but every mask in executeBindings contains 0x10, so nothing
                // pending is skipped. The included bindings are invalidated too so that they
                // redraw as well.
                mDirtyFlags = 0x10L;
        }
        letSomeoneViewOrEditViewsContainer.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, since executeBindings flushes both.
        if (letSomeoneViewOrEditViewsContainer.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 routes to setViewModel; other ids return false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.trips.share.TripShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.trips.share.TripShareViewModel ViewModel) {
        // Slot 3 observes the view model; its change notifications arrive in onFieldChange as case
        // 3.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in masks 0x19, 0x1a and 0x18, so a new view model rereads both
            // LiveData values and is passed to both included bindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both included bindings; LiveData-backed expressions are only updated while
        // a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        letSomeoneViewOrEditViewsContainer.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers map to dirty bits 1 << slot: 0 to 0x1, 1 to 0x2, 2 to 0x4 and 3 to 0x8. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLetSomeoneViewOrEditViewsContainerVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelShareLinkByEmailViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeLetSomeoneViewOrEditViewsContainer((com.pelratra.android.databinding.TripShareLetSomeoneViewEditLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((com.pelratra.android.trips.share.TripShareViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLetSomeoneViewOrEditViewsContainerVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLetSomeoneViewOrEditViewsContainerVisibility, int fieldId) {
        // Only fieldId 0 sets the bit, here and in the three handlers below; other field ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShareLinkByEmailViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelShareLinkByEmailViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLetSomeoneViewOrEditViewsContainer(com.pelratra.android.databinding.TripShareLetSomeoneViewEditLayoutBinding LetSomeoneViewOrEditViewsContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x4 is in none of the masks in executeBindings, so this change only triggers
                // a pass whose sole work is the final executeBindingsOn calls.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.trips.share.TripShareViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
            // Read and cleared in one locked step so that changes arriving during the pass set
            // bits for the next one.
            mDirtyFlags = 0;
        }
        // The primitive visibilities start at 0, which is View.VISIBLE.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLetSomeoneViewOrEditViewsContainerVisibilityGetValue = 0;
        Integer viewModelShareLinkByEmailViewVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLetSomeoneViewOrEditViewsContainerVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelShareLinkByEmailViewVisibility1 = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShareLinkByEmailViewVisibilityGetValue = 0;
        Integer viewModelLetSomeoneViewOrEditViewsContainerVisibilityGetValue = null;
        com.pelratra.android.trips.share.TripShareViewModel viewModel = mViewModel;

        // 0x1b is the union of the two branch masks below (0x19 and 0x1a), so this outer test
        // skips all reading when only 0x4 is set.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.letSomeoneViewOrEditViewsContainerVisibility
                        viewModelLetSomeoneViewOrEditViewsContainerVisibility = viewModel.getLetSomeoneViewOrEditViewsContainerVisibility();
                    }
                    // The registration is redone on every pass so that slot 0 follows whichever
                    // LiveData the current view model returns, or none when the view model is
                    // null.
                    updateLiveDataRegistration(0, viewModelLetSomeoneViewOrEditViewsContainerVisibility);


                    if (viewModelLetSomeoneViewOrEditViewsContainerVisibility != null) {
                        // read viewModel.letSomeoneViewOrEditViewsContainerVisibility.getValue()
                        viewModelLetSomeoneViewOrEditViewsContainerVisibilityGetValue = viewModelLetSomeoneViewOrEditViewsContainerVisibility.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.letSomeoneViewOrEditViewsContainerVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLetSomeoneViewOrEditViewsContainerVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLetSomeoneViewOrEditViewsContainerVisibilityGetValue);
            }
            // Example: an update from the share-by-email LiveData gives flags 0x2. Since 0x2 &
            // 0x19 is 0, the first branch is skipped; 0x2 & 0x1a is nonzero, so this value is
            // reread, and below only the email layout's visibility is set.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shareLinkByEmailViewVisibility
                        viewModelShareLinkByEmailViewVisibility1 = viewModel.getShareLinkByEmailViewVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelShareLinkByEmailViewVisibility1);


                    if (viewModelShareLinkByEmailViewVisibility1 != null) {
                        // read viewModel.shareLinkByEmailViewVisibility.getValue()
                        viewModelShareLinkByEmailViewVisibilityGetValue = viewModelShareLinkByEmailViewVisibility1.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shareLinkByEmailViewVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShareLinkByEmailViewVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShareLinkByEmailViewVisibilityGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // The visibility is applied to the included layout's root view, not to the frame that
            // holds both.
            this.letSomeoneViewOrEditViewsContainer.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLetSomeoneViewOrEditViewsContainerVisibilityGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Mask 0x18 holds only the view model and full-invalidation bits, so the included
            // bindings get the view model only when it changes, not on every visibility update.
            this.letSomeoneViewOrEditViewsContainer.setViewModel(viewModel);
            this.mboundView11.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener object never changes, so it is attached only on full invalidation.
            this.mboundView0.setOnClickListener(mCallback267);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView11.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShareLinkByEmailViewVisibilityGetValue);
        }
        // Runs last so the included bindings bind with the view model and visibility just set
        // above.
        executeBindingsOn(letSomeoneViewOrEditViewsContainer);
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // localize variables for thread safety
        // viewModel != null
        com.pelratra.android.trips.share.TripShareViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local so the null check and onRootViewClicked act on the
        // same object. sourceId goes unused because only one listener is created.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onRootViewClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
