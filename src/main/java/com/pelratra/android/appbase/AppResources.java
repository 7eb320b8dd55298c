/*
 * Holds no state and no logic. Each nested class is a constants holder whose fields copy a
 * resource id from the app's generated R class, so every value equals its R counterpart. Several
 * groups cover the same resource type under different names: three for colors, three for
 * drawables, three for layouts, two for view ids, two for strings and two for integers. A
 * resource's id is the same whichever group it is read through. The constants carry ids only, and
 * the values behind them are resolved through Resources or a Context at runtime for the current
 * configuration.
 */
package com.pelratra.android.appbase;

import com.pelratra.android.checkfelix.R;

/**
 * Resource ids of the app's merged resource set, grouped under the names this code reads them by.
 * Each constant is the R id of the resource with the same name.
 */
public final class AppResources {

  /**
   * Layout ids for LayoutInflater.inflate or setContentView. Inflating builds the view tree the
   * layout declares, and views inside it are then found by the ids in Ids or id.
   */
  public static final class AppLayouts {
    public static final int business_trip_badge = R.layout.business_trip_badge;
    public static final int edit_text_dialog = R.layout.edit_text_dialog;
    public static final int empty_explanation_layout_v2 = R.layout.empty_explanation_layout_v2;
    public static final int hotel_stars_row_black = R.layout.hotel_stars_row_black;
    public static final int hotel_stars_row_white_data_binding = R.layout.hotel_stars_row_white_data_binding;
    public static final int image_gallery_bubbles = R.layout.image_gallery_bubbles;
    public static final int select_trip_approver_fragment = R.layout.select_trip_approver_fragment;

    /**
     * The private constructor keeps this holder from being instantiated; only its static fields
     * are meant to be read. The same pattern repeats in every group below.
     */
    private AppLayouts() {
    }
  }

  /**
   * Color ids. ContextCompat.getColor returns the resolved ARGB int for the current theme and
   * configuration, and getColorStateList also accepts a color declared as a selector, which a
   * single int cannot represent.
   */
  public static final class Color2 {
    public static final int background_alt_base_content = R.color.background_alt_base_content;
    public static final int background_alt_positive_content = R.color.background_alt_positive_content;
    public static final int background_alt_special_content = R.color.background_alt_special_content;
    public static final int disableable_action_button_text_color = R.color.disableable_action_button_text_color;
    public static final int disableable_base_button_text_color = R.color.disableable_base_button_text_color;
    public static final int divider = R.color.divider;
    public static final int foreground_positive_default = R.color.foreground_positive_default;
    public static final int foreground_special_default = R.color.foreground_special_default;
    public static final int hotel_miami_elevation_app_content = R.color.hotel_miami_elevation_app_content;
    public static final int invertColorsCollapsingToolbarDelegateBlack = R.color.invertColorsCollapsingToolbarDelegateBlack;
    public static final int invertColorsCollapsingToolbarDelegateWhite = R.color.invertColorsCollapsingToolbarDelegateWhite;
    public static final int loadingLayoutDefaultTextColor = R.color.loadingLayoutDefaultTextColor;
    public static final int text_white = R.color.text_white;
    public static final int transparent = R.color.transparent;

    private Color2() {
    }
  }

  /**
   * A second holder of R.color ids. A name found here and in Color2 or color would carry the same
   * id, since every field is copied straight from R.color.
   */
  public static final class Colors {
    public static final int imageGalleryBubble = R.color.imageGalleryBubble;
    public static final int imageGalleryBubbleSelected = R.color.imageGalleryBubbleSelected;

    private Colors() {
    }
  }

  /**
   * Dimension ids. Resources.getDimensionPixelSize converts the declared value to whole pixels for
   * the device density, while getDimension keeps the fractional float.
   */
  public static final class Dimen {
    public static final int fitTextViewDefaultTextSize = R.dimen.fitTextViewDefaultTextSize;
    public static final int gap_large = R.dimen.gap_large;
    public static final int tripApproverProfilePictureSize = R.dimen.tripApproverProfilePictureSize;

    private Dimen() {
    }
  }

  /**
   * One drawable id kept apart from Drawables; its value is the same R.drawable id whichever group
   * it is read from.
   */
  public static final class DrawableResourceIds {
    public static final int cheddar_smarty_divider = R.drawable.cheddar_smarty_divider;

    private DrawableResourceIds() {
    }
  }

  /**
   * Drawable ids for ContextCompat.getDrawable or setBackgroundResource. Drawables loaded from one
   * id can share constant state, so tinting or otherwise changing one calls for mutate() first, or
   * the change can show up on other views using the same resource.
   */
  public static final class Drawables {
    public static final int action_button_background = R.drawable.action_button_background;
    public static final int action_button_background_edge = R.drawable.action_button_background_edge;
    public static final int badge_base_bordered = R.drawable.badge_base_bordered;
    public static final int badge_positive_bordered = R.drawable.badge_positive_bordered;
    public static final int badge_special_bordered = R.drawable.badge_special_bordered;
    public static final int base_button_background = R.drawable.base_button_background;
    public static final int kayak_tooltip_arrow = R.drawable.kayak_tooltip_arrow;
    public static final int kayak_tooltip_background_rounded = R.drawable.kayak_tooltip_background_rounded;
    public static final int kmb_button_background = R.drawable.kmb_button_background;
    public static final int negative_button_background = R.drawable.negative_button_background;
    public static final int primary_button = R.drawable.primary_button;
    public static final int text_button_background = R.drawable.text_button_background;

    private Drawables() {
    }
  }

  /**
   * Font id, loaded synchronously into a Typeface with ResourcesCompat.getFont.
   */
  public static final class FontResources {
    public static final int main_font = R.font.main_font;

    private FontResources() {
    }
  }

  /**
   * Fraction id. Resources.getFraction(id, base, pbase) multiplies a plain percentage by base and
   * a parent-relative one by pbase, so the same id yields different numbers for different bases.
   * For example, a declared 50% read with base 2 gives 1.0.
   */
  public static final class Fractions {
    public static final int scrim_trigger_multiplier = R.fraction.scrim_trigger_multiplier;

    private Fractions() {
    }
  }

  /**
   * View ids for findViewById, which searches only the subtree of the view it is called on and
   * returns the first match. An id reused in several included layouts therefore finds whichever
   * copy comes first in that subtree.
   */
  public static final class Ids {
    public static final int app_bar = R.id.app_bar;
    public static final int arrow = R.id.arrow;
    /**
     * bubble1 to bubble5 are five separate ids. Code that walks them in order must list each one,
     * because R ids are not promised to be consecutive.
     */
    public static final int bubble1 = R.id.bubble1;
    public static final int bubble2 = R.id.bubble2;
    public static final int bubble3 = R.id.bubble3;
    public static final int bubble4 = R.id.bubble4;
    public static final int bubble5 = R.id.bubble5;
    public static final int collapsing = R.id.collapsing;
    public static final int headerLayout = R.id.headerLayout;
    public static final int loading_layout_label = R.id.loading_layout_label;
    public static final int loading_layout_progress = R.id.loading_layout_progress;
    public static final int toolbar = R.id.toolbar;

    private Ids() {
    }
  }

  /**
   * Integer resource ids. The number itself comes from Resources.getInteger(id), never from the
   * constant, which is only the id.
   */
  public static final class Integers {
    public static final int cheddar_carousel_items_per_page = R.integer.cheddar_carousel_items_per_page;
    public static final int cheddar_tall_carousel_items_per_page = R.integer.cheddar_tall_carousel_items_per_page;
    public static final int scrim_fade_duration = R.integer.scrim_fade_duration;
    public static final int text_fade_duration = R.integer.text_fade_duration;

    private Integers() {
    }
  }

  /**
   * Two more layout ids beside those in AppLayouts and layout.
   */
  public static final class Layout {
    public static final int loading_layout = R.layout.loading_layout;
    public static final int trip_approver_list_item = R.layout.trip_approver_list_item;

    private Layout() {
    }
  }

  /**
   * The constant is an R.integer resource id, not the number declared in that resource. Passing it
   * directly as a request code uses the id value, while getInteger gives the declared value. A
   * request and the check on its result must use the same one, or they will not match.
   */
  public static final class RequestCodes {
    public static final int REQUEST_CHANGE_CURRENCY = R.integer.REQUEST_CHANGE_CURRENCY;

    private RequestCodes() {
    }
  }

  /**
   * String ids read with getString. getString(id, args) formats the text by String.format rules,
   * so a resource with placeholders needs arguments of matching count and type.
   */
  public static final class StringResourceIds {
    public static final int BRAND_NAME = R.string.BRAND_NAME;
    /**
     * One separate string id per currency code. Code that maps a code to its label has to list
     * these constants itself, because an R field cannot be chosen from a runtime string without a
     * name lookup such as Resources.getIdentifier.
     */
    public static final int CURRENCY_AED = R.string.CURRENCY_AED;
    public static final int CURRENCY_ARS = R.string.CURRENCY_ARS;
    public static final int CURRENCY_AUD = R.string.CURRENCY_AUD;
    public static final int CURRENCY_BDT = R.string.CURRENCY_BDT;
    public static final int CURRENCY_BHD = R.string.CURRENCY_BHD;
    public static final int CURRENCY_BRL = R.string.CURRENCY_BRL;
    public static final int CURRENCY_BYN = R.string.CURRENCY_BYN;
    public static final int CURRENCY_CAD = R.string.CURRENCY_CAD;
    public static final int CURRENCY_CHF = R.string.CURRENCY_CHF;
    public static final int CURRENCY_CLP = R.string.CURRENCY_CLP;
    public static final int CURRENCY_CNY = R.string.CURRENCY_CNY;
    public static final int CURRENCY_COP = R.string.CURRENCY_COP;
    public static final int CURRENCY_CZK = R.string.CURRENCY_CZK;
    public static final int CURRENCY_DISPLAY = R.string.CURRENCY_DISPLAY;
    public static final int CURRENCY_DKK = R.string.CURRENCY_DKK;
    public static final int CURRENCY_EGP = R.string.CURRENCY_EGP;
    public static final int CURRENCY_EUR = R.string.CURRENCY_EUR;
    public static final int CURRENCY_FJD = R.string.CURRENCY_FJD;
    public static final int CURRENCY_GBP = R.string.CURRENCY_GBP;
    public static final int CURRENCY_HKD = R.string.CURRENCY_HKD;
    public static final int CURRENCY_HUF = R.string.CURRENCY_HUF;
    public static final int CURRENCY_IDR = R.string.CURRENCY_IDR;
    public static final int CURRENCY_ILS = R.string.CURRENCY_ILS;
    public static final int CURRENCY_INR = R.string.CURRENCY_INR;
    public static final int CURRENCY_ISK = R.string.CURRENCY_ISK;
    public static final int CURRENCY_JMD = R.string.CURRENCY_JMD;
    public static final int CURRENCY_JPY = R.string.CURRENCY_JPY;
    public static final int CURRENCY_KRW = R.string.CURRENCY_KRW;
    public static final int CURRENCY_KWD = R.string.CURRENCY_KWD;
    public static final int CURRENCY_KZT = R.string.CURRENCY_KZT;
    public static final int CURRENCY_MXN = R.string.CURRENCY_MXN;
    public static final int CURRENCY_MYR = R.string.CURRENCY_MYR;
    public static final int CURRENCY_NGN = R.string.CURRENCY_NGN;
    public static final int CURRENCY_NOK = R.string.CURRENCY_NOK;
    public static final int CURRENCY_NZD = R.string.CURRENCY_NZD;
    public static final int CURRENCY_OMR = R.string.CURRENCY_OMR;
    public static final int CURRENCY_PEN = R.string.CURRENCY_PEN;
    public static final int CURRENCY_PHP = R.string.CURRENCY_PHP;
    public static final int CURRENCY_PKR = R.string.CURRENCY_PKR;
    public static final int CURRENCY_PLN = R.string.CURRENCY_PLN;
    public static final int CURRENCY_QAR = R.string.CURRENCY_QAR;
    public static final int CURRENCY_RON = R.string.CURRENCY_RON;
    public static final int CURRENCY_RUB = R.string.CURRENCY_RUB;
    public static final int CURRENCY_SAR = R.string.CURRENCY_SAR;
    public static final int CURRENCY_SEK = R.string.CURRENCY_SEK;
    public static final int CURRENCY_SGD = R.string.CURRENCY_SGD;
    public static final int CURRENCY_THB = R.string.CURRENCY_THB;
    public static final int CURRENCY_TRY = R.string.CURRENCY_TRY;
    public static final int CURRENCY_TWD = R.string.CURRENCY_TWD;
    public static final int CURRENCY_TZS = R.string.CURRENCY_TZS;
    public static final int CURRENCY_UAH = R.string.CURRENCY_UAH;
    public static final int CURRENCY_USD = R.string.CURRENCY_USD;
    public static final int CURRENCY_VND = R.string.CURRENCY_VND;
    public static final int CURRENCY_ZAR = R.string.CURRENCY_ZAR;
    public static final int CURRENT_LOCATION_LABEL = R.string.CURRENT_LOCATION_LABEL;
    public static final int FILTERS_NAME_BRAND_UNKNOWN_BRAND = R.string.FILTERS_NAME_BRAND_UNKNOWN_BRAND;
    public static final int FILTERS_NAME_BRAND_UNKNOWN_BRAND_GROUP = R.string.FILTERS_NAME_BRAND_UNKNOWN_BRAND_GROUP;
    public static final int FILTERS_NAME_BRAND_UNKNOWN_HOTEL = R.string.FILTERS_NAME_BRAND_UNKNOWN_HOTEL;
    public static final int FILTERS_NAME_BRAND_UNKNOWN_PROPERTY = R.string.FILTERS_NAME_BRAND_UNKNOWN_PROPERTY;
    public static final int LOCATION_DISABLED_SETTINGS_MESSAGE = R.string.LOCATION_DISABLED_SETTINGS_MESSAGE;
    public static final int LOCATION_EXPLANATION_CAR_SEARCH = R.string.LOCATION_EXPLANATION_CAR_SEARCH;
    public static final int LOCATION_EXPLANATION_FLIGHT_SEARCH = R.string.LOCATION_EXPLANATION_FLIGHT_SEARCH;
    public static final int LOCATION_EXPLANATION_GUIDES = R.string.LOCATION_EXPLANATION_GUIDES;
    public static final int LOCATION_EXPLANATION_HOTEL_MAP_LOCATION_FILTER = R.string.LOCATION_EXPLANATION_HOTEL_MAP_LOCATION_FILTER;
    public static final int LOCATION_EXPLANATION_HOTEL_SEARCH = R.string.LOCATION_EXPLANATION_HOTEL_SEARCH;
    public static final int LOCATION_EXPLANATION_STAY_MAP_LOCATION_FILTER = R.string.LOCATION_EXPLANATION_STAY_MAP_LOCATION_FILTER;
    public static final int LOCATION_EXPLANATION_TRIPS = R.string.LOCATION_EXPLANATION_TRIPS;
    public static final int NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT = R.string.NEW_SMARTY_FLIGHTS_CARS_HINT_TEXT;
    public static final int NEW_SMARTY_FLIGHTS_WITH_REGION_HINT_TEXT = R.string.NEW_SMARTY_FLIGHTS_WITH_REGION_HINT_TEXT;
    public static final int NEW_SMARTY_HOTEL_CHAINS_HINT_TEXT = R.string.NEW_SMARTY_HOTEL_CHAINS_HINT_TEXT;
    public static final int NEW_SMARTY_HOTEL_HINT_TEXT = R.string.NEW_SMARTY_HOTEL_HINT_TEXT;
    public static final int NEW_SMARTY_PROPERTY_CHAINS_HINT_TEXT = R.string.NEW_SMARTY_PROPERTY_CHAINS_HINT_TEXT;
    public static final int NOT_NOW = R.string.NOT_NOW;
    public static final int OK = R.string.OK;
    public static final int PERMISSION_DENIED_DIALOG_TITLE = R.string.PERMISSION_DENIED_DIALOG_TITLE;
    public static final int PERMISSION_SETTINGS_CLOSE = R.string.PERMISSION_SETTINGS_CLOSE;
    public static final int PERMISSION_SETTINGS_OPEN = R.string.PERMISSION_SETTINGS_OPEN;
    public static final int SEARCH_RESULTS_TRAVEL_POLICY_BANNER_SUBTITLE = R.string.SEARCH_RESULTS_TRAVEL_POLICY_BANNER_SUBTITLE;
    public static final int SMARTY_AIRLINES_HINT = R.string.SMARTY_AIRLINES_HINT;
    public static final int SMARTY_COUNTRIES_HINT = R.string.SMARTY_COUNTRIES_HINT;
    public static final int SMARTY_GUIDE_DESTINATION_HINT = R.string.SMARTY_GUIDE_DESTINATION_HINT;
    public static final int SMARTY_HOTELS_LOCATION_FILTER_HINT = R.string.SMARTY_HOTELS_LOCATION_FILTER_HINT;
    public static final int SMARTY_HOTELS_MAP_LOCATION_FILTER_HINT_V2 = R.string.SMARTY_HOTELS_MAP_LOCATION_FILTER_HINT_V2;
    public static final int SMARTY_HOTEL_NAMES_BRANDS_HINT_NEW = R.string.SMARTY_HOTEL_NAMES_BRANDS_HINT_NEW;
    public static final int SMARTY_ROADTRIP_DESTINATION_HINT = R.string.SMARTY_ROADTRIP_DESTINATION_HINT;
    public static final int SMARTY_TRIP_DESTINATION_HINT = R.string.SMARTY_TRIP_DESTINATION_HINT;
    public static final int TRIP_APPROVERS_LOADING_ERROR = R.string.TRIP_APPROVERS_LOADING_ERROR;
    public static final int TRIP_APPROVERS_SEARCH_CLEAR_QUERY = R.string.TRIP_APPROVERS_SEARCH_CLEAR_QUERY;
    public static final int TRIP_APPROVERS_SEARCH_NO_MATCH = R.string.TRIP_APPROVERS_SEARCH_NO_MATCH;
    public static final int TRY_AGAIN = R.string.TRY_AGAIN;
    public static final int default_dummytext = R.string.default_dummytext;
    /**
     * These hold only the id of each string resource; the text behind it must be loaded with
     * getString and parsed by whoever reads it.
     */
    public static final int smarty_default_city_json = R.string.smarty_default_city_json;
    public static final int smarty_default_destination_json = R.string.smarty_default_destination_json;
    public static final int smarty_default_origin_json = R.string.smarty_default_origin_json;

    private StringResourceIds() {
    }
  }

  /**
   * Each int[] lists attribute ids to pass to obtainStyledAttributes. Each Name_attr constant is
   * the index of that attribute within its array, used with TypedArray getters, and the TypedArray
   * should be recycled after reading.
   */
  public static final class Styleable {
    /**
     * The array field refers to the same array object as R.styleable, so writing into it would
     * change R's array too.
     */
    public static final int[] CircleTerminatedHorizontalLine = R.styleable.CircleTerminatedHorizontalLine;
    /**
     * An index, not an attribute id: for example, this constant is the position of circleColor
     * within CircleTerminatedHorizontalLine and is meaningful only with a TypedArray obtained from
     * that array.
     */
    public static final int CircleTerminatedHorizontalLine_circleColor = R.styleable.CircleTerminatedHorizontalLine_circleColor;
    public static final int CircleTerminatedHorizontalLine_lineColor = R.styleable.CircleTerminatedHorizontalLine_lineColor;
    public static final int CircleTerminatedHorizontalLine_lineWidth = R.styleable.CircleTerminatedHorizontalLine_lineWidth;
    public static final int[] FitEditText = R.styleable.FitEditText;
    public static final int FitEditText_minTextSize = R.styleable.FitEditText_minTextSize;
    public static final int[] FitTextView = R.styleable.FitTextView;
    public static final int FitTextView_minTextSize = R.styleable.FitTextView_minTextSize;
    public static final int[] HorizontalDashedLine = R.styleable.HorizontalDashedLine;
    public static final int HorizontalDashedLine_bgColor = R.styleable.HorizontalDashedLine_bgColor;
    public static final int HorizontalDashedLine_dashColor = R.styleable.HorizontalDashedLine_dashColor;
    public static final int HorizontalDashedLine_dashGap = R.styleable.HorizontalDashedLine_dashGap;
    public static final int HorizontalDashedLine_dashPadding = R.styleable.HorizontalDashedLine_dashPadding;
    public static final int HorizontalDashedLine_dashWidth = R.styleable.HorizontalDashedLine_dashWidth;
    public static final int HorizontalDashedLine_strokeWidth = R.styleable.HorizontalDashedLine_strokeWidth;
    public static final int[] ImageGalleryBubblesView = R.styleable.ImageGalleryBubblesView;
    public static final int ImageGalleryBubblesView_bubblesLayout = R.styleable.ImageGalleryBubblesView_bubblesLayout;
    public static final int ImageGalleryBubblesView_regularBubbleColor = R.styleable.ImageGalleryBubblesView_regularBubbleColor;
    public static final int[] ImageSpanTextView = R.styleable.ImageSpanTextView;
    public static final int ImageSpanTextView_contentDrawable = R.styleable.ImageSpanTextView_contentDrawable;
    public static final int ImageSpanTextView_contentHighlightedStyle = R.styleable.ImageSpanTextView_contentHighlightedStyle;
    public static final int ImageSpanTextView_contentHighlightedText = R.styleable.ImageSpanTextView_contentHighlightedText;
    public static final int ImageSpanTextView_contentText = R.styleable.ImageSpanTextView_contentText;
    public static final int[] LoadingLayout = R.styleable.LoadingLayout;
    public static final int LoadingLayout_text = R.styleable.LoadingLayout_text;
    public static final int LoadingLayout_textColorLabel = R.styleable.LoadingLayout_textColorLabel;
    public static final int[] MapCircleStyleable = R.styleable.MapCircleStyleable;
    public static final int MapCircleStyleable_mapCircleFillColor = R.styleable.MapCircleStyleable_mapCircleFillColor;
    public static final int MapCircleStyleable_mapCircleStrokeColor = R.styleable.MapCircleStyleable_mapCircleStrokeColor;
    public static final int MapCircleStyleable_mapCircleStrokeWidth = R.styleable.MapCircleStyleable_mapCircleStrokeWidth;
    public static final int[] MapRouteStyleable = R.styleable.MapRouteStyleable;
    public static final int MapRouteStyleable_routeCancelPin = R.styleable.MapRouteStyleable_routeCancelPin;
    public static final int MapRouteStyleable_routeDelayedPin = R.styleable.MapRouteStyleable_routeDelayedPin;
    public static final int MapRouteStyleable_routeNeutralPin = R.styleable.MapRouteStyleable_routeNeutralPin;
    public static final int MapRouteStyleable_routeOnTimePin = R.styleable.MapRouteStyleable_routeOnTimePin;
    public static final int MapRouteStyleable_routeStatusPin = R.styleable.MapRouteStyleable_routeStatusPin;
    public static final int MapRouteStyleable_routeStrokeColor = R.styleable.MapRouteStyleable_routeStrokeColor;
    public static final int[] MarkerIconStyleable = R.styleable.MarkerIconStyleable;
    /**
     * Read with TypedArray.getResourceId or getDimensionPixelSize as each attribute's type
     * requires; the default passed to the getter is returned when the attribute is not set.
     */
    public static final int MarkerIconStyleable_clusterMapRes = R.styleable.MarkerIconStyleable_clusterMapRes;
    public static final int MarkerIconStyleable_clusterMapWidthHeight = R.styleable.MarkerIconStyleable_clusterMapWidthHeight;
    public static final int MarkerIconStyleable_currentLocationDrawableRaster = R.styleable.MarkerIconStyleable_currentLocationDrawableRaster;
    public static final int MarkerIconStyleable_currentLocationDrawableRes = R.styleable.MarkerIconStyleable_currentLocationDrawableRes;
    public static final int MarkerIconStyleable_disabledMapPinRes = R.styleable.MarkerIconStyleable_disabledMapPinRes;
    public static final int MarkerIconStyleable_secretDealMapPinRes = R.styleable.MarkerIconStyleable_secretDealMapPinRes;
    public static final int MarkerIconStyleable_selectedMapPinRes = R.styleable.MarkerIconStyleable_selectedMapPinRes;
    public static final int MarkerIconStyleable_unselectedMapPinRaster = R.styleable.MarkerIconStyleable_unselectedMapPinRaster;
    public static final int MarkerIconStyleable_unselectedMapPinRes = R.styleable.MarkerIconStyleable_unselectedMapPinRes;
    /**
     * The last attribute set in this group, with the same array-and-index layout as the others.
     */
    public static final int[] ResultsFabStyleable = R.styleable.ResultsFabStyleable;
    public static final int ResultsFabStyleable_resultsFabListSrc = R.styleable.ResultsFabStyleable_resultsFabListSrc;
    public static final int ResultsFabStyleable_resultsFabMapSrc = R.styleable.ResultsFabStyleable_resultsFabMapSrc;

    private Styleable() {
    }
  }

  /**
   * Lower-case group of R.color ids, parallel to Color2 and Colors.
   */
  public static final class color {
    public static final int k4bColorNegative = R.color.k4bColorNegative;
    public static final int k4bColorNeutral = R.color.k4bColorNeutral;
    public static final int k4bColorPositive = R.color.k4bColorPositive;
    public static final int swipeRefreshIconColor = R.color.swipeRefreshIconColor;

    private color() {
    }
  }

  /**
   * Lower-case group of R.drawable ids; like Drawables, these are ids only, resolved through
   * getDrawable.
   */
  public static final class drawable {
    public static final int bg_business_trip_negative = R.drawable.bg_business_trip_negative;
    public static final int bg_business_trip_neutral = R.drawable.bg_business_trip_neutral;
    public static final int bg_business_trip_positive = R.drawable.bg_business_trip_positive;
    public static final int ic_travel_policy_in_policy = R.drawable.ic_travel_policy_in_policy;
    public static final int ic_travel_policy_out_of_policy = R.drawable.ic_travel_policy_out_of_policy;

    private drawable() {
    }
  }

  /**
   * View ids in a lower-case group beside Ids.
   */
  public static final class id {
    public static final int emptyLayout = R.id.emptyLayout;
    /**
     * Equal to R.id.fragment, the id the flight status alerts activity gives its FrameLayout
     * container, so a fragment added to this id in that activity lands in that container.
     */
    public static final int fragment = R.id.fragment;
    public static final int loadingLayout = R.id.loadingLayout;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;

    private id() {
    }
  }

  /**
   * Layout ids in a lower-case group beside AppLayouts and Layout.
   */
  public static final class layout {
    public static final int base_list_activity = R.layout.base_list_activity;
    public static final int base_list_fragment = R.layout.base_list_fragment;

    private layout() {
    }
  }

  /**
   * String ids in a lower-case group beside StringResourceIds.
   */
  public static final class string {
    public static final int BUSINESS_TRIP_LABEL_APPROVED = R.string.BUSINESS_TRIP_LABEL_APPROVED;
    public static final int BUSINESS_TRIP_LABEL_DECLINED = R.string.BUSINESS_TRIP_LABEL_DECLINED;
    public static final int BUSINESS_TRIP_LABEL_PENDING = R.string.BUSINESS_TRIP_LABEL_PENDING;
    public static final int GENERIC_NAME_FORMAT = R.string.GENERIC_NAME_FORMAT;
    public static final int SEARCH_RESULTS_TRAVEL_POLICY_LABEL_PENDING_APPROVAL = R.string.SEARCH_RESULTS_TRAVEL_POLICY_LABEL_PENDING_APPROVAL;
    public static final int TRIP_APPROVAL_REQUEST_SENT_CONFIRMATION = R.string.TRIP_APPROVAL_REQUEST_SENT_CONFIRMATION;
    public static final int TRIP_APPROVAL_REQUEST_SENT_CONFIRMATION_CLOSE = R.string.TRIP_APPROVAL_REQUEST_SENT_CONFIRMATION_CLOSE;

    private string() {
    }
  }

  /**
   * The outer class is likewise never instantiated; it only scopes the nested groups.
   */
  private AppResources() {
  }
}
