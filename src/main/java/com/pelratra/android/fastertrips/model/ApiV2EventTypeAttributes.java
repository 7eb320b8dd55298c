/*
 * Maps each ApiV2EventType to the per-type values the trip screens use: a dark list-icon drawable,
 * fixed int constants for getPrettyName and for the add and edit dialog titles, and the fragment
 * class that edits that type. All five methods are stateless static switches over the same
 * thirteen listed constants, so they can be called in any order. Each one throws
 * IllegalArgumentException for a constant it does not list. A new enum value must therefore be
 * added to every switch here before it reaches these lookups.
 */
package com.pelratra.android.fastertrips.model;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.fastertrips.editing.AbstractDialogFragment;
import com.pelratra.android.fastertrips.editing.EditCarRentalFragment;
import com.pelratra.android.fastertrips.editing.EditCustomEventFragment;
import com.pelratra.android.fastertrips.editing.EditDirectionsFragment;
import com.pelratra.android.fastertrips.editing.EditFlightSegmentFragment;
import com.pelratra.android.fastertrips.editing.EditHotelFragment;
import com.pelratra.android.fastertrips.editing.EditTaxiLimoFragment;
import com.pelratra.android.fastertrips.editing.EditTransitSegmentFragment;
import com.r9.trips.jsonv2.common.ApiV2EventType;

/**
 * Has no fields; every method is a static lookup keyed only by the event type passed in.
 */
public class ApiV2EventTypeAttributes {

    /**
     * Returns the R.drawable id of the dark list icon, and each of the thirteen types gets a
     * different drawable; for example, CONCERT maps to the theater icon and TOUR to the camera
     * icon.
     */
    public static int getDarkIconDrawableId(ApiV2EventType eventType) {
        // Switching on a null eventType throws NullPointerException before any case is tested, so
        // every method here needs a non-null type.
        switch (eventType) {
            case FLIGHT:
                return R.drawable.trips_list_icon_airplane_d;
            case TRAIN:
                return R.drawable.trips_list_icon_train_d;
            case BUS:
                return R.drawable.trips_list_icon_bus_d;
            case HOTEL:
                return R.drawable.trips_list_icon_bed_d;
            case CAR_RENTAL:
                return R.drawable.trips_list_icon_car_d;
            case DIRECTIONS:
                return R.drawable.trips_list_icon_directions_d;
            case TAXI_LIMO:
                return R.drawable.trips_list_icon_taxi_limo_d;
            case CUSTOM_EVENT:
                return R.drawable.trips_list_icon_custom_d;
            case CONCERT:
                return R.drawable.trips_list_icon_theater_d;
            case MEETING:
                return R.drawable.trips_list_icon_meeting_d;
            case RESTAURANT:
                return R.drawable.trips_list_icon_food_d;
            case SPORTINT_EVENT:
                return R.drawable.trips_list_icon_sporting_d;
            case TOUR:
                return R.drawable.trips_list_icon_camera_d;
            // Reached only by enum constants that are not listed above; it never covers a null
            // type, since that fails at the switch.
            default:
                throw new IllegalArgumentException("unknown event type encountered in getDarkIconDrawableId()");
        }
    }

    /**
     * Returns a distinct fixed int literal for each of the thirteen types, written inline rather
     * than through R fields.
     */
    public static int getPrettyName(ApiV2EventType eventType) {
        switch (eventType) {
            case FLIGHT:
                return 2131429529;
            case TRAIN:
                return 2131429532;
            case BUS:
                return 2131429533;
            case HOTEL:
                return 2131429530;
            case CAR_RENTAL:
                return 2131429531;
            case DIRECTIONS:
                return 2131429534;
            case TAXI_LIMO:
                return 2131429535;
            case CUSTOM_EVENT:
                return 2131429536;
            case CONCERT:
                return 2131429537;
            case MEETING:
                return 2131429538;
            case RESTAURANT:
                return 2131429539;
            case SPORTINT_EVENT:
                return 2131429540;
            case TOUR:
                return 2131429541;
            default:
                throw new IllegalArgumentException("unknown event type encountered in getPrettyName()");
        }
    }

    /**
     * Several types share one editor. TRAIN and BUS both get the transit editor, and the six types
     * from CUSTOM_EVENT through TOUR fall through to EditCustomEventFragment; for example,
     * getEditDialogClass(MEETING) returns EditCustomEventFragment.class.
     */
    public static Class<? extends AbstractDialogFragment> getEditDialogClass(ApiV2EventType eventType) {
        switch (eventType) {
            case FLIGHT:
                return EditFlightSegmentFragment.class;
            // TRAIN has no return of its own and falls through to the BUS case.
            case TRAIN:
            case BUS:
                return EditTransitSegmentFragment.class;
            case HOTEL:
                return EditHotelFragment.class;
            case CAR_RENTAL:
                return EditCarRentalFragment.class;
            case DIRECTIONS:
                return EditDirectionsFragment.class;
            case TAXI_LIMO:
                return EditTaxiLimoFragment.class;
            // These case labels have no statements, so all six reach the single return below.
            case CUSTOM_EVENT:
            case CONCERT:
            case MEETING:
            case RESTAURANT:
            case SPORTINT_EVENT:
            case TOUR:
                return EditCustomEventFragment.class;
            default:
                throw new IllegalArgumentException("unknown event type encountered in getEditDialogClass()");
        }
    }

    /**
     * Returns a distinct fixed int literal per type for the add dialog title; the values are
     * separate from the edit-title values below.
     */
    public static int getAddDialogTitleTextId(ApiV2EventType eventType) {
        switch (eventType) {
            case FLIGHT:
                return 2131429672;
            case TRAIN:
                return 2131429673;
            case BUS:
                return 2131429674;
            case HOTEL:
                return 2131429675;
            case CAR_RENTAL:
                return 2131429676;
            case DIRECTIONS:
                return 2131429677;
            case TAXI_LIMO:
                return 2131429678;
            case CUSTOM_EVENT:
                return 2131429679;
            case CONCERT:
                return 2131429680;
            case MEETING:
                return 2131429681;
            case RESTAURANT:
                return 2131429682;
            case SPORTINT_EVENT:
                return 2131429683;
            case TOUR:
                return 2131429684;
            default:
                throw new IllegalArgumentException("unknown event type encountered in getAddDialogTitleTextId()");
        }
    }

    /**
     * Returns a distinct fixed int literal per type for the edit dialog title.
     */
    public static int getEditDialogTitleTextId(ApiV2EventType eventType) {
        switch (eventType) {
            case FLIGHT:
                return 2131429644;
            case TRAIN:
                return 2131429646;
            case BUS:
                return 2131429648;
            case HOTEL:
                return 2131429650;
            // BehavioralCarRental returns this same literal for its edit menu option and its edit
            // dialog title, so changing it here alone makes those values differ.
            case CAR_RENTAL:
                return 2131429652;
            case DIRECTIONS:
                return 2131429654;
            case TAXI_LIMO:
                return 2131429656;
                case CUSTOM_EVENT:
                return 2131429658;
            case CONCERT:
                return 2131429660;
            case MEETING:
                return 2131429662;
            case RESTAURANT:
                return 2131429664;
            case SPORTINT_EVENT:
                return 2131429666;
            case TOUR:
                return 2131429668;
            default:
                throw new IllegalArgumentException("unknown event type encountered in getEditDialogTitleTextId()");
        }
    }

}
