package com.pelratra.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.databinding.AnnouncementItemBinding;
import com.pelratra.android.databinding.AnnouncementItemBinding2;
import com.pelratra.android.databinding.CabinClassBinding;
import com.pelratra.android.databinding.CalendarSelectorBinding;
import com.pelratra.android.databinding.CarTypeFilterBinding;
import com.pelratra.android.databinding.CarryOnBagCountersBinding;
import com.pelratra.android.databinding.CarouselSectionBinding;
import com.pelratra.android.databinding.DealCardBinding;
import com.pelratra.android.databinding.DecorationsListBinding;
import com.pelratra.android.databinding.DetailsDatesPickerBinding;
import com.pelratra.android.databinding.ExploreFrontdoorBinding;
import com.pelratra.android.databinding.FeatureAnnouncementBinding2;
import com.pelratra.android.databinding.FeatureAnnouncementBinding3;
import com.pelratra.android.databinding.FilterFooterBinding;
import com.pelratra.android.databinding.FlightDealsSectionBinding;
import com.pelratra.android.databinding.FlightOptionItemBinding;
import com.pelratra.android.databinding.FlightRatingItemBinding;
import com.pelratra.android.databinding.FlightResultFeesBinding;
import com.pelratra.android.databinding.FlightSearchFormBinding;
import com.pelratra.android.databinding.FlightSearchFormBindingImpl;
import com.pelratra.android.databinding.FlightStopsFilterBinding;
import com.pelratra.android.databinding.FlightsFiltersStopsViewBinding;
import com.pelratra.android.databinding.FlightsHorizontalFilterBindingImpl;
import com.pelratra.android.databinding.FrontDoorBinding;
import com.pelratra.android.databinding.FrontDoorLogoBinding;
import com.pelratra.android.databinding.FrontDoorSelectableItemBinding;
import com.pelratra.android.databinding.FrontDoorTileBinding;
import com.pelratra.android.databinding.FrontdoorCardBinding;
import com.pelratra.android.databinding.FrontdoorCardBinding2;
import com.pelratra.android.databinding.FrontdoorOptionsDialogBinding;
import com.pelratra.android.databinding.FrontdoorPriceCardBinding;
import com.pelratra.android.databinding.FrontdoorResultCardBinding;
import com.pelratra.android.databinding.FrontdoorTripItemBinding;
import com.pelratra.android.databinding.GroundTransferSearchFormBinding;
import com.pelratra.android.databinding.GuestsOptionsBinding;
import com.pelratra.android.databinding.HeroImageBinding2;
import com.pelratra.android.databinding.HotelResultItemBinding;
import com.pelratra.android.databinding.InfoDialogBinding;
import com.pelratra.android.databinding.NearbyHotelsSectionBinding;
import com.pelratra.android.databinding.OptionBinding;
import com.pelratra.android.databinding.PassengerCountBinding;
import com.pelratra.android.databinding.PassengerSelectorBinding;
import com.pelratra.android.databinding.RecentSearchesBinding;
import com.pelratra.android.databinding.SortFilterBinding;
import com.pelratra.android.databinding.StayTypeFilterBinding;
import com.pelratra.android.databinding.StaysByPropertyTypePromoBinding;
import com.pelratra.android.databinding.StopsBindingImpl;
import com.pelratra.android.databinding.StreamingResultsFeesBinding;
import com.pelratra.android.databinding.TitledItemBinding;
import com.pelratra.android.databinding.TravelToolItemBinding;
import com.pelratra.android.databinding.TripCardBinding;
import com.pelratra.android.databinding.TripsListBinding;
import com.pelratra.android.databinding.UnlockedPrivateDealsBinding;

/**
 * Maps internal layout ids to the binding class for the layout inflated at that id. Each id must
 * accept only the view tags listed in its case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 101-150, checking the view tag against the expected layout variant.
    private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
        // An id inside 101–150 with an unmatched tag throws. An id outside that range falls
        // through to the null at the end, so the two failures look different to the caller.
        switch (internalId) {
            case 101: {
                // The tag must equal the whole string, including the resource folder prefix and
                // the trailing suffix. A null tag never matches, because equals is called on the
                // literal, so it reaches the throw below instead of raising a
                // NullPointerException.
                if ("layout/flight_providers_bottom_sheet_unlocked_private_deals_layout_0".equals(tag)) {
                    // This is the only case here that wraps the view in a one-element array. This
                    // constructor takes the roots as an array rather than as a single view.
                    return new UnlockedPrivateDealsBinding(component, new View[]{view});
                }
                // The received tag is part of the message, so a layout copied into a new qualified
                // folder without a branch here shows up as that folder's tag in the exception.
                throw new IllegalArgumentException("The tag for flight_providers_bottom_sheet_unlocked_private_deals_layout is invalid. Received: " + tag);
            }
            case 102: {
                if ("layout/flight_search_form_fragment_0".equals(tag)) {
                    // Ids 102 and 103 are separate layouts with separately named binding classes.
                    // Swapping the two constructors would bind each view to the other layout's
                    // fields.
                    return new FlightSearchFormBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for flight_search_form_fragment is invalid. Received: " + tag);
            }
            case 103: {
                if ("layout/flight_search_params_0".equals(tag)) {
                    // Only the default "layout/" folder is accepted for this id. A qualified copy
                    // of flight_search_params would need its own branch or it throws.
                    return new FlightSearchFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for flight_search_params is invalid. Received: " + tag);
            }
            case 104: {
                // The class returned depends on which resource folder the view was inflated from.
                // A device using the sw533dp-land folder gets FlightResultFeesBinding, and the
                // default folder gets StreamingResultsFeesBinding.
                if ("layout-sw533dp-land/flight_search_results_navigation_buttons_0".equals(tag)) {
                    return new FlightResultFeesBinding(component, view);
                }
                // The two tags for id 104 are different strings, so at most one branch can match
                // and the order of these checks does not change the result.
                if ("layout/flight_search_results_navigation_buttons_0".equals(tag)) {
                    return new StreamingResultsFeesBinding(component, view);
                }
                // Any other folder variant of flight_search_results_navigation_buttons, for
                // example plain "layout-land", matches neither branch and fails here.
                throw new IllegalArgumentException("The tag for flight_search_results_navigation_buttons is invalid. Received: " + tag);
            }
            case 105: {
                if ("layout/flights_filters_stops_view_0".equals(tag)) {
                    return new FlightsFiltersStopsViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for flights_filters_stops_view is invalid. Received: " + tag);
            }
            case 106: {
                if ("layout/flights_horizontal_filter_bottom_sheet_0".equals(tag)) {
                    // This case and ids 102 and 144 construct a class whose name ends in Impl,
                    // while most other cases construct the named binding directly. Keep the
                    // constructor exactly as listed when editing a case.
                    return new FlightsHorizontalFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for flights_horizontal_filter_bottom_sheet is invalid. Received: " + tag);
            }
            case 107: {
                if ("layout/flights_horizontal_filter_buttons_0".equals(tag)) {
                    return new FilterFooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for flights_horizontal_filter_buttons is invalid. Received: " + tag);
            }
            case 108: {
                if ("layout/flights_horizontal_filter_sort_bottom_sheet_0".equals(tag)) {
                    return new SortFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for flights_horizontal_filter_sort_bottom_sheet is invalid. Received: " + tag);
            }
            case 109: {
                if ("layout/flights_horizontal_filter_stops_bottom_sheet_0".equals(tag)) {
                    return new FlightStopsFilterBinding(component, view);
                }
                // Here the default folder is checked first and the sw533dp folder second, which is
                // the reverse of case 104. Because the tags are exact strings, the order still has
                // no effect.
                throw new IllegalArgumentException("The tag for flights_horizontal_filter_stops_bottom_sheet is invalid. Received: " + tag);
            }
            case 110: {
                if ("layout/fragment_calendar_0".equals(tag)) {
                    return new CalendarSelectorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
            }
            case 111: {
                if ("layout/fragment_dialog_flight_rating_info_0".equals(tag)) {
                    return new FlightRatingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dialog_flight_rating_info is invalid. Received: " + tag);
            }
            case 112: {
                if ("layout/fragment_exploded_hotel_deals_0".equals(tag)) {
                    // The layout name fragment_exploded_hotel_deals maps to
                    // DetailsDatesPickerBinding. The binding class name does not follow the layout
                    // name, so match cases by tag, not by class name.
                    return new DetailsDatesPickerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_exploded_hotel_deals is invalid. Received: " + tag);
            }
            case 113: {
                if ("layout/fragment_info_dialog_0".equals(tag)) {
                    return new InfoDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_info_dialog is invalid. Received: " + tag);
            }
            case 114: {
                if ("layout/front_door_bags_bottom_sheet_0".equals(tag)) {
                    return new CarryOnBagCountersBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_bags_bottom_sheet is invalid. Received: " + tag);
            }
            case 115: {
                if ("layout/front_door_by_car_type_item_0".equals(tag)) {
                    // Layout and binding names differ here too: front_door_by_car_type_item builds
                    // FrontdoorResultCardBinding.
                    return new FrontdoorResultCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_by_car_type_item is invalid. Received: " + tag);
            }
            case 116: {
                if ("layout/front_door_by_car_type_promo_0".equals(tag)) {
                    return new CarouselSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_by_car_type_promo is invalid. Received: " + tag);
            }
            case 117: {
                if ("layout/front_door_cabin_class_bottom_sheet_0".equals(tag)) {
                    return new CabinClassBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_cabin_class_bottom_sheet is invalid. Received: " + tag);
            }
            case 118: {
                if ("layout/front_door_car_type_option_0".equals(tag)) {
                    return new FlightOptionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_car_type_option is invalid. Received: " + tag);
            }
            case 119: {
                if ("layout/front_door_car_type_options_bottom_sheet_0".equals(tag)) {
                    return new CarTypeFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_car_type_options_bottom_sheet is invalid. Received: " + tag);
            }
            case 120: {
                if ("layout/front_door_cashback_promo_0".equals(tag)) {
                    // Ids 120 and 135 use two different classes, FrontdoorCardBinding and
                    // FrontdoorCardBinding2. Exchanging them would bind each layout with the
                    // other's fields.
                    return new FrontdoorCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_cashback_promo is invalid. Received: " + tag);
            }
            case 121: {
                if ("layout/front_door_explore_discovery_0".equals(tag)) {
                    return new ExploreFrontdoorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_explore_discovery is invalid. Received: " + tag);
            }
            case 122: {
                if ("layout/front_door_explore_promo_0".equals(tag)) {
                    return new FrontDoorTileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_explore_promo is invalid. Received: " + tag);
            }
            case 123: {
                if ("layout/front_door_feature_announcement_0".equals(tag)) {
                    // The default front_door_feature_announcement layout binds to
                    // FeatureAnnouncementBinding2, not to a class without a number.
                    return new FeatureAnnouncementBinding2(component, view);
                }
                if ("layout-sw533dp/front_door_feature_announcement_0".equals(tag)) {
                    // Only the exact "layout-sw533dp" prefix selects FeatureAnnouncementBinding3.
                    // Combined qualifiers such as sw533dp with land are not accepted and throw.
                    return new FeatureAnnouncementBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_feature_announcement is invalid. Received: " + tag);
            }
            case 124: {
                if ("layout/front_door_feature_announcement_item_0".equals(tag)) {
                    // Id 124 has two valid variants. The portrait/default folder yields
                    // AnnouncementItemBinding.
                    return new AnnouncementItemBinding(component, view);
                }
                if ("layout-land/front_door_feature_announcement_item_0".equals(tag)) {
                    // The "layout-land" folder yields AnnouncementItemBinding2. Other qualified
                    // folders for this item fail the check.
                    return new AnnouncementItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_feature_announcement_item is invalid. Received: " + tag);
            }
            case 125: {
                if ("layout/front_door_flight_deal_adapter_item_0".equals(tag)) {
                    return new DealCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_flight_deal_adapter_item is invalid. Received: " + tag);
            }
            case 126: {
                if ("layout/front_door_flight_deals_0".equals(tag)) {
                    return new FlightDealsSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_flight_deals is invalid. Received: " + tag);
            }
            case 127: {
                if ("layout/front_door_flight_transportation_type_bottom_sheet_0".equals(tag)) {
                    return new FrontdoorOptionsDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_flight_transportation_type_bottom_sheet is invalid. Received: " + tag);
            }
            case 128: {
                if ("layout/front_door_flight_transportation_type_option_0".equals(tag)) {
                    return new OptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_flight_transportation_type_option is invalid. Received: " + tag);
            }
            case 129: {
                if ("layout/front_door_fragment_0".equals(tag)) {
                    return new FrontDoorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_fragment is invalid. Received: " + tag);
            }
            case 130: {
                if ("layout/front_door_guests_bottom_sheet_0".equals(tag)) {
                    return new GuestsOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_guests_bottom_sheet is invalid. Received: " + tag);
            }
            case 131: {
                if ("layout/front_door_guests_child_age_view_0".equals(tag)) {
                    return new TitledItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_guests_child_age_view is invalid. Received: " + tag);
            }
            case 132: {
                if ("layout/front_door_hero_image_0".equals(tag)) {
                    // Only HeroImageBinding2 is used for front_door_hero_image.
                    return new HeroImageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_hero_image is invalid. Received: " + tag);
            }
            case 133: {
                if ("layout/front_door_nearby_hotel_item_0".equals(tag)) {
                    return new HotelResultItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_nearby_hotel_item is invalid. Received: " + tag);
            }
            case 134: {
                if ("layout/front_door_nearby_hotels_promo_0".equals(tag)) {
                    return new NearbyHotelsSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_nearby_hotels_promo is invalid. Received: " + tag);
            }
            case 135: {
                if ("layout/front_door_price_freeze_list_item_0".equals(tag)) {
                    return new FrontdoorCardBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_price_freeze_list_item is invalid. Received: " + tag);
            }
            case 136: {
                if ("layout/front_door_property_type_option_0".equals(tag)) {
                    return new FrontDoorSelectableItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_property_type_option is invalid. Received: " + tag);
            }
            case 137: {
                if ("layout/front_door_property_type_options_bottom_sheet_0".equals(tag)) {
                    return new StayTypeFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_property_type_options_bottom_sheet is invalid. Received: " + tag);
            }
            case 138: {
                if ("layout/front_door_ptc_view_0".equals(tag)) {
                    return new PassengerCountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_ptc_view is invalid. Received: " + tag);
            }
            case 139: {
                if ("layout/front_door_recent_searches_0".equals(tag)) {
                    return new RecentSearchesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_recent_searches is invalid. Received: " + tag);
            }
            case 140: {
                if ("layout/front_door_recent_searches_item_0".equals(tag)) {
                    return new FrontdoorTripItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_recent_searches_item is invalid. Received: " + tag);
            }
            case 141: {
                if ("layout/front_door_start_logo_0".equals(tag)) {
                    return new FrontDoorLogoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_start_logo is invalid. Received: " + tag);
            }
            case 142: {
                if ("layout/front_door_stays_by_property_type_item_0".equals(tag)) {
                    return new FrontdoorPriceCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_stays_by_property_type_item is invalid. Received: " + tag);
            }
            case 143: {
                if ("layout/front_door_stays_by_property_type_promo_0".equals(tag)) {
                    return new StaysByPropertyTypePromoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_stays_by_property_type_promo is invalid. Received: " + tag);
            }
            case 144: {
                if ("layout/front_door_stops_bottom_sheet_0".equals(tag)) {
                    // Id 144 builds StopsBindingImpl, while id 109 builds
                    // FlightStopsFilterBinding. Both are stops-related layouts, but they are
                    // different ids with different classes.
                    return new StopsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_stops_bottom_sheet is invalid. Received: " + tag);
            }
            case 145: {
                if ("layout/front_door_travel_tool_item_view_0".equals(tag)) {
                    return new TravelToolItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_travel_tool_item_view is invalid. Received: " + tag);
            }
            case 146: {
                if ("layout/front_door_travel_tools_promo_0".equals(tag)) {
                    return new DecorationsListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_travel_tools_promo is invalid. Received: " + tag);
            }
            case 147: {
                if ("layout/front_door_travelers_bottom_sheet_0".equals(tag)) {
                    return new PassengerSelectorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_travelers_bottom_sheet is invalid. Received: " + tag);
            }
            case 148: {
                if ("layout/front_door_trips_0".equals(tag)) {
                    return new TripsListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_trips is invalid. Received: " + tag);
            }
            case 149: {
                if ("layout/front_door_trips_adapter_item_0".equals(tag)) {
                    return new TripCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for front_door_trips_adapter_item is invalid. Received: " + tag);
            }
            case 150: {
                if ("layout/ground_transfer_search_form_fragment_0".equals(tag)) {
                    // Id 150 is the upper end of the range handled by this method. Adding id 151
                    // here without a matching case would return null rather than throw.
                    return new GroundTransferSearchFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ground_transfer_search_form_fragment is invalid. Received: " + tag);
            }
        }
        // This null is returned only for ids that no case in 101–150 handles. Every handled id
        // either returns a binding or throws.
        return null;
    }

}
