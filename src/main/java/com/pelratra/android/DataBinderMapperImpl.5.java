package com.pelratra.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.databinding.MagicLinkPhoneBinding;
import com.pelratra.android.databinding.DistanceFilterBindingImpl;
import com.pelratra.android.databinding.SelectedMonthBindingImpl;
import com.pelratra.android.databinding.TextViewBindingImpl;
import com.pelratra.android.databinding.ExploreMonthLabelBinding;
import com.pelratra.android.databinding.ExploreResultCardBinding;
import com.pelratra.android.databinding.ExploreCardHeightBinding;
import com.pelratra.android.databinding.ScheduleExplanationBinding;
import com.pelratra.android.databinding.ExploreDetailsSortingBinding;
import com.pelratra.android.databinding.ExploreCountryDestinationsBinding2;
import com.pelratra.android.databinding.ExploreRootBinding;
import com.pelratra.android.databinding.SortingTextBinding;
import com.pelratra.android.databinding.ListItemsBinding;
import com.pelratra.android.databinding.ExploreCasesBindingImpl;
import com.pelratra.android.databinding.ExploreHorizontalFiltersBinding;
import com.pelratra.android.databinding.ExploreGalleryBindingImpl;
import com.pelratra.android.databinding.ExploreDateBindingImpl;
import com.pelratra.android.databinding.ExploreDetailBinding;
import com.pelratra.android.databinding.ExploreSelectableItemBinding;
import com.pelratra.android.databinding.HotelCardBinding;
import com.pelratra.android.databinding.ExploreItemBinding;
import com.pelratra.android.databinding.DestinationCardBindingImpl;
import com.pelratra.android.databinding.PriceFilterBindingImpl;
import com.pelratra.android.databinding.ExploreDetailsBindingImpl;
import com.pelratra.android.databinding.BaggageFeeReminderBinding;
import com.pelratra.android.databinding.ExploreDestinationsBinding;
import com.pelratra.android.databinding.ThemesFilterBinding;
import com.pelratra.android.databinding.ExploreHotelsBindingImpl;
import com.pelratra.android.databinding.FareOptionBindingImpl;
import com.pelratra.android.databinding.ExploreDestinationBinding;
import com.pelratra.android.databinding.ExploreAnywhereListBinding;
import com.pelratra.android.databinding.ExploreImageBinding;
import com.pelratra.android.databinding.FlightDetailsBinding;
import com.pelratra.android.databinding.ExploreBarChartItemBinding2;
import com.pelratra.android.databinding.ExploreResultsBinding;
import com.pelratra.android.databinding.ExploreMapBottomSheetBinding2;
import com.pelratra.android.databinding.FlightLegSummaryBinding;
import com.pelratra.android.databinding.ExploreDetailsBinding;
import com.pelratra.android.databinding.CheapestDatesSheetBindingImpl;
import com.pelratra.android.databinding.WeatherChartBindingImpl;
import com.pelratra.android.databinding.FlightIconMessageBinding;
import com.pelratra.android.databinding.TitleTextBindingImpl;
import com.pelratra.android.databinding.ExploreChartBindingImpl;
import com.pelratra.android.databinding.ExploreListBindingImpl;
import com.pelratra.android.databinding.FlightProvidersBottomSheetBinding2;
import com.pelratra.android.databinding.ExploreCardBinding;
import com.pelratra.android.databinding.ExploreBarBinding;
import com.pelratra.android.databinding.ExploreLabelBinding;
import com.pelratra.android.databinding.UnlockPrivateDealsBinding2;
import com.pelratra.android.databinding.DatesFilterBindingImpl;
import com.pelratra.android.databinding.PriceDateItemBindingImpl;
import com.pelratra.android.databinding.PriceChangeBinding;

/**
 * Maps internal layout ids to their generated binding classes. Each id resolves to exactly one
 * layout, but a layout with more than one resource variant can resolve to different binding
 * classes, chosen by the tag on the inflated root view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for internal layout ids 51 to 100, checking the view's tag first.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Only ids 51 to 100 are handled here; any other id reaches the default branch and yields
    // null. Every id inside the range either returns a binding or throws, so a null result always
    // means the id was out of range, never that the tag failed.
    switch(internalId) {
      case 51: {
        // The literal is the receiver of equals, so a null tag does not throw NullPointerException
        // here. It fails the match and reaches the IllegalArgumentException below, whose message
        // then reads "Received: null". Every case in this method relies on the same ordering.
        if ("layout/enter_phone_number_fragment_0".equals(tag)) {
          return new MagicLinkPhoneBinding(bindingComponent, view);
        }
        // A tag that does not match the expected layout string means the view was not inflated
        // from this layout, for example when the id and view disagree. Failing loudly with the
        // received tag is preferred over building a binding against the wrong view hierarchy.
        throw new IllegalArgumentException("The tag for enter_phone_number_fragment is invalid. Received: " + tag);
      }
      case 52: {
        // The match is exact and case-sensitive, including the directory prefix and the trailing
        // suffix. Renaming the layout file or moving it to another resource directory changes the
        // tag and makes this case throw.
        if ("layout/explore_airport_list_item_content_0".equals(tag)) {
          return new ExploreResultCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_airport_list_item_content is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/explore_country_destinations_fragment_0".equals(tag)) {
          return new ExploreCountryDestinationsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_country_destinations_fragment is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/explore_covid_info_layout_0".equals(tag)) {
          return new ExploreCasesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_covid_info_layout is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/explore_covid_info_list_item_0".equals(tag)) {
          return new ExploreDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_covid_info_list_item is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/explore_destination_adapter_item_0".equals(tag)) {
          // The binding class names here do not follow the layout file names. The tag string, not
          // the class name, decides which layout a case accepts, so a search by layout name is the
          // way to find the right case.
          return new DestinationCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_destination_adapter_item is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/explore_destinations_adapter_item_0".equals(tag)) {
          return new ExploreDestinationsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_destinations_adapter_item is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/explore_destinations_title_adapter_item_0".equals(tag)) {
          return new ExploreDestinationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_destinations_title_adapter_item is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/explore_details_bar_chart_item_0".equals(tag)) {
          // The classes with a numeric suffix are distinct from any similarly named class without
          // one. Id 59 builds ExploreBarChartItemBinding2, and id 60 builds ExploreDetailsBinding,
          // which is not the same class as ExploreDetailsBindingImpl built for id 81.
          return new ExploreBarChartItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_details_bar_chart_item is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/explore_details_bar_chart_line_0".equals(tag)) {
          return new ExploreDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_details_bar_chart_line is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/explore_details_bar_chart_line_title_0".equals(tag)) {
          return new TitleTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_details_bar_chart_line_title is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/explore_discovery_card_adapter_item_0".equals(tag)) {
          return new ExploreCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_discovery_card_adapter_item is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/explore_horizontal_dates_filter_0".equals(tag)) {
          return new DatesFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_horizontal_dates_filter is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/explore_horizontal_distance_filter_0".equals(tag)) {
          return new DistanceFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_horizontal_distance_filter is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/explore_horizontal_empty_space_adapter_item_0".equals(tag)) {
          return new ExploreCardHeightBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_horizontal_empty_space_adapter_item is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/explore_horizontal_filter_view_0".equals(tag)) {
          return new ExploreRootBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_horizontal_filter_view is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/explore_horizontal_filters_fragment_0".equals(tag)) {
          return new ExploreHorizontalFiltersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_horizontal_filters_fragment is invalid. Received: " + tag);
      }
      // The layout name inside this tag string must stay exactly as written, spelling included.
      // Changing the literal without renaming the layout file makes every lookup for id 68 throw.
      case 68: {
        if ("layout/explore_horizontal_filters_themes_adataper_item_0".equals(tag)) {
          return new ExploreSelectableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_horizontal_filters_themes_adataper_item is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/explore_horizontal_price_filter_0".equals(tag)) {
          return new PriceFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_horizontal_price_filter is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/explore_horizontal_themes_filter_0".equals(tag)) {
          return new ThemesFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_horizontal_themes_filter is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/explore_list_view_fragment_0".equals(tag)) {
          return new ExploreAnywhereListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_list_view_fragment is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/explore_map_activity_0".equals(tag)) {
          return new ExploreResultsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_activity is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/explore_map_bottom_sheet_cheapest_dates_0".equals(tag)) {
          return new CheapestDatesSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_cheapest_dates is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/explore_map_bottom_sheet_cheapest_dates_chart_0".equals(tag)) {
          return new ExploreChartBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_cheapest_dates_chart is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/explore_map_bottom_sheet_cheapest_dates_chart_item_0".equals(tag)) {
          return new ExploreBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_cheapest_dates_chart_item is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/explore_map_bottom_sheet_cheapest_dates_item_0".equals(tag)) {
          return new PriceDateItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_cheapest_dates_item is invalid. Received: " + tag);
      }
      case 77: {
        // Layout 77 has two variants, and each tag maps to its own binding class: the night tag
        // builds ExploreMonthLabelBinding, the plain tag SelectedMonthBindingImpl. The two tags
        // are distinct strings, so at most one matches and the order of the two checks does not
        // change the result.
        if ("layout-night/explore_map_bottom_sheet_cheapest_dates_month_filter_0".equals(tag)) {
          return new ExploreMonthLabelBinding(bindingComponent, view);
        }
        // This plain tag is checked only after the night tag fails. Either tag alone is valid for
        // id 77. Only when both fail does the exception below fire, and its message names the
        // layout without the directory qualifier.
        if ("layout/explore_map_bottom_sheet_cheapest_dates_month_filter_0".equals(tag)) {
          return new SelectedMonthBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_cheapest_dates_month_filter is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/explore_map_bottom_sheet_cheapest_dates_sorting_0".equals(tag)) {
          return new ExploreDetailsSortingBinding(bindingComponent, view);
        }
        // Layout 78 also has two variants, checked plain tag first and night tag second, the
        // reverse of case 77. The exact string match means the order is still irrelevant. Swapping
        // the binding classes between the two branches would attach the wrong binding to the
        // inflated view.
        if ("layout-night/explore_map_bottom_sheet_cheapest_dates_sorting_0".equals(tag)) {
          return new SortingTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_cheapest_dates_sorting is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/explore_map_bottom_sheet_city_image_gallery_0".equals(tag)) {
          return new ExploreGalleryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_city_image_gallery is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/explore_map_bottom_sheet_hotel_0".equals(tag)) {
          return new HotelCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_hotel is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/explore_map_bottom_sheet_hotel_space_0".equals(tag)) {
          return new ExploreDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_hotel_space is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/explore_map_bottom_sheet_hotels_0".equals(tag)) {
          return new ExploreHotelsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_hotels is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/explore_map_bottom_sheet_price_alert_0".equals(tag)) {
          return new ExploreImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_price_alert is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/explore_map_bottom_sheet_view_0".equals(tag)) {
          return new ExploreMapBottomSheetBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_view is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/explore_map_bottom_sheet_weather_0".equals(tag)) {
          return new WeatherChartBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_bottom_sheet_weather is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/explore_map_legend_bottom_sheet_0".equals(tag)) {
          return new ExploreListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_legend_bottom_sheet is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/explore_map_legend_list_item_0".equals(tag)) {
          return new ExploreLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_map_legend_list_item is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/explore_price_change_layout_0".equals(tag)) {
          return new PriceChangeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_price_change_layout is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/explore_price_disclaimer_adapter_item_0".equals(tag)) {
          return new TextViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_price_disclaimer_adapter_item is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/explore_schedule_info_layout_0".equals(tag)) {
          return new ScheduleExplanationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_schedule_info_layout is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/explore_upcoming_departures_layout_0".equals(tag)) {
          return new ListItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_upcoming_departures_layout is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/explore_upcoming_departures_list_item_0".equals(tag)) {
          return new ExploreDateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_upcoming_departures_list_item is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/explore_vertical_empty_space_adapter_item_0".equals(tag)) {
          return new ExploreItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for explore_vertical_empty_space_adapter_item is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/fare_option_accordion_0".equals(tag)) {
          // This constructor takes an array of root views rather than a single view, so the one
          // view is wrapped in a one-element array. Cases 95, 97 and 100 follow the same pattern.
          // Passing the bare view would not match these constructors.
          return new BaggageFeeReminderBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fare_option_accordion is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/fare_option_section_0".equals(tag)) {
          // The root view is wrapped in a one-element array here as well, for the same constructor
          // shape as case 94.
          return new FareOptionBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fare_option_section is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/fare_option_section_feature_row_0".equals(tag)) {
          return new FlightDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fare_option_section_feature_row is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/flight_leg_container_revamp_view_0".equals(tag)) {
          // The root view is wrapped in a one-element array for the same reason as case 94.
          // Replacing this call with the single-view form breaks the constructor match.
          return new FlightLegSummaryBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for flight_leg_container_revamp_view is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/flight_provider_badge_adapter_item_0".equals(tag)) {
          return new FlightIconMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flight_provider_badge_adapter_item is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/flight_providers_bottom_sheet_0".equals(tag)) {
          return new FlightProvidersBottomSheetBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flight_providers_bottom_sheet is invalid. Received: " + tag);
      }
      case 100: {
        if ("layout/flight_providers_bottom_sheet_unlock_private_deals_layout_0".equals(tag)) {
          // The root view is wrapped in a one-element array, as in cases 94, 95 and 97.
          return new UnlockPrivateDealsBinding2(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for flight_providers_bottom_sheet_unlock_private_deals_layout is invalid. Received: " + tag);
      }
      // Ids below 51 or above 100 return null here instead of throwing. Adding a new layout means
      // giving it an id inside a handled range; otherwise lookups for it silently return null.
      default:
        return null;
    }
  }
}
