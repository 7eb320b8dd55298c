/*
 * Binds a flight segment card to a FlightSegmentRevampViewModel: airline, times, dates, airports,
 * duration, cabin and equipment texts, date colors, layover and overnight indicators, and the
 * collapsed and expanded amenity rows. Two sources are observed: the model itself as local field
 * 1, and its amenities-expanded LiveData as local field 0, each setting its own dirty bit through
 * onFieldChange. executeBindings reads the model's getters only when the model or everything is
 * dirty, but it re-reads the expanded LiveData on any dirty bit. Clicks on the amenities container
 * come back through a ViewClickListener into _internalCallbackOnClick, which calls the model's
 * toggleAmenitiesExpanded.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.streamingsearch.results.details.flight.FlightSegmentRevampLayout;

public class FlightSegmentRevampBindingImpl extends FlightSegmentRevampBinding implements ViewClickListener.ViewClickCallback {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /*
    views without bindings that are still collected by id, mapped to their index in the bindings array
    */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        // Indices 34 to 39 come after the bound views: data[34] is passed to the superclass as the
        // collapsed amenities container, and data[35] to data[39] as the five amenity icons.
        sViewsWithIds.put(R.id.collapsedAmenitiesContainer, 34);
        sViewsWithIds.put(R.id.wifiIcon, 35);
        sViewsWithIds.put(R.id.powerIcon, 36);
        sViewsWithIds.put(R.id.seatInfoIcon, 37);
        sViewsWithIds.put(R.id.entertainmentIcon, 38);
        sViewsWithIds.put(R.id.foodIcon, 39);
    }

    //this is from root
    private final LinearLayout mboundView0;

    /**
     * Held only so its layout tag can be cleared; no value is bound to it.
     */
    private final ConstraintLayout mboundView6;

    /**
     * Created once in the constructor and attached to amenitiesContainer only on a full
     * invalidation, since it never changes.
     */
    private final android.view.View.OnClickListener mCallback161;

    //bit 0: amenities expanded changed, bit 1: view model changed, bit 2: everything invalidated
    private long mDirtyFlags = -1L;

    public FlightSegmentRevampBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings fills 40 slots from the root views; slot 0 is the outer LinearLayout.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 40, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone reaches every block in executeBindings, because each guard mask (6, 7
            // and 4) includes it; the click listener block needs exactly this bit.
            mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is also true before the first pass, as the flags start at -1.
            if(mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // 86 is the only id handled; any other id returns false.
        if(86 == variableId) {
            setViewModel((FlightSegmentRevampLayout.FlightSegmentRevampViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(FlightSegmentRevampLayout.FlightSegmentRevampViewModel viewModel) {
        // Registering the model as local field 1 routes its notifications to onFieldChange case 1;
        // a new model replaces the earlier registration in that slot.
        this.updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(86);

        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the local field ids used by updateLiveDataRegistration(0, ...) and
        // updateRegistration(1, ...); the constructor reserves two such fields in the superclass.
        switch(localFieldId) {
            case 0: {
                return onChangeViewModelAmenitiesExpanded((MutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeViewModel((FlightSegmentRevampLayout.FlightSegmentRevampViewModel) object, fieldId);
            }
        }

        return false;
    }

    private boolean onChangeViewModelAmenitiesExpanded(MutableLiveData<Boolean> liveData, int fieldId) {
        // Only fieldId 0 sets bit 1; any other id returns false and leaves the flags unchanged.
        if(fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModel(FlightSegmentRevampLayout.FlightSegmentRevampViewModel changedViewModel, int fieldId) {
        // Only fieldId 0 counts as a model change and sets bit 2, which makes the next pass
        // re-read every getter; other field ids are ignored.
        if(fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    //click on the amenities container toggles the expanded amenities
    @Override
    public final void _internalCallbackOnClick(int viewBinding, android.view.View view) {
        FlightSegmentRevampLayout.FlightSegmentRevampViewModel viewModelMre = this.mViewModel;

        // With no model the click is dropped; the viewBinding id and view arguments are not used.
        boolean booleanMre = viewModelMre != null;
        if(booleanMre) {
            viewModelMre.toggleAmenitiesExpanded();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized(this) {
            // The flags are taken and cleared together under the lock, so a LiveData change during
            // the pass sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        FlightSegmentRevampLayout.FlightSegmentRevampViewModel viewModelMre = this.mViewModel;

        //set the default values for an empty model
        String airlineLogoUrl = null;
        String airlineNameAndFlightNumberText = null;
        String arrivalAirportNameAndCodeText = null;
        String arrivalDateText = null;
        String arrivalTimeText = null;
        String cabinClassText = null;
        String departureAirportNameAndCodeText = null;
        String departureDateText = null;
        String departureTimeText = null;
        String durationText = null;
        String entertainmentMessageText = null;
        String equipmentTypeText = null;
        String foodMessageText = null;
        String operatedByText = null;
        String powerMessageText = null;
        String seatInfoMessageText = null;
        String wifiMessageText = null;
        Integer layoverIconSource = null;
        int arrivalDateTextColor = 0;
        int departureDateTextColor = 0;
        boolean hasAnyAmenityInfo = false;
        boolean overnight = false;
        boolean showEquipmentType = false;
        boolean showOperatedBy = false;
        boolean showCollapsedEntertainment = false;
        boolean showCollapsedFood = false;
        boolean showCollapsedPower = false;
        boolean showCollapsedSeatInfo = false;
        boolean showCollapsedWifi = false;
        boolean showExpandedEntertainment = false;
        boolean showExpandedFood = false;
        boolean showExpandedPower = false;
        boolean showExpandedSeatInfo = false;
        boolean showExpandedWifi = false;
        Boolean amenitiesExpanded = null;
        float composeSrcWithRotationAndSourceToRotationNull = 0.0F;
        LiveData<Boolean> viewModelMreGetAmenitiesExpanded = null;

        long flag1to1andViewModelisnull1 = dirtyFlags & 7L;
        if(flag1to1andViewModelisnull1 != 0L) {
            // Mask 6 means the model was set, notified or everything was invalidated. A bare
            // expanded-state change (bit 1) skips every getter and also the setters below, so the
            // views keep their texts. Example: after a toggle the flags are 1, 1 & 6 is 0, and
            // only the amenity block runs.
            if((dirtyFlags & 6L) != 0L) {
                // A null model leaves every text null, both colors 0 and every visibility flag
                // false, so a model pass with no model empties and hides the rows.
                if(viewModelMre != null) {
                    showExpandedWifi = viewModelMre.showExpandedWifi();
                    arrivalTimeText = viewModelMre.getArrivalTime();
                    showExpandedPower = viewModelMre.showExpandedPower();
                    overnight = viewModelMre.isOvernight();
                    hasAnyAmenityInfo = viewModelMre.hasAnyAmenityInfo();
                    showEquipmentType = viewModelMre.showEquipmentType();
                    entertainmentMessageText = viewModelMre.getEntertainmentMessage();
                    durationText = viewModelMre.getDuration();
                    powerMessageText = viewModelMre.getPowerMessage();
                    showCollapsedPower = viewModelMre.showCollapsedPower();
                    showExpandedEntertainment = viewModelMre.showExpandedEntertainment();
                    seatInfoMessageText = viewModelMre.getSeatInfoMessage();
                    cabinClassText = viewModelMre.getCabinClass();
                    wifiMessageText = viewModelMre.getWifiMessage();
                    showExpandedFood = viewModelMre.showExpandedFood();
                    operatedByText = viewModelMre.getOperatedBy();
                    foodMessageText = viewModelMre.getFoodMessage();
                    arrivalDateTextColor = viewModelMre.getArrivalDateTextColor();
                    arrivalAirportNameAndCodeText = viewModelMre.getArrivalAirportNameAndCode();
                    airlineNameAndFlightNumberText = viewModelMre.getAirlineNameAndFlightNumber();
                    arrivalDateText = viewModelMre.getArrivalDate();
                    showCollapsedEntertainment = viewModelMre.showCollapsedEntertainment();
                    showCollapsedSeatInfo = viewModelMre.showCollapsedSeatInfo();
                    departureAirportNameAndCodeText = viewModelMre.getDepartureAirportNameAndCode();
                    showExpandedSeatInfo = viewModelMre.showExpandedSeatInfo();
                    showCollapsedWifi = viewModelMre.showCollapsedWifi();
                    layoverIconSource = viewModelMre.getLayoverIcon();
                    airlineLogoUrl = viewModelMre.getAirlineLogoUrl();
                    departureDateTextColor = viewModelMre.getDepartureDateTextColor();
                    departureDateText = viewModelMre.getDepartureDate();
                    equipmentTypeText = viewModelMre.getEquipmentType();
                    showCollapsedFood = viewModelMre.showCollapsedFood();
                    departureTimeText = viewModelMre.getDepartureTime();
                }

                //operated by is only shown when there is a text for it
                showOperatedBy = operatedByText != null;
            }

            // The LiveData is fetched on every pass, even one caused only by its own change, and
            // registered as field 0, so a new model's LiveData takes over the observation.
            viewModelMreGetAmenitiesExpanded = viewModelMre != null ? viewModelMre.getAmenitiesExpanded() : null;
            updateLiveDataRegistration(0, viewModelMreGetAmenitiesExpanded);

            amenitiesExpanded = viewModelMreGetAmenitiesExpanded != null ? viewModelMreGetAmenitiesExpanded.getValue() : null;
            // safeUnbox turns a null or unset value into false, so a missing LiveData leaves the
            // arrow at 0 degrees.
            boolean amenitiesExpandedAndroidBooleanSafeUnboxGetAmenitiesExpanded = ViewDataBinding.safeUnbox(amenitiesExpanded);

            if((dirtyFlags & 7L) != 0) {
                if(amenitiesExpandedAndroidBooleanSafeUnboxGetAmenitiesExpanded) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            //the arrow points up while the amenities are expanded
            composeSrcWithRotationAndSourceToRotationNull = amenitiesExpandedAndroidBooleanSafeUnboxGetAmenitiesExpanded ? 180.0F : 0.0F;
        }

        if((6L & dirtyFlags) != 0L) {
            // This block runs only when the model was set or notified, or on a full invalidation;
            // the date colors are whatever ints the model returns, 0 when there is no model.
            ImageViewBindings.setImageFromUrl(this.airlineLogo, airlineLogoUrl);
            TextViewBindingAdapter.setText(this.airlineNameAndNumber, airlineNameAndFlightNumberText);
            ViewBindings.setViewVisible(this.amenitiesArrow, hasAnyAmenityInfo);
            TextViewBindingAdapter.setText(this.arrivalAirportNameAndCode, arrivalAirportNameAndCodeText);
            TextViewBindingAdapter.setText(this.arrivalDate, arrivalDateText);
            ViewBindings.setTextColorId(this.arrivalDate, arrivalDateTextColor);
            TextViewBindingAdapter.setText(this.arrivalTime, arrivalTimeText);
            TextViewBindingAdapter.setText(this.cabinClass, cabinClassText);
            ViewBindings.setViewVisible(this.collapsedEntertainmentIcon, showCollapsedEntertainment);
            ViewBindings.setViewVisible(this.collapsedFoodIcon, showCollapsedFood);
            ViewBindings.setViewVisible(this.collapsedPowerIcon, showCollapsedPower);
            ViewBindings.setViewVisible(this.collapsedSeatInfoIcon, showCollapsedSeatInfo);
            ViewBindings.setViewVisible(this.collapsedWifiIcon, showCollapsedWifi);
            TextViewBindingAdapter.setText(this.departureAirportNameAndCode, departureAirportNameAndCodeText);
            TextViewBindingAdapter.setText(this.departureDate, departureDateText);
            ViewBindings.setTextColorId(this.departureDate, departureDateTextColor);
            TextViewBindingAdapter.setText(this.departureTime, departureTimeText);
            TextViewBindingAdapter.setText(this.duration, durationText);
            ViewBindings.setViewVisible(this.entertainment, showExpandedEntertainment);
            TextViewBindingAdapter.setText(this.entertainmentMessage, entertainmentMessageText);
            TextViewBindingAdapter.setText(this.equipmentType, equipmentTypeText);
            // equipmentType gets its text and its visibility here; operatedBy below gets the same
            // pair, with its visibility derived from the text being non-null.
            ViewBindings.setViewVisible(this.equipmentType, showEquipmentType);
            ViewBindings.setViewVisible(this.food, showExpandedFood);
            TextViewBindingAdapter.setText(this.foodMessage, foodMessageText);
            ImageViewBindings.setImageBindingSource(this.layoverIcon, layoverIconSource);
            TextViewBindingAdapter.setText(this.operatedBy, operatedByText);
            ViewBindings.setViewVisible(this.operatedBy, showOperatedBy);
            ViewBindings.setViewVisible(this.overnightWarning, overnight);
            ViewBindings.setViewVisible(this.power, showExpandedPower);
            TextViewBindingAdapter.setText(this.powerMessage, powerMessageText);
            ViewBindings.setViewVisible(this.seatInfo, showExpandedSeatInfo);
            TextViewBindingAdapter.setText(this.seatInfoMessage, seatInfoMessageText);
            ViewBindings.setViewVisible(this.wifi, showExpandedWifi);
            TextViewBindingAdapter.setText(this.wifiMessage, wifiMessageText);
        }

        //this trigger is dirty and has something from AmenitiesExpanded LiveData

        if((dirtyFlags & 7L) != 0L) {
            // This runs on any dirty bit, so both a toggle and a model change animate the arrow.
            // Example: when the expanded value goes from false to true, the angle passed is 180.
            ImageViewBindings.animateRotation(this.amenitiesArrow, composeSrcWithRotationAndSourceToRotationNull, 200L);
            // The Boolean from the LiveData is passed as it is, not the unboxed value, so a null
            // value reaches setViewVisible as null.
            ViewBindings.setViewVisible(this.expandedAmenitiesContainer, amenitiesExpanded);
        }

        if((dirtyFlags & 4L) != 0L) {
            // Only a full invalidation (bit 2) attaches the listener; model changes leave the same
            // listener in place.
            this.amenitiesContainer.setOnClickListener(this.mCallback161);
        }
    }

    private FlightSegmentRevampBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] data) {
        // The 2 reserves the two observed local fields; the other arguments cast slots of data
        // into the superclass's view fields in its parameter order.
        super(bindingComponent, roots[0], 2, (ImageView) data[1], (TextView) data[2], (ImageView) data[20], (ConstraintLayout) data[13], (TextView) data[11], (TextView) data[12], (TextView) data[10], (TextView) data[14], (LinearLayout) data[34], (ImageView) data[18], (ImageView) data[19], (ImageView) data[16], (ImageView) data[17], (ImageView) data[15], (TextView) data[4], (TextView) data[5], (TextView) data[3], (TextView) data[8], (ConstraintLayout) data[29], (ImageView) data[38], (TextView) data[30], (TextView) data[22], (LinearLayout) data[21], (ConstraintLayout) data[31], (ImageView) data[39], (TextView) data[32], (ImageView) data[7], (TextView) data[33], (TextView) data[9], (ConstraintLayout) data[25], (ImageView) data[36], (TextView) data[26], (ConstraintLayout) data[27], (ImageView) data[37], (TextView) data[28], (ConstraintLayout) data[23], (ImageView) data[35], (TextView) data[24]);

        this.airlineLogo.setTag(null);
        this.airlineNameAndNumber.setTag(null);
        this.amenitiesArrow.setTag(null);
        this.amenitiesContainer.setTag(null);
        this.arrivalAirportNameAndCode.setTag(null);
        this.arrivalDate.setTag(null);
        this.arrivalTime.setTag(null);
        this.cabinClass.setTag(null);
        this.collapsedEntertainmentIcon.setTag(null);
        this.collapsedFoodIcon.setTag(null);
        this.collapsedPowerIcon.setTag(null);
        this.collapsedSeatInfoIcon.setTag(null);
        this.collapsedWifiIcon.setTag(null);
        this.departureAirportNameAndCode.setTag(null);
        this.departureDate.setTag(null);
        this.departureTime.setTag(null);
        this.duration.setTag(null);
        this.entertainment.setTag(null);
        this.entertainmentMessage.setTag(null);
        this.equipmentType.setTag(null);
        this.expandedAmenitiesContainer.setTag(null);
        this.food.setTag(null);
        this.foodMessage.setTag(null);
        this.layoverIcon.setTag(null);

        this.mboundView0 = (LinearLayout) data[0];
        this.mboundView0.setTag(null);

        this.mboundView6 = (ConstraintLayout) data[6];
        this.mboundView6.setTag(null);

        this.operatedBy.setTag(null);
        this.overnightWarning.setTag(null);
        this.power.setTag(null);
        this.powerMessage.setTag(null);
        this.seatInfo.setTag(null);
        this.seatInfoMessage.setTag(null);
        this.wifi.setTag(null);
        this.wifiMessage.setTag(null);

        setRootTag(roots);

        // The listener is built with this binding and id 1 before invalidateAll, so the first full
        // pass, which attaches it, sees the final field set.
        this.mCallback161 = new ViewClickListener(this, 1);

        // Schedules the first pass with bit 2, which binds every view and attaches the click
        // listener.
        invalidateAll();
    }
}
