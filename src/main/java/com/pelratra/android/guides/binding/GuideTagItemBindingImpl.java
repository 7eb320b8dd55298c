/*
 * Binds a tag item by showing the view model's tag name in the FitTextView and giving the
 * ImageView the view model's delete click listener. The ImageView's visibility follows the
 * editable flag. setViewModel stores the model, sets dirty bit 1 and schedules a rebind, and
 * executeBindings then reads the three values from the model in one pass. The model is not
 * registered as an observed field, so later changes inside it reach the views only when
 * setViewModel or invalidateAll runs again.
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

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.ui.details.place.GuideTagItemViewModel;

public class GuideTagItemBindingImpl extends GuideTagItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FitTextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    private long mDirtyFlags = -1L;

    public GuideTagItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root LinearLayout, index 1 the tag text and index
        // 2 the delete icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GuideTagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot count of 0 means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = bindings[0] == null ? null : (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = bindings[1] == null ? null : (FitTextView)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = bindings[2] == null ? null : (ImageView)bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks a full rebind. Since executeBindings masks with 3, a full rebind and a
            // view model change lead to the same work.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only the viewModel id is handled and other ids return false. A wrongly typed value throws at
     * the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (GuideBindingIds.viewModel == variableId) {
            this.setViewModel((GuideTagItemViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // These defaults apply when no view model is set.
        View.OnClickListener viewModelOnTagDeleteButtonClicked = null;
        boolean viewModelEditable = false;
        String viewModelTagName = null;
        GuideTagItemViewModel viewModel = this.mViewModel;
        // bit 1: view model changed, bit 2: full rebind
        if((dirtyFlags & 3L) != 0L) {
            // With a null view model the label text is set to null, the editable flag passed on is
            // false, and the icon's click listener is set to null.
            if(viewModel != null) {
                viewModelOnTagDeleteButtonClicked = viewModel.getOnTagDeleteButtonClicked();
                viewModelTagName = viewModel.getTagName();
                viewModelEditable = viewModel.getEditable();
            }

            ViewBindings.setViewVisible(this.mboundView2, viewModelEditable);
        }

        // This uses the same mask as the block above, so the text and the listener are refreshed
        // in exactly the passes that refresh visibility.
        if((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTagName);
            this.mboundView2.setOnClickListener(viewModelOnTagDeleteButtonClicked);
        }

    }

    public void setViewModel(@Nullable GuideTagItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 lies inside mask 3, so the next executeBindings rereads the tag name, the
            // editable flag and the delete listener.
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }
}
