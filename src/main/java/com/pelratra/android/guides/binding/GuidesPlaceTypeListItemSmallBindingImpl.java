/*
 * Binds a small place-type row: the icon and label come from the PlaceTypeItemViewModel, and a
 * click on the root LinearLayout is forwarded to the view model's onClick. The view model is
 * observed in slot 0, so a whole-object change notification sets dirty bit 1 and triggers a rebind
 * that rereads the icon and label. The click listener is attached only on a full rebind (bit 2),
 * and it looks up the view model when the click arrives.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.entries.places.edit.PlaceTypeItemViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GuidesPlaceTypeListItemSmallBindingImpl extends GuidesPlaceTypeListItemSmallBinding implements ClickForwarder.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback40;
    private long mDirtyFlags = -1L;

    public GuidesPlaceTypeListItemSmallBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root LinearLayout, index 1 the icon and index 2
        // the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GuidesPlaceTypeListItemSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot count of 1 covers the observed view model. The icon and label casts fill the
        // parent's public fields.
        super(bindingComponent, root, 1, (ImageView)bindings[1], (FitTextView)bindings[2]);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = bindings[0] == null ? null : (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // The source id 1 reaches _internalCallbackOnClick, which ignores it because only the root
        // is clickable.
        this.mCallback40 = new ClickForwarder(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The value is assigned rather than ORed, leaving bit 2 alone. Bit 2 both refreshes
            // the icon and label under mask 3 and attaches the click listener.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (GuideBindingIds.viewModel == variableId) {
            this.setViewModel((PlaceTypeItemViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Slot 0 is the only registered slot, so any other id returns false.
                return this.onChangeViewModel((PlaceTypeItemViewModel)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(PlaceTypeItemViewModel ViewModel, int fieldId) {
        // Only the whole-object id sets bit 1. For example, a change reported for the whole object
        // leads to a rebind, while one reported for a single property id is ignored.
        if(fieldId == GuideBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The view model is read at click time, so the current one gets the click. With none set,
        // the click does nothing.
        PlaceTypeItemViewModel viewModel = this.mViewModel;
        boolean viewModelNonNull = viewModel != null;

        if(viewModelNonNull) {
            viewModel.onClick();
        }

    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String viewModelLabel = null;
        // These defaults are used when no view model is set: icon 0 and a null label.
        int viewModelIcon = 0;
        PlaceTypeItemViewModel viewModel = this.mViewModel;
        // bit 1: view model changed, bit 2: full rebind
        if((dirtyFlags & 3L) != 0L) {
            if(viewModel != null) {
                viewModelIcon = viewModel.getIcon();
                viewModelLabel = viewModel.getLabel();
            }

            ImageViewBindings.setImageBindingSource(this.icon, viewModelIcon);
            TextViewBindingAdapter.setText(this.label, viewModelLabel);
        }

        // A view model change sets only bit 1, so it refreshes the icon and label without
        // attaching the listener again.
        if((dirtyFlags & 2L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback40);
        }

    }

    public void setViewModel(@Nullable PlaceTypeItemViewModel ViewModel) {
        // Observation moves to the new view model and is dropped from the old one. A null argument
        // clears the slot.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }
}
