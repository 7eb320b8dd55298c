/*
 * Binds a PlaceAdapterItem to a row in the places list: a clickable container, an icon loaded from
 * a URL, a title and an address line. setViewModel and invalidateAll set dirty bits and request a
 * rebind. executeBindings reads the view model and its Place, then sets text, visibility, the
 * image and the click listener. Clicks go through one reused PlaceClickListener, which holds the
 * current view model and calls its onClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.user.models.Place;
import com.pelratra.android.profile.places.PlaceAdapterItem;

public class PlaceListItemBinding extends PlaceAdapterItemBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only these two views are located by id, at slots 5 and 6; slot 0 is the root and slots 1
        // to 4 are the bound views.
        sViewsWithIds.put(R.id.placeIconContainer, 5);
        sViewsWithIds.put(R.id.arrow, 6);
    }
    private long mDirtyFlags;
    // views
    private final FrameLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final TextView mboundView4;
    // listeners
    private PlaceClickListener mViewModelOnClickAndroidViewViewOnClickListener;

    // ===========================================================
    // Constructors
    // ===========================================================

    public PlaceListItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are seven slots: 0 root frame, 1 clickable container, 2 icon, 3 title, 4 address,
        // 5 icon container, 6 arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlaceListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order: arrow (6), icon (2),
        // icon container (5), title (3).
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (CardView) bindings[5]
            , (TextView) bindings[3]
            );
        // Overwritten with 2 by invalidateAll below, so the first pass binds everything.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.placeIcon.setTag(null);
        this.placeTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation and bit 1 a new view model. For example, flags 2
            // give 2 & 3 = 2 in executeBindings, so the row is rebound.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 86 is the only variable accepted; any other id returns false.
        if (86 == variableId) {
            setViewModel((PlaceAdapterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // ===========================================================
    // Getters & Setters
    // ===========================================================

    @Override
    public void setViewModel(PlaceAdapterItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaceAdapterItem viewModel = mViewModel;
        java.lang.String placeDisplayAddressString = null;
        java.lang.String viewModelImageUrl = null;
        int viewModelErrorIconId = 0;
        PlaceListItemBinding.PlaceClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        Place place = null;
        java.lang.String placeName = null;
        boolean viewModelTitleVisibility = false;
        int placeIconPlaceholderImage = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorIconId
                    viewModelErrorIconId = viewModel.getErrorIconId();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read (viewModel::onClick)
                    viewModelOnClickAndroidViewViewOnClickListener = (mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new PlaceListItemBinding.PlaceClickListener()) : mViewModelOnClickAndroidViewViewOnClickListener;
                    // The listener object is created once and kept in the field, so each rebind
                    // only repoints it at the current view model instead of allocating a new one.
                    viewModelOnClickAndroidViewViewOnClickListener = viewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel.titleVisibility
                    viewModelTitleVisibility = viewModel.getTitleVisibility();
                    // read viewModel.place
                    place = viewModel.getPlace();
                }

                // The error icon id doubles as the placeholder image; it is 0 when there is no
                // view model.
                placeIconPlaceholderImage = viewModelErrorIconId;

                // A null view model or a null place leaves both strings null, so the address and
                // title views receive null text.
                if (place != null) {
                    // read viewModel.place.realDisplayName
                    placeDisplayAddressString = place.getRealDisplayName();
                    // read viewModel.place.name
                    placeName = place.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model the listener stays null, which removes any click handler from the
            // container.
            this.mboundView1.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView4, placeDisplayAddressString);
            // The same resource id is passed in two argument positions of setImageUrl, and every
            // other optional argument is null.
            ImageViewBindings.setImageUrl(this.placeIcon, viewModelImageUrl, null, placeIconPlaceholderImage, null, placeIconPlaceholderImage, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.placeTitle, placeName);
            ViewBindings.setViewVisible(this.placeTitle, viewModelTitleVisibility);
        }
    }

    // Forwards clicks to the bound view model; setValue returns null when there is no view model.
    public static class PlaceClickListener implements View.OnClickListener{
        private PlaceAdapterItem value;

        @Override
        public void onClick(View view) {
            // Reads the stored view model at click time, so a later setValue on the same instance
            // redirects clicks without re-registering.
            this.value.onClick(view);
        }

        public PlaceClickListener setValue(PlaceAdapterItem value) {
            this.value= value;
            // The field is overwritten in both cases, but a null value returns null so that the
            // caller sets no listener.
            return value == null ? null : this;
        }
    }
}
