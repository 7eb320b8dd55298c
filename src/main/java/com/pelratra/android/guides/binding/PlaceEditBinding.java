/*
 * Binds one place-type list row to a PlaceTypeItemViewModel, showing its icon and label and
 * passing row clicks to the model's onClick. There is no id map, so the three slots are found by
 * their binding tags alone: the root LinearLayout, the icon and the label. Dirty bit 1 marks a new
 * or wholly changed model, and bit 2 marks a full invalidation. The icon and label are rebound on
 * either bit, while the click listener is attached only on full invalidation.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.entries.places.edit.PlaceTypeItemViewModel;

public class PlaceEditBinding extends GuidePlaceTypeListItemBinding implements ClickForwarder.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View.OnClickListener mCallback2;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public PlaceEditBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PlaceEditBinding(final DataBindingComponent bindingComponent,
                             final View root,
                             final Object[] bindings) {
        // The 1 is the single observable local field, the view model at id 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
        );
        this.icon.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built once with this binding and source id 1, and _internalCallbackOnClick implements
        // its callback. Because the model is read at click time, the listener never needs
        // replacing.
        mCallback2 = new ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (GuideBindingIds.viewModel == variableId) {
            setViewModel((PlaceTypeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final PlaceTypeItemViewModel viewModel) {
        // Listens to the model under local field 0, so whole-object changes reach
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PlaceTypeItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(@Nullable final PlaceTypeItemViewModel viewModel,
                                      final int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int pcaIcon = 0;
        String pcaLabel = null;
        final PlaceTypeItemViewModel viewModel = mViewModel;

        // Mask 3 covers both bits. With a null model the icon resource stays 0 and the label stays
        // null, and both are still written.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                pcaIcon = viewModel.getIcon();
                pcaLabel = viewModel.getLabel();
            }
        }

        if ((dirtyFlags & 3) != 0) {
            ImageViewBindings.setImageBindingSource(icon, pcaIcon);
            TextViewBindingAdapter.setText(label, pcaLabel);
        }

        // Only bit 2 attaches the listener. setViewModel gives flags of 1, and 1 & 2 = 0, so the
        // listener set on the first pass (flags -1) is kept.
        if ((dirtyFlags & 2) != 0) {
            mboundView0.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // The model is read when the click happens, not when the listener was attached; with no
        // model the click does nothing.
        final PlaceTypeItemViewModel viewModel = mViewModel;
        final boolean _viewModelNotNull = viewModel != null;
        if (_viewModelNotNull) {
            viewModel.onClick();
        }
    }

}
