package com.pelratra.android;

/**
 * These ids name the bindable properties used by data-binding layouts. Values run densely from 0
 * to 89 and follow the alphabetical order of the names, so adding or removing a name renumbers
 * every later one.
 */
public class BR {
  /**
   * 0 is the id for _all. A change notified with it refreshes every binding expression instead of
   * a single property.
   */
  public static final int _all = 0;

  /**
   * These are compile-time constants, so Java inlines the numbers into every class that reads
   * them. Code compiled against an older numbering keeps the old values until it is rebuilt.
   */
  public static final int anyStopsIcon = 1;

  public static final int anyStopsLayoutBackground = 2;

  public static final int anyStopsTextColor = 3;

  public static final int bookingViewModel = 4;

  public static final int bottomSheetViewModel = 5;

  public static final int buttonClickListener = 6;

  public static final int buttonText = 7;

  public static final int buttonVisibility = 8;

  public static final int card = 9;

  public static final int cheapestDatesViewModel = 10;

  public static final int covidInfoViewModel = 11;

  public static final int dateRangeVisibility = 12;

  public static final int dateSubtitleText = 13;

  public static final int displaySummary = 14;

  public static final int enabled = 15;

  public static final int endDateTimeViewModel = 16;

  public static final int endFlexOptionsViewModel = 17;

  public static final int facebookViewModel = 18;

  public static final int flexChecked = 19;

  public static final int goToLoginViewModel = 20;

  public static final int goToSignUpViewModel = 21;

  public static final int googleViewModel = 22;

  public static final int header = 23;

  public static final int headerVisibility = 24;

  public static final int hotelsViewModel = 25;

  public static final int iconDrawable = 26;

  public static final int iconGone = 27;

  public static final int inProgress = 28;

  public static final int item = 29;

  public static final int itemSize = 30;

  public static final int items = 31;

  public static final int likedStatus = 32;

  public static final int listIsVisible = 33;

  public static final int loading = 34;

  public static final int locationModel = 35;

  public static final int markerParams = 36;

  public static final int message = 37;

  /**
   * Each value is a position in the sorted name list, not a stable identifier: model is 38 only
   * because 37 names sort before it.
   */
  public static final int model = 38;

  public static final int naverViewModel = 39;

  public static final int nonStopIcon = 40;

  public static final int nonStopLayoutBackground = 41;

  public static final int nonStopTextColor = 42;

  public static final int noteText = 43;

  public static final int onButtonClicked = 44;

  public static final int onDoneClickListener = 45;

  public static final int onTouchListener = 46;

  public static final int onboardingIsVisible = 47;

  public static final int oneStopIcon = 48;

  public static final int oneStopLayoutBackground = 49;

  public static final int oneStopTextColor = 50;

  public static final int packageOptionViewViewModel = 51;

  public static final int personsTitleText = 52;

  public static final int photoGalleryViewModel = 53;

  public static final int placeDescription = 54;

  public static final int placeTypesExpanderIcon = 55;

  public static final int placeTypesListVisibility = 56;

  public static final int priceAlertViewModel = 57;

  public static final int priceChangeViewModel = 58;

  public static final int productionViewModel = 59;

  public static final int returnFlexOptionsVisibility = 60;

  public static final int roomCountTitleText = 61;

  public static final int scheduleInfoViewModel = 62;

  public static final int searchThisAreaModel = 63;

  public static final int secondButtonClickListener = 64;

  public static final int secondButtonText = 65;

  public static final int secondButtonVisibility = 66;

  public static final int sectionId = 67;

  public static final int selectedItemPosition = 68;

  public static final int selectedPlaceTypeIcon = 69;

  public static final int selectedPlaceTypeIconVisibility = 70;

  public static final int selectedPlaceTypeText = 71;

  public static final int selectorViewModel = 72;

  public static final int showColorCodedLegend = 73;

  public static final int specialRateModel = 74;

  public static final int startDateTimeViewModel = 75;

  public static final int startFlexOptionsViewModel = 76;

  public static final int tabItem = 77;

  public static final int text = 78;

  public static final int textVisibility = 79;

  public static final int title = 80;

  public static final int titleGone = 81;

  public static final int titleText = 82;

  public static final int topCardViewModel = 83;

  public static final int upcomingDeparturesViewModel = 84;

  public static final int userNameSectionVisible = 85;

  public static final int viewModel = 86;

  public static final int viewMoreViewModel = 87;

  public static final int visible = 88;

  /**
   * This is the highest id, giving 90 ids in all, counting _all.
   */
  public static final int weatherViewModel = 89;
}
