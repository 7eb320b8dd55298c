/*
 * Binds a guide place screen's views to a GuidePlaceViewModel. It finds the views once, pushes
 * LiveData values into them, writes edits of the description text back into the view model, and
 * sends five clicks to view model actions. Changes are tracked in one shared bit mask,
 * mDirtyFlags: bits 0x1 to 0x2000 stand for the fourteen observed LiveData fields, 0x4000 for the
 * view model itself and 0x8000 for a full refresh. onFieldChange and setViewModel only set bits
 * and ask for a rebind, while executeBindings later takes and clears the mask and updates only the
 * views whose mask bits are set.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;
import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.guides.BR;
import com.pelratra.android.guides.GuideUtilsKt;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.entries.places.GuidePlaceViewModel;
import com.pelratra.android.guides.ui.photogallery.PhotoGalleryAdapter;

import kotlin.Pair;

/**
 * Also acts as the ClickCallback for its own ClickForwarder listeners, so every click comes back
 * into _internalCallbackOnClick with the source id given at construction.
 */
public class PlaceEntryBinding extends GuidesPlaceFragmentBinding implements ClickForwarder.ClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 17 to 21; these views have no expressions and are found by id
     * rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here must match the indices the private constructor casts, for example
        // app_bar at 17 becoming the AppBarLayout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.app_bar, 17);
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.collapsing, 18);
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.bubbles, 19);
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.learnMoreIcon, 20);
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.learnMoreText, 21);
    }
    // views
    private final android.widget.ImageView mboundView10;
    /**
     * Details button whose visibility follows detailsButtonVisibility and whose click uses source
     * id 3.
     */
    private final android.widget.Button mboundView14;
    /**
     * Learn-more row whose visibility follows learnMoreVisible and whose click uses source id 1.
     */
    private final android.widget.LinearLayout mboundView7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener descriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the description text changes, reads the current text and stores it in
        // placeDescription; with no view model or no LiveData the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.placeDescription.getValue()
            String viewModelPlaceDescriptionGetValue = TextViewBindingAdapter.getTextString(description);
            // viewModel
            GuidePlaceViewModel viewModel = mViewModel;
            // viewModel.placeDescription.getValue()
            MutableLiveData<String> viewModelPlaceDescription = (viewModel != null) ? viewModel.getPlaceDescription() : null;

            // Both null checks are needed because the listener can fire before a view model is
            // set.
            if ((viewModel != null)) {
                if (viewModelPlaceDescription != null) {
                    // Setting the LiveData notifies field 10, which marks 0x400 dirty, so the next
                    // rebind reads the value back into the same text view.
                    viewModelPlaceDescription.setValue(viewModelPlaceDescriptionGetValue);
                }
            }
        }
    };
    // Callbacks
    private final android.view.View.OnClickListener mCallback47;
    /**
     * The five forwarders below carry source ids 1 to 5; executeBindings attaches them only on a
     * pass with the 0x8000 bit.
     */
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Id 1 belongs to the learn-more row, and it leads to the same action as id 3.
     */
    private final android.view.View.OnClickListener mCallback46;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Public entry point; it collects the views and hands them to the private constructor.
     */
    public PlaceEntryBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the slot count: indices 0 to 16 are views found by tag and 17 to 21 are the
        // id-mapped views in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the slot array from mapBindings and assigns each slot to the typed view fields of the
     * superclass.
     */
    private PlaceEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable slots, matching local field ids 0 to 14 in onFieldChange
        // and the updateRegistration calls.
        super(bindingComponent, root, 15
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView) bindings[19]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (com.pelratra.android.appbase.ui.component.EmptyExplanationLayout) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[21]
            , (com.pelratra.android.appbase.views.LoadingLayout) bindings[12]
            , (com.google.android.gms.maps.MapView) bindings[9]
            , (com.pelratra.android.core.uicomponents.PhotoViewPager) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
            , (android.widget.Button) bindings[16]
            , (com.pelratra.android.appbase.ui.component.R9Toolbar) bindings[3]
            );
        // Clearing the tags drops the binding markers used to find these views, so the tags are
        // free again once the lookup is done.
        this.content.setTag(null);
        this.coordinator.setTag(null);
        this.description.setTag(null);
        this.error.setTag(null);
        this.getDirectionsButton.setTag(null);
        this.headerLayout.setTag(null);
        this.loadingView.setTag(null);
        this.mapView.setTag(null);
        // Views that only this class uses are kept in private fields instead of superclass fields.
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.photosViewPager.setTag(null);
        this.placeAddress.setTag(null);
        this.placeTypeIcon.setTag(null);
        this.placeTypeLabel.setTag(null);
        this.removeButton.setTag(null);
        this.toolbar.setTag(null);
        // Links the root view to this binding so the binding can later be found from the root.
        setRootTag(root);
        // listeners
        mCallback47 = new ClickForwarder(this, 2);
        // The id passed to each forwarder must match a case in _internalCallbackOnClick, or the
        // click is ignored.
        mCallback50 = new ClickForwarder(this, 5);
        mCallback48 = new ClickForwarder(this, 3);
        mCallback49 = new ClickForwarder(this, 4);
        mCallback46 = new ClickForwarder(this, 1);
        // Sets only the 0x8000 bit, so the first executeBindings reads every value and attaches
        // the listeners.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with 0x8000 and does not OR it in; since every update mask includes
     * 0x8000, the next pass refreshes all views.
     */
    @Override
    public void invalidateAll() {
        // The mask is shared with the observer callbacks and executeBindings, so every read or
        // write is done under this lock.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is still set; there are no included bindings to
     * check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast fails with a ClassCastException if the value is not a GuidePlaceViewModel.
            setViewModel((GuidePlaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Observes the new view model in slot 14, marks bit 0x4000 and schedules a rebind, so every
     * value that depends on the view model is read again.
     */
    @Override
    public void setViewModel(GuidePlaceViewModel ViewModel) {
        // Registering before the field is assigned moves the observer in slot 14 from the old view
        // model to the new one.
        updateRegistration(14, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Sends a change from observable slot N to its handler, and each handler sets bit 1 << N, for
     * example slot 6 (placeName) sets 0x40. Returning true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked casts rely on each slot having been registered in executeBindings
                // with the LiveData of that type.
                return onChangeViewModelGetDirectionsVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPlaceTypeLabel((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPlaceTypeIcon((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorViewVisibility((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelMarkerParams((MutableLiveData<Pair<Integer, com.google.android.gms.maps.model.LatLng>>) object, fieldId);
            case 5 :
                return onChangeViewModelPlaceAddress((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelPlaceName((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelLoadingViewVisibility((MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelPlaceAddressVisible((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelLearnMoreVisible((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelPlaceDescription((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangeViewModelDetailsButtonVisibility((MutableLiveData<Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelRemoveButtonVisible((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelContentVisibility((MutableLiveData<Integer>) object, fieldId);
            case 14 :
                return onChangeViewModel((GuidePlaceViewModel) object, fieldId);
        }
        // An unknown slot needs no rebind.
        return false;
    }
    /**
     * Only a whole-value change (BR._all) marks the field dirty; any other field id returns false
     * and nothing is redrawn. The handlers below follow the same pattern.
     */
    private boolean onChangeViewModelGetDirectionsVisible(MutableLiveData<Boolean> ViewModelGetDirectionsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceTypeLabel(MutableLiveData<String> ViewModelPlaceTypeLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceTypeIcon(MutableLiveData<Integer> ViewModelPlaceTypeIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorViewVisibility(MutableLiveData<Integer> ViewModelErrorViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 leads to a fresh initMap call with the new marker parameters.
     */
    private boolean onChangeViewModelMarkerParams(MutableLiveData<Pair<Integer, com.google.android.gms.maps.model.LatLng>> ViewModelMarkerParams, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceAddress(MutableLiveData<String> ViewModelPlaceAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceName(MutableLiveData<String> ViewModelPlaceName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisibility(MutableLiveData<Integer> ViewModelLoadingViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceAddressVisible(MutableLiveData<Boolean> ViewModelPlaceAddressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLearnMoreVisible(MutableLiveData<Boolean> ViewModelLearnMoreVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is also set by the description's own text edits, through the inverse listener.
     */
    private boolean onChangeViewModelPlaceDescription(MutableLiveData<String> ViewModelPlaceDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailsButtonVisibility(MutableLiveData<Integer> ViewModelDetailsButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemoveButtonVisible(MutableLiveData<Boolean> ViewModelRemoveButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisibility(MutableLiveData<Integer> ViewModelContentVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 shares bit 0x4000 with setViewModel, so a change to the whole view model re-reads
     * every field.
     */
    private boolean onChangeViewModel(GuidePlaceViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the mask, clears it, then reads only the LiveData whose bit or the
     * 0x4000/0x8000 bits are set, and updates the matching views. For example, a placeName change
     * gives dirty 0x40, which matches only 0xc040, so only the header text and toolbar title are
     * set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means changes that arrive during this pass set new bits and
        // cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass uses one view model even if setViewModel runs at
        // the same time.
        GuidePlaceViewModel viewModel = mViewModel;
        // field translation
        java.lang.Boolean viewModelGetDirectionsVisibleGetValue = null;
        java.lang.String viewModelPlaceTypeLabelGetValue = null;
        java.lang.Integer viewModelPlaceTypeIconGetValue = null;
        int viewModelErrorViewVisibilityGetValue = 0;
        PhotoGalleryAdapter viewModelPhotosPagerAdapter = null;
        Pair<Integer, LatLng> viewModelMarkerParamsGetValue = null;
        java.lang.String viewModelPlaceAddressGetValue = null;
        java.lang.String viewModelPlaceNameGetValue = null;
        int viewModelLoadingViewVisibilityGetValue = 0;
        java.lang.Boolean viewModelPlaceAddressVisibleGetValue = null;
        java.lang.Boolean viewModelLearnMoreVisibleGetValue = null;
        java.lang.String viewModelPlaceDescriptionGetValue = null;
        int viewModelDetailsButtonVisibilityGetValue = 0;
        java.lang.Boolean viewModelRemoveButtonVisibleGetValue = null;
        int viewModelContentVisibilityGetValue = 0;

        // 0xffff covers all sixteen bits, so with an empty mask no value is read, no registration
        // changes and the null defaults above go unused.
        if ((dirtyFlags & 0xffffL) != 0) {
            // read viewModel.getDirectionsVisible.getValue()
            if ((dirtyFlags & 0xc001L) != 0) {
                // Each block follows the same steps: get the LiveData, register it in its slot
                // (which also moves or drops the old observer), then read its current value,
                // leaving null when either is absent.
                LiveData<Boolean> viewModelGetDirectionsVisible = null;
                if (viewModel != null) {
                    viewModelGetDirectionsVisible = viewModel.getGetDirectionsVisible();
                }
                // Registering null here removes the observer in slot 0, for example after the view
                // model is set to null.
                updateLiveDataRegistration(0, viewModelGetDirectionsVisible);
                if (viewModelGetDirectionsVisible != null) {
                    viewModelGetDirectionsVisibleGetValue = viewModelGetDirectionsVisible.getValue();
                }
            }
            // read viewModel.placeTypeLabel.getValue()
            if ((dirtyFlags & 0xc002L) != 0) {
                LiveData<String> viewModelPlaceTypeLabel = null;
                if (viewModel != null) {
                    viewModelPlaceTypeLabel = viewModel.getPlaceTypeLabel();
                }
                updateLiveDataRegistration(1, viewModelPlaceTypeLabel);
                if (viewModelPlaceTypeLabel != null) {
                    viewModelPlaceTypeLabelGetValue = viewModelPlaceTypeLabel.getValue();
                }
            }
            // read viewModel.placeTypeIcon.getValue()
            if ((dirtyFlags & 0xc004L) != 0) {
                LiveData<Integer> viewModelPlaceTypeIcon = null;
                if (viewModel != null) {
                    viewModelPlaceTypeIcon = viewModel.getPlaceTypeIcon();
                }
                updateLiveDataRegistration(2, viewModelPlaceTypeIcon);
                if (viewModelPlaceTypeIcon != null) {
                    viewModelPlaceTypeIconGetValue = viewModelPlaceTypeIcon.getValue();
                }
            }
            // read viewModel.errorViewVisibility.getValue()
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData<Integer> viewModelErrorViewVisibility = null;
                if (viewModel != null) {
                    viewModelErrorViewVisibility = viewModel.getErrorViewVisibility();
                }
                updateLiveDataRegistration(3, viewModelErrorViewVisibility);
                // safeUnbox turns a missing or null value into 0, which is View.VISIBLE, so the
                // error view is shown when there is no visibility value.
                viewModelErrorViewVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelErrorViewVisibility != null
                        ? viewModelErrorViewVisibility.getValue() : null);
            }
            // read viewModel.photosPagerAdapter
            if ((dirtyFlags & 0xc000L) != 0 && viewModel != null) {
                // The adapter is a plain property that is not observed, so it is read again only
                // on a 0x4000 or 0x8000 pass.
                viewModelPhotosPagerAdapter = viewModel.getPhotosPagerAdapter();
            }
            // read viewModel.markerParams.getValue()
            if ((dirtyFlags & 0xc010L) != 0) {
                // markerParams holds a pair of an Integer and a LatLng; the whole pair, possibly
                // null, goes to initMap.
                LiveData<Pair<Integer, LatLng>> viewModelMarkerParams = null;
                if (viewModel != null) {
                    viewModelMarkerParams = viewModel.getMarkerParams();
                }
                updateLiveDataRegistration(4, viewModelMarkerParams);
                if (viewModelMarkerParams != null) {
                    viewModelMarkerParamsGetValue = viewModelMarkerParams.getValue();
                }
            }
            // read viewModel.placeAddress.getValue()
            if ((dirtyFlags & 0xc020L) != 0) {
                LiveData<String> viewModelPlaceAddress = null;
                if (viewModel != null) {
                    viewModelPlaceAddress = viewModel.getPlaceAddress();
                }
                updateLiveDataRegistration(5, viewModelPlaceAddress);
                if (viewModelPlaceAddress != null) {
                    viewModelPlaceAddressGetValue = viewModelPlaceAddress.getValue();
                }
            }
            // read viewModel.placeName.getValue()
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData<String> viewModelPlaceName = null;
                if (viewModel != null) {
                    viewModelPlaceName = viewModel.getPlaceName();
                }
                updateLiveDataRegistration(6, viewModelPlaceName);
                if (viewModelPlaceName != null) {
                    viewModelPlaceNameGetValue = viewModelPlaceName.getValue();
                }
            }
            // read viewModel.loadingViewVisibility.getValue()
            if ((dirtyFlags & 0xc080L) != 0) {
                LiveData<Integer> viewModelLoadingViewVisibility = null;
                if (viewModel != null) {
                    viewModelLoadingViewVisibility = viewModel.getLoadingViewVisibility();
                }
                updateLiveDataRegistration(7, viewModelLoadingViewVisibility);
                // A null loading visibility also unboxes to 0, which shows the loading view.
                viewModelLoadingViewVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelLoadingViewVisibility != null
                        ? viewModelLoadingViewVisibility.getValue() : null);
            }
            // read viewModel.placeAddressVisible.getValue()
            if ((dirtyFlags & 0xc100L) != 0) {
                LiveData<Boolean> viewModelPlaceAddressVisible = null;
                if (viewModel != null) {
                    viewModelPlaceAddressVisible = viewModel.getPlaceAddressVisible();
                }
                updateLiveDataRegistration(8, viewModelPlaceAddressVisible);
                if (viewModelPlaceAddressVisible != null) {
                    viewModelPlaceAddressVisibleGetValue = viewModelPlaceAddressVisible.getValue();
                }
            }
            // read viewModel.learnMoreVisible.getValue()
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData<Boolean> viewModelLearnMoreVisible = null;
                if (viewModel != null) {
                    viewModelLearnMoreVisible = viewModel.getLearnMoreVisible();
                }
                updateLiveDataRegistration(9, viewModelLearnMoreVisible);
                if (viewModelLearnMoreVisible != null) {
                    viewModelLearnMoreVisibleGetValue = viewModelLearnMoreVisible.getValue();
                }
            }
            // read viewModel.placeDescription.getValue()
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<String> viewModelPlaceDescription = null;
                if (viewModel != null) {
                    viewModelPlaceDescription = viewModel.getPlaceDescription();
                }
                updateLiveDataRegistration(10, viewModelPlaceDescription);
                if (viewModelPlaceDescription != null) {
                    viewModelPlaceDescriptionGetValue = viewModelPlaceDescription.getValue();
                }
            }
            // read viewModel.detailsButtonVisibility.getValue()
            if ((dirtyFlags & 0xc800L) != 0) {
                LiveData<Integer> viewModelDetailsButtonVisibility = null;
                if (viewModel != null) {
                    viewModelDetailsButtonVisibility = viewModel.getDetailsButtonVisibility();
                }
                updateLiveDataRegistration(11, viewModelDetailsButtonVisibility);
                // As with the other int visibilities, a null value gives 0, which makes the
                // details button visible.
                viewModelDetailsButtonVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelDetailsButtonVisibility != null
                        ? viewModelDetailsButtonVisibility.getValue() : null);
            }
            // read viewModel.removeButtonVisible.getValue()
            if ((dirtyFlags & 0xd000L) != 0) {
                // Mask 0xd000 is bit 0x1000 plus the view-model and full-refresh bits.
                LiveData<Boolean> viewModelRemoveButtonVisible = null;
                if (viewModel != null) {
                    viewModelRemoveButtonVisible = viewModel.getRemoveButtonVisible();
                }
                updateLiveDataRegistration(12, viewModelRemoveButtonVisible);
                if (viewModelRemoveButtonVisible != null) {
                    viewModelRemoveButtonVisibleGetValue = viewModelRemoveButtonVisible.getValue();
                }
            }
            // read viewModel.contentVisibility.getValue()
            if ((dirtyFlags & 0xe000L) != 0) {
                // Mask 0xe000 is bit 0x2000 plus the view-model and full-refresh bits.
                LiveData<Integer> viewModelContentVisibility = null;
                if (viewModel != null) {
                    viewModelContentVisibility = viewModel.getContentVisibility();
                }
                updateLiveDataRegistration(13, viewModelContentVisibility);
                viewModelContentVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelContentVisibility != null
                        ? viewModelContentVisibility.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xe000L) != 0) {
            // Each write below uses the same mask as its read block, so a view is only touched
            // when its value was just read.
            this.content.setVisibility(viewModelContentVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // A null description is passed on as is; the adapter handles the empty case.
            TextViewBindingAdapter.setText(this.description, viewModelPlaceDescriptionGetValue);
        }
        // 0x8000 is only set by invalidateAll, so the text watcher and click listeners are
        // attached again only on a full refresh, not on data changes.
        if ((dirtyFlags & 0x8000L) != 0) {
            // Only the after-change hook is given, the inverse listener, which sends user edits
            // back to placeDescription.
            TextViewBindingAdapter.setTextWatcher(this.description, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, descriptionandroidTextAttrChanged);
            // The error view's click goes to id 2, the retry action.
            this.error.setOnClickListener(mCallback47);
            this.getDirectionsButton.setOnClickListener(mCallback49);
            this.mboundView14.setOnClickListener(mCallback48);
            this.mboundView7.setOnClickListener(mCallback46);
            this.removeButton.setOnClickListener(mCallback50);
        }
        // After setViewModel alone (dirty 0x4000) this block still runs, because 0xc008 includes
        // 0x4000.
        if ((dirtyFlags & 0xc008L) != 0) {
            this.error.setVisibility(viewModelErrorViewVisibilityGetValue);
        }
        // The Boolean may be null when the LiveData is missing or empty, and it is passed through
        // unchanged.
        if ((dirtyFlags & 0xc001L) != 0) {
            ViewBindings.setViewVisible(this.getDirectionsButton, viewModelGetDirectionsVisibleGetValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            // The place name feeds two views, the header text and the toolbar title.
            TextViewBindingAdapter.setText(this.headerLayout, viewModelPlaceNameGetValue);
            // Both views take the same value, so they always show the same name.
            this.toolbar.setTitle(viewModelPlaceNameGetValue);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            this.loadingView.setVisibility(viewModelLoadingViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            // Called again on every marker change, with null when there is no view model or no
            // value.
            GuideUtilsKt.initMap(this.mapView, viewModelMarkerParamsGetValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            // This image view is shown or hidden by placeAddressVisible, separately from the
            // address text itself.
            ViewBindings.setViewVisible(this.mboundView10, viewModelPlaceAddressVisibleGetValue);
        }
        // Visibility comes as a View int here, unlike the Boolean-driven views.
        if ((dirtyFlags & 0xc800L) != 0) {
            this.mboundView14.setVisibility(viewModelDetailsButtonVisibilityGetValue);
        }
        // The learn-more row is shown or hidden by a Boolean through ViewBindings.
        if ((dirtyFlags & 0xc200L) != 0) {
            ViewBindings.setViewVisible(this.mboundView7, viewModelLearnMoreVisibleGetValue);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // With no view model the adapter passed here is null.
            ViewBindings.setPagerAdapter(this.photosViewPager, viewModelPhotosPagerAdapter);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            TextViewBindingAdapter.setText(this.placeAddress, viewModelPlaceAddressGetValue);
        }
        // The icon is given as a possibly null Integer and passed on to ImageViewBindings.
        if ((dirtyFlags & 0xc004L) != 0) {
            ImageViewBindings.setImageBindingSource(this.placeTypeIcon, viewModelPlaceTypeIconGetValue);
        }
        // The type label text is set from placeTypeLabel, or null when it has no value.
        if ((dirtyFlags & 0xc002L) != 0) {
            TextViewBindingAdapter.setText(this.placeTypeLabel, viewModelPlaceTypeLabelGetValue);
        }
        // The remove button follows bit 0x1000 or any view-model or full refresh.
        if ((dirtyFlags & 0xd000L) != 0) {
            // removeButtonVisible decides whether the button is shown, as a possibly null Boolean.
            ViewBindings.setViewVisible(this.removeButton, viewModelRemoveButtonVisibleGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        GuidePlaceViewModel viewModel = mViewModel;
        // Each case calls the view model action for one source id; clicks before a view model is
        // set, or with an unknown id, do nothing.
        switch (sourceId) {
            // Id 1 is the learn-more row.
            case 1:
                if (viewModel != null) {
                    viewModel.onViewDetailsClick();
                }
                break;
            // Id 2 is the error view, which triggers a retry.
            case 2:
                if (viewModel != null) {
                    viewModel.onRetryClick();
                }
                break;
            // Id 3 is the details button; it calls the same action as id 1, so both lead to the
            // details view.
            case 3:
                if (viewModel != null) {
                    viewModel.onViewDetailsClick();
                }
                break;
            // Id 4 is the get-directions button.
            case 4:
                if (viewModel != null) {
                    viewModel.onGetDirectionsClick();
                }
                break;
            // Id 5 is the remove button.
            case 5:
                if (viewModel != null) {
                    viewModel.onRemoveFromRouteClick();
                }
                break;
        }
    }
}
