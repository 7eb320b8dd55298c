/*
 * Binds a FlightProviderBadgeItem to a LinearLayout row that holds an ImageView icon and a
 * FitTextView message. The constructor maps the three views, tags the root and calls
 * invalidateAll. setViewModel stores the item, sets a dirty bit and requests a rebind.
 * executeBindings then copies and clears mDirtyFlags under synchronized(this). When either bit is
 * set, it reads the text color, message, icon alpha, icon URL and icon visibility from the item
 * and applies them to the views. The item itself is not observed, so the row refreshes only when
 * an item is set or everything is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.details.flight.FlightProviderBadgeItem;

public class FlightIconMessageBinding extends FlightProviderBadgeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout layout;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final FitTextView message;
    /**
     * Starts with every bit set, and invalidateAll in the constructor then replaces this with 2.
     */
    private long mDirtyFlags = -1;

    public FlightIconMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views, which the constructor below casts: slot 0 the root layout,
        // 1 the icon, 2 the message.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FlightIconMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.message = (FitTextView) bindings[2];
        this.message.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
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
        // Only id 86 is handled and anything else returns false; a value of another type fails the
        // cast with ClassCastException.
        if (86 == variableId) {
            setViewModel((FlightProviderBadgeItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FlightProviderBadgeItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        // The rebind is scheduled, not run here, so hasPendingBindings reports true until
        // executeBindings clears the flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the item is null: color 0, visibility false, alpha 0, and a
        // null message and URL.
        int viewModelTextColor = 0;
        boolean viewModelIconVisible = false;
        float safeUnboxViewModelIconAlpha = 0f;
        String viewModelMessage = null;
        Float viewModelIconAlpha = null;
        String viewModelIconUrl = null;
        com.pelratra.android.streamingsearch.results.details.flight.FlightProviderBadgeItem viewModel = mViewModel;

        // Bit 1 (item set) and bit 2 (invalidateAll) both match the mask 3; after construction the
        // flags are 2, and 2 & 3 = 2, so the values are read. safeUnbox below turns a null
        // iconAlpha into 0f, so a missing alpha makes the icon fully transparent instead of
        // throwing.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                // read viewModel.textColor
                viewModelTextColor = viewModel.getTextColor();
                // read viewModel.message
                viewModelMessage = viewModel.getMessage();
                // read viewModel.iconAlpha
                viewModelIconAlpha = viewModel.getIconAlpha();
                // read viewModel.iconUrl
                viewModelIconUrl = viewModel.getIconUrl();
                // read viewModel.iconVisible
                viewModelIconVisible = viewModel.getIconVisible();
            }


            // read safeUnbox(viewModel.iconAlpha)
            safeUnboxViewModelIconAlpha = ViewDataBinding.safeUnbox(viewModelIconAlpha);
        }
        if ((dirtyFlags & 3) != 0) {

            // View.setAlpha(float) exists from API 11, so builds below that keep the icon's
            // current alpha.
            if(getBuildSdkInt() >= 11) {
                this.icon.setAlpha(safeUnboxViewModelIconAlpha);
            }

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.icon, viewModelIconVisible);
            // Only the view and URL are given, and the remaining nine image options are passed as
            // null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.icon, viewModelIconUrl, null, null, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelMessage);
            // Color 0 is fully transparent, so a null item leaves the message text invisible.
            this.message.setTextColor(viewModelTextColor);
        }
    }
}
