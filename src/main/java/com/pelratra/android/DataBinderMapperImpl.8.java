package com.pelratra.android;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.pelratra.android.databinding.ProfileItemBinding;
import com.pelratra.android.databinding.MagicLinkPhoneBindingImpl;
import com.pelratra.android.databinding.PriceFreezeBindingImpl;
import com.pelratra.android.databinding.FlightAlertSummaryBindingImpl;
import com.pelratra.android.databinding.PriceAlertFlightItemBinding;
import com.pelratra.android.databinding.ProviderRedirectBinding;
import com.pelratra.android.databinding.PlaceListItemBinding;
import com.pelratra.android.databinding.PriceAlertCreateBinding;
import com.pelratra.android.databinding.ProviderRedirectBinding2;
import com.pelratra.android.databinding.PriceAlertListItemBinding;
import com.pelratra.android.databinding.ProfilePlacesBindingImpl;
import com.pelratra.android.databinding.PriceAlertRemovalBindingImpl;
import com.pelratra.android.databinding.PreferencePromptBinding;
import com.pelratra.android.databinding.ProfileBinding;
import com.pelratra.android.databinding.ConsentPromptBinding;
import com.pelratra.android.databinding.ProfilePreferencesBinding;
import com.pelratra.android.databinding.CreatePriceAlertBinding;
import com.pelratra.android.databinding.AdminSettingsSectionBinding;
import com.pelratra.android.databinding.SubscriptionPushItemBinding;
import com.pelratra.android.databinding.AirlineItemBindingImpl;
import com.pelratra.android.databinding.PriceAlertErrorBindingImpl;
import com.pelratra.android.databinding.ProfileFeaturesBinding;
import com.pelratra.android.databinding.MagicLinkRegisterBinding;
import com.pelratra.android.databinding.BookingSiteBinding;
import com.pelratra.android.databinding.PriceAlertItemBinding;
import com.pelratra.android.databinding.ProfileInfoSectionBinding2;
import com.pelratra.android.databinding.ResetPasswordConfirmationFragmentBinding;
import com.pelratra.android.databinding.HotelChainItemBinding2;
import com.pelratra.android.databinding.PriceAlertListItemBindingImpl;
import com.pelratra.android.databinding.ProfileDescriptionBinding;
import com.pelratra.android.databinding.MagicLinkPasswordBinding;
import com.pelratra.android.databinding.PriceAlertVerifyBinding;
import com.pelratra.android.databinding.PriceAlertListItemBinding3;
import com.pelratra.android.databinding.SignOutRowBinding;
import com.pelratra.android.databinding.TripDialogBinding;
import com.pelratra.android.databinding.OnboardingBinding;
import com.pelratra.android.databinding.PriceAlertItemBindingImpl;
import com.pelratra.android.databinding.LoyaltyProgramsCashbackBinding;
import com.pelratra.android.databinding.SearchFormBinding;
import com.pelratra.android.databinding.PriceFreezeLookupBinding2;
import com.pelratra.android.databinding.PriceAlertListItemBinding4;
import com.pelratra.android.databinding.ProfileBindingImpl;
import com.pelratra.android.databinding.TravelersSelectorBinding;
import com.pelratra.android.databinding.PriceFreezeBinding;
import com.pelratra.android.databinding.PriceAlertLabelBinding;
import com.pelratra.android.databinding.FrontdoorProfileBinding;
import com.pelratra.android.databinding.SavedCardBinding;
import com.pelratra.android.databinding.ErrorViewBinding;
import com.pelratra.android.databinding.PriceAlertItemBinding2;
import com.pelratra.android.databinding.ProfileSettingsBinding;
import com.pelratra.android.databinding.PaymentMethodsBinding;
import com.pelratra.android.databinding.PflpBinding;
import com.pelratra.android.databinding.PriceAlertItemBindingImpl2;

/**
 * Maps a layout id and the tag on that layout's root view to the generated binding class for it.
 * Each id stands for one layout. Where a layout has folder variants, the tag decides which of its
 * binding classes is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds the binding for one inflated layout whose id lies in 201 to 250. The id picks the
     * layout. The root view's tag, of the form "<folder>/<name>_0", must then match one of that
     * layout's folder variants exactly. The folder is "layout" for the default variant and a
     * qualified folder such as "layout-land" otherwise. bindingComponent is handed unchanged to
     * the binding constructor.
     */
    private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // There is one case per layout, numbered consecutively from 201 to 250. Adding a layout in
        // this range means adding its case with the exact tag string for each folder variant.
        // Otherwise the id returns null or its views throw.
        switch(layoutId) {
            case  201: {
                // The constant string is the receiver of equals, so a null tag compares false
                // instead of raising NullPointerException. A null tag therefore ends in the
                // IllegalArgumentException below, with "Received: null" in the message. Every case
                // here follows the same pattern.
                if ("layout/package_search_form_fragment_0".equals(tag)) {
                    return new SearchFormBinding(bindingComponent, view);
                }
                // A known layout id whose tag matches none of its variants is treated as a caller
                // error and fails at once, unlike an unknown id, which returns null. The message
                // carries the tag received. For example, a place item's view sent with id 201
                // reports "Received: layout/place_adapter_item_0", which shows the id and the view
                // do not belong together.
                throw new IllegalArgumentException("The tag for package_search_form_fragment is invalid. Received: " + tag);
            }
            case  202: {
                if ("layout/package_travelers_bottom_sheet_0".equals(tag)) {
                    return new TravelersSelectorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for package_travelers_bottom_sheet is invalid. Received: " + tag);
            }
            case  203: {
                if ("layout/payment_methods_adapter_item_0".equals(tag)) {
                    return new SavedCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_methods_adapter_item is invalid. Received: " + tag);
            }
            case  204: {
                if ("layout/payment_methods_fragment_0".equals(tag)) {
                    return new PaymentMethodsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for payment_methods_fragment is invalid. Received: " + tag);
            }
            case  205: {
                if ("layout/phone_confirmation_fragment_0".equals(tag)) {
                    return new MagicLinkPhoneBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for phone_confirmation_fragment is invalid. Received: " + tag);
            }
            case  206: {
                if ("layout/place_adapter_item_0".equals(tag)) {
                    return new PlaceListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for place_adapter_item is invalid. Received: " + tag);
            }
            case  207: {
                if ("layout/places_fragment_0".equals(tag)) {
                    return new ProfilePlacesBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for places_fragment is invalid. Received: " + tag);
            }
            case  208: {
                if ("layout/preferences_fragment_0".equals(tag)) {
                    return new ProfilePreferencesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for preferences_fragment is invalid. Received: " + tag);
            }
            case  209: {
                if ("layout/preferred_airline_adapter_item_0".equals(tag)) {
                    return new AirlineItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for preferred_airline_adapter_item is invalid. Received: " + tag);
            }
            case  210: {
                if ("layout/preferred_booking_provider_adapter_item_0".equals(tag)) {
                    return new BookingSiteBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for preferred_booking_provider_adapter_item is invalid. Received: " + tag);
            }
            case  211: {
                if ("layout/preferred_hotel_chain_adapter_item_0".equals(tag)) {
                    return new HotelChainItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for preferred_hotel_chain_adapter_item is invalid. Received: " + tag);
            }
            case  212: {
                if ("layout/price_alerts_strong_optin_dialog_0".equals(tag)) {
                    return new PriceAlertVerifyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for price_alerts_strong_optin_dialog is invalid. Received: " + tag);
            }
            case  213: {
                if ("layout/price_freeze_list_promo_0".equals(tag)) {
                    return new OnboardingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for price_freeze_list_promo is invalid. Received: " + tag);
            }
            case  214: {
                if ("layout/price_freeze_lookup_activity_0".equals(tag)) {
                    return new PriceFreezeLookupBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for price_freeze_lookup_activity is invalid. Received: " + tag);
            }
            case  215: {
                if ("layout/price_freeze_lookup_bottom_sheet_0".equals(tag)) {
                    return new PriceFreezeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for price_freeze_lookup_bottom_sheet is invalid. Received: " + tag);
            }
            case  216: {
                if ("layout/price_freeze_lookup_error_dialog_0".equals(tag)) {
                    return new ErrorViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for price_freeze_lookup_error_dialog is invalid. Received: " + tag);
            }
            case  217: {
                if ("layout/price_freeze_lookup_promo_0".equals(tag)) {
                    return new PflpBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for price_freeze_lookup_promo is invalid. Received: " + tag);
            }
            case  218: {
                if ("layout/price_freeze_lookup_view_0".equals(tag)) {
                    return new PriceFreezeBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for price_freeze_lookup_view is invalid. Received: " + tag);
            }
            case  219: {
                if ("layout/pricealert_listitem_create_alert_0".equals(tag)) {
                    return new PriceAlertCreateBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_create_alert is invalid. Received: " + tag);
            }
            case  220: {
                if ("layout/pricealert_listitem_deletesearch_0".equals(tag)) {
                    return new PriceAlertRemovalBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_deletesearch is invalid. Received: " + tag);
            }
            case  221: {
                if ("layout/pricealert_listitem_empty_0".equals(tag)) {
                    return new CreatePriceAlertBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_empty is invalid. Received: " + tag);
            }
            case  222: {
                if ("layout/pricealert_listitem_error_0".equals(tag)) {
                    return new PriceAlertErrorBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_error is invalid. Received: " + tag);
            }
            case  223: {
                if ("layout/pricealert_listitem_flightsearch_exactdates_0".equals(tag)) {
                    return new PriceAlertItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_flightsearch_exactdates is invalid. Received: " + tag);
            }
            case  224: {
                if ("layout/pricealert_listitem_flightsearch_lftc_0".equals(tag)) {
                    return new PriceAlertListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_flightsearch_lftc is invalid. Received: " + tag);
            }
            case  225: {
                if ("layout/pricealert_listitem_flightsearch_lowestfares_0".equals(tag)) {
                    return new PriceAlertListItemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_flightsearch_lowestfares is invalid. Received: " + tag);
            }
            case  226: {
                if ("layout/pricealert_listitem_flightsearch_topcities_0".equals(tag)) {
                    // Unlike every other case here, this binding's constructor takes an array of
                    // root views. The single inflated view is wrapped in a one-element array, so
                    // the array never holds more than that one view.
                    return new PriceAlertItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_flightsearch_topcities is invalid. Received: " + tag);
            }
            case  227: {
                if ("layout/pricealert_listitem_hotelsearch_0".equals(tag)) {
                    return new PriceAlertListItemBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_hotelsearch is invalid. Received: " + tag);
            }
            case  228: {
                if ("layout/pricealert_listitem_more_less_0".equals(tag)) {
                    return new PriceAlertLabelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_more_less is invalid. Received: " + tag);
            }
            case  229: {
                if ("layout/pricealert_listitem_savedcar_0".equals(tag)) {
                    return new PriceAlertItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_savedcar is invalid. Received: " + tag);
            }
            case  230: {
                if ("layout/pricealert_listitem_savedflight_0".equals(tag)) {
                    return new PriceAlertItemBindingImpl2(bindingComponent, view);
                }
                // Views inflated from the layout-sw533dp folder get ProviderRedirectBinding2, and
                // those from the default folder get ProviderRedirectBinding. Any other folder
                // prefix for this layout throws.
                throw new IllegalArgumentException("The tag for pricealert_listitem_savedflight is invalid. Received: " + tag);
            }
            case  231: {
                if ("layout/pricealert_listitem_savedflight_leg_0".equals(tag)) {
                    return new FlightAlertSummaryBindingImpl(bindingComponent, view);
                }
                if ("layout-sw360dp/pricealert_listitem_savedflight_leg_0".equals(tag)) {
                    return new PriceAlertFlightItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_savedflight_leg is invalid. Received: " + tag);
            }
            case  232: {
                if ("layout/pricealert_listitem_savedhotel_0".equals(tag)) {
                    return new PriceAlertListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_savedhotel is invalid. Received: " + tag);
            }
            case  233: {
                if ("layout/profile_activity_0".equals(tag)) {
                    return new ProfileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_activity is invalid. Received: " + tag);
            }
            case  234: {
                if ("layout/profile_admin_section_0".equals(tag)) {
                    return new AdminSettingsSectionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_admin_section is invalid. Received: " + tag);
            }
            case  235: {
                if ("layout/profile_features_section_0".equals(tag)) {
                    return new ProfileFeaturesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_features_section is invalid. Received: " + tag);
            }
            case  236: {
                if ("layout/profile_info_section_0".equals(tag)) {
                    return new ProfileInfoSectionBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_info_section is invalid. Received: " + tag);
            }
            case  237: {
                if ("layout/profile_item_0".equals(tag)) {
                    return new ProfileDescriptionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_item is invalid. Received: " + tag);
            }
            case  238: {
                if ("layout/profile_logout_section_0".equals(tag)) {
                    return new SignOutRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_logout_section is invalid. Received: " + tag);
            }
            case  239: {
                if ("layout/profile_loyalty_programs_section_0".equals(tag)) {
                    return new LoyaltyProgramsCashbackBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_loyalty_programs_section is invalid. Received: " + tag);
            }
            case  240: {
                if ("layout/profile_personal_details_section_0".equals(tag)) {
                    return new ProfileBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_personal_details_section is invalid. Received: " + tag);
            }
            case  241: {
                if ("layout/profile_picture_view_0".equals(tag)) {
                    return new FrontdoorProfileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_picture_view is invalid. Received: " + tag);
            }
            case  242: {
                if ("layout/profile_settings_section_0".equals(tag)) {
                    return new ProfileSettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_settings_section is invalid. Received: " + tag);
            }
            case  243: {
                if ("layout/profile_split_item_0".equals(tag)) {
                    return new ProfileItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_split_item is invalid. Received: " + tag);
            }
            case  244: {
                if ("layout/provider_redirect_overlay_0".equals(tag)) {
                    return new ProviderRedirectBinding(bindingComponent, view);
                }
                if ("layout-sw533dp/provider_redirect_overlay_0".equals(tag)) {
                    return new ProviderRedirectBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for provider_redirect_overlay is invalid. Received: " + tag);
            }
            case  245: {
                if ("layout/push_authorization_fragment_0".equals(tag)) {
                    return new PreferencePromptBinding(bindingComponent, view);
                }
                if ("layout-land/push_authorization_fragment_0".equals(tag)) {
                    return new ConsentPromptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for push_authorization_fragment is invalid. Received: " + tag);
            }
            case  246: {
                if ("layout/push_authorization_subscription_list_item_0".equals(tag)) {
                    return new SubscriptionPushItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for push_authorization_subscription_list_item is invalid. Received: " + tag);
            }
            case  247: {
                if ("layout/register_fragment_0".equals(tag)) {
                    return new MagicLinkRegisterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for register_fragment is invalid. Received: " + tag);
            }
            case  248: {
                if ("layout/reset_password_confirmation_fragment_0".equals(tag)) {
                    return new ResetPasswordConfirmationFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for reset_password_confirmation_fragment is invalid. Received: " + tag);
            }
            case  249: {
                if ("layout/reset_password_fragment_0".equals(tag)) {
                    return new MagicLinkPasswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for reset_password_fragment is invalid. Received: " + tag);
            }
            case  250: {
                if ("layout/save_to_trips_cart_item_dialog_0".equals(tag)) {
                    return new TripDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for save_to_trips_cart_item_dialog is invalid. Received: " + tag);
            }
        }
        // Only ids 201 to 250 are handled here. Any other id falls out of the switch and returns
        // null rather than throwing. A null result therefore means the id is outside this range,
        // never that the tag was bad, because a bad tag for a handled id always throws.
        return null;
    }

}
