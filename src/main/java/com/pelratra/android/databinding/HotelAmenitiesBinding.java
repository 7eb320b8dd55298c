/*
 * Shows one featured-amenity row from a FeaturedAmenitiesItem. It sets the root's visibility, puts
 * the amenity text in the first text view, and sets the more button's text, visibility and click
 * listener on the second. No view is looked up by id, since sViewsWithIds is null; mapBindings
 * fills slots 0 to 2 and the two text views are kept in this class's own fields. setModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings reads and clears
 * them and rewrites every view when either bit is set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.FeaturedAmenitiesItem;

/**
 * Binding for search_stays_results_listitem_stay_featured_amenity. The root is shown only when the
 * FeaturedAmenitiesItem is visible.
 */
public class HotelAmenitiesBinding extends StaysResultsListItemFeaturedAmenityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final View mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public HotelAmenitiesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the amenity text view and the more button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HotelAmenitiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (View) bindings[0];
        // Each mapped view has its tag cleared once it is stored, so no binding marker remains on
        // it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, so the row starts hidden with no
        // text until a model arrives.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The item's adapter binds it as BR.item.
        if (38 == variableId || com.pelratra.android.checkfelix.BR.item == variableId) {
            setModel((FeaturedAmenitiesItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable FeaturedAmenitiesItem model) {
        this.mModel = model;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so one pass serves both causes.
            mDirtyFlags |= 0x1L;
        }
        // Notifies with id 38 even when the value came through BR.item, since both ids reach this
        // setter.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field or LiveData is registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear share one lock, so a setter running after this block triggers a new
            // pass with its own bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeaturedAmenitiesItem model = mModel;
        // GONE is the default, so a null model hides the whole row.
        int visibility = View.GONE;
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // The boolean from getVisible picks VISIBLE or GONE. A false value hides the row,
                // but the text and button below are still written.
                visibility = model.getVisible() ? View.VISIBLE : View.GONE;
            }
            this.mboundView0.setVisibility(visibility);
            // Each value checks the model for null inline, so a null model clears both texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, model != null ? model.getAmenityText() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, model != null ? model.getMoreButtonText() : null);
            // The button shows only for a non-null model whose getMoreButtonVisible is true.
            // Otherwise it is GONE and its listener is set to null on the next line.
            this.mboundView2.setVisibility(model != null && model.getMoreButtonVisible() ? View.VISIBLE : View.GONE);
            this.mboundView2.setOnClickListener(model != null ? model.getMoreButtonClicked() : null);
        }
    }
}
