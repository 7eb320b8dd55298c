package com.pelratra.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.databinding.AirlineItemBinding;
import com.pelratra.android.databinding.AmenityIconBinding;
import com.pelratra.android.databinding.AmenityTextBinding;
import com.pelratra.android.databinding.AutoCompleteInputBinding;
import com.pelratra.android.databinding.BadgeBinding;
import com.pelratra.android.databinding.BagsAndFeesBinding;
import com.pelratra.android.databinding.CheckableItemBinding;
import com.pelratra.android.databinding.DropFilterBlockBinding;
import com.pelratra.android.databinding.FilterBlocksBinding;
import com.pelratra.android.databinding.FilterToggleItemBinding;
import com.pelratra.android.databinding.FlightAdBinding;
import com.pelratra.android.databinding.FlightCheckableItemBinding;
import com.pelratra.android.databinding.FlightFilterBagBinding;
import com.pelratra.android.databinding.FlightFilterItemBinding;
import com.pelratra.android.databinding.FlightFilterItemBinding2;
import com.pelratra.android.databinding.FlightFlexibleFiltersBinding;
import com.pelratra.android.databinding.FlightPriceBinding;
import com.pelratra.android.databinding.FlightResultItemBinding;
import com.pelratra.android.databinding.FlightSearchResultBindingImpl;
import com.pelratra.android.databinding.FlightSortOptionsBinding;
import com.pelratra.android.databinding.FlightsHorizontalFiltersLayoutBinding;
import com.pelratra.android.databinding.FreebyTextBinding;
import com.pelratra.android.databinding.HotelBadgeBinding2;
import com.pelratra.android.databinding.HotelBadgesBinding;
import com.pelratra.android.databinding.HotelChainItemBinding;
import com.pelratra.android.databinding.HotelPreferredIntroBinding2;
import com.pelratra.android.databinding.HotelPressCoverageBinding;
import com.pelratra.android.databinding.HotelSearchThisAreaBinding;
import com.pelratra.android.databinding.HotelsDetailsTopAmenitiesLayoutBinding;
import com.pelratra.android.databinding.ListItemCloseBinding;
import com.pelratra.android.databinding.ProfileAirportItemBinding;
import com.pelratra.android.databinding.PullQuoteBinding;
import com.pelratra.android.databinding.SavedItemsHeaderBinding;
import com.pelratra.android.databinding.SimilarHotelsTitleBinding;
import com.pelratra.android.databinding.SimilarHotelsTitleBinding2;
import com.pelratra.android.databinding.StaysDetailsAmenitiesBinding;
import com.pelratra.android.databinding.StaysDetailsAmenitiesCategoryBinding;
import com.pelratra.android.databinding.StaysDetailsAmenitiesSectionBinding;
import com.pelratra.android.databinding.StreamingSearchPaymentFeeItemBinding;
import com.pelratra.android.databinding.SubscriptionsBinding;
import com.pelratra.android.databinding.TextViewModelBinding;
import com.pelratra.android.databinding.TopAmenityItemBinding;
import com.pelratra.android.databinding.TravelerDialogBinding;
import com.pelratra.android.databinding.TravelerInputBinding;
import com.pelratra.android.databinding.TravelerItemBinding;
import com.pelratra.android.databinding.TravelerItemBinding3;
import com.pelratra.android.databinding.TravelerListBinding;
import com.pelratra.android.databinding.TravelersPwcFormFragmentBinding2;
import com.pelratra.android.databinding.TravelersSectionBinding;
import com.pelratra.android.databinding.UnlockPrivateDealsBinding;

/**
 * Maps a layout id, together with the tag found on that layout's root view, to the binding class
 * for it. Each case below ties exactly one id, one tag string and one binding class together.
 * Changing any of the three alone makes that layout either fail its tag check or be bound by a
 * class built for another layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds the binding for a view from its layout id, for ids 351 to 400,
   * and returns null for any other id.
   */
  private final ViewDataBinding internalGetViewDataBinding7(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Every id from 351 to 400 has its own case, so an id inside the range never yields null: it
    // yields a binding or throws. Every case block ends in a return or a throw, which is why no
    // break appears. A new case must do the same, or control would fall into the next case and
    // build the wrong binding.
    switch (localizedLayoutId) {
        case  351: {
          // The literal sits on the left of equals, so a null tag compares false instead of
          // throwing NullPointerException. A view with no tag therefore reaches the
          // IllegalArgumentException below, whose message then ends in "Received: null". Only the
          // tag ending in "_0" is accepted for this id, so a root view tagged with any other
          // suffix for the same layout name is rejected too.
          if ("layout/streamingsearch_flights_filters_exposed_flexible_option_item_0".equals(tag)) {
            return new FlightFilterItemBinding(component, view);
          }
          // The message names the layout without the "layout/" prefix and the "_0" suffix. For
          // example, tag "layout/streamingsearch_flights_filters_exposed_flexible_option_item_0"
          // is reported as streamingsearch_flights_filters_exposed_flexible_option_item. A known
          // id with the wrong tag is an error here rather than a null result, so the caller gets
          // an exception, not a value to pass over.
          throw new IllegalArgumentException("The tag for streamingsearch_flights_filters_exposed_flexible_option_item is invalid. Received: " + tag);
        }
        case  352: {
          if ("layout/streamingsearch_flights_filters_exposed_flexible_options_0".equals(tag)) {
            return new FlightFlexibleFiltersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_filters_exposed_flexible_options is invalid. Received: " + tag);
        }
        case  353: {
          if ("layout/streamingsearch_flights_horizontal_filters_bags_button_0".equals(tag)) {
            return new FlightFilterBagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_horizontal_filters_bags_button is invalid. Received: " + tag);
        }
        case  354: {
          if ("layout/streamingsearch_flights_horizontal_filters_button_0".equals(tag)) {
            // FlightFilterItemBinding2 is a separate class from the FlightFilterItemBinding built
            // in case 351. The two are not interchangeable, and each stays tied to its own layout
            // and id.
            return new FlightFilterItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_horizontal_filters_button is invalid. Received: " + tag);
        }
        case  355: {
          if ("layout/streamingsearch_flights_horizontal_filters_layout_0".equals(tag)) {
            return new FlightsHorizontalFiltersLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_horizontal_filters_layout is invalid. Received: " + tag);
        }
        case  356: {
          if ("layout/streamingsearch_flights_horizontal_filters_sort_button_0".equals(tag)) {
            return new FilterToggleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_horizontal_filters_sort_button is invalid. Received: " + tag);
        }
        case  357: {
          if ("layout/streamingsearch_flights_results_listitem_flight_fees_banner_button_0".equals(tag)) {
            return new FlightCheckableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_results_listitem_flight_fees_banner_button is invalid. Received: " + tag);
        }
        case  358: {
          if ("layout/streamingsearch_flights_results_listitem_kninlinead_0".equals(tag)) {
            return new FlightAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_results_listitem_kninlinead is invalid. Received: " + tag);
        }
        case  359: {
          if ("layout/streamingsearch_flights_results_listitem_private_deal_to_unlock_0".equals(tag)) {
            return new UnlockPrivateDealsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_results_listitem_private_deal_to_unlock is invalid. Received: " + tag);
        }
        case  360: {
          if ("layout/streamingsearch_flights_results_listitem_searchresult_0".equals(tag)) {
            // This case constructs a class with an Impl suffix directly, unlike its neighbours.
            // The declared return type is still ViewDataBinding, so the caller sees the same type
            // as for every other case.
            return new FlightSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_results_listitem_searchresult is invalid. Received: " + tag);
        }
        case  361: {
          if ("layout/streamingsearch_flights_results_listitem_searchresult_bags_and_fees_0".equals(tag)) {
            return new BagsAndFeesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_results_listitem_searchresult_bags_and_fees is invalid. Received: " + tag);
        }
        case  362: {
          if ("layout/streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item_0".equals(tag)) {
            return new FlightPriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item is invalid. Received: " + tag);
        }
        case  363: {
          if ("layout/streamingsearch_flights_results_listitem_searchresult_content_0".equals(tag)) {
            return new FlightResultItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_results_listitem_searchresult_content is invalid. Received: " + tag);
        }
        case  364: {
          if ("layout/streamingsearch_flights_results_sort_row_0".equals(tag)) {
            return new FlightSortOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_results_sort_row is invalid. Received: " + tag);
        }
        case  365: {
          if ("layout/streamingsearch_hotels_details_preferred_intro_layout_0".equals(tag)) {
            return new HotelPreferredIntroBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_hotels_details_preferred_intro_layout is invalid. Received: " + tag);
        }
        case  366: {
          if ("layout/streamingsearch_hotels_details_press_coverage_carousel_item_0".equals(tag)) {
            return new PullQuoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_hotels_details_press_coverage_carousel_item is invalid. Received: " + tag);
        }
        case  367: {
          if ("layout/streamingsearch_hotels_details_press_coverage_layout_0".equals(tag)) {
            return new HotelPressCoverageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_hotels_details_press_coverage_layout is invalid. Received: " + tag);
        }
        case  368: {
          if ("layout/streamingsearch_hotels_details_top_amenities_layout_0".equals(tag)) {
            return new HotelsDetailsTopAmenitiesLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_hotels_details_top_amenities_layout is invalid. Received: " + tag);
        }
        case  369: {
          if ("layout/streamingsearch_hotels_details_top_features_carousel_item_0".equals(tag)) {
            return new TopAmenityItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_hotels_details_top_features_carousel_item is invalid. Received: " + tag);
        }
        case  370: {
          if ("layout/streamingsearch_hotels_results_search_this_area_button_0".equals(tag)) {
            return new HotelSearchThisAreaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_hotels_results_search_this_area_button is invalid. Received: " + tag);
        }
        case  371: {
          if ("layout/streamingsearch_payment_fee_listitem_0".equals(tag)) {
            return new StreamingSearchPaymentFeeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_payment_fee_listitem is invalid. Received: " + tag);
        }
        case  372: {
          if ("layout/streamingsearch_payment_fee_listitem_fares_and_fees_revamp_0".equals(tag)) {
            return new CheckableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_payment_fee_listitem_fares_and_fees_revamp is invalid. Received: " + tag);
        }
        case  373: {
          if ("layout/streamingsearch_result_listitem_flightresult_badge_0".equals(tag)) {
            return new BadgeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_result_listitem_flightresult_badge is invalid. Received: " + tag);
        }
        case  374: {
          if ("layout/streamingsearch_result_listitem_hotelresult_badge_regular_0".equals(tag)) {
            return new HotelBadgesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_result_listitem_hotelresult_badge_regular is invalid. Received: " + tag);
        }
        case  375: {
          if ("layout/streamingsearch_result_listitem_hotelresult_badge_trustyou_0".equals(tag)) {
            // HotelBadgeBinding2, for the trustyou badge, and HotelBadgesBinding in case 374, for
            // the regular badge, are different classes. The two badge layouts share no binding.
            return new HotelBadgeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_result_listitem_hotelresult_badge_trustyou is invalid. Received: " + tag);
        }
        case  376: {
          if ("layout/streamingsearch_results_listitem_no_or_low_results_area_v2_0".equals(tag)) {
            return new FilterBlocksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_results_listitem_no_or_low_results_area_v2 is invalid. Received: " + tag);
        }
        case  377: {
          if ("layout/streamingsearch_results_listitem_no_or_low_results_filter_v2_0".equals(tag)) {
            return new DropFilterBlockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_results_listitem_no_or_low_results_filter_v2 is invalid. Received: " + tag);
        }
        case  378: {
          if ("layout/streamingsearch_results_listitem_similar_results_title_0".equals(tag)) {
            return new SimilarHotelsTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_results_listitem_similar_results_title is invalid. Received: " + tag);
        }
        case  379: {
          if ("layout/streamingsearch_results_listitem_similar_results_title_v2_0".equals(tag)) {
            // Case 378 and this one share a layout base name, one without and one with "_v2". They
            // map to SimilarHotelsTitleBinding and SimilarHotelsTitleBinding2 respectively, so
            // keep that pairing when renaming either layout.
            return new SimilarHotelsTitleBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_results_listitem_similar_results_title_v2 is invalid. Received: " + tag);
        }
        case  380: {
          if ("layout/streamingsearch_results_phoenix_savedlayout_savedview_0".equals(tag)) {
            return new SavedItemsHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_results_phoenix_savedlayout_savedview is invalid. Received: " + tag);
        }
        case  381: {
          if ("layout/streamingsearch_stays_details_amenities_dialog_0".equals(tag)) {
            return new StaysDetailsAmenitiesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_stays_details_amenities_dialog is invalid. Received: " + tag);
        }
        case  382: {
          if ("layout/streamingsearch_stays_details_amenities_section_0".equals(tag)) {
            return new StaysDetailsAmenitiesSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_stays_details_amenities_section is invalid. Received: " + tag);
        }
        case  383: {
          if ("layout/streamingsearch_stays_details_amenity_category_0".equals(tag)) {
            return new StaysDetailsAmenitiesCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_stays_details_amenity_category is invalid. Received: " + tag);
        }
        case  384: {
          if ("layout/streamingsearch_stays_details_amenity_grouped_amenity_0".equals(tag)) {
            return new AmenityTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_stays_details_amenity_grouped_amenity is invalid. Received: " + tag);
        }
        case  385: {
          if ("layout/streamingsearch_stays_details_amenity_with_icon_0".equals(tag)) {
            return new AmenityIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_stays_details_amenity_with_icon is invalid. Received: " + tag);
        }
        case  386: {
          if ("layout/streamingsearch_stays_details_freeby_0".equals(tag)) {
            return new FreebyTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_stays_details_freeby is invalid. Received: " + tag);
        }
        case  387: {
          if ("layout/subscriptions_fragment_0".equals(tag)) {
            return new SubscriptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subscriptions_fragment is invalid. Received: " + tag);
        }
        case  388: {
          if ("layout/suggested_airline_adapter_item_0".equals(tag)) {
            return new AirlineItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for suggested_airline_adapter_item is invalid. Received: " + tag);
        }
        case  389: {
          if ("layout/suggested_airport_adapter_item_0".equals(tag)) {
            return new ProfileAirportItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for suggested_airport_adapter_item is invalid. Received: " + tag);
        }
        case  390: {
          if ("layout/suggested_hotel_chain_adapter_item_0".equals(tag)) {
            return new HotelChainItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for suggested_hotel_chain_adapter_item is invalid. Received: " + tag);
        }
        case  391: {
          if ("layout/travel_policy_dialog_0".equals(tag)) {
            // The binding class name here does not follow the layout name travel_policy_dialog.
            // The tag string, not the class name, decides which layout this case accepts.
            return new ListItemCloseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for travel_policy_dialog is invalid. Received: " + tag);
        }
        case  392: {
          if ("layout/travel_policy_list_item_0".equals(tag)) {
            return new TextViewModelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for travel_policy_list_item is invalid. Received: " + tag);
        }
        case  393: {
          if ("layout/traveler_adapter_item_0".equals(tag)) {
            // Cases 393 and 400 both build traveler item bindings, TravelerItemBinding3 and
            // TravelerItemBinding respectively. Their ids, tags and classes are not
            // interchangeable.
            return new TravelerItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for traveler_adapter_item is invalid. Received: " + tag);
        }
        case  394: {
          if ("layout/travelers_fragment_0".equals(tag)) {
            return new TravelerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for travelers_fragment is invalid. Received: " + tag);
        }
        case  395: {
          if ("layout/travelers_pwc_autocomplete_form_field_0".equals(tag)) {
            return new AutoCompleteInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_autocomplete_form_field is invalid. Received: " + tag);
        }
        case  396: {
          if ("layout/travelers_pwc_form_field_0".equals(tag)) {
            return new TravelerInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_form_field is invalid. Received: " + tag);
        }
        case  397: {
          if ("layout/travelers_pwc_form_fragment_0".equals(tag)) {
            // The class built here ends in "2" while the layout name travelers_pwc_form_fragment
            // has no such suffix. As elsewhere, the tag check is what binds this id to this class.
            return new TravelersPwcFormFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_form_fragment is invalid. Received: " + tag);
        }
        case  398: {
          if ("layout/travelers_pwc_fragment_0".equals(tag)) {
            return new TravelersSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_fragment is invalid. Received: " + tag);
        }
        case  399: {
          if ("layout/travelers_pwc_gender_fragment_0".equals(tag)) {
            return new TravelerDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_gender_fragment is invalid. Received: " + tag);
        }
        case  400: {
          if ("layout/travelers_pwc_item_0".equals(tag)) {
            return new TravelerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for travelers_pwc_item is invalid. Received: " + tag);
        }
    }
    // Reached only when no case matched, that is for ids below 351 or above 400. A matching id
    // never gets here, because each case returns or throws first.
    return null;
  }

}
