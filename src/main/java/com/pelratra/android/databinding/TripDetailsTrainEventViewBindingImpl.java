/*
 * Fills a train trip event card from a TripTransitEventViewModel. It writes station names, cities,
 * times, platforms, seats, baggage, operator, duration, confirmation code and title, several
 * visibility toggles, and the manage-booking click handler. The constructor resolves 43 views
 * through mapBindings, with slots 0 to 21 found by binding tag and slots 22 to 42 by view id
 * through sViewsWithIds, and hands most of them to the superclass. executeBindings reads every
 * property from the view model in one block and then writes every bound view in a second. Nothing
 * is observed, so changes inside the same view model reach the views only after setViewModel or
 * invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.viewmodel.TripTransitEventViewModel;

/**
 * Binds a TripTransitEventViewModel to the train event views. The view model is the only dirty
 * source: 0x1 means it was replaced and 0x2 means a full invalidation. All views rebind together
 * whenever either bit is set.
 */
public class TripDetailsTrainEventViewBindingImpl extends TripDetailsTrainEventViewBinding  {

    /**
     * No included layouts, so every slot holds a plain view of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 22 to 42. None of these views is written in executeBindings; they
        // are located only so the superclass can expose them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 22);
        sViewsWithIds.put(R.id.statusHeader, 23);
        sViewsWithIds.put(R.id.disclaimer, 24);
        sViewsWithIds.put(R.id.departureContainer, 25);
        sViewsWithIds.put(R.id.stubView, 26);
        sViewsWithIds.put(R.id.departureStrikethroughTime, 27);
        sViewsWithIds.put(R.id.flightProgressWithoutMargin, 28);
        sViewsWithIds.put(R.id.flightProgress, 29);
        sViewsWithIds.put(R.id.departureStation, 30);
        sViewsWithIds.put(R.id.departureInfo, 31);
        sViewsWithIds.put(R.id.seatsLayout, 32);
        sViewsWithIds.put(R.id.seatsLabel, 33);
        sViewsWithIds.put(R.id.arrivalStation, 34);
        sViewsWithIds.put(R.id.arrivalInfo, 35);
        sViewsWithIds.put(R.id.arrivalPlatformLayout, 36);
        sViewsWithIds.put(R.id.baggageLayout, 37);
        sViewsWithIds.put(R.id.confirmationContainer, 38);
        sViewsWithIds.put(R.id.confirmationLayout, 39);
        sViewsWithIds.put(R.id.operatorLayout, 40);
        sViewsWithIds.put(R.id.durationLayout, 41);
        sViewsWithIds.put(R.id.manageBookingLayout, 42);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView arrivalPlatformLabel;
    @NonNull
    private final TextView baggageLabel;
    @NonNull
    private final TextView operatedByLabel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public TripDetailsTrainEventViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 43 slots are: 0 the root, 1 to 21 the tagged views, and 22 to 42 the ids from
        // sViewsWithIds. Each cast in the private constructor must use the slot the layout assigns
        // to that view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private TripDetailsTrainEventViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, matching onFieldChange, which handles none.
        super(bindingComponent, root, 0
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[35]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[34]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[37]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[30]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[41]
            , (com.pelratra.android.trips.views.FlightProgressView) bindings[29]
            , (androidx.legacy.widget.Space) bindings[28]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.FrameLayout) bindings[42]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[3]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[26]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
            );
        // Clears the tag of each bound view in slots 0 to 21 after mapBindings has located it.
        // Id-only views are not touched here.
        this.arrivalCity.setTag(null);
        this.arrivalLabel.setTag(null);
        this.arrivalPlatform.setTag(null);
        this.arrivalStationName.setTag(null);
        this.arrivalTime.setTag(null);
        this.baggageClaim.setTag(null);
        this.confirmation.setTag(null);
        this.departureCity.setTag(null);
        this.departurePlatform.setTag(null);
        this.departurePlatformLayout.setTag(null);
        this.departureStationName.setTag(null);
        this.departureTime.setTag(null);
        this.duration.setTag(null);
        this.manageBookingButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These three label views are kept as private fields rather than in the superclass. Each
        // gets only a visibility value from the view model.
        this.arrivalPlatformLabel = (TextView) bindings[13];
        this.arrivalPlatformLabel.setTag(null);
        this.baggageLabel = (TextView) bindings[15];
        this.baggageLabel.setTag(null);
        this.operatedByLabel = (TextView) bindings[18];
        this.operatedByLabel.setTag(null);
        this.operator.setTag(null);
        this.redEyeIcon.setTag(null);
        this.seats.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which writes every bound view even if no view model has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment suffices because both bind steps test 0x3, which contains 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending. This layout has no included bindings to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 86 is the only variable this layout accepts. Any other id returns false and leaves
        // the stored view model as it was.
        if (86 == variableId) {
            setViewModel((TripTransitEventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TripTransitEventViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the lock before requestRebind, so the scheduled pass finds the bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, because nothing is registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear in one locked step. A setViewModel arriving during the writes sets a
            // new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelArrivalTimeText = null;
        java.lang.CharSequence viewModelConfirmationCode = null;
        boolean viewModelArrivalPlatformVisible = false;
        java.lang.CharSequence viewModelDuration = null;
        java.lang.CharSequence viewModelDepartureCity = null;
        java.lang.CharSequence viewModelOperator = null;
        java.lang.CharSequence viewModelTitle = null;
        java.lang.CharSequence viewModelDeparturePlatform = null;
        java.lang.CharSequence viewModelArrivalStation = null;
        java.lang.CharSequence viewModelDepartureStation = null;
        java.lang.CharSequence viewModelDepartureTimeText = null;
        java.lang.CharSequence viewModelSeats = null;
        boolean viewModelDeparturePlatformVisible = false;
        java.lang.CharSequence viewModelBaggage = null;
        android.view.View.OnClickListener viewModelOnManageBookingClick = null;
        com.pelratra.android.trips.viewmodel.TripTransitEventViewModel viewModel = mViewModel;
        boolean viewModelOperatedByVisible = false;
        java.lang.CharSequence viewModelArrivalPlatform = null;
        boolean viewModelRedIconVisible = false;
        java.lang.CharSequence viewModelArrivalCity = null;
        // baggageVisible is held as a boxed Boolean, unlike the other visibility flags. Without a
        // view model it reaches setViewModel's visibility helper as null rather than false.
        java.lang.Boolean viewModelBaggageVisible = null;

        // Example: setViewModel sets 0x1, and 0x1 & 0x3 is non-zero, so all twenty getters run on
        // every pass, even if only one value differs from last time.
        if ((dirtyFlags & 0x3L) != 0) {


                // Without a view model every getter is skipped. Texts become null, the primitive
                // visibility flags false, and the click listener null, and all views are still
                // written below.
                if (viewModel != null) {
                    // read viewModel.arrivalTimeText
                    viewModelArrivalTimeText = viewModel.getArrivalTimeText();
                    // read viewModel.confirmationCode
                    viewModelConfirmationCode = viewModel.getConfirmationCode();
                    // read viewModel.arrivalPlatformVisible
                    viewModelArrivalPlatformVisible = viewModel.getArrivalPlatformVisible();
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                    // read viewModel.departureCity
                    viewModelDepartureCity = viewModel.getDepartureCity();
                    // read viewModel.operator
                    viewModelOperator = viewModel.getOperator();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.departurePlatform
                    viewModelDeparturePlatform = viewModel.getDeparturePlatform();
                    // read viewModel.arrivalStation
                    viewModelArrivalStation = viewModel.getArrivalStation();
                    // read viewModel.departureStation
                    viewModelDepartureStation = viewModel.getDepartureStation();
                    // read viewModel.departureTimeText
                    viewModelDepartureTimeText = viewModel.getDepartureTimeText();
                    // read viewModel.seats
                    viewModelSeats = viewModel.getSeats();
                    // read viewModel.departurePlatformVisible
                    viewModelDeparturePlatformVisible = viewModel.getDeparturePlatformVisible();
                    // read viewModel.baggage
                    viewModelBaggage = viewModel.getBaggage();
                    // read viewModel.onManageBookingClick
                    viewModelOnManageBookingClick = viewModel.getOnManageBookingClick();
                    // read viewModel.operatedByVisible
                    viewModelOperatedByVisible = viewModel.getOperatedByVisible();
                    // read viewModel.arrivalPlatform
                    viewModelArrivalPlatform = viewModel.getArrivalPlatform();
                    // read viewModel.redIconVisible
                    viewModelRedIconVisible = viewModel.getRedIconVisible();
                    // read viewModel.arrivalCity
                    viewModelArrivalCity = viewModel.getArrivalCity();
                    // read viewModel.baggageVisible
                    viewModelBaggageVisible = viewModel.getBaggageVisible();
                }
        }
        // Uses the same mask as the read block, so the views are written only on passes where the
        // values were actually read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalCity, viewModelArrivalCity);
            // arrivalLabel and arrivalTime both show arrivalTimeText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalLabel, viewModelArrivalTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalPlatform, viewModelArrivalPlatform);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalStationName, viewModelArrivalStation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalTime, viewModelArrivalTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.baggageClaim, viewModelBaggage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmation, viewModelConfirmationCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureCity, viewModelDepartureCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departurePlatform, viewModelDeparturePlatform);
            // The platform layout's visibility comes from its own flag, while the platform text
            // above is set regardless of that flag.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.departurePlatformLayout, viewModelDeparturePlatformVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureStationName, viewModelDepartureStation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureTime, viewModelDepartureTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, viewModelDuration);
            // A null handler from the view model removes any earlier click listener on the button.
            this.manageBookingButton.setOnClickListener(viewModelOnManageBookingClick);
            // Each of the three private labels follows its own visibility flag. For example,
            // arrivalPlatformLabel uses arrivalPlatformVisible, while the arrivalPlatform text is
            // set on every pass.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arrivalPlatformLabel, viewModelArrivalPlatformVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.baggageLabel, viewModelBaggageVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.operatedByLabel, viewModelOperatedByVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.operator, viewModelOperator);
            // The red-eye icon is only shown or hidden. It receives no text or image from the view
            // model.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.redEyeIcon, viewModelRedIconVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seats, viewModelSeats);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
