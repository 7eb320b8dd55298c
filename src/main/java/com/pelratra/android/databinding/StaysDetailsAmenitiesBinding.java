/*
 * Binds an amenities dialog to a StaysDetailsAmenitiesViewModel: three RecyclerViews get item
 * lists, two of them also get visibility flags, and an image view gets the close listener. Five
 * LiveData properties of the view model are observed under local ids 0–4. A change reported to
 * onFieldChange sets that property's dirty bit, setViewModel sets 0x20 and invalidateAll sets
 * 0x40. executeBindings takes the bits, re-reads and re-registers only the LiveData whose mask
 * matches, then pushes the values into the views. Each mask combines one property bit with 0x60,
 * so a new view model or a full invalidation refreshes everything.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesCategoryViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesGroupedAmenityViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesSectionIconAmenityViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesViewModel;

import java.util.List;

public class StaysDetailsAmenitiesBinding extends StreamingsearchStaysDetailsAmenitiesDialogBinding {

    private final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both are null: there are no included layouts and no id-only views, so mapBindings finds
        // all five views through their binding tags.
        sViewsWithIds = null;
    }

    public StaysDetailsAmenitiesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StaysDetailsAmenitiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable slots, matching the ids 0–4 passed to
        // updateLiveDataRegistration and handled in onFieldChange.
        super(bindingComponent, root, 5
                , (RecyclerView) bindings[4]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[2]
        );
        this.amenityCategories.setTag(null);
        this.backButton.setTag(null);
        this.iconAmenities.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topAmenities.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // setViewModel and the observers never set 0x40; it is in every mask in
                // executeBindings, so the next pass reads every property.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((StaysDetailsAmenitiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(StaysDetailsAmenitiesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is also part of every mask, so swapping the view model re-reads every LiveData
            // and re-registers observers on the new instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. The case numbers must stay
        // in step with those calls, or a change would mark the wrong view dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCategories((LiveData<List<StaysDetailsAmenitiesCategoryViewModel>>) object, fieldId);
            case 1 :
                return onChangeViewModelIconAmenities((LiveData<List<StaysDetailsAmenitiesSectionIconAmenityViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelIsTopAmenitiesVisible((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTopAmenities((LiveData<List<StaysDetailsAmenitiesGroupedAmenityViewModel>>) object, fieldId);
            case 4 :
                return onChangeViewModelIsIconsAmenitiesVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCategories(LiveData<List<StaysDetailsAmenitiesCategoryViewModel>> ViewModelCategories, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports. Returning true asks for a
        // rebind, and bit 0x1 limits that rebind to the categories list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconAmenities(LiveData<List<StaysDetailsAmenitiesSectionIconAmenityViewModel>> ViewModelIconAmenities, int fieldId) {
        // Bit 0x2 drives only the icon list's items; its visibility follows bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTopAmenitiesVisible(LiveData<Boolean> ViewModelIsTopAmenitiesVisible, int fieldId) {
        // Bit 0x4 drives only topAmenities' visibility, so showing or hiding it does not rebind
        // its items.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopAmenities(LiveData<List<StaysDetailsAmenitiesGroupedAmenityViewModel>> ViewModelTopAmenities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsIconsAmenitiesVisible(LiveData<Boolean> ViewModelIsIconsAmenitiesVisible, int fieldId) {
        // Any fieldId other than 0 returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Uses the same lock as the setters and observers; anything flagged after this point
            // lands in the now-empty field and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<List<StaysDetailsAmenitiesCategoryViewModel>> viewModelCategories = null;
        View.OnClickListener viewModelCloseListener = null;
        LiveData<List<StaysDetailsAmenitiesSectionIconAmenityViewModel>> viewModelIconAmenities = null;
        List<StaysDetailsAmenitiesCategoryViewModel> viewModelCategoriesGetValue = null;
        Boolean viewModelIsTopAmenitiesVisibleGetValue = null;
        LiveData<Boolean> viewModelIsTopAmenitiesVisible = null;
        List<StaysDetailsAmenitiesGroupedAmenityViewModel> viewModelTopAmenitiesGetValue = null;
        LiveData<Boolean> viewModelIsIconsAmenitiesVisible = null;
        Boolean viewModelIsIconsAmenitiesVisibleGetValue = null;
        List<StaysDetailsAmenitiesSectionIconAmenityViewModel> viewModelIconAmenitiesGetValue = null;
        StaysDetailsAmenitiesViewModel viewModel = mViewModel;
        LiveData<List<StaysDetailsAmenitiesGroupedAmenityViewModel>> viewModelTopAmenities = null;

        // 0x7f covers all seven bits, so the read phase runs whenever any flag is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // With only a categories change, dirtyFlags is 0x1. Here 0x1 & 0x61 is nonzero, while
            // 0x1 masked with 0x62, 0x60, 0x64, 0x68 and 0x70 is zero, so only amenityCategories
            // is rebound below.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.getCategories()
                    if (viewModel != null) {
                        viewModelCategories = viewModel.getCategories();
                    }
                    // Called even when the view model or its LiveData is null, so slot 0 follows
                    // the current value instead of a LiveData left from a previous view model.
                    updateLiveDataRegistration(0, viewModelCategories);

                    // read viewModel.getCategories().getValue()
                    if (viewModelCategories != null) {
                        viewModelCategoriesGetValue = viewModelCategories.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel.getIconAmenities()
                    if (viewModel != null) {
                        viewModelIconAmenities = viewModel.getIconAmenities();
                    }
                    updateLiveDataRegistration(1, viewModelIconAmenities);

                    // read viewModel.getIconAmenities().getValue()
                    if (viewModelIconAmenities != null) {
                        viewModelIconAmenitiesGetValue = viewModelIconAmenities.getValue();
                    }
            }
            // The close listener is plain, not LiveData, and has no bit of its own, so it is read
            // only when the view model changes or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                    // read viewModel != null ? viewModel.getCloseListener() : null
                    viewModelCloseListener = viewModel.getCloseListener();
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel.isTopAmenitiesVisible()
                    if (viewModel != null) {
                        viewModelIsTopAmenitiesVisible = viewModel.isTopAmenitiesVisible();
                    }
                    updateLiveDataRegistration(2, viewModelIsTopAmenitiesVisible);

                    // read viewModel.isTopAmenitiesVisible().getValue()
                    if (viewModelIsTopAmenitiesVisible != null) {
                        viewModelIsTopAmenitiesVisibleGetValue = viewModelIsTopAmenitiesVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel.getTopAmenities()
                    if (viewModel != null) {
                        viewModelTopAmenities = viewModel.getTopAmenities();
                    }
                    updateLiveDataRegistration(3, viewModelTopAmenities);

                    // read viewModel.getTopAmenities().getValue()
                    if (viewModelTopAmenities != null) {
                        viewModelTopAmenitiesGetValue = viewModelTopAmenities.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    // read viewModel.isIconsAmenitiesVisible()
                    if (viewModel != null) {
                        viewModelIsIconsAmenitiesVisible = viewModel.isIconsAmenitiesVisible();
                    }
                    updateLiveDataRegistration(4, viewModelIsIconsAmenitiesVisible);

                    // read viewModel.isIconsAmenitiesVisible().getValue()
                    if (viewModelIsIconsAmenitiesVisible != null) {
                        viewModelIsIconsAmenitiesVisibleGetValue = viewModelIsIconsAmenitiesVisible.getValue();
                    }
            }
        }
        // Write phase: each view update uses the same mask as the read that produced its value, so
        // a value that was not read (still null) is never pushed.
        if ((dirtyFlags & 0x61L) != 0) {
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.amenityCategories, viewModelCategoriesGetValue, null);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // With no view model the listener is null, which removes any earlier click handler.
            this.backButton.setOnClickListener(viewModelCloseListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The Boolean is null when the view model or the LiveData value is missing; how null
            // is shown is left to setViewVisible.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.iconAmenities, viewModelIsIconsAmenitiesVisibleGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.iconAmenities, viewModelIconAmenitiesGetValue, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // topAmenities' visibility follows bit 0x4 and its items follow 0x8, so either can
            // update without the other.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.topAmenities, viewModelIsTopAmenitiesVisibleGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.topAmenities, viewModelTopAmenitiesGetValue, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.categories
        flag 1 (0x2L): viewModel.iconAmenities
        flag 2 (0x4L): viewModel.topAmenitiesVisible
        flag 3 (0x8L): viewModel.topAmenities
        flag 4 (0x10L): viewModel.iconsAmenitiesVisible
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
