/*
 * Groups resource ids into nested holder classes by kind: colors, dimensions, drawables, layouts
 * and view ids. Callers reach each id through one of these groups. Every field simply takes the R
 * value of the same name.
 */
package com.pelratra.android.dynamic.units;

import com.pelratra.android.checkfelix.R;

/**
 * Resource ids of the app's merged resource set, grouped under the names this code reads them by.
 * Each constant is the R id of the resource with the same name.
 */
public final class UnitResources {

  /**
   * Color resource ids. Like every holder here, it has a private constructor and only static
   * fields, so it cannot be instantiated from outside.
   */
  public static final class Colors {
    public static final int elevation_app_content = R.color.elevation_app_content;
    public static final int foreground_positive_default = R.color.foreground_positive_default;

    private Colors() {
    }
  }

  /**
   * Dimension resource ids. Dimensions below holds R.dimen ids too; the two differ only in the
   * group name callers use.
   */
  public static final class Dimens {
    public static final int cheddar_carousel_item_gap = R.dimen.cheddar_carousel_item_gap;
    public static final int dynamic_units_icon_value_list_item_icon_size = R.dimen.dynamic_units_icon_value_list_item_icon_size;
    public static final int fd_list_item_icon_size = R.dimen.fd_list_item_icon_size;

    private Dimens() {
    }
  }

  /**
   * A second group of R.dimen ids, with one entry.
   */
  public static final class Dimensions {
    public static final int dynamic_units_list_image_size = R.dimen.dynamic_units_list_image_size;

    private Dimensions() {
    }
  }

  /**
   * Drawable ids, including the ic_heart_on and ic_heart_off pair and a placeholder image.
   */
  public static final class Drawables {
    public static final int ic_heart_off = R.drawable.ic_heart_off;
    public static final int ic_heart_on = R.drawable.ic_heart_on;
    public static final int no_hotel_placeholder = R.drawable.no_hotel_placeholder;

    private Drawables() {
    }
  }

  /**
   * Layout ids; every name carries the unit_ prefix.
   */
  public static final class LayoutIds {
    public static final int unit_action_message = R.layout.unit_action_message;
    public static final int unit_bullet_list_item = R.layout.unit_bullet_list_item;
    public static final int unit_carousel = R.layout.unit_carousel;
    public static final int unit_carousel_item = R.layout.unit_carousel_item;
    public static final int unit_carousel_item_short = R.layout.unit_carousel_item_short;
    public static final int unit_carousel_item_tall = R.layout.unit_carousel_item_tall;
    public static final int unit_generic_loading_view = R.layout.unit_generic_loading_view;
    public static final int unit_icon_value_list_item = R.layout.unit_icon_value_list_item;
    public static final int unit_image_panel = R.layout.unit_image_panel;
    public static final int unit_list = R.layout.unit_list;
    public static final int unit_list_item = R.layout.unit_list_item;
    public static final int unit_loading_list = R.layout.unit_loading_list;
    public static final int unit_name_value_list_item = R.layout.unit_name_value_list_item;
    public static final int unit_notification_button = R.layout.unit_notification_button;
    public static final int unit_notification_button_item = R.layout.unit_notification_button_item;
    public static final int unit_promo_card = R.layout.unit_promo_card;
    public static final int unit_section_list = R.layout.unit_section_list;

    private LayoutIds() {
    }
  }

  /**
   * Ids of individual views, taken from R.id rather than R.layout.
   */
  public static final class ViewIds {
    public static final int bulletPoint = R.id.bulletPoint;
    public static final int divider = R.id.divider;
    public static final int header = R.id.header;
    public static final int image = R.id.image;
    public static final int list = R.id.list;
    public static final int listHeaderBarrier = R.id.listHeaderBarrier;

    private ViewIds() {
    }
  }

  /**
   * The outer class only groups the holders and cannot be created either.
   */
  private UnitResources() {
  }
}
