/*
 * Binds one preferred-airline row: an airline logo image, an airline name text and a click handler
 * on the row's root layout, all fed from a PreferredAirlineItem view model. setViewModel and
 * observed change notifications set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and reapplies only the parts they cover. Bit
 * 0x1 marks a view model change and 0x2 a full invalidation, which alone reattaches the click
 * listener. A root click reaches _internalCallbackOnClick and is forwarded to the current view
 * model's onItemClicked.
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

public class AirlineItemBindingImpl extends PreferredAirlineAdapterItemBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots after the tagged ones:
        // divider1 at 3 and closeButton at 4. That is why the constructor reads bindings[3] and
        // bindings[4] for them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider1, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public AirlineItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: indexes 0 to 2 are the tagged root, logo and name, and 3 and 4
        // are the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AirlineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observation slot that setViewModel
        // registers the view model in.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Clears the binding tags from the layout on the views this binding found through them.
        this.airlineLogo.setTag(null);
        this.airlineName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback71 = new ViewClickListener(this, 1);
        // Starts with a full rebind so the first executeBindings fills the texts and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x2 alone is enough because every mask in
                // executeBindings includes it, so any pending 0x1 work is still done.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do; this binding has no
            // child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted; any other id leaves the binding untouched and returns
        // false so the caller knows it was not applied.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.airlines.PreferredAirlineItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.profile.airlines.PreferredAirlineItem ViewModel) {
        // Observes the new object at slot 0, so its notifications come back through onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change to observers of this binding, then schedules the rebind that
        // applies bit 0x1.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; a notification from any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.profile.airlines.PreferredAirlineItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.profile.airlines.PreferredAirlineItem ViewModel, int fieldId) {
        // Only fieldId 0 marks the row dirty; a notification for any other field id returns false,
        // so that property change is not redrawn.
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
            // Taking and zeroing the flags in one synchronized block lets changes that arrive
            // during the rebind set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAirlineAirlineLogo = null;
        com.pelratra.android.core.user.models.AirlinePreference viewModelAirline = null;
        java.lang.String viewModelAirlineAirlineName = null;
        com.pelratra.android.profile.airlines.PreferredAirlineItem viewModel = mViewModel;

        // Example: after setViewModel alone the flags are 0x1, so 0x1 & 0x3 rereads the airline
        // here and rebinds logo and name, while 0x1 & 0x2 is 0 and the listener is not reattached.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.airline
                    viewModelAirline = viewModel.getAirline();
                }


                // With a null view model or a null airline both strings stay null, and those nulls
                // are still passed to the logo and name setters below.
                if (viewModelAirline != null) {
                    // read viewModel.airline.airlineLogo
                    viewModelAirlineAirlineLogo = viewModelAirline.getAirlineLogo();
                    // read viewModel.airline.airlineName
                    viewModelAirlineAirlineName = viewModelAirline.getAirlineName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageFromUrl(this.airlineLogo, viewModelAirlineAirlineLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airlineName, viewModelAirlineAirlineName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on full invalidation, since the listener object never changes.
            this.mboundView0.setOnClickListener(mCallback71);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // localize variables for thread safety
        // viewModel != null
        com.pelratra.android.profile.airlines.PreferredAirlineItem viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reading mViewModel once into a local keeps the null check and the call on the same
        // object even if setViewModel runs meanwhile. sourceId is not checked because this class
        // creates only one listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onItemClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
