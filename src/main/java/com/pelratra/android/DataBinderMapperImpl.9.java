package com.pelratra.android;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.pelratra.android.databinding.ExpandableChevronTitleBinding;
import com.pelratra.android.databinding.CounterBinding;
import com.pelratra.android.databinding.HotelAdItemBinding;
import com.pelratra.android.databinding.StatusActionBinding;
import com.pelratra.android.databinding.TripHeaderBindingImpl;
import com.pelratra.android.databinding.HotelFilterOptionsBinding;
import com.pelratra.android.databinding.ListItemSubtitleBinding;
import com.pelratra.android.databinding.StayPriceAreaBinding;
import com.pelratra.android.databinding.TripsDialogBinding;
import com.pelratra.android.databinding.HotelFilterOptionBinding;
import com.pelratra.android.databinding.HotelListAlertsBinding;
import com.pelratra.android.databinding.StayResultItemBinding;
import com.pelratra.android.databinding.TripItemBinding;
import com.pelratra.android.databinding.HotelFilterClearAndSeeMoreBinding;
import com.pelratra.android.databinding.HotelListHeaderLinkBinding;
import com.pelratra.android.databinding.HotelStayPriceBinding;
import com.pelratra.android.databinding.RetryBannerBinding;
import com.pelratra.android.databinding.HotelFilterItemBindingImpl;
import com.pelratra.android.databinding.SearchSummaryBindingImpl;
import com.pelratra.android.databinding.SmartTagBindingImpl;
import com.pelratra.android.databinding.TripLabelBinding;
import com.pelratra.android.databinding.HotelResultsListBinding;
import com.pelratra.android.databinding.HotelLoginBinding;
import com.pelratra.android.databinding.DestinationCardBinding;
import com.pelratra.android.databinding.FlightResultItemBinding2;
import com.pelratra.android.databinding.HintResetItemBinding;
import com.pelratra.android.databinding.MessageCardBinding;
import com.pelratra.android.databinding.TitledItemsBinding;
import com.pelratra.android.databinding.FlightResultsListItemBinding;
import com.pelratra.android.databinding.ResultsSheetBinding;
import com.pelratra.android.databinding.HotelDealBannerBinding;
import com.pelratra.android.databinding.HotelSortOptionsBinding;
import com.pelratra.android.databinding.FlightLegItemBinding;
import com.pelratra.android.databinding.BookingSitesSearchBinding;
import com.pelratra.android.databinding.DisclaimerBannerBinding;
import com.pelratra.android.databinding.HotelStarsBinding;
import com.pelratra.android.databinding.SaveToTripsCartUnbookedItemGroupBinding;
import com.pelratra.android.databinding.CarSortBarBinding;
import com.pelratra.android.databinding.HotelSectionHeaderBinding;
import com.pelratra.android.databinding.HotelStarsBinding2;
import com.pelratra.android.databinding.SaveToTripsEmptySavedItemDialogBinding;
import com.pelratra.android.databinding.MessageHeaderBinding;
import com.pelratra.android.databinding.ClickableItemBinding;
import com.pelratra.android.databinding.HotelBadgeBinding3;
import com.pelratra.android.databinding.SaveToTripsSavedItemDialogBinding;
import com.pelratra.android.databinding.HotelResultItemBinding2;
import com.pelratra.android.databinding.HotelResultBadgeBinding;
import com.pelratra.android.databinding.TripGroupHeaderBinding;
import com.pelratra.android.databinding.SearchResultItemBinding;
import com.pelratra.android.databinding.HotelInlineAdBinding;
import com.pelratra.android.databinding.HotelAmenitiesBinding;

/**
 * Maps a layout's internal id plus the tag on its root view to the ViewDataBinding subclass that
 * wraps it. Each id accepts only the tag strings listed under it, and each accepted tag yields
 * exactly one binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper  {

  /**
   * Resolves ids 251 through 300 only. The view is the root whose tag was read into the tag
   * argument, and the component is handed unchanged to the binding constructor. Every successful
   * call builds a new binding object; nothing is cached here.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The id selects the layout, and the tag then confirms which resource variant of it was
    // inflated. An id with no case here is not an error: control leaves the switch and the method
    // returns null. A known id with a wrong tag throws instead, so the caller must treat "not
    // handled here" and "bad tag" differently.
    switch(internalId) {
      case  251: {
        // The tag must equal this string exactly, including the "layout/" prefix and the "_0"
        // suffix. Calling equals on the literal rather than on tag means a null tag just fails the
        // match instead of throwing NullPointerException.
        if ("layout/save_to_trips_cart_unbooked_item_group_0".equals(tag)) {
          return new SaveToTripsCartUnbookedItemGroupBinding(component, view);
        }
        // Reached when the id is known but the tag is null or any other string. The message
        // carries the received value, so a null tag reads as "Received: null". Every case below
        // follows this same check-then-throw shape.
        throw new IllegalArgumentException("The tag for save_to_trips_cart_unbooked_item_group is invalid. Received: " + tag);
      }
      case  252: {
        if ("layout/save_to_trips_empty_saved_item_dialog_0".equals(tag)) {
          return new SaveToTripsEmptySavedItemDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_empty_saved_item_dialog is invalid. Received: " + tag);
      }
      case  253: {
        if ("layout/save_to_trips_saved_item_dialog_0".equals(tag)) {
          return new SaveToTripsSavedItemDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_saved_item_dialog is invalid. Received: " + tag);
      }
      case  254: {
        if ("layout/save_to_trips_saved_item_group_dialog_0".equals(tag)) {
          // The class built for a layout is fixed by this switch, not by any naming pattern. Here
          // save_to_trips_saved_item_group_dialog yields TripGroupHeaderBinding, so look up the
          // case rather than guessing from the class name.
          return new TripGroupHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_saved_item_group_dialog is invalid. Received: " + tag);
      }
      case  255: {
        if ("layout/save_to_trips_saved_item_other_search_group_0".equals(tag)) {
          return new ExpandableChevronTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_saved_item_other_search_group is invalid. Received: " + tag);
      }
      case  256: {
        if ("layout/save_to_trips_saved_items_bottom_bar_0".equals(tag)) {
          return new TripHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_saved_items_bottom_bar is invalid. Received: " + tag);
      }
      case  257: {
        if ("layout/save_to_trips_select_trip_dialog_0".equals(tag)) {
          return new TripsDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_select_trip_dialog is invalid. Received: " + tag);
      }
      case  258: {
        if ("layout/save_to_trips_select_trip_dialog_item_0".equals(tag)) {
          return new TripItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_select_trip_dialog_item is invalid. Received: " + tag);
      }
      case  259: {
        if ("layout/save_to_trips_select_trip_error_loading_items_0".equals(tag)) {
          return new RetryBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_select_trip_error_loading_items is invalid. Received: " + tag);
      }
      case  260: {
        if ("layout/save_to_trips_select_trip_loading_items_0".equals(tag)) {
          return new TripLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_select_trip_loading_items is invalid. Received: " + tag);
      }
      case  261: {
        if ("layout/saved_streamingsearch_flights_results_listitem_searchresult_content_0".equals(tag)) {
          return new FlightResultItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for saved_streamingsearch_flights_results_listitem_searchresult_content is invalid. Received: " + tag);
      }
      // This is the only id here with two accepted tags: one from the "layout-w384dp" resource
      // folder and one from the default "layout" folder. Each resolves to a different binding
      // class. Which class the caller gets therefore depends on which resource variant the system
      // inflated for the current screen width, and code using the result cannot assume a single
      // type for this id.
      case  262: {
        // Both checks use exact equality on distinct strings, so at most one branch can match.
        // Swapping their order would not change the result.
        if ("layout-w384dp/saved_streamingsearch_flights_results_listitem_searchresult_leg_0".equals(tag)) {
          return new FlightLegItemBinding(component, view);
        }
        if ("layout/saved_streamingsearch_flights_results_listitem_searchresult_leg_0".equals(tag)) {
          return new FlightResultsListItemBinding(component, view);
        }
        // Only reached if the tag names neither folder variant. A tag from some third qualifier
        // folder, for example, has no branch above and lands here.
        throw new IllegalArgumentException("The tag for saved_streamingsearch_flights_results_listitem_searchresult_leg is invalid. Received: " + tag);
      }
      case  263: {
        if ("layout/search_booking_sites_activity_0".equals(tag)) {
          return new BookingSitesSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_booking_sites_activity is invalid. Received: " + tag);
      }
      case  264: {
        if ("layout/search_cars_sort_selection_0".equals(tag)) {
          return new CarSortBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_cars_sort_selection is invalid. Received: " + tag);
      }
      case  265: {
        if ("layout/search_display_message_stacked_banner_item_0".equals(tag)) {
          return new MessageHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_display_message_stacked_banner_item is invalid. Received: " + tag);
      }
      case  266: {
        if ("layout/search_modal_bottom_sheet_0".equals(tag)) {
          return new ResultsSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_modal_bottom_sheet is invalid. Received: " + tag);
      }
      case  267: {
        if ("layout/search_modal_item_0".equals(tag)) {
          return new SearchResultItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_modal_item is invalid. Received: " + tag);
      }
      case  268: {
        if ("layout/search_option_stepper_view_0".equals(tag)) {
          return new CounterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_option_stepper_view is invalid. Received: " + tag);
      }
      case  269: {
        if ("layout/search_stays_filters_fragment_property_types_0".equals(tag)) {
          return new HotelFilterOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_filters_fragment_property_types is invalid. Received: " + tag);
      }
      case  270: {
        if ("layout/search_stays_filters_fragment_property_types_option_0".equals(tag)) {
          return new HotelFilterOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_filters_fragment_property_types_option is invalid. Received: " + tag);
      }
      case  271: {
        if ("layout/search_stays_filters_navigation_property_types_0".equals(tag)) {
          return new HotelFilterClearAndSeeMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_filters_navigation_property_types is invalid. Received: " + tag);
      }
      case  272: {
        if ("layout/search_stays_filters_navigation_property_types_item_0".equals(tag)) {
          return new HotelFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_filters_navigation_property_types_item is invalid. Received: " + tag);
      }
      case  273: {
        if ("layout/search_stays_list_fragment_0".equals(tag)) {
          return new HotelResultsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_list_fragment is invalid. Received: " + tag);
      }
      case  274: {
        if ("layout/search_stays_results_listitem_cheaper_options_filtered_banner_0".equals(tag)) {
          return new HintResetItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_cheaper_options_filtered_banner is invalid. Received: " + tag);
      }
      case  275: {
        if ("layout/search_stays_results_listitem_deals_banner_0".equals(tag)) {
          return new HotelDealBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_deals_banner is invalid. Received: " + tag);
      }
      case  276: {
        if ("layout/search_stays_results_listitem_european_disclaimer_0".equals(tag)) {
          return new DisclaimerBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_european_disclaimer is invalid. Received: " + tag);
      }
      case  277: {
        if ("layout/search_stays_results_listitem_french_disclaimer_0".equals(tag)) {
          return new HotelSectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_french_disclaimer is invalid. Received: " + tag);
      }
      case  278: {
        if ("layout/search_stays_results_listitem_french_disclaimer_footer_0".equals(tag)) {
          return new ClickableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_french_disclaimer_footer is invalid. Received: " + tag);
      }
      case  279: {
        if ("layout/search_stays_results_listitem_hsi_0".equals(tag)) {
          return new HotelResultItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_hsi is invalid. Received: " + tag);
      }
      case  280: {
        if ("layout/search_stays_results_listitem_inline_ad_0".equals(tag)) {
          return new HotelInlineAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_inline_ad is invalid. Received: " + tag);
      }
      case  281: {
        if ("layout/search_stays_results_listitem_inline_ad_narrow_content_0".equals(tag)) {
          // Unlike every other case, this binding's constructor takes an array of root views. The
          // single root is wrapped in a one-element array, so the binding sees exactly one root.
          return new HotelAdItemBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_inline_ad_narrow_content is invalid. Received: " + tag);
      }
      case  282: {
        if ("layout/search_stays_results_listitem_k4b_policies_banner_0".equals(tag)) {
          return new ListItemSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_k4b_policies_banner is invalid. Received: " + tag);
      }
      case  283: {
        if ("layout/search_stays_results_listitem_multiple_display_messages_banner_0".equals(tag)) {
          return new HotelListAlertsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_multiple_display_messages_banner is invalid. Received: " + tag);
      }
      case  284: {
        if ("layout/search_stays_results_listitem_multiple_display_messages_banner_item_0".equals(tag)) {
          return new HotelListHeaderLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_multiple_display_messages_banner_item is invalid. Received: " + tag);
      }
      case  285: {
        if ("layout/search_stays_results_listitem_number_of_results_banner_0".equals(tag)) {
          return new SearchSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_number_of_results_banner is invalid. Received: " + tag);
      }
      case  286: {
        if ("layout/search_stays_results_listitem_private_deals_teaser_0".equals(tag)) {
          return new HotelLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_private_deals_teaser is invalid. Received: " + tag);
      }
      case  287: {
        if ("layout/search_stays_results_listitem_single_display_message_banner_0".equals(tag)) {
          return new MessageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_single_display_message_banner is invalid. Received: " + tag);
      }
      case  288: {
        if ("layout/search_stays_results_listitem_sort_selection_0".equals(tag)) {
          return new HotelSortOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_sort_selection is invalid. Received: " + tag);
      }
      case  289: {
        if ("layout/search_stays_results_listitem_stars_container_0".equals(tag)) {
          return new HotelStarsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stars_container is invalid. Received: " + tag);
      }
      case  290: {
        if ("layout/search_stays_results_listitem_stars_container_white_0".equals(tag)) {
          return new HotelStarsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stars_container_white is invalid. Received: " + tag);
      }
      case  291: {
        if ("layout/search_stays_results_listitem_stay_0".equals(tag)) {
          return new HotelResultBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay is invalid. Received: " + tag);
      }
      case  292: {
        if ("layout/search_stays_results_listitem_stay_badge_0".equals(tag)) {
          return new HotelBadgeBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_badge is invalid. Received: " + tag);
      }
      case  293: {
        if ("layout/search_stays_results_listitem_stay_featured_amenity_0".equals(tag)) {
          return new HotelAmenitiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_featured_amenity is invalid. Received: " + tag);
      }
      case  294: {
        if ("layout/search_stays_results_listitem_stay_k4b_0".equals(tag)) {
          return new StatusActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_k4b is invalid. Received: " + tag);
      }
      case  295: {
        if ("layout/search_stays_results_listitem_stay_map_price_0".equals(tag)) {
          return new StayPriceAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_map_price is invalid. Received: " + tag);
      }
      case  296: {
        if ("layout/search_stays_results_listitem_stay_narrow_content_main_0".equals(tag)) {
          return new StayResultItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_narrow_content_main is invalid. Received: " + tag);
      }
      case  297: {
        if ("layout/search_stays_results_listitem_stay_price_0".equals(tag)) {
          return new HotelStayPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_price is invalid. Received: " + tag);
      }
      case  298: {
        if ("layout/search_stays_results_listitem_stay_smart_tag_0".equals(tag)) {
          return new SmartTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay_smart_tag is invalid. Received: " + tag);
      }
      case  299: {
        if ("layout/search_stays_results_listitem_top_destination_0".equals(tag)) {
          return new DestinationCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_top_destination is invalid. Received: " + tag);
      }
      // Last id this method covers. A layout id above 300 gets no case here and is reported as
      // null, not as an error.
      case  300: {
        if ("layout/search_stays_results_listitem_top_destinations_0".equals(tag)) {
          return new TitledItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_top_destinations is invalid. Received: " + tag);
      }
    }
    // Ids outside 251 to 300, including zero and negatives, end here. Null means "no binding in
    // this range", not failure, and no tag check is made for such ids.
    return null;
  }
}
