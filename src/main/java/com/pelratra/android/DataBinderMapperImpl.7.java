package com.pelratra.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.databinding.BedArrangementsBinding;
import com.pelratra.android.databinding.BedDetailsBinding;
import com.pelratra.android.databinding.BedroomArrangementsBinding;
import com.pelratra.android.databinding.DateSelectorBinding2;
import com.pelratra.android.databinding.DateTimeSelectorBinding;
import com.pelratra.android.databinding.DateTimeSelectorBinding2;
import com.pelratra.android.databinding.DiscountBadgeBinding;
import com.pelratra.android.databinding.EmailSignUpDialogBinding;
import com.pelratra.android.databinding.ErrorTextBinding;
import com.pelratra.android.databinding.FilterRadioBinding;
import com.pelratra.android.databinding.HelpContactBinding;
import com.pelratra.android.databinding.HorizontalFilterSortItemBinding;
import com.pelratra.android.databinding.HotelBadgeBinding;
import com.pelratra.android.databinding.HotelBadgeBinding4;
import com.pelratra.android.databinding.HotelBannerBinding;
import com.pelratra.android.databinding.HotelBedIconsBinding;
import com.pelratra.android.databinding.HotelChainsBinding2;
import com.pelratra.android.databinding.HotelChainsToolbarBinding;
import com.pelratra.android.databinding.HotelDealsNoResultsBinding;
import com.pelratra.android.databinding.HotelDetailsBedIconBinding;
import com.pelratra.android.databinding.HotelDetailsPriceBinding;
import com.pelratra.android.databinding.HotelDiscountPricesBinding;
import com.pelratra.android.databinding.HotelDisclaimerBinding;
import com.pelratra.android.databinding.HotelMapResultsBinding;
import com.pelratra.android.databinding.HotelPriceBinding;
import com.pelratra.android.databinding.HotelPriceBinding2;
import com.pelratra.android.databinding.HotelPriceBinding3;
import com.pelratra.android.databinding.HotelProviderItemBinding;
import com.pelratra.android.databinding.HotelPropertyTypeBadgeBinding;
import com.pelratra.android.databinding.HotelSearchFormBinding;
import com.pelratra.android.databinding.HotelSummaryNavigationBinding;
import com.pelratra.android.databinding.LoginOptionsBinding2;
import com.pelratra.android.databinding.LoginOptionsBottomSheetBinding;
import com.pelratra.android.databinding.MagicLinkConfirmationBinding;
import com.pelratra.android.databinding.MemberRateBannersBinding;
import com.pelratra.android.databinding.MemberRateBinding;
import com.pelratra.android.databinding.MemberRateBinding2;
import com.pelratra.android.databinding.NavigationDrawerBinding;
import com.pelratra.android.databinding.NotificationOptionsBinding;
import com.pelratra.android.databinding.NotificationSettingsBinding;
import com.pelratra.android.databinding.NotificationToggleBinding;
import com.pelratra.android.databinding.PriceAlertToggleBinding;
import com.pelratra.android.databinding.ReviewsCountBinding;
import com.pelratra.android.databinding.SelectorPackageOptionBinding;
import com.pelratra.android.databinding.SubscriptionsBinding2;
import com.pelratra.android.databinding.TappableLayoutBinding;
import com.pelratra.android.databinding.TimesFilterGraphBinding;
import com.pelratra.android.databinding.TravelersBinding;
import com.pelratra.android.databinding.TripShareLinkBindingImpl;
import com.pelratra.android.databinding.WeekDaysBinding;

/**
 * Maps the numeric layout ids declared here to the binding class for each layout, as an androidx
 * DataBinderMapper. Every id must pair with exactly one binding class and one expected tag string.
 * The three must be changed together: the constant, its case, and the tag literal inside that
 * case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Ids run without gaps from 151 to 200 in alphabetical order of the layout names. Each value is
   * used as a case label below, so two constants with the same value would stop the switch from
   * compiling. A value outside 151 to 200 reaches no case and makes the method return null.
   */
  private static final int LAYOUT_GROUNDTRANSPORTATIONTRAVELERSBOTTOMSHEET = 151;

  private static final int LAYOUT_HELPANDFEEDBACKACTIVITY = 152;

  private static final int LAYOUT_HORIZONTALFILTERSORTITEM = 153;

  private static final int LAYOUT_HORIZONTALFILTERSTOPITEM = 154;

  private static final int LAYOUT_HORIZONTALFILTERTIMEITEM = 155;

  private static final int LAYOUT_HOTELCHAINSACTIVITY = 156;

  private static final int LAYOUT_HOTELCHAINSFRAGMENT = 157;

  private static final int LAYOUT_HOTELDETAILSMEMBERRATE = 158;

  private static final int LAYOUT_HOTELDETAILSMEMBERRATEDIALOG = 159;

  private static final int LAYOUT_HOTELDETAILSMEMBERRATES = 160;

  private static final int LAYOUT_HOTELDETAILSPRICEALERTTOGGLE = 161;

  private static final int LAYOUT_HOTELDETAILSREVIEWDETAILS = 162;

  private static final int LAYOUT_HOTELDETAILSROOMSDETAILS = 163;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGARRANGEMENTSPACE = 164;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGARRANGEMENTS = 165;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGBEDARRANGEMENT = 166;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGBEDICON = 167;

  private static final int LAYOUT_HOTELPREFERREDBADGE = 168;

  private static final int LAYOUT_HOTELPROPERTYTYPEBADGE = 169;

  private static final int LAYOUT_HOTELSEARCHFORMFRAGMENT = 170;

  private static final int LAYOUT_HOTELSEARCHRESULTSMAPFRAGMENT = 171;

  private static final int LAYOUT_KAYAKHOTELEMAILSIGNUPCONFIRMATIONDIALOG = 172;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSFLEXHOURS = 173;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSPACKAGESFLEXOPTIONS = 174;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSTIMERANGESELECTOR = 175;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSTIMESELECTOR = 176;

  private static final int LAYOUT_LAYOUTCALENDARWEEKDAYS = 177;

  private static final int LAYOUT_LAYOUTHOTELDEALSCASHBACKITEM = 178;

  private static final int LAYOUT_LAYOUTHOTELDEALSDISCLAIMER = 179;

  private static final int LAYOUT_LAYOUTHOTELDEALSDISCOUNTPROMOITEM = 180;

  private static final int LAYOUT_LAYOUTHOTELDEALSFRENCHDISCLAIMER = 181;

  private static final int LAYOUT_LAYOUTHOTELDEALSNORESULTS = 182;

  private static final int LAYOUT_LAYOUTHOTELDEALSROOM = 183;

  private static final int LAYOUT_LAYOUTHOTELDISCOUNTCOUPON = 184;

  private static final int LAYOUT_LAYOUTHOTELEXPLODEDDEALROOMREVAMP = 185;

  private static final int LAYOUT_LAYOUTHOTELSECRETDEALSROOM = 186;

  private static final int LAYOUT_LAYOUTHOTELSUMMARYNAVIGATION = 187;

  private static final int LAYOUT_LAYOUTPRIVATEDEALBANNER = 188;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONSLIST = 189;

  private static final int LAYOUT_LOGINOPTIONSBOTTOMSHEET = 190;

  private static final int LAYOUT_LOGINSIGNUPCONTENT = 191;

  private static final int LAYOUT_MAGICLINKCONFIRMATIONFRAGMENT = 192;

  private static final int LAYOUT_NAVIGATIONDRAWERACTIVITYNAVIGATIONVIEW = 193;

  private static final int LAYOUT_NEARBYHOTELITEMPRICE = 194;

  private static final int LAYOUT_NEARBYHOTELITEMPRICEPV = 195;

  private static final int LAYOUT_NEWTRIPSHAREDIALOG = 196;

  private static final int LAYOUT_NOMATCHINGADAPTERITEM = 197;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENT = 198;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENTPWC = 199;

  private static final int LAYOUT_NOTIFICATIONSPUSHLISTITEM = 200;

  // Creates the binding for a layout id from 151 to 200 after checking the view's tag.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view, int internalId, Object tag) {
    // Switching on the id only chooses which layout is expected. The tag check inside each case
    // still decides whether a binding is created, so a matching id with the wrong tag never
    // produces a binding.
    switch(internalId) {
      // Binding class names do not follow the layout names, for example
      // ground_transportation_travelers_bottom_sheet creates TravelersBinding. The pairing exists
      // only in these cases, so renaming a layout or a binding class means editing the matching
      // case by hand.
      case  LAYOUT_GROUNDTRANSPORTATIONTRAVELERSBOTTOMSHEET: {
        // The literal is the receiver of equals, so a null tag or a tag that is not a String gives
        // false and falls through to the throw instead of raising a NullPointerException. The
        // expected form is "layout/" plus the layout name plus "_0". For example, this layout's
        // tag must be exactly "layout/ground_transportation_travelers_bottom_sheet_0".
        if ("layout/ground_transportation_travelers_bottom_sheet_0".equals(tag)) {
          return new TravelersBinding(component, view);
        }
        // A known id with an unexpected tag is an error and not a lookup miss, so it throws rather
        // than returning null. String concatenation prints a null tag as "null", so the message
        // shows what the view actually carried.
        throw new IllegalArgumentException("The tag for ground_transportation_travelers_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPANDFEEDBACKACTIVITY: {
        if ("layout/help_and_feedback_activity_0".equals(tag)) {
          return new HelpContactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for help_and_feedback_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_HORIZONTALFILTERSORTITEM: {
        if ("layout/horizontal_filter_sort_item_0".equals(tag)) {
          return new HorizontalFilterSortItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_filter_sort_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HORIZONTALFILTERSTOPITEM: {
        if ("layout/horizontal_filter_stop_item_0".equals(tag)) {
          // The stop-filter item is bound through FilterRadioBinding and not a class named after
          // the layout. Keep that in mind when searching for this layout's binding.
          return new FilterRadioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_filter_stop_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HORIZONTALFILTERTIMEITEM: {
        if ("layout/horizontal_filter_time_item_0".equals(tag)) {
          // The time-filter item is bound through TimesFilterGraphBinding. That name does not
          // contain the layout name, so it only shows up from this case.
          return new TimesFilterGraphBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_filter_time_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELCHAINSACTIVITY: {
        if ("layout/hotel_chains_activity_0".equals(tag)) {
          return new HotelChainsToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_chains_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELCHAINSFRAGMENT: {
        if ("layout/hotel_chains_fragment_0".equals(tag)) {
          return new HotelChainsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_chains_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELDETAILSMEMBERRATE: {
        if ("layout/hotel_details_member_rate_0".equals(tag)) {
          return new MemberRateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_details_member_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELDETAILSMEMBERRATEDIALOG: {
        if ("layout/hotel_details_member_rate_dialog_0".equals(tag)) {
          return new MemberRateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_details_member_rate_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELDETAILSMEMBERRATES: {
        if ("layout/hotel_details_member_rates_0".equals(tag)) {
          return new MemberRateBannersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_details_member_rates is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELDETAILSPRICEALERTTOGGLE: {
        if ("layout/hotel_details_price_alert_toggle_0".equals(tag)) {
          return new PriceAlertToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_details_price_alert_toggle is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELDETAILSREVIEWDETAILS: {
        if ("layout/hotel_details_review_details_0".equals(tag)) {
          return new ReviewsCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_details_review_details is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELDETAILSROOMSDETAILS: {
        if ("layout/hotel_details_rooms_details_0".equals(tag)) {
          return new BedDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_details_rooms_details is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELDETAILSSLEEPINGARRANGEMENTSPACE: {
        if ("layout/hotel_details_sleeping_arrangement_space_0".equals(tag)) {
          return new BedArrangementsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_details_sleeping_arrangement_space is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELDETAILSSLEEPINGARRANGEMENTS: {
        if ("layout/hotel_details_sleeping_arrangements_0".equals(tag)) {
          return new BedroomArrangementsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_details_sleeping_arrangements is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELDETAILSSLEEPINGBEDARRANGEMENT: {
        if ("layout/hotel_details_sleeping_bed_arrangement_0".equals(tag)) {
          return new HotelBedIconsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_details_sleeping_bed_arrangement is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELDETAILSSLEEPINGBEDICON: {
        if ("layout/hotel_details_sleeping_bed_icon_0".equals(tag)) {
          return new HotelDetailsBedIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_details_sleeping_bed_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELPREFERREDBADGE: {
        if ("layout/hotel_preferred_badge_0".equals(tag)) {
          return new HotelBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_preferred_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELPROPERTYTYPEBADGE: {
        if ("layout/hotel_property_type_badge_0".equals(tag)) {
          return new HotelPropertyTypeBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_property_type_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELSEARCHFORMFRAGMENT: {
        if ("layout/hotel_search_form_fragment_0".equals(tag)) {
          return new HotelSearchFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_search_form_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTELSEARCHRESULTSMAPFRAGMENT: {
        if ("layout/hotel_search_results_map_fragment_0".equals(tag)) {
          return new HotelMapResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_search_results_map_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_KAYAKHOTELEMAILSIGNUPCONFIRMATIONDIALOG: {
        if ("layout/kayak_hotel_email_signup_confirmation_dialog_0".equals(tag)) {
          return new EmailSignUpDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kayak_hotel_email_signup_confirmation_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCALENDAROPTIONSFLEXHOURS: {
        if ("layout/layout_calendar_options_flex_hours_0".equals(tag)) {
          // Four calendar option layouts map to four different selector bindings in the cases from
          // here on. DateSelectorBinding2, SelectorPackageOptionBinding, DateTimeSelectorBinding
          // and DateTimeSelectorBinding2 are not interchangeable, so swapping any two would bind a
          // view to the wrong class.
          return new DateSelectorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calendar_options_flex_hours is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCALENDAROPTIONSPACKAGESFLEXOPTIONS: {
        if ("layout/layout_calendar_options_packages_flex_options_0".equals(tag)) {
          return new SelectorPackageOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calendar_options_packages_flex_options is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCALENDAROPTIONSTIMERANGESELECTOR: {
        if ("layout/layout_calendar_options_time_range_selector_0".equals(tag)) {
          return new DateTimeSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calendar_options_time_range_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCALENDAROPTIONSTIMESELECTOR: {
        if ("layout/layout_calendar_options_time_selector_0".equals(tag)) {
          return new DateTimeSelectorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calendar_options_time_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCALENDARWEEKDAYS: {
        if ("layout/layout_calendar_weekdays_0".equals(tag)) {
          return new WeekDaysBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calendar_weekdays is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTELDEALSCASHBACKITEM: {
        if ("layout/layout_hotel_deals_cash_back_item_0".equals(tag)) {
          // Numbered names such as HotelBadgeBinding and HotelBadgeBinding4 are separate classes
          // for separate layouts. Only the case label tells which one belongs to a given layout.
          return new HotelBadgeBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hotel_deals_cash_back_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTELDEALSDISCLAIMER: {
        if ("layout/layout_hotel_deals_disclaimer_0".equals(tag)) {
          return new HotelBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hotel_deals_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTELDEALSDISCOUNTPROMOITEM: {
        if ("layout/layout_hotel_deals_discount_promo_item_0".equals(tag)) {
          return new HotelDetailsPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hotel_deals_discount_promo_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTELDEALSFRENCHDISCLAIMER: {
        if ("layout/layout_hotel_deals_french_disclaimer_0".equals(tag)) {
          return new HotelDisclaimerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hotel_deals_french_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTELDEALSNORESULTS: {
        if ("layout/layout_hotel_deals_no_results_0".equals(tag)) {
          return new HotelDealsNoResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hotel_deals_no_results is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTELDEALSROOM: {
        if ("layout/layout_hotel_deals_room_0".equals(tag)) {
          // HotelPriceBinding, HotelPriceBinding2 and HotelPriceBinding3 each belong to exactly
          // one layout: nearby_hotel_item_price, nearby_hotel_item_price_pv and
          // layout_hotel_deals_room. Moving a layout to a different numbered class changes which
          // binding its views get.
          return new HotelPriceBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hotel_deals_room is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTELDISCOUNTCOUPON: {
        if ("layout/layout_hotel_discount_coupon_0".equals(tag)) {
          return new DiscountBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hotel_discount_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTELEXPLODEDDEALROOMREVAMP: {
        if ("layout/layout_hotel_exploded_deal_room_revamp_0".equals(tag)) {
          return new HotelProviderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hotel_exploded_deal_room_revamp is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTELSECRETDEALSROOM: {
        if ("layout/layout_hotel_secret_deals_room_0".equals(tag)) {
          return new HotelDiscountPricesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hotel_secret_deals_room is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTELSUMMARYNAVIGATION: {
        if ("layout/layout_hotel_summary_navigation_0".equals(tag)) {
          return new HotelSummaryNavigationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hotel_summary_navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPRIVATEDEALBANNER: {
        if ("layout/layout_private_deal_banner_0".equals(tag)) {
          return new TappableLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_private_deal_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTIONSLIST: {
        if ("layout/layout_subscriptions_list_0".equals(tag)) {
          return new SubscriptionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscriptions_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINOPTIONSBOTTOMSHEET: {
        if ("layout/login_options_bottom_sheet_0".equals(tag)) {
          return new LoginOptionsBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_options_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINSIGNUPCONTENT: {
        if ("layout/login_signup_content_0".equals(tag)) {
          return new LoginOptionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for login_signup_content is invalid. Received: " + tag);
      }
      case  LAYOUT_MAGICLINKCONFIRMATIONFRAGMENT: {
        if ("layout/magic_link_confirmation_fragment_0".equals(tag)) {
          return new MagicLinkConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for magic_link_confirmation_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVIGATIONDRAWERACTIVITYNAVIGATIONVIEW: {
        if ("layout/navigation_drawer_activity_navigation_view_0".equals(tag)) {
          return new NavigationDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_drawer_activity_navigation_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NEARBYHOTELITEMPRICE: {
        if ("layout/nearby_hotel_item_price_0".equals(tag)) {
          return new HotelPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nearby_hotel_item_price is invalid. Received: " + tag);
      }
      case  LAYOUT_NEARBYHOTELITEMPRICEPV: {
        if ("layout/nearby_hotel_item_price_pv_0".equals(tag)) {
          return new HotelPriceBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nearby_hotel_item_price_pv is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWTRIPSHAREDIALOG: {
        if ("layout/new_trip_share_dialog_0".equals(tag)) {
          // This case constructs TripShareLinkBindingImpl directly, while the other cases
          // construct classes without the Impl suffix. The constructor still takes the same
          // component and view arguments as every other case.
          return new TripShareLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_trip_share_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_NOMATCHINGADAPTERITEM: {
        if ("layout/no_matching_adapter_item_0".equals(tag)) {
          // no_matching_adapter_item maps to ErrorTextBinding. The tag check is the same as in
          // every other case, so a view from a different layout still throws here.
          return new ErrorTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_matching_adapter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONSFRAGMENT: {
        if ("layout/notifications_fragment_0".equals(tag)) {
          return new NotificationOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONSFRAGMENTPWC: {
        if ("layout/notifications_fragment_pwc_0".equals(tag)) {
          return new NotificationSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notifications_fragment_pwc is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONSPUSHLISTITEM: {
        if ("layout/notifications_push_list_item_0".equals(tag)) {
          return new NotificationToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notifications_push_list_item is invalid. Received: " + tag);
      }
    }
    // Only an id with no case reaches this line, because every case either returns a binding or
    // throws. A caller must handle null as "id not handled here", separately from the
    // IllegalArgumentException raised for a known id with a bad tag.
    return null;
  }
}
