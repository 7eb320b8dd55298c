/*
 * Binds a results-list view model to a bottom sheet that shows an icon, a title, a category, body
 * text and an item list, with close and done buttons. setViewModel or invalidateAll sets dirty
 * bits and requests a rebind. executeBindings then copies the model's strings, items and item
 * decorations into the views. The two buttons use listeners created once in the constructor. These
 * listeners call back into _internalCallbackOnClick, which reads the current model when the click
 * happens.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.streamingsearch.results.list.common.searchmodal.ModalItemViewModel;
import com.pelratra.android.streamingsearch.results.list.common.searchmodal.ResultsListViewModel;

import java.util.List;

public class ResultsSheetBinding extends SearchModalBottomSheetBinding implements ViewClickListener.ViewClickCallback {

    /**
     * The layout has no included layouts and no id-only views, so mapBindings needs neither table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;

    /**
     * Like mboundView1, this is a click listener rather than a view, created with its own source
     * id.
     */
    private final View.OnClickListener mboundView1;

    private final View.OnClickListener mboundView2;

    private long mDirtyFlags = -1L;

    public ResultsSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7, cover the root layout and the seven views that the superclass
        // receives.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ResultsSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[7], (ImageView) bindings[1], (RecyclerView) bindings[6], (TextView) bindings[4]);
        this.body.setTag(null);
        this.category.setTag(null);
        this.close.setTag(null);
        this.done.setTag(null);
        this.icon.setTag(null);
        this.list.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the values that _internalCallbackOnClick switches on, so they
        // must stay in step with its cases.
        this.mboundView1 = new ViewClickListener(this, 1);
        this.mboundView2 = new ViewClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh; it is the only bit that causes the button listeners to
            // be attached.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 86 is the only one accepted; any other id returns false.
        if (86 == variableId) {
            setViewModel((ResultsListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and reset atomically, so a model set during the pass schedules a new
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        List<ModalItemViewModel> viewModelItems = null;
        String viewModelAction = null;
        String viewModelCategory = null;
        String viewModelBody = null;
        String viewModelTitle = null;
        String viewModelIconUrl = null;
        List<SkippableDividerItemDecoration> viewModelItemDecorations = null;
        final ResultsListViewModel viewModel = this.mViewModel;

        // With a null model, every local keeps its null, so the texts, icon, decorations and list
        // items are all cleared.
        if ((dirtyFlags & 3L) != 0) {
            if (viewModel != null) {
                viewModelIconUrl = viewModel.getIconUrl();
                viewModelTitle = viewModel.getTitle();
                viewModelItemDecorations = viewModel.getItemDecorations();
                viewModelAction = viewModel.getAction();
                viewModelCategory = viewModel.getCategory();
                viewModelItems = viewModel.getItems();
                viewModelBody = viewModel.getBody();
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.body, viewModelBody);
            TextViewBindingAdapter.setText(this.category, viewModelCategory);
            TextViewBindingAdapter.setText(this.done, viewModelAction);
            ImageViewBindings.setImageFromUrl(this.icon, viewModelIconUrl);
            ViewBindings.setRecyclerViewDecorations(this.list, viewModelItemDecorations);
            // Decorations are set before the adapter items, and a null list of items is passed
            // straight through to the adapter binding.
            RecyclerViewBindings.bindAdapterItems(this.list, viewModelItems, null);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        // The listeners never change, so they are attached only on a full refresh; for example, a
        // setViewModel alone gives flags of 1, and 1 & 2 is 0, so this block is skipped.
        if ((dirtyFlags & 2L) != 0) {
            this.close.setOnClickListener(this.mboundView1);
            this.done.setOnClickListener(this.mboundView2);
        }
    }

    public void setViewModel(@Nullable ResultsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Reports the view model change under id 86 and then schedules the rebind that applies it.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            case 1: {
                ResultsListViewModel Modelnull0 = this.mViewModel;
                int Modelnull = 0;

                Modelnull = ((Modelnull0 != null) ? 1 : 0);
                if (Modelnull != 0) {

                    Modelnull0.onCloseClick();
                }
                break;
            }

            case 2: {
                ResultsListViewModel Modelnull0 = this.mViewModel;
                int Modelnull = 0;

                Modelnull = ((Modelnull0 != null) ? 1 : 0);
                if (Modelnull != 0) {

                    Modelnull0.onCloseClick();
                }
                break;
            }

        }
    }
}
