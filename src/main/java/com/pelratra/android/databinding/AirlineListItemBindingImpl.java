/*
 * Binds one row of the avoided-airlines list to an AvoidAirlineItem. The item's airline logo URL
 * goes to the logo ImageView and its airline name to the TextView, and a click on the root
 * ConstraintLayout calls onItemClicked on the item. Pending work is kept as bits in mDirtyFlags
 * under the binding's lock: 0x1 when the view model is set or reports a change, and 0x2 for a full
 * invalidation. requestRebind leads to executeBindings, which takes and clears the flags and
 * updates only what those bits cover. The constructor ends with invalidateAll, so the first pass
 * sets the text, the image and the click listener.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.user.models.AirlinePreference;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.profile.airlines.AvoidAirlineItem;

public class AirlineListItemBindingImpl extends AvoidAirlineAdapterItemBinding implements ViewClickListener.ViewClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback188;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // These views are found by id rather than by tag, and each is keyed to its slot in the
        // bindings array: the divider at 3 and the plus button at 4. Slots 0 to 2 hold the root,
        // the logo and the name.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider1, 3);
        sViewsWithIds.put(R.id.plusButton, 4);
    }

    public AirlineListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped, indices 0 to 4, which match the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AirlineListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is how many observable fields this binding may register; the view model takes slot
        // 0 in setViewModel.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (ImageView) bindings[4]
            );
        this.airlineLogo.setTag(null);
        this.airlineName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback188 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. That costs nothing,
                // because 0x2 also falls inside the 0x3 mask and the next pass rebinds every view.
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
        // 86 is the id of the viewModel variable
        if (86 == variableId) {
            setViewModel((AvoidAirlineItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AvoidAirlineItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AvoidAirlineItem ViewModel, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            // Only a change to the whole object (field id 0) marks the row dirty. A change to one
            // named property returns false and leaves the views as they are.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AvoidAirlineItem ViewModel) {
        // Registers the new item as observable field 0, so its change notifications reach
        // onFieldChange through slot 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 86, the viewModel variable, changed, then
        // schedules a rebind.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAirlineName = null;
        AirlinePreference viewModelAirline = null;
        AvoidAirlineItem viewModel = mViewModel;
        java.lang.String viewModelAirlineLogo = null;

        // Example: after setViewModel only 0x1 is set. The logo and name are read and rebound, but
        // 0x1 & 0x2 is 0, so the click listener stays as it was.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.airline
                    viewModelAirline = viewModel.getAirline();
                }


                // If the view model or its airline is null, both values stay null, and those nulls
                // are still passed to the image and text setters below.
                if (viewModelAirline != null) {
                    // read viewModel.airline.airlineLogo
                    viewModelAirlineLogo = viewModelAirline.getAirlineLogo();
                    // read viewModel.airline.airlineName
                    viewModelAirlineName = viewModelAirline.getAirlineName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindings.setImageFromUrl(this.airlineLogo, viewModelAirlineLogo);
            TextViewBindingAdapter.setText(this.airlineName, viewModelAirlineName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback188);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AvoidAirlineItem viewModel = mViewModel;



        // The field is copied once into a local, so a setViewModel on another thread cannot null
        // it between the check and the call. With no item bound, a click does nothing, and
        // sourceId is not consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClicked();
        }
    }
}
