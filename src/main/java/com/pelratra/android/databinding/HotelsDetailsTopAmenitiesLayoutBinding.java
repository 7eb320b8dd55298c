/*
 * Binds a hotel details block, made of a title and a horizontal amenities list, to a
 * HotelDetailsTopAmenitiesViewModel. setViewModel or setVariable store the view model and set
 * dirty bit 1, while invalidateAll sets bit 2. executeBindings clears the bits and, when either is
 * set, copies visibility, scroll listener, snap helper and item list from the view model onto the
 * root and the RecyclerView. Nothing is observed, so changes inside the view model only reach the
 * views after another setViewModel or invalidateAll call.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.preferred.HotelDetailsTopAmenitiesViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.preferred.TopAmenityListItemViewModel;

import java.util.List;

public class HotelsDetailsTopAmenitiesLayoutBinding extends StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the title TextView to slot 2; slot 0 is the root LinearLayout and slot 1 the
        // RecyclerView, which makes up the 3 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topAmenitiesTitle, 2);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public HotelsDetailsTopAmenitiesLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private HotelsDetailsTopAmenitiesLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed fields: this binding registers nothing, which is why onFieldChange always
        // returns false.
        super(bindingComponent, view, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
        mDirtyFlags = -1L;
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        topAmenitiesCarousel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        RecyclerView.OnScrollListener onScrollListener;
        List<TopAmenityListItemViewModel> list;
        SnapHelper snapHelper;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Visibility defaults to false, so a null view model hides the root and binds null for the
        // list, scroll listener and snap helper.
        boolean z = false;
        HotelDetailsTopAmenitiesViewModel hotelDetailsTopAmenitiesViewModel = this.mViewModel;
        // 3 covers bit 1 from setViewModel and bit 2 from invalidateAll; either one rebinds all
        // four values.
        long j2 = j & 3;
        if (j2 != 0) {
            if (hotelDetailsTopAmenitiesViewModel != null) {
                onScrollListener = hotelDetailsTopAmenitiesViewModel.getOnScrollListener();
                List<TopAmenityListItemViewModel> topAmenitiesItems = hotelDetailsTopAmenitiesViewModel.getTopAmenitiesItems();
                snapHelper = hotelDetailsTopAmenitiesViewModel.getListSnapHelper();
                z = hotelDetailsTopAmenitiesViewModel.getVisible();
                list = topAmenitiesItems;
            } else {
                list = null;
                snapHelper = null;
                onScrollListener = null;
            }
        } else {
            onScrollListener = null;
            list = null;
            snapHelper = null;
        }
        if (j2 != 0) {
            ViewBindings.setViewVisible(mboundView0, z);
            ViewBindings.setOnScrollListener(topAmenitiesCarousel, onScrollListener);
            ViewBindings.setRecyclerViewSnapHelper(topAmenitiesCarousel, snapHelper);
            RecyclerViewBindings.bindAdapterItems(topAmenitiesCarousel, list, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending bit 1, but bit 2 alone still passes the mask of 3 in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (86 != i) {
            return false;
        }
        setViewModel((HotelDetailsTopAmenitiesViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(HotelDetailsTopAmenitiesViewModel hotelDetailsTopAmenitiesViewModel) {
        // The view model is only stored, not registered for change notifications; 86 is the same
        // variable id checked in setVariable.
        this.mViewModel = hotelDetailsTopAmenitiesViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
}
