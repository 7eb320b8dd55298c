/*
 * Binds one destination card to an ExploreDestinationViewModel: text, image, width, margins and
 * availability values are read from the model and pushed into the card's views, and clicks on the
 * inner layout go back to the model. mDirtyFlags records what changed: 0x1 for the model (from
 * setViewModel or a change notification) and 0x2 for a full refresh from invalidateAll.
 * executeBindings takes and clears those bits under the object lock, then applies only the groups
 * they cover.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DestinationCardBindingImpl extends ExploreDestinationAdapterItemBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final com.pelratra.android.core.uicomponents.FitTextView mboundView8;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback247;

    /**
     * The array is sized 9 because bindings[0] to bindings[8] are read in the private constructor.
     */
    public DestinationCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DestinationCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observer slot 0 used for the view model. The
        // views at indices 2 to 7 become the superclass fields.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Each bound view's tag is cleared after mapping, and setRootTag then attaches this
        // binding to the root.
        this.ivDestination.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (com.pelratra.android.core.uicomponents.FitTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvCabinType.setTag(null);
        this.tvDates.setTag(null);
        this.tvDestinationName.setTag(null);
        this.tvPassengersCount.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback247 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the no-variable bit, and since 0x2 & 0x3 is
                // non-zero it also runs every model-driven setter, so a full rebind needs only
                // this bit.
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
        // Only this variable id is accepted, and it routes to setViewModel. Any other id returns
        // false so the caller knows nothing was applied.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.countries.ExploreDestinationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.countries.ExploreDestinationViewModel ViewModel) {
        // Moves the change observer in slot 0 from the old model to the new one before storing it.
        // Notifications from the new model then arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 makes the next pass reread every model value. It does not reattach the click
        // listener, which needs 0x2.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.explore.countries.ExploreDestinationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.explore.countries.ExploreDestinationViewModel ViewModel, int fieldId) {
        // Only fieldId 0, the all-properties id, marks the model dirty. A notification about a
        // single property returns false and causes no rebind.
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
            // Copying and zeroing inside the lock means a change flagged while views are updating
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCabinType = null;
        java.lang.String viewModelPrice = null;
        int viewModelDestinationErrorImage = 0;
        int viewModelCardWidth = 0;
        int viewModelCardTopMargin = 0;
        int viewModelCardEndMargin = 0;
        com.pelratra.android.explore.countries.ExploreDestinationViewModel viewModel = mViewModel;
        java.lang.String viewModelDestinationName = null;
        java.lang.String viewModelPassengersCount = null;
        java.lang.String viewModelDates = null;
        int viewModelCardStartMargin = 0;
        boolean viewModelAvailabilityVisible = false;
        java.lang.String viewModelAvailabilityLabel = null;
        java.lang.String viewModelDestinationImageUrl = null;
        java.lang.Integer viewModelAvailabilityColor = null;

        // Mask 0x3 covers both the model bit and the refresh bit, so either a model swap or
        // invalidateAll reads every getter. With a null model the defaults above (nulls, zeros,
        // false) are applied instead.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cardStartMargin
                    viewModelCardStartMargin = viewModel.getCardStartMargin();
                    // read viewModel.cardWidth
                    viewModelCardWidth = viewModel.getCardWidth();
                    // read viewModel.availabilityLabel
                    viewModelAvailabilityLabel = viewModel.getAvailabilityLabel();
                    // read viewModel.availabilityVisible
                    viewModelAvailabilityVisible = viewModel.getAvailabilityVisible();
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                    // read viewModel.destinationErrorImage
                    viewModelDestinationErrorImage = viewModel.getDestinationErrorImage();
                    // read viewModel.availabilityColor
                    viewModelAvailabilityColor = viewModel.getAvailabilityColor();
                    // read viewModel.cardEndMargin
                    viewModelCardEndMargin = viewModel.getCardEndMargin();
                    // read viewModel.destinationImageUrl
                    viewModelDestinationImageUrl = viewModel.getDestinationImageUrl();
                    // read viewModel.dates
                    viewModelDates = viewModel.getDates();
                    // read viewModel.cabinType
                    viewModelCabinType = viewModel.getCabinType();
                    // read viewModel.destinationName
                    viewModelDestinationName = viewModel.getDestinationName();
                    // read viewModel.cardTopMargin
                    viewModelCardTopMargin = viewModel.getCardTopMargin();
                    // read viewModel.passengersCount
                    viewModelPassengersCount = viewModel.getPassengersCount();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.ivDestination, viewModelDestinationImageUrl, null, null, null, viewModelDestinationErrorImage, null, null, null, null, null);
            com.pelratra.android.appbase.binding2.ViewBindings.setLayoutWidth(this.mboundView0, viewModelCardWidth);
            com.pelratra.android.appbase.binding2.ViewBindings.setMargins(this.mboundView0, viewModelCardStartMargin, viewModelCardEndMargin, viewModelCardTopMargin, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelAvailabilityLabel);
            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.mboundView8, viewModelAvailabilityColor);
            // Visibility is applied after the text and tint, so the label is filled in even when
            // it ends up hidden.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView8, viewModelAvailabilityVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCabinType, viewModelCabinType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDates, viewModelDates);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDestinationName, viewModelDestinationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPassengersCount, viewModelPassengersCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, viewModelPrice);
        }
        // Only a full refresh attaches the listener. Because the callback reads mViewModel at
        // click time, swapping the model needs no reattach.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback247);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.explore.countries.ExploreDestinationViewModel viewModel = mViewModel;



        // Reads the current model when the click happens and drops the click if none is set.
        // sourceId is not checked because only callback id 1 exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
