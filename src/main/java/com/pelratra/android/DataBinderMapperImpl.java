package com.pelratra.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.databinding.FlightSelectableItemBinding;
import com.pelratra.android.databinding.TitleTextBinding;
import com.pelratra.android.databinding.CookieDialogBinding;
import com.pelratra.android.databinding.HotelsResultsBinding;
import com.pelratra.android.databinding.SaveToTripsSavedItemDialogBindingImpl;
import com.pelratra.android.databinding.ActiveTripUnavailableBindingImpl;
import com.pelratra.android.databinding.TripItemMenuBinding;
import com.pelratra.android.databinding.LoginBottomSheetBinding;
import com.pelratra.android.databinding.PrivateDealBannerBindingImpl;
import com.pelratra.android.databinding.ClickableLabelBinding;
import com.pelratra.android.databinding.HotelSecretDealsRoomBindingImpl;
import com.pelratra.android.databinding.HotelContactBinding;
import com.pelratra.android.databinding.HotelBadgeTextBinding;
import com.pelratra.android.databinding.FlightFilterRadioItemBinding;
import com.pelratra.android.databinding.IconTextButtonBinding;
import com.pelratra.android.databinding.CarouselBinding;
import com.pelratra.android.databinding.ExploreFlightStopsFilterBinding;
import com.pelratra.android.databinding.PrivateDealsBannerBindingImpl;
import com.pelratra.android.databinding.HotelSubtitleBinding;
import com.pelratra.android.databinding.CarDetailsAgencyRatingBreakdownBottomsheetBindingImpl;
import com.pelratra.android.databinding.BdcLoginSignupContentBindingImpl;
import com.pelratra.android.databinding.FlightBaggageInfoBindingImpl;
import com.pelratra.android.databinding.AvoidedHotelChainAdapterItemBindingImpl;
import com.pelratra.android.databinding.AirlinesFragmentBindingImpl;
import com.pelratra.android.databinding.ProfileAccountDetailsBinding;
import com.pelratra.android.databinding.CurrencyHeaderBindingImpl;
import com.pelratra.android.databinding.BaggageFeesBindingImpl;
import com.pelratra.android.databinding.BookingSitesBinding;
import com.pelratra.android.databinding.BookingSitesSearchItemBinding;
import com.pelratra.android.databinding.CarSearchFormBindingImpl;
import com.pelratra.android.databinding.CurrencyItemBindingImpl;
import com.pelratra.android.databinding.BaggageFeesBinding;
import com.pelratra.android.databinding.FeaturesBindingImpl;
import com.pelratra.android.databinding.FeaturesSearchBinding;
import com.pelratra.android.databinding.FlightFeeItemBindingImpl;
import com.pelratra.android.databinding.BdcLoginSignupContentKoBindingImpl;
import com.pelratra.android.databinding.ProfileAccountBindingImpl;
import com.pelratra.android.databinding.SurpriseAgencyBinding;
import com.pelratra.android.databinding.FlightBaggageFeesBindingImpl;
import com.pelratra.android.databinding.CashbackOnboardingBottomSheetBindingImpl;
import com.pelratra.android.databinding.DateSelectorBinding;
import com.pelratra.android.databinding.DataSharingBindingImpl;
import com.pelratra.android.databinding.CashbackOnboardingCardBindingImpl;
import com.pelratra.android.databinding.PlacesToolbarBinding;
import com.pelratra.android.databinding.ProductionSettingsBinding;
import com.pelratra.android.databinding.ProfileDisplayNameBindingImpl;
import com.pelratra.android.databinding.PlaceAddressBindingImpl;
import com.pelratra.android.databinding.VestigoEventBindingImpl;
import com.pelratra.android.databinding.RealNameFormBindingImpl;
import com.pelratra.android.databinding.PolicyExpandableBinding;
import com.pelratra.android.databinding.ChangeNameActivityBindingJaImpl;
import com.pelratra.android.databinding.EventCardBinding;
import com.pelratra.android.databinding.FlightPolicyItemBinding;
import com.pelratra.android.databinding.RealNameBinding;
import com.pelratra.android.databinding.ChangeNameActivityBindingZhImpl;
import com.pelratra.android.databinding.DeletePhoneNumberBottomSheetBindingImpl;
import com.pelratra.android.databinding.FlightPoliciesBinding;
import com.pelratra.android.databinding.RealNameFormBinding;
import com.pelratra.android.databinding.ChangeNameFragmentBindingImpl;
import com.pelratra.android.databinding.CcpaProfileBinding;
import com.pelratra.android.databinding.ProfileAirportsBinding;
import com.pelratra.android.databinding.SwitchItemBinding;
import com.pelratra.android.databinding.AgeSelectorBindingImpl;
import com.pelratra.android.databinding.AirlineListItemBindingImpl;
import com.pelratra.android.databinding.SubscriptionToggleBinding;
import com.pelratra.android.databinding.MagicLinkEmailFragmentBinding;
import com.pelratra.android.databinding.AvoidedBookingProviderAdapterItemBindingImpl;
import com.pelratra.android.databinding.AgencyCategoryBinding;
import com.pelratra.android.databinding.CurrencyListBinding;
import com.pelratra.android.databinding.EnterPasswordFragmentBindingImpl;
import com.pelratra.android.databinding.MagicLinkPhoneBinding;
import com.pelratra.android.databinding.DistanceFilterBindingImpl;
import com.pelratra.android.databinding.SelectedMonthBindingImpl;
import com.pelratra.android.databinding.TextViewBindingImpl;
import com.pelratra.android.databinding.ExploreMonthLabelBinding;
import com.pelratra.android.databinding.ExploreResultCardBinding;
import com.pelratra.android.databinding.ExploreCardHeightBinding;
import com.pelratra.android.databinding.ScheduleExplanationBinding;
import com.pelratra.android.databinding.ExploreDetailsSortingBinding;
import com.pelratra.android.databinding.ExploreCountryDestinationsBindingImpl;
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
import com.pelratra.android.databinding.ExploreBarChartItemBindingImpl;
import com.pelratra.android.databinding.ExploreResultsBinding;
import com.pelratra.android.databinding.ExploreMapBottomSheetBindingImpl;
import com.pelratra.android.databinding.FlightLegSummaryBinding;
import com.pelratra.android.databinding.ExploreDetailsBinding;
import com.pelratra.android.databinding.CheapestDatesSheetBindingImpl;
import com.pelratra.android.databinding.WeatherChartBindingImpl;
import com.pelratra.android.databinding.FlightIconMessageBinding;
import com.pelratra.android.databinding.TitleTextBindingImpl;
import com.pelratra.android.databinding.ExploreChartBindingImpl;
import com.pelratra.android.databinding.ExploreListBindingImpl;
import com.pelratra.android.databinding.FlightProvidersBottomSheetBindingImpl;
import com.pelratra.android.databinding.ExploreCardBinding;
import com.pelratra.android.databinding.ExploreBarBinding;
import com.pelratra.android.databinding.ExploreLabelBinding;
import com.pelratra.android.databinding.FlightProvidersBottomSheetUnlockPrivateDealsLayoutBindingImpl;
import com.pelratra.android.databinding.DatesFilterBindingImpl;
import com.pelratra.android.databinding.PriceDateItemBindingImpl;
import com.pelratra.android.databinding.PriceChangeBinding;
import com.pelratra.android.databinding.AnnouncementItemBinding;
import com.pelratra.android.databinding.FrontDoorFeatureAnnouncementItemBindingLandImpl;
import com.pelratra.android.databinding.CabinClassBinding;
import com.pelratra.android.databinding.CalendarSelectorBinding;
import com.pelratra.android.databinding.CarTypeFilterBinding;
import com.pelratra.android.databinding.CarryOnBagCountersBinding;
import com.pelratra.android.databinding.CarouselSectionBinding;
import com.pelratra.android.databinding.DealCardBinding;
import com.pelratra.android.databinding.DecorationsListBinding;
import com.pelratra.android.databinding.FragmentExplodedHotelDealsBindingImpl;
import com.pelratra.android.databinding.ExploreFrontdoorBinding;
import com.pelratra.android.databinding.FeatureAnnouncementBindingImpl;
import com.pelratra.android.databinding.FeatureAnnouncementBindingSw533dpImpl;
import com.pelratra.android.databinding.FilterFooterBinding;
import com.pelratra.android.databinding.FlightDealsSectionBinding;
import com.pelratra.android.databinding.FrontDoorCarTypeOptionBindingImpl;
import com.pelratra.android.databinding.FlightRatingItemBinding;
import com.pelratra.android.databinding.FlightResultFeesBinding;
import com.pelratra.android.databinding.FlightSearchFormBinding;
import com.pelratra.android.databinding.FlightSearchFormBindingImpl;
import com.pelratra.android.databinding.FlightStopsFilterBinding;
import com.pelratra.android.databinding.FlightsHorizontalFilterBindingImpl;
import com.pelratra.android.databinding.FrontDoorBinding;
import com.pelratra.android.databinding.FrontDoorLogoBinding;
import com.pelratra.android.databinding.FrontDoorSelectableItemBinding;
import com.pelratra.android.databinding.FrontDoorTileBinding;
import com.pelratra.android.databinding.FrontdoorCardBinding;
import com.pelratra.android.databinding.PriceFreezeListItemBindingImpl;
import com.pelratra.android.databinding.FrontdoorOptionsDialogBinding;
import com.pelratra.android.databinding.FrontdoorPriceCardBinding;
import com.pelratra.android.databinding.FrontdoorResultCardBinding;
import com.pelratra.android.databinding.FrontDoorRecentSearchesItemBindingImpl;
import com.pelratra.android.databinding.GroundTransferSearchFormBinding;
import com.pelratra.android.databinding.GuestsOptionsBinding;
import com.pelratra.android.databinding.HeroImageBindingImpl;
import com.pelratra.android.databinding.HotelResultItemBinding;
import com.pelratra.android.databinding.InfoDialogBinding;
import com.pelratra.android.databinding.NearbyHotelsSectionBinding;
import com.pelratra.android.databinding.OptionBinding;
import com.pelratra.android.databinding.PassengerCountBinding;
import com.pelratra.android.databinding.PassengerSelectorBinding;
import com.pelratra.android.databinding.RecentSearchesBinding;
import com.pelratra.android.databinding.SortFilterBinding;
import com.pelratra.android.databinding.StayTypeFilterBinding;
import com.pelratra.android.databinding.StopsBindingImpl;
import com.pelratra.android.databinding.StreamingResultsFeesBinding;
import com.pelratra.android.databinding.TitledItemBinding;
import com.pelratra.android.databinding.TripCardBinding;
import com.pelratra.android.databinding.TripsListBinding;
import com.pelratra.android.databinding.UnlockedPrivateDealsBinding;
import com.pelratra.android.databinding.BedArrangementsBinding;
import com.pelratra.android.databinding.BedDetailsBinding;
import com.pelratra.android.databinding.BedroomArrangementsBinding;
import com.pelratra.android.databinding.CalendarOptionsFlexHoursBindingImpl;
import com.pelratra.android.databinding.DateTimeSelectorBinding;
import com.pelratra.android.databinding.LayoutCalendarOptionsTimeSelectorBindingImpl;
import com.pelratra.android.databinding.DiscountBadgeBinding;
import com.pelratra.android.databinding.EmailSignUpDialogBinding;
import com.pelratra.android.databinding.ErrorTextBinding;
import com.pelratra.android.databinding.FilterRadioBinding;
import com.pelratra.android.databinding.HelpContactBinding;
import com.pelratra.android.databinding.HotelBadgeBinding;
import com.pelratra.android.databinding.LayoutHotelDealsCashBackItemBindingImpl;
import com.pelratra.android.databinding.HotelBannerBinding;
import com.pelratra.android.databinding.HotelBedIconsBinding;
import com.pelratra.android.databinding.HotelChainsFragmentBindingImpl;
import com.pelratra.android.databinding.HotelChainsToolbarBinding;
import com.pelratra.android.databinding.HotelDetailsBedIconBinding;
import com.pelratra.android.databinding.HotelDetailsPriceBinding;
import com.pelratra.android.databinding.HotelDisclaimerBinding;
import com.pelratra.android.databinding.HotelMapResultsBinding;
import com.pelratra.android.databinding.HotelPriceBinding;
import com.pelratra.android.databinding.NearbyHotelPricePvBindingImpl;
import com.pelratra.android.databinding.LayoutHotelDealsRoomBindingImpl;
import com.pelratra.android.databinding.HotelProviderItemBinding;
import com.pelratra.android.databinding.HotelSearchFormBinding;
import com.pelratra.android.databinding.LoginSignupContentBindingImpl;
import com.pelratra.android.databinding.MagicLinkConfirmationBinding;
import com.pelratra.android.databinding.MemberRateBannersBinding;
import com.pelratra.android.databinding.MemberRateBinding;
import com.pelratra.android.databinding.HotelDetailsMemberRateDialogBindingImpl;
import com.pelratra.android.databinding.NavigationDrawerBinding;
import com.pelratra.android.databinding.NotificationOptionsBinding;
import com.pelratra.android.databinding.NotificationSettingsBinding;
import com.pelratra.android.databinding.NotificationToggleBinding;
import com.pelratra.android.databinding.PriceAlertToggleBinding;
import com.pelratra.android.databinding.ReviewsCountBinding;
import com.pelratra.android.databinding.SelectorPackageOptionBinding;
import com.pelratra.android.databinding.LayoutSubscriptionsListBindingImpl;
import com.pelratra.android.databinding.TimesFilterGraphBinding;
import com.pelratra.android.databinding.TravelersBinding;
import com.pelratra.android.databinding.TripShareLinkBindingImpl;
import com.pelratra.android.databinding.WeekDaysBinding;
import com.pelratra.android.databinding.ProfileSplitItemBindingImpl;
import com.pelratra.android.databinding.MagicLinkPhoneBindingImpl;
import com.pelratra.android.databinding.PriceFreezeBindingImpl;
import com.pelratra.android.databinding.FlightAlertSummaryBindingImpl;
import com.pelratra.android.databinding.PriceAlertFlightItemBinding;
import com.pelratra.android.databinding.ProviderRedirectBinding;
import com.pelratra.android.databinding.PlaceListItemBinding;
import com.pelratra.android.databinding.PriceAlertCreateBinding;
import com.pelratra.android.databinding.ProviderRedirectOverlayBindingSw533dpImpl;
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
import com.pelratra.android.databinding.ProfileInfoSectionBindingImpl;
import com.pelratra.android.databinding.ResetPasswordConfirmationFragmentBinding;
import com.pelratra.android.databinding.PreferredHotelChainAdapterItemBindingImpl;
import com.pelratra.android.databinding.PriceAlertListItemBindingImpl;
import com.pelratra.android.databinding.ProfileItemBindingImpl;
import com.pelratra.android.databinding.MagicLinkPasswordBinding;
import com.pelratra.android.databinding.PriceAlertVerifyBinding;
import com.pelratra.android.databinding.PricealertListitemFlightsearchLowestfaresBindingImpl;
import com.pelratra.android.databinding.SignOutRowBinding;
import com.pelratra.android.databinding.TripDialogBinding;
import com.pelratra.android.databinding.OnboardingBinding;
import com.pelratra.android.databinding.PriceAlertItemBindingImpl;
import com.pelratra.android.databinding.LoyaltyProgramsCashbackBinding;
import com.pelratra.android.databinding.SearchFormBinding;
import com.pelratra.android.databinding.PriceFreezeLookupBindingImpl;
import com.pelratra.android.databinding.PriceAlertHotelSearchItemBindingImpl;
import com.pelratra.android.databinding.ProfileBindingImpl;
import com.pelratra.android.databinding.TravelersSelectorBinding;
import com.pelratra.android.databinding.PriceFreezeBinding;
import com.pelratra.android.databinding.PriceAlertLabelBinding;
import com.pelratra.android.databinding.FrontdoorProfileBinding;
import com.pelratra.android.databinding.SavedCardBinding;
import com.pelratra.android.databinding.ErrorViewBinding;
import com.pelratra.android.databinding.PriceAlertSavedCarItemBindingImpl;
import com.pelratra.android.databinding.ProfileSettingsBinding;
import com.pelratra.android.databinding.PaymentMethodsBinding;
import com.pelratra.android.databinding.PflpBinding;
import com.pelratra.android.databinding.PriceAlertSavedFlightListItemBindingImpl;
import com.pelratra.android.databinding.ExpandableChevronTitleBinding;
import com.pelratra.android.databinding.CounterBinding;
import com.pelratra.android.databinding.HotelAdItemBinding;
import com.pelratra.android.databinding.StatusActionBinding;
import com.pelratra.android.databinding.SaveToTripsSavedItemsBottomBarBindingImpl;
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
import com.pelratra.android.databinding.HotelLoginBinding;
import com.pelratra.android.databinding.DestinationCardBinding;
import com.pelratra.android.databinding.SavedStreamingsearchFlightsResultsListitemSearchresultContentBindingImpl;
import com.pelratra.android.databinding.HintResetItemBinding;
import com.pelratra.android.databinding.MessageCardBinding;
import com.pelratra.android.databinding.TitledItemsBinding;
import com.pelratra.android.databinding.SavedStreamingsearchFlightsResultsListitemSearchresultLegBindingImpl;
import com.pelratra.android.databinding.ResultsSheetBinding;
import com.pelratra.android.databinding.HotelDealBannerBinding;
import com.pelratra.android.databinding.HotelSortOptionsBinding;
import com.pelratra.android.databinding.SavedStreamingsearchFlightsResultsListitemSearchresultLegBindingW384dpImpl;
import com.pelratra.android.databinding.BookingSitesSearchBinding;
import com.pelratra.android.databinding.DisclaimerBannerBinding;
import com.pelratra.android.databinding.HotelStarsBinding;
import com.pelratra.android.databinding.CarSortBarBinding;
import com.pelratra.android.databinding.HotelSectionHeaderBinding;
import com.pelratra.android.databinding.HotelStarsContainerBindingImpl;
import com.pelratra.android.databinding.MessageHeaderBinding;
import com.pelratra.android.databinding.ClickableItemBinding;
import com.pelratra.android.databinding.SearchStaysResultsListitemStayBadgeBindingImpl;
import com.pelratra.android.databinding.HotelResultListItemHsiBindingImpl;
import com.pelratra.android.databinding.SearchStaysResultsListitemStayBindingImpl;
import com.pelratra.android.databinding.TripGroupHeaderBinding;
import com.pelratra.android.databinding.SearchResultItemBinding;
import com.pelratra.android.databinding.HotelInlineAdBinding;
import com.pelratra.android.databinding.HotelAmenitiesBinding;
import com.pelratra.android.databinding.CookiesSettingsBinding;
import com.pelratra.android.databinding.SocialConnectionItemBinding;
import com.pelratra.android.databinding.ReviewSortOptionsBinding;
import com.pelratra.android.databinding.NavigationTitleBinding;
import com.pelratra.android.databinding.CookiesBinding;
import com.pelratra.android.databinding.MagicLinkSsoBinding;
import com.pelratra.android.databinding.CarPolicyBinding;
import com.pelratra.android.databinding.FilterOptionBinding;
import com.pelratra.android.databinding.CookieSettingOptionBinding;
import com.pelratra.android.databinding.MagicLinkTextBinding;
import com.pelratra.android.databinding.CarProviderRatingBinding;
import com.pelratra.android.databinding.FlightSegmentRevampBindingImpl;
import com.pelratra.android.databinding.CookieItemBindingImpl;
import com.pelratra.android.databinding.HotelDatesBindingImpl;
import com.pelratra.android.databinding.CarProviderCategoryBindingImpl;
import com.pelratra.android.databinding.FlightLayoverRevampBindingImpl;
import com.pelratra.android.databinding.CookieListItemBindingImpl;
import com.pelratra.android.databinding.UnavailableHotelBindingImpl;
import com.pelratra.android.databinding.CarLocationBindingImpl;
import com.pelratra.android.databinding.FlightNoticeBannerBinding;
import com.pelratra.android.databinding.CheckBoxRowBinding;
import com.pelratra.android.databinding.ReviewsErrorBinding;
import com.pelratra.android.databinding.LocationIconBinding;
import com.pelratra.android.databinding.TripSharePermissionBinding;
import com.pelratra.android.databinding.StayDetailsReviewsBinding;
import com.pelratra.android.databinding.CarMapPinResultsBinding;
import com.pelratra.android.databinding.StaysResultsMapItemStayBindingImpl;
import com.pelratra.android.databinding.PreferencesPagerBinding;
import com.pelratra.android.databinding.HotelReviewRevampBinding;
import com.pelratra.android.databinding.CarMapPinBinding;
import com.pelratra.android.databinding.FrontdoorTabBinding;
import com.pelratra.android.databinding.SitePreferencesBinding;
import com.pelratra.android.databinding.HotelReviewScoreBinding;
import com.pelratra.android.databinding.AdvertCardBinding;
import com.pelratra.android.databinding.AirportItemBinding;
import com.pelratra.android.databinding.SiteSelectorBindingImpl;
import com.pelratra.android.databinding.HotelReviewsBindingImpl;
import com.pelratra.android.databinding.CarResultsListItemBindingImpl;
import com.pelratra.android.databinding.SelfTransferWarningViewBindingImpl;
import com.pelratra.android.databinding.SiteItemBinding;
import com.pelratra.android.databinding.ReviewCountBinding;
import com.pelratra.android.databinding.StreamingsearchCarsResultsListitemSearchresultBottomBindingImpl;
import com.pelratra.android.databinding.CookieEditDialogBindingImpl;
import com.pelratra.android.databinding.SocialConnectionsBinding;
import com.pelratra.android.databinding.HotelReviewFilterItemBinding;
import com.pelratra.android.databinding.CarSearchResultContentBindingImpl;
import com.pelratra.android.databinding.ReviewSortBinding;
import com.pelratra.android.databinding.StreamingsearchCarsResultsListitemSearchresultTopBindingImpl;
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
import com.pelratra.android.databinding.FlightsHorizontalFiltersButtonBindingImpl;
import com.pelratra.android.databinding.FlightFlexibleFiltersBinding;
import com.pelratra.android.databinding.FlightPriceBinding;
import com.pelratra.android.databinding.FlightResultItemBinding;
import com.pelratra.android.databinding.FlightSearchResultBindingImpl;
import com.pelratra.android.databinding.FlightSortOptionsBinding;
import com.pelratra.android.databinding.FlightsHorizontalFiltersLayoutBinding;
import com.pelratra.android.databinding.FreebyTextBinding;
import com.pelratra.android.databinding.HotelBadgeTrustYouBindingImpl;
import com.pelratra.android.databinding.HotelBadgesBinding;
import com.pelratra.android.databinding.HotelChainItemBinding;
import com.pelratra.android.databinding.HotelPreferredIntroBindingImpl;
import com.pelratra.android.databinding.HotelPressCoverageBinding;
import com.pelratra.android.databinding.HotelSearchThisAreaBinding;
import com.pelratra.android.databinding.HotelsDetailsTopAmenitiesLayoutBinding;
import com.pelratra.android.databinding.TravelPolicyDialogBindingImpl;
import com.pelratra.android.databinding.ProfileAirportItemBinding;
import com.pelratra.android.databinding.PullQuoteBinding;
import com.pelratra.android.databinding.SavedItemsHeaderBinding;
import com.pelratra.android.databinding.SimilarHotelsTitleBinding;
import com.pelratra.android.databinding.ResultsListItemSimilarResultsTitleV2BindingImpl;
import com.pelratra.android.databinding.StaysDetailsAmenitiesBinding;
import com.pelratra.android.databinding.StaysDetailsAmenitiesCategoryBinding;
import com.pelratra.android.databinding.StaysDetailsAmenitiesSectionBinding;
import com.pelratra.android.databinding.SubscriptionsBinding;
import com.pelratra.android.databinding.TextViewModelBinding;
import com.pelratra.android.databinding.TopAmenityItemBinding;
import com.pelratra.android.databinding.TravelerDialogBinding;
import com.pelratra.android.databinding.TravelerInputBinding;
import com.pelratra.android.databinding.TravelerItemBinding;
import com.pelratra.android.databinding.TravelerAdapterItemBindingImpl;
import com.pelratra.android.databinding.TravelerListBinding;
import com.pelratra.android.databinding.TravelersPwcFormFragmentBindingImpl;
import com.pelratra.android.databinding.TravelersSectionBinding;
import com.pelratra.android.databinding.UnlockPrivateDealsBinding;
import com.pelratra.android.databinding.CarRentalItemBinding;
import com.pelratra.android.databinding.CheckoutCardBinding;
import com.pelratra.android.databinding.DateRangeOptionBinding;
import com.pelratra.android.databinding.DateSelectorItemBinding;
import com.pelratra.android.databinding.FlightTripItemBinding;
import com.pelratra.android.databinding.MessageDialogBinding;
import com.pelratra.android.databinding.RequestAccessBinding;
import com.pelratra.android.databinding.ShareTripBinding;
import com.pelratra.android.databinding.TimeSpinnerBinding;
import com.pelratra.android.databinding.RemovableTravelerItemBindingImpl;
import com.pelratra.android.databinding.TravelersFormBinding;
import com.pelratra.android.databinding.TripDetailsBinding;
import com.pelratra.android.databinding.TripDetailsTrainEventViewBindingImpl;
import com.pelratra.android.databinding.TripMessageBinding;
import com.pelratra.android.databinding.TripNoteCreateBindingImpl;
import com.pelratra.android.databinding.TripSavedHotelBinding;
import com.pelratra.android.databinding.TripShareLetSomeoneViewEditLayoutBindingImpl;
import com.pelratra.android.databinding.TripSharingSuggestionBindingImpl;
import com.pelratra.android.databinding.TripStationBinding;
import com.pelratra.android.databinding.TripsMessageBinding;

/**
 * Gives every layout this mapper handles a private int key. The keys are compile-time constants,
 * so they can be used as switch case labels. Two constants with the same value would be duplicate
 * labels in any switch that uses both, and that switch would not compile.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are positive and start at 1. The constants are listed in alphabetical order of name, not
   * in order of value, so look a key up by its value rather than by its position in the list.
   */
  private static final int LAYOUT_ACCOUNTFRAGMENT = 1;

  private static final int LAYOUT_ACCOUNTPWCFRAGMENT = 2;

  private static final int LAYOUT_ACTIVITYDATESELECTOR = 3;

  private static final int LAYOUT_ADDEDITPLACEACTIVITY = 4;

  private static final int LAYOUT_ADDEDITPLACEFRAGMENT = 5;

  private static final int LAYOUT_AIRLINEPOLICIESVIEW = 6;

  private static final int LAYOUT_AIRLINEPOLICYITEMVIEW = 7;

  private static final int LAYOUT_AIRLINEPOLICYVIEW = 8;

  private static final int LAYOUT_AIRLINESFRAGMENT = 9;

  private static final int LAYOUT_AIRPORTSFRAGMENT = 10;

  private static final int LAYOUT_AVOIDAIRLINEADAPTERITEM = 11;

  private static final int LAYOUT_AVOIDEDBOOKINGPROVIDERADAPTERITEM = 12;

  private static final int LAYOUT_AVOIDEDHOTELCHAINADAPTERITEM = 13;

  private static final int LAYOUT_BAGGAGEFEECALCULATORBOTTOMSHEET = 14;

  private static final int LAYOUT_BAGGAGEFEECALCULATORBOTTOMSHEETFARESANDFEESHORIZONTALFILTER = 15;

  private static final int LAYOUT_BAGGAGEFEECALCULATORBOTTOMSHEETFARESANDFEESREVAMP = 16;

  private static final int LAYOUT_BAGGAGEINFOSECTION = 17;

  private static final int LAYOUT_BAGGAGEINFOSECTIONFEATUREROW = 18;

  private static final int LAYOUT_BASEFEATURESHOSTFRAGMENT = 19;

  private static final int LAYOUT_BASEFEATURESTABFRAGMENT = 20;

  private static final int LAYOUT_BDCLOGINSIGNUPCONTENT = 21;

  private static final int LAYOUT_BDCLOGINSIGNUPCONTENTKO = 22;

  private static final int LAYOUT_BOOKINGSITEADAPTERITEM = 23;

  private static final int LAYOUT_BOOKINGSITESFRAGMENT = 24;

  private static final int LAYOUT_CARDETAILLSAGENCYRATINGCATEGORYITEM = 25;

  private static final int LAYOUT_CARDETAILSAGENCYRATINGBREAKDOWNBOTTOMSHEET = 26;

  private static final int LAYOUT_CARSEARCHFORMFRAGMENT = 27;

  private static final int LAYOUT_CARSPECIALRATE = 28;

  private static final int LAYOUT_CASHBACKONBOARDINGBOTTOMSHEET = 29;

  private static final int LAYOUT_CASHBACKONBOARDINGCARD = 30;

  private static final int LAYOUT_CHANGEDISPLAYNAMEACTIVITY = 31;

  private static final int LAYOUT_CHANGENAMEACTIVITYNAMES = 32;

  private static final int LAYOUT_CHANGENAMEACTIVITYNAMESCJK = 33;

  private static final int LAYOUT_CHANGENAMEFRAGMENT = 34;

  private static final int LAYOUT_COMPOUNDSUBSCRIPTIONCHILDVIEWLAYOUT = 35;

  private static final int LAYOUT_COMPOUNDSUBSCRIPTIONVIEWLAYOUT = 36;

  private static final int LAYOUT_CURRENCIESFRAGMENT = 37;

  private static final int LAYOUT_CURRENCIESHEADER = 38;

  private static final int LAYOUT_CURRENCIESITEM = 39;

  private static final int LAYOUT_CUSTOMTOOLBARSEARCHHOTELRESULTSACTIVITY = 40;

  private static final int LAYOUT_DATASHARINGFRAGMENT = 41;

  private static final int LAYOUT_DEBUGVESTIGOFRAGMENT = 42;

  private static final int LAYOUT_DEBUGVESTIGOLOG = 43;

  private static final int LAYOUT_DEBUGVESTIGOPRODUCTIONLOG = 44;

  private static final int LAYOUT_DELETEPHONENUMBERBOTTOMSHEET = 45;

  private static final int LAYOUT_DETAILSPRIVATEDEALSBANNER = 46;

  private static final int LAYOUT_DONOTSELLMYINFORMATIONFRAGMENT = 47;

  private static final int LAYOUT_DRIVERAGEBOTTOMSHEET = 48;

  private static final int LAYOUT_ENTEREMAILFRAGMENT = 49;

  private static final int LAYOUT_ENTERPASSWORDFRAGMENT = 50;

  private static final int LAYOUT_ENTERPHONENUMBERFRAGMENT = 51;

  private static final int LAYOUT_EXPLOREAIRPORTLISTITEMCONTENT = 52;

  private static final int LAYOUT_EXPLORECOUNTRYDESTINATIONSFRAGMENT = 53;

  private static final int LAYOUT_EXPLORECOVIDINFOLAYOUT = 54;

  private static final int LAYOUT_EXPLORECOVIDINFOLISTITEM = 55;

  private static final int LAYOUT_EXPLOREDESTINATIONADAPTERITEM = 56;

  private static final int LAYOUT_EXPLOREDESTINATIONSADAPTERITEM = 57;

  private static final int LAYOUT_EXPLOREDESTINATIONSTITLEADAPTERITEM = 58;

  private static final int LAYOUT_EXPLOREDETAILSBARCHARTITEM = 59;

  private static final int LAYOUT_EXPLOREDETAILSBARCHARTLINE = 60;

  private static final int LAYOUT_EXPLOREDETAILSBARCHARTLINETITLE = 61;

  private static final int LAYOUT_EXPLOREDISCOVERYCARDADAPTERITEM = 62;

  private static final int LAYOUT_EXPLOREHORIZONTALDATESFILTER = 63;

  private static final int LAYOUT_EXPLOREHORIZONTALDISTANCEFILTER = 64;

  private static final int LAYOUT_EXPLOREHORIZONTALEMPTYSPACEADAPTERITEM = 65;

  /**
   * Holds 67, not 66. By name it comes before FILTERVIEW, but FILTERVIEW holds 66. This is one
   * place where name order and value order disagree, so a new constant's place in the list does
   * not tell you its value.
   */
  private static final int LAYOUT_EXPLOREHORIZONTALFILTERSFRAGMENT = 67;

  /**
   * Holds 68, which is also above the 66 declared just below it.
   */
  private static final int LAYOUT_EXPLOREHORIZONTALFILTERSTHEMESADATAPERITEM = 68;

  /**
   * Holds 66, although it is listed after 67 and 68. Any new value must stay distinct from every
   * other key: moving this one to 69 to match its position would collide with
   * HORIZONTALPRICEFILTER.
   */
  private static final int LAYOUT_EXPLOREHORIZONTALFILTERVIEW = 66;

  private static final int LAYOUT_EXPLOREHORIZONTALPRICEFILTER = 69;

  private static final int LAYOUT_EXPLOREHORIZONTALTHEMESFILTER = 70;

  private static final int LAYOUT_EXPLORELISTVIEWFRAGMENT = 71;

  private static final int LAYOUT_EXPLOREMAPACTIVITY = 72;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATES = 73;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESCHART = 74;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESCHARTITEM = 75;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESITEM = 76;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESMONTHFILTER = 77;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESSORTING = 78;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCITYIMAGEGALLERY = 79;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETHOTEL = 80;

  /**
   * Holds 82 and is listed before HOTELSPACE, which holds 81. This is the same mismatch between
   * name order and value order.
   */
  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETHOTELS = 82;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETHOTELSPACE = 81;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETPRICEALERT = 83;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETVIEW = 84;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETWEATHER = 85;

  private static final int LAYOUT_EXPLOREMAPLEGENDBOTTOMSHEET = 86;

  private static final int LAYOUT_EXPLOREMAPLEGENDLISTITEM = 87;

  private static final int LAYOUT_EXPLOREPRICECHANGELAYOUT = 88;

  private static final int LAYOUT_EXPLOREPRICEDISCLAIMERADAPTERITEM = 89;

  private static final int LAYOUT_EXPLORESCHEDULEINFOLAYOUT = 90;

  private static final int LAYOUT_EXPLOREUPCOMINGDEPARTURESLAYOUT = 91;

  private static final int LAYOUT_EXPLOREUPCOMINGDEPARTURESLISTITEM = 92;

  private static final int LAYOUT_EXPLOREVERTICALEMPTYSPACEADAPTERITEM = 93;

  private static final int LAYOUT_FAREOPTIONACCORDION = 94;

  private static final int LAYOUT_FAREOPTIONSECTION = 95;

  private static final int LAYOUT_FAREOPTIONSECTIONFEATUREROW = 96;

  private static final int LAYOUT_FLIGHTLEGCONTAINERREVAMPVIEW = 97;

  private static final int LAYOUT_FLIGHTPROVIDERBADGEADAPTERITEM = 98;

  private static final int LAYOUT_FLIGHTPROVIDERSBOTTOMSHEET = 99;

  /**
   * Holds 101 and is listed before the UNLOCK variant, which holds 100. By name, UNLOCKED sorts
   * before UNLOCKP because E comes before P.
   */
  private static final int LAYOUT_FLIGHTPROVIDERSBOTTOMSHEETUNLOCKEDPRIVATEDEALSLAYOUT = 101;

  private static final int LAYOUT_FLIGHTPROVIDERSBOTTOMSHEETUNLOCKPRIVATEDEALSLAYOUT = 100;

  private static final int LAYOUT_FLIGHTSEARCHFORMFRAGMENT = 102;

  private static final int LAYOUT_FLIGHTSEARCHPARAMS = 103;

  private static final int LAYOUT_FLIGHTSEARCHRESULTSNAVIGATIONBUTTONS = 104;

  private static final int LAYOUT_FLIGHTSFILTERSSTOPSVIEW = 105;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERBOTTOMSHEET = 106;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERBUTTONS = 107;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERSORTBOTTOMSHEET = 108;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERSTOPSBOTTOMSHEET = 109;

  private static final int LAYOUT_FRAGMENTCALENDAR = 110;

  private static final int LAYOUT_FRAGMENTDIALOGFLIGHTRATINGINFO = 111;

  private static final int LAYOUT_FRAGMENTEXPLODEDHOTELDEALS = 112;

  private static final int LAYOUT_FRAGMENTINFODIALOG = 113;

  private static final int LAYOUT_FRONTDOORBAGSBOTTOMSHEET = 114;

  private static final int LAYOUT_FRONTDOORBYCARTYPEITEM = 115;

  private static final int LAYOUT_FRONTDOORBYCARTYPEPROMO = 116;

  private static final int LAYOUT_FRONTDOORCABINCLASSBOTTOMSHEET = 117;

  private static final int LAYOUT_FRONTDOORCARTYPEOPTION = 118;

  private static final int LAYOUT_FRONTDOORCARTYPEOPTIONSBOTTOMSHEET = 119;

  private static final int LAYOUT_FRONTDOORCASHBACKPROMO = 120;

  private static final int LAYOUT_FRONTDOOREXPLOREDISCOVERY = 121;

  private static final int LAYOUT_FRONTDOOREXPLOREPROMO = 122;

  private static final int LAYOUT_FRONTDOORFEATUREANNOUNCEMENT = 123;

  private static final int LAYOUT_FRONTDOORFEATUREANNOUNCEMENTITEM = 124;

  private static final int LAYOUT_FRONTDOORFLIGHTDEALADAPTERITEM = 125;

  private static final int LAYOUT_FRONTDOORFLIGHTDEALS = 126;

  private static final int LAYOUT_FRONTDOORFLIGHTTRANSPORTATIONTYPEBOTTOMSHEET = 127;

  private static final int LAYOUT_FRONTDOORFLIGHTTRANSPORTATIONTYPEOPTION = 128;

  private static final int LAYOUT_FRONTDOORFRAGMENT = 129;

  private static final int LAYOUT_FRONTDOORGUESTSBOTTOMSHEET = 130;

  private static final int LAYOUT_FRONTDOORGUESTSCHILDAGEVIEW = 131;

  private static final int LAYOUT_FRONTDOORHEROIMAGE = 132;

  private static final int LAYOUT_FRONTDOORNEARBYHOTELITEM = 133;

  private static final int LAYOUT_FRONTDOORNEARBYHOTELSPROMO = 134;

  private static final int LAYOUT_FRONTDOORPRICEFREEZELISTITEM = 135;

  private static final int LAYOUT_FRONTDOORPROPERTYTYPEOPTION = 136;

  private static final int LAYOUT_FRONTDOORPROPERTYTYPEOPTIONSBOTTOMSHEET = 137;

  private static final int LAYOUT_FRONTDOORPTCVIEW = 138;

  private static final int LAYOUT_FRONTDOORRECENTSEARCHES = 139;

  private static final int LAYOUT_FRONTDOORRECENTSEARCHESITEM = 140;

  private static final int LAYOUT_FRONTDOORSTARTLOGO = 141;

  private static final int LAYOUT_FRONTDOORSTAYSBYPROPERTYTYPEITEM = 142;

  private static final int LAYOUT_FRONTDOORSTAYSBYPROPERTYTYPEPROMO = 143;

  private static final int LAYOUT_FRONTDOORSTOPSBOTTOMSHEET = 144;

  /**
   * Holds 147, yet is listed before TRAVELTOOLITEMVIEW (145) and TRAVELTOOLSPROMO (146). By name,
   * TRAVELE sorts before TRAVELT.
   */
  private static final int LAYOUT_FRONTDOORTRAVELERSBOTTOMSHEET = 147;

  private static final int LAYOUT_FRONTDOORTRAVELTOOLITEMVIEW = 145;

  private static final int LAYOUT_FRONTDOORTRAVELTOOLSPROMO = 146;

  private static final int LAYOUT_FRONTDOORTRIPS = 148;

  private static final int LAYOUT_FRONTDOORTRIPSADAPTERITEM = 149;

  private static final int LAYOUT_GROUNDTRANSFERSEARCHFORMFRAGMENT = 150;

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

  /**
   * Holds 165 and is listed above SLEEPINGARRANGEMENTSPACE, which holds 164.
   */
  private static final int LAYOUT_HOTELDETAILSSLEEPINGARRANGEMENTS = 165;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGARRANGEMENTSPACE = 164;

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

  private static final int LAYOUT_PACKAGESEARCHFORMFRAGMENT = 201;

  private static final int LAYOUT_PACKAGETRAVELERSBOTTOMSHEET = 202;

  private static final int LAYOUT_PAYMENTMETHODSADAPTERITEM = 203;

  private static final int LAYOUT_PAYMENTMETHODSFRAGMENT = 204;

  private static final int LAYOUT_PHONECONFIRMATIONFRAGMENT = 205;

  private static final int LAYOUT_PLACEADAPTERITEM = 206;

  private static final int LAYOUT_PLACESFRAGMENT = 207;

  private static final int LAYOUT_PREFERENCESFRAGMENT = 208;

  private static final int LAYOUT_PREFERREDAIRLINEADAPTERITEM = 209;

  private static final int LAYOUT_PREFERREDBOOKINGPROVIDERADAPTERITEM = 210;

  private static final int LAYOUT_PREFERREDHOTELCHAINADAPTERITEM = 211;

  /**
   * The price alert list items hold 219 to 232, well above PREFERREDHOTELCHAINADAPTERITEM's 211.
   * The value 212 belongs to PRICEALERTSSTRONGOPTINDIALOG at the end of the class.
   */
  private static final int LAYOUT_PRICEALERTLISTITEMCREATEALERT = 219;

  private static final int LAYOUT_PRICEALERTLISTITEMDELETESEARCH = 220;

  private static final int LAYOUT_PRICEALERTLISTITEMEMPTY = 221;

  private static final int LAYOUT_PRICEALERTLISTITEMERROR = 222;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHEXACTDATES = 223;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHLFTC = 224;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHLOWESTFARES = 225;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHTOPCITIES = 226;

  private static final int LAYOUT_PRICEALERTLISTITEMHOTELSEARCH = 227;

  private static final int LAYOUT_PRICEALERTLISTITEMMORELESS = 228;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDCAR = 229;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDFLIGHT = 230;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDFLIGHTLEG = 231;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDHOTEL = 232;

  /**
   * Listed last because PRICEALERTSS sorts after PRICEALERTL, yet it holds 212, lower than the 219
   * to 232 just above. This is the clearest case where the list is ordered by name, not by value.
   */
  private static final int LAYOUT_PRICEALERTSSTRONGOPTINDIALOG = 212;

  /**
   * Codes here run 213 to 218, then resume at 233 with LAYOUT_PROFILEACTIVITY. The values 219 to
   * 232 between them are held by the PRICEALERTLISTITEM constants above, so no number from 1 to 420
   * is free: a new code must start at 421.
   */
  private static final int LAYOUT_PRICEFREEZELISTPROMO = 213;

  private static final int LAYOUT_PRICEFREEZELOOKUPACTIVITY = 214;

  private static final int LAYOUT_PRICEFREEZELOOKUPBOTTOMSHEET = 215;

  private static final int LAYOUT_PRICEFREEZELOOKUPERRORDIALOG = 216;

  private static final int LAYOUT_PRICEFREEZELOOKUPPROMO = 217;

  private static final int LAYOUT_PRICEFREEZELOOKUPVIEW = 218;

  private static final int LAYOUT_PROFILEACTIVITY = 233;

  private static final int LAYOUT_PROFILEADMINSECTION = 234;

  private static final int LAYOUT_PROFILEFEATURESSECTION = 235;

  private static final int LAYOUT_PROFILEINFOSECTION = 236;

  private static final int LAYOUT_PROFILEITEM = 237;

  private static final int LAYOUT_PROFILELOGOUTSECTION = 238;

  private static final int LAYOUT_PROFILELOYALTYPROGRAMSSECTION = 239;

  private static final int LAYOUT_PROFILEPERSONALDETAILSSECTION = 240;

  private static final int LAYOUT_PROFILEPICTUREVIEW = 241;

  private static final int LAYOUT_PROFILESETTINGSSECTION = 242;

  private static final int LAYOUT_PROFILESPLITITEM = 243;

  private static final int LAYOUT_PROVIDERREDIRECTOVERLAY = 244;

  private static final int LAYOUT_PUSHAUTHORIZATIONFRAGMENT = 245;

  private static final int LAYOUT_PUSHAUTHORIZATIONSUBSCRIPTIONLISTITEM = 246;

  private static final int LAYOUT_REGISTERFRAGMENT = 247;

  private static final int LAYOUT_RESETPASSWORDCONFIRMATIONFRAGMENT = 248;

  private static final int LAYOUT_RESETPASSWORDFRAGMENT = 249;

  /**
   * This constant and the next take 261 and 262, above the SAVETOTRIPS block that follows, which
   * holds 250 to 260. A new SAVETOTRIPS code cannot simply take the next number after 260, because
   * 261 is already taken here.
   */
  private static final int LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTCONTENT = 261;

  private static final int LAYOUT_SAVEDSTREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTLEG = 262;

  /**
   * The run 250 to 260 starts here and ends at LAYOUT_SAVETOTRIPSSELECTTRIPLOADINGITEMS. Numbering
   * continues at 263 with LAYOUT_SEARCHBOOKINGSITESACTIVITY, after the two SAVEDSTREAMING values
   * declared above.
   */
  private static final int LAYOUT_SAVETOTRIPSCARTITEMDIALOG = 250;

  private static final int LAYOUT_SAVETOTRIPSCARTUNBOOKEDITEMGROUP = 251;

  private static final int LAYOUT_SAVETOTRIPSEMPTYSAVEDITEMDIALOG = 252;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMDIALOG = 253;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMGROUPDIALOG = 254;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMOTHERSEARCHGROUP = 255;

  private static final int LAYOUT_SAVETOTRIPSSAVEDITEMSBOTTOMBAR = 256;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPDIALOG = 257;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPDIALOGITEM = 258;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPERRORLOADINGITEMS = 259;

  private static final int LAYOUT_SAVETOTRIPSSELECTTRIPLOADINGITEMS = 260;

  /**
   * From here through LAYOUT_SUGGESTEDHOTELCHAINADAPTERITEM, values rise by exactly one per
   * declaration, 263 to 390. Inserting a code in the middle would force every later value in the
   * run to shift.
   */
  private static final int LAYOUT_SEARCHBOOKINGSITESACTIVITY = 263;

  private static final int LAYOUT_SEARCHCARSSORTSELECTION = 264;

  private static final int LAYOUT_SEARCHDISPLAYMESSAGESTACKEDBANNERITEM = 265;

  private static final int LAYOUT_SEARCHMODALBOTTOMSHEET = 266;

  private static final int LAYOUT_SEARCHMODALITEM = 267;

  private static final int LAYOUT_SEARCHOPTIONSTEPPERVIEW = 268;

  private static final int LAYOUT_SEARCHSTAYSFILTERSFRAGMENTPROPERTYTYPES = 269;

  private static final int LAYOUT_SEARCHSTAYSFILTERSFRAGMENTPROPERTYTYPESOPTION = 270;

  private static final int LAYOUT_SEARCHSTAYSFILTERSNAVIGATIONPROPERTYTYPES = 271;

  private static final int LAYOUT_SEARCHSTAYSFILTERSNAVIGATIONPROPERTYTYPESITEM = 272;

  private static final int LAYOUT_SEARCHSTAYSLISTFRAGMENT = 273;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMCHEAPEROPTIONSFILTEREDBANNER = 274;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMDEALSBANNER = 275;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMEUROPEANDISCLAIMER = 276;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMFRENCHDISCLAIMER = 277;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMFRENCHDISCLAIMERFOOTER = 278;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMHSI = 279;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMINLINEAD = 280;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMINLINEADNARROWCONTENT = 281;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMK4BPOLICIESBANNER = 282;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMMULTIPLEDISPLAYMESSAGESBANNER = 283;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMMULTIPLEDISPLAYMESSAGESBANNERITEM = 284;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMNUMBEROFRESULTSBANNER = 285;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMPRIVATEDEALSTEASER = 286;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSINGLEDISPLAYMESSAGEBANNER = 287;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSORTSELECTION = 288;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTARSCONTAINER = 289;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTARSCONTAINERWHITE = 290;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAY = 291;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYBADGE = 292;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYFEATUREDAMENITY = 293;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYK4B = 294;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYMAPPRICE = 295;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYNARROWCONTENTMAIN = 296;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYPRICE = 297;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMSTAYSMARTTAG = 298;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMTOPDESTINATION = 299;

  private static final int LAYOUT_SEARCHSTAYSRESULTSLISTITEMTOPDESTINATIONS = 300;

  private static final int LAYOUT_SEARCHSTAYSRESULTSMAPITEMSTAY = 301;

  private static final int LAYOUT_SEARCHVERTICALTABVIEW = 302;

  private static final int LAYOUT_SECONDARYAIRPORTADAPTERITEM = 303;

  private static final int LAYOUT_SELFTRANSFERWARNINGVIEW = 304;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTADDEDITDEBUGMETACOOKIEFRAGMENT = 305;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTADDEDITREGULARCOOKIEFRAGMENT = 306;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTCOOKIELISTFRAGMENT = 307;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTFRAGMENT = 308;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTLISTITEMCLEARSESSIONCOOKIES = 309;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTLISTITEMDEBUGMETACOOKIE = 310;

  private static final int LAYOUT_SETTINGSCOOKIEMANAGEMENTLISTITEMREGULARCOOKIE = 311;

  private static final int LAYOUT_SETTINGSFEATURESLISTITEM = 312;

  private static final int LAYOUT_SHARETRIPUSERADAPTERITEM = 313;

  private static final int LAYOUT_SITESADMINACTIVITY = 314;

  private static final int LAYOUT_SITESADMINCUSTOMSERVERFORM = 315;

  private static final int LAYOUT_SITESADMINSERVERLIST = 316;

  private static final int LAYOUT_SITESADMINSERVERLISTITEM = 317;

  private static final int LAYOUT_SOCIALCONNECTIONSACTIVITY = 318;

  private static final int LAYOUT_SOCIALCONNECTIONSHEADERITEM = 319;

  private static final int LAYOUT_SOCIALCONNECTIONSLISTITEM = 320;

  private static final int LAYOUT_SSOFRAGMENT = 321;

  private static final int LAYOUT_SSOLISTITEM = 322;

  private static final int LAYOUT_STAYDETAILSDATESPICKER = 323;

  private static final int LAYOUT_STAYDETAILSDATESPICKERWITHUNAVAILABLEHOTELDISPLAY = 324;

  private static final int LAYOUT_STAYDETAILSREVIEWSERRORMESSAGEITEM = 325;

  private static final int LAYOUT_STAYDETAILSREVIEWSFRAGMENT = 326;

  private static final int LAYOUT_STAYDETAILSREVIEWSREVIEWITEM = 327;

  private static final int LAYOUT_STAYDETAILSREVIEWSSCOREBAR = 328;

  private static final int LAYOUT_STAYDETAILSREVIEWSSCORECHART = 329;

  private static final int LAYOUT_STAYDETAILSREVIEWSSECTIONCOUNT = 330;

  private static final int LAYOUT_STAYDETAILSREVIEWSSORTBARFILTERITEM = 331;

  private static final int LAYOUT_STAYDETAILSREVIEWSSORTBARSORTITEM = 332;

  private static final int LAYOUT_STAYDETAILSREVIEWSSORTOPTIONSBOTTOMSHEET = 333;

  private static final int LAYOUT_STREAMINGSEARCHCARDETAILSPROVIDERPOLICYITEM = 334;

  private static final int LAYOUT_STREAMINGSEARCHCARDETAILSPROVIDERRATINGBOTTOMSHEET = 335;

  private static final int LAYOUT_STREAMINGSEARCHCARDETAILSPROVIDERRATINGCATEGORYITEM = 336;

  private static final int LAYOUT_STREAMINGSEARCHCARRESULTSLISTITEMSEARCHRESULTLOCATION = 337;

  private static final int LAYOUT_STREAMINGSEARCHCARRESULTSLISTITEMSEARCHRESULTLOCATIONREDESIGN = 338;

  private static final int LAYOUT_STREAMINGSEARCHCARSMAPREDUXRESULTSLIST = 339;

  private static final int LAYOUT_STREAMINGSEARCHCARSMAPREDUXRESULTSLISTHEADER = 340;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMKNINLINEAD = 341;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULT = 342;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULTBOTTOM = 343;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULTCONTENT = 344;

  private static final int LAYOUT_STREAMINGSEARCHCARSRESULTSLISTITEMSEARCHRESULTTOP = 345;

  private static final int LAYOUT_STREAMINGSEARCHDETAILSPROVIDERSV2NAVIGATIONFLIGHTSREVAMP = 346;

  private static final int LAYOUT_STREAMINGSEARCHFILTERSYOURFILTERSENTRY = 347;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDETAILSFLIGHTLEGFLIGHTSEGMENTREVAMP = 348;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDETAILSFLIGHTLEGLAYOVERREVAMP = 349;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSDISPLAYMESSAGEBANNER = 350;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSFILTERSEXPOSEDFLEXIBLEOPTIONITEM = 351;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSFILTERSEXPOSEDFLEXIBLEOPTIONS = 352;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSBAGSBUTTON = 353;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSBUTTON = 354;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSLAYOUT = 355;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSHORIZONTALFILTERSSORTBUTTON = 356;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMFLIGHTFEESBANNERBUTTON = 357;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMKNINLINEAD = 358;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMPRIVATEDEALTOUNLOCK = 359;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULT = 360;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTBAGSANDFEES = 361;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTBAGSANDFEESITEM = 362;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSLISTITEMSEARCHRESULTCONTENT = 363;

  private static final int LAYOUT_STREAMINGSEARCHFLIGHTSRESULTSSORTROW = 364;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSPREFERREDINTROLAYOUT = 365;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSPRESSCOVERAGECAROUSELITEM = 366;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSPRESSCOVERAGELAYOUT = 367;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSTOPAMENITIESLAYOUT = 368;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSDETAILSTOPFEATURESCAROUSELITEM = 369;

  private static final int LAYOUT_STREAMINGSEARCHHOTELSRESULTSSEARCHTHISAREABUTTON = 370;

  private static final int LAYOUT_STREAMINGSEARCHPAYMENTFEELISTITEM = 371;

  private static final int LAYOUT_STREAMINGSEARCHPAYMENTFEELISTITEMFARESANDFEESREVAMP = 372;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMFLIGHTRESULTBADGE = 373;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMHOTELRESULTBADGEREGULAR = 374;

  private static final int LAYOUT_STREAMINGSEARCHRESULTLISTITEMHOTELRESULTBADGETRUSTYOU = 375;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMNOORLOWRESULTSAREAV2 = 376;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMNOORLOWRESULTSFILTERV2 = 377;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMSIMILARRESULTSTITLE = 378;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSLISTITEMSIMILARRESULTSTITLEV2 = 379;

  private static final int LAYOUT_STREAMINGSEARCHRESULTSPHOENIXSAVEDLAYOUTSAVEDVIEW = 380;

  private static final int LAYOUT_STREAMINGSEARCHSTAYSDETAILSAMENITIESDIALOG = 381;

  private static final int LAYOUT_STREAMINGSEARCHSTAYSDETAILSAMENITIESSECTION = 382;

  private static final int LAYOUT_STREAMINGSEARCHSTAYSDETAILSAMENITYCATEGORY = 383;

  private static final int LAYOUT_STREAMINGSEARCHSTAYSDETAILSAMENITYGROUPEDAMENITY = 384;

  private static final int LAYOUT_STREAMINGSEARCHSTAYSDETAILSAMENITYWITHICON = 385;

  private static final int LAYOUT_STREAMINGSEARCHSTAYSDETAILSFREEBY = 386;

  private static final int LAYOUT_SUBSCRIPTIONSFRAGMENT = 387;

  private static final int LAYOUT_SUGGESTEDAIRLINEADAPTERITEM = 388;

  private static final int LAYOUT_SUGGESTEDAIRPORTADAPTERITEM = 389;

  private static final int LAYOUT_SUGGESTEDHOTELCHAINADAPTERITEM = 390;

  /**
   * This constant and the next eight take 393 to 402. LAYOUT_TRAVELPOLICYDIALOG and
   * LAYOUT_TRAVELPOLICYLISTITEM, declared after them, hold the lower 391 and 392.
   */
  private static final int LAYOUT_TRAVELERADAPTERITEM = 393;

  private static final int LAYOUT_TRAVELERSFRAGMENT = 394;

  private static final int LAYOUT_TRAVELERSPWCAUTOCOMPLETEFORMFIELD = 395;

  private static final int LAYOUT_TRAVELERSPWCFORMFIELD = 396;

  private static final int LAYOUT_TRAVELERSPWCFORMFRAGMENT = 397;

  private static final int LAYOUT_TRAVELERSPWCFRAGMENT = 398;

  private static final int LAYOUT_TRAVELERSPWCGENDERFRAGMENT = 399;

  private static final int LAYOUT_TRAVELERSPWCITEM = 400;

  private static final int LAYOUT_TRAVELERSPWCREMOVABLEITEM = 401;

  private static final int LAYOUT_TRAVELERSPWCREWARDPROGRAMFRAGMENT = 402;

  /**
   * Takes 391, below the TRAVELER constants declared just above it. The TRAVELPOLICY pair fills
   * the values between 390 and 393.
   */
  private static final int LAYOUT_TRAVELPOLICYDIALOG = 391;

  private static final int LAYOUT_TRAVELPOLICYLISTITEM = 392;

  /**
   * Numbering continues at 403 after the TRAVELER block ends at 402. The TRIPDETAIL constants then
   * run 403 to 409.
   */
  private static final int LAYOUT_TRIPDETAILACTIVITY = 403;

  private static final int LAYOUT_TRIPDETAILCARTITEMCAR = 404;

  private static final int LAYOUT_TRIPDETAILCARTITEMFLIGHT = 405;

  private static final int LAYOUT_TRIPDETAILCARTITEMHOTEL = 406;

  private static final int LAYOUT_TRIPDETAILSCARTCHECKOUTCARD = 407;

  private static final int LAYOUT_TRIPDETAILSCREATENOTEACTIVITY = 408;

  private static final int LAYOUT_TRIPDETAILSTRAINEVENTVIEW = 409;

  /**
   * Takes 415 although it is declared before the TRIPSHARE constants, which hold 410 to 413.
   * Searching for the highest code by reading down the list gives a wrong answer in this region.
   */
  private static final int LAYOUT_TRIPSDISPLAYMESSAGESTACKEDBANNERITEM = 415;

  private static final int LAYOUT_TRIPSHARELETSOMEONEVIEWEDITLAYOUT = 410;

  private static final int LAYOUT_TRIPSHAREREQUESTACCESSTOTRIPDIALOG = 411;

  private static final int LAYOUT_TRIPSHARESHARELINKBYEMAILLAYOUT = 412;

  private static final int LAYOUT_TRIPSHARESUGGESTIONADAPTERITEM = 413;

  /**
   * Takes 416, the next value after LAYOUT_TRIPSDISPLAYMESSAGESTACKEDBANNERITEM at 415. The
   * constant declared after it takes 414.
   */
  private static final int LAYOUT_TRIPSTRAINEVENTDETAILSTATION = 416;

  /**
   * Takes 414, filling the value between the TRIPSHARE block, which ends at 413, and 415.
   */
  private static final int LAYOUT_TRIPTIMELINEDISPLAYMESSAGESTACKEDBANNERITEM = 414;

  /**
   * The last four constants take 417 to 420, so 420 is the largest code in the class. A new code
   * must start at 421 or use a value no constant holds.
   */
  private static final int LAYOUT_VIEWCALLTOACTIONMESSAGE = 417;

  private static final int LAYOUT_VIEWDATEHOUR = 418;

  private static final int LAYOUT_VIEWDATEOPTION = 419;

  private static final int LAYOUT_VIEWPACKAGEOPTION = 420;

  /**
   * The constructor argument 420 is an initial capacity, not a limit. SparseIntArray grows its
   * backing arrays when more entries are put, so exceeding 420 entries costs a reallocation but
   * never fails. The argument matches the largest constant, LAYOUT_VIEWPACKAGEOPTION.
   * SparseIntArray.get(key) returns 0 for a key with no entry. Every code above is positive, so a
   * stored code cannot be mistaken for a miss. Never assign 0 as a code, because it would be
   * indistinguishable from a key with no entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(420);

  static {
    // Indices start at 1, not 0. SparseIntArray.get(key) returns 0 for a key that was never put,
    // so 0 stays free to mean "this layout has no entry". If any layout were mapped to 0, a lookup
    // could not tell it apart from an unknown layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fragment, 1);
    // The pwc variant is its own layout file with its own resource id, so it gets a separate index
    // from account_fragment above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_pwc_fragment, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_date_selector, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_edit_place_activity, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_edit_place_fragment, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.airline_policies_view, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.airline_policy_item_view, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.airline_policy_view, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.airlines_fragment, 9);
    // The _ko layout has a different file name from bdc_login_signup_content, so it has its own
    // resource id and needs its own index. Layouts that share one name across qualified resource
    // folders (locale, orientation and so on) share a single id, so only one entry would cover all
    // of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.airports_fragment, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avoid_airline_adapter_item, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avoided_booking_provider_adapter_item, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avoided_hotel_chain_adapter_item, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baggage_fee_calculator_bottom_sheet, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_revamp, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baggage_info_section, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baggage_info_section_feature_row, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_features_host_fragment, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_features_tab_fragment, 20);
    // Same as above: the _cjk layout is a separate name with a separate id, so it takes the next
    // index rather than reusing 32.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bdc_login_signup_content, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bdc_login_signup_content_ko, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_site_adapter_item, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_sites_fragment, 24);
    // Order here is by the exact layout name as written. "car_detaills_..." sorts before
    // "car_details_..." because 'l' comes before 's'. Renaming a layout can therefore move it and
    // change the indices around it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_detaills_agency_rating_category_item, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_details_agency_rating_breakdown_bottomsheet, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_search_form_fragment, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_special_rate, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashback_onboarding_bottom_sheet, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashback_onboarding_card, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_display_name_activity, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_name_activity_names, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_name_activity_names_cjk, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_name_fragment, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compound_subscription_child_view_layout, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compound_subscription_view_layout, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.currencies_fragment, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.currencies_header, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.currencies_item, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toolbar_search_hotel_results_activity, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_sharing_fragment, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_vestigo_fragment, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_vestigo_log, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_vestigo_production_log, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_phone_number_bottom_sheet, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_private_deals_banner, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.do_not_sell_my_information_fragment, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_age_bottom_sheet, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enter_email_fragment, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enter_password_fragment, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enter_phone_number_fragment, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_airport_list_item_content, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_country_destinations_fragment, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_covid_info_layout, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_covid_info_list_item, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_destination_adapter_item, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_destinations_adapter_item, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_destinations_title_adapter_item, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_details_bar_chart_item, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_details_bar_chart_line, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_details_bar_chart_line_title, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_discovery_card_adapter_item, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_horizontal_dates_filter, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_horizontal_distance_filter, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_horizontal_empty_space_adapter_item, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_horizontal_filter_view, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_horizontal_filters_fragment, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_horizontal_filters_themes_adataper_item, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_horizontal_price_filter, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_horizontal_themes_filter, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_list_view_fragment, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_activity, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_bottom_sheet_cheapest_dates, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_bottom_sheet_cheapest_dates_chart, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_bottom_sheet_cheapest_dates_chart_item, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_bottom_sheet_cheapest_dates_item, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_bottom_sheet_cheapest_dates_month_filter, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_bottom_sheet_cheapest_dates_sorting, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_bottom_sheet_city_image_gallery, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_bottom_sheet_hotel, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_bottom_sheet_hotel_space, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_bottom_sheet_hotels, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_bottom_sheet_price_alert, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_bottom_sheet_view, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_bottom_sheet_weather, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_legend_bottom_sheet, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_map_legend_list_item, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_price_change_layout, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_price_disclaimer_adapter_item, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_schedule_info_layout, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_upcoming_departures_layout, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_upcoming_departures_list_item, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.explore_vertical_empty_space_adapter_item, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fare_option_accordion, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fare_option_section, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fare_option_section_feature_row, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_leg_container_revamp_view, 97);
    // Alphabetical order is why fragment_calendar sits here between the flights_ and front_door_
    // entries rather than beside other calendar layouts. Its index depends only on its position in
    // this sorted list.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_provider_badge_adapter_item, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_providers_bottom_sheet, 99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_providers_bottom_sheet_unlock_private_deals_layout, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_providers_bottom_sheet_unlocked_private_deals_layout, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_search_form_fragment, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_search_params, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_search_results_navigation_buttons, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flights_filters_stops_view, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flights_horizontal_filter_bottom_sheet, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flights_horizontal_filter_buttons, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flights_horizontal_filter_sort_bottom_sheet, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flights_horizontal_filter_stops_bottom_sheet, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_flight_rating_info, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exploded_hotel_deals, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_dialog, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_bags_bottom_sheet, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_by_car_type_item, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_by_car_type_promo, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_cabin_class_bottom_sheet, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_car_type_option, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_car_type_options_bottom_sheet, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_cashback_promo, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_explore_discovery, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_explore_promo, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_feature_announcement, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_feature_announcement_item, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_flight_deal_adapter_item, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_flight_deals, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_flight_transportation_type_bottom_sheet, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_flight_transportation_type_option, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_fragment, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_guests_bottom_sheet, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_guests_child_age_view, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_hero_image, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_nearby_hotel_item, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_nearby_hotels_promo, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_price_freeze_list_item, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_property_type_option, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_property_type_options_bottom_sheet, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_ptc_view, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_recent_searches, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_recent_searches_item, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_start_logo, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_stays_by_property_type_item, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_stays_by_property_type_promo, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_stops_bottom_sheet, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_travel_tool_item_view, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_travel_tools_promo, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_travelers_bottom_sheet, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_trips, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_trips_adapter_item, 149);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ground_transfer_search_form_fragment, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ground_transportation_travelers_bottom_sheet, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_and_feedback_activity, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizontal_filter_sort_item, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizontal_filter_stop_item, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizontal_filter_time_item, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_chains_activity, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_chains_fragment, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_details_member_rate, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_details_member_rate_dialog, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_details_member_rates, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_details_price_alert_toggle, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_details_review_details, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_details_rooms_details, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_details_sleeping_arrangement_space, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_details_sleeping_arrangements, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_details_sleeping_bed_arrangement, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_details_sleeping_bed_icon, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_preferred_badge, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_property_type_badge, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_search_form_fragment, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_search_results_map_fragment, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kayak_hotel_email_signup_confirmation_dialog, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_calendar_options_flex_hours, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_calendar_options_packages_flex_options, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_calendar_options_time_range_selector, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_calendar_options_time_selector, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_calendar_weekdays, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hotel_deals_cash_back_item, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hotel_deals_disclaimer, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hotel_deals_discount_promo_item, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hotel_deals_french_disclaimer, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hotel_deals_no_results, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hotel_deals_room, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hotel_discount_coupon, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hotel_exploded_deal_room_revamp, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hotel_secret_deals_room, 186);
    // notifications_fragment_pwc comes right after notifications_fragment because the longer name
    // sorts after its own prefix. Each gets its own index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hotel_summary_navigation, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_private_deal_banner, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subscriptions_list, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_options_bottom_sheet, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_signup_content, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.magic_link_confirmation_fragment, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_drawer_activity_navigation_view, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nearby_hotel_item_price, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nearby_hotel_item_price_pv, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_trip_share_dialog, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_matching_adapter_item, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_fragment, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_fragment_pwc, 199);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_push_list_item, 200);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_search_form_fragment, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_travelers_bottom_sheet, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_methods_adapter_item, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_methods_fragment, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_confirmation_fragment, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_adapter_item, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.places_fragment, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferences_fragment, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferred_airline_adapter_item, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferred_booking_provider_adapter_item, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferred_hotel_chain_adapter_item, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_alerts_strong_optin_dialog, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_freeze_list_promo, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_freeze_lookup_activity, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_freeze_lookup_bottom_sheet, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_freeze_lookup_error_dialog, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_freeze_lookup_promo, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_freeze_lookup_view, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_create_alert, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_deletesearch, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_empty, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_error, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_flightsearch_exactdates, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_flightsearch_lftc, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_flightsearch_lowestfares, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_flightsearch_topcities, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_hotelsearch, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_more_less, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_savedcar, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_savedflight, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_savedflight_leg, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pricealert_listitem_savedhotel, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_activity, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_admin_section, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_features_section, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_info_section, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_logout_section, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_loyalty_programs_section, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_personal_details_section, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_picture_view, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_settings_section, 242);
    // Index 255 is not special here. SparseIntArray stores int values, so indices above 255 (and
    // up to 420 below) are held without any narrowing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_split_item, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.provider_redirect_overlay, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_authorization_fragment, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_authorization_subscription_list_item, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_fragment, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password_confirmation_fragment, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password_fragment, 249);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_to_trips_cart_item_dialog, 250);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_to_trips_cart_unbooked_item_group, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_to_trips_empty_saved_item_dialog, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_to_trips_saved_item_dialog, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_to_trips_saved_item_group_dialog, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_to_trips_saved_item_other_search_group, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_to_trips_saved_items_bottom_bar, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_to_trips_select_trip_dialog, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_to_trips_select_trip_dialog_item, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_to_trips_select_trip_error_loading_items, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.save_to_trips_select_trip_loading_items, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.saved_streamingsearch_flights_results_listitem_searchresult_content, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.saved_streamingsearch_flights_results_listitem_searchresult_leg, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_booking_sites_activity, 263);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_cars_sort_selection, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_display_message_stacked_banner_item, 265);
    // The _footer layout is a separate resource from the disclaimer above it, so it takes its own
    // index rather than sharing 277.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_modal_bottom_sheet, 266);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_modal_item, 267);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_option_stepper_view, 268);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_filters_fragment_property_types, 269);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_filters_fragment_property_types_option, 270);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_filters_navigation_property_types, 271);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_filters_navigation_property_types_item, 272);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_list_fragment, 273);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_cheaper_options_filtered_banner, 274);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_deals_banner, 275);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_european_disclaimer, 276);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_french_disclaimer, 277);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_french_disclaimer_footer, 278);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_hsi, 279);
    // Entries from here to 298 are separate sub-layouts of the stay list item. Each is its own
    // resource and so needs its own entry, even if one is included inside another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_inline_ad, 280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_inline_ad_narrow_content, 281);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_k4b_policies_banner, 282);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_multiple_display_messages_banner, 283);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_multiple_display_messages_banner_item, 284);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_number_of_results_banner, 285);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_private_deals_teaser, 286);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_single_display_message_banner, 287);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_sort_selection, 288);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_stars_container, 289);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_stars_container_white, 290);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_stay, 291);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_stay_badge, 292);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_stay_featured_amenity, 293);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_stay_k4b, 294);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_stay_map_price, 295);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_stay_narrow_content_main, 296);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_stay_price, 297);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_stay_smart_tag, 298);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_top_destination, 299);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_listitem_top_destinations, 300);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_stays_results_mapitem_stay, 301);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_vertical_tab_view, 302);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secondary_airport_adapter_item, 303);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.self_transfer_warning_view, 304);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_cookie_management_add_edit_debug_meta_cookie_fragment, 305);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_cookie_management_add_edit_regular_cookie_fragment, 306);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_cookie_management_cookie_list_fragment, 307);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_cookie_management_fragment, 308);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_cookie_management_list_item_clear_session_cookies, 309);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_cookie_management_list_item_debug_meta_cookie, 310);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_cookie_management_list_item_regular_cookie, 311);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_features_list_item, 312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_trip_user_adapter_item, 313);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sites_admin_activity, 314);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sites_admin_custom_server_form, 315);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sites_admin_server_list, 316);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sites_admin_server_list_item, 317);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_connections_activity, 318);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_connections_header_item, 319);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_connections_list_item, 320);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sso_fragment, 321);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sso_list_item, 322);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stay_details_dates_picker, 323);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stay_details_dates_picker_with_unavailable_hotel_display, 324);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stay_details_reviews_error_message_item, 325);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stay_details_reviews_fragment, 326);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stay_details_reviews_review_item, 327);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stay_details_reviews_score_bar, 328);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stay_details_reviews_score_chart, 329);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stay_details_reviews_section_count, 330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stay_details_reviews_sort_bar_filter_item, 331);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stay_details_reviews_sort_bar_sort_item, 332);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stay_details_reviews_sort_options_bottom_sheet, 333);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_car_details_provider_policy_item, 334);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_car_details_provider_rating_bottomsheet, 335);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_car_details_provider_rating_category_item, 336);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_car_results_listitem_searchresult_location, 337);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_car_results_listitem_searchresult_location_redesign, 338);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_cars_map_redux_results_list, 339);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_cars_map_redux_results_list_header, 340);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_cars_results_listitem_kninlinead, 341);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_cars_results_listitem_searchresult, 342);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_cars_results_listitem_searchresult_bottom, 343);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_cars_results_listitem_searchresult_content, 344);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_cars_results_listitem_searchresult_top, 345);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_details_providers_v2_navigation_flights_revamp, 346);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_filters_your_filters_entry, 347);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_details_flightleg_flightsegment_revamp, 348);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_details_flightleg_layover_revamp, 349);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_display_message_banner, 350);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_filters_exposed_flexible_option_item, 351);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_filters_exposed_flexible_options, 352);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_horizontal_filters_bags_button, 353);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_horizontal_filters_button, 354);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_horizontal_filters_layout, 355);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_horizontal_filters_sort_button, 356);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_results_listitem_flight_fees_banner_button, 357);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_results_listitem_kninlinead, 358);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_results_listitem_private_deal_to_unlock, 359);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_results_listitem_searchresult, 360);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees, 361);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item, 362);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_results_listitem_searchresult_content, 363);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_flights_results_sort_row, 364);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_hotels_details_preferred_intro_layout, 365);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_hotels_details_press_coverage_carousel_item, 366);
    // The _v2 layout is a distinct resource id from the unsuffixed one above it. Both stay in the
    // table with consecutive indices, 378 and 379.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_hotels_details_press_coverage_layout, 367);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_hotels_details_top_amenities_layout, 368);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_hotels_details_top_features_carousel_item, 369);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_hotels_results_search_this_area_button, 370);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_payment_fee_listitem, 371);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_payment_fee_listitem_fares_and_fees_revamp, 372);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_result_listitem_flightresult_badge, 373);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_result_listitem_hotelresult_badge_regular, 374);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_result_listitem_hotelresult_badge_trustyou, 375);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_results_listitem_no_or_low_results_area_v2, 376);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_results_listitem_no_or_low_results_filter_v2, 377);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_results_listitem_similar_results_title, 378);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_results_listitem_similar_results_title_v2, 379);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_results_phoenix_savedlayout_savedview, 380);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_stays_details_amenities_dialog, 381);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_stays_details_amenities_section, 382);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_stays_details_amenity_category, 383);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_stays_details_amenity_grouped_amenity, 384);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_stays_details_amenity_with_icon, 385);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamingsearch_stays_details_freeby, 386);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscriptions_fragment, 387);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_airline_adapter_item, 388);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_airport_adapter_item, 389);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_hotel_chain_adapter_item, 390);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travel_policy_dialog, 391);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travel_policy_list_item, 392);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.traveler_adapter_item, 393);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_fragment, 394);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_autocomplete_form_field, 395);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_form_field, 396);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_form_fragment, 397);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_fragment, 398);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_gender_fragment, 399);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_item, 400);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_removable_item, 401);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travelers_pwc_reward_program_fragment, 402);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_detail_activity, 403);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_detail_cart_item_car, 404);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_detail_cart_item_flight, 405);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_detail_cart_item_hotel, 406);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_details_cart_checkout_card, 407);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_details_create_note_activity, 408);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_details_train_event_view, 409);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_share_let_someone_view_edit_layout, 410);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_share_request_access_to_trip_dialog, 411);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_share_share_link_by_email_layout, 412);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_share_suggestion_adapter_item, 413);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_timeline_display_message_stacked_banner_item, 414);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trips_display_message_stacked_banner_item, 415);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trips_train_event_detail_station, 416);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_call_to_action_message, 417);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_date_hour, 418);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_date_option, 419);
    // This last index, 420, equals the entry count and the capacity passed to the SparseIntArray
    // constructor. That capacity lets all 420 puts fit without the backing arrays being
    // reallocated while the class loads. Adding an entry beyond 420 still works, but the arrays
    // then grow at runtime, and the capacity should be raised to match the new count.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_package_option, 420);
  }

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
          return new ProfileAccountDetailsBinding(component, view);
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
          return new AirlinesFragmentBindingImpl(component, view);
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
          return new AvoidedBookingProviderAdapterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for avoided_booking_provider_adapter_item is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/avoided_hotel_chain_adapter_item_0".equals(tag)) {
          return new AvoidedHotelChainAdapterItemBindingImpl(component, view);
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
          return new FlightBaggageInfoBindingImpl(component, new android.view.View[]{view});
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
          return new BdcLoginSignupContentBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for bdc_login_signup_content is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/bdc_login_signup_content_ko_0".equals(tag)) {
          return new BdcLoginSignupContentKoBindingImpl(component, new android.view.View[]{view});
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
          return new CarDetailsAgencyRatingBreakdownBottomsheetBindingImpl(component, view);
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
          return new CashbackOnboardingBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cashback_onboarding_bottom_sheet is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/cashback_onboarding_card_0".equals(tag)) {
          return new CashbackOnboardingCardBindingImpl(component, view);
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
          return new ChangeNameActivityBindingZhImpl(component, view);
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
          return new ChangeNameActivityBindingJaImpl(component, view);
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
          return new ChangeNameFragmentBindingImpl(component, view);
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
          return new CurrencyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for currencies_item is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/custom_toolbar_search_hotel_results_activity_0".equals(tag)) {
          return new HotelSubtitleBinding(component, view);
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
          return new DeletePhoneNumberBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_phone_number_bottom_sheet is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/details_private_deals_banner_0".equals(tag)) {
          return new PrivateDealsBannerBindingImpl(component, view);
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
          return new EnterPasswordFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for enter_password_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 1 to 50. The caller receives null rather than an exception, so
    // it has to route those ids elsewhere or treat null as "no binding for this layout".
    return null;
  }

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
          return new ExploreCountryDestinationsBindingImpl(bindingComponent, view);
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
          // Id 59 builds ExploreBarChartItemBindingImpl, and id 60 builds ExploreDetailsBinding,
          // which is not the same class as ExploreDetailsBindingImpl built for id 81.
          return new ExploreBarChartItemBindingImpl(bindingComponent, view);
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
          return new ExploreMapBottomSheetBindingImpl(bindingComponent, view);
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
          return new FlightProvidersBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flight_providers_bottom_sheet is invalid. Received: " + tag);
      }
      case 100: {
        if ("layout/flight_providers_bottom_sheet_unlock_private_deals_layout_0".equals(tag)) {
          // The root view is wrapped in a one-element array, as in cases 94, 95 and 97.
          return new FlightProvidersBottomSheetUnlockPrivateDealsLayoutBindingImpl(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for flight_providers_bottom_sheet_unlock_private_deals_layout is invalid. Received: " + tag);
      }
      // Ids below 51 or above 100 return null here instead of throwing. Adding a new layout means
      // giving it an id inside a handled range; otherwise lookups for it silently return null.
      default:
        return null;
    }
  }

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
                    return new ExploreFlightStopsFilterBinding(component, view);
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
                    return new FragmentExplodedHotelDealsBindingImpl(component, view);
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
                    return new FrontDoorCarTypeOptionBindingImpl(component, view);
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
                    // PriceFreezeListItemBindingImpl. Exchanging them would bind each layout with the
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
                    // FeatureAnnouncementBindingImpl.
                    return new FeatureAnnouncementBindingImpl(component, view);
                }
                if ("layout-sw533dp/front_door_feature_announcement_0".equals(tag)) {
                    // Only the exact "layout-sw533dp" prefix selects FeatureAnnouncementBindingSw533dpImpl.
                    // Combined qualifiers such as sw533dp with land are not accepted and throw.
                    return new FeatureAnnouncementBindingSw533dpImpl(component, view);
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
                    // The "layout-land" folder yields FrontDoorFeatureAnnouncementItemBindingLandImpl. Other qualified
                    // folders for this item fail the check.
                    return new FrontDoorFeatureAnnouncementItemBindingLandImpl(component, view);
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
                    // Only HeroImageBindingImpl is used for front_door_hero_image.
                    return new HeroImageBindingImpl(component, view);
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
                    return new PriceFreezeListItemBindingImpl(component, view);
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
                    return new FrontDoorRecentSearchesItemBindingImpl(component, view);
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
                    return new CarouselBinding(component, view);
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
                    return new IconTextButtonBinding(component, view);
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
          return new FlightFilterRadioItemBinding(component, view);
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
          return new HotelChainsFragmentBindingImpl(component, view);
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
          return new HotelDetailsMemberRateDialogBindingImpl(component, view);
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
          return new HotelBadgeTextBinding(component, view);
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
          // here on. CalendarOptionsFlexHoursBindingImpl, SelectorPackageOptionBinding, DateTimeSelectorBinding
          // and LayoutCalendarOptionsTimeSelectorBindingImpl are not interchangeable, so swapping any two would bind a
          // view to the wrong class.
          return new CalendarOptionsFlexHoursBindingImpl(component, view);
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
          return new LayoutCalendarOptionsTimeSelectorBindingImpl(component, view);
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
          // Names such as HotelBadgeBinding and LayoutHotelDealsCashBackItemBindingImpl are separate classes
          // for separate layouts. Only the case label tells which one belongs to a given layout.
          return new LayoutHotelDealsCashBackItemBindingImpl(component, view);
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
          return new HotelContactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hotel_deals_no_results is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTELDEALSROOM: {
        if ("layout/layout_hotel_deals_room_0".equals(tag)) {
          // HotelPriceBinding, NearbyHotelPricePvBindingImpl and LayoutHotelDealsRoomBindingImpl each belong to exactly
          // one layout: nearby_hotel_item_price, nearby_hotel_item_price_pv and
          // layout_hotel_deals_room. Moving a layout to a different class changes which
          // binding its views get.
          return new LayoutHotelDealsRoomBindingImpl(component, view);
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
          return new HotelSecretDealsRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hotel_secret_deals_room is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTELSUMMARYNAVIGATION: {
        if ("layout/layout_hotel_summary_navigation_0".equals(tag)) {
          return new ClickableLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hotel_summary_navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPRIVATEDEALBANNER: {
        if ("layout/layout_private_deal_banner_0".equals(tag)) {
          return new PrivateDealBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_private_deal_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTIONSLIST: {
        if ("layout/layout_subscriptions_list_0".equals(tag)) {
          return new LayoutSubscriptionsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscriptions_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINOPTIONSBOTTOMSHEET: {
        if ("layout/login_options_bottom_sheet_0".equals(tag)) {
          return new LoginBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_options_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINSIGNUPCONTENT: {
        if ("layout/login_signup_content_0".equals(tag)) {
          return new LoginSignupContentBindingImpl(component, view);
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
          return new NearbyHotelPricePvBindingImpl(component, view);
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
                    return new PreferredHotelChainAdapterItemBindingImpl(bindingComponent, view);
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
                    return new PriceFreezeLookupBindingImpl(bindingComponent, view);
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
                    return new PricealertListitemFlightsearchLowestfaresBindingImpl(bindingComponent, view);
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
                    return new PriceAlertHotelSearchItemBindingImpl(bindingComponent, view);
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
                    return new PriceAlertSavedCarItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pricealert_listitem_savedcar is invalid. Received: " + tag);
            }
            case  230: {
                if ("layout/pricealert_listitem_savedflight_0".equals(tag)) {
                    return new PriceAlertSavedFlightListItemBindingImpl(bindingComponent, view);
                }
                // Views inflated from the layout-sw533dp folder get ProviderRedirectOverlayBindingSw533dpImpl, and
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
                    return new ProfileInfoSectionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_info_section is invalid. Received: " + tag);
            }
            case  237: {
                if ("layout/profile_item_0".equals(tag)) {
                    return new ProfileItemBindingImpl(bindingComponent, view);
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
                    return new ProfileSplitItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_split_item is invalid. Received: " + tag);
            }
            case  244: {
                if ("layout/provider_redirect_overlay_0".equals(tag)) {
                    return new ProviderRedirectBinding(bindingComponent, view);
                }
                if ("layout-sw533dp/provider_redirect_overlay_0".equals(tag)) {
                    return new ProviderRedirectOverlayBindingSw533dpImpl(bindingComponent, view);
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
          return new TripItemMenuBinding(component, view);
        }
        // Reached when the id is known but the tag is null or any other string. The message
        // carries the received value, so a null tag reads as "Received: null". Every case below
        // follows this same check-then-throw shape.
        throw new IllegalArgumentException("The tag for save_to_trips_cart_unbooked_item_group is invalid. Received: " + tag);
      }
      case  252: {
        if ("layout/save_to_trips_empty_saved_item_dialog_0".equals(tag)) {
          return new ActiveTripUnavailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for save_to_trips_empty_saved_item_dialog is invalid. Received: " + tag);
      }
      case  253: {
        if ("layout/save_to_trips_saved_item_dialog_0".equals(tag)) {
          return new SaveToTripsSavedItemDialogBindingImpl(component, view);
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
          return new SaveToTripsSavedItemsBottomBarBindingImpl(component, view);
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
          return new SavedStreamingsearchFlightsResultsListitemSearchresultContentBindingImpl(component, view);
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
          return new SavedStreamingsearchFlightsResultsListitemSearchresultLegBindingW384dpImpl(component, view);
        }
        if ("layout/saved_streamingsearch_flights_results_listitem_searchresult_leg_0".equals(tag)) {
          return new SavedStreamingsearchFlightsResultsListitemSearchresultLegBindingImpl(component, view);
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
          return new HotelsResultsBinding(component, view);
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
          return new HotelResultListItemHsiBindingImpl(component, view);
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
          return new HotelStarsContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stars_container_white is invalid. Received: " + tag);
      }
      case  291: {
        if ("layout/search_stays_results_listitem_stay_0".equals(tag)) {
          return new SearchStaysResultsListitemStayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_stays_results_listitem_stay is invalid. Received: " + tag);
      }
      case  292: {
        if ("layout/search_stays_results_listitem_stay_badge_0".equals(tag)) {
          return new SearchStaysResultsListitemStayBadgeBindingImpl(component, view);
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

  // Maps layout ids 301 to 350 to their binding classes, checking each layout tag.
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case either returns a binding or throws, so control never falls from one case into the
    // next. An id outside 301 to 350 matches no case and reaches the null return at the end.
    switch(internalId) {
      case  301: {
        // The tag must equal the literal exactly, including the "layout/" prefix and the "_0"
        // suffix. Calling equals on the literal means a null tag, or a tag that is not a String,
        // just fails the match instead of throwing NullPointerException.
        if ("layout/search_stays_results_mapitem_stay_0".equals(tag)) {
          // The binding is only built once the tag has matched, so a view inflated from a
          // different layout never has this class attached to it.
          return new StaysResultsMapItemStayBindingImpl(component, view);
        }
        // The message carries the tag that was actually received. This makes a mismatch between
        // the id and the inflated layout visible in the stack trace.
        throw new IllegalArgumentException("The tag for search_stays_results_mapitem_stay is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/search_vertical_tab_view_0".equals(tag)) {
          return new FrontdoorTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_vertical_tab_view is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/secondary_airport_adapter_item_0".equals(tag)) {
          return new AirportItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for secondary_airport_adapter_item is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/self_transfer_warning_view_0".equals(tag)) {
          // This binding class is built from an array of root views rather than a single view. The
          // one view is wrapped in a one-element array to fit that constructor, and passing the
          // bare view would not compile.
          return new SelfTransferWarningViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for self_transfer_warning_view is invalid. Received: " + tag);
      }
      case  305: {
        // The debug meta cookie form (305) and the regular cookie form (306) have separate binding
        // classes. Their tags differ only in the middle word, so the strings must not be swapped.
        if ("layout/settings_cookie_management_add_edit_debug_meta_cookie_fragment_0".equals(tag)) {
          return new CookieEditDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_add_edit_debug_meta_cookie_fragment is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/settings_cookie_management_add_edit_regular_cookie_fragment_0".equals(tag)) {
          return new CookieDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_add_edit_regular_cookie_fragment is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/settings_cookie_management_cookie_list_fragment_0".equals(tag)) {
          return new CookiesSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_cookie_list_fragment is invalid. Received: " + tag);
      }
      case  308: {
        // The cookie list fragment (307) and the outer cookie management fragment (308) map to
        // different classes, CookiesSettingsBinding and CookiesBinding.
        if ("layout/settings_cookie_management_fragment_0".equals(tag)) {
          return new CookiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_fragment is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/settings_cookie_management_list_item_clear_session_cookies_0".equals(tag)) {
          return new CookieSettingOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_list_item_clear_session_cookies is invalid. Received: " + tag);
      }
      case  310: {
        // The debug meta cookie item (310) and the regular cookie item (311) use
        // CookieItemBindingImpl and CookieListItemBindingImpl respectively. Each class is valid only
        // for its own tag.
        if ("layout/settings_cookie_management_list_item_debug_meta_cookie_0".equals(tag)) {
          return new CookieItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_list_item_debug_meta_cookie is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/settings_cookie_management_list_item_regular_cookie_0".equals(tag)) {
          return new CookieListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_cookie_management_list_item_regular_cookie is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/settings_features_list_item_0".equals(tag)) {
          return new CheckBoxRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_features_list_item is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/share_trip_user_adapter_item_0".equals(tag)) {
          return new TripSharePermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for share_trip_user_adapter_item is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/sites_admin_activity_0".equals(tag)) {
          return new PreferencesPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sites_admin_activity is invalid. Received: " + tag);
      }
      case  315: {
        // The server list (316) maps to SiteSelectorBindingImpl and the list item (317) to
        // SiteItemBinding. The form here (315) maps to SitePreferencesBinding.
        if ("layout/sites_admin_custom_server_form_0".equals(tag)) {
          return new SitePreferencesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sites_admin_custom_server_form is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/sites_admin_server_list_0".equals(tag)) {
          return new SiteSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sites_admin_server_list is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/sites_admin_server_list_item_0".equals(tag)) {
          return new SiteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sites_admin_server_list_item is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/social_connections_activity_0".equals(tag)) {
          return new SocialConnectionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_connections_activity is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/social_connections_header_item_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_connections_header_item is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/social_connections_list_item_0".equals(tag)) {
          return new SocialConnectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_connections_list_item is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/sso_fragment_0".equals(tag)) {
          return new MagicLinkSsoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sso_fragment is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/sso_list_item_0".equals(tag)) {
          return new MagicLinkTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sso_list_item is invalid. Received: " + tag);
      }
      case  323: {
        // The plain date picker (323) and the variant with the unavailable-hotel display (324)
        // share a name prefix but map to different binding classes. The longer tag must keep its
        // full suffix to match.
        if ("layout/stay_details_dates_picker_0".equals(tag)) {
          return new HotelDatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_dates_picker is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/stay_details_dates_picker_with_unavailable_hotel_display_0".equals(tag)) {
          return new UnavailableHotelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_dates_picker_with_unavailable_hotel_display is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/stay_details_reviews_error_message_item_0".equals(tag)) {
          return new ReviewsErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_error_message_item is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/stay_details_reviews_fragment_0".equals(tag)) {
          return new StayDetailsReviewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_fragment is invalid. Received: " + tag);
      }
      case  327: {
        if ("layout/stay_details_reviews_review_item_0".equals(tag)) {
          return new HotelReviewRevampBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_review_item is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/stay_details_reviews_score_bar_0".equals(tag)) {
          return new HotelReviewScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_score_bar is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/stay_details_reviews_score_chart_0".equals(tag)) {
          return new HotelReviewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_score_chart is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/stay_details_reviews_section_count_0".equals(tag)) {
          return new ReviewCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_section_count is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/stay_details_reviews_sort_bar_filter_item_0".equals(tag)) {
          return new HotelReviewFilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_sort_bar_filter_item is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/stay_details_reviews_sort_bar_sort_item_0".equals(tag)) {
          return new ReviewSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_sort_bar_sort_item is invalid. Received: " + tag);
      }
      case  333: {
        if ("layout/stay_details_reviews_sort_options_bottom_sheet_0".equals(tag)) {
          return new ReviewSortOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stay_details_reviews_sort_options_bottom_sheet is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/streamingsearch_car_details_provider_policy_item_0".equals(tag)) {
          return new CarPolicyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_car_details_provider_policy_item is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/streamingsearch_car_details_provider_rating_bottomsheet_0".equals(tag)) {
          return new CarProviderRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_car_details_provider_rating_bottomsheet is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/streamingsearch_car_details_provider_rating_category_item_0".equals(tag)) {
          return new CarProviderCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_car_details_provider_rating_category_item is invalid. Received: " + tag);
      }
      case  337: {
        // The location item (337) and its "_redesign" variant (338) are distinct layouts with
        // distinct bindings. A tag matches only its own case, so the two cannot stand in for each
        // other.
        if ("layout/streamingsearch_car_results_listitem_searchresult_location_0".equals(tag)) {
          return new CarLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_car_results_listitem_searchresult_location is invalid. Received: " + tag);
      }
      case  338: {
        if ("layout/streamingsearch_car_results_listitem_searchresult_location_redesign_0".equals(tag)) {
          return new LocationIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_car_results_listitem_searchresult_location_redesign is invalid. Received: " + tag);
      }
      case  339: {
        // The map results list (339) and its "_header" variant (340) also share a prefix and map
        // to different classes.
        if ("layout/streamingsearch_cars_map_redux_results_list_0".equals(tag)) {
          return new CarMapPinResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_map_redux_results_list is invalid. Received: " + tag);
      }
      case  340: {
        if ("layout/streamingsearch_cars_map_redux_results_list_header_0".equals(tag)) {
          return new CarMapPinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_map_redux_results_list_header is invalid. Received: " + tag);
      }
      case  341: {
        if ("layout/streamingsearch_cars_results_listitem_kninlinead_0".equals(tag)) {
          return new AdvertCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_results_listitem_kninlinead is invalid. Received: " + tag);
      }
      case  342: {
        // The search result item (342), together with its "_bottom" (343), "_content" (344) and
        // "_top" (345) layouts, each has its own binding class and its own id. A view from one of
        // these layouts only passes the check for its own case.
        if ("layout/streamingsearch_cars_results_listitem_searchresult_0".equals(tag)) {
          return new CarResultsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_results_listitem_searchresult is invalid. Received: " + tag);
      }
      case  343: {
        if ("layout/streamingsearch_cars_results_listitem_searchresult_bottom_0".equals(tag)) {
          return new StreamingsearchCarsResultsListitemSearchresultBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_results_listitem_searchresult_bottom is invalid. Received: " + tag);
      }
      case  344: {
        if ("layout/streamingsearch_cars_results_listitem_searchresult_content_0".equals(tag)) {
          return new CarSearchResultContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_results_listitem_searchresult_content is invalid. Received: " + tag);
      }
      case  345: {
        if ("layout/streamingsearch_cars_results_listitem_searchresult_top_0".equals(tag)) {
          return new StreamingsearchCarsResultsListitemSearchresultTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_cars_results_listitem_searchresult_top is invalid. Received: " + tag);
      }
      case  346: {
        if ("layout/streamingsearch_details_providers_v2_navigation_flights_revamp_0".equals(tag)) {
          return new NavigationTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_details_providers_v2_navigation_flights_revamp is invalid. Received: " + tag);
      }
      case  347: {
        if ("layout/streamingsearch_filters_your_filters_entry_0".equals(tag)) {
          return new FilterOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_filters_your_filters_entry is invalid. Received: " + tag);
      }
      case  348: {
        if ("layout/streamingsearch_flights_details_flightleg_flightsegment_revamp_0".equals(tag)) {
          // This is built from a one-element view array, the same as case 304. Case 349 below
          // follows the same pattern.
          return new FlightSegmentRevampBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for streamingsearch_flights_details_flightleg_flightsegment_revamp is invalid. Received: " + tag);
      }
      case  349: {
        if ("layout/streamingsearch_flights_details_flightleg_layover_revamp_0".equals(tag)) {
          return new FlightLayoverRevampBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for streamingsearch_flights_details_flightleg_layover_revamp is invalid. Received: " + tag);
      }
      case  350: {
        if ("layout/streamingsearch_flights_display_message_banner_0".equals(tag)) {
          return new FlightNoticeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for streamingsearch_flights_display_message_banner is invalid. Received: " + tag);
      }
    }
    // Null here means this method has no mapping for the id. It does not mean the tag was wrong,
    // because a wrong tag for a known id always throws before this point.
    return null;
  }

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
            // FlightsHorizontalFiltersButtonBindingImpl is a separate class from the FlightFilterItemBinding built
            // in case 351. The two are not interchangeable, and each stays tied to its own layout
            // and id.
            return new FlightsHorizontalFiltersButtonBindingImpl(component, view);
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
            return new HotelPreferredIntroBindingImpl(component, view);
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
            return new FlightSelectableItemBinding(component, view);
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
            // HotelBadgeTrustYouBindingImpl, for the trustyou badge, and HotelBadgesBinding in case 374, for
            // the regular badge, are different classes. The two badge layouts share no binding.
            return new HotelBadgeTrustYouBindingImpl(component, view);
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
            // map to SimilarHotelsTitleBinding and ResultsListItemSimilarResultsTitleV2BindingImpl respectively, so
            // keep that pairing when renaming either layout.
            return new ResultsListItemSimilarResultsTitleV2BindingImpl(component, view);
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
            // The tag string, not the class name, decides which layout this case accepts.
            return new TravelPolicyDialogBindingImpl(component, view);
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
            // Cases 393 and 400 both build traveler item bindings, TravelerAdapterItemBindingImpl and
            // TravelerItemBinding respectively. Their ids, tags and classes are not
            // interchangeable.
            return new TravelerAdapterItemBindingImpl(component, view);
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
            return new TravelersPwcFormFragmentBindingImpl(component, view);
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

  // Creates the binding for internal layout ids 401 to 420 after checking the view's tag.
  private final ViewDataBinding internalGetViewDataBinding8(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case  LAYOUT_TRAVELERSPWCREMOVABLEITEM: {
        if ("layout/travelers_pwc_removable_item_0".equals(tag)) {
          return new RemovableTravelerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for travelers_pwc_removable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAVELERSPWCREWARDPROGRAMFRAGMENT: {
        if ("layout/travelers_pwc_reward_program_fragment_0".equals(tag)) {
          return new TravelersFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for travelers_pwc_reward_program_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPDETAILACTIVITY: {
        if ("layout/trip_detail_activity_0".equals(tag)) {
          return new TripDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPDETAILCARTITEMCAR: {
        if ("layout/trip_detail_cart_item_car_0".equals(tag)) {
          return new CarRentalItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_detail_cart_item_car is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPDETAILCARTITEMFLIGHT: {
        if ("layout/trip_detail_cart_item_flight_0".equals(tag)) {
          return new FlightTripItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_detail_cart_item_flight is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPDETAILCARTITEMHOTEL: {
        if ("layout/trip_detail_cart_item_hotel_0".equals(tag)) {
          return new TripSavedHotelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_detail_cart_item_hotel is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPDETAILSCARTCHECKOUTCARD: {
        if ("layout/trip_details_cart_checkout_card_0".equals(tag)) {
          return new CheckoutCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_details_cart_checkout_card is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPDETAILSCREATENOTEACTIVITY: {
        if ("layout/trip_details_create_note_activity_0".equals(tag)) {
          return new TripNoteCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_details_create_note_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPDETAILSTRAINEVENTVIEW: {
        if ("layout/trip_details_train_event_view_0".equals(tag)) {
          return new TripDetailsTrainEventViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_details_train_event_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPSHARELETSOMEONEVIEWEDITLAYOUT: {
        if ("layout/trip_share_let_someone_view_edit_layout_0".equals(tag)) {
          return new TripShareLetSomeoneViewEditLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_share_let_someone_view_edit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPSHAREREQUESTACCESSTOTRIPDIALOG: {
        if ("layout/trip_share_request_access_to_trip_dialog_0".equals(tag)) {
          return new RequestAccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_share_request_access_to_trip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPSHARESHARELINKBYEMAILLAYOUT: {
        if ("layout/trip_share_share_link_by_email_layout_0".equals(tag)) {
          return new ShareTripBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_share_share_link_by_email_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPSHARESUGGESTIONADAPTERITEM: {
        if ("layout/trip_share_suggestion_adapter_item_0".equals(tag)) {
          return new TripSharingSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_share_suggestion_adapter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPTIMELINEDISPLAYMESSAGESTACKEDBANNERITEM: {
        if ("layout/trip_timeline_display_message_stacked_banner_item_0".equals(tag)) {
          return new TripMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trip_timeline_display_message_stacked_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPSDISPLAYMESSAGESTACKEDBANNERITEM: {
        if ("layout/trips_display_message_stacked_banner_item_0".equals(tag)) {
          return new TripsMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trips_display_message_stacked_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIPSTRAINEVENTDETAILSTATION: {
        if ("layout/trips_train_event_detail_station_0".equals(tag)) {
          return new TripStationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trips_train_event_detail_station is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCALLTOACTIONMESSAGE: {
        if ("layout/view_call_to_action_message_0".equals(tag)) {
          return new MessageDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_call_to_action_message is invalid. Received: " + tag);
      }
      // The last three layouts have a merge root; their bindings take an array of root views, so the
      // one view is wrapped in a one-element array, as in cases 94 and 95.
      case  LAYOUT_VIEWDATEHOUR: {
        if ("layout/view_date_hour_0".equals(tag)) {
          return new TimeSpinnerBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_date_hour is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDATEOPTION: {
        if ("layout/view_date_option_0".equals(tag)) {
          return new DateSelectorItemBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_date_option is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPACKAGEOPTION: {
        if ("layout/view_package_option_0".equals(tag)) {
          return new DateRangeOptionBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_package_option is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout this module does not hold, and every key is 1 or
    // more, so a result above 0 means the layout is ours.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each internalGetViewDataBinding method handles a block of 50 keys: 1 to 50 in method 0,
      // 51 to 100 in method 1, and so on up to 401 to 420 in method 8.
      int methodIndex = (localizedLayoutId - 1) / 50;
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
        case 6: {
          return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
        }
        case 7: {
          return internalGetViewDataBinding7(component, view, localizedLayoutId, tag);
        }
        case 8: {
          return internalGetViewDataBinding8(component, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the layouts whose bindings take an array of root views (a merge root) are built here.
      // The single-view cases above wrap their one view for the same constructors.
      switch(localizedLayoutId) {
        case  LAYOUT_BAGGAGEINFOSECTION: {
          if ("layout/baggage_info_section_0".equals(tag)) {
            return new FlightBaggageInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for baggage_info_section is invalid. Received: " + tag);
        }
        case  LAYOUT_BDCLOGINSIGNUPCONTENT: {
          if ("layout/bdc_login_signup_content_0".equals(tag)) {
            return new BdcLoginSignupContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bdc_login_signup_content is invalid. Received: " + tag);
        }
        case  LAYOUT_BDCLOGINSIGNUPCONTENTKO: {
          if ("layout/bdc_login_signup_content_ko_0".equals(tag)) {
            return new BdcLoginSignupContentKoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bdc_login_signup_content_ko is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGENAMEACTIVITYNAMES: {
          if ("layout/change_name_activity_names_0".equals(tag)) {
            return new RealNameFormBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for change_name_activity_names is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGENAMEACTIVITYNAMESCJK: {
          if ("layout/change_name_activity_names_cjk_0".equals(tag)) {
            return new RealNameFormBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for change_name_activity_names_cjk is invalid. Received: " + tag);
        }
        case  LAYOUT_FAREOPTIONACCORDION: {
          if ("layout/fare_option_accordion_0".equals(tag)) {
            return new BaggageFeeReminderBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for fare_option_accordion is invalid. Received: " + tag);
        }
        case  LAYOUT_FAREOPTIONSECTION: {
          if ("layout/fare_option_section_0".equals(tag)) {
            return new FareOptionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for fare_option_section is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIGHTLEGCONTAINERREVAMPVIEW: {
          if ("layout/flight_leg_container_revamp_view_0".equals(tag)) {
            return new FlightLegSummaryBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for flight_leg_container_revamp_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIGHTPROVIDERSBOTTOMSHEETUNLOCKPRIVATEDEALSLAYOUT: {
          if ("layout/flight_providers_bottom_sheet_unlock_private_deals_layout_0".equals(tag)) {
            return new FlightProvidersBottomSheetUnlockPrivateDealsLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for flight_providers_bottom_sheet_unlock_private_deals_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIGHTPROVIDERSBOTTOMSHEETUNLOCKEDPRIVATEDEALSLAYOUT: {
          if ("layout/flight_providers_bottom_sheet_unlocked_private_deals_layout_0".equals(tag)) {
            return new UnlockedPrivateDealsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for flight_providers_bottom_sheet_unlocked_private_deals_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRICEFREEZELOOKUPVIEW: {
          if ("layout/price_freeze_lookup_view_0".equals(tag)) {
            return new PriceFreezeBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for price_freeze_lookup_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSTAYSRESULTSLISTITEMINLINEADNARROWCONTENT: {
          if ("layout/search_stays_results_listitem_inline_ad_narrow_content_0".equals(tag)) {
            return new HotelAdItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for search_stays_results_listitem_inline_ad_narrow_content is invalid. Received: " + tag);
        }
        case  LAYOUT_SELFTRANSFERWARNINGVIEW: {
          if ("layout/self_transfer_warning_view_0".equals(tag)) {
            return new SelfTransferWarningViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for self_transfer_warning_view is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAMINGSEARCHFLIGHTSDETAILSFLIGHTLEGFLIGHTSEGMENTREVAMP: {
          if ("layout/streamingsearch_flights_details_flightleg_flightsegment_revamp_0".equals(tag)) {
            return new FlightSegmentRevampBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_details_flightleg_flightsegment_revamp is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAMINGSEARCHFLIGHTSDETAILSFLIGHTLEGLAYOVERREVAMP: {
          if ("layout/streamingsearch_flights_details_flightleg_layover_revamp_0".equals(tag)) {
            return new FlightLayoverRevampBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for streamingsearch_flights_details_flightleg_layover_revamp is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDATEHOUR: {
          if ("layout/view_date_hour_0".equals(tag)) {
            return new TimeSpinnerBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_date_hour is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDATEOPTION: {
          if ("layout/view_date_option_0".equals(tag)) {
            return new DateSelectorItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_date_option is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPACKAGEOPTION: {
          if ("layout/view_package_option_0".equals(tag)) {
            return new DateRangeOptionBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_package_option is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, which no layout resource id uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BindingNameLookup.bindingNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The library modules' mappers resolve the layouts and binding ids this one does not hold.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    result.add(new com.pelratra.android.arbaggage.DataBinderMapperImpl());
    result.add(new com.pelratra.android.dynamic.units.DataBinderMapperImpl());
    result.add(new com.pelratra.android.guides.DataBinderMapperImpl());
    result.add(new com.pelratra.android.kayakhotels.DataBinderMapperImpl());
    result.add(new com.pelratra.android.tripsbase.DataBinderMapperImpl());
    return result;
  }

  // Maps each layout key, with its configuration qualifier, to the generated layout id.
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 432 equals the number of put calls below. HashMap treats it only as a sizing
     * hint: it rounds up to 512 buckets, and the default 0.75 load factor sets the resize
     * threshold at 384. Filling all 432 entries therefore grows the table once, and lookups give
     * the same results either way. Adding or removing keys needs no change to this number for the
     * map to keep working.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(432);

    static {
      // The static block runs once, when InnerLayoutIdLookup is first initialized, which is the
      // first read of sKeys. Loading DataBinderMapperImpl alone does not run it, so a mapper that
      // never looks up a key never builds the table. The JVM holds other threads that touch sKeys
      // during that first initialization until every put has finished, so no reader sees a
      // half-filled map.
      sKeys.put("layout/account_fragment_0", R.layout.account_fragment);
      sKeys.put("layout/account_pwc_fragment_0", R.layout.account_pwc_fragment);
      sKeys.put("layout/activity_date_selector_0", R.layout.activity_date_selector);
      sKeys.put("layout/add_edit_place_activity_0", R.layout.add_edit_place_activity);
      sKeys.put("layout/add_edit_place_fragment_0", R.layout.add_edit_place_fragment);
      sKeys.put("layout/airline_policies_view_0", R.layout.airline_policies_view);
      sKeys.put("layout/airline_policy_item_view_0", R.layout.airline_policy_item_view);
      sKeys.put("layout/airline_policy_view_0", R.layout.airline_policy_view);
      sKeys.put("layout/airlines_fragment_0", R.layout.airlines_fragment);
      sKeys.put("layout/airports_fragment_0", R.layout.airports_fragment);
      sKeys.put("layout/avoid_airline_adapter_item_0", R.layout.avoid_airline_adapter_item);
      sKeys.put("layout/avoided_booking_provider_adapter_item_0", R.layout.avoided_booking_provider_adapter_item);
      sKeys.put("layout/avoided_hotel_chain_adapter_item_0", R.layout.avoided_hotel_chain_adapter_item);
      sKeys.put("layout/baggage_fee_calculator_bottom_sheet_0", R.layout.baggage_fee_calculator_bottom_sheet);
      sKeys.put("layout/baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter_0", R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_horizontal_filter);
      sKeys.put("layout/baggage_fee_calculator_bottom_sheet_fares_and_fees_revamp_0", R.layout.baggage_fee_calculator_bottom_sheet_fares_and_fees_revamp);
      sKeys.put("layout/baggage_info_section_0", R.layout.baggage_info_section);
      sKeys.put("layout/baggage_info_section_feature_row_0", R.layout.baggage_info_section_feature_row);
      sKeys.put("layout/base_features_host_fragment_0", R.layout.base_features_host_fragment);
      sKeys.put("layout/base_features_tab_fragment_0", R.layout.base_features_tab_fragment);
      sKeys.put("layout/bdc_login_signup_content_0", R.layout.bdc_login_signup_content);
      // Here "_ko" is part of the file name, not a folder qualifier. The key therefore sits under
      // plain "layout/" and maps to its own id, bdc_login_signup_content_ko. It is separate from
      // bdc_login_signup_content and is not a locale variant of it.
      sKeys.put("layout/bdc_login_signup_content_ko_0", R.layout.bdc_login_signup_content_ko);
      sKeys.put("layout/booking_site_adapter_item_0", R.layout.booking_site_adapter_item);
      sKeys.put("layout/booking_sites_fragment_0", R.layout.booking_sites_fragment);
      sKeys.put("layout/car_detaills_agency_rating_category_item_0", R.layout.car_detaills_agency_rating_category_item);
      sKeys.put("layout/car_details_agency_rating_breakdown_bottomsheet_0", R.layout.car_details_agency_rating_breakdown_bottomsheet);
      sKeys.put("layout/car_search_form_fragment_0", R.layout.car_search_form_fragment);
      sKeys.put("layout/car_special_rate_0", R.layout.car_special_rate);
      sKeys.put("layout/cashback_onboarding_bottom_sheet_0", R.layout.cashback_onboarding_bottom_sheet);
      sKeys.put("layout/cashback_onboarding_card_0", R.layout.cashback_onboarding_card);
      sKeys.put("layout/change_display_name_activity_0", R.layout.change_display_name_activity);
      // Four keys ("layout-zh", "layout", "layout-ko", "layout-ja") all map to the one id
      // R.layout.change_name_activity_names, so the map is many-to-one. Reading it backwards from
      // an id does not give a unique key. Dropping one of these lines makes lookups for that exact
      // folder string return null, while the other three still resolve.
      sKeys.put("layout-zh/change_name_activity_names_0", R.layout.change_name_activity_names);
      sKeys.put("layout/change_name_activity_names_0", R.layout.change_name_activity_names);
      sKeys.put("layout-ko/change_name_activity_names_0", R.layout.change_name_activity_names);
      sKeys.put("layout-ja/change_name_activity_names_0", R.layout.change_name_activity_names);
      // change_name_activity_names_cjk is a layout file in its own right with its own id. It is
      // not one of the qualified variants of change_name_activity_names listed just above.
      sKeys.put("layout/change_name_activity_names_cjk_0", R.layout.change_name_activity_names_cjk);
      sKeys.put("layout/change_name_fragment_0", R.layout.change_name_fragment);
      sKeys.put("layout/compound_subscription_child_view_layout_0", R.layout.compound_subscription_child_view_layout);
      sKeys.put("layout/compound_subscription_view_layout_0", R.layout.compound_subscription_view_layout);
      sKeys.put("layout/currencies_fragment_0", R.layout.currencies_fragment);
      sKeys.put("layout/currencies_header_0", R.layout.currencies_header);
      sKeys.put("layout/currencies_item_0", R.layout.currencies_item);
      sKeys.put("layout/custom_toolbar_search_hotel_results_activity_0", R.layout.custom_toolbar_search_hotel_results_activity);
      sKeys.put("layout/data_sharing_fragment_0", R.layout.data_sharing_fragment);
      sKeys.put("layout/debug_vestigo_fragment_0", R.layout.debug_vestigo_fragment);
      sKeys.put("layout/debug_vestigo_log_0", R.layout.debug_vestigo_log);
      sKeys.put("layout/debug_vestigo_production_log_0", R.layout.debug_vestigo_production_log);
      sKeys.put("layout/delete_phone_number_bottom_sheet_0", R.layout.delete_phone_number_bottom_sheet);
      sKeys.put("layout/details_private_deals_banner_0", R.layout.details_private_deals_banner);
      sKeys.put("layout/do_not_sell_my_information_fragment_0", R.layout.do_not_sell_my_information_fragment);
      sKeys.put("layout/driver_age_bottom_sheet_0", R.layout.driver_age_bottom_sheet);
      sKeys.put("layout/enter_email_fragment_0", R.layout.enter_email_fragment);
      sKeys.put("layout/enter_password_fragment_0", R.layout.enter_password_fragment);
      sKeys.put("layout/enter_phone_number_fragment_0", R.layout.enter_phone_number_fragment);
      sKeys.put("layout/explore_airport_list_item_content_0", R.layout.explore_airport_list_item_content);
      sKeys.put("layout/explore_country_destinations_fragment_0", R.layout.explore_country_destinations_fragment);
      sKeys.put("layout/explore_covid_info_layout_0", R.layout.explore_covid_info_layout);
      sKeys.put("layout/explore_covid_info_list_item_0", R.layout.explore_covid_info_list_item);
      sKeys.put("layout/explore_destination_adapter_item_0", R.layout.explore_destination_adapter_item);
      sKeys.put("layout/explore_destinations_adapter_item_0", R.layout.explore_destinations_adapter_item);
      sKeys.put("layout/explore_destinations_title_adapter_item_0", R.layout.explore_destinations_title_adapter_item);
      sKeys.put("layout/explore_details_bar_chart_item_0", R.layout.explore_details_bar_chart_item);
      sKeys.put("layout/explore_details_bar_chart_line_0", R.layout.explore_details_bar_chart_line);
      sKeys.put("layout/explore_details_bar_chart_line_title_0", R.layout.explore_details_bar_chart_line_title);
      sKeys.put("layout/explore_discovery_card_adapter_item_0", R.layout.explore_discovery_card_adapter_item);
      sKeys.put("layout/explore_horizontal_dates_filter_0", R.layout.explore_horizontal_dates_filter);
      sKeys.put("layout/explore_horizontal_distance_filter_0", R.layout.explore_horizontal_distance_filter);
      sKeys.put("layout/explore_horizontal_empty_space_adapter_item_0", R.layout.explore_horizontal_empty_space_adapter_item);
      sKeys.put("layout/explore_horizontal_filter_view_0", R.layout.explore_horizontal_filter_view);
      sKeys.put("layout/explore_horizontal_filters_fragment_0", R.layout.explore_horizontal_filters_fragment);
      sKeys.put("layout/explore_horizontal_filters_themes_adataper_item_0", R.layout.explore_horizontal_filters_themes_adataper_item);
      sKeys.put("layout/explore_horizontal_price_filter_0", R.layout.explore_horizontal_price_filter);
      sKeys.put("layout/explore_horizontal_themes_filter_0", R.layout.explore_horizontal_themes_filter);
      sKeys.put("layout/explore_list_view_fragment_0", R.layout.explore_list_view_fragment);
      sKeys.put("layout/explore_map_activity_0", R.layout.explore_map_activity);
      sKeys.put("layout/explore_map_bottom_sheet_cheapest_dates_0", R.layout.explore_map_bottom_sheet_cheapest_dates);
      sKeys.put("layout/explore_map_bottom_sheet_cheapest_dates_chart_0", R.layout.explore_map_bottom_sheet_cheapest_dates_chart);
      sKeys.put("layout/explore_map_bottom_sheet_cheapest_dates_chart_item_0", R.layout.explore_map_bottom_sheet_cheapest_dates_chart_item);
      sKeys.put("layout/explore_map_bottom_sheet_cheapest_dates_item_0", R.layout.explore_map_bottom_sheet_cheapest_dates_item);
      // The "layout-night" key comes before the default key for this layout, and the next pair
      // comes in the opposite order. Either order gives the same map, because the two key strings
      // differ only in the folder part.
      sKeys.put("layout-night/explore_map_bottom_sheet_cheapest_dates_month_filter_0", R.layout.explore_map_bottom_sheet_cheapest_dates_month_filter);
      sKeys.put("layout/explore_map_bottom_sheet_cheapest_dates_month_filter_0", R.layout.explore_map_bottom_sheet_cheapest_dates_month_filter);
      sKeys.put("layout/explore_map_bottom_sheet_cheapest_dates_sorting_0", R.layout.explore_map_bottom_sheet_cheapest_dates_sorting);
      sKeys.put("layout-night/explore_map_bottom_sheet_cheapest_dates_sorting_0", R.layout.explore_map_bottom_sheet_cheapest_dates_sorting);
      sKeys.put("layout/explore_map_bottom_sheet_city_image_gallery_0", R.layout.explore_map_bottom_sheet_city_image_gallery);
      sKeys.put("layout/explore_map_bottom_sheet_hotel_0", R.layout.explore_map_bottom_sheet_hotel);
      sKeys.put("layout/explore_map_bottom_sheet_hotel_space_0", R.layout.explore_map_bottom_sheet_hotel_space);
      sKeys.put("layout/explore_map_bottom_sheet_hotels_0", R.layout.explore_map_bottom_sheet_hotels);
      sKeys.put("layout/explore_map_bottom_sheet_price_alert_0", R.layout.explore_map_bottom_sheet_price_alert);
      sKeys.put("layout/explore_map_bottom_sheet_view_0", R.layout.explore_map_bottom_sheet_view);
      sKeys.put("layout/explore_map_bottom_sheet_weather_0", R.layout.explore_map_bottom_sheet_weather);
      sKeys.put("layout/explore_map_legend_bottom_sheet_0", R.layout.explore_map_legend_bottom_sheet);
      sKeys.put("layout/explore_map_legend_list_item_0", R.layout.explore_map_legend_list_item);
      sKeys.put("layout/explore_price_change_layout_0", R.layout.explore_price_change_layout);
      sKeys.put("layout/explore_price_disclaimer_adapter_item_0", R.layout.explore_price_disclaimer_adapter_item);
      sKeys.put("layout/explore_schedule_info_layout_0", R.layout.explore_schedule_info_layout);
      sKeys.put("layout/explore_upcoming_departures_layout_0", R.layout.explore_upcoming_departures_layout);
      sKeys.put("layout/explore_upcoming_departures_list_item_0", R.layout.explore_upcoming_departures_list_item);
      sKeys.put("layout/explore_vertical_empty_space_adapter_item_0", R.layout.explore_vertical_empty_space_adapter_item);
      sKeys.put("layout/fare_option_accordion_0", R.layout.fare_option_accordion);
      sKeys.put("layout/fare_option_section_0", R.layout.fare_option_section);
      sKeys.put("layout/fare_option_section_feature_row_0", R.layout.fare_option_section_feature_row);
      sKeys.put("layout/flight_leg_container_revamp_view_0", R.layout.flight_leg_container_revamp_view);
      sKeys.put("layout/flight_provider_badge_adapter_item_0", R.layout.flight_provider_badge_adapter_item);
      sKeys.put("layout/flight_providers_bottom_sheet_0", R.layout.flight_providers_bottom_sheet);
      sKeys.put("layout/flight_providers_bottom_sheet_unlock_private_deals_layout_0", R.layout.flight_providers_bottom_sheet_unlock_private_deals_layout);
      sKeys.put("layout/flight_providers_bottom_sheet_unlocked_private_deals_layout_0", R.layout.flight_providers_bottom_sheet_unlocked_private_deals_layout);
      sKeys.put("layout/flight_search_form_fragment_0", R.layout.flight_search_form_fragment);
      sKeys.put("layout/flight_search_params_0", R.layout.flight_search_params);
      // "sw533dp-land" is one folder name with two qualifiers, kept in that order and joined by a
      // hyphen. A key built as "layout-land-sw533dp/..." would not match this entry.
      sKeys.put("layout-sw533dp-land/flight_search_results_navigation_buttons_0", R.layout.flight_search_results_navigation_buttons);
      sKeys.put("layout/flight_search_results_navigation_buttons_0", R.layout.flight_search_results_navigation_buttons);
      sKeys.put("layout/flights_filters_stops_view_0", R.layout.flights_filters_stops_view);
      sKeys.put("layout/flights_horizontal_filter_bottom_sheet_0", R.layout.flights_horizontal_filter_bottom_sheet);
      sKeys.put("layout/flights_horizontal_filter_buttons_0", R.layout.flights_horizontal_filter_buttons);
      sKeys.put("layout/flights_horizontal_filter_sort_bottom_sheet_0", R.layout.flights_horizontal_filter_sort_bottom_sheet);
      sKeys.put("layout/flights_horizontal_filter_stops_bottom_sheet_0", R.layout.flights_horizontal_filter_stops_bottom_sheet);
      sKeys.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
      sKeys.put("layout/fragment_dialog_flight_rating_info_0", R.layout.fragment_dialog_flight_rating_info);
      sKeys.put("layout/fragment_exploded_hotel_deals_0", R.layout.fragment_exploded_hotel_deals);
      sKeys.put("layout/fragment_info_dialog_0", R.layout.fragment_info_dialog);
      sKeys.put("layout/front_door_bags_bottom_sheet_0", R.layout.front_door_bags_bottom_sheet);
      sKeys.put("layout/front_door_by_car_type_item_0", R.layout.front_door_by_car_type_item);
      sKeys.put("layout/front_door_by_car_type_promo_0", R.layout.front_door_by_car_type_promo);
      sKeys.put("layout/front_door_cabin_class_bottom_sheet_0", R.layout.front_door_cabin_class_bottom_sheet);
      sKeys.put("layout/front_door_car_type_option_0", R.layout.front_door_car_type_option);
      sKeys.put("layout/front_door_car_type_options_bottom_sheet_0", R.layout.front_door_car_type_options_bottom_sheet);
      sKeys.put("layout/front_door_cashback_promo_0", R.layout.front_door_cashback_promo);
      sKeys.put("layout/front_door_explore_discovery_0", R.layout.front_door_explore_discovery);
      sKeys.put("layout/front_door_explore_promo_0", R.layout.front_door_explore_promo);
      sKeys.put("layout/front_door_feature_announcement_0", R.layout.front_door_feature_announcement);
      // The "layout-sw533dp" key and the default "layout" key both resolve to
      // R.layout.front_door_feature_announcement. Removing either line leaves the other lookup
      // unchanged.
      sKeys.put("layout-sw533dp/front_door_feature_announcement_0", R.layout.front_door_feature_announcement);
      sKeys.put("layout/front_door_feature_announcement_item_0", R.layout.front_door_feature_announcement_item);
      // Only the item layout has a "layout-land" entry in this pair. A key of
      // "layout-land/front_door_feature_announcement_0" is not listed, so get returns null for it.
      sKeys.put("layout-land/front_door_feature_announcement_item_0", R.layout.front_door_feature_announcement_item);
      sKeys.put("layout/front_door_flight_deal_adapter_item_0", R.layout.front_door_flight_deal_adapter_item);
      sKeys.put("layout/front_door_flight_deals_0", R.layout.front_door_flight_deals);
      sKeys.put("layout/front_door_flight_transportation_type_bottom_sheet_0", R.layout.front_door_flight_transportation_type_bottom_sheet);
      sKeys.put("layout/front_door_flight_transportation_type_option_0", R.layout.front_door_flight_transportation_type_option);
      sKeys.put("layout/front_door_fragment_0", R.layout.front_door_fragment);
      sKeys.put("layout/front_door_guests_bottom_sheet_0", R.layout.front_door_guests_bottom_sheet);
      sKeys.put("layout/front_door_guests_child_age_view_0", R.layout.front_door_guests_child_age_view);
      sKeys.put("layout/front_door_hero_image_0", R.layout.front_door_hero_image);
      sKeys.put("layout/front_door_nearby_hotel_item_0", R.layout.front_door_nearby_hotel_item);
      sKeys.put("layout/front_door_nearby_hotels_promo_0", R.layout.front_door_nearby_hotels_promo);
      sKeys.put("layout/front_door_price_freeze_list_item_0", R.layout.front_door_price_freeze_list_item);
      sKeys.put("layout/front_door_property_type_option_0", R.layout.front_door_property_type_option);
      sKeys.put("layout/front_door_property_type_options_bottom_sheet_0", R.layout.front_door_property_type_options_bottom_sheet);
      sKeys.put("layout/front_door_ptc_view_0", R.layout.front_door_ptc_view);
      sKeys.put("layout/front_door_recent_searches_0", R.layout.front_door_recent_searches);
      sKeys.put("layout/front_door_recent_searches_item_0", R.layout.front_door_recent_searches_item);
      sKeys.put("layout/front_door_start_logo_0", R.layout.front_door_start_logo);
      sKeys.put("layout/front_door_stays_by_property_type_item_0", R.layout.front_door_stays_by_property_type_item);
      sKeys.put("layout/front_door_stays_by_property_type_promo_0", R.layout.front_door_stays_by_property_type_promo);
      sKeys.put("layout/front_door_stops_bottom_sheet_0", R.layout.front_door_stops_bottom_sheet);
      sKeys.put("layout/front_door_travel_tool_item_view_0", R.layout.front_door_travel_tool_item_view);
      sKeys.put("layout/front_door_travel_tools_promo_0", R.layout.front_door_travel_tools_promo);
      sKeys.put("layout/front_door_travelers_bottom_sheet_0", R.layout.front_door_travelers_bottom_sheet);
      sKeys.put("layout/front_door_trips_0", R.layout.front_door_trips);
      sKeys.put("layout/front_door_trips_adapter_item_0", R.layout.front_door_trips_adapter_item);
      sKeys.put("layout/ground_transfer_search_form_fragment_0", R.layout.ground_transfer_search_form_fragment);
      sKeys.put("layout/ground_transportation_travelers_bottom_sheet_0", R.layout.ground_transportation_travelers_bottom_sheet);
      sKeys.put("layout/help_and_feedback_activity_0", R.layout.help_and_feedback_activity);
      sKeys.put("layout/horizontal_filter_sort_item_0", R.layout.horizontal_filter_sort_item);
      sKeys.put("layout/horizontal_filter_stop_item_0", R.layout.horizontal_filter_stop_item);
      sKeys.put("layout/horizontal_filter_time_item_0", R.layout.horizontal_filter_time_item);
      sKeys.put("layout/hotel_chains_activity_0", R.layout.hotel_chains_activity);
      sKeys.put("layout/hotel_chains_fragment_0", R.layout.hotel_chains_fragment);
      sKeys.put("layout/hotel_details_member_rate_0", R.layout.hotel_details_member_rate);
      sKeys.put("layout/hotel_details_member_rate_dialog_0", R.layout.hotel_details_member_rate_dialog);
      sKeys.put("layout/hotel_details_member_rates_0", R.layout.hotel_details_member_rates);
      sKeys.put("layout/hotel_details_price_alert_toggle_0", R.layout.hotel_details_price_alert_toggle);
      sKeys.put("layout/hotel_details_review_details_0", R.layout.hotel_details_review_details);
      sKeys.put("layout/hotel_details_rooms_details_0", R.layout.hotel_details_rooms_details);
      sKeys.put("layout/hotel_details_sleeping_arrangement_space_0", R.layout.hotel_details_sleeping_arrangement_space);
      sKeys.put("layout/hotel_details_sleeping_arrangements_0", R.layout.hotel_details_sleeping_arrangements);
      sKeys.put("layout/hotel_details_sleeping_bed_arrangement_0", R.layout.hotel_details_sleeping_bed_arrangement);
      sKeys.put("layout/hotel_details_sleeping_bed_icon_0", R.layout.hotel_details_sleeping_bed_icon);
      sKeys.put("layout/hotel_preferred_badge_0", R.layout.hotel_preferred_badge);
      sKeys.put("layout/hotel_property_type_badge_0", R.layout.hotel_property_type_badge);
      sKeys.put("layout/hotel_search_form_fragment_0", R.layout.hotel_search_form_fragment);
      sKeys.put("layout/hotel_search_results_map_fragment_0", R.layout.hotel_search_results_map_fragment);
      sKeys.put("layout/kayak_hotel_email_signup_confirmation_dialog_0", R.layout.kayak_hotel_email_signup_confirmation_dialog);
      sKeys.put("layout/layout_calendar_options_flex_hours_0", R.layout.layout_calendar_options_flex_hours);
      sKeys.put("layout/layout_calendar_options_packages_flex_options_0", R.layout.layout_calendar_options_packages_flex_options);
      sKeys.put("layout/layout_calendar_options_time_range_selector_0", R.layout.layout_calendar_options_time_range_selector);
      sKeys.put("layout/layout_calendar_options_time_selector_0", R.layout.layout_calendar_options_time_selector);
      sKeys.put("layout/layout_calendar_weekdays_0", R.layout.layout_calendar_weekdays);
      sKeys.put("layout/layout_hotel_deals_cash_back_item_0", R.layout.layout_hotel_deals_cash_back_item);
      sKeys.put("layout/layout_hotel_deals_disclaimer_0", R.layout.layout_hotel_deals_disclaimer);
      sKeys.put("layout/layout_hotel_deals_discount_promo_item_0", R.layout.layout_hotel_deals_discount_promo_item);
      sKeys.put("layout/layout_hotel_deals_french_disclaimer_0", R.layout.layout_hotel_deals_french_disclaimer);
      sKeys.put("layout/layout_hotel_deals_no_results_0", R.layout.layout_hotel_deals_no_results);
      sKeys.put("layout/layout_hotel_deals_room_0", R.layout.layout_hotel_deals_room);
      sKeys.put("layout/layout_hotel_discount_coupon_0", R.layout.layout_hotel_discount_coupon);
      sKeys.put("layout/layout_hotel_exploded_deal_room_revamp_0", R.layout.layout_hotel_exploded_deal_room_revamp);
      sKeys.put("layout/layout_hotel_secret_deals_room_0", R.layout.layout_hotel_secret_deals_room);
      sKeys.put("layout/layout_hotel_summary_navigation_0", R.layout.layout_hotel_summary_navigation);
      sKeys.put("layout/layout_private_deal_banner_0", R.layout.layout_private_deal_banner);
      sKeys.put("layout/layout_subscriptions_list_0", R.layout.layout_subscriptions_list);
      sKeys.put("layout/login_options_bottom_sheet_0", R.layout.login_options_bottom_sheet);
      sKeys.put("layout/login_signup_content_0", R.layout.login_signup_content);
      sKeys.put("layout/magic_link_confirmation_fragment_0", R.layout.magic_link_confirmation_fragment);
      sKeys.put("layout/navigation_drawer_activity_navigation_view_0", R.layout.navigation_drawer_activity_navigation_view);
      sKeys.put("layout/nearby_hotel_item_price_0", R.layout.nearby_hotel_item_price);
      sKeys.put("layout/nearby_hotel_item_price_pv_0", R.layout.nearby_hotel_item_price_pv);
      sKeys.put("layout/new_trip_share_dialog_0", R.layout.new_trip_share_dialog);
      sKeys.put("layout/no_matching_adapter_item_0", R.layout.no_matching_adapter_item);
      sKeys.put("layout/notifications_fragment_0", R.layout.notifications_fragment);
      sKeys.put("layout/notifications_fragment_pwc_0", R.layout.notifications_fragment_pwc);
      sKeys.put("layout/notifications_push_list_item_0", R.layout.notifications_push_list_item);
      sKeys.put("layout/package_search_form_fragment_0", R.layout.package_search_form_fragment);
      sKeys.put("layout/package_travelers_bottom_sheet_0", R.layout.package_travelers_bottom_sheet);
      sKeys.put("layout/payment_methods_adapter_item_0", R.layout.payment_methods_adapter_item);
      sKeys.put("layout/payment_methods_fragment_0", R.layout.payment_methods_fragment);
      sKeys.put("layout/phone_confirmation_fragment_0", R.layout.phone_confirmation_fragment);
      sKeys.put("layout/place_adapter_item_0", R.layout.place_adapter_item);
      sKeys.put("layout/places_fragment_0", R.layout.places_fragment);
      sKeys.put("layout/preferences_fragment_0", R.layout.preferences_fragment);
      sKeys.put("layout/preferred_airline_adapter_item_0", R.layout.preferred_airline_adapter_item);
      sKeys.put("layout/preferred_booking_provider_adapter_item_0", R.layout.preferred_booking_provider_adapter_item);
      sKeys.put("layout/preferred_hotel_chain_adapter_item_0", R.layout.preferred_hotel_chain_adapter_item);
      sKeys.put("layout/price_alerts_strong_optin_dialog_0", R.layout.price_alerts_strong_optin_dialog);
      sKeys.put("layout/price_freeze_list_promo_0", R.layout.price_freeze_list_promo);
      sKeys.put("layout/price_freeze_lookup_activity_0", R.layout.price_freeze_lookup_activity);
      sKeys.put("layout/price_freeze_lookup_bottom_sheet_0", R.layout.price_freeze_lookup_bottom_sheet);
      sKeys.put("layout/price_freeze_lookup_error_dialog_0", R.layout.price_freeze_lookup_error_dialog);
      sKeys.put("layout/price_freeze_lookup_promo_0", R.layout.price_freeze_lookup_promo);
      sKeys.put("layout/price_freeze_lookup_view_0", R.layout.price_freeze_lookup_view);
      sKeys.put("layout/pricealert_listitem_create_alert_0", R.layout.pricealert_listitem_create_alert);
      sKeys.put("layout/pricealert_listitem_deletesearch_0", R.layout.pricealert_listitem_deletesearch);
      sKeys.put("layout/pricealert_listitem_empty_0", R.layout.pricealert_listitem_empty);
      sKeys.put("layout/pricealert_listitem_error_0", R.layout.pricealert_listitem_error);
      sKeys.put("layout/pricealert_listitem_flightsearch_exactdates_0", R.layout.pricealert_listitem_flightsearch_exactdates);
      sKeys.put("layout/pricealert_listitem_flightsearch_lftc_0", R.layout.pricealert_listitem_flightsearch_lftc);
      sKeys.put("layout/pricealert_listitem_flightsearch_lowestfares_0", R.layout.pricealert_listitem_flightsearch_lowestfares);
      sKeys.put("layout/pricealert_listitem_flightsearch_topcities_0", R.layout.pricealert_listitem_flightsearch_topcities);
      sKeys.put("layout/pricealert_listitem_hotelsearch_0", R.layout.pricealert_listitem_hotelsearch);
      sKeys.put("layout/pricealert_listitem_more_less_0", R.layout.pricealert_listitem_more_less);
      sKeys.put("layout/pricealert_listitem_savedcar_0", R.layout.pricealert_listitem_savedcar);
      sKeys.put("layout/pricealert_listitem_savedflight_0", R.layout.pricealert_listitem_savedflight);
      sKeys.put("layout/pricealert_listitem_savedflight_leg_0", R.layout.pricealert_listitem_savedflight_leg);
      // The "layout-sw360dp" key and the default key for pricealert_listitem_savedflight_leg map
      // to the same id. The width qualifier appears only in the key string.
      sKeys.put("layout-sw360dp/pricealert_listitem_savedflight_leg_0", R.layout.pricealert_listitem_savedflight_leg);
      sKeys.put("layout/pricealert_listitem_savedhotel_0", R.layout.pricealert_listitem_savedhotel);
      sKeys.put("layout/profile_activity_0", R.layout.profile_activity);
      sKeys.put("layout/profile_admin_section_0", R.layout.profile_admin_section);
      sKeys.put("layout/profile_features_section_0", R.layout.profile_features_section);
      sKeys.put("layout/profile_info_section_0", R.layout.profile_info_section);
      sKeys.put("layout/profile_item_0", R.layout.profile_item);
      sKeys.put("layout/profile_logout_section_0", R.layout.profile_logout_section);
      sKeys.put("layout/profile_loyalty_programs_section_0", R.layout.profile_loyalty_programs_section);
      sKeys.put("layout/profile_personal_details_section_0", R.layout.profile_personal_details_section);
      sKeys.put("layout/profile_picture_view_0", R.layout.profile_picture_view);
      sKeys.put("layout/profile_settings_section_0", R.layout.profile_settings_section);
      sKeys.put("layout/profile_split_item_0", R.layout.profile_split_item);
      sKeys.put("layout/provider_redirect_overlay_0", R.layout.provider_redirect_overlay);
      // provider_redirect_overlay has two keys, the default and "layout-sw533dp". No
      // "sw533dp-land" key exists for it, unlike flight_search_results_navigation_buttons.
      sKeys.put("layout-sw533dp/provider_redirect_overlay_0", R.layout.provider_redirect_overlay);
      sKeys.put("layout/push_authorization_fragment_0", R.layout.push_authorization_fragment);
      // The "layout-land" key for push_authorization_fragment sits next to its default. The list
      // item layout on the following line has only the default key.
      sKeys.put("layout-land/push_authorization_fragment_0", R.layout.push_authorization_fragment);
      sKeys.put("layout/push_authorization_subscription_list_item_0", R.layout.push_authorization_subscription_list_item);
      sKeys.put("layout/register_fragment_0", R.layout.register_fragment);
      sKeys.put("layout/reset_password_confirmation_fragment_0", R.layout.reset_password_confirmation_fragment);
      sKeys.put("layout/reset_password_fragment_0", R.layout.reset_password_fragment);
      sKeys.put("layout/save_to_trips_cart_item_dialog_0", R.layout.save_to_trips_cart_item_dialog);
      sKeys.put("layout/save_to_trips_cart_unbooked_item_group_0", R.layout.save_to_trips_cart_unbooked_item_group);
      sKeys.put("layout/save_to_trips_empty_saved_item_dialog_0", R.layout.save_to_trips_empty_saved_item_dialog);
      sKeys.put("layout/save_to_trips_saved_item_dialog_0", R.layout.save_to_trips_saved_item_dialog);
      sKeys.put("layout/save_to_trips_saved_item_group_dialog_0", R.layout.save_to_trips_saved_item_group_dialog);
      sKeys.put("layout/save_to_trips_saved_item_other_search_group_0", R.layout.save_to_trips_saved_item_other_search_group);
      sKeys.put("layout/save_to_trips_saved_items_bottom_bar_0", R.layout.save_to_trips_saved_items_bottom_bar);
      sKeys.put("layout/save_to_trips_select_trip_dialog_0", R.layout.save_to_trips_select_trip_dialog);
      sKeys.put("layout/save_to_trips_select_trip_dialog_item_0", R.layout.save_to_trips_select_trip_dialog_item);
      sKeys.put("layout/save_to_trips_select_trip_error_loading_items_0", R.layout.save_to_trips_select_trip_error_loading_items);
      sKeys.put("layout/save_to_trips_select_trip_loading_items_0", R.layout.save_to_trips_select_trip_loading_items);
      sKeys.put("layout/saved_streamingsearch_flights_results_listitem_searchresult_content_0", R.layout.saved_streamingsearch_flights_results_listitem_searchresult_content);
      // "w384dp" is a different qualifier from the "sw" ones above, and the key keeps it exactly
      // as written. Both this key and the default one below yield
      // R.layout.saved_streamingsearch_flights_results_listitem_searchresult_leg.
      sKeys.put("layout-w384dp/saved_streamingsearch_flights_results_listitem_searchresult_leg_0", R.layout.saved_streamingsearch_flights_results_listitem_searchresult_leg);
      sKeys.put("layout/saved_streamingsearch_flights_results_listitem_searchresult_leg_0", R.layout.saved_streamingsearch_flights_results_listitem_searchresult_leg);
      sKeys.put("layout/search_booking_sites_activity_0", R.layout.search_booking_sites_activity);
      sKeys.put("layout/search_cars_sort_selection_0", R.layout.search_cars_sort_selection);
      sKeys.put("layout/search_display_message_stacked_banner_item_0", R.layout.search_display_message_stacked_banner_item);
      sKeys.put("layout/search_modal_bottom_sheet_0", R.layout.search_modal_bottom_sheet);
      sKeys.put("layout/search_modal_item_0", R.layout.search_modal_item);
      sKeys.put("layout/search_option_stepper_view_0", R.layout.search_option_stepper_view);
      sKeys.put("layout/search_stays_filters_fragment_property_types_0", R.layout.search_stays_filters_fragment_property_types);
      sKeys.put("layout/search_stays_filters_fragment_property_types_option_0", R.layout.search_stays_filters_fragment_property_types_option);
      sKeys.put("layout/search_stays_filters_navigation_property_types_0", R.layout.search_stays_filters_navigation_property_types);
      sKeys.put("layout/search_stays_filters_navigation_property_types_item_0", R.layout.search_stays_filters_navigation_property_types_item);
      sKeys.put("layout/search_stays_list_fragment_0", R.layout.search_stays_list_fragment);
      sKeys.put("layout/search_stays_results_listitem_cheaper_options_filtered_banner_0", R.layout.search_stays_results_listitem_cheaper_options_filtered_banner);
      sKeys.put("layout/search_stays_results_listitem_deals_banner_0", R.layout.search_stays_results_listitem_deals_banner);
      sKeys.put("layout/search_stays_results_listitem_european_disclaimer_0", R.layout.search_stays_results_listitem_european_disclaimer);
      sKeys.put("layout/search_stays_results_listitem_french_disclaimer_0", R.layout.search_stays_results_listitem_french_disclaimer);
      sKeys.put("layout/search_stays_results_listitem_french_disclaimer_footer_0", R.layout.search_stays_results_listitem_french_disclaimer_footer);
      sKeys.put("layout/search_stays_results_listitem_hsi_0", R.layout.search_stays_results_listitem_hsi);
      sKeys.put("layout/search_stays_results_listitem_inline_ad_0", R.layout.search_stays_results_listitem_inline_ad);
      sKeys.put("layout/search_stays_results_listitem_inline_ad_narrow_content_0", R.layout.search_stays_results_listitem_inline_ad_narrow_content);
      sKeys.put("layout/search_stays_results_listitem_k4b_policies_banner_0", R.layout.search_stays_results_listitem_k4b_policies_banner);
      sKeys.put("layout/search_stays_results_listitem_multiple_display_messages_banner_0", R.layout.search_stays_results_listitem_multiple_display_messages_banner);
      sKeys.put("layout/search_stays_results_listitem_multiple_display_messages_banner_item_0", R.layout.search_stays_results_listitem_multiple_display_messages_banner_item);
      sKeys.put("layout/search_stays_results_listitem_number_of_results_banner_0", R.layout.search_stays_results_listitem_number_of_results_banner);
      sKeys.put("layout/search_stays_results_listitem_private_deals_teaser_0", R.layout.search_stays_results_listitem_private_deals_teaser);
      sKeys.put("layout/search_stays_results_listitem_single_display_message_banner_0", R.layout.search_stays_results_listitem_single_display_message_banner);
      sKeys.put("layout/search_stays_results_listitem_sort_selection_0", R.layout.search_stays_results_listitem_sort_selection);
      sKeys.put("layout/search_stays_results_listitem_stars_container_0", R.layout.search_stays_results_listitem_stars_container);
      sKeys.put("layout/search_stays_results_listitem_stars_container_white_0", R.layout.search_stays_results_listitem_stars_container_white);
      sKeys.put("layout/search_stays_results_listitem_stay_0", R.layout.search_stays_results_listitem_stay);
      sKeys.put("layout/search_stays_results_listitem_stay_badge_0", R.layout.search_stays_results_listitem_stay_badge);
      sKeys.put("layout/search_stays_results_listitem_stay_featured_amenity_0", R.layout.search_stays_results_listitem_stay_featured_amenity);
      sKeys.put("layout/search_stays_results_listitem_stay_k4b_0", R.layout.search_stays_results_listitem_stay_k4b);
      sKeys.put("layout/search_stays_results_listitem_stay_map_price_0", R.layout.search_stays_results_listitem_stay_map_price);
      sKeys.put("layout/search_stays_results_listitem_stay_narrow_content_main_0", R.layout.search_stays_results_listitem_stay_narrow_content_main);
      sKeys.put("layout/search_stays_results_listitem_stay_price_0", R.layout.search_stays_results_listitem_stay_price);
      sKeys.put("layout/search_stays_results_listitem_stay_smart_tag_0", R.layout.search_stays_results_listitem_stay_smart_tag);
      sKeys.put("layout/search_stays_results_listitem_top_destination_0", R.layout.search_stays_results_listitem_top_destination);
      sKeys.put("layout/search_stays_results_listitem_top_destinations_0", R.layout.search_stays_results_listitem_top_destinations);
      sKeys.put("layout/search_stays_results_mapitem_stay_0", R.layout.search_stays_results_mapitem_stay);
      sKeys.put("layout/search_vertical_tab_view_0", R.layout.search_vertical_tab_view);
      sKeys.put("layout/secondary_airport_adapter_item_0", R.layout.secondary_airport_adapter_item);
      sKeys.put("layout/self_transfer_warning_view_0", R.layout.self_transfer_warning_view);
      sKeys.put("layout/settings_cookie_management_add_edit_debug_meta_cookie_fragment_0", R.layout.settings_cookie_management_add_edit_debug_meta_cookie_fragment);
      sKeys.put("layout/settings_cookie_management_add_edit_regular_cookie_fragment_0", R.layout.settings_cookie_management_add_edit_regular_cookie_fragment);
      sKeys.put("layout/settings_cookie_management_cookie_list_fragment_0", R.layout.settings_cookie_management_cookie_list_fragment);
      sKeys.put("layout/settings_cookie_management_fragment_0", R.layout.settings_cookie_management_fragment);
      sKeys.put("layout/settings_cookie_management_list_item_clear_session_cookies_0", R.layout.settings_cookie_management_list_item_clear_session_cookies);
      sKeys.put("layout/settings_cookie_management_list_item_debug_meta_cookie_0", R.layout.settings_cookie_management_list_item_debug_meta_cookie);
      sKeys.put("layout/settings_cookie_management_list_item_regular_cookie_0", R.layout.settings_cookie_management_list_item_regular_cookie);
      sKeys.put("layout/settings_features_list_item_0", R.layout.settings_features_list_item);
      sKeys.put("layout/share_trip_user_adapter_item_0", R.layout.share_trip_user_adapter_item);
      sKeys.put("layout/sites_admin_activity_0", R.layout.sites_admin_activity);
      sKeys.put("layout/sites_admin_custom_server_form_0", R.layout.sites_admin_custom_server_form);
      sKeys.put("layout/sites_admin_server_list_0", R.layout.sites_admin_server_list);
      sKeys.put("layout/sites_admin_server_list_item_0", R.layout.sites_admin_server_list_item);
      sKeys.put("layout/social_connections_activity_0", R.layout.social_connections_activity);
      sKeys.put("layout/social_connections_header_item_0", R.layout.social_connections_header_item);
      sKeys.put("layout/social_connections_list_item_0", R.layout.social_connections_list_item);
      sKeys.put("layout/sso_fragment_0", R.layout.sso_fragment);
      sKeys.put("layout/sso_list_item_0", R.layout.sso_list_item);
      sKeys.put("layout/stay_details_dates_picker_0", R.layout.stay_details_dates_picker);
      sKeys.put("layout/stay_details_dates_picker_with_unavailable_hotel_display_0", R.layout.stay_details_dates_picker_with_unavailable_hotel_display);
      sKeys.put("layout/stay_details_reviews_error_message_item_0", R.layout.stay_details_reviews_error_message_item);
      sKeys.put("layout/stay_details_reviews_fragment_0", R.layout.stay_details_reviews_fragment);
      sKeys.put("layout/stay_details_reviews_review_item_0", R.layout.stay_details_reviews_review_item);
      sKeys.put("layout/stay_details_reviews_score_bar_0", R.layout.stay_details_reviews_score_bar);
      sKeys.put("layout/stay_details_reviews_score_chart_0", R.layout.stay_details_reviews_score_chart);
      sKeys.put("layout/stay_details_reviews_section_count_0", R.layout.stay_details_reviews_section_count);
      sKeys.put("layout/stay_details_reviews_sort_bar_filter_item_0", R.layout.stay_details_reviews_sort_bar_filter_item);
      sKeys.put("layout/stay_details_reviews_sort_bar_sort_item_0", R.layout.stay_details_reviews_sort_bar_sort_item);
      sKeys.put("layout/stay_details_reviews_sort_options_bottom_sheet_0", R.layout.stay_details_reviews_sort_options_bottom_sheet);
      sKeys.put("layout/streamingsearch_car_details_provider_policy_item_0", R.layout.streamingsearch_car_details_provider_policy_item);
      sKeys.put("layout/streamingsearch_car_details_provider_rating_bottomsheet_0", R.layout.streamingsearch_car_details_provider_rating_bottomsheet);
      sKeys.put("layout/streamingsearch_car_details_provider_rating_category_item_0", R.layout.streamingsearch_car_details_provider_rating_category_item);
      sKeys.put("layout/streamingsearch_car_results_listitem_searchresult_location_0", R.layout.streamingsearch_car_results_listitem_searchresult_location);
      sKeys.put("layout/streamingsearch_car_results_listitem_searchresult_location_redesign_0", R.layout.streamingsearch_car_results_listitem_searchresult_location_redesign);
      sKeys.put("layout/streamingsearch_cars_map_redux_results_list_0", R.layout.streamingsearch_cars_map_redux_results_list);
      sKeys.put("layout/streamingsearch_cars_map_redux_results_list_header_0", R.layout.streamingsearch_cars_map_redux_results_list_header);
      sKeys.put("layout/streamingsearch_cars_results_listitem_kninlinead_0", R.layout.streamingsearch_cars_results_listitem_kninlinead);
      sKeys.put("layout/streamingsearch_cars_results_listitem_searchresult_0", R.layout.streamingsearch_cars_results_listitem_searchresult);
      sKeys.put("layout/streamingsearch_cars_results_listitem_searchresult_bottom_0", R.layout.streamingsearch_cars_results_listitem_searchresult_bottom);
      sKeys.put("layout/streamingsearch_cars_results_listitem_searchresult_content_0", R.layout.streamingsearch_cars_results_listitem_searchresult_content);
      sKeys.put("layout/streamingsearch_cars_results_listitem_searchresult_top_0", R.layout.streamingsearch_cars_results_listitem_searchresult_top);
      sKeys.put("layout/streamingsearch_details_providers_v2_navigation_flights_revamp_0", R.layout.streamingsearch_details_providers_v2_navigation_flights_revamp);
      sKeys.put("layout/streamingsearch_filters_your_filters_entry_0", R.layout.streamingsearch_filters_your_filters_entry);
      sKeys.put("layout/streamingsearch_flights_details_flightleg_flightsegment_revamp_0", R.layout.streamingsearch_flights_details_flightleg_flightsegment_revamp);
      sKeys.put("layout/streamingsearch_flights_details_flightleg_layover_revamp_0", R.layout.streamingsearch_flights_details_flightleg_layover_revamp);
      sKeys.put("layout/streamingsearch_flights_display_message_banner_0", R.layout.streamingsearch_flights_display_message_banner);
      sKeys.put("layout/streamingsearch_flights_filters_exposed_flexible_option_item_0", R.layout.streamingsearch_flights_filters_exposed_flexible_option_item);
      sKeys.put("layout/streamingsearch_flights_filters_exposed_flexible_options_0", R.layout.streamingsearch_flights_filters_exposed_flexible_options);
      sKeys.put("layout/streamingsearch_flights_horizontal_filters_bags_button_0", R.layout.streamingsearch_flights_horizontal_filters_bags_button);
      sKeys.put("layout/streamingsearch_flights_horizontal_filters_button_0", R.layout.streamingsearch_flights_horizontal_filters_button);
      sKeys.put("layout/streamingsearch_flights_horizontal_filters_layout_0", R.layout.streamingsearch_flights_horizontal_filters_layout);
      sKeys.put("layout/streamingsearch_flights_horizontal_filters_sort_button_0", R.layout.streamingsearch_flights_horizontal_filters_sort_button);
      sKeys.put("layout/streamingsearch_flights_results_listitem_flight_fees_banner_button_0", R.layout.streamingsearch_flights_results_listitem_flight_fees_banner_button);
      sKeys.put("layout/streamingsearch_flights_results_listitem_kninlinead_0", R.layout.streamingsearch_flights_results_listitem_kninlinead);
      sKeys.put("layout/streamingsearch_flights_results_listitem_private_deal_to_unlock_0", R.layout.streamingsearch_flights_results_listitem_private_deal_to_unlock);
      sKeys.put("layout/streamingsearch_flights_results_listitem_searchresult_0", R.layout.streamingsearch_flights_results_listitem_searchresult);
      sKeys.put("layout/streamingsearch_flights_results_listitem_searchresult_bags_and_fees_0", R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees);
      sKeys.put("layout/streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item_0", R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item);
      sKeys.put("layout/streamingsearch_flights_results_listitem_searchresult_content_0", R.layout.streamingsearch_flights_results_listitem_searchresult_content);
      sKeys.put("layout/streamingsearch_flights_results_sort_row_0", R.layout.streamingsearch_flights_results_sort_row);
      sKeys.put("layout/streamingsearch_hotels_details_preferred_intro_layout_0", R.layout.streamingsearch_hotels_details_preferred_intro_layout);
      sKeys.put("layout/streamingsearch_hotels_details_press_coverage_carousel_item_0", R.layout.streamingsearch_hotels_details_press_coverage_carousel_item);
      sKeys.put("layout/streamingsearch_hotels_details_press_coverage_layout_0", R.layout.streamingsearch_hotels_details_press_coverage_layout);
      sKeys.put("layout/streamingsearch_hotels_details_top_amenities_layout_0", R.layout.streamingsearch_hotels_details_top_amenities_layout);
      sKeys.put("layout/streamingsearch_hotels_details_top_features_carousel_item_0", R.layout.streamingsearch_hotels_details_top_features_carousel_item);
      sKeys.put("layout/streamingsearch_hotels_results_search_this_area_button_0", R.layout.streamingsearch_hotels_results_search_this_area_button);
      sKeys.put("layout/streamingsearch_payment_fee_listitem_0", R.layout.streamingsearch_payment_fee_listitem);
      sKeys.put("layout/streamingsearch_payment_fee_listitem_fares_and_fees_revamp_0", R.layout.streamingsearch_payment_fee_listitem_fares_and_fees_revamp);
      sKeys.put("layout/streamingsearch_result_listitem_flightresult_badge_0", R.layout.streamingsearch_result_listitem_flightresult_badge);
      sKeys.put("layout/streamingsearch_result_listitem_hotelresult_badge_regular_0", R.layout.streamingsearch_result_listitem_hotelresult_badge_regular);
      sKeys.put("layout/streamingsearch_result_listitem_hotelresult_badge_trustyou_0", R.layout.streamingsearch_result_listitem_hotelresult_badge_trustyou);
      sKeys.put("layout/streamingsearch_results_listitem_no_or_low_results_area_v2_0", R.layout.streamingsearch_results_listitem_no_or_low_results_area_v2);
      sKeys.put("layout/streamingsearch_results_listitem_no_or_low_results_filter_v2_0", R.layout.streamingsearch_results_listitem_no_or_low_results_filter_v2);
      sKeys.put("layout/streamingsearch_results_listitem_similar_results_title_0", R.layout.streamingsearch_results_listitem_similar_results_title);
      sKeys.put("layout/streamingsearch_results_listitem_similar_results_title_v2_0", R.layout.streamingsearch_results_listitem_similar_results_title_v2);
      sKeys.put("layout/streamingsearch_results_phoenix_savedlayout_savedview_0", R.layout.streamingsearch_results_phoenix_savedlayout_savedview);
      sKeys.put("layout/streamingsearch_stays_details_amenities_dialog_0", R.layout.streamingsearch_stays_details_amenities_dialog);
      sKeys.put("layout/streamingsearch_stays_details_amenities_section_0", R.layout.streamingsearch_stays_details_amenities_section);
      sKeys.put("layout/streamingsearch_stays_details_amenity_category_0", R.layout.streamingsearch_stays_details_amenity_category);
      sKeys.put("layout/streamingsearch_stays_details_amenity_grouped_amenity_0", R.layout.streamingsearch_stays_details_amenity_grouped_amenity);
      sKeys.put("layout/streamingsearch_stays_details_amenity_with_icon_0", R.layout.streamingsearch_stays_details_amenity_with_icon);
      sKeys.put("layout/streamingsearch_stays_details_freeby_0", R.layout.streamingsearch_stays_details_freeby);
      sKeys.put("layout/subscriptions_fragment_0", R.layout.subscriptions_fragment);
      sKeys.put("layout/suggested_airline_adapter_item_0", R.layout.suggested_airline_adapter_item);
      sKeys.put("layout/suggested_airport_adapter_item_0", R.layout.suggested_airport_adapter_item);
      sKeys.put("layout/suggested_hotel_chain_adapter_item_0", R.layout.suggested_hotel_chain_adapter_item);
      sKeys.put("layout/travel_policy_dialog_0", R.layout.travel_policy_dialog);
      sKeys.put("layout/travel_policy_list_item_0", R.layout.travel_policy_list_item);
      sKeys.put("layout/traveler_adapter_item_0", R.layout.traveler_adapter_item);
      sKeys.put("layout/travelers_fragment_0", R.layout.travelers_fragment);
      sKeys.put("layout/travelers_pwc_autocomplete_form_field_0", R.layout.travelers_pwc_autocomplete_form_field);
      sKeys.put("layout/travelers_pwc_form_field_0", R.layout.travelers_pwc_form_field);
      sKeys.put("layout/travelers_pwc_form_fragment_0", R.layout.travelers_pwc_form_fragment);
      sKeys.put("layout/travelers_pwc_fragment_0", R.layout.travelers_pwc_fragment);
      sKeys.put("layout/travelers_pwc_gender_fragment_0", R.layout.travelers_pwc_gender_fragment);
      sKeys.put("layout/travelers_pwc_item_0", R.layout.travelers_pwc_item);
      sKeys.put("layout/travelers_pwc_removable_item_0", R.layout.travelers_pwc_removable_item);
      sKeys.put("layout/travelers_pwc_reward_program_fragment_0", R.layout.travelers_pwc_reward_program_fragment);
      sKeys.put("layout/trip_detail_activity_0", R.layout.trip_detail_activity);
      sKeys.put("layout/trip_detail_cart_item_car_0", R.layout.trip_detail_cart_item_car);
      sKeys.put("layout/trip_detail_cart_item_flight_0", R.layout.trip_detail_cart_item_flight);
      sKeys.put("layout/trip_detail_cart_item_hotel_0", R.layout.trip_detail_cart_item_hotel);
      sKeys.put("layout/trip_details_cart_checkout_card_0", R.layout.trip_details_cart_checkout_card);
      sKeys.put("layout/trip_details_create_note_activity_0", R.layout.trip_details_create_note_activity);
      sKeys.put("layout/trip_details_train_event_view_0", R.layout.trip_details_train_event_view);
      sKeys.put("layout/trip_share_let_someone_view_edit_layout_0", R.layout.trip_share_let_someone_view_edit_layout);
      sKeys.put("layout/trip_share_request_access_to_trip_dialog_0", R.layout.trip_share_request_access_to_trip_dialog);
      sKeys.put("layout/trip_share_share_link_by_email_layout_0", R.layout.trip_share_share_link_by_email_layout);
      sKeys.put("layout/trip_share_suggestion_adapter_item_0", R.layout.trip_share_suggestion_adapter_item);
      sKeys.put("layout/trip_timeline_display_message_stacked_banner_item_0", R.layout.trip_timeline_display_message_stacked_banner_item);
      sKeys.put("layout/trips_display_message_stacked_banner_item_0", R.layout.trips_display_message_stacked_banner_item);
      sKeys.put("layout/trips_train_event_detail_station_0", R.layout.trips_train_event_detail_station);
      sKeys.put("layout/view_call_to_action_message_0", R.layout.view_call_to_action_message);
      sKeys.put("layout/view_date_hour_0", R.layout.view_date_hour);
      sKeys.put("layout/view_date_option_0", R.layout.view_date_option);
      // This is the 432nd put. The count of put calls matches the initial capacity given where
      // sKeys is declared.
      sKeys.put("layout/view_package_option_0", R.layout.view_package_option);
    }
  }

  // Maps binding variable ids to their variable names.
  private static class BindingNameLookup {
    /**
     * Capacity 90 equals the number of entries below (ids 0 through 89), so the array never has to
     * grow while the static block fills it. A get on an id not put here returns null.
     */
    static final SparseArray<String> bindingNames = new SparseArray<String>(90);

    static {
      // Id 0 holds "_all". From id 1 on, the names follow case-sensitive character order, which is
      // why "onTouchListener" comes before "onboardingIsVisible".
      bindingNames.put(0, "_all");
      bindingNames.put(1, "anyStopsIcon");
      bindingNames.put(2, "anyStopsLayoutBackground");
      bindingNames.put(3, "anyStopsTextColor");
      bindingNames.put(4, "bookingViewModel");
      bindingNames.put(5, "bottomSheetViewModel");
      bindingNames.put(6, "buttonClickListener");
      bindingNames.put(7, "buttonText");
      bindingNames.put(8, "buttonVisibility");
      bindingNames.put(9, "card");
      bindingNames.put(10, "cheapestDatesViewModel");
      bindingNames.put(11, "covidInfoViewModel");
      bindingNames.put(12, "dateRangeVisibility");
      bindingNames.put(13, "dateSubtitleText");
      bindingNames.put(14, "displaySummary");
      bindingNames.put(15, "enabled");
      bindingNames.put(16, "endDateTimeViewModel");
      bindingNames.put(17, "endFlexOptionsViewModel");
      bindingNames.put(18, "facebookViewModel");
      bindingNames.put(19, "flexChecked");
      bindingNames.put(20, "goToLoginViewModel");
      bindingNames.put(21, "goToSignUpViewModel");
      bindingNames.put(22, "googleViewModel");
      bindingNames.put(23, "header");
      bindingNames.put(24, "headerVisibility");
      bindingNames.put(25, "hotelsViewModel");
      bindingNames.put(26, "iconDrawable");
      bindingNames.put(27, "iconGone");
      bindingNames.put(28, "inProgress");
      bindingNames.put(29, "item");
      bindingNames.put(30, "itemSize");
      bindingNames.put(31, "items");
      bindingNames.put(32, "likedStatus");
      bindingNames.put(33, "listIsVisible");
      bindingNames.put(34, "loading");
      bindingNames.put(35, "locationModel");
      bindingNames.put(36, "markerParams");
      bindingNames.put(37, "message");
      bindingNames.put(38, "model");
      bindingNames.put(39, "naverViewModel");
      bindingNames.put(40, "nonStopIcon");
      bindingNames.put(41, "nonStopLayoutBackground");
      bindingNames.put(42, "nonStopTextColor");
      bindingNames.put(43, "noteText");
      bindingNames.put(44, "onButtonClicked");
      bindingNames.put(45, "onDoneClickListener");
      bindingNames.put(46, "onTouchListener");
      bindingNames.put(47, "onboardingIsVisible");
      bindingNames.put(48, "oneStopIcon");
      bindingNames.put(49, "oneStopLayoutBackground");
      bindingNames.put(50, "oneStopTextColor");
      bindingNames.put(51, "packageOptionViewViewModel");
      bindingNames.put(52, "personsTitleText");
      bindingNames.put(53, "photoGalleryViewModel");
      bindingNames.put(54, "placeDescription");
      bindingNames.put(55, "placeTypesExpanderIcon");
      bindingNames.put(56, "placeTypesListVisibility");
      bindingNames.put(57, "priceAlertViewModel");
      bindingNames.put(58, "priceChangeViewModel");
      bindingNames.put(59, "productionViewModel");
      bindingNames.put(60, "returnFlexOptionsVisibility");
      bindingNames.put(61, "roomCountTitleText");
      bindingNames.put(62, "scheduleInfoViewModel");
      bindingNames.put(63, "searchThisAreaModel");
      bindingNames.put(64, "secondButtonClickListener");
      bindingNames.put(65, "secondButtonText");
      bindingNames.put(66, "secondButtonVisibility");
      bindingNames.put(67, "sectionId");
      bindingNames.put(68, "selectedItemPosition");
      bindingNames.put(69, "selectedPlaceTypeIcon");
      bindingNames.put(70, "selectedPlaceTypeIconVisibility");
      bindingNames.put(71, "selectedPlaceTypeText");
      bindingNames.put(72, "selectorViewModel");
      bindingNames.put(73, "showColorCodedLegend");
      bindingNames.put(74, "specialRateModel");
      bindingNames.put(75, "startDateTimeViewModel");
      bindingNames.put(76, "startFlexOptionsViewModel");
      bindingNames.put(77, "tabItem");
      bindingNames.put(78, "text");
      bindingNames.put(79, "textVisibility");
      bindingNames.put(80, "title");
      bindingNames.put(81, "titleGone");
      bindingNames.put(82, "titleText");
      bindingNames.put(83, "topCardViewModel");
      bindingNames.put(84, "upcomingDeparturesViewModel");
      bindingNames.put(85, "userNameSectionVisible");
      bindingNames.put(86, "viewModel");
      bindingNames.put(87, "viewMoreViewModel");
      bindingNames.put(88, "visible");
      bindingNames.put(89, "weatherViewModel");
    }
  }
}
