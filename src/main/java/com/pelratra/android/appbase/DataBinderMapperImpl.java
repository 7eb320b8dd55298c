/*
 * Maps layout resource ids and view tags to binding classes for sixteen layouts of this package.
 * getDataBinder converts the resource id into a local number from 1 to 16 using
 * INTERNAL_LAYOUT_ID_LOOKUP. It then builds the matching binding only if the root view's tag
 * equals that layout's "layout/<name>_0" string. getLayoutId goes the other way, from tag string
 * to resource id, through InnerLayoutIdLookup. convertBrIdToString names three property ids, and
 * collectDependencies supplies the androidx base-adapters mapper. The constants, both lookup
 * tables and the switch must all list the same layouts.
 */
package com.pelratra.android.appbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding.ApprovalButtonBindingImpl;
import com.pelratra.android.appbase.binding.ApprovalPolicyBindingImpl;
import com.pelratra.android.appbase.binding.ApprovalStatusBinding;
import com.pelratra.android.appbase.binding.BusinessTripLabelBindingImpl;
import com.pelratra.android.appbase.binding.EditTextDialogBindingImpl;
import com.pelratra.android.appbase.binding.EmptyExplanationBindingImpl;
import com.pelratra.android.appbase.binding.HotelStarsRowBindingImpl;
import com.pelratra.android.appbase.binding.HotelStarsRowWhiteBindingImpl;
import com.pelratra.android.appbase.binding.TooltipBinding;
import com.pelratra.android.appbase.binding.NavigationDrawerActivityBindingImpl;
import com.pelratra.android.appbase.binding.NavigationDrawerVestigoDebugFabBindingImpl;
import com.pelratra.android.appbase.binding.TripApproverListItemBindingImpl;
import com.pelratra.android.appbase.binding.RequestTripApprovalFragmentBindingImpl;
import com.pelratra.android.appbase.binding.SearchResultsSortButtonBindingImpl;
import com.pelratra.android.appbase.binding.SelectTripApproverSearchBinding;
import com.pelratra.android.appbase.binding.TripApprovalStatusBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  //region R class data
  final private static int LAYOUT_BUSINESSTRIPBADGE = 1;
  /**
   * Local numbers run from 1 to 16 and none of them is 0. SparseIntArray.get returns 0 for an
   * absent key, and getDataBinder reads 0 as not one of these layouts.
   */
  final private static int LAYOUT_BUSINESSTRIPLABEL = 2;
  final private static int LAYOUT_BUSINESSTRIPSTATUS = 3;
  final private static int LAYOUT_EDITTEXTDIALOG = 4;
  final private static int LAYOUT_EMPTYEXPLANATIONLAYOUTV2 = 5;
  final private static int LAYOUT_HOTELSTARSROWBLACK = 6;
  final private static int LAYOUT_HOTELSTARSROWWHITEDATABINDING = 7;
  final private static int LAYOUT_KAYAKTOOLTIPLAYOUT = 8;
  final private static int LAYOUT_NAVIGATIONDRAWERACTIVITY = 9;
  final private static int LAYOUT_NAVIGATIONDRAWERVESTIGODEBUGFAB = 10;
  final private static int LAYOUT_REQUESTTRIPAPPROVAL = 11;
  final private static int LAYOUT_REQUESTTRIPAPPROVALFRAGMENT = 12;
  final private static int LAYOUT_SEARCHRESULTSSORTBUTTON = 13;
  final private static int LAYOUT_SELECTTRIPAPPROVERFRAGMENT = 14;
  final private static int LAYOUT_TRIPAPPROVALSTATUS = 15;
  final private static int LAYOUT_TRIPAPPROVERLISTITEM = 16;
  //endregion

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each of the sixteen resource ids maps to its own local number. A layout left out here makes
    // getDataBinder return null for it, even though the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_trip_badge, LAYOUT_BUSINESSTRIPBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_trip_label, LAYOUT_BUSINESSTRIPLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_trip_status, LAYOUT_BUSINESSTRIPSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_dialog, LAYOUT_EDITTEXTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_explanation_layout_v2, LAYOUT_EMPTYEXPLANATIONLAYOUTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_stars_row_black, LAYOUT_HOTELSTARSROWBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_stars_row_white_data_binding, LAYOUT_HOTELSTARSROWWHITEDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kayak_tooltip_layout, LAYOUT_KAYAKTOOLTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_drawer_activity, LAYOUT_NAVIGATIONDRAWERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_drawer_vestigo_debug_fab, LAYOUT_NAVIGATIONDRAWERVESTIGODEBUGFAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_trip_approval, LAYOUT_REQUESTTRIPAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_trip_approval_fragment, LAYOUT_REQUESTTRIPAPPROVALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_sort_button, LAYOUT_SEARCHRESULTSSORTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_trip_approver_fragment, LAYOUT_SELECTTRIPAPPROVERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_approval_status, LAYOUT_TRIPAPPROVALSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_approver_list_item, LAYOUT_TRIPAPPROVERLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layoutId that is not in the table, such as one from another module, gives 0 and skips
    // straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout the view was inflated from. A known layout whose view
      // has no tag is rejected with an exception rather than answered with null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own "_0" tag. Any other tag throws IllegalArgumentException,
      // and the message names the layout and the tag received.
      switch(localizedLayoutId) {
        // Binding class names do not always follow the layout name: business_trip_badge yields
        // ApprovalButtonBindingImpl, and several cases below differ the same way.
        case  LAYOUT_BUSINESSTRIPBADGE: {
          if ("layout/business_trip_badge_0".equals(tag)) {
            return new ApprovalButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for business_trip_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSTRIPLABEL: {
          if ("layout/business_trip_label_0".equals(tag)) {
            return new BusinessTripLabelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for business_trip_label is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSINESSTRIPSTATUS: {
          if ("layout/business_trip_status_0".equals(tag)) {
            return new ApprovalStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for business_trip_status is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITTEXTDIALOG: {
          if ("layout/edit_text_dialog_0".equals(tag)) {
            return new EditTextDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for edit_text_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYEXPLANATIONLAYOUTV2: {
          if ("layout/empty_explanation_layout_v2_0".equals(tag)) {
            return new EmptyExplanationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for empty_explanation_layout_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTELSTARSROWBLACK: {
          if ("layout/hotel_stars_row_black_0".equals(tag)) {
            return new HotelStarsRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hotel_stars_row_black is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTELSTARSROWWHITEDATABINDING: {
          if ("layout/hotel_stars_row_white_data_binding_0".equals(tag)) {
            return new HotelStarsRowWhiteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hotel_stars_row_white_data_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_KAYAKTOOLTIPLAYOUT: {
          if ("layout/kayak_tooltip_layout_0".equals(tag)) {
            return new TooltipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kayak_tooltip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONDRAWERACTIVITY: {
          if ("layout/navigation_drawer_activity_0".equals(tag)) {
            return new NavigationDrawerActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_drawer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONDRAWERVESTIGODEBUGFAB: {
          if ("layout/navigation_drawer_vestigo_debug_fab_0".equals(tag)) {
            return new NavigationDrawerVestigoDebugFabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_drawer_vestigo_debug_fab is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTTRIPAPPROVAL: {
          if ("layout/request_trip_approval_0".equals(tag)) {
            return new ApprovalPolicyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for request_trip_approval is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTTRIPAPPROVALFRAGMENT: {
          if ("layout/request_trip_approval_fragment_0".equals(tag)) {
            return new RequestTripApprovalFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for request_trip_approval_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTSSORTBUTTON: {
          if ("layout/search_results_sort_button_0".equals(tag)) {
            return new SearchResultsSortButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_results_sort_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTTRIPAPPROVERFRAGMENT: {
          if ("layout/select_trip_approver_fragment_0".equals(tag)) {
            return new SelectTripApproverSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_trip_approver_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIPAPPROVALSTATUS: {
          if ("layout/trip_approval_status_0".equals(tag)) {
            return new TripApprovalStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for trip_approval_status is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIPAPPROVERLISTITEM: {
          if ("layout/trip_approver_list_item_0".equals(tag)) {
            return new TripApproverListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for trip_approver_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the sixteen layouts. Every known local number
    // either returns or throws inside the switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as a tag that is not listed, so callers need only one
    // not-found check.
    if (tag == null) {
      return 0;
    }
    // For a tag such as "layout/other_0", HashMap.get returns null. That case is turned into 0
    // below before unboxing, so it cannot raise a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles a binding rooted at several views. For a known layoutId it only checks that the first
   * view has a tag and throws if it does not; if the check passes, the result is still null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returning early on a null or empty array means views[0] below is never read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the androidx base-adapters mapper is returned on each call as this
    // mapper's only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The ids are those of BindingIds, so, for example, convertBrIdToString(38) returns "model" and
   * convertBrIdToString(86) returns "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, 38 or 86.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * As a nested holder class, this table is filled only when the class is first used. By Java
   * class-initialisation rules that happens on the first call to convertBrIdToString, not when the
   * mapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three entries added below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(38, "model");
      sKeys.put(86, "viewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder, and filled lazily on the first getLayoutId call.
   * Each key must equal the string its switch case compares against, or the two methods will
   * disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 16 matches the sixteen layouts listed in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/business_trip_badge_0", R.layout.business_trip_badge);
      sKeys.put("layout/business_trip_label_0", R.layout.business_trip_label);
      sKeys.put("layout/business_trip_status_0", R.layout.business_trip_status);
      sKeys.put("layout/edit_text_dialog_0", R.layout.edit_text_dialog);
      sKeys.put("layout/empty_explanation_layout_v2_0", R.layout.empty_explanation_layout_v2);
      sKeys.put("layout/hotel_stars_row_black_0", R.layout.hotel_stars_row_black);
      sKeys.put("layout/hotel_stars_row_white_data_binding_0", R.layout.hotel_stars_row_white_data_binding);
      sKeys.put("layout/kayak_tooltip_layout_0", R.layout.kayak_tooltip_layout);
      sKeys.put("layout/navigation_drawer_activity_0", R.layout.navigation_drawer_activity);
      sKeys.put("layout/navigation_drawer_vestigo_debug_fab_0", R.layout.navigation_drawer_vestigo_debug_fab);
      sKeys.put("layout/request_trip_approval_0", R.layout.request_trip_approval);
      sKeys.put("layout/request_trip_approval_fragment_0", R.layout.request_trip_approval_fragment);
      sKeys.put("layout/search_results_sort_button_0", R.layout.search_results_sort_button);
      sKeys.put("layout/select_trip_approver_fragment_0", R.layout.select_trip_approver_fragment);
      sKeys.put("layout/trip_approval_status_0", R.layout.trip_approval_status);
      sKeys.put("layout/trip_approver_list_item_0", R.layout.trip_approver_list_item);
    }
  }
}
