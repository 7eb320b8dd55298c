/*
 * Binds a suggested-airline row to a SuggestedAirlineItem. It shows the airline's logo URL and
 * name, and sends taps on the root layout to the item's onItemClicked. The item is registered as
 * an observable at local field 0. Its change notifications and setViewModel both set bit 0x1 in
 * mDirtyFlags and request a rebind, and executeBindings later consumes the bits under the lock.
 * Bit 0x2 is set only by invalidateAll, and it is the bit that attaches the click listener.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.checkfelix.R;

/**
 * Fills the base class's airlineLogo and airlineName views, plus the views with ids closeButton
 * and divider1, from one mapBindings array. It also acts as the click callback for the root
 * layout.
 */
@SuppressWarnings("unchecked")
public class AirlineItemBinding extends SuggestedAirlineItemBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have no binding expression, so they are found by id: divider1 goes to slot 3
        // and closeButton to slot 4. Slots 0 to 2 are found through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider1, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public AirlineItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots, 0 to 4, one for each view the binding keeps.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AirlineItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setViewModel registers
        // the item in.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find these views; setRootTag
        // then tags the root with this binding.
        this.airlineLogo.setTag(null);
        this.airlineName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Runs after mDirtyFlags's initializer and replaces its all-ones value with 0x2, so the
        // first pass binds both the text and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Each method here takes this lock to touch mDirtyFlags, since setters and change
        // callbacks may arrive while executeBindings is clearing it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.airlines.SuggestedAirlineItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.profile.airlines.SuggestedAirlineItem ViewModel) {
        // Moves the observer at local field 0 from any old item to the new one, so later
        // notifications from the item reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.profile.airlines.SuggestedAirlineItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.pelratra.android.profile.airlines.SuggestedAirlineItem ViewModel, int fieldId) {
        // Only field id 0 marks the item dirty; any other property id returns false and schedules
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String airlineLogoLogoUrl = null;
        com.pelratra.android.profile.airlines.SuggestedAirlineItem ViewModel = mViewModel;
        java.lang.String airlineName = null;
        com.pelratra.android.core.user.models.AirlinePreference viewModelAirline = null;

        // The mask 0x3 covers both a new or changed item (0x1) and invalidateAll (0x2). A null
        // item or null airline leaves the logo URL and name null, so the views are bound with
        // nulls.
        if ((dirtyFlags & 0x3L) != 0) {


            if (ViewModel != null) {
                // read viewModel.airline
                viewModelAirline = ViewModel.getAirline();
            }


            if (viewModelAirline != null) {
                // read airline.airlineLogo
                airlineLogoLogoUrl = viewModelAirline.getAirlineLogo();
                // read airline.airlineName
                airlineName = viewModelAirline.getAirlineName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageFromUrl(this.airlineLogo, airlineLogoLogoUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airlineName, airlineName);
        }
        // Only invalidateAll sets 0x2. After setViewModel (flags 0x1), the logo and name update
        // but the listener stays as it was; it reads mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.profile.airlines.SuggestedAirlineItem ViewModel = mViewModel;



        // sourceId is ignored. The item is read from mViewModel when the tap happens, and a tap
        // with no item set does nothing.
        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            ViewModel.onItemClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
