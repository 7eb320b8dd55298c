package com.pelratra.android.arbaggage;

import com.pelratra.android.checkfelix.R;

/**
 * Resource ids of the app's merged resource set, grouped under the names this code reads them by.
 * Each constant is the R id of the resource with the same name.
 */
public final class ArBaggageResources {

  public static final class Layout {
    public static final int arbaggage_activity = R.layout.arbaggage_activity;
    public static final int arbaggage_bottomsheet = R.layout.arbaggage_bottomsheet;
    public static final int arbaggage_coachmark = R.layout.arbaggage_coachmark;
    public static final int arbaggage_onboarding = R.layout.arbaggage_onboarding;
    public static final int baggage_info_dialog = R.layout.baggage_info_dialog;
    public static final int baggage_info_list_header_allowed = R.layout.baggage_info_list_header_allowed;
    public static final int baggage_info_list_header_not_allowed = R.layout.baggage_info_list_header_not_allowed;
    public static final int baggage_info_list_item = R.layout.baggage_info_list_item;
    public static final int custom_baggage_info_list_header = R.layout.custom_baggage_info_list_header;

    private Layout() {
    }
  }

  private ArBaggageResources() {
  }
}
