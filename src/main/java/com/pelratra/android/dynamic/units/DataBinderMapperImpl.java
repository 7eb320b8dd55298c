/*
 * Maps this module's data-binding layouts to their binding classes. getDataBinder first turns a
 * layout resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, then checks the
 * root view's tag against the exact tag expected for that layout and constructs the matching
 * binding. getLayoutId goes the other way, from tag to resource id, through LayoutTagMap.
 * collectDependencies names the mappers of other modules, and convertBrIdToString reads the small
 * BrIdNames table. Each layout appears in four places that must agree: a LAYOUT_ constant, the
 * lookup array, the switch and the tag map.
 */
package com.pelratra.android.dynamic.units;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.binding.CarouselItemTallBindingImpl;
import com.pelratra.android.dynamic.units.binding.UnitCarouselItemShortBindingImpl;
import com.pelratra.android.dynamic.units.binding.CarouselUnitBinding;
import com.pelratra.android.dynamic.units.binding.HotelPriceItemBinding;
import com.pelratra.android.dynamic.units.binding.ImageUnitBinding;
import com.pelratra.android.dynamic.units.binding.ListSectionUnitBinding;
import com.pelratra.android.dynamic.units.binding.ShimmerLoadingBindingImpl;
import com.pelratra.android.dynamic.units.binding.UnitActionMessageBindingImpl;
import com.pelratra.android.dynamic.units.binding.UnitBulletListItemBindingImpl;
import com.pelratra.android.dynamic.units.binding.UnitIconValueListItemBindingImpl;
import com.pelratra.android.dynamic.units.binding.UnitImagePanelBindingImpl;
import com.pelratra.android.dynamic.units.binding.UnitListBindingImpl;
import com.pelratra.android.dynamic.units.binding.UnitListItemBindingImpl;
import com.pelratra.android.dynamic.units.binding.UnitLoadingListBindingImpl;
import com.pelratra.android.dynamic.units.binding.UnitNameValueListItemBindingImpl;
import com.pelratra.android.dynamic.units.binding.UnitNotificationButtonBindingImpl;
import com.pelratra.android.dynamic.units.binding.UnitNotificationButtonItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_UNITACTIONMESSAGE = 1;

  private static final int LAYOUT_UNITBULLETLISTITEM = 2;

  private static final int LAYOUT_UNITCAROUSEL = 3;

  private static final int LAYOUT_UNITCAROUSELITEM = 4;

  private static final int LAYOUT_UNITCAROUSELITEMSHORT = 5;

  private static final int LAYOUT_UNITCAROUSELITEMTALL = 6;

  private static final int LAYOUT_UNITGENERICLOADINGVIEW = 7;

  private static final int LAYOUT_UNITICONVALUELISTITEM = 8;

  private static final int LAYOUT_UNITIMAGEPANEL = 9;

  private static final int LAYOUT_UNITLIST = 10;

  private static final int LAYOUT_UNITLISTITEM = 11;

  private static final int LAYOUT_UNITLOADINGLIST = 12;

  private static final int LAYOUT_UNITNAMEVALUELISTITEM = 13;

  private static final int LAYOUT_UNITNOTIFICATIONBUTTON = 14;

  private static final int LAYOUT_UNITNOTIFICATIONBUTTONITEM = 15;

  private static final int LAYOUT_UNITPROMOCARD = 16;

  /**
   * The constants follow the alphabetical order of the layout names; a new layout needs a positive
   * number not already used here, otherwise two layouts would share one switch case.
   */
  private static final int LAYOUT_UNITSECTIONLIST = 17;

  /**
   * Sized for the 17 layouts; it is filled once when the class is initialised and only read
   * afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Keys are resource ids from UnitResources.LayoutIds and values are the local numbers; a
    // resource id missing here makes both getDataBinder overloads return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_action_message, LAYOUT_UNITACTIONMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_bullet_list_item, LAYOUT_UNITBULLETLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_carousel, LAYOUT_UNITCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_carousel_item, LAYOUT_UNITCAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_carousel_item_short, LAYOUT_UNITCAROUSELITEMSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_carousel_item_tall, LAYOUT_UNITCAROUSELITEMTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_generic_loading_view, LAYOUT_UNITGENERICLOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_icon_value_list_item, LAYOUT_UNITICONVALUELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_image_panel, LAYOUT_UNITIMAGEPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_list, LAYOUT_UNITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_list_item, LAYOUT_UNITLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_loading_list, LAYOUT_UNITLOADINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_name_value_list_item, LAYOUT_UNITNAMEVALUELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_notification_button, LAYOUT_UNITNOTIFICATIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_notification_button_item, LAYOUT_UNITNOTIFICATIONBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_promo_card, LAYOUT_UNITPROMOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_section_list, LAYOUT_UNITSECTIONLIST);
  }

  /**
   * Lists the mappers of the data-binding base adapters and of two other app modules, so their
   * layouts and ids can be resolved alongside this module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    result.add(new com.pelratra.android.tripsbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the name for an id from BrIdNames, or null for any id outside 0 to 3, since
   * SparseArray.get gives null for a missing key; for example, 2 gives model and 4 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layout id yields 0 here and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the check that the inflated view really comes from the expected layout; it is
      // read before the switch, so a missing tag fails for every known layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the single tag ending in _0 for its layout; any other tag, such as
      // one with a different suffix, throws IllegalArgumentException naming the layout and the tag
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_UNITACTIONMESSAGE: {
          if ("layout/unit_action_message_0".equals(tag)) {
            return new UnitActionMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_action_message is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITBULLETLISTITEM: {
          if ("layout/unit_bullet_list_item_0".equals(tag)) {
            return new UnitBulletListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_bullet_list_item is invalid. Received: " + tag);
        }
        // The binding class is not always named after its layout: unit_carousel builds
        // CarouselUnitBinding, unit_carousel_item builds HotelPriceItemBinding, unit_promo_card
        // builds ImageUnitBinding and unit_section_list builds ListSectionUnitBinding, so renaming
        // a class means editing its case here.
        case  LAYOUT_UNITCAROUSEL: {
          if ("layout/unit_carousel_0".equals(tag)) {
            return new CarouselUnitBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITCAROUSELITEM: {
          if ("layout/unit_carousel_item_0".equals(tag)) {
            return new HotelPriceItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_carousel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITCAROUSELITEMSHORT: {
          if ("layout/unit_carousel_item_short_0".equals(tag)) {
            return new UnitCarouselItemShortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_carousel_item_short is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITCAROUSELITEMTALL: {
          if ("layout/unit_carousel_item_tall_0".equals(tag)) {
            return new CarouselItemTallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_carousel_item_tall is invalid. Received: " + tag);
        }
        // unit_generic_loading_view is bound by ShimmerLoadingBindingImpl, another case where the
        // class name differs from the layout name.
        case  LAYOUT_UNITGENERICLOADINGVIEW: {
          if ("layout/unit_generic_loading_view_0".equals(tag)) {
            return new ShimmerLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_generic_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITICONVALUELISTITEM: {
          if ("layout/unit_icon_value_list_item_0".equals(tag)) {
            return new UnitIconValueListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_icon_value_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITIMAGEPANEL: {
          if ("layout/unit_image_panel_0".equals(tag)) {
            return new UnitImagePanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_image_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITLIST: {
          if ("layout/unit_list_0".equals(tag)) {
            return new UnitListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_list is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITLISTITEM: {
          if ("layout/unit_list_item_0".equals(tag)) {
            return new UnitListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITLOADINGLIST: {
          if ("layout/unit_loading_list_0".equals(tag)) {
            return new UnitLoadingListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_loading_list is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITNAMEVALUELISTITEM: {
          if ("layout/unit_name_value_list_item_0".equals(tag)) {
            return new UnitNameValueListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_name_value_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITNOTIFICATIONBUTTON: {
          if ("layout/unit_notification_button_0".equals(tag)) {
            return new UnitNotificationButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_notification_button is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITNOTIFICATIONBUTTONITEM: {
          if ("layout/unit_notification_button_item_0".equals(tag)) {
            return new UnitNotificationButtonItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_notification_button_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITPROMOCARD: {
          if ("layout/unit_promo_card_0".equals(tag)) {
            return new ImageUnitBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_promo_card is invalid. Received: " + tag);
        }
        case  LAYOUT_UNITSECTIONLIST: {
          if ("layout/unit_section_list_0".equals(tag)) {
            return new ListSectionUnitBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for unit_section_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id this mapper does not know; known layouts either return a
    // binding or throw.
    return null;
  }

  /**
   * The reverse of getDataBinder's tag check: it turns a root tag such as layout/unit_list_0 into
   * the resource id of unit_list via LayoutTagMap.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the value this class uses elsewhere for no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutTagIds.get(tag);
    // The unboxing is guarded because get returns null for an unknown tag, and unboxing that null
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A variant for a layout whose binding spans several root views; only the first view's tag is
   * checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is indexed, so an empty array never
    // causes an out-of-bounds access.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id lookup as the single-view overload, with 0 again meaning an
    // unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag still throws, even though no case below would
      // bind it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so none of this module's layouts is bound through this overload;
      // once the tag check passes, the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * The class is nested so that the map is built only when the class is first used, which happens
   * on the first getLayoutId call with a non-null tag.
   */
  private static class LayoutTagMap {
    /**
     * Holds one entry per layout, 17 in all, keyed by the same tag strings that the switch in
     * getDataBinder compares against.
     */
    static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(17);

    static {
      // Each tag here must match the string in its switch case character for character, or
      // getLayoutId and getDataBinder would disagree about the layout.
      layoutTagIds.put("layout/unit_action_message_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_action_message);
      layoutTagIds.put("layout/unit_bullet_list_item_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_bullet_list_item);
      layoutTagIds.put("layout/unit_carousel_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_carousel);
      layoutTagIds.put("layout/unit_carousel_item_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_carousel_item);
      layoutTagIds.put("layout/unit_carousel_item_short_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_carousel_item_short);
      layoutTagIds.put("layout/unit_carousel_item_tall_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_carousel_item_tall);
      layoutTagIds.put("layout/unit_generic_loading_view_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_generic_loading_view);
      layoutTagIds.put("layout/unit_icon_value_list_item_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_icon_value_list_item);
      layoutTagIds.put("layout/unit_image_panel_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_image_panel);
      layoutTagIds.put("layout/unit_list_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_list);
      layoutTagIds.put("layout/unit_list_item_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_list_item);
      layoutTagIds.put("layout/unit_loading_list_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_loading_list);
      layoutTagIds.put("layout/unit_name_value_list_item_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_name_value_list_item);
      layoutTagIds.put("layout/unit_notification_button_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_notification_button);
      layoutTagIds.put("layout/unit_notification_button_item_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_notification_button_item);
      layoutTagIds.put("layout/unit_promo_card_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_promo_card);
      layoutTagIds.put("layout/unit_section_list_0", com.pelratra.android.dynamic.units.UnitResources.LayoutIds.unit_section_list);
    }
  }

  /**
   * This is also a holder class, so the names are built only on the first convertBrIdToString
   * call.
   */
  private static class BrIdNames {
    /**
     * Only four ids are named here, 0 to 3, each mapped to its name string.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(4);

    static {
      // Ids 1 to 3 follow the alphabetical order of their names, after _all at 0.
      brNames.put(0, "_all");
      brNames.put(1, "card");
      brNames.put(2, "model");
      brNames.put(3, "viewModel");
    }
  }
}
