/*
 * Binds a StayListItemViewModel's smart tag, meaning its label, its icon, the visibility of the
 * whole row and a click on the row. setModel stores the model and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings reads the tag values and points a single reusable
 * SmartTagClickListener at the current model before writing everything to the views. A click on
 * the row is forwarded to the model's onStaySmartTagsClicked with the clicked view.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayListItemViewModel;

public class SmartTagBindingImpl extends StaySmartTagBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout layoutRoot;
    private long mDirtyFlags = -1L;
    /**
     * Kept across passes, so a model change updates the existing listener instead of creating a
     * new one; its value is the model from the latest pass.
     */
    private SmartTagClickListener smartTagClickListener;

    public SmartTagBindingImpl(DataBindingComponent component, View rootView) {
        // Three slots: 0 root layout, 1 icon, 2 label.
        this(component, rootView, mapBindings(component, rootView, 3, SmartTagBindingImpl.sIncludes, SmartTagBindingImpl.sViewsWithIds));
    }

    private SmartTagBindingImpl(DataBindingComponent component, View rootView, Object[] array) {
        // 0 observable fields, so onFieldChange has nothing to handle.
        super(component, rootView, 0, (ImageView) array[1], (TextView) array[2]);
        layoutRoot = (LinearLayout) array[0];
        layoutRoot.setTag(null);
        smartTagIcon.setTag(null);
        smartTagLabel.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableID, Object variable) {
        if (38 == variableID) {
            // Only id 38 is accepted; any other id returns false.
            setModel((StayListItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(StayListItemViewModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object object, int property) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and reset under one lock so a setModel call during the pass sets a fresh bit
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer smartTagIcon = null;
        CharSequence charSequence = null;
        boolean smartTagVisible = false;
        // This local stays null when the model is null, so the row's click handler is replaced
        // with null.
        SmartTagClickListener smartTagClickListener = null;
        StayListItemViewModel staysListItemViewModel = this.mModel;
        if ((dirtyFlags & 0x3L) != 0L && staysListItemViewModel != null) {
            charSequence = staysListItemViewModel.getSmartTagLabel();
            smartTagVisible = staysListItemViewModel.isSmartTagVisible();
            smartTagIcon = staysListItemViewModel.getSmartTagIcon();
            // the click listener is created once and reused with the current model
            if (this.smartTagClickListener == null) {
                this.smartTagClickListener = new SmartTagClickListener();
            }
            // setValue returns this listener for a non-null model and null otherwise; the model
            // was already checked here, so the result is the shared listener.
            smartTagClickListener = this.smartTagClickListener.setValue(staysListItemViewModel);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            layoutRoot.setOnClickListener(smartTagClickListener);
            // With no model, false is passed for visibility and null for the icon and the label.
            ViewBindings.setViewVisible(layoutRoot, smartTagVisible);
            ImageViewBindings.setImageBindingSource(this.smartTagIcon, smartTagIcon);
            TextViewBindingAdapter.setText(smartTagLabel, charSequence);
        }
    }

    public static class SmartTagClickListener implements View.OnClickListener {
        /**
         * Model the click is forwarded to; it is set by setValue before the listener is attached.
         */
        private StayListItemViewModel value;

        @Override
        public void onClick(View view) {
            // Reached only after executeBindings has attached this listener, which it does only
            // once value holds a non-null model.
            value.onStaySmartTagsClicked(view);
        }

        public SmartTagClickListener setValue(StayListItemViewModel staysListItemViewModel) {
            this.value = staysListItemViewModel;
            // Returning null for a null model lets a caller pass the result straight to
            // setOnClickListener to clear the handler.
            return staysListItemViewModel == null ? null : this;
        }
    }
}
