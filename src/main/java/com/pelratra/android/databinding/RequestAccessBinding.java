/*
 * Binds a dialog layout with a close button and a request-access button to a
 * TripShareRequestViewModel, and sends each button's clicks to the model's matching handler. The
 * two buttons get listeners that report ids 1 and 2 back to _internalCallbackOnClick. That method
 * reads the current view model at click time and calls it. Because of that, executeBindings only
 * has to attach the listeners on an invalidate-all pass. Setting or changing the view model only
 * marks a flag and attaches nothing again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.stetho.R;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.trips.share.TripShareRequestViewModel;

public class RequestAccessBinding extends TripShareRequestAccessToTripDialogBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title and explanation views to slots 3 and 4 of the array built by mapBindings.
     * Slots 0 to 2 hold the other views cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.explanation, 4);
    }
    // views
    private final ConstraintLayout container;
    private final Button requestAccessButton;

    // listeners
    private final View.OnClickListener closeButtonClickListener;
    private final View.OnClickListener requestAccessClickListener;

    public RequestAccessBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array, one entry for each index 0 to 4 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RequestAccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed slots. Only slot 0 is used, by updateRegistration in
        // setViewModel and by onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the tags mapBindings used to find these views, for the inherited close button and
        // the two views stored here.
        this.closeButton.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.requestAccessButton = (Button) bindings[2];
        this.requestAccessButton.setTag(null);
        setRootTag(root);
        // listeners
        closeButtonClickListener = new ViewClickListener(this, 1);
        requestAccessClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit. It is assigned rather than OR-ed, so a pending
                // view-model bit is dropped. executeBindings has no work for that bit anyway.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (86 == variableId) {
            setViewModel((TripShareRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TripShareRequestViewModel ViewModel) {
        // Observes the view model in slot 0, so its property changes arrive in onFieldChange as
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings has no block for 0x1, so this bit only counts as pending until the
            // next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TripShareRequestViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TripShareRequestViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets the bit and returns true. Any other property id returns false and
        // leaves the flags alone.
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
            // Takes and clears the flags under the lock, so a bit set during this pass is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when the invalidate bit is set. A later setViewModel needs
        // no new listeners because the click callback reads mViewModel itself.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(closeButtonClickListener);
            this.requestAccessButton.setOnClickListener(requestAccessClickListener);
        }
    }
    // callback impls
    // sourceId 1 is the close button, 2 the request access button
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Clicks that arrive while no view model is set are ignored.
        if (sourceId == 1) {
            // localize variables for thread safety
            TripShareRequestViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onCloseButtonClicked();
            }
        } else if (sourceId == 2) {
            // localize variables for thread safety
            TripShareRequestViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onRequestAccessButtonClicked();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
