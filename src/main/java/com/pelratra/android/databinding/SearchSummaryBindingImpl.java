/*
 * Binds a StaysNumberOfResultsBannerViewModel to a single text view that shows its search summary.
 * setModel stores the model and sets dirty bit 0x1, invalidateAll sets 0x2, and when either bit is
 * set, executeBindings copies the model's SpannableString into the view. With no model, the text
 * is set to null.
 */
package com.pelratra.android.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysNumberOfResultsBannerViewModel;

public class SearchSummaryBindingImpl extends NumberOfResultsBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public SearchSummaryBindingImpl(DataBindingComponent dataBindingComponent, View viewRef) {
        // One slot: the root itself is the summary text view, passed to the base class as slot 0.
        this(dataBindingComponent, viewRef, mapBindings(dataBindingComponent, viewRef, 1, SearchSummaryBindingImpl.sIncludes, SearchSummaryBindingImpl.sViewsWithIds));
    }

    private SearchSummaryBindingImpl(DataBindingComponent dataBindingComponent, View viewRef, Object[] array) {
        super(dataBindingComponent, viewRef, 0, (FitTextView) array[0]);
        // The tag is cleared because mapBindings has already located the view.
        this.searchSummaryText.setTag(null);
        setRootTag(viewRef);
        // Replaces the initial -1 with 2, so the first pass writes the text even if setModel is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableID, Object variableObject) {
        // 38 is the only id handled; anything else returns false and leaves the model unchanged.
        if (38 == variableID) {
            setModel((StaysNumberOfResultsBannerViewModel) variableObject);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(StaysNumberOfResultsBannerViewModel staysNumberOfResultsBannerViewModel) {
        this.mModel = staysNumberOfResultsBannerViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        // The rebind is deferred; repeated setModel calls before the pass only OR in the same bit,
        // so the last model set is the one shown.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object object, int property) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags under one lock lets a concurrent setModel schedule a
            // fresh pass rather than be lost.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SpannableString charSequence = null;
        StaysNumberOfResultsBannerViewModel staysNumberOfResultsBannerViewModel = this.mModel;
        // Example: flags 3 read the summary from the model; flags 0 skip both blocks and leave the
        // text as it was.
        if ((3L & flags) != 0L && staysNumberOfResultsBannerViewModel != null) {
            charSequence = staysNumberOfResultsBannerViewModel.getSearchSummaryText();
        }
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.searchSummaryText, charSequence);
        }
    }
}
