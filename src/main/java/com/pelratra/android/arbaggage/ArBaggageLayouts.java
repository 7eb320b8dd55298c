package com.pelratra.android.arbaggage;

import com.pelratra.android.checkfelix.R;

/**
 * Resource ids of the app's merged resource set, grouped under the names this code reads them by.
 * Each constant is the R id of the resource with the same name.
 */
public final class ArBaggageLayouts {

  public static final class ArbaggageIds {
    public static final int ar_coach_icon_padding = R.id.ar_coach_icon_padding;
    public static final int ar_coach_spacer = R.id.ar_coach_spacer;

    private ArbaggageIds() {
    }
  }

  public static final class ArbaggageLayouts {
    public static final int arbaggage_coachmark = R.layout.arbaggage_coachmark;
    public static final int arbaggage_onboarding = R.layout.arbaggage_onboarding;

    private ArbaggageLayouts() {
    }
  }

  public static final class Color2 {
    public static final int ar_baggageMesh = R.color.ar_baggageMesh;
    public static final int ar_baggagePoints = R.color.ar_baggagePoints;
    public static final int ar_boundingBox = R.color.ar_boundingBox;
    public static final int ar_highConfidence = R.color.ar_highConfidence;
    public static final int ar_lowConfidence = R.color.ar_lowConfidence;
    public static final int ar_mediumConfidence = R.color.ar_mediumConfidence;

    private Color2() {
    }
  }

  public static final class Drawable2 {
    public static final int plane_texture = R.drawable.plane_texture;

    private Drawable2() {
    }
  }

  private ArBaggageLayouts() {
  }
}
