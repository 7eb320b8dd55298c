/*
 * Draws a BadgeState onto a badge row made of a background ImageView that takes clicks, a leading
 * icon, text, a separator, an end icon and a genius view. setModel stores the state, sets dirty
 * bit 0x1 and schedules a rebind. executeBindings clears the mask under the instance lock, reads
 * nine properties in one pass and writes them to the views. Clicks reach the state through one
 * BadgeClickListener kept for the life of the binding and re-pointed at the current state on each
 * rebind. The constructor's invalidateAll sets bit 0x2, so the first pass runs even with no state.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SearchStaysResultsListitemStayBadgeBindingImpl extends com.pelratra.android.databinding.SearchStaysResultsListitemStayBadgeBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    // listeners
    private SearchStaysResultsListitemStayBadgeBindingImpl.BadgeClickListener mModelBadgeClickedAndroidViewViewOnClickListener;

    public SearchStaysResultsListitemStayBadgeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 root, 1 background image, 2 badge icon, 3 text, 4 separator, 5 end icon,
        // 6 genius. The super call passes 5, 2, 4, 3, 6 in its own parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchStaysResultsListitemStayBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            );
        this.badgeEndIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.badgeSeparator.setTag(null);
        this.badgeText.setTag(null);
        this.genius.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.hotel.banner.BadgeState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.streamingsearch.results.list.hotel.banner.BadgeState Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
        int modelBadgeIconVisibility = 0;
        int modelBadgeEndIconVisibility = 0;
        // The two icon ids are boxed Integers and stay null when the model is null. The background
        // id below is a plain int and defaults to 0.
        java.lang.Integer modelBadgeEndIconResId = null;
        java.lang.Integer modelBadgeIconResId = null;
        com.pelratra.android.streamingsearch.results.list.hotel.banner.BadgeState model = mModel;
        int modelBadgeTextVisibility = 0;
        int modelBadgeGeniusVisibility = 0;
        java.lang.CharSequence modelBadgeText = null;
        int modelBackgroundResId = 0;
        int modelBadgeTextColor = 0;
        SearchStaysResultsListitemStayBadgeBindingImpl.BadgeClickListener modelBadgeClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model, visibilities stay 0, which is View.VISIBLE. Text and icon ids
                // stay null, background id and text colour stay 0, and the click listener stays
                // null.
                if (model != null) {
                    // read model.badgeIconVisibility
                    modelBadgeIconVisibility = model.getBadgeIconVisibility();
                    // read model.badgeEndIconVisibility
                    modelBadgeEndIconVisibility = model.getBadgeEndIconVisibility();
                    // read model.badgeEndIconResId
                    modelBadgeEndIconResId = model.getBadgeEndIconResId();
                    // read model.badgeIconResId
                    modelBadgeIconResId = model.getBadgeIconResId();
                    // read model.badgeTextVisibility
                    modelBadgeTextVisibility = model.getBadgeTextVisibility();
                    // read model.badgeGeniusVisibility
                    modelBadgeGeniusVisibility = model.getBadgeGeniusVisibility();
                    // read model.badgeText
                    modelBadgeText = model.getBadgeText();
                    // read model.backgroundResId
                    modelBackgroundResId = model.getBackgroundResId();
                    // read model.badgeTextColor
                    modelBadgeTextColor = model.getBadgeTextColor();


                    // Inside this non-null branch, setValue always returns the shared listener
                    // itself, so the same instance is set on the view each time.
                    modelBadgeClickedAndroidViewViewOnClickListener = ((mModelBadgeClickedAndroidViewViewOnClickListener == null) ? (mModelBadgeClickedAndroidViewViewOnClickListener = new SearchStaysResultsListitemStayBadgeBindingImpl.BadgeClickListener()) : mModelBadgeClickedAndroidViewViewOnClickListener).setValue(model);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.badgeEndIcon, modelBadgeEndIconResId);
            this.badgeEndIcon.setVisibility(modelBadgeEndIconVisibility);
            // The end icon is tinted with the same value later used for the text colour, so icon
            // and text share one colour.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.badgeEndIcon, modelBadgeTextColor);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.badgeIcon, modelBadgeIconResId);
            this.badgeIcon.setVisibility(modelBadgeIconVisibility);
            // The separator has no property of its own. It follows the end icon's visibility, so
            // it shows exactly when the end icon does.
            this.badgeSeparator.setVisibility(modelBadgeEndIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, modelBadgeText);
            this.badgeText.setVisibility(modelBadgeTextVisibility);
            // badgeTextColor reaches the text through setTextColorId and the end icon through
            // setImageTint above.
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.badgeText, modelBadgeTextColor);
            this.genius.setVisibility(modelBadgeGeniusVisibility);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.mboundView1, modelBackgroundResId);
            // Clicks are taken on the background image, not on the text or icons. With a null
            // model the listener set here is null.
            this.mboundView1.setOnClickListener(modelBadgeClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class BadgeClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.streamingsearch.results.list.hotel.banner.BadgeState value;
        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view to badgeClicked on the state captured by the latest
            // setValue.
            this.value.badgeClicked(view); 
        }
        public SearchStaysResultsListitemStayBadgeBindingImpl.BadgeClickListener setValue(com.pelratra.android.streamingsearch.results.list.hotel.banner.BadgeState value) {
            this.value = value; 
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener, which then removes the listener.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
