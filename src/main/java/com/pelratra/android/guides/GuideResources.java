/*
 * Gives this feature's code one place to read the resource ids it needs from the R class of the
 * checkfelix package. The ids are grouped into nested holder classes by kind: colors, dimensions,
 * drawables, view ids, layouts, integers, menus, strings and raw files. Every field is a static
 * final int copied from the R field of the same name, so GuideResources.Colors.brand_blue holds
 * the same value as R.color.brand_blue. Nothing here holds state or needs a call order; each
 * nested class reads its R fields when it is first initialized. A few resources sit in two
 * holders, and both fields then hold the same id.
 */
package com.pelratra.android.guides;

import com.pelratra.android.checkfelix.R;

/**
 * Resource ids of the app's merged resource set, grouped under the names this code reads them by.
 * Each constant is the R id of the resource with the same name.
 */
public final class GuideResources {

  /**
   * Holds color resource ids, not ARGB values. A caller still resolves each one through a Context,
   * for example with ContextCompat.getColor or Resources.getColor, to get the color for the
   * current configuration.
   */
  public static final class Colors {
    public static final int brand_blue = R.color.brand_blue;
    public static final int brand_gray_light = R.color.brand_gray_light;
    public static final int brand_white = R.color.brand_white;
    public static final int neutral_0 = R.color.neutral_0;
    public static final int neutral_700 = R.color.neutral_700;
    public static final int roadTripRoute = R.color.roadTripRoute;
    public static final int text_black = R.color.text_black;

    /**
     * Private so the holder cannot be instantiated; it exists only to carry its static fields, and
     * the same pattern closes every nested class below.
     */
    private Colors() {
    }
  }

  /**
   * Holds dimension resource ids, not pixel counts. The pixel value is known only after resolving
   * through Resources.getDimension or getDimensionPixelSize, which scale the declared size by the
   * current display density.
   */
  public static final class Dimens {
    public static final int font_size_x_small = R.dimen.font_size_x_small;
    public static final int gap_base = R.dimen.gap_base;
    public static final int gap_small = R.dimen.gap_small;
    public static final int gap_xxx_large = R.dimen.gap_xxx_large;
    public static final int gap_xxx_small = R.dimen.gap_xxx_small;
    public static final int gap_xxxx_large = R.dimen.gap_xxxx_large;
    public static final int responsive_padding_base = R.dimen.responsive_padding_base;
    public static final int roadTripCircleSize = R.dimen.roadTripCircleSize;

    private Dimens() {
    }
  }

  /**
   * Holds drawable resource ids, loaded through a Context, for example with
   * ContextCompat.getDrawable. guides_place_placeholder is also exposed by the lowercase drawable
   * holder further down, with the same id.
   */
  public static final class Drawables {
    public static final int guides_place_placeholder = R.drawable.guides_place_placeholder;
    public static final int ic_guide_edit = R.drawable.ic_guide_edit;
    public static final int ic_guides_accommodations = R.drawable.ic_guides_accommodations;
    public static final int ic_guides_activities = R.drawable.ic_guides_activities;
    public static final int ic_guides_cafe = R.drawable.ic_guides_cafe;
    public static final int ic_guides_city = R.drawable.ic_guides_city;
    public static final int ic_guides_culture = R.drawable.ic_guides_culture;
    public static final int ic_guides_entertainment = R.drawable.ic_guides_entertainment;
    public static final int ic_guides_food = R.drawable.ic_guides_food;
    public static final int ic_guides_getting_around = R.drawable.ic_guides_getting_around;
    public static final int ic_guides_nightlife = R.drawable.ic_guides_nightlife;
    public static final int ic_guides_other = R.drawable.ic_guides_other;
    public static final int ic_guides_park = R.drawable.ic_guides_park;
    public static final int ic_guides_shopping = R.drawable.ic_guides_shopping;
    public static final int ic_guides_sightseeing = R.drawable.ic_guides_sightseeing;
    public static final int my_guides_onboarding = R.drawable.my_guides_onboarding;
    public static final int pin_guides_other = R.drawable.pin_guides_other;
    public static final int pin_selected_guides_other = R.drawable.pin_selected_guides_other;
    public static final int saved_guides_onboarding = R.drawable.saved_guides_onboarding;

    private Drawables() {
    }
  }

  /**
   * Holds view ids from the app-wide id namespace. Android ids are not scoped to one layout, so a
   * generic id such as image or space can match views in several layouts. findViewById returns the
   * first match in the subtree it searches, so the view it was called on decides which view is
   * found.
   */
  public static final class GuideIds {
    public static final int app_bar = R.id.app_bar;
    public static final int attribution = R.id.attribution;
    public static final int bubbles = R.id.bubbles;
    public static final int collapsing = R.id.collapsing;
    public static final int coordinator = R.id.coordinator;
    public static final int createGuide = R.id.createGuide;
    public static final int customise = R.id.customise;
    public static final int delete = R.id.delete;
    public static final int description = R.id.description;
    public static final int edit = R.id.edit;
    public static final int filterAll = R.id.filterAll;
    public static final int filterFood = R.id.filterFood;
    public static final int filterOutdoor = R.id.filterOutdoor;
    public static final int filterPopular = R.id.filterPopular;
    public static final int filterStay = R.id.filterStay;
    public static final int guideAuthorAvatar = R.id.guideAuthorAvatar;
    public static final int guideDetailList = R.id.guideDetailList;
    public static final int guideDetailMap = R.id.guideDetailMap;
    public static final int guideDetailMapContainer = R.id.guideDetailMapContainer;
    public static final int guideDetailMapList = R.id.guideDetailMapList;
    public static final int guideDetailShare = R.id.guideDetailShare;
    public static final int guideDetailsMapFilter = R.id.guideDetailsMapFilter;
    public static final int guideFrontDoorTab_Discover = R.id.guideFrontDoorTab_Discover;
    public static final int guideFrontDoorTab_OwnGuides = R.id.guideFrontDoorTab_OwnGuides;
    public static final int guideFrontDoorTab_RoadTrips = R.id.guideFrontDoorTab_RoadTrips;
    public static final int guideNameSubTitle = R.id.guideNameSubTitle;
    public static final int guideNameTitle = R.id.guideNameTitle;
    public static final int guidePlaceItemContainer = R.id.guidePlaceItemContainer;
    public static final int guidePlaceItemImageContainer = R.id.guidePlaceItemImageContainer;
    public static final int guidesHeaderDivider = R.id.guidesHeaderDivider;
    public static final int image = R.id.image;
    public static final int learnMoreIcon = R.id.learnMoreIcon;
    public static final int learnMoreText = R.id.learnMoreText;
    public static final int mapViewContainer = R.id.mapViewContainer;
    public static final int nextPlaceDistance = R.id.nextPlaceDistance;
    /**
     * pager and viewPager are two distinct ids; a view matches only the one its layout XML
     * declares, so the two are not interchangeable.
     */
    public static final int pager = R.id.pager;
    public static final int placeType = R.id.placeType;
    public static final int placeTypeBottomDivider = R.id.placeTypeBottomDivider;
    public static final int placeTypeTopDivider = R.id.placeTypeTopDivider;
    public static final int ratingContainer = R.id.ratingContainer;
    public static final int roadTripSwitchContainer = R.id.roadTripSwitchContainer;
    public static final int save = R.id.save;
    public static final int shimmerLoading = R.id.shimmerLoading;
    public static final int space = R.id.space;
    public static final int tabs = R.id.tabs;
    /**
     * This is the app's own title id. It is a different value from the platform's
     * android.R.id.title, so a view declared with one is not found by a lookup with the other.
     */
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
    public static final int topVerticalLine = R.id.topVerticalLine;
    public static final int userNameSubTitle = R.id.userNameSubTitle;
    public static final int userNameTitle = R.id.userNameTitle;
    public static final int verticalLine = R.id.verticalLine;
    public static final int viewPager = R.id.viewPager;

    private GuideIds() {
    }
  }

  /**
   * Holds layout resource ids to pass to a LayoutInflater or a data binding inflate call. Four of
   * them are repeated in the lowercase layout holder, where the field with the same name holds the
   * same id.
   */
  public static final class GuideLayouts {
    public static final int front_door_guide_discovery = R.layout.front_door_guide_discovery;
    public static final int front_door_guide_discovery_item = R.layout.front_door_guide_discovery_item;
    public static final int front_door_guide_discovery_see_more = R.layout.front_door_guide_discovery_see_more;
    public static final int guide_draggable_note_list_item = R.layout.guide_draggable_note_list_item;
    public static final int guide_draggable_place_list_item = R.layout.guide_draggable_place_list_item;
    public static final int guide_draggable_section_list_item = R.layout.guide_draggable_section_list_item;
    public static final int guide_edit_fragment = R.layout.guide_edit_fragment;
    public static final int guide_edit_place_fragment = R.layout.guide_edit_place_fragment;
    public static final int guide_empty_carousel = R.layout.guide_empty_carousel;
    public static final int guide_map_filter_bottom_sheet = R.layout.guide_map_filter_bottom_sheet;
    public static final int guide_message_banner = R.layout.guide_message_banner;
    public static final int guide_note_fragment = R.layout.guide_note_fragment;
    public static final int guide_place_type_list_item = R.layout.guide_place_type_list_item;
    public static final int guide_reorder_pager_fragment = R.layout.guide_reorder_pager_fragment;
    public static final int guide_reordering_section_list_item = R.layout.guide_reordering_section_list_item;
    public static final int guide_section_list_item = R.layout.guide_section_list_item;
    public static final int guide_tag_item = R.layout.guide_tag_item;
    public static final int guides_caroussel_item = R.layout.guides_caroussel_item;
    public static final int guides_detail_add_entry_bottom_sheet = R.layout.guides_detail_add_entry_bottom_sheet;
    public static final int guides_detail_bio_update_layout = R.layout.guides_detail_bio_update_layout;
    public static final int guides_detail_fragment = R.layout.guides_detail_fragment;
    public static final int guides_detail_map_fragment = R.layout.guides_detail_map_fragment;
    public static final int guides_detail_map_item_filter = R.layout.guides_detail_map_item_filter;
    public static final int guides_detail_map_item_place = R.layout.guides_detail_map_item_place;
    public static final int guides_detail_map_stay_item_place = R.layout.guides_detail_map_stay_item_place;
    public static final int guides_detail_section_item_note = R.layout.guides_detail_section_item_note;
    public static final int guides_detail_section_item_place = R.layout.guides_detail_section_item_place;
    public static final int guides_detail_section_title_layout = R.layout.guides_detail_section_title_layout;
    public static final int guides_detail_section_title_update_layout = R.layout.guides_detail_section_title_update_layout;
    public static final int guides_details_footer = R.layout.guides_details_footer;
    public static final int guides_edit_note_fragment = R.layout.guides_edit_note_fragment;
    public static final int guides_front_door_fragment = R.layout.guides_front_door_fragment;
    public static final int guides_front_door_tab = R.layout.guides_front_door_tab;
    public static final int guides_list_item = R.layout.guides_list_item;
    public static final int guides_loading_shimmering_carousel = R.layout.guides_loading_shimmering_carousel;
    public static final int guides_loading_shimmering_carousel_item = R.layout.guides_loading_shimmering_carousel_item;
    public static final int guides_loading_shimmering_view = R.layout.guides_loading_shimmering_view;
    public static final int guides_photo_gallery_page = R.layout.guides_photo_gallery_page;
    public static final int guides_photos_fragment = R.layout.guides_photos_fragment;
    public static final int guides_place_fragment = R.layout.guides_place_fragment;
    public static final int guides_place_type_list_item_small = R.layout.guides_place_type_list_item_small;
    public static final int road_trip_detail_section_item_note = R.layout.road_trip_detail_section_item_note;
    public static final int road_trip_detail_section_item_place = R.layout.road_trip_detail_section_item_place;
    public static final int road_trip_detail_section_item_place_stay = R.layout.road_trip_detail_section_item_place_stay;
    public static final int road_trip_detail_section_title_layout = R.layout.road_trip_detail_section_title_layout;
    public static final int road_trips_caroussel_item = R.layout.road_trips_caroussel_item;

    private GuideLayouts() {
    }
  }

  /**
   * Holds ids of integer resources, not the integers themselves. Resources.getInteger(id) returns
   * the number to use wherever a request code is expected.
   */
  public static final class Integers {
    public static final int REQUEST_LOGIN_SIGNUP = R.integer.REQUEST_LOGIN_SIGNUP;
    public static final int REQUEST_MAP_PLACE_EDIT = R.integer.REQUEST_MAP_PLACE_EDIT;

    private Integers() {
    }
  }

  /**
   * A separate holder with a single layout id; it is inflated the same way as the entries in
   * GuideLayouts.
   */
  public static final class Layouts {
    public static final int guides_detail_header = R.layout.guides_detail_header;

    private Layouts() {
    }
  }

  /**
   * Holds menu resource ids to pass to MenuInflater.inflate together with the Menu being filled,
   * for example from onCreateOptionsMenu.
   */
  public static final class MenuResources {
    public static final int actionbar_guide_detail_menu = R.menu.actionbar_guide_detail_menu;
    public static final int actionbar_guides_front_door_menu = R.menu.actionbar_guides_front_door_menu;

    private MenuResources() {
    }
  }

  /**
   * Holds string resource ids under the upper-case names they have in R. Context.getString(id)
   * returns the text for the current locale; for a format string, the arguments go into
   * getString(id, args) at that same call.
   */
  public static final class Strings {
    public static final int BRAND_NAME = R.string.BRAND_NAME;
    public static final int CANCEL = R.string.CANCEL;
    public static final int DELETE = R.string.DELETE;
    public static final int EDIT_GUIDE_SECTION_NAME = R.string.EDIT_GUIDE_SECTION_NAME;
    public static final int FRONT_DOOR_ROAD_TRIPS_CAROUSEL_TITLE = R.string.FRONT_DOOR_ROAD_TRIPS_CAROUSEL_TITLE;
    public static final int GUIDES_DISCOVER_TAB_TITLE = R.string.GUIDES_DISCOVER_TAB_TITLE;
    public static final int GUIDES_EXPLANATION_TITLE = R.string.GUIDES_EXPLANATION_TITLE;
    public static final int GUIDES_NOTE_LOADING = R.string.GUIDES_NOTE_LOADING;
    public static final int GUIDES_ONBOARDING_OWN_GUIDES_DESCRIPTION = R.string.GUIDES_ONBOARDING_OWN_GUIDES_DESCRIPTION;
    public static final int GUIDES_TITLE = R.string.GUIDES_TITLE;
    public static final int GUIDE_DETAIL_BIO_EDIT_DIALOG_TITLE = R.string.GUIDE_DETAIL_BIO_EDIT_DIALOG_TITLE;
    public static final int GUIDE_DETAIL_DELETE_MESSAGE = R.string.GUIDE_DETAIL_DELETE_MESSAGE;
    public static final int GUIDE_DETAIL_DELETE_TITLE = R.string.GUIDE_DETAIL_DELETE_TITLE;
    public static final int GUIDE_DETAIL_SHARE_MESSAGE = R.string.GUIDE_DETAIL_SHARE_MESSAGE;
    public static final int GUIDE_DETAIL_SHARE_TITLE = R.string.GUIDE_DETAIL_SHARE_TITLE;
    public static final int GUIDE_LOADING = R.string.GUIDE_LOADING;
    public static final int GUIDE_NOTE_DELETING = R.string.GUIDE_NOTE_DELETING;
    public static final int GUIDE_NOTE_SAVING = R.string.GUIDE_NOTE_SAVING;
    public static final int GUIDE_NOTE_TITLE = R.string.GUIDE_NOTE_TITLE;
    public static final int GUIDE_PLACE_OTHER = R.string.GUIDE_PLACE_OTHER;
    public static final int GUIDE_UPDATING = R.string.GUIDE_UPDATING;
    public static final int ROAD_TRIPS_TITLE = R.string.ROAD_TRIPS_TITLE;

    private Strings() {
    }
  }

  /**
   * These are raw resource ids taken from R.raw, not style ids, whatever the holder's name
   * suggests. Each file is read through Resources.openRawResource or through an API that accepts a
   * raw resource id.
   */
  public static final class StyleResources {
    public static final int guides_map_style = R.raw.guides_map_style;
    /**
     * A second raw file next to guides_map_style. Nothing in this class picks between the two; the
     * code that loads a style has to choose which id to pass.
     */
    public static final int guides_night_map_style = R.raw.guides_night_map_style;

    private StyleResources() {
    }
  }

  /**
   * A lowercase holder matching the nested-class naming of R itself. Its single field holds the
   * same id as Drawables.guides_place_placeholder, so either reference loads the same drawable.
   */
  public static final class drawable {
    public static final int guides_place_placeholder = R.drawable.guides_place_placeholder;

    private drawable() {
    }
  }

  /**
   * Three more view ids in a lowercase holder. Like those in GuideIds they are global rather than
   * tied to one layout, so list or loading can match views in more than one inflated layout.
   */
  public static final class id {
    public static final int images = R.id.images;
    public static final int list = R.id.list;
    public static final int loading = R.id.loading;

    private id() {
    }
  }

  /**
   * Four of these eight fields repeat entries of GuideLayouts and hold the same ids:
   * guides_detail_add_entry_bottom_sheet, guides_detail_map_stay_item_place,
   * guides_photos_fragment and road_trip_detail_section_item_place_stay. The other four appear
   * only here, so a lookup for them has to go through this holder.
   */
  public static final class layout {
    public static final int guide_reorder_fragment = R.layout.guide_reorder_fragment;
    public static final int guides_detail_add_entry_bottom_sheet = R.layout.guides_detail_add_entry_bottom_sheet;
    public static final int guides_detail_map_stay_item_place = R.layout.guides_detail_map_stay_item_place;
    public static final int guides_gallery_preview_item = R.layout.guides_gallery_preview_item;
    public static final int guides_photo_view_layout = R.layout.guides_photo_view_layout;
    public static final int guides_photos_fragment = R.layout.guides_photos_fragment;
    public static final int road_trip_detail_section_item_place_stay = R.layout.road_trip_detail_section_item_place_stay;
    public static final int road_trip_next_place_distance = R.layout.road_trip_next_place_distance;

    private layout() {
    }
  }

  /**
   * Further string ids, read through the same getString calls as those in Strings. None of these
   * five names repeats a field of that holder, so each resource has exactly one path through this
   * class.
   */
  public static final class string {
    public static final int EDIT_GUIDE_SECTIONS_TAB = R.string.EDIT_GUIDE_SECTIONS_TAB;
    public static final int EDIT_GUIDE_TIPS_TAB = R.string.EDIT_GUIDE_TIPS_TAB;
    public static final int GUIDES_PHOTO_GALLERY_COUNTER_TEXT = R.string.GUIDES_PHOTO_GALLERY_COUNTER_TEXT;
    public static final int GUIDE_STAY_PRICE_PER_NIGHT = R.string.GUIDE_STAY_PRICE_PER_NIGHT;
    public static final int ROAD_TRIP_PLACE_DURATION = R.string.ROAD_TRIP_PLACE_DURATION;

    private string() {
    }
  }

  /**
   * The outer class is not meant to be instantiated either; it only serves as the namespace that
   * groups the nested holders.
   */
  private GuideResources() {
  }
}
