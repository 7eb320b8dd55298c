/*
 * Binds a travel tool item view model to a clickable row made of an icon and a text. The icon and
 * text resource ids come from the view model, and a click on the row is forwarded to the view
 * model's onClick. The view model is observed as a whole under local field id 0, so setViewModel
 * or a whole-object change sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings clears both bits and applies the resource ids when either is set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;

public class IconTextButtonBinding extends TravelToolItemBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback44;
    /**
     * 0x1 means the view model was set or reported a change, 0x2 means a full invalidation; the -1
     * start is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public IconTextButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IconTextButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id, used for the view model itself in setViewModel.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Created once and given this binding as callback with source id 1; executeBindings
        // attaches it to the root row.
        mCallback44 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.v1.traveltools.TravelToolItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.v1.traveltools.TravelToolItemViewModel ViewModel) {
        // Moves the change observer from the previous view model to the new one, or drops it for
        // null, so onFieldChange fires for the object now bound.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.pelratra.android.frontdoor.v1.traveltools.TravelToolItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.pelratra.android.frontdoor.v1.traveltools.TravelToolItemViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the view model dirty;
        // property-specific ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model both ids stay 0, and 0 is still passed to the image and text setters.
        int viewModelIconResId = 0;
        int viewModelTextResId = 0;
        com.pelratra.android.frontdoor.v1.traveltools.TravelToolItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.iconResId
                viewModelIconResId = viewModel.getIconResId();
                // read viewModel.textResId
                viewModelTextResId = viewModel.getTextResId();
            }
        }
        // The listener object never changes, so it is attached only on a full invalidation, never
        // on a mere view model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback44);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindings.setImageBindingSource(this.mboundView1, viewModelIconResId);
            ViewBindings.setTextResId(this.mboundView2, viewModelTextResId);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // mViewModel is read at click time, so the click reaches whichever view model is bound
        // now. With no view model a click does nothing, and sourceId and the clicked view are not
        // used.
        final com.pelratra.android.frontdoor.v1.traveltools.TravelToolItemViewModel viewModel = mViewModel;

        final boolean viewModelNonNull = viewModel != null;
        if (viewModelNonNull) {

            viewModel.onClick();
        }
    }
}
