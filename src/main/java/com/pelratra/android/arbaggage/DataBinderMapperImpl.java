/*
 * Maps this module's layout resources to their generated binding classes. getDataBinder translates
 * a layout resource id through INTERNAL_LAYOUT_ID_LOOKUP into a local constant, checks the root
 * view's tag against the expected "layout/<name>_0" string, and constructs the matching binding.
 * Layouts not in the lookup yield null. getLayoutId goes from a tag string back to a layout
 * resource id, and convertBrIdToString turns three BR ids back into names. collectDependencies
 * names the two other mappers this one builds on.
 */
package com.pelratra.android.arbaggage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.arbaggage.databinding.ArbaggageActivityBindingImpl;
import com.pelratra.android.arbaggage.databinding.ArbaggageBottomsheetBindingImpl;
import com.pelratra.android.arbaggage.databinding.ArbaggageCoachmarkBindingImpl;
import com.pelratra.android.arbaggage.databinding.ArOnboardingBinding;
import com.pelratra.android.arbaggage.databinding.BaggageInfoDialogBindingImpl;
import com.pelratra.android.arbaggage.databinding.BaggageInfoListHeaderAllowedBindingImpl;
import com.pelratra.android.arbaggage.databinding.BaggageInfoListHeaderNotAllowedBindingImpl;
import com.pelratra.android.arbaggage.databinding.BaggageInfoListItemBindingImpl;
import com.pelratra.android.arbaggage.databinding.CustomBaggageInfoListHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run from 1 to 9 rather than from 0, because SparseIntArray.get returns 0 for a
   * missing key. That 0 means "not one of this module's layouts".
   */
  private static final int LAYOUT_ARBAGGAGEACTIVITY = 1;

  private static final int LAYOUT_ARBAGGAGEBOTTOMSHEET = 2;

  private static final int LAYOUT_ARBAGGAGECOACHMARK = 3;

  private static final int LAYOUT_ARBAGGAGEONBOARDING = 4;

  private static final int LAYOUT_BAGGAGEINFODIALOG = 5;

  private static final int LAYOUT_BAGGAGEINFOLISTHEADERALLOWED = 6;

  private static final int LAYOUT_BAGGAGEINFOLISTHEADERNOTALLOWED = 7;

  private static final int LAYOUT_BAGGAGEINFOLISTITEM = 8;

  private static final int LAYOUT_CUSTOMBAGGAGEINFOLISTHEADER = 9;

  /**
   * Keyed by layout resource id, valued by local constant; the capacity of 9 matches the nine
   * entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ArBaggageResources.Layout.arbaggage_activity, LAYOUT_ARBAGGAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ArBaggageResources.Layout.arbaggage_bottomsheet, LAYOUT_ARBAGGAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ArBaggageResources.Layout.arbaggage_coachmark, LAYOUT_ARBAGGAGECOACHMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ArBaggageResources.Layout.arbaggage_onboarding, LAYOUT_ARBAGGAGEONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ArBaggageResources.Layout.baggage_info_dialog, LAYOUT_BAGGAGEINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ArBaggageResources.Layout.baggage_info_list_header_allowed, LAYOUT_BAGGAGEINFOLISTHEADERALLOWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ArBaggageResources.Layout.baggage_info_list_header_not_allowed, LAYOUT_BAGGAGEINFOLISTHEADERNOTALLOWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ArBaggageResources.Layout.baggage_info_list_item, LAYOUT_BAGGAGEINFOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ArBaggageResources.Layout.custom_baggage_info_list_header, LAYOUT_CUSTOMBAGGAGEINFOLISTHEADER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the mapper of the data binding base adapters library and the mapper of the appbase
    // module.
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0, 38 and 86 are registered; SparseArray.get returns null for any other id.
    return InnerBrLookup.keys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which skips the whole switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        // The tag check runs before the switch, so every known layout requires a tagged root view.
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ARBAGGAGEACTIVITY:
          // For example, a view inflated from arbaggage_activity carries
          // "layout/arbaggage_activity_0" and gets an ArbaggageActivityBindingImpl. The same view
          // passed with the bottomsheet's layout id fails that case's tag check and throws. Only
          // the _0 suffix is accepted for each layout.
          if (!"layout/arbaggage_activity_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for arbaggage_activity is invalid. Received: " + tag);
          }
          return new ArbaggageActivityBindingImpl(component, view);
        case LAYOUT_ARBAGGAGEBOTTOMSHEET:
          if (!"layout/arbaggage_bottomsheet_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for arbaggage_bottomsheet is invalid. Received: " + tag);
          }
          return new ArbaggageBottomsheetBindingImpl(component, view);
        case LAYOUT_ARBAGGAGECOACHMARK:
          if (!"layout/arbaggage_coachmark_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for arbaggage_coachmark is invalid. Received: " + tag);
          }
          return new ArbaggageCoachmarkBindingImpl(component, view);
        case LAYOUT_ARBAGGAGEONBOARDING:
          if (!"layout/arbaggage_onboarding_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for arbaggage_onboarding is invalid. Received: " + tag);
          }
          // This case builds ArOnboardingBinding, the only binding here whose class name lacks the
          // Impl suffix.
          return new ArOnboardingBinding(component, view);
        case LAYOUT_BAGGAGEINFODIALOG:
          if (!"layout/baggage_info_dialog_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for baggage_info_dialog is invalid. Received: " + tag);
          }
          return new BaggageInfoDialogBindingImpl(component, view);
        case LAYOUT_BAGGAGEINFOLISTHEADERALLOWED:
          if (!"layout/baggage_info_list_header_allowed_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for baggage_info_list_header_allowed is invalid. Received: " + tag);
          }
          return new BaggageInfoListHeaderAllowedBindingImpl(component, view);
        case LAYOUT_BAGGAGEINFOLISTHEADERNOTALLOWED:
          if (!"layout/baggage_info_list_header_not_allowed_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for baggage_info_list_header_not_allowed is invalid. Received: " + tag);
          }
          return new BaggageInfoListHeaderNotAllowedBindingImpl(component, view);
        case LAYOUT_BAGGAGEINFOLISTITEM:
          if (!"layout/baggage_info_list_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for baggage_info_list_item is invalid. Received: " + tag);
          }
          return new BaggageInfoListItemBindingImpl(component, view);
        case LAYOUT_CUSTOMBAGGAGEINFOLISTHEADER:
          if (!"layout/custom_baggage_info_list_header_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for custom_baggage_info_list_header is invalid. Received: " + tag);
          }
          return new CustomBaggageInfoListHeaderBindingImpl(component, view);
        // Every value the lookup can return has its own case above, so this branch is reached only
        // if the two tables fall out of step.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every input. For a known layout id, it only checks that the first view
    // carries a tag. A null or empty array skips that check.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unrecognized tag give 0.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.keys.get(tag);
    return layoutId != null ? layoutId : 0;
  }

  // Maps layout tags to layout resource ids.
  private static class InnerLayoutIdLookup {
    /**
     * Holds the same nine tag strings that getDataBinder checks, each mapped to its layout
     * resource id. Adding a layout means updating both tables and the switch.
     */
    static final HashMap<String, Integer> keys = new HashMap<>(9);

    static {
      keys.put("layout/arbaggage_activity_0", ArBaggageResources.Layout.arbaggage_activity);
      keys.put("layout/arbaggage_bottomsheet_0", ArBaggageResources.Layout.arbaggage_bottomsheet);
      keys.put("layout/arbaggage_coachmark_0", ArBaggageResources.Layout.arbaggage_coachmark);
      keys.put("layout/arbaggage_onboarding_0", ArBaggageResources.Layout.arbaggage_onboarding);
      keys.put("layout/baggage_info_dialog_0", ArBaggageResources.Layout.baggage_info_dialog);
      keys.put("layout/baggage_info_list_header_allowed_0", ArBaggageResources.Layout.baggage_info_list_header_allowed);
      keys.put("layout/baggage_info_list_header_not_allowed_0", ArBaggageResources.Layout.baggage_info_list_header_not_allowed);
      keys.put("layout/baggage_info_list_item_0", ArBaggageResources.Layout.baggage_info_list_item);
      keys.put("layout/custom_baggage_info_list_header_0", ArBaggageResources.Layout.custom_baggage_info_list_header);
    }
  }

  // Maps binding resource ids to their names.
  private static class InnerBrLookup {
    /**
     * Capacity 3 for the three entries; each name must match the BR constant with the same number.
     */
    static final SparseArray<String> keys = new SparseArray<>(3);

    static {
      keys.put(0, "_all");
      keys.put(38, "model");
      keys.put(86, "viewModel");
    }
  }
}
