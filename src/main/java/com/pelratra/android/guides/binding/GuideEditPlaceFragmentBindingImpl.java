/*
 * Keeps the views of a place-editing screen in step with a PlaceEditViewModel, using the androidx
 * data binding runtime. Changes arrive by two routes: observers on LiveData registered under local
 * ids 0–8, and property callbacks from the view model itself under id 9. Each route sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, rereads
 * only the matching values and pushes them into the views. Data also flows back: clicks pass
 * through ClickForwarder ids 1–4 into _internalCallbackOnClick, and edits to the description field
 * reach the view model through an inverse binding listener.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.listeners.ClickForwarder;

/**
 * The 22 views cast in the private constructor go to the superclass as public fields. Three more
 * views are bound only here and stay private. The class also acts as the click callback for every
 * ClickForwarder it creates.
 */
public class GuideEditPlaceFragmentBindingImpl extends GuideEditPlaceFragmentBinding implements ClickForwarder.ClickCallback {

    /**
     * With no included layouts, mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 18–24 of the bindings array. None of these views is touched in
     * executeBindings, so they are found by id instead of by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Example: the view whose id is GuideIds.coordinator lands in bindings[18], which the
        // private constructor casts to CoordinatorLayout.
        sViewsWithIds.put(GuideResources.GuideIds.coordinator, 18);
        sViewsWithIds.put(GuideResources.GuideIds.app_bar, 19);
        sViewsWithIds.put(GuideResources.GuideIds.collapsing, 20);
        sViewsWithIds.put(GuideResources.GuideIds.placeTypeTopDivider, 21);
        sViewsWithIds.put(GuideResources.GuideIds.placeType, 22);
        sViewsWithIds.put(GuideResources.GuideIds.placeTypeBottomDivider, 23);
        sViewsWithIds.put(GuideResources.GuideIds.mapViewContainer, 24);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The clickable row that fires click id 1, which calls onTypesExpanderClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Shows the view model's selectedPlaceTypeText, refreshed under mask 0x21200.
     */
    @NonNull
    private final com.pelratra.android.core.uicomponents.FitTextView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Each callback wraps one click id: mCallback31 is id 1 on mboundView5, mCallback32 is id 2 on
     * deletePlaceButton, mCallback33 is id 3 on createPlaceButton, and mCallback34 is id 4 on
     * error. Every id matches one case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback34;

    /**
     * mapBindings walks the root's view tree into a 25-slot array, indices 0–24. Slots 0–17 come
     * from binding tags and slots 18–24 from the sViewsWithIds table.
     */
    public GuideEditPlaceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private GuideEditPlaceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local observable fields. It matches the ids 0–9 used by
        // onFieldChange, updateLiveDataRegistration and updateRegistration, so any new observed
        // field must raise it.
        super(bindingComponent, root, 10
            , (com.google.android.material.appbar.AppBarLayout) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[20]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[18]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.pelratra.android.appbase.ui.component.EmptyExplanationLayout) bindings[17]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.pelratra.android.appbase.views.LoadingLayout) bindings[16]
            , (com.google.android.gms.maps.MapView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.pelratra.android.appbase.ui.component.R9Toolbar) bindings[4]
            , (android.widget.ImageView) bindings[8]
            );
        // Clearing each view's tag removes the binding marker that mapBindings matched on, which
        // leaves the tags free for other uses.
        this.attribution.setTag(null);
        this.buttons.setTag(null);
        this.createPlaceButton.setTag(null);
        this.deletePlaceButton.setTag(null);
        this.description.setTag(null);
        this.error.setTag(null);
        this.headerLayout.setTag(null);
        this.image.setTag(null);
        this.loadingView.setTag(null);
        this.mapView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.pelratra.android.core.uicomponents.FitTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.placeAddress.setTag(null);
        this.placeTypesList.setTag(null);
        this.selectedTypeIcon.setTag(null);
        this.toolbar.setTag(null);
        this.typesSectionExpander.setTag(null);
        // This runs after all the clears, so the root's tag pointing at this binding is not wiped
        // if the root is one of the views cleared above.
        setRootTag(root);
        // listeners
        mCallback32 = new ClickForwarder(this, 2);
        mCallback31 = new ClickForwarder(this, 1);
        mCallback33 = new ClickForwarder(this, 3);
        mCallback34 = new ClickForwarder(this, 4);
        // This leaves only bit 0x20000 set. Every mask in executeBindings includes that bit, so
        // the first pass fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20000 is the full-rebind bit. Assigning it, rather than OR-ing, is enough
                // because every mask in executeBindings contains it, so any other pending bit adds
                // nothing. It also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x20000L;
        }
        // Asks the base class to run executeBindings; the views are not touched here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every writer of mDirtyFlags uses. With no included
        // layouts, no other bindings need checking.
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
        // Only the viewModel id is accepted. Any other id returns false, so the caller can tell
        // the variable is not part of this layout. A value of the wrong type throws
        // ClassCastException at the cast.
        if (GuideBindingIds.viewModel == variableId) {
            setViewModel((com.pelratra.android.guides.ui.entries.places.edit.PlaceEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.guides.ui.entries.places.edit.PlaceEditViewModel ViewModel) {
        // Registers the new view model under local id 9 in place of any earlier one, so property
        // callbacks from a replaced view model stop reaching onChangeViewModel.
        updateRegistration(9, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 appears in every read mask. The next pass therefore rereads all values and
            // re-registers the LiveData observers on the new view model, but it skips the listener
            // block, which is guarded by 0x20000 alone.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding itself that its viewModel property changed, then
        // schedules the view refresh.
        notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id the value was registered under. Returning true tells the base
        // class that a rebind is needed; an unknown id returns false and nothing is refreshed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonsVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSaveButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelDeletePlaceButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelPlaceAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPlaceName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelLoadingViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelPlaceImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelLoadingIndicatorMessage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModel((com.pelratra.android.guides.ui.entries.places.edit.PlaceEditViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Ids 0–8 map to bits 0x1 through 0x100, one bit per LiveData, in switch order. LiveData
     * changes arrive as fieldId _all, so only that id marks the bit. Example: id 4 (placeAddress)
     * sets 0x10, and mask 0x20210 then refreshes both address views.
     */
    private boolean onChangeViewModelButtonsVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelButtonsVisibility, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSaveButtonText, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelErrorViewVisibility, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeletePlaceButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDeletePlaceButtonVisibility, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlaceAddress, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlaceName, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingViewVisibility, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlaceImageUrl, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingIndicatorMessage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingIndicatorMessage, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * _all means the view model announced a change to everything, so it marks 0x200, which reruns
     * every view-model block. Each named property marks one bit from 0x400 to 0x10000 and
     * refreshes just its own view. getPlaceTypesAdapter and getPlaceHolderImage have no bit of
     * their own.
     */
    private boolean onChangeViewModel(com.pelratra.android.guides.ui.entries.places.edit.PlaceEditViewModel ViewModel, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == GuideBindingIds.selectedPlaceTypeIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == GuideBindingIds.selectedPlaceTypeIconVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == GuideBindingIds.selectedPlaceTypeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == GuideBindingIds.placeTypesExpanderIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == GuideBindingIds.placeTypesListVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == GuideBindingIds.placeDescription) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == GuideBindingIds.markerParams) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, and the views are then updated outside
        // it. A change that lands after the copy sets a fresh bit and triggers another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null or 0. When viewModel is null, the blocks below leave them that
        // way, so text views get null and visibilities get 0, which is View.VISIBLE.
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelButtonsVisibility = null;
        java.lang.Integer viewModelButtonsVisibilityGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlaceAddress = null;
        java.lang.String viewModelPlaceAddressGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSaveButtonText = null;
        java.lang.String viewModelSaveButtonTextGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingViewVisibility = null;
        java.lang.Integer viewModelLoadingViewVisibilityGet = null;
        com.pelratra.android.guides.ui.entries.places.edit.PlaceEditViewModel viewModel = mViewModel;
        int viewModelPlaceTypesExpanderIconGet = 0;
        int viewModelPlaceTypesListVisibilityGet = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingIndicatorMessage = null;
        java.lang.Integer viewModelLoadingIndicatorMessageGet = null;
        com.pelratra.android.appbase.ui.adapter.ListBindingAdapter viewModelPlaceTypesAdapterGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlaceName = null;
        java.lang.String viewModelPlaceNameGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelErrorViewVisibility = null;
        java.lang.Integer viewModelErrorViewVisibilityGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDeletePlaceButtonVisibility = null;
        java.lang.Integer viewModelDeletePlaceButtonVisibilityGet = null;
        java.lang.String viewModelSelectedPlaceTypeTextGet = null;
        int viewModelSelectedPlaceTypeIconVisibilityGet = 0;
        int viewModelSelectedPlaceTypeIconGet = 0;
        java.lang.String viewModelPlaceDescriptionGet = null;
        kotlin.Pair<java.lang.Integer, com.google.android.gms.maps.model.LatLng> viewModelMarkerParamsGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlaceImageUrl = null;
        java.lang.String viewModelPlaceImageUrlGet = null;
        int viewModelPlaceHolderImageGet = 0;

        // 0x3ffff covers all 18 bits in use, 0x1 through 0x20000. Reading is skipped entirely when
        // nothing is dirty.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Every LiveData mask combines the full-rebind bit 0x20000, the new-view-model bit
            // 0x200 and the field's own bit. Example: a buttonsVisibility change sets 0x1, and 0x1
            // & 0x20201 is nonzero, so only this read and the buttons visibility write run.
            if ((dirtyFlags & 0x20201L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonsVisibility
                    viewModelButtonsVisibility = viewModel.getButtonsVisibility();
                }
                // This is called even when the LiveData is null. With the view model gone, the
                // observer left on the old LiveData is dropped rather than kept.
                updateLiveDataRegistration(0, viewModelButtonsVisibility);
                if (viewModelButtonsVisibility != null) {
                    viewModelButtonsVisibilityGet = viewModelButtonsVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x20202L) != 0) {
                if (viewModel != null) {
                    // read viewModel.saveButtonText
                    viewModelSaveButtonText = viewModel.getSaveButtonText();
                }
                updateLiveDataRegistration(1, viewModelSaveButtonText);
                if (viewModelSaveButtonText != null) {
                    viewModelSaveButtonTextGet = viewModelSaveButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0x20204L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorViewVisibility
                    viewModelErrorViewVisibility = viewModel.getErrorViewVisibility();
                }
                updateLiveDataRegistration(2, viewModelErrorViewVisibility);
                if (viewModelErrorViewVisibility != null) {
                    viewModelErrorViewVisibilityGet = viewModelErrorViewVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x20208L) != 0) {
                if (viewModel != null) {
                    // read viewModel.deletePlaceButtonVisibility
                    viewModelDeletePlaceButtonVisibility = viewModel.getDeletePlaceButtonVisibility();
                }
                updateLiveDataRegistration(3, viewModelDeletePlaceButtonVisibility);
                if (viewModelDeletePlaceButtonVisibility != null) {
                    viewModelDeletePlaceButtonVisibilityGet = viewModelDeletePlaceButtonVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x20210L) != 0) {
                if (viewModel != null) {
                    // read viewModel.placeAddress
                    viewModelPlaceAddress = viewModel.getPlaceAddress();
                }
                updateLiveDataRegistration(4, viewModelPlaceAddress);
                if (viewModelPlaceAddress != null) {
                    viewModelPlaceAddressGet = viewModelPlaceAddress.getValue();
                }
            }
            if ((dirtyFlags & 0x20220L) != 0) {
                if (viewModel != null) {
                    // read viewModel.placeName
                    viewModelPlaceName = viewModel.getPlaceName();
                }
                updateLiveDataRegistration(5, viewModelPlaceName);
                if (viewModelPlaceName != null) {
                    viewModelPlaceNameGet = viewModelPlaceName.getValue();
                }
            }
            if ((dirtyFlags & 0x20240L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingViewVisibility
                    viewModelLoadingViewVisibility = viewModel.getLoadingViewVisibility();
                }
                updateLiveDataRegistration(6, viewModelLoadingViewVisibility);
                if (viewModelLoadingViewVisibility != null) {
                    viewModelLoadingViewVisibilityGet = viewModelLoadingViewVisibility.getValue();
                }
            }
            // The placeholder is read only here, so it is refreshed with the image URL or on a
            // full rebind or new view model, never on its own.
            if ((dirtyFlags & 0x20280L) != 0) {
                if (viewModel != null) {
                    // read viewModel.placeHolderImage
                    viewModelPlaceHolderImageGet = viewModel.getPlaceHolderImage();
                    // read viewModel.placeImageUrl
                    viewModelPlaceImageUrl = viewModel.getPlaceImageUrl();
                }
                // Registered under id 7, whose bit 0x80 brings the image block back into this
                // mask.
                updateLiveDataRegistration(7, viewModelPlaceImageUrl);
                if (viewModelPlaceImageUrl != null) {
                    viewModelPlaceImageUrlGet = viewModelPlaceImageUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x20300L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingIndicatorMessage
                    viewModelLoadingIndicatorMessage = viewModel.getLoadingIndicatorMessage();
                }
                updateLiveDataRegistration(8, viewModelLoadingIndicatorMessage);
                if (viewModelLoadingIndicatorMessage != null) {
                    viewModelLoadingIndicatorMessageGet = viewModelLoadingIndicatorMessage.getValue();
                }
            }
            // The adapter has no change bit of its own. It is read only on a full rebind or when a
            // new view model is set.
            if (((dirtyFlags & 0x20200L) != 0) && viewModel != null) {
                // read viewModel.placeTypesAdapter
                viewModelPlaceTypesAdapterGet = viewModel.getPlaceTypesAdapter();
            }
            // Plain getters with no LiveData registration. Their changes arrive only through the
            // view model's property callbacks, bits 0x400 to 0x10000, handled in
            // onChangeViewModel.
            if (((dirtyFlags & 0x20600L) != 0) && viewModel != null) {
                // read viewModel.selectedPlaceTypeIcon
                viewModelSelectedPlaceTypeIconGet = viewModel.getSelectedPlaceTypeIcon();
            }
            if (((dirtyFlags & 0x20a00L) != 0) && viewModel != null) {
                // read viewModel.selectedPlaceTypeIconVisibility
                viewModelSelectedPlaceTypeIconVisibilityGet = viewModel.getSelectedPlaceTypeIconVisibility();
            }
            if (((dirtyFlags & 0x21200L) != 0) && viewModel != null) {
                // read viewModel.selectedPlaceTypeText
                viewModelSelectedPlaceTypeTextGet = viewModel.getSelectedPlaceTypeText();
            }
            if (((dirtyFlags & 0x22200L) != 0) && viewModel != null) {
                // read viewModel.placeTypesExpanderIcon
                viewModelPlaceTypesExpanderIconGet = viewModel.getPlaceTypesExpanderIcon();
            }
            if (((dirtyFlags & 0x24200L) != 0) && viewModel != null) {
                // read viewModel.placeTypesListVisibility
                viewModelPlaceTypesListVisibilityGet = viewModel.getPlaceTypesListVisibility();
            }
            if (((dirtyFlags & 0x28200L) != 0) && viewModel != null) {
                // read viewModel.placeDescription
                viewModelPlaceDescriptionGet = viewModel.getPlaceDescription();
            }
            if (((dirtyFlags & 0x30200L) != 0) && viewModel != null) {
                // read viewModel.markerParams
                viewModelMarkerParamsGet = viewModel.getMarkerParams();
            }
        }
        // Second phase: each write repeats its read mask, so a view is only set from a value that
        // was just read in this pass.
        if ((dirtyFlags & 0x21200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelSelectedPlaceTypeTextGet);
        }
        if ((dirtyFlags & 0x20210L) != 0) {

            // The address text is written into both attribution and placeAddress.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attribution, viewModelPlaceAddressGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeAddress, viewModelPlaceAddressGet);
        }
        // Listeners and the text watcher are attached only on a full rebind. setViewModel does not
        // set 0x20000, so changing the view model leaves them in place.
        if ((dirtyFlags & 0x20000L) != 0) {

            this.createPlaceButton.setOnClickListener(mCallback33);
            this.deletePlaceButton.setOnClickListener(mCallback32);
                // Installs descriptionandroidTextAttrChanged as the after-text-changed hook, so
                // what the user types in description flows into setPlaceDescription.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.description, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionandroidTextAttrChanged);
            this.error.setOnClickListener(mCallback34);
            this.mboundView5.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x20202L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createPlaceButton, viewModelSaveButtonTextGet);
        }
        if ((dirtyFlags & 0x20201L) != 0) {

            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a LiveData that has
            // no value yet shows the buttons.
            this.buttons.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonsVisibilityGet));
        }
        if ((dirtyFlags & 0x20208L) != 0) {

            this.deletePlaceButton.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeletePlaceButtonVisibilityGet));
        }
        if ((dirtyFlags & 0x28200L) != 0) {

            // This closes the two-way loop: typing calls setPlaceDescription, and if the view
            // model then reports placeDescription (0x8000), the text is written back.
            // TextViewBindingAdapter.setText skips text equal to what is already shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelPlaceDescriptionGet);
        }
        if ((dirtyFlags & 0x20204L) != 0) {

            this.error.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorViewVisibilityGet));
        }
        if ((dirtyFlags & 0x20220L) != 0) {

            // The place name sets both the header text and the toolbar title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerLayout, viewModelPlaceNameGet);
            this.toolbar.setTitle(viewModelPlaceNameGet);
        }
        if ((dirtyFlags & 0x20280L) != 0) {

            // Only the URL and the placeholder are passed; every other option is null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.image, viewModelPlaceImageUrlGet, null, viewModelPlaceHolderImageGet, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x20240L) != 0) {

            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so the loading view
            // shows until the LiveData holds a value.
            this.loadingView.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingViewVisibilityGet));
        }
        if ((dirtyFlags & 0x20300L) != 0) {

            // A null message becomes 0 through safeUnbox before it reaches setLabel.
            this.loadingView.setLabel(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingIndicatorMessageGet));
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            // Receives the Pair from getMarkerParams, or null when there is no view model.
            com.pelratra.android.guides.GuideUtilsKt.initMap(this.mapView, viewModelMarkerParamsGet);
        }
        if ((dirtyFlags & 0x24200L) != 0) {

            // The int from the getter is passed straight to setVisibility, with no unboxing.
            this.placeTypesList.setVisibility(viewModelPlaceTypesListVisibilityGet);
        }
        if ((dirtyFlags & 0x20200L) != 0) {

            // The adapter is set only on a full rebind or a new view model, the same cases in
            // which it is read.
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.placeTypesList, viewModelPlaceTypesAdapterGet);
        }
        if ((dirtyFlags & 0x20600L) != 0) {

            // The icon and its visibility have separate bits, so each can change without redoing
            // the other.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.selectedTypeIcon, viewModelSelectedPlaceTypeIconGet);
        }
        if ((dirtyFlags & 0x20a00L) != 0) {

            this.selectedTypeIcon.setVisibility(viewModelSelectedPlaceTypeIconVisibilityGet);
        }
        if ((dirtyFlags & 0x22200L) != 0) {

            // The expander icon is refreshed on its own bit, 0x2000, or with the whole view model.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.typesSectionExpander, viewModelPlaceTypesExpanderIconGet);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelratra.android.guides.ui.entries.places.edit.PlaceEditViewModel viewModel = mViewModel;

        // sourceId is the id given to the ClickForwarder. Each case does nothing when there is no
        // view model, so clicks before setViewModel are ignored, and an unknown id is ignored too.
        switch(sourceId) {
            case 1: {
                // viewModel.onTypesExpanderClick()
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onTypesExpanderClick();
                }
                break;
            }
            case 2: {
                // viewModel.onDeletePlaceClick()
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onDeletePlaceClick();
                }
                break;
            }
            case 3: {
                // viewModel.onSaveClick()
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSaveClick();
                }
                break;
            }
            case 4: {
                // viewModel.onRetryClick()
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onRetryClick();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener descriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // mViewModel is read once into a local. A concurrent setViewModel therefore cannot turn it
        // null between the check and the call to setPlaceDescription, which receives the
        // description view's current text as a String.
        @Override
        public void onChange() {
            // Inverse of viewModel.placeDescription
            //         is viewModel.setPlaceDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(description);
            com.pelratra.android.guides.ui.entries.places.edit.PlaceEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPlaceDescription(callbackArg0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
