package com.pelratra.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.databinding.AccountPwcFragmentBinding;
import com.pelratra.android.databinding.CurrencyHeaderBindingImpl;
import com.pelratra.android.databinding.BaggageFeesBindingImpl;
import com.pelratra.android.databinding.BaggageInfoSectionBinding;
import com.pelratra.android.databinding.BookingSitesBinding;
import com.pelratra.android.databinding.BookingSitesSearchItemBinding;
import com.pelratra.android.databinding.CarRatingDetailsBinding;
import com.pelratra.android.databinding.CarSearchFormBindingImpl;
import com.pelratra.android.databinding.CurrencyItemBinding2;
import com.pelratra.android.databinding.BaggageFeesBinding;
import com.pelratra.android.databinding.FeaturesBindingImpl;
import com.pelratra.android.databinding.FeaturesSearchBinding;
import com.pelratra.android.databinding.FlightFeeItemBindingImpl;
import com.pelratra.android.databinding.LoginOptionsBindingImpl;
import com.pelratra.android.databinding.LoginSignupContentBinding;
import com.pelratra.android.databinding.ProfileAccountBindingImpl;
import com.pelratra.android.databinding.SurpriseAgencyBinding;
import com.pelratra.android.databinding.HotelResultsToolbarBinding;
import com.pelratra.android.databinding.FlightBaggageFeesBindingImpl;
import com.pelratra.android.databinding.CashbackOnboardingCardBinding;
import com.pelratra.android.databinding.DateSelectorBinding;
import com.pelratra.android.databinding.DataSharingBindingImpl;
import com.pelratra.android.databinding.CashbackOnboardingCardBinding3;
import com.pelratra.android.databinding.PlacesToolbarBinding;
import com.pelratra.android.databinding.ProductionSettingsBinding;
import com.pelratra.android.databinding.ProfileDisplayNameBindingImpl;
import com.pelratra.android.databinding.PlaceAddressBindingImpl;
import com.pelratra.android.databinding.VestigoEventBindingImpl;
import com.pelratra.android.databinding.RealNameFormBindingImpl;
import com.pelratra.android.databinding.PolicyExpandableBinding;
import com.pelratra.android.databinding.ChangeNameActivityBinding2;
import com.pelratra.android.databinding.EventCardBinding;
import com.pelratra.android.databinding.FlightPolicyItemBinding;
import com.pelratra.android.databinding.RealNameBinding;
import com.pelratra.android.databinding.ChangeNameActivityBinding3;
import com.pelratra.android.databinding.MagicLinkPhoneBinding2;
import com.pelratra.android.databinding.FlightPoliciesBinding;
import com.pelratra.android.databinding.RealNameFormBinding;
import com.pelratra.android.databinding.PrivateDealsBannerBinding;
import com.pelratra.android.databinding.AirlinesProfileBindingImpl;
import com.pelratra.android.databinding.ChangeNameActivityBinding4;
import com.pelratra.android.databinding.CcpaProfileBinding;
import com.pelratra.android.databinding.ProfileAirportsBinding;
import com.pelratra.android.databinding.SwitchItemBinding;
import com.pelratra.android.databinding.AgeSelectorBindingImpl;
import com.pelratra.android.databinding.AirlineListItemBindingImpl;
import com.pelratra.android.databinding.SubscriptionToggleBinding;
import com.pelratra.android.databinding.MagicLinkEmailFragmentBinding;
import com.pelratra.android.databinding.BookingSiteItemBinding2;
import com.pelratra.android.databinding.AgencyCategoryBinding;
import com.pelratra.android.databinding.CurrencyListBinding;
import com.pelratra.android.databinding.MagicLinkPasswordBinding2;
import com.pelratra.android.databinding.HotelChainViewBinding;

/**
 * Maps data binding layout ids to their generated binding classes. Each id accepts only the
 * root-view tags listed for it, so a view inflated from any other layout or resource folder fails
 * loudly instead of being bound to the wrong fields.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for internal layout ids 1 to 50 after checking the view's tag.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Ids outside 1 to 50 match no case and fall through to the null return at the end. Ids inside
    // the range either yield a binding or throw, and never return null.
    switch (internalId) {
      case 1: {
        // The literal is on the left of equals, so a null tag yields false and reaches the
        // exception rather than a NullPointerException. The match is case-sensitive and must
        // include both the folder prefix and the "_0" suffix.
        if ("layout/account_fragment_0".equals(tag)) {
          return new ProfileAccountBindingImpl(component, view);
        }
        // The id matched but the tag did not. This usually means the view came from a different
        // layout, or from a resource folder with no branch here. The received tag is included in
        // the message to show which one arrived; a null tag prints as "null".
        throw new IllegalArgumentException("The tag for account_fragment is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/account_pwc_fragment_0".equals(tag)) {
          return new AccountPwcFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_pwc_fragment is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_date_selector_0".equals(tag)) {
          return new DateSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_date_selector is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/add_edit_place_activity_0".equals(tag)) {
          return new PlacesToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_edit_place_activity is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/add_edit_place_fragment_0".equals(tag)) {
          // Each branch constructs a fresh binding for the given view on every call. Nothing is
          // cached here, so calling twice for one view builds two separate binding objects.
          return new PlaceAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_edit_place_fragment is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/airline_policies_view_0".equals(tag)) {
          return new PolicyExpandableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for airline_policies_view is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/airline_policy_item_view_0".equals(tag)) {
          return new FlightPolicyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for airline_policy_item_view is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/airline_policy_view_0".equals(tag)) {
          return new FlightPoliciesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for airline_policy_view is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/airlines_fragment_0".equals(tag)) {
          return new AirlinesProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for airlines_fragment is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/airports_fragment_0".equals(tag)) {
          return new ProfileAirportsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for airports_fragment is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/avoid_airline_adapter_item_0".equals(tag)) {
          return new AirlineListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for avoid_airline_adapter_item is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/avoided_booking_provider_adapter_item_0".equals(tag)) {
          return new BookingSiteItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for avoided_booking_provider_adapter_item is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/avoided_hotel_chain_adapter_item_0".equals(tag)) {
          return new HotelChainViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for avoided_hotel_chain_adapter_item is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/baggage_fee_calculator_bottom_sheet_0".equals(tag)) {
          return new BaggageFeesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for baggage_fee_calculator_bottom_sheet is invalid. Received: " + tag);
      }
      case 15: {
        // The tag must repeat the layout name exactly, however long it is. Shortening the name in
        // the layout file without changing this literal makes inflation of that layout throw.
        if ("layout/baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter_0".equals(tag)) {
          return new BaggageFeesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/baggage_fee_calculator_bottom_sheet_fares_and_fees_revamp_0".equals(tag)) {
          return new FlightBaggageFeesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for baggage_fee_calculator_bottom_sheet_fares_and_fees_revamp is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/baggage_info_section_0".equals(tag)) {
          // This binding's constructor takes an array of root views. The single inflated view is
          // wrapped as a one-element array to fit that signature.
          return new BaggageInfoSectionBinding(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for baggage_info_section is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/baggage_info_section_feature_row_0".equals(tag)) {
          return new FlightFeeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for baggage_info_section_feature_row is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/base_features_host_fragment_0".equals(tag)) {
          return new FeaturesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_features_host_fragment is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/base_features_tab_fragment_0".equals(tag)) {
          return new FeaturesSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_features_tab_fragment is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/bdc_login_signup_content_0".equals(tag)) {
          // Same one-element root array as id 17. Keep this constructor form if the binding
          // class's signature is left unchanged.
          return new LoginSignupContentBinding(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for bdc_login_signup_content is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/bdc_login_signup_content_ko_0".equals(tag)) {
          return new LoginOptionsBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for bdc_login_signup_content_ko is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/booking_site_adapter_item_0".equals(tag)) {
          return new BookingSitesSearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_site_adapter_item is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/booking_sites_fragment_0".equals(tag)) {
          return new BookingSitesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_sites_fragment is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/car_detaills_agency_rating_category_item_0".equals(tag)) {
          return new AgencyCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_detaills_agency_rating_category_item is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/car_details_agency_rating_breakdown_bottomsheet_0".equals(tag)) {
          return new CarRatingDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_details_agency_rating_breakdown_bottomsheet is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/car_search_form_fragment_0".equals(tag)) {
          return new CarSearchFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for car_search_form_fragment is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/car_special_rate_0".equals(tag)) {
          return new SurpriseAgencyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for car_special_rate is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/cashback_onboarding_bottom_sheet_0".equals(tag)) {
          return new CashbackOnboardingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cashback_onboarding_bottom_sheet is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/cashback_onboarding_card_0".equals(tag)) {
          return new CashbackOnboardingCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for cashback_onboarding_card is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/change_display_name_activity_0".equals(tag)) {
          return new ProfileDisplayNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_display_name_activity is invalid. Received: " + tag);
      }
      case 32: {
        // This id has four accepted tags, one per resource folder. The default, zh, ko and ja
        // variants each get their own binding class, because their views differ. Matching is exact
        // string equality, so the order of these checks never changes which class is picked. A new
        // language folder for this layout needs its own branch here, or its tag falls through to
        // the exception below.
        if ("layout-zh/change_name_activity_names_0".equals(tag)) {
          return new ChangeNameActivityBinding3(component, view);
        }
        if ("layout/change_name_activity_names_0".equals(tag)) {
          // Only the default-folder variant of this layout uses the array-of-roots constructor.
          // The other three variants of the same layout use the single-view form.
          return new RealNameFormBindingImpl(component, new android.view.View[]{view});
        }
        if ("layout-ko/change_name_activity_names_0".equals(tag)) {
          return new RealNameBinding(component, view);
        }
        if ("layout-ja/change_name_activity_names_0".equals(tag)) {
          return new ChangeNameActivityBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for change_name_activity_names is invalid. Received: " + tag);
      }
      case 33: {
        // Unlike id 32, this id accepts only the default-folder tag. Adding a language-qualified
        // copy of this layout would make this check throw for that locale.
        if ("layout/change_name_activity_names_cjk_0".equals(tag)) {
          return new RealNameFormBinding(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for change_name_activity_names_cjk is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/change_name_fragment_0".equals(tag)) {
          return new ChangeNameActivityBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for change_name_fragment is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/compound_subscription_child_view_layout_0".equals(tag)) {
          // Ids 35 and 36 are a child layout and its parent layout. Each is still checked
          // independently, so a tag from one never satisfies the other.
          return new SwitchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for compound_subscription_child_view_layout is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/compound_subscription_view_layout_0".equals(tag)) {
          return new SubscriptionToggleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for compound_subscription_view_layout is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/currencies_fragment_0".equals(tag)) {
          return new CurrencyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for currencies_fragment is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/currencies_header_0".equals(tag)) {
          return new CurrencyHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for currencies_header is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/currencies_item_0".equals(tag)) {
          return new CurrencyItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for currencies_item is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/custom_toolbar_search_hotel_results_activity_0".equals(tag)) {
          return new HotelResultsToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_toolbar_search_hotel_results_activity is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/data_sharing_fragment_0".equals(tag)) {
          return new DataSharingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for data_sharing_fragment is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/debug_vestigo_fragment_0".equals(tag)) {
          // The tag and the exception message both use the layout name as it stands, not the
          // binding class name. Renaming the class alone does not affect matching.
          return new ProductionSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_vestigo_fragment is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/debug_vestigo_log_0".equals(tag)) {
          return new VestigoEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_vestigo_log is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/debug_vestigo_production_log_0".equals(tag)) {
          return new EventCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_vestigo_production_log is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/delete_phone_number_bottom_sheet_0".equals(tag)) {
          return new MagicLinkPhoneBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_phone_number_bottom_sheet is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/details_private_deals_banner_0".equals(tag)) {
          return new PrivateDealsBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for details_private_deals_banner is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/do_not_sell_my_information_fragment_0".equals(tag)) {
          return new CcpaProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for do_not_sell_my_information_fragment is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/driver_age_bottom_sheet_0".equals(tag)) {
          return new AgeSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for driver_age_bottom_sheet is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/enter_email_fragment_0".equals(tag)) {
          return new MagicLinkEmailFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for enter_email_fragment is invalid. Received: " + tag);
      }
      // Id 50 is the upper bound handled by this method. A layout assigned id 51 or above returns
      // null from here and needs handling outside this switch.
      case 50: {
        if ("layout/enter_password_fragment_0".equals(tag)) {
          return new MagicLinkPasswordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for enter_password_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 1 to 50. The caller receives null rather than an exception, so
    // it has to route those ids elsewhere or treat null as "no binding for this layout".
    return null;
  }
}
