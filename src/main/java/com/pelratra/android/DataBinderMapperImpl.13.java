package com.pelratra.android;

import android.util.SparseArray;
import androidx.databinding.DataBinderMapper;

/**
 * Binding mapper whose shown content is a lookup from binding variable id to variable name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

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
