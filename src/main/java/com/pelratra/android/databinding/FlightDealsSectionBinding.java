/*
 * Binds a flight-deals view model to a title text, a dates text and a carousel RecyclerView inside
 * a vertical layout. Four LiveData values (title, visibility, adapter items and dates) are
 * observed in local slots 0–3. `onFieldChange` turns a change in slot n into dirty bit 1<<n, while
 * `setViewModel` sets 0x10 and `invalidateAll` sets 0x20. `executeBindings` handles each group
 * whose mask (its own bit plus 0x30) is dirty. For such a group it re-registers the observer,
 * reads the current value and pushes it to the views. A title tap goes through a
 * `ViewClickListener` to `_internalCallbackOnClick`, which forwards it to the view model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration;
import com.pelratra.android.frontdoor.flightdeals.FlightDealsViewModel;

import java.util.List;

public class FlightDealsSectionBinding extends FrontDoorFlightDealsBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * The bits are: 0x1 title, 0x2 visibility, 0x4 adapter items, 0x8 dates, 0x10 new view model,
     * 0x20 full rebind. The field is guarded by `synchronized (this)`.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout boundLinearLayout;
    /**
     * One listener is created per binding. It reads `mViewModel` when a tap happens, so it does
     * not need replacing when the view model changes.
     */
    private final View.OnClickListener mCallback;

    public FlightDealsSectionBinding(DataBindingComponent bindingComponent, View root) {
        // `mapBindings` collects 4 tagged views. Slot 0 is the root `LinearLayout` and slot 3 is
        // the carousel `RecyclerView`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private FlightDealsSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local field slots, matching the ids 0–3 passed to
        // `updateLiveDataRegistration`.
        super(bindingComponent, root, 4, (RecyclerView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[1]);
        this.flightDealsCarousel.setTag(null);
        this.flightDealsDates.setTag(null);
        this.flightDealsTitle.setTag(null);
        this.boundLinearLayout = (LinearLayout) bindings[0];
        this.boundLinearLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new ViewClickListener(this, 1);
        // Runs after `mCallback` is assigned, so that the full pass, which attaches the listener,
        // never attaches null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x20 still runs every group, because each group mask includes it. For
            // example, 0x20 & 0x31 = 0x20.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((FlightDealsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FlightDealsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is part of every group mask except the click-listener test. A new view model
            // therefore re-reads all four LiveData values and moves their observers to the new
            // instances.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the slot given to `updateLiveDataRegistration`. An unknown slot
        // returns false, which requests no rebind.
        switch (localFieldId) {
        case 0:
            return onChangeViewModelTitleText((MutableLiveData<String>) object, fieldId);
        case 1:
            return onChangeViewModelIsVisible((MutableLiveData<Boolean>) object, fieldId);
        case 2:
            return onChangeViewModelAdapterItems((LiveData<List<AdapterItem>>) object, fieldId);
        case 3:
            return onChangeViewModelDatesText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitleText(MutableLiveData<String> viewModelTitleText, int fieldId) {
        // A LiveData change arrives with `fieldId` 0. Returning true lets the base class schedule
        // a rebind, which will then see bit 0x1. Any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsVisible(MutableLiveData<Boolean> viewModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAdapterItems(LiveData<List<AdapterItem>> viewModelAdapterItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesText(MutableLiveData<String> viewModelDatesText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so that a LiveData change during the pass is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        String viewModelTitleTextGetValue = null;
        List<EdgeGapItemDecoration> viewModelDecorations = null;
        RecyclerView.OnScrollListener viewModelFlightDealsListScrollListener = null;
        List<AdapterItem> viewModelAdapterItemsGetValue = null;
        Boolean viewModelIsVisibleGetValue = null;
        LiveData<String> viewModelTitleText = null;
        SnapHelper viewModelListSnapHelper = null;
        FlightDealsViewModel viewModel = mViewModel;
        String viewModelDatesTextGetValue = null;
        LiveData<Boolean> viewModelIsVisible = null;
        LiveData<String> viewModelDatesText = null;
        LiveData<List<AdapterItem>> viewModelAdapterItems = null;

        // 0x3f is all six bits, so nothing is read unless at least one bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Decorations, the scroll listener and the snap helper are plain getters and not
            // LiveData. They are refreshed only by a new view model (0x10) or a full rebind
            // (0x20).
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.decorations()
                        viewModelDecorations = viewModel.decorations();
                        // read viewModel.getFlightDealsListScrollListener()
                        viewModelFlightDealsListScrollListener = viewModel
                                .getFlightDealsListScrollListener();
                        // read viewModel.getListSnapHelper()
                        viewModelListSnapHelper = viewModel.getListSnapHelper();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getTitleText()
                            viewModelTitleText = viewModel.getTitleText();
                        }
                // Moves observer slot 0 to the current title LiveData before its value is read, so
                // later title changes set 0x1. When the view model is null, null is passed here,
                // which drops the old observer.
                updateLiveDataRegistration(0, viewModelTitleText);

                        if (viewModelTitleText != null) {
                            // read viewModel.getTitleText().getValue()
                            viewModelTitleTextGetValue = viewModelTitleText.getValue();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isVisible()
                            viewModelIsVisible = viewModel.isVisible();
                        }
                // Same pattern for slot 1. A null LiveData or a null value leaves the Boolean
                // null, and that null is what `setViewModel`'s views receive.
                updateLiveDataRegistration(1, viewModelIsVisible);

                        if (viewModelIsVisible != null) {
                            // read viewModel.isVisible().getValue()
                            viewModelIsVisibleGetValue = viewModelIsVisible.getValue();
                        }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getAdapterItems()
                            viewModelAdapterItems = viewModel.getAdapterItems();
                        }
                // Slot 2 observes the adapter items, so a posted list sets 0x4 and rebinds only
                // the carousel contents.
                updateLiveDataRegistration(2, viewModelAdapterItems);

                        if (viewModelAdapterItems != null) {
                            // read viewModel.getAdapterItems().getValue()
                            viewModelAdapterItemsGetValue = viewModelAdapterItems.getValue();
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getDatesText()
                            viewModelDatesText = viewModel.getDatesText();
                        }
                // Slot 3 observes the dates text and drives bit 0x8.
                updateLiveDataRegistration(3, viewModelDatesText);

                        if (viewModelDatesText != null) {
                            // read viewModel.getDatesText().getValue()
                            viewModelDatesTextGetValue = viewModelDatesText.getValue();
                        }
            }
        }
        // Each write is guarded by the same mask as its read, so only the views whose data changed
        // are touched. For example, if only the dates change, the mask is 0x8, and only the 0x38
        // block runs.
        if ((dirtyFlags & 0x30L) != 0) {

            ViewBindings.setRecyclerViewDecorations(this.flightDealsCarousel, viewModelDecorations);
            ViewBindings.setOnScrollListener(this.flightDealsCarousel, viewModelFlightDealsListScrollListener);
            ViewBindings.setRecyclerViewSnapHelper(this.flightDealsCarousel, viewModelListSnapHelper);

        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A single visibility value controls all three views together.
            ViewBindings.setViewVisible(this.flightDealsCarousel, viewModelIsVisibleGetValue);
            ViewBindings.setViewVisible(this.flightDealsDates, viewModelIsVisibleGetValue);
            ViewBindings.setViewVisible(this.flightDealsTitle, viewModelIsVisibleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            RecyclerViewBindings.bindAdapterItems(this.flightDealsCarousel, viewModelAdapterItemsGetValue, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.flightDealsDates, viewModelDatesTextGetValue);
        }
        // The listener is attached only on a full rebind (0x20). Swapping the view model does not
        // re-attach it, because the listener looks up `mViewModel` at tap time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.flightDealsTitle.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The title text is written last, but it depends only on bits 0x1, 0x10 and 0x20.
            TextViewBindingAdapter.setText(this.flightDealsTitle, viewModelTitleTextGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // local copy for thread safety
        FlightDealsViewModel viewModel = mViewModel;
        // Works on a local copy of `mViewModel`, so a tap made while no view model is set does
        // nothing.
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onInfoIconClicked();
        }
    }
}
