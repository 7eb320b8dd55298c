/*
 * Chooses and builds the binding class for an inflated layout of this module, and converts between
 * layout tags, layout resource ids and bindable property names. getDataBinder turns an R.layout id
 * into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, switches on that id, checks that the
 * root view's tag is the exact string expected for the layout, and constructs the matching binding
 * with the given component and view. getLayoutId goes the other way, from tag string to R.layout
 * id, through InnerLayoutIdLookup, and convertBrIdToString turns the ids of BR back into names
 * through InnerBrLookup. All tables are static and filled once, so each layout has to appear
 * consistently in four places: its constant, its put in the static block, its switch case and its
 * tag entry.
 */
package com.pelratra.android.guides;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.R;
import com.pelratra.android.guides.binding.BioEditTextBinding;
import com.pelratra.android.guides.binding.CardMessageBinding;
import com.pelratra.android.guides.binding.FrontDoorFragmentBindingImpl;
import com.pelratra.android.guides.binding.FrontdoorCarouselBinding;
import com.pelratra.android.guides.binding.FrontdoorItemBinding;
import com.pelratra.android.guides.binding.FrontdoorTabItemBindingImpl;
import com.pelratra.android.guides.binding.GuideCardBinding;
import com.pelratra.android.guides.binding.GuideCardBindingImpl;
import com.pelratra.android.guides.binding.GuideDetailBinding;
import com.pelratra.android.guides.binding.GuideDetailMapBindingImpl;
import com.pelratra.android.guides.binding.GuideDetailSectionBindingImpl;
import com.pelratra.android.guides.binding.GuideDetailsRowBinding;
import com.pelratra.android.guides.binding.GuideDiscoveryBinding;
import com.pelratra.android.guides.binding.GuideEditFragmentBindingImpl;
import com.pelratra.android.guides.binding.GuideEditPlaceFragmentBindingImpl;
import com.pelratra.android.guides.binding.GuideFilterBottomSheetBinding;
import com.pelratra.android.guides.binding.GuideNextPlaceBinding;
import com.pelratra.android.guides.binding.GuideNoteFragmentBindingImpl;
import com.pelratra.android.guides.binding.GuideNoteItemBinding;
import com.pelratra.android.guides.binding.RoadTripDetailSectionNoteItemBindingImpl;
import com.pelratra.android.guides.binding.GuideOwnerBinding;
import com.pelratra.android.guides.binding.GuidePlaceCardBindingImpl;
import com.pelratra.android.guides.binding.GuidePlaceItemBindingImpl;
import com.pelratra.android.guides.binding.RoadTripDetailSectionItemPlaceBindingImpl;
import com.pelratra.android.guides.binding.GuideReorderItemBinding;
import com.pelratra.android.guides.binding.GuideReorderPagerFragmentBindingImpl;
import com.pelratra.android.guides.binding.GuideSectionBinding;
import com.pelratra.android.guides.binding.GuideSectionListItemBindingImpl;
import com.pelratra.android.guides.binding.GuideShimmerBinding;
import com.pelratra.android.guides.binding.GuideTagItemBindingImpl;
import com.pelratra.android.guides.binding.GuideTitleBinding;
import com.pelratra.android.guides.binding.GuidesCarousselItemBindingImpl;
import com.pelratra.android.guides.binding.GuidesDetailAddEntryBottomSheetBindingImpl;
import com.pelratra.android.guides.binding.GuidesDetailSectionTitleUpdateBindingImpl;
import com.pelratra.android.guides.binding.GuidesDetailsFooterBindingImpl;
import com.pelratra.android.guides.binding.GuidesEditNoteFragmentBindingImpl;
import com.pelratra.android.guides.binding.GuidesPlaceTypeListItemSmallBindingImpl;
import com.pelratra.android.guides.binding.HotelPlaceItemBinding;
import com.pelratra.android.guides.binding.MapFilterCheckBinding;
import com.pelratra.android.guides.binding.MessageCardBinding;
import com.pelratra.android.guides.binding.PhotoGalleryFullscreenBinding;
import com.pelratra.android.guides.binding.PhotoGalleryFullscreenItemBinding;
import com.pelratra.android.guides.binding.PlaceEditBinding;
import com.pelratra.android.guides.binding.PlaceEntryBinding;
import com.pelratra.android.guides.binding.ReorderItemBinding;
import com.pelratra.android.guides.binding.GuideReorderingSectionListItemBindingImpl;
import com.pelratra.android.guides.binding.GuideDraggableNoteListItemBindingImpl;
import com.pelratra.android.guides.binding.RoadTripPlaceStayItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the guides module's data-binding layouts to their binding classes. Layouts of other modules
 * are left to the mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as "not in this module". The ids follow the layout names in byte order.
   */
  private static final int LAYOUT_FRONTDOORGUIDEDISCOVERY = 1;

  /**
   * front_door_guide_discovery_item sorts right after front_door_guide_discovery because it starts
   * with that whole name, and a shorter prefix comes first in byte order.
   */
  private static final int LAYOUT_FRONTDOORGUIDEDISCOVERYITEM = 2;

  private static final int LAYOUT_FRONTDOORGUIDEDISCOVERYSEEMORE = 3;

  /**
   * The three draggable list items run note, place, section because n < p < s. The switch uses
   * these constants by name, so renumbering them keeps the cases correct as long as each constant
   * stays unique.
   */
  private static final int LAYOUT_GUIDEDRAGGABLENOTELISTITEM = 4;

  private static final int LAYOUT_GUIDEDRAGGABLEPLACELISTITEM = 5;

  private static final int LAYOUT_GUIDEDRAGGABLESECTIONLISTITEM = 6;

  private static final int LAYOUT_GUIDEEDITFRAGMENT = 7;

  private static final int LAYOUT_GUIDEEDITPLACEFRAGMENT = 8;

  private static final int LAYOUT_GUIDEEMPTYCAROUSEL = 9;

  private static final int LAYOUT_GUIDEMAPFILTERBOTTOMSHEET = 10;

  private static final int LAYOUT_GUIDEMESSAGEBANNER = 11;

  private static final int LAYOUT_GUIDENOTEFRAGMENT = 12;

  private static final int LAYOUT_GUIDEPLACETYPELISTITEM = 13;

  private static final int LAYOUT_GUIDEREORDERPAGERFRAGMENT = 14;

  private static final int LAYOUT_GUIDEREORDERINGSECTIONLISTITEM = 15;

  private static final int LAYOUT_GUIDESECTIONLISTITEM = 16;

  private static final int LAYOUT_GUIDETAGITEM = 17;

  /**
   * guides_caroussel_item (18) follows guide_tag_item (17) because at the sixth character '_'
   * (0x5F) sorts before 's' (0x73).
   */
  private static final int LAYOUT_GUIDESCAROUSSELITEM = 18;

  private static final int LAYOUT_GUIDESDETAILADDENTRYBOTTOMSHEET = 19;

  private static final int LAYOUT_GUIDESDETAILBIOUPDATELAYOUT = 20;

  private static final int LAYOUT_GUIDESDETAILFRAGMENT = 21;

  private static final int LAYOUT_GUIDESDETAILHEADER = 22;

  private static final int LAYOUT_GUIDESDETAILMAPFRAGMENT = 23;

  private static final int LAYOUT_GUIDESDETAILMAPITEMFILTER = 24;

  private static final int LAYOUT_GUIDESDETAILMAPITEMPLACE = 25;

  private static final int LAYOUT_GUIDESDETAILMAPSTAYITEMPLACE = 26;

  private static final int LAYOUT_GUIDESDETAILSECTIONITEMNOTE = 27;

  private static final int LAYOUT_GUIDESDETAILSECTIONITEMPLACE = 28;

  private static final int LAYOUT_GUIDESDETAILSECTIONTITLELAYOUT = 29;

  private static final int LAYOUT_GUIDESDETAILSECTIONTITLEUPDATELAYOUT = 30;

  /**
   * guides_details_footer (31) comes after every guides_detail_ layout for the same reason: at the
   * fourteenth character '_' sorts before 's'.
   */
  private static final int LAYOUT_GUIDESDETAILSFOOTER = 31;

  private static final int LAYOUT_GUIDESEDITNOTEFRAGMENT = 32;

  private static final int LAYOUT_GUIDESFRONTDOORFRAGMENT = 33;

  private static final int LAYOUT_GUIDESFRONTDOORTAB = 34;

  private static final int LAYOUT_GUIDESGALLERYPREVIEWITEM = 35;

  private static final int LAYOUT_GUIDESLISTITEM = 36;

  private static final int LAYOUT_GUIDESLOADINGSHIMMERINGCAROUSEL = 37;

  private static final int LAYOUT_GUIDESLOADINGSHIMMERINGCAROUSELITEM = 38;

  private static final int LAYOUT_GUIDESLOADINGSHIMMERINGVIEW = 39;

  private static final int LAYOUT_GUIDESPHOTOSFRAGMENT = 40;

  private static final int LAYOUT_GUIDESPLACEFRAGMENT = 41;

  private static final int LAYOUT_GUIDESPLACETYPELISTITEMSMALL = 42;

  private static final int LAYOUT_ROADTRIPDETAILSECTIONITEMNOTE = 43;

  private static final int LAYOUT_ROADTRIPDETAILSECTIONITEMPLACE = 44;

  /**
   * The place_stay layout follows road_trip_detail_section_item_place because it extends that
   * name.
   */
  private static final int LAYOUT_ROADTRIPDETAILSECTIONITEMPLACESTAY = 45;

  private static final int LAYOUT_ROADTRIPDETAILSECTIONTITLELAYOUT = 46;

  /**
   * road_trip_next_place_distance (47) precedes road_trips_caroussel_item (48) since "road_trip_"
   * has '_' where "road_trips" has 's'.
   */
  private static final int LAYOUT_ROADTRIPNEXTPLACEDISTANCE = 47;

  /**
   * The last local id equals the number of layouts, 48, with no gaps from 1.
   */
  private static final int LAYOUT_ROADTRIPSCAROUSSELITEM = 48;

  /**
   * Keys are R.layout resource ids and values the local ids above. The capacity of 48 equals the
   * number of puts in the static block, so filling the table does not have to grow it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table. A
    // layout with a constant and a switch case but no put here still maps to 0, so getDataBinder
    // returns null for it instead of building its binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_guide_discovery, LAYOUT_FRONTDOORGUIDEDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_guide_discovery_item, LAYOUT_FRONTDOORGUIDEDISCOVERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.front_door_guide_discovery_see_more, LAYOUT_FRONTDOORGUIDEDISCOVERYSEEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_draggable_note_list_item, LAYOUT_GUIDEDRAGGABLENOTELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_draggable_place_list_item, LAYOUT_GUIDEDRAGGABLEPLACELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_draggable_section_list_item, LAYOUT_GUIDEDRAGGABLESECTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_edit_fragment, LAYOUT_GUIDEEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_edit_place_fragment, LAYOUT_GUIDEEDITPLACEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_empty_carousel, LAYOUT_GUIDEEMPTYCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_map_filter_bottom_sheet, LAYOUT_GUIDEMAPFILTERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_message_banner, LAYOUT_GUIDEMESSAGEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_note_fragment, LAYOUT_GUIDENOTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_place_type_list_item, LAYOUT_GUIDEPLACETYPELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_reorder_pager_fragment, LAYOUT_GUIDEREORDERPAGERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_reordering_section_list_item, LAYOUT_GUIDEREORDERINGSECTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_section_list_item, LAYOUT_GUIDESECTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_tag_item, LAYOUT_GUIDETAGITEM);
    // Example: R.layout.guides_caroussel_item maps to 18, which selects the case that builds
    // GuidesCarousselItemBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_caroussel_item, LAYOUT_GUIDESCAROUSSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_detail_add_entry_bottom_sheet, LAYOUT_GUIDESDETAILADDENTRYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_detail_bio_update_layout, LAYOUT_GUIDESDETAILBIOUPDATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_detail_fragment, LAYOUT_GUIDESDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_detail_header, LAYOUT_GUIDESDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_detail_map_fragment, LAYOUT_GUIDESDETAILMAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_detail_map_item_filter, LAYOUT_GUIDESDETAILMAPITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_detail_map_item_place, LAYOUT_GUIDESDETAILMAPITEMPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_detail_map_stay_item_place, LAYOUT_GUIDESDETAILMAPSTAYITEMPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_detail_section_item_note, LAYOUT_GUIDESDETAILSECTIONITEMNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_detail_section_item_place, LAYOUT_GUIDESDETAILSECTIONITEMPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_detail_section_title_layout, LAYOUT_GUIDESDETAILSECTIONTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_detail_section_title_update_layout, LAYOUT_GUIDESDETAILSECTIONTITLEUPDATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_details_footer, LAYOUT_GUIDESDETAILSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_edit_note_fragment, LAYOUT_GUIDESEDITNOTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_front_door_fragment, LAYOUT_GUIDESFRONTDOORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_front_door_tab, LAYOUT_GUIDESFRONTDOORTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_gallery_preview_item, LAYOUT_GUIDESGALLERYPREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_list_item, LAYOUT_GUIDESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_loading_shimmering_carousel, LAYOUT_GUIDESLOADINGSHIMMERINGCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_loading_shimmering_carousel_item, LAYOUT_GUIDESLOADINGSHIMMERINGCAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_loading_shimmering_view, LAYOUT_GUIDESLOADINGSHIMMERINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_photos_fragment, LAYOUT_GUIDESPHOTOSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_place_fragment, LAYOUT_GUIDESPLACEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guides_place_type_list_item_small, LAYOUT_GUIDESPLACETYPELISTITEMSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_trip_detail_section_item_note, LAYOUT_ROADTRIPDETAILSECTIONITEMNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_trip_detail_section_item_place, LAYOUT_ROADTRIPDETAILSECTIONITEMPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_trip_detail_section_item_place_stay, LAYOUT_ROADTRIPDETAILSECTIONITEMPLACESTAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_trip_detail_section_title_layout, LAYOUT_ROADTRIPDETAILSECTIONTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_trip_next_place_distance, LAYOUT_ROADTRIPNEXTPLACEDISTANCE);
    // Forty-eight puts in all, one per local id, so every id from 1 to 48 can be reached from some
    // R.layout value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_trips_caroussel_item, LAYOUT_ROADTRIPSCAROUSSELITEM);
  }

  /**
   * Builds the binding for a single root view in three steps: map layoutId to a local id, require
   * a tag on view, then compare that tag with the string expected for the layout and construct the
   * matching class. A layout outside the table returns null, while a local layout whose view has a
   * missing or different tag throws, so the two outcomes stay distinct for the caller.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for any layout id that no put in the static block registered,
    // which includes layouts declared by other modules.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be local, so views inflated from other
      // modules' layouts are not required to carry a tag here.
      final Object tag = view.getTag();
      // A null tag throws RuntimeException instead of returning null, because null is the answer
      // kept for layouts that are not local at all.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 48 local ids has a case, and each case either returns or throws, so once
      // execution enters this switch it never reaches the final return below.
      switch(localizedLayoutId) {
        // The string literal is the receiver of equals, so any tag object can be passed to it; a
        // tag that is not a String, for example an Integer, simply fails the match and leads to
        // the throw.
        case  LAYOUT_FRONTDOORGUIDEDISCOVERY: {
          // Trace: layoutId R.layout.front_door_guide_discovery maps to 1 and lands here; the tag
          // must be exactly "layout/front_door_guide_discovery_0", the same string that
          // InnerLayoutIdLookup maps back to this layout.
          if ("layout/front_door_guide_discovery_0".equals(tag)) {
            return new GuideDiscoveryBinding(component, view);
          }
          // The message names the layout and appends the received tag by string concatenation, so
          // whatever object the view carried is printed through its toString.
          throw new IllegalArgumentException("The tag for front_door_guide_discovery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRONTDOORGUIDEDISCOVERYITEM: {
          if ("layout/front_door_guide_discovery_item_0".equals(tag)) {
            // front_door_guide_discovery_item builds GuideCardBindingImpl, whereas
            // guides_list_item further down builds GuideCardBinding; the two class names differ
            // only by the suffix, so keep them apart when editing either case.
            return new GuideCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for front_door_guide_discovery_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRONTDOORGUIDEDISCOVERYSEEMORE: {
          if ("layout/front_door_guide_discovery_see_more_0".equals(tag)) {
            // Binding class names here do not follow the layout names: the see-more layout is
            // bound by GuideDetailsRowBinding. This switch, not the names, says which class
            // belongs to which layout.
            return new GuideDetailsRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for front_door_guide_discovery_see_more is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEDRAGGABLENOTELISTITEM: {
          if ("layout/guide_draggable_note_list_item_0".equals(tag)) {
            return new GuideDraggableNoteListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_draggable_note_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEDRAGGABLEPLACELISTITEM: {
          if ("layout/guide_draggable_place_list_item_0".equals(tag)) {
            // guide_draggable_place_list_item builds GuideReorderItemBinding, while the section
            // variant in the next case builds ReorderItemBinding.
            return new GuideReorderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_draggable_place_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEDRAGGABLESECTIONLISTITEM: {
          if ("layout/guide_draggable_section_list_item_0".equals(tag)) {
            return new ReorderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_draggable_section_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEEDITFRAGMENT: {
          if ("layout/guide_edit_fragment_0".equals(tag)) {
            // Layouts whose binding class ends in Impl are constructed the same way as the others,
            // with the component and the root view.
            return new GuideEditFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEEDITPLACEFRAGMENT: {
          if ("layout/guide_edit_place_fragment_0".equals(tag)) {
            return new GuideEditPlaceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_edit_place_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEEMPTYCAROUSEL: {
          if ("layout/guide_empty_carousel_0".equals(tag)) {
            // guide_empty_carousel builds CardMessageBinding and guide_message_banner builds
            // MessageCardBinding; the two names hold the same words in swapped order.
            return new CardMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_empty_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEMAPFILTERBOTTOMSHEET: {
          if ("layout/guide_map_filter_bottom_sheet_0".equals(tag)) {
            return new GuideFilterBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_map_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEMESSAGEBANNER: {
          if ("layout/guide_message_banner_0".equals(tag)) {
            return new MessageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_message_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDENOTEFRAGMENT: {
          if ("layout/guide_note_fragment_0".equals(tag)) {
            // The tag string follows the layout file name with its underscores, not the constant
            // name, which drops them.
            return new GuideNoteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_note_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEPLACETYPELISTITEM: {
          if ("layout/guide_place_type_list_item_0".equals(tag)) {
            // guide_place_type_list_item builds PlaceEditBinding, while
            // guides_place_type_list_item_small further down builds
            // GuidesPlaceTypeListItemSmallBindingImpl.
            return new PlaceEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_place_type_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEREORDERPAGERFRAGMENT: {
          if ("layout/guide_reorder_pager_fragment_0".equals(tag)) {
            return new GuideReorderPagerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_reorder_pager_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEREORDERINGSECTIONLISTITEM: {
          if ("layout/guide_reordering_section_list_item_0".equals(tag)) {
            // guide_reordering_section_list_item builds its own class, distinct from
            // ReorderItemBinding used by guide_draggable_section_list_item.
            return new GuideReorderingSectionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_reordering_section_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESECTIONLISTITEM: {
          if ("layout/guide_section_list_item_0".equals(tag)) {
            // guide_section_list_item builds GuideSectionListItemBindingImpl, while
            // road_trips_caroussel_item at the end of the switch builds GuideSectionBinding.
            return new GuideSectionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_section_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDETAGITEM: {
          if ("layout/guide_tag_item_0".equals(tag)) {
            return new GuideTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_tag_item is invalid. Received: " + tag);
        }
        // Local id 18, reached for R.layout.guides_caroussel_item; case order here follows the
        // local ids, not the class names.
        case  LAYOUT_GUIDESCAROUSSELITEM: {
          if ("layout/guides_caroussel_item_0".equals(tag)) {
            return new GuidesCarousselItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_caroussel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESDETAILADDENTRYBOTTOMSHEET: {
          if ("layout/guides_detail_add_entry_bottom_sheet_0".equals(tag)) {
            return new GuidesDetailAddEntryBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_detail_add_entry_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESDETAILBIOUPDATELAYOUT: {
          if ("layout/guides_detail_bio_update_layout_0".equals(tag)) {
            // guides_detail_bio_update_layout is bound by BioEditTextBinding.
            return new BioEditTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_detail_bio_update_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESDETAILFRAGMENT: {
          if ("layout/guides_detail_fragment_0".equals(tag)) {
            return new GuideDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESDETAILHEADER: {
          if ("layout/guides_detail_header_0".equals(tag)) {
            // guides_detail_header is bound by GuideOwnerBinding.
            return new GuideOwnerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESDETAILMAPFRAGMENT: {
          if ("layout/guides_detail_map_fragment_0".equals(tag)) {
            return new GuideDetailMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_detail_map_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESDETAILMAPITEMFILTER: {
          if ("layout/guides_detail_map_item_filter_0".equals(tag)) {
            return new MapFilterCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_detail_map_item_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESDETAILMAPITEMPLACE: {
          if ("layout/guides_detail_map_item_place_0".equals(tag)) {
            // The map place item builds GuidePlaceCardBindingImpl, and the stay variant in the
            // next case builds HotelPlaceItemBinding.
            return new GuidePlaceCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_detail_map_item_place is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESDETAILMAPSTAYITEMPLACE: {
          if ("layout/guides_detail_map_stay_item_place_0".equals(tag)) {
            return new HotelPlaceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_detail_map_stay_item_place is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESDETAILSECTIONITEMNOTE: {
          if ("layout/guides_detail_section_item_note_0".equals(tag)) {
            // The guides section note and place items here are separate from the road trip ones
            // near the end, which build RoadTripDetailSectionNoteItemBindingImpl and
            // RoadTripDetailSectionItemPlaceBindingImpl.
            return new GuideNoteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_detail_section_item_note is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESDETAILSECTIONITEMPLACE: {
          if ("layout/guides_detail_section_item_place_0".equals(tag)) {
            return new GuidePlaceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_detail_section_item_place is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESDETAILSECTIONTITLELAYOUT: {
          if ("layout/guides_detail_section_title_layout_0".equals(tag)) {
            // guides_detail_section_title_layout builds GuideTitleBinding, whereas
            // road_trip_detail_section_title_layout builds GuideDetailSectionBindingImpl.
            return new GuideTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_detail_section_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESDETAILSECTIONTITLEUPDATELAYOUT: {
          if ("layout/guides_detail_section_title_update_layout_0".equals(tag)) {
            return new GuidesDetailSectionTitleUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_detail_section_title_update_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESDETAILSFOOTER: {
          // The expected tag keeps the plural "details" of the layout name guides_details_footer,
          // so a tag written as guides_detail_footer would fail here.
          if ("layout/guides_details_footer_0".equals(tag)) {
            return new GuidesDetailsFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_details_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESEDITNOTEFRAGMENT: {
          if ("layout/guides_edit_note_fragment_0".equals(tag)) {
            return new GuidesEditNoteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_edit_note_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESFRONTDOORFRAGMENT: {
          if ("layout/guides_front_door_fragment_0".equals(tag)) {
            return new FrontDoorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_front_door_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESFRONTDOORTAB: {
          if ("layout/guides_front_door_tab_0".equals(tag)) {
            return new FrontdoorTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_front_door_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESGALLERYPREVIEWITEM: {
          if ("layout/guides_gallery_preview_item_0".equals(tag)) {
            // guides_gallery_preview_item builds PhotoGalleryFullscreenItemBinding, and
            // guides_photos_fragment builds PhotoGalleryFullscreenBinding.
            return new PhotoGalleryFullscreenItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_gallery_preview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESLISTITEM: {
          if ("layout/guides_list_item_0".equals(tag)) {
            return new GuideCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESLOADINGSHIMMERINGCAROUSEL: {
          if ("layout/guides_loading_shimmering_carousel_0".equals(tag)) {
            // The loading shimmering carousel and its item build FrontdoorCarouselBinding and
            // FrontdoorItemBinding, and the plain shimmering view builds GuideShimmerBinding.
            return new FrontdoorCarouselBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_loading_shimmering_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESLOADINGSHIMMERINGCAROUSELITEM: {
          if ("layout/guides_loading_shimmering_carousel_item_0".equals(tag)) {
            return new FrontdoorItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_loading_shimmering_carousel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESLOADINGSHIMMERINGVIEW: {
          if ("layout/guides_loading_shimmering_view_0".equals(tag)) {
            return new GuideShimmerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_loading_shimmering_view is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESPHOTOSFRAGMENT: {
          if ("layout/guides_photos_fragment_0".equals(tag)) {
            return new PhotoGalleryFullscreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_photos_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESPLACEFRAGMENT: {
          if ("layout/guides_place_fragment_0".equals(tag)) {
            return new PlaceEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_place_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDESPLACETYPELISTITEMSMALL: {
          if ("layout/guides_place_type_list_item_small_0".equals(tag)) {
            return new GuidesPlaceTypeListItemSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guides_place_type_list_item_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ROADTRIPDETAILSECTIONITEMNOTE: {
          if ("layout/road_trip_detail_section_item_note_0".equals(tag)) {
            return new RoadTripDetailSectionNoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for road_trip_detail_section_item_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ROADTRIPDETAILSECTIONITEMPLACE: {
          if ("layout/road_trip_detail_section_item_place_0".equals(tag)) {
            return new RoadTripDetailSectionItemPlaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for road_trip_detail_section_item_place is invalid. Received: " + tag);
        }
        case  LAYOUT_ROADTRIPDETAILSECTIONITEMPLACESTAY: {
          if ("layout/road_trip_detail_section_item_place_stay_0".equals(tag)) {
            // The road trip stay item builds RoadTripPlaceStayItemBindingImpl, separate from
            // HotelPlaceItemBinding used by the guides map stay item.
            return new RoadTripPlaceStayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for road_trip_detail_section_item_place_stay is invalid. Received: " + tag);
        }
        case  LAYOUT_ROADTRIPDETAILSECTIONTITLELAYOUT: {
          if ("layout/road_trip_detail_section_title_layout_0".equals(tag)) {
            return new GuideDetailSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for road_trip_detail_section_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROADTRIPNEXTPLACEDISTANCE: {
          if ("layout/road_trip_next_place_distance_0".equals(tag)) {
            // road_trip_next_place_distance is bound by GuideNextPlaceBinding.
            return new GuideNextPlaceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for road_trip_next_place_distance is invalid. Received: " + tag);
        }
        // Local id 48, the last one, for R.layout.road_trips_caroussel_item.
        case  LAYOUT_ROADTRIPSCAROUSSELITEM: {
          if ("layout/road_trips_caroussel_item_0".equals(tag)) {
            return new GuideSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for road_trips_caroussel_item is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this module does not hold the layout.
    return null;
  }

  /**
   * Variant for bindings that span several root views. A null or empty array returns null before
   * any lookup. For a local layout the first view must carry a tag, or RuntimeException is thrown;
   * with a tag present the method still returns null, as it does for every other input, so no
   * binding is built through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 for layouts that are not local, which skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; tags on the remaining views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag string into its R.layout id. A null tag
   * returns 0 before the map is touched, and an unknown tag also returns 0. Example:
   * "layout/guide_tag_item_0" gives R.layout.guide_tag_item.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block, so the 48-entry
    // map is built on the first call with a non-null tag, not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional unboxes the Integer only when it is non-null, so an unknown tag yields 0
    // instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id back to its property name through InnerBrLookup, for instance 86 to "viewModel".
   * SparseArray.get returns null for an id without an entry, such as any value outside 0 to 89.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new list holding new mapper instances on every call: one for the library's base
   * adapters and one for the appbase module. The capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the BR id to name table in its own nested class, so its 90 puts run on the first read of
   * sKeys rather than when DataBinderMapperImpl is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 90 covers ids 0 through 89, one slot per BR constant.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(90);

    static {
      // Entries mirror BR one to one, starting with id 0 for "_all"; a BR id left out here makes
      // convertBrIdToString return null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "anyStopsIcon");
      sKeys.put(2, "anyStopsLayoutBackground");
      sKeys.put(3, "anyStopsTextColor");
      sKeys.put(4, "bookingViewModel");
      sKeys.put(5, "bottomSheetViewModel");
      sKeys.put(6, "buttonClickListener");
      sKeys.put(7, "buttonText");
      sKeys.put(8, "buttonVisibility");
      sKeys.put(9, "card");
      sKeys.put(10, "cheapestDatesViewModel");
      sKeys.put(11, "covidInfoViewModel");
      sKeys.put(12, "dateRangeVisibility");
      sKeys.put(13, "dateSubtitleText");
      sKeys.put(14, "displaySummary");
      sKeys.put(15, "enabled");
      sKeys.put(16, "endDateTimeViewModel");
      sKeys.put(17, "endFlexOptionsViewModel");
      sKeys.put(18, "facebookViewModel");
      sKeys.put(19, "flexChecked");
      sKeys.put(20, "goToLoginViewModel");
      sKeys.put(21, "goToSignUpViewModel");
      sKeys.put(22, "googleViewModel");
      sKeys.put(23, "header");
      sKeys.put(24, "headerVisibility");
      sKeys.put(25, "hotelsViewModel");
      sKeys.put(26, "iconDrawable");
      sKeys.put(27, "iconGone");
      sKeys.put(28, "inProgress");
      sKeys.put(29, "item");
      sKeys.put(30, "itemSize");
      sKeys.put(31, "items");
      sKeys.put(32, "likedStatus");
      sKeys.put(33, "listIsVisible");
      sKeys.put(34, "loading");
      sKeys.put(35, "locationModel");
      sKeys.put(36, "markerParams");
      sKeys.put(37, "message");
      sKeys.put(38, "model");
      sKeys.put(39, "naverViewModel");
      sKeys.put(40, "nonStopIcon");
      sKeys.put(41, "nonStopLayoutBackground");
      sKeys.put(42, "nonStopTextColor");
      sKeys.put(43, "noteText");
      sKeys.put(44, "onButtonClicked");
      sKeys.put(45, "onDoneClickListener");
      sKeys.put(46, "onTouchListener");
      sKeys.put(47, "onboardingIsVisible");
      sKeys.put(48, "oneStopIcon");
      sKeys.put(49, "oneStopLayoutBackground");
      sKeys.put(50, "oneStopTextColor");
      sKeys.put(51, "packageOptionViewViewModel");
      sKeys.put(52, "personsTitleText");
      sKeys.put(53, "photoGalleryViewModel");
      sKeys.put(54, "placeDescription");
      sKeys.put(55, "placeTypesExpanderIcon");
      sKeys.put(56, "placeTypesListVisibility");
      sKeys.put(57, "priceAlertViewModel");
      sKeys.put(58, "priceChangeViewModel");
      sKeys.put(59, "productionViewModel");
      sKeys.put(60, "returnFlexOptionsVisibility");
      sKeys.put(61, "roomCountTitleText");
      sKeys.put(62, "scheduleInfoViewModel");
      sKeys.put(63, "searchThisAreaModel");
      sKeys.put(64, "secondButtonClickListener");
      sKeys.put(65, "secondButtonText");
      sKeys.put(66, "secondButtonVisibility");
      sKeys.put(67, "sectionId");
      sKeys.put(68, "selectedItemPosition");
      sKeys.put(69, "selectedPlaceTypeIcon");
      sKeys.put(70, "selectedPlaceTypeIconVisibility");
      sKeys.put(71, "selectedPlaceTypeText");
      sKeys.put(72, "selectorViewModel");
      sKeys.put(73, "showColorCodedLegend");
      sKeys.put(74, "specialRateModel");
      sKeys.put(75, "startDateTimeViewModel");
      sKeys.put(76, "startFlexOptionsViewModel");
      sKeys.put(77, "tabItem");
      sKeys.put(78, "text");
      sKeys.put(79, "textVisibility");
      sKeys.put(80, "title");
      sKeys.put(81, "titleGone");
      sKeys.put(82, "titleText");
      sKeys.put(83, "topCardViewModel");
      sKeys.put(84, "upcomingDeparturesViewModel");
      sKeys.put(85, "userNameSectionVisible");
      sKeys.put(86, "viewModel");
      sKeys.put(87, "viewMoreViewModel");
      sKeys.put(88, "visible");
      // The last entry, 89, matches BR.weatherViewModel and fills the 90th slot.
      sKeys.put(89, "weatherViewModel");
    }
  }

  /**
   * Holds the tag to layout id table in its own nested class, so it is built only when getLayoutId
   * first reads it with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, a requested capacity of 48 gives a 64-slot table that
     * holds up to 48 entries, so the 48 puts below cause no resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key is the exact tag that getDataBinder compares for that layout; a tag renamed in
      // one place but not the other makes getLayoutId return 0 or getDataBinder throw for it.
      sKeys.put("layout/front_door_guide_discovery_0", R.layout.front_door_guide_discovery);
      sKeys.put("layout/front_door_guide_discovery_item_0", R.layout.front_door_guide_discovery_item);
      sKeys.put("layout/front_door_guide_discovery_see_more_0", R.layout.front_door_guide_discovery_see_more);
      sKeys.put("layout/guide_draggable_note_list_item_0", R.layout.guide_draggable_note_list_item);
      sKeys.put("layout/guide_draggable_place_list_item_0", R.layout.guide_draggable_place_list_item);
      sKeys.put("layout/guide_draggable_section_list_item_0", R.layout.guide_draggable_section_list_item);
      sKeys.put("layout/guide_edit_fragment_0", R.layout.guide_edit_fragment);
      sKeys.put("layout/guide_edit_place_fragment_0", R.layout.guide_edit_place_fragment);
      sKeys.put("layout/guide_empty_carousel_0", R.layout.guide_empty_carousel);
      sKeys.put("layout/guide_map_filter_bottom_sheet_0", R.layout.guide_map_filter_bottom_sheet);
      sKeys.put("layout/guide_message_banner_0", R.layout.guide_message_banner);
      sKeys.put("layout/guide_note_fragment_0", R.layout.guide_note_fragment);
      sKeys.put("layout/guide_place_type_list_item_0", R.layout.guide_place_type_list_item);
      sKeys.put("layout/guide_reorder_pager_fragment_0", R.layout.guide_reorder_pager_fragment);
      sKeys.put("layout/guide_reordering_section_list_item_0", R.layout.guide_reordering_section_list_item);
      sKeys.put("layout/guide_section_list_item_0", R.layout.guide_section_list_item);
      sKeys.put("layout/guide_tag_item_0", R.layout.guide_tag_item);
      sKeys.put("layout/guides_caroussel_item_0", R.layout.guides_caroussel_item);
      sKeys.put("layout/guides_detail_add_entry_bottom_sheet_0", R.layout.guides_detail_add_entry_bottom_sheet);
      sKeys.put("layout/guides_detail_bio_update_layout_0", R.layout.guides_detail_bio_update_layout);
      sKeys.put("layout/guides_detail_fragment_0", R.layout.guides_detail_fragment);
      sKeys.put("layout/guides_detail_header_0", R.layout.guides_detail_header);
      sKeys.put("layout/guides_detail_map_fragment_0", R.layout.guides_detail_map_fragment);
      sKeys.put("layout/guides_detail_map_item_filter_0", R.layout.guides_detail_map_item_filter);
      sKeys.put("layout/guides_detail_map_item_place_0", R.layout.guides_detail_map_item_place);
      sKeys.put("layout/guides_detail_map_stay_item_place_0", R.layout.guides_detail_map_stay_item_place);
      sKeys.put("layout/guides_detail_section_item_note_0", R.layout.guides_detail_section_item_note);
      sKeys.put("layout/guides_detail_section_item_place_0", R.layout.guides_detail_section_item_place);
      sKeys.put("layout/guides_detail_section_title_layout_0", R.layout.guides_detail_section_title_layout);
      sKeys.put("layout/guides_detail_section_title_update_layout_0", R.layout.guides_detail_section_title_update_layout);
      sKeys.put("layout/guides_details_footer_0", R.layout.guides_details_footer);
      sKeys.put("layout/guides_edit_note_fragment_0", R.layout.guides_edit_note_fragment);
      sKeys.put("layout/guides_front_door_fragment_0", R.layout.guides_front_door_fragment);
      sKeys.put("layout/guides_front_door_tab_0", R.layout.guides_front_door_tab);
      sKeys.put("layout/guides_gallery_preview_item_0", R.layout.guides_gallery_preview_item);
      sKeys.put("layout/guides_list_item_0", R.layout.guides_list_item);
      sKeys.put("layout/guides_loading_shimmering_carousel_0", R.layout.guides_loading_shimmering_carousel);
      sKeys.put("layout/guides_loading_shimmering_carousel_item_0", R.layout.guides_loading_shimmering_carousel_item);
      sKeys.put("layout/guides_loading_shimmering_view_0", R.layout.guides_loading_shimmering_view);
      sKeys.put("layout/guides_photos_fragment_0", R.layout.guides_photos_fragment);
      sKeys.put("layout/guides_place_fragment_0", R.layout.guides_place_fragment);
      sKeys.put("layout/guides_place_type_list_item_small_0", R.layout.guides_place_type_list_item_small);
      sKeys.put("layout/road_trip_detail_section_item_note_0", R.layout.road_trip_detail_section_item_note);
      sKeys.put("layout/road_trip_detail_section_item_place_0", R.layout.road_trip_detail_section_item_place);
      sKeys.put("layout/road_trip_detail_section_item_place_stay_0", R.layout.road_trip_detail_section_item_place_stay);
      sKeys.put("layout/road_trip_detail_section_title_layout_0", R.layout.road_trip_detail_section_title_layout);
      sKeys.put("layout/road_trip_next_place_distance_0", R.layout.road_trip_next_place_distance);
      // Forty-eight entries, one per local layout id, so every layout the switch accepts can also
      // be found from its tag.
      sKeys.put("layout/road_trips_caroussel_item_0", R.layout.road_trips_caroussel_item);
    }
  }
}
