/*
 * Re-exports resource ids of the checkfelix R class as static fields, sorted into nested holder
 * classes by kind. The int[] fields are styleable attribute arrays, passed to
 * obtainStyledAttributes when a custom view reads its XML attributes. The int fields are view ids
 * for findViewById. Each field is set once, when its class is first loaded. Nested classes are
 * initialized on their own, so reading one group does not load the others. Nothing changes after
 * that, and no class here can be instantiated.
 */
package com.pelratra.android;

import com.pelratra.android.checkfelix.R;

/**
 * Resource ids of the app's merged resource set, grouped under the names this code reads them by.
 * Each constant is the R id of the resource with the same name.
 */
public final class AppStyleables {
  /**
   * The array is the same object as R.styleable.MeasuredViewPager, not a copy. Writing into it
   * would change what every reader of either field sees.
   */
  public static final int[] MeasuredViewPager = R.styleable.MeasuredViewPager;
  /**
   * Only the attribute array is aliased. The position of each attribute inside it, needed to read
   * values from the TypedArray, still has to come from R.
   */
  public static final int[] TripsBookingDetailView = R.styleable.TripsBookingDetailView;

  /**
   * Holds the attribute arrays of views from many screens, such as filters, trip events, provider
   * lists and sliders. The grouping only changes the path a caller writes, e.g.
   * AppStyleables.CalendarStyleables.GraphView; the value is the same R array.
   */
  public static final class CalendarStyleables {
    public static final int[] AccountAlertsAlertLayout = R.styleable.AccountAlertsAlertLayout;
    public static final int[] ButtonWithProgressBar = R.styleable.ButtonWithProgressBar;
    public static final int[] CabinClassOptionView = R.styleable.CabinClassOptionView;
    public static final int[] CallToActionMessageView = R.styleable.CallToActionMessageView;
    public static final int[] CategoryFilterGroupLayout = R.styleable.CategoryFilterGroupLayout;
    public static final int[] CategoryFilterLayout = R.styleable.CategoryFilterLayout;
    public static final int[] CircleOverlayView = R.styleable.CircleOverlayView;
    public static final int[] CirclesView = R.styleable.CirclesView;
    public static final int[] DateHourView = R.styleable.DateHourView;
    public static final int[] DateOptionView = R.styleable.DateOptionView;
    public static final int[] ExploreHorizontalFilterStatesView = R.styleable.ExploreHorizontalFilterStatesView;
    public static final int[] ExploreHorizontalFilterView = R.styleable.ExploreHorizontalFilterView;
    public static final int[] FilterNavigationLayout = R.styleable.FilterNavigationLayout;
    public static final int[] FlightDetailsHeaderLayout = R.styleable.FlightDetailsHeaderLayout;
    public static final int[] FlightProviderLayout = R.styleable.FlightProviderLayout;
    public static final int[] FreebieLayout = R.styleable.FreebieLayout;
    public static final int[] GraphView = R.styleable.GraphView;
    public static final int[] HBOSponsoredResultView = R.styleable.HBOSponsoredResultView;
    public static final int[] HorizontalSlider = R.styleable.HorizontalSlider;
    public static final int[] HotelSearchResultsActivity = R.styleable.HotelSearchResultsActivity;
    public static final int[] LayoversView = R.styleable.LayoversView;
    public static final int[] NavigationDrawerRow = R.styleable.NavigationDrawerRow;
    public static final int[] ProviderListItemBookButton = R.styleable.ProviderListItemBookButton;
    public static final int[] ProviderListItemPrice = R.styleable.ProviderListItemPrice;
    public static final int[] ProviderListRecyclerView = R.styleable.ProviderListRecyclerView;
    public static final int[] SearchFlightResultListItem = R.styleable.SearchFlightResultListItem;
    public static final int[] SelectableButton = R.styleable.SelectableButton;
    public static final int[] SlidingOptionsSelectorFrameLayout = R.styleable.SlidingOptionsSelectorFrameLayout;
    public static final int[] SortOptionLayout = R.styleable.SortOptionLayout;
    public static final int[] SpinnerWidget = R.styleable.SpinnerWidget;
    public static final int[] SquareCellGridLayout = R.styleable.SquareCellGridLayout;
    public static final int[] TripsEventLabelTextView = R.styleable.TripsEventLabelTextView;
    public static final int[] UnlockMoreStatsPromoView = R.styleable.UnlockMoreStatsPromoView;
    public static final int[] ViewPagerIndicator = R.styleable.ViewPagerIndicator;

    /**
     * The constructor is private, so this holder serves only as a namespace for its constants; the
     * other holders below follow the same pattern.
     */
    private CalendarStyleables() {
    }
  }

  /**
   * View ids, one int per android:id name. Android gives each name a single id across all layouts,
   * so increment, for example, matches a view in every layout that uses it. A lookup must
   * therefore start from the right parent view.
   */
  public static final class Ids {
    public static final int addToTripsButton = R.id.addToTripsButton;
    public static final int backgroundCircleOverlay = R.id.backgroundCircleOverlay;
    public static final int bagsCount = R.id.bagsCount;
    public static final int bagsDecrement = R.id.bagsDecrement;
    public static final int bagsIncrement = R.id.bagsIncrement;
    public static final int bagsLayout = R.id.bagsLayout;
    public static final int btnClose = R.id.btnClose;
    public static final int btnConnectYourInbox = R.id.btnConnectYourInbox;
    public static final int btnForwardFromEmail = R.id.btnForwardFromEmail;
    public static final int btnGetStarted = R.id.btnGetStarted;
    public static final int button = R.id.button;
    public static final int circularRevealView = R.id.circularRevealView;
    public static final int closeButton = R.id.closeButton;
    public static final int contentLayout = R.id.contentLayout;
    public static final int datesFilterView = R.id.datesFilterView;
    public static final int decrement = R.id.decrement;
    public static final int distanceFilterView = R.id.distanceFilterView;
    public static final int doNotShareMyPersonalInfoSwitch = R.id.doNotShareMyPersonalInfoSwitch;
    public static final int emailsAndAttachmentsContainer = R.id.emailsAndAttachmentsContainer;
    public static final int explanationViewOne = R.id.explanationViewOne;
    public static final int failureOrEmpty = R.id.failureOrEmpty;
    public static final int filterViewText = R.id.filterViewText;
    public static final int firstNameInput = R.id.firstNameInput;
    public static final int gotItButton = R.id.gotItButton;
    public static final int increment = R.id.increment;
    public static final int lastNameInput = R.id.lastNameInput;
    public static final int list = R.id.list;
    /**
     * This is a view id, distinct from the data binding variable id BR.loading (34), even though
     * the name is the same.
     */
    public static final int loading = R.id.loading;
    public static final int loadingImage = R.id.loadingImage;
    public static final int noThanksButton = R.id.noThanksButton;
    public static final int parallaxBackground = R.id.parallaxBackground;
    public static final int passengersCount = R.id.passengersCount;
    public static final int passengersDecrement = R.id.passengersDecrement;
    public static final int passengersIncrement = R.id.passengersIncrement;
    public static final int passengersLayout = R.id.passengersLayout;
    public static final int priceFilterView = R.id.priceFilterView;
    public static final int progress = R.id.progress;
    public static final int refreshEmailConnectionView = R.id.refreshEmailConnectionView;
    public static final int reset = R.id.reset;
    public static final int rvAvoidedHotelChains = R.id.rvAvoidedHotelChains;
    public static final int rvPreferredHotelChains = R.id.rvPreferredHotelChains;
    public static final int rvSuggestedHotelChains = R.id.rvSuggestedHotelChains;
    public static final int rvThemesList = R.id.rvThemesList;
    public static final int save = R.id.save;
    public static final int subtitle = R.id.subtitle;
    public static final int themesFilterView = R.id.themesFilterView;
    /**
     * title and titleTextView are separate ids. A lookup by one never finds a view declared with
     * the other.
     */
    public static final int title = R.id.title;
    public static final int titleTextView = R.id.titleTextView;
    public static final int tripNoteAddEditText = R.id.tripNoteAddEditText;
    public static final int tripNoteAddLinksContainer = R.id.tripNoteAddLinksContainer;
    public static final int tripNoteGeoPin = R.id.tripNoteGeoPin;
    public static final int tripNoteLinkDescription = R.id.tripNoteLinkDescription;
    public static final int tripNoteLinkPreviewImageView = R.id.tripNoteLinkPreviewImageView;
    public static final int tripNoteLinkRemove = R.id.tripNoteLinkRemove;
    public static final int tripNoteLinkTitle = R.id.tripNoteLinkTitle;
    public static final int tripNoteLinkUrl = R.id.tripNoteLinkUrl;
    public static final int tripNotePlaceAddress = R.id.tripNotePlaceAddress;
    public static final int tripNotePlaceName = R.id.tripNotePlaceName;
    public static final int tripNotePlaceRemove = R.id.tripNotePlaceRemove;
    public static final int tvBookedWith = R.id.tvBookedWith;
    public static final int tvForwardConfirmation = R.id.tvForwardConfirmation;
    public static final int tvJoinOtherPeople = R.id.tvJoinOtherPeople;

    private Ids() {
    }
  }

  /**
   * Styleable and the lowercase styleable further down are two different classes whose names
   * differ only in case. A caller must use the one that declares the needed array; for example,
   * CalendarDayView is only in styleable, and FlightStopsLayout only here.
   */
  public static final class Styleable {
    public static final int[] FlightFiltersStopRadioButton = R.styleable.FlightFiltersStopRadioButton;
    public static final int[] FlightStopsLayout = R.styleable.FlightStopsLayout;
    public static final int[] GovernmentApprovalWarningLayout = R.styleable.GovernmentApprovalWarningLayout;
    public static final int[] InfoDialogFragment = R.styleable.InfoDialogFragment;
    public static final int[] LocationParamsLayout = R.styleable.LocationParamsLayout;
    public static final int[] SettingsRowLayout = R.styleable.SettingsRowLayout;

    private Styleable() {
    }
  }

  /**
   * The lowercase id class is separate from Ids. container exists only here, so
   * AppStyleables.Ids.container would not compile.
   */
  public static final class id {
    public static final int container = R.id.container;

    private id() {
    }
  }

  public static final class styleable {
    /**
     * These calendar arrays sit in this group rather than in CalendarStyleables. Both groups hold
     * int[] arrays taken straight from R.styleable.
     */
    public static final int[] CalendarDayView = R.styleable.CalendarDayView;
    public static final int[] CalendarFragment = R.styleable.CalendarFragment;
    public static final int[] ExplodedHotelDealsFragment = R.styleable.ExplodedHotelDealsFragment;
    public static final int[] HotelImageGalleryViewPager = R.styleable.HotelImageGalleryViewPager;

    private styleable() {
    }
  }

  /**
   * The outer class holds only constants as well. Its two direct arrays are reached without a
   * nested class, as AppStyleables.MeasuredViewPager and AppStyleables.TripsBookingDetailView.
   */
  private AppStyleables() {
  }
}
