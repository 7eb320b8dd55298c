/*
 * Binds a RecentSearchItem to a recent-search row: title, dates, origin and destination airports,
 * a flight type icon, a multi-city label and a thumbnail loaded from a URL. setViewModel stores
 * the item and marks bit 0x1, invalidateAll marks 0x2, and executeBindings copies every value to
 * the views when either bit is set. The row's click listener is a ViewClickListener created once
 * in the constructor and attached only on a full rebind; it calls back into
 * _internalCallbackOnClick. The item's properties are not observed, so changes show only after the
 * item is set again or the binding is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.recentsearch.RecentSearchItem;

import java.util.List;

/**
 * Binds a RecentSearchItem to a search row. The binding is also its own click callback, so a click
 * always goes to whichever view model is set when the click happens.
 */
public class FrontDoorRecentSearchesItemBindingImpl extends FrontDoorRecentSearchesItemBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The divider and the thumbnail guideline are found by resource id rather than by binding
        // tag, and they land in slots 9 and 10 of the mapped array; neither receives bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.thumbnailGuideline, 10);
    }

    private final ConstraintLayout container;
    private final View.OnClickListener callback;
    private final ImageView thumbnail;
    // 0x1: view model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public FrontDoorRecentSearchesItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an 11-slot array: slots 0 to 8 hold the tagged views and slots 9 and
        // 10 hold the views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FrontDoorRecentSearchesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the views it exposes as fields, in its own parameter order
        // (slots 8, 7, 9, 6, 4, 5, 3, 10, 2); the container and thumbnail in slots 0 and 1 stay
        // private to this class.
        super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[7], (View) bindings[9], (ImageView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[3], (Guideline) bindings[10], (TextView) bindings[2]);
        this.dates.setTag(null);
        this.destAirport.setTag(null);
        this.flightType.setTag(null);
        this.container = ((ConstraintLayout) bindings[0]);
        this.container.setTag(null);
        this.thumbnail = ((ImageView) bindings[1]);
        this.thumbnail.setTag(null);
        this.multiCityLabel.setTag(null);
        this.originAirport.setTag(null);
        this.originDestinationContainer.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Created after the views are mapped and before invalidateAll, so the first full rebind
        // finds it ready to attach; the 1 comes back as sourceId on a click.
        this.callback = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 rather than OR-ing it in folds any pending 0x1 into one full rebind,
            // which also reattaches the click listener.
            this.mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value of the wrong type throws ClassCastException in
        // the cast.
        if (86 == variableId) {
            setViewModel((RecentSearchItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RecentSearchItem ViewModel) {
        // The item is stored before the flag is set, so the requested rebind and any later click
        // both read the new item.
        this.mViewModel = ViewModel;
        synchronized (this) {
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
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // mViewModel is read when the click happens, not when the listener was attached, and a
        // click with no item set does nothing. sourceId goes unchecked because this binding
        // registers only one callback.
        final RecentSearchItem viewModel = mViewModel;
        final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock means an item set while binding runs marks new
            // bits and gets a later pass.
            mDirtyFlags = 0x0L;
        }

        final java.lang.String viewModelDestination;
        final int viewModelThumbnailPlaceHolder;
        final java.lang.String viewModelDates;
        final java.lang.String viewModelTitle;
        final java.lang.String viewModelOrigin;
        final boolean viewModelOriginOrDestinationVisible;
        final List<String> viewModelMulticities;
        final boolean viewModelShouldPresentMultiCityLabel;
        final int viewModelFlightTypeIcon;
        final java.lang.String viewModelThumbnailUrl;
        final RecentSearchItem viewModel = mViewModel;
        final boolean viewModelShouldPresentFlightInformation;
        final com.squareup.picasso.Transformation viewModelTransformation;
        // Either bit refreshes every text, icon, visibility and image binding, since all of them
        // come from the item.
        if (((dirtyFlags & 0x3L) != 0)) {

                if (viewModel != null) {
                    viewModelThumbnailPlaceHolder = viewModel.getThumbnailPlaceHolder();
                    viewModelShouldPresentMultiCityLabel = viewModel.getShouldPresentMultiCityLabel();
                    viewModelOrigin = viewModel.getOrigin();
                    viewModelTransformation = viewModel.getTransformation();
                    viewModelShouldPresentFlightInformation = viewModel.getShouldPresentFlightInformation();
                    viewModelDestination = viewModel.getDestination();
                    viewModelThumbnailUrl = viewModel.getThumbnailUrl();
                    viewModelDates = viewModel.getDates();
                    viewModelTitle = viewModel.getTitle();
                    viewModelOriginOrDestinationVisible = viewModel.isOriginOrDestinationVisible();
                    viewModelMulticities = viewModel.getMulticities();
                    viewModelFlightTypeIcon = viewModel.getFlightTypeIcon();
                } else {
                    // With no item, texts and lists are null, all flags are false and both
                    // resource ids are 0, so every visibility binding gets false and the thumbnail
                    // gets a null URL.
                    viewModelDestination = null;
                    viewModelThumbnailPlaceHolder = 0;
                    viewModelShouldPresentMultiCityLabel = false;
                    viewModelOrigin = null;
                    viewModelTransformation = null;
                    viewModelShouldPresentFlightInformation = false;
                    viewModelThumbnailUrl = null;
                    viewModelDates = null;
                    viewModelTitle = null;
                    viewModelOriginOrDestinationVisible = false;
                    viewModelMulticities = null;
                    viewModelFlightTypeIcon = 0;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    TextViewBindingAdapter.setText(this.dates, viewModelDates);
                    TextViewBindingAdapter.setText(this.destAirport, viewModelDestination);
                    // Destination, flight type icon and origin all use the same flight-information
                    // flag, so they show or hide together.
                    ViewBindings.setViewVisible(this.destAirport, viewModelShouldPresentFlightInformation);
                    ImageViewBindings.setAndroidImageSource(this.flightType, viewModelFlightTypeIcon);
                    ViewBindings.setViewVisible(this.flightType, viewModelShouldPresentFlightInformation);
                    // The same placeholder id is passed in two argument positions, together with
                    // the URL and the item's Picasso transformation; the other arguments are null.
                    ImageViewBindings.setImageUrl(this.thumbnail, viewModelThumbnailUrl, null, viewModelThumbnailPlaceHolder, null, viewModelThumbnailPlaceHolder, viewModelTransformation, null, null, null, null);
                    ViewBindings.setViewVisible(this.multiCityLabel, viewModelShouldPresentMultiCityLabel);
                    TextViewBindingAdapter.setText(this.originAirport, viewModelOrigin);
                    ViewBindings.setViewVisible(this.originAirport, viewModelShouldPresentFlightInformation);
                    // The container around origin and destination has its own flag, separate from
                    // the one used for the airports inside it.
                    ViewBindings.setViewVisible(this.originDestinationContainer, viewModelOriginOrDestinationVisible);
                    TextViewBindingAdapter.setText(this.title, viewModelTitle);
                    // Runs after setText on the same view, so it acts on the title view once the
                    // plain title has been applied; with no item it receives a null list.
                    TextViewBindings.abbreviateContentIntoTextView(this.title, viewModelMulticities);
                }
            }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only a full rebind (0x2) attaches the listener. Because the callback never changes
            // and reads the item at click time, swapping the item needs no reattachment.
            this.container.setOnClickListener(callback);
        }
        }
}
