/*
 * Binds a flight message banner to a FrameLayout that wraps a LinearLayout banner containing an
 * icon, a header text, a message text and a clickable link text. setViewModel, reached directly or
 * through setVariable with id 86, sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings
 * clears both bits under the lock and, if either was set, reads every text, every visibility and
 * the link listener from the view model and applies them in one pass. The view model is never
 * registered for changes, so the banner updates only when setViewModel or invalidateAll runs
 * again.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FlightNoticeBannerBinding extends FlightsMessageBannerBinding {

    /**
     * No includes and no id-only views: all six views are found by their binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;

    /**
     * Replaced by 0x2 when the constructor calls invalidateAll, so the first pass binds every
     * view.
     */
    private long mDirtyFlags = -1L;
    public FlightNoticeBannerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FlightNoticeBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives no views and zero observable slots; all six views are kept in the
        // private fields below.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 86 is accepted; any other id returns false and leaves the binding unchanged.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.flight.FlightMessageBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.details.flight.FlightMessageBanner viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Set under the lock shared with executeBindings, so an update arriving mid-pass is
            // picked up by the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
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
        java.lang.String viewModelMessageText = null;
        // Visibility defaults of 0 (View.VISIBLE) mean a null view model shows the banner, icon,
        // header, message and link with null texts and no click listener.
        int viewModelLinkVisibility = 0;
        com.pelratra.android.streamingsearch.results.details.flight.FlightMessageBanner viewModel = mViewModel;
        java.lang.String viewModelLinkText = null;
        java.lang.String viewModelHeaderText = null;
        int viewModelBannerVisibility = 0;
        android.view.View.OnClickListener viewModelLinkClickListener = null;
        int viewModelIconVisibility = 0;
        int viewModelHeaderVisibility = 0;
        int viewModelMessageVisibility = 0;

        // 0x3 covers the view-model bit and the full-rebind bit; for instance after invalidateAll
        // the flags are 0x2, 0x2 & 0x3 = 2, and all values are re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.messageText
                    viewModelMessageText = viewModel.getMessageText();
                    // read viewModel.linkText
                    viewModelLinkText = viewModel.getLinkText();
                    // read viewModel.headerText
                    viewModelHeaderText = viewModel.getHeaderText();
                    // read viewModel.linkVisibility
                    viewModelLinkVisibility = viewModel.getLinkVisibility();
                    // read viewModel.bannerVisibility
                    viewModelBannerVisibility = viewModel.getBannerVisibility();
                    // read viewModel.linkClickListener
                    viewModelLinkClickListener = viewModel.getLinkClickListener();
                    // read viewModel.iconVisibility
                    viewModelIconVisibility = viewModel.getIconVisibility();
                    // read viewModel.headerVisibility
                    viewModelHeaderVisibility = viewModel.getHeaderVisibility();
                    // read viewModel.messageVisibility
                    viewModelMessageVisibility = viewModel.getMessageVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Banner visibility is set on the inner LinearLayout, so hiding it hides the icon and
            // all three texts while the root FrameLayout keeps its own visibility.
            this.mboundView1.setVisibility(viewModelBannerVisibility);
            this.mboundView2.setVisibility(viewModelIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelHeaderText);
            this.mboundView3.setVisibility(viewModelHeaderVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMessageText);
            this.mboundView4.setVisibility(viewModelMessageVisibility);
            // The link text carries the click listener, and its visibility is set independently of
            // the header and message.
            this.mboundView5.setOnClickListener(viewModelLinkClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelLinkText);
            this.mboundView5.setVisibility(viewModelLinkVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
