/*
 * Binds a dialog with a subtitle, a list and a close icon to a TravelPolicyViewModel.
 * executeBindings sets the list adapter and the subtitle when the view model is set (bit 0x1) or
 * everything is invalidated (bit 0x2), but attaches the close listener only on bit 0x2. That
 * listener is created once in the constructor and sends each click through
 * _internalCallbackOnClick to the view model that is current at click time, so a new view model
 * needs no new listener.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.ListBindingAdapter;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.common.travelpolicy.TravelPolicyListItem;
import com.pelratra.android.streamingsearch.results.list.common.travelpolicy.TravelPolicyViewModel;

public class TravelPolicyDialogBindingImpl extends TravelPolicyDialogBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout boundView0;
    private final RecyclerView boundView3;
    private final View.OnClickListener callback;
    /**
     * Bit 0x1 means a new view model and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the all-ones start value.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no bindings, so they fill slots 4 to 6 only to be exposed
        // as fields.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.divider, 5);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.checkIcon, 6);
    }

    public TravelPolicyDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, the close icon, the subtitle, the list and the three id-only
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListBindingAdapter<TravelPolicyListItem> viewModelGetItemsAdapter = null;
        java.lang.String viewModelSubtitle = null;
        TravelPolicyViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                viewModelGetItemsAdapter = viewModel.getItemsAdapter();
                viewModelSubtitle = viewModel.getSubtitle();
            }
        }
        if ((dirtyFlags & 2L) != 0L) {
            // Only bit 0x2 attaches the listener; setViewModel sets 0x1 and leaves the listener in
            // place.
            this.close.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 3L) != 0L) {
            // With no view model, the adapter and subtitle passed here are null.
            ViewBindings.setRecyclerViewAdapter(this.boundView3, viewModelGetItemsAdapter);
            TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 both meets the mask of 3 and is the only bit that attaches the close
            // listener.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 86 is the only variable id handled; others return false.
        if (86 == variableId) {
            this.setViewModel((TravelPolicyViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TravelPolicyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(86);
        super.requestRebind();
    }

    private TravelPolicyDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[1], (View) bindings[5], (FitTextView) bindings[2], (FitTextView) bindings[4]);
        this.close.setTag(null);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView3 = (RecyclerView) bindings[3];
        this.boundView3.setTag(null);
        this.subtitle.setTag(null);
        this.setRootTag(root);
        // The source id 1 is what _internalCallbackOnClick receives. The field is assigned before
        // invalidateAll so that the first bind attaches a non-null listener.
        this.callback = new ViewClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered, so no change is ever handled here.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The sourceId is not consulted, since the close icon is the only view using this
        // callback; a click while no view model is set does nothing.
        TravelPolicyViewModel viewModel = this.mViewModel;
        boolean viewModelBoolean = viewModel != null;
        if (viewModelBoolean) {
            viewModel.onCloseClick();
        }
    }}
