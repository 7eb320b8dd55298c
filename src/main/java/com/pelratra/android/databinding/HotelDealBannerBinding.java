/*
 * Shows a deals teaser banner model in a banner layout: the model's title and subtitle resource
 * ids go to two text views, and a click on the card content is passed to the model's
 * onBannerClicked. setModel and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes the values to the
 * views. One BannerClickListener is kept and pointed at the current model on each pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;

public class HotelDealBannerBinding extends SearchStaysDealsBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Created on the first pass with a non-null model and then reused, so the card keeps one
     * listener object whose target model is swapped.
     */
    @Nullable
    private BannerClickListener mModelOnBannerClickedAndroidViewViewOnClickListener;

    // runtime
    private long mDirtyFlags = -1;
    
    public HotelDealBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots hold the root FrameLayout in 0, the LinearLayout card in 1 and the two
        // text views in 2 and 3, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private HotelDealBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (FitTextView) bindings[3]
            , (FitTextView) bindings[2]
            );
        this.cardContent.setTag(null);
        this.dealsSubtitle.setTag(null);
        this.dealsTitle.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first executeBindings writes to the views even while the
        // model is still null.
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
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.hotel.banner.DealsTeaserBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.banner.DealsTeaserBanner Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll instead of overwriting it.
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
            // Copying and clearing in one locked step means a setModel arriving during binding
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.results.list.hotel.banner.DealsTeaserBanner model = mModel;
        BannerClickListener modelOnBannerClickedAndroidViewViewOnClickListener = null;
        int modelTitle = 0;
        int modelSubtitle = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the listener stays null and both ids stay 0. The card's click
            // listener is then cleared, and 0 is passed as each text resource id.
            if (model != null) {
                // read model::onBannerClicked(android.view.View)
                modelOnBannerClickedAndroidViewViewOnClickListener = (((mModelOnBannerClickedAndroidViewViewOnClickListener == null) ? (mModelOnBannerClickedAndroidViewViewOnClickListener = new BannerClickListener()) : mModelOnBannerClickedAndroidViewViewOnClickListener).setValue(model));
                // read model.title
                modelTitle = model.getTitle();
                // read model.subtitle
                modelSubtitle = model.getSubtitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.cardContent.setOnClickListener(modelOnBannerClickedAndroidViewViewOnClickListener);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextResId(this.dealsSubtitle, modelSubtitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextResId(this.dealsTitle, modelTitle);
        }
    }
    public static class BannerClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.streamingsearch.results.list.hotel.banner.DealsTeaserBanner value;
        public BannerClickListener setValue(com.pelratra.android.streamingsearch.results.list.hotel.banner.DealsTeaserBanner value) {
            this.value = value;
            // Returning null for a null model leaves the view with no listener rather than one
            // whose onClick would dereference a null value.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onBannerClicked(view); 
        }
    }
}
