/*
 * Binds a flight booking-options view model to a bottom sheet layout that shows the providers
 * list, close button, title, shadow and background, plus two included private-deals layouts. The
 * model exposes ten LiveData values; each value is observed under its own local field id and owns
 * one bit of mDirtyFlags. A change sets that bit and requests a rebind, and executeBindings then
 * re-reads and re-applies only the views tied to the set bits. Bit 10 marks a new model and bit 11
 * a full rebind, and every per-value mask also contains both of these. The included bindings
 * receive the model, the lifecycle owner and invalidation from this binding, and they execute
 * after it.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.BottomSheetFlightsProviderListRecyclerView;
import com.pelratra.android.streamingsearch.results.details.flight.FlightProviderLayout;
import com.pelratra.android.streamingsearch.results.details.flight.providers.FlightBookingOptionsViewModel;

/**
 * Also serves as the click callback for the close button, through a listener built with this
 * binding and id 1.
 */
public class FlightProvidersBottomSheetBindingImpl extends FlightProvidersBottomSheetBinding implements ViewClickListener.ViewClickCallback {

    /**
     * Tells the view mapping that the view at binding index 6 contains two included layouts, whose
     * bindings go into slots 13 and 14 of the 17-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 equals the number of binding slots passed to mapBindings in the public constructor:
        // indices 0 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The two layout names, target slots and layout ids are matched by position, so changing
        // one array means changing all three.
        sIncludes.setIncludes(6, new String[] {"flight_providers_bottom_sheet_unlock_private_deals_layout", "flight_providers_bottom_sheet_unlocked_private_deals_layout"},
            new int[] {13, 14}, new int[] {R.layout.flight_providers_bottom_sheet_unlock_private_deals_layout,
                                R.layout.flight_providers_bottom_sheet_unlocked_private_deals_layout});
        // Views that are only looked up by id and receive no expressions: the barrier goes to slot
        // 15 and the expandable view to slot 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBarrier, 15);
        sViewsWithIds.put(R.id.expandableView, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bindings for the two included layouts; they get their model in executeBindings and are
     * executed right after this binding's own views.
     */
    @NonNull
    private final FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding mboundView6;
    @NonNull
    private final FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding mboundView61;
    /**
     * Cached click listener for the "more booking options" row, created once on first need and
     * then only re-pointed at the current model.
     */
    @Nullable
    private StickyBottomViewClickListener mModelOnStickyBottomViewClickedAndroidViewViewOnClickListener;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback77;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 17-slot array that the private constructor
     * unpacks into typed fields.
     */
    public FlightProvidersBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Applies pending changes to the views. Each block runs only if its mask shares a bit with the
     * snapshot of dirty flags. Example: the expanded-views LiveData changes, so onFieldChange sets
     * 0x4; 0x4 matches only the 0xc04 mask, and only the close button, providers list, divider and
     * expanded title get their visibility updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock that the change handlers use, so a
        // change arriving while views are being updated sets a bit for the next pass and is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        FlightBookingOptionsViewModel modelValue = mModel;
        java.lang.Integer modelBottomSheetBackgroundTopMarginValue = null;
        int modelBottomSheetBackgroundResId = 0;
        java.lang.Boolean modelBottomSheetTopShadowVisibleValue = null;
        java.lang.Boolean modelIsExpandedViewsVisibleValue = null;
        int collapsedViewsVisibility = 0;
        StickyBottomViewClickListener modelOnStickyBottomViewClickedAndroidViewViewOnClickListener = null;
        java.lang.Boolean modelIsRemainingSeatsTextVisibleValue = null;
        java.lang.String modelBottomSheetTitleValue = null;
        java.lang.String modelShowOrHideMoreBookingOptionsTextValue = null;
        java.lang.Boolean modelShowOrHideMoreBookingOptionsViewsVisibleValue = null;
        java.lang.Boolean modelIsArrowIconFlippedValue = null;
        LiveData<java.lang.Boolean> modelShowOrHideMoreBookingOptionsViewsVisible = null;
        LiveData<java.lang.Integer> modelBottomSheetBackground = null;
        MediatorLiveData<java.lang.String> modelShowOrHideMoreBookingOptionsText = null;
        LiveData<java.lang.String> modelBottomSheetTitle = null;
        LiveData<java.lang.Boolean> modelBottomSheetTopShadowVisible = null;
        LiveData<java.lang.Integer> modelBottomSheetBackgroundTopMargin = null;
        LiveData<java.lang.Integer> modelCollapsedViewsVisibility = null;
        MutableLiveData<java.lang.Boolean> modelIsArrowIconFlipped = null;
        MutableLiveData<java.lang.Boolean> modelIsExpandedViewsVisible = null;
        LiveData<java.lang.Boolean> modelIsRemainingSeatsTextVisible = null;

        // 0xfff covers all twelve flags; the reads below happen only if some flag is set.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask is one LiveData bit ORed with 0xc00 (new model or full rebind), so
            // replacing the model re-reads every value while a single LiveData change re-reads
            // only its own.
            if ((dirtyFlags & 0xc01L) != 0) {

                    // read model.bottomSheetBackgroundTopMargin
                    modelBottomSheetBackgroundTopMargin = modelValue != null ? modelValue.getBottomSheetBackgroundTopMargin() : null;
                    // Moves observation of slot 0 to the current LiveData, so its changes reach
                    // onFieldChange with local id 0; passing null here simply ends observation for
                    // that slot.
                    updateLiveDataRegistration(0, modelBottomSheetBackgroundTopMargin);


                    if (modelBottomSheetBackgroundTopMargin != null) {
                        // read model.bottomSheetBackgroundTopMargin.getValue()
                        modelBottomSheetBackgroundTopMarginValue = modelBottomSheetBackgroundTopMargin.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    // read model.showOrHideMoreBookingOptionsViewsVisible
                    modelShowOrHideMoreBookingOptionsViewsVisible = modelValue != null ? modelValue.getShowOrHideMoreBookingOptionsViewsVisible() : null;
                    updateLiveDataRegistration(1, modelShowOrHideMoreBookingOptionsViewsVisible);


                    if (modelShowOrHideMoreBookingOptionsViewsVisible != null) {
                        // read model.showOrHideMoreBookingOptionsViewsVisible.getValue()
                        modelShowOrHideMoreBookingOptionsViewsVisibleValue = modelShowOrHideMoreBookingOptionsViewsVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    // read model.isExpandedViewsVisible
                    modelIsExpandedViewsVisible = modelValue != null ? modelValue.isExpandedViewsVisible() : null;
                    updateLiveDataRegistration(2, modelIsExpandedViewsVisible);


                    if (modelIsExpandedViewsVisible != null) {
                        // read model.isExpandedViewsVisible.getValue()
                        modelIsExpandedViewsVisibleValue = modelIsExpandedViewsVisible.getValue();
                    }
            }
            // The listener is refreshed only when the model itself changes, because it does not
            // depend on any LiveData value; with a null model it stays null and the row's click
            // listener is cleared.
            if ((dirtyFlags & 0xc00L) != 0 && modelValue != null) {

                    // read model::onStickyBottomViewClicked
                    modelOnStickyBottomViewClickedAndroidViewViewOnClickListener = (((mModelOnStickyBottomViewClickedAndroidViewViewOnClickListener == null) ? (mModelOnStickyBottomViewClickedAndroidViewViewOnClickListener = new StickyBottomViewClickListener()) : mModelOnStickyBottomViewClickedAndroidViewViewOnClickListener).setValue(modelValue));
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    // read model.showOrHideMoreBookingOptionsText
                    modelShowOrHideMoreBookingOptionsText = modelValue != null ? modelValue.getShowOrHideMoreBookingOptionsText() : null;
                    updateLiveDataRegistration(3, modelShowOrHideMoreBookingOptionsText);


                    if (modelShowOrHideMoreBookingOptionsText != null) {
                        // read model.showOrHideMoreBookingOptionsText.getValue()
                        modelShowOrHideMoreBookingOptionsTextValue = modelShowOrHideMoreBookingOptionsText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    // read model.isRemainingSeatsTextVisible
                    modelIsRemainingSeatsTextVisible = modelValue != null ? modelValue.isRemainingSeatsTextVisible() : null;
                    updateLiveDataRegistration(4, modelIsRemainingSeatsTextVisible);


                    if (modelIsRemainingSeatsTextVisible != null) {
                        // read model.isRemainingSeatsTextVisible.getValue()
                        modelIsRemainingSeatsTextVisibleValue = modelIsRemainingSeatsTextVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    // read model.bottomSheetTitle
                    modelBottomSheetTitle = modelValue != null ? modelValue.getBottomSheetTitle() : null;
                    updateLiveDataRegistration(5, modelBottomSheetTitle);


                    if (modelBottomSheetTitle != null) {
                        // read model.bottomSheetTitle.getValue()
                        modelBottomSheetTitleValue = modelBottomSheetTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    // read model.isArrowIconFlipped
                    modelIsArrowIconFlipped = modelValue != null ? modelValue.isArrowIconFlipped() : null;
                    updateLiveDataRegistration(6, modelIsArrowIconFlipped);


                    if (modelIsArrowIconFlipped != null) {
                        // read model.isArrowIconFlipped.getValue()
                        modelIsArrowIconFlippedValue = modelIsArrowIconFlipped.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    // read model.collapsedViewsVisibility
                    modelCollapsedViewsVisibility = modelValue != null ? modelValue.getCollapsedViewsVisibility() : null;
                    // safeUnbox turns a missing LiveData or a null value into 0, and 0 is
                    // View.VISIBLE, so the single-provider view is shown until a value arrives.
                    updateLiveDataRegistration(7, modelCollapsedViewsVisibility);


                    // read safeUnbox(model.collapsedViewsVisibility.getValue())
                    collapsedViewsVisibility = ViewDataBinding.safeUnbox(modelCollapsedViewsVisibility != null ? modelCollapsedViewsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    // read model.bottomSheetTopShadowVisible
                    modelBottomSheetTopShadowVisible = modelValue != null ? modelValue.getBottomSheetTopShadowVisible() : null;
                    updateLiveDataRegistration(8, modelBottomSheetTopShadowVisible);


                    if (modelBottomSheetTopShadowVisible != null) {
                        // read model.bottomSheetTopShadowVisible.getValue()
                        modelBottomSheetTopShadowVisibleValue = modelBottomSheetTopShadowVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                    // read model.bottomSheetBackground
                    modelBottomSheetBackground = modelValue != null ? modelValue.getBottomSheetBackground() : null;
                    updateLiveDataRegistration(9, modelBottomSheetBackground);


                    // read safeUnbox(model.bottomSheetBackground.getValue())
                    modelBottomSheetBackgroundResId = ViewDataBinding.safeUnbox(modelBottomSheetBackground != null ? modelBottomSheetBackground.getValue() : null);
            }
        }
        // The view updates follow in a separate pass, reusing the values read above under the same
        // masks, so an unchanged view is never touched.
        if ((dirtyFlags & 0xe00L) != 0) {
            ViewBindings.setBackgroundResource(this.bottomSheetBackgroundView, modelBottomSheetBackgroundResId);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            ViewBindings.setMargins(this.bottomSheetBackgroundView, null, null, modelBottomSheetBackgroundTopMarginValue, null, null, null);
        }
        // Only a full rebind (0x800) sets the close button listener; a model swap does not need
        // to, because the callback reads mModel at click time.
        if ((dirtyFlags & 0x800L) != 0) {
            this.bottomSheetCloseButton.setOnClickListener(mCallback77);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            ViewBindings.setViewVisible(this.bottomSheetCloseButton, modelIsExpandedViewsVisibleValue);
            ViewBindings.setViewVisible(this.bottomSheetProviders, modelIsExpandedViewsVisibleValue);
            ViewBindings.setViewVisible(this.bottomSheetTitleDivider, modelIsExpandedViewsVisibleValue);
            ViewBindings.setViewVisible(this.expandedBottomSheetTitle, modelIsExpandedViewsVisibleValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.expandedBottomSheetTitle, modelBottomSheetTitleValue);
        }
        // A new model reaches both included bindings here, before executeBindingsOn runs them at
        // the end of this method.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.mboundView6.setModel(modelValue);
            this.mboundView61.setModel(modelValue);
            this.showOrHideMoreBookingOptionsClickableView.setOnClickListener(modelOnStickyBottomViewClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ViewBindings.setFlipped(this.showOrHideMoreBookingOptionsArrow, modelIsArrowIconFlippedValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            ViewBindings.setViewVisible(this.showOrHideMoreBookingOptionsArrow, modelShowOrHideMoreBookingOptionsViewsVisibleValue);
            ViewBindings.setViewVisible(this.showOrHideMoreBookingOptionsClickableView, modelShowOrHideMoreBookingOptionsViewsVisibleValue);
            ViewBindings.setViewVisible(this.showOrHideMoreBookingOptionsDivider, modelShowOrHideMoreBookingOptionsViewsVisibleValue);
            ViewBindings.setViewVisible(this.showOrHideMoreBookingOptionsText, modelShowOrHideMoreBookingOptionsViewsVisibleValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.showOrHideMoreBookingOptionsText, modelShowOrHideMoreBookingOptionsTextValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.singleProviderView.setVisibility(collapsedViewsVisibility);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            FlightProviderLayout.setRemainingSeatsWarningVisible(this.singleProviderView, modelIsRemainingSeatsTextVisibleValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            ViewBindings.setViewVisible(this.topShadowView, modelBottomSheetTopShadowVisibleValue);
        }
        // Runs pending bindings of the included layouts immediately, so they reflect the model
        // just set on them in the same pass.
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView61);
    }
    // Listener Stub Implementations
    public static class StickyBottomViewClickListener implements View.OnClickListener{
        /**
         * The model that clicks are forwarded to; setValue replaces it each time the model
         * changes.
         */
        private FlightBookingOptionsViewModel value;
        /**
         * Returns this listener when the model is non-null and null otherwise, which lets the
         * caller remove the click listener simply by passing the result on.
         */
        public StickyBottomViewClickListener setValue(FlightBookingOptionsViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click, with the clicked view, to the model.
            this.value.onStickyBottomViewClicked(arg0); 
        }
    }
    /**
     * Receives clicks from the close button listener. sourceId is not checked, because that
     * listener is the only one registered with this binding. The method does nothing when no model
     * is set.
     */
    @Override
    public void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model
        FlightBookingOptionsViewModel modelValue = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // mModel is read once into a local above, so a concurrent setModel cannot make it null
        // between this check and the call.
        modelJavaLangObjectNull = (modelValue) != (null);
        if (modelJavaLangObjectNull) {


            modelValue.onCloseExpandedViewClicked();
        }
    }
    /**
     * Unpacks the mapped view array into the typed fields of the superclass. The 10 passed on is
     * the number of LiveData slots observed, which matches the local ids 0 to 9 used in
     * onFieldChange.
     */
    private FlightProvidersBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (View) bindings[2]
            , (ImageView) bindings[3]
            , (BottomSheetFlightsProviderListRecyclerView) bindings[8]
            , (View) bindings[5]
            , (View) bindings[16]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[11]
            , (View) bindings[12]
            , (View) bindings[9]
            , (TextView) bindings[10]
            , (FlightProviderLayout) bindings[7]
            , (Barrier) bindings[15]
            , (View) bindings[1]
            );
        // Clearing the tags removes the binding markers that view mapping relies on, once the
        // views have been captured.
        this.bottomSheetBackgroundView.setTag(null);
        this.bottomSheetCloseButton.setTag(null);
        this.bottomSheetProviders.setTag(null);
        this.bottomSheetTitleDivider.setTag(null);
        this.expandedBottomSheetTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 13 and 14 hold the bindings that mapBindings created for the included layouts, as
        // declared in sIncludes.
        this.mboundView6 = (FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding) bindings[13];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView6);
        this.mboundView61 = (FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding) bindings[14];
        setContainedBinding(this.mboundView61);
        this.privateDealsLayout.setTag(null);
        this.showOrHideMoreBookingOptionsArrow.setTag(null);
        this.showOrHideMoreBookingOptionsClickableView.setTag(null);
        this.showOrHideMoreBookingOptionsDivider.setTag(null);
        this.showOrHideMoreBookingOptionsText.setTag(null);
        this.singleProviderView.setTag(null);
        this.topShadowView.setTag(null);
        // Marks the root view as owned by this binding.
        setRootTag(root);
        // listeners
        mCallback77 = new ViewClickListener(this, 1);
        // Schedules the first full bind, so every view gets a value even before a model is set.
        invalidateAll();
    }

    /**
     * Sets only the 0x800 bit, yet every mask in executeBindings contains 0x800, so all views are
     * rebound. The included layouts are invalidated too, because they track their own flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        mboundView6.invalidateAll();
        mboundView61.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either included binding still has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a LiveData change to its handler by local field id. The ids follow the order of
     * the updateLiveDataRegistration calls, so the two must be kept in step.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelBottomSheetBackgroundTopMargin((LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelShowOrHideMoreBookingOptionsViewsVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelIsExpandedViewsVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelShowOrHideMoreBookingOptionsText((MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelIsRemainingSeatsTextVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelBottomSheetTitle((LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelIsArrowIconFlipped((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelCollapsedViewsVisibility((LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeModelBottomSheetTopShadowVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeModelBottomSheetBackground((LiveData<java.lang.Integer>) object, fieldId);
        }
        // Any id outside 0 to 9 is ignored and returns false, so no rebind is requested.
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0, meaning its whole value changed; that marks bit 0
     * and returns true so that a rebind follows. Any other fieldId leaves the flags alone. The
     * nine handlers below follow the same pattern, each for its own bit.
     */
    private boolean onChangeModelBottomSheetBackgroundTopMargin(LiveData<java.lang.Integer> ModelBottomSheetBackgroundTopMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowOrHideMoreBookingOptionsViewsVisible(LiveData<java.lang.Boolean> ModelShowOrHideMoreBookingOptionsViewsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsExpandedViewsVisible(MutableLiveData<java.lang.Boolean> ModelIsExpandedViewsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowOrHideMoreBookingOptionsText(MediatorLiveData<java.lang.String> ModelShowOrHideMoreBookingOptionsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsRemainingSeatsTextVisible(LiveData<java.lang.Boolean> ModelIsRemainingSeatsTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBottomSheetTitle(LiveData<java.lang.String> ModelBottomSheetTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsArrowIconFlipped(MutableLiveData<java.lang.Boolean> ModelIsArrowIconFlipped, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCollapsedViewsVisibility(LiveData<java.lang.Integer> ModelCollapsedViewsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBottomSheetTopShadowVisible(LiveData<java.lang.Boolean> ModelBottomSheetTopShadowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBottomSheetBackground(LiveData<java.lang.Integer> ModelBottomSheetBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to the included bindings, so their own LiveData observers follow the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * 38 is the variable id of the model in this layout; any other id is reported as not set, so
     * the caller can try another binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((FlightBookingOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first and then sets 0x400, so the next executeBindings re-reads every
     * model-dependent value from the new instance.
     */
    @Override
    public void setModel(@Nullable FlightBookingOptionsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies anything observing this binding that the model variable changed.
        notifyPropertyChanged(38);
        // Schedules executeBindings rather than running it at once, so several changes in a row
        // are merged into one pass.
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): model.bottomSheetBackgroundTopMargin
        flag 1 (0x2L): model.showOrHideMoreBookingOptionsViewsVisible
        flag 2 (0x4L): model.isExpandedViewsVisible
        flag 3 (0x8L): model.showOrHideMoreBookingOptionsText
        flag 4 (0x10L): model.isRemainingSeatsTextVisible
        flag 5 (0x20L): model.bottomSheetTitle
        flag 6 (0x40L): model.isArrowIconFlipped
        flag 7 (0x80L): model.collapsedViewsVisibility
        flag 8 (0x100L): model.bottomSheetTopShadowVisible
        flag 9 (0x200L): model.bottomSheetBackground
        flag 10 (0x400L): model
        flag 11 (0x800L): null
    flag mapping end*/
}
