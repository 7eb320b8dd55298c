/*
 * Binds a flight search form layout to a FlightSearchFormViewModel. It finds the form's views and
 * keeps their text, visibility, switch state, scroll position, close icon and tab setup in step
 * with the view model's LiveData values. It also sends clicks and the switch toggle back to view
 * model handlers. One long dirty mask, guarded by the instance lock, is the state shared between
 * methods: setViewModel, invalidateAll and the per-LiveData change handlers set bits, and
 * executeBindings takes and clears the mask, then refreshes only the views whose bits are set.
 * Each executeBindings pass also re-registers an observer on every LiveData it reads, using the
 * same local field ids that onFieldChange switches on, so later value changes come back as bits.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.R;

/**
 * Fills in the views its superclass declares. It implements both callback interfaces so the
 * listener objects built in the constructor can forward clicks and checked changes here, each
 * tagged with a numeric source id.
 */
public class FlightSearchFormBindingImpl extends FlightSearchFormFragmentBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback, com.pelratra.android.callbacks.CompoundButtonCheckedListener.CompoundButtonCallback {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to fixed slots in the bindings array, so
     * mapBindings can still place them for the superclass fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 18 is later cast to a LinearLayout in the constructor, and slot 19 to a plain View.
        sViewsWithIds.put(R.id.container, 18);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.transitionTarget, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The mboundView fields hold views that have binding expressions but no field in the
     * superclass. The number in each name is the bindings slot the view comes from. This one is
     * shown or hidden with paramsVisible.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Shown or hidden together with mboundView10 and the cabin class and stops options, all from
     * paramsVisible.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView16;
    /**
     * Its click goes through mCallback199 (source id 9) to onStartSearchClick.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Receives the view model's title text.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Its visibility follows tabsVisible, in step with the tab layout.
     */
    @NonNull
    private final android.view.View mboundView5;
    /**
     * Its visibility follows errorVisible.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Its visibility follows dividerVisible.
     */
    @NonNull
    private final android.view.View mboundView9;
    // listeners
    private final View.OnClickListener mCallback196;
    /**
     * Each listener field carries the source id given in the constructor. This one (id 2) is set
     * on addFlight. mCallback196 (id 6) goes to the cabin class option.
     */
    private final View.OnClickListener mCallback192;
    /**
     * Id 7, set on the bags option.
     */
    private final View.OnClickListener mCallback197;
    /**
     * Id 3, the only checked-change listener, set on businessTripSwitch. It reaches
     * _internalCallbackOnCheckedChanged1 instead of the click handler.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback193;
    /**
     * Id 8, set on the stops option.
     */
    private final View.OnClickListener mCallback198;
    /**
     * Id 4, set on the travelers option.
     */
    private final View.OnClickListener mCallback194;
    /**
     * Id 9, set on mboundView17.
     */
    private final View.OnClickListener mCallback199;
    /**
     * Id 5, set on the transportation type option.
     */
    private final View.OnClickListener mCallback195;
    /**
     * Id 1, set on the close button.
     */
    private final View.OnClickListener mCallback191;

    /**
     * mapBindings walks the view tree under root and fills an array of 20 slots, indices 0 to 19.
     * 19 is the highest slot read below.
     */
    public FlightSearchFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled bindings array and casts each slot to the view type the layout puts
     * there. A slot holding another type would fail the cast here.
     */
    private FlightSearchFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 19 tells the base class how many observable local field ids exist, 0 to 18, the same
        // range onFieldChange handles.
        super(bindingComponent, root, 19
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (View) bindings[19]
            );
        // The view tags only served mapBindings in finding the views. Clearing them leaves each
        // tag free for other use.
        this.addFlight.setTag(null);
        this.businessTripSwitch.setTag(null);
        this.close.setTag(null);
        // Slot 0 is the layout root's own binding view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView16 = (android.widget.FrameLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.scrollView.setTag(null);
        this.searchOptionBags.setTag(null);
        this.searchOptionCabinClass.setTag(null);
        this.searchOptionStops.setTag(null);
        this.searchOptionTransportationType.setTag(null);
        this.searchOptionTravelers.setTag(null);
        this.tabs.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback196 = new com.pelratra.android.callbacks.ViewClickListener(this, 6);
        // The source id passed here is the number the callback methods switch on. Changing an id
        // means changing the matching case there.
        mCallback192 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        mCallback197 = new com.pelratra.android.callbacks.ViewClickListener(this, 7);
        mCallback193 = new com.pelratra.android.callbacks.CompoundButtonCheckedListener(this, 3);
        mCallback198 = new com.pelratra.android.callbacks.ViewClickListener(this, 8);
        mCallback194 = new com.pelratra.android.callbacks.ViewClickListener(this, 4);
        mCallback199 = new com.pelratra.android.callbacks.ViewClickListener(this, 9);
        mCallback195 = new com.pelratra.android.callbacks.ViewClickListener(this, 5);
        mCallback191 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Runs last, after every view and listener field is assigned, because the first binding
        // pass wires these listeners onto the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: only bit 20 is left set. Every mask in executeBindings
                // includes 0x100000, so this one bit still makes the next pass re-read all values
                // and wire all listeners.
                mDirtyFlags = 0x100000L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The dirty mask alone decides the result, because this layout has no child bindings
            // to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the one variable id that setViewModel also notifies is accepted. Any other id
        // returns false so the caller knows the variable does not belong to this layout. A wrong
        // object type for this id throws ClassCastException at the cast.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel ViewModel) {
        // A null view model is allowed. The next pass then hands null or default values to the
        // views and drops every LiveData observer.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 19 is part of every read mask, so the next pass fetches each LiveData from the
            // new model and moves the observers onto it.
            mDirtyFlags |= 0x80000L;
        }
        // Lets anything observing this binding's own properties learn that the view model variable
        // changed.
        notifyPropertyChanged(86);
        // Requests the rebind through the superclass version directly.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id earlier passed to updateLiveDataRegistration, so case N marks bit
        // N. For example, a change to the bags count text arrives as id 4 and sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLivePageType((androidx.lifecycle.MutableLiveData<com.pelratra.android.streamingsearch.params.FlightTripType>) object, fieldId);
            case 1 :
                return onChangeViewModelDividerVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCloseIcon((androidx.lifecycle.MutableLiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat>) object, fieldId);
            case 3 :
                return onChangeViewModelTransportationTypeVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelBagsCountText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTransportationTypeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTabsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelAddButtonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelScrollY((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelBusinessTripVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelStopsFilterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelParamsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelBagsParamVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelPtcParamsVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelBusinessTripEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelTravelersText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelCabinClassText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 18 are ignored. Returning false tells the base class that no rebind is
        // needed.
        return false;
    }
    /**
     * Each handler like this one sets only its own bit. Returning true lets the base class
     * schedule a rebind, so one changed value refreshes only the views masked on that bit.
     */
    private boolean onChangeViewModelLivePageType(androidx.lifecycle.MutableLiveData<com.pelratra.android.streamingsearch.params.FlightTripType> ViewModelLivePageType, int fieldId) {
        // Only fieldId 0 marks the value as changed. Any other id returns false and leaves the
        // mask untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDividerVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDividerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCloseIcon(androidx.lifecycle.MutableLiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat> ViewModelCloseIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives a plain LiveData rather than a MutableLiveData, since the view model exposes this
     * value read-only. Observing it works the same way.
     */
    private boolean onChangeViewModelTransportationTypeVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelTransportationTypeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBagsCountText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBagsCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransportationTypeText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTransportationTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTabsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAddButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A scroll position change sets 0x100. The next pass then scrolls scrollView to the new value.
     */
    private boolean onChangeViewModelScrollY(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelScrollY, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBusinessTripVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBusinessTripVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStopsFilterText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStopsFilterText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelParamsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelParamsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBagsParamVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBagsParamVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The value arrives as a MediatorLiveData, but it is observed and flagged like the others.
     */
    private boolean onChangeViewModelPtcParamsVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelPtcParamsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 drives only the switch's checked state. Its visibility comes from bit 0x200 in
     * onChangeViewModelBusinessTripVisible.
     */
    private boolean onChangeViewModelBusinessTripEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBusinessTripEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTravelersText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTravelersText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 is the highest per-value bit. Bits 19 and 20 are set only by setViewModel and
     * invalidateAll.
     */
    private boolean onChangeViewModelCabinClassText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCabinClassText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. A change that arrives while the views
        // are being updated sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start at null, false or 0. Views whose block finds no view model or no
        // LiveData receive these defaults.
        java.lang.String viewModelBagsCountTextGetValue = null;
        java.lang.Boolean viewModelAddButtonVisibleGetValue = null;
        boolean viewModelBusinessTripEnabledSafeUnbox = false;
        int viewModelScrollYSafeUnbox = 0;
        java.lang.Boolean viewModelErrorVisibleGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        com.pelratra.android.appbase.ui.ScrollListener viewModelScrollListener = null;
        java.lang.Boolean viewModelTabsVisibleGetValue = null;
        java.lang.String viewModelTravelersTextGetValue = null;
        com.pelratra.android.frontdoor.base.SearchTypeListener viewModelPageChangeListener = null;
        androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat viewModelCloseIconGetValue = null;
        com.pelratra.android.streamingsearch.params.FlightTripType viewModelLivePageTypeGetValue = null;
        java.lang.Boolean viewModelDividerVisibleGetValue = null;
        java.lang.Boolean viewModelBagsParamVisibleGetValue = null;
        java.lang.Boolean viewModelPtcParamsVisibleGetValue = null;
        java.lang.Boolean viewModelBusinessTripVisibleGetValue = null;
        java.lang.String viewModelCabinClassTextGetValue = null;
        java.lang.Boolean viewModelParamsVisibleGetValue = null;
        java.lang.String viewModelTransportationTypeTextGetValue = null;
        java.lang.Boolean viewModelTransportationTypeVisibleGetValue = null;
        java.lang.String viewModelStopsFilterTextGetValue = null;
        // The view model is read once, so the whole pass uses the same model even if setViewModel
        // runs at the same time.
        com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel viewModel = mViewModel;

        // 0x1fffff covers bits 0 to 20, so any set bit enters the read phase.
        if ((dirtyFlags & 0x1fffffL) != 0) {

            // Each read block tests its own bit together with bits 19 and 20. For example,
            // 0x180001 is 0x100000 | 0x80000 | 0x1: the page type is re-read on invalidateAll, on
            // a new view model, or when its own LiveData changes.
            if ((dirtyFlags & 0x180001L) != 0) {
                    MutableLiveData<com.pelratra.android.streamingsearch.params.FlightTripType> viewModelLivePageType = null;
                    if (viewModel != null) {
                        viewModelLivePageType = viewModel.getLivePageType();
                        // The page change listener has no bit of its own. It is fetched only here,
                        // together with the page type.
                        viewModelPageChangeListener = viewModel.getPageChangeListener();
                    }
                    // Moves observer slot 0 onto this LiveData and off any earlier one. With null
                    // it only removes the observer. The slot number must match the case in
                    // onFieldChange.
                    updateLiveDataRegistration(0, viewModelLivePageType);

                    // A LiveData that has never been set returns null here, so the local stays
                    // null.
                    if (viewModelLivePageType != null) {
                        viewModelLivePageTypeGetValue = viewModelLivePageType.getValue();
                    }
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelDividerVisible = null;
                    if (viewModel != null) {
                        viewModelDividerVisible = viewModel.getDividerVisible();
                    }
                    updateLiveDataRegistration(1, viewModelDividerVisible);

                    if (viewModelDividerVisible != null) {
                        viewModelDividerVisibleGetValue = viewModelDividerVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                    MutableLiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat> viewModelCloseIcon = null;
                    if (viewModel != null) {
                        viewModelCloseIcon = viewModel.getCloseIcon();
                    }
                    updateLiveDataRegistration(2, viewModelCloseIcon);

                    if (viewModelCloseIcon != null) {
                        viewModelCloseIconGetValue = viewModelCloseIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x180008L) != 0) {
                    LiveData<java.lang.Boolean> viewModelTransportationTypeVisible = null;
                    if (viewModel != null) {
                        viewModelTransportationTypeVisible = viewModel.getTransportationTypeVisible();
                    }
                    updateLiveDataRegistration(3, viewModelTransportationTypeVisible);

                    if (viewModelTransportationTypeVisible != null) {
                        viewModelTransportationTypeVisibleGetValue = viewModelTransportationTypeVisible.getValue();
                    }
            }
            // The scroll listener is not LiveData and cannot flag a change. It is fetched only on
            // a new view model or invalidateAll, so replacing it inside the same model does not
            // reach the view.
            if ((dirtyFlags & 0x180000L) != 0) {
                    if (viewModel != null) {
                        viewModelScrollListener = viewModel.getScrollListener();
                    }
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                    MutableLiveData<java.lang.String> viewModelBagsCountText = null;
                    if (viewModel != null) {
                        viewModelBagsCountText = viewModel.getBagsCountText();
                    }
                    updateLiveDataRegistration(4, viewModelBagsCountText);

                    if (viewModelBagsCountText != null) {
                        viewModelBagsCountTextGetValue = viewModelBagsCountText.getValue();
                    }
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                    LiveData<java.lang.String> viewModelTransportationTypeText = null;
                    if (viewModel != null) {
                        viewModelTransportationTypeText = viewModel.getTransportationTypeText();
                    }
                    updateLiveDataRegistration(5, viewModelTransportationTypeText);

                    if (viewModelTransportationTypeText != null) {
                        viewModelTransportationTypeTextGetValue = viewModelTransportationTypeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x180040L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelTabsVisible = null;
                    if (viewModel != null) {
                        viewModelTabsVisible = viewModel.getTabsVisible();
                    }
                    updateLiveDataRegistration(6, viewModelTabsVisible);

                    if (viewModelTabsVisible != null) {
                        viewModelTabsVisibleGetValue = viewModelTabsVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x180080L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelAddButtonVisible = null;
                    if (viewModel != null) {
                        viewModelAddButtonVisible = viewModel.getAddButtonVisible();
                    }
                    updateLiveDataRegistration(7, viewModelAddButtonVisible);

                    if (viewModelAddButtonVisible != null) {
                        viewModelAddButtonVisibleGetValue = viewModelAddButtonVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x180100L) != 0) {
                    MutableLiveData<java.lang.Integer> viewModelScrollY = null;
                    if (viewModel != null) {
                        viewModelScrollY = viewModel.getScrollY();
                    }
                    updateLiveDataRegistration(8, viewModelScrollY);

                    // safeUnbox turns a missing or null value into 0, so with no position set, the
                    // scroll view goes to the top.
                    viewModelScrollYSafeUnbox = ViewDataBinding.safeUnbox(viewModelScrollY != null ? viewModelScrollY.getValue() : null);
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelBusinessTripVisible = null;
                    if (viewModel != null) {
                        viewModelBusinessTripVisible = viewModel.getBusinessTripVisible();
                    }
                    updateLiveDataRegistration(9, viewModelBusinessTripVisible);

                    if (viewModelBusinessTripVisible != null) {
                        viewModelBusinessTripVisibleGetValue = viewModelBusinessTripVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                    MutableLiveData<java.lang.String> viewModelTitle = null;
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(10, viewModelTitle);

                    if (viewModelTitle != null) {
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x180800L) != 0) {
                    MutableLiveData<java.lang.String> viewModelStopsFilterText = null;
                    if (viewModel != null) {
                        viewModelStopsFilterText = viewModel.getStopsFilterText();
                    }
                    updateLiveDataRegistration(11, viewModelStopsFilterText);

                    if (viewModelStopsFilterText != null) {
                        viewModelStopsFilterTextGetValue = viewModelStopsFilterText.getValue();
                    }
            }
            if ((dirtyFlags & 0x181000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelParamsVisible = null;
                    if (viewModel != null) {
                        viewModelParamsVisible = viewModel.getParamsVisible();
                    }
                    updateLiveDataRegistration(12, viewModelParamsVisible);

                    if (viewModelParamsVisible != null) {
                        viewModelParamsVisibleGetValue = viewModelParamsVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x182000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelBagsParamVisible = null;
                    if (viewModel != null) {
                        viewModelBagsParamVisible = viewModel.getBagsParamVisible();
                    }
                    updateLiveDataRegistration(13, viewModelBagsParamVisible);

                    if (viewModelBagsParamVisible != null) {
                        viewModelBagsParamVisibleGetValue = viewModelBagsParamVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                    MediatorLiveData<java.lang.Boolean> viewModelPtcParamsVisible = null;
                    if (viewModel != null) {
                        viewModelPtcParamsVisible = viewModel.getPtcParamsVisible();
                    }
                    // Slot 14 is observed like the others. While nothing is observing a
                    // MediatorLiveData, it does not listen to its sources, so this observer also
                    // keeps its computed value current.
                    updateLiveDataRegistration(14, viewModelPtcParamsVisible);

                    if (viewModelPtcParamsVisible != null) {
                        viewModelPtcParamsVisibleGetValue = viewModelPtcParamsVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x188000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelBusinessTripEnabled = null;
                    if (viewModel != null) {
                        viewModelBusinessTripEnabled = viewModel.getBusinessTripEnabled();
                    }
                    updateLiveDataRegistration(15, viewModelBusinessTripEnabled);

                    // A null value becomes false, leaving the switch unchecked.
                    viewModelBusinessTripEnabledSafeUnbox = ViewDataBinding.safeUnbox(viewModelBusinessTripEnabled != null ? viewModelBusinessTripEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x190000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelErrorVisible = null;
                    if (viewModel != null) {
                        viewModelErrorVisible = viewModel.getErrorVisible();
                    }
                    updateLiveDataRegistration(16, viewModelErrorVisible);

                    if (viewModelErrorVisible != null) {
                        viewModelErrorVisibleGetValue = viewModelErrorVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {
                    MutableLiveData<java.lang.String> viewModelTravelersText = null;
                    if (viewModel != null) {
                        viewModelTravelersText = viewModel.getTravelersText();
                    }
                    updateLiveDataRegistration(17, viewModelTravelersText);

                    if (viewModelTravelersText != null) {
                        viewModelTravelersTextGetValue = viewModelTravelersText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c0000L) != 0) {
                    MutableLiveData<java.lang.String> viewModelCabinClassText = null;
                    if (viewModel != null) {
                        viewModelCabinClassText = viewModel.getCabinClassText();
                    }
                    updateLiveDataRegistration(18, viewModelCabinClassText);

                    if (viewModelCabinClassText != null) {
                        viewModelCabinClassTextGetValue = viewModelCabinClassText.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100000L) != 0) {
            // This block runs only when bit 20 is set. Setting a new view model does not rewire
            // the listeners; they read mViewModel at event time instead.
            this.addFlight.setOnClickListener(mCallback192);
            // The null third argument means no two-way binding listener is attached. Toggles reach
            // the view model only through mCallback193.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.businessTripSwitch, mCallback193, null);
            this.close.setOnClickListener(mCallback191);
            this.mboundView17.setOnClickListener(mCallback199);
            android.graphics.drawable.Drawable bagsIcon;
            // AppCompatResources loads the bag icon, including vector drawables, on older platform
            // versions too. The icon is set once, on the full pass.
            bagsIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.searchOptionBags.getContext(), com.pelratra.android.checkfelix.R.drawable.ic_bag_carryon);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.searchOptionBags, bagsIcon);
            this.searchOptionBags.setOnClickListener(mCallback197);
            this.searchOptionCabinClass.setOnClickListener(mCallback196);
            this.searchOptionStops.setOnClickListener(mCallback198);
            this.searchOptionTransportationType.setOnClickListener(mCallback195);
            this.searchOptionTravelers.setOnClickListener(mCallback194);
        }
        // Like each step below, this runs only when its value or bit 19 or 20 is set, reusing the
        // value read in the matching block above.
        if ((dirtyFlags & 0x180080L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.addFlight, viewModelAddButtonVisibleGetValue);
        }
        // Applies the unboxed business-trip flag. A user toggle goes through mCallback193 to the
        // view model, and any value the view model then sets comes back here.
        if ((dirtyFlags & 0x188000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.businessTripSwitch, viewModelBusinessTripEnabledSafeUnbox);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.businessTripSwitch, viewModelBusinessTripVisibleGetValue);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageDrawable(this.close, viewModelCloseIconGetValue);
        }
        // One paramsVisible value drives four views, so they always show or hide together.
        if ((dirtyFlags & 0x181000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView10, viewModelParamsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView16, viewModelParamsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.searchOptionCabinClass, viewModelParamsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.searchOptionStops, viewModelParamsVisibleGetValue);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGetValue);
        }
        // The tab layout and the view above it share tabsVisible.
        if ((dirtyFlags & 0x180040L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView5, viewModelTabsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tabs, viewModelTabsVisibleGetValue);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView6, viewModelErrorVisibleGetValue);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView9, viewModelDividerVisibleGetValue);
        }
        // Attached under the same mask used to fetch the listener. A null listener is passed on
        // unchanged when there is no view model.
        if ((dirtyFlags & 0x180000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setGenericViewOnScrollListener(this.scrollView, viewModelScrollListener);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            // Checks the platform level of the build before calling setScrollY.
            if (getBuildSdkInt() >= 14) {
                this.scrollView.setScrollY(viewModelScrollYSafeUnbox);
            }
        }
        // searchOptionBags is updated from three sources: text from bit 4 here, visibility from
        // bit 13 below, and its icon and click listener only on the full pass.
        if ((dirtyFlags & 0x180010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchOptionBags, viewModelBagsCountTextGetValue);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.searchOptionBags, viewModelBagsParamVisibleGetValue);
        }
        // Cabin class text updates on bit 18. The view's visibility comes from paramsVisible
        // instead.
        if ((dirtyFlags & 0x1c0000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchOptionCabinClass, viewModelCabinClassTextGetValue);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchOptionStops, viewModelStopsFilterTextGetValue);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchOptionTransportationType, viewModelTransportationTypeTextGetValue);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.searchOptionTransportationType, viewModelTransportationTypeVisibleGetValue);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchOptionTravelers, viewModelTravelersTextGetValue);
        }
        // Travelers text comes from travelersText above, but visibility comes from the separate
        // ptcParamsVisible value.
        if ((dirtyFlags & 0x184000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.searchOptionTravelers, viewModelPtcParamsVisibleGetValue);
        }
        // Passes the page type and page change listener fetched together in the 0x180001 block. A
        // null view model gives null for both.
        if ((dirtyFlags & 0x180001L) != 0) {
            com.pelratra.android.frontdoor.base.TabLayoutConfigurator.configureFlightTabLayout(this.tabs, viewModelLivePageTypeGetValue, viewModelPageChangeListener);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel viewModel = mViewModel;
        // A click with no view model set does nothing in every case below.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // Source ids come from the constructor: 1 close, 2 add flight, 4 travelers, 5
        // transportation type, 6 cabin class, 7 bags, 8 stops, 9 start search.
        switch (sourceId) {
            case 1:
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCloseClick();
                }
                break;
            case 2:
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddFlightClick();
                }
                break;
            case 4:
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTravelersClick();
                }
                break;
            case 5:
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTransportationTypeClick();
                }
                break;
            case 6:
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCabinClick();
                }
                break;
            case 7:
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBagsClick();
                }
                break;
            case 8:
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStopsClick();
                }
                break;
            case 9:
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStartSearchClick();
                }
                break;
            // Id 3 belongs to the switch and arrives through the checked-change method, so it and
            // any unknown id land here and do nothing.
            default:
                break;
        }
    }
    /**
     * Only one checked-change listener exists, so sourceId is not consulted. callbackArg_1 holds
     * the switch's new checked state.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Passes only the new checked state. The button itself is not forwarded.
            viewModel.onBusinessTripSwitcherCheckedChanged(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.livePageType
        flag 1 (0x2L): viewModel.dividerVisible
        flag 2 (0x4L): viewModel.closeIcon
        flag 3 (0x8L): viewModel.transportationTypeVisible
        flag 4 (0x10L): viewModel.bagsCountText
        flag 5 (0x20L): viewModel.transportationTypeText
        flag 6 (0x40L): viewModel.tabsVisible
        flag 7 (0x80L): viewModel.addButtonVisible
        flag 8 (0x100L): viewModel.scrollY
        flag 9 (0x200L): viewModel.businessTripVisible
        flag 10 (0x400L): viewModel.title
        flag 11 (0x800L): viewModel.stopsFilterText
        flag 12 (0x1000L): viewModel.paramsVisible
        flag 13 (0x2000L): viewModel.bagsParamVisible
        flag 14 (0x4000L): viewModel.ptcParamsVisible
        flag 15 (0x8000L): viewModel.businessTripEnabled
        flag 16 (0x10000L): viewModel.errorVisible
        flag 17 (0x20000L): viewModel.travelersText
        flag 18 (0x40000L): viewModel.cabinClassText
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): invalidateAll
    flag mapping end*/
}
