/*
 * Gathers ids from the app's R class into final holder classes, one per resource kind: drawables,
 * two layout groups, plurals, integer request codes, strings and view ids. Callers reach a
 * resource through these nested names, for example
 * KayakHotelsResources.Strings.KAYAK_HOTELS_CHAT_TITLE. No logic runs here: each field only copies
 * one R value, and no holder can be instantiated because every constructor is private.
 */
package com.pelratra.android.kayakhotels;

import com.pelratra.android.checkfelix.R;

/**
 * Resource ids of the app's merged resource set, grouped under the names this code reads them by.
 * Each constant is the R id of the resource with the same name.
 */
public final class KayakHotelsResources {

  /**
   * ic_chat_image_placeholder is the picture ChatImageViewerActivity shows while Picasso loads an
   * image.
   */
  public static final class Drawables {
    public static final int ic_chat_image_placeholder = R.drawable.ic_chat_image_placeholder;
    public static final int ic_close = R.drawable.ic_close;
    public static final int ic_kayak_hotels_chat_inbound_anonymous = R.drawable.ic_kayak_hotels_chat_inbound_anonymous;
    public static final int no_hotel_placeholder = R.drawable.no_hotel_placeholder;

    private Drawables() {
    }
  }

  /**
   * Layout and Layout2 both hold layout ids; which holder a layout sits in changes only the name
   * callers write, not the id.
   */
  public static final class Layout {
    public static final int view_kayak_hotels_chat_input_picture_preview = R.layout.view_kayak_hotels_chat_input_picture_preview;
    public static final int view_kayak_hotels_chat_notification_cta_message = R.layout.view_kayak_hotels_chat_notification_cta_message;

    private Layout() {
    }
  }

  public static final class Layout2 {
    public static final int manage_your_stay_fd_banner = R.layout.manage_your_stay_fd_banner;
    public static final int view_kayak_hotels_chat_inbound_automated_message = R.layout.view_kayak_hotels_chat_inbound_automated_message;
    public static final int view_kayak_hotels_chat_inbound_message = R.layout.view_kayak_hotels_chat_inbound_message;
    /**
     * HotelsResources.Layout2 also has this field, and both read
     * R.layout.view_kayak_hotels_chat_input, so either gives the same id.
     */
    public static final int view_kayak_hotels_chat_input = R.layout.view_kayak_hotels_chat_input;
    public static final int view_kayak_hotels_chat_outbound_message = R.layout.view_kayak_hotels_chat_outbound_message;
    public static final int view_kayak_hotels_chat_outbound_message_only_image = R.layout.view_kayak_hotels_chat_outbound_message_only_image;
    public static final int view_kayak_hotels_front_door = R.layout.view_kayak_hotels_front_door;

    private Layout2() {
    }
  }

  /**
   * A plural id is passed with a count to Resources.getQuantityString, which picks the form for
   * that count; in English, for example, a count of 1 takes the one form and 3 takes the other
   * form. Format arguments are passed separately.
   */
  public static final class Plurals {
    public static final int KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_DAYS = R.plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_DAYS;
    public static final int KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_HOURS = R.plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_HOURS;
    public static final int KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_MINUTES = R.plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_MINUTES;
    public static final int KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_MONTHS = R.plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_MONTHS;
    public static final int KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_YEARS = R.plurals.KAYAK_HOTELS_TIMESTAMP_DIFFERENCE_YEARS;
    public static final int KAYAK_HOTELS_UNREAD_MESSAGES_COUNT = R.plurals.KAYAK_HOTELS_UNREAD_MESSAGES_COUNT;

    private Plurals() {
    }
  }

  /**
   * These are ids of integer resources, not the integers themselves; the code number itself is
   * read with Resources.getInteger on the id.
   */
  public static final class RequestCodes {
    public static final int REQUEST_CAMERA = R.integer.REQUEST_CAMERA;
    public static final int REQUEST_GALLERY = R.integer.REQUEST_GALLERY;

    private RequestCodes() {
    }
  }

  /**
   * String ids, read with getString or handed to calls that take a resource id, as
   * KayakHotelsChatActivity does with KAYAK_HOTELS_CHAT_TITLE for its action bar title.
   */
  public static final class Strings {
    public static final int CANCEL = R.string.CANCEL;
    public static final int DELETE = R.string.DELETE;
    public static final int KAYAK_HOTELS_CHAT_BANNER_INVITE_SUBTITLE = R.string.KAYAK_HOTELS_CHAT_BANNER_INVITE_SUBTITLE;
    public static final int KAYAK_HOTELS_CHAT_BANNER_INVITE_TITLE = R.string.KAYAK_HOTELS_CHAT_BANNER_INVITE_TITLE;
    public static final int KAYAK_HOTELS_CHAT_TITLE = R.string.KAYAK_HOTELS_CHAT_TITLE;
    public static final int KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_SUBTITLE_NO_NETWORK = R.string.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_SUBTITLE_NO_NETWORK;
    public static final int KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_SUBTITLE_UNLOCKED = R.string.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_SUBTITLE_UNLOCKED;
    public static final int KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_FAILED = R.string.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_FAILED;
    public static final int KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_LOCKED = R.string.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_LOCKED;
    public static final int KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_NO_NETWORK = R.string.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_NO_NETWORK;
    public static final int KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_UNLOCKED = R.string.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_UNLOCKED;
    public static final int KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_UNLOCKING = R.string.KAYAK_HOTELS_MANAGE_YOUR_STAY_KEYLESS_ENTRY_TITLE_UNLOCKING;
    public static final int KAYAK_HOTELS_OUTBOUND_DELETE_QUEUED_MESSAGE_BODY = R.string.KAYAK_HOTELS_OUTBOUND_DELETE_QUEUED_MESSAGE_BODY;
    public static final int KAYAK_HOTELS_OUTBOUND_DELETE_QUEUED_MESSAGE_TITLE = R.string.KAYAK_HOTELS_OUTBOUND_DELETE_QUEUED_MESSAGE_TITLE;
    /**
     * Unlike the DAYS to YEARS differences, which are plurals, the seconds difference is a plain
     * string, so it has no count-based form.
     */
    public static final int KAYAK_HOTELS_TIMESTAMP_INBOUND_DIFFERENCE_SECONDS = R.string.KAYAK_HOTELS_TIMESTAMP_INBOUND_DIFFERENCE_SECONDS;

    private Strings() {
    }
  }

  /**
   * View ids for findViewById lookups; an id only resolves inside a layout that declares it.
   */
  public static final class ViewIds {
    public static final int authorImage = R.id.authorImage;
    public static final int bannerTitle = R.id.bannerTitle;
    public static final int guidelineAnimation = R.id.guidelineAnimation;
    public static final int messageBoxArea = R.id.messageBoxArea;
    public static final int tapBarrier = R.id.tapBarrier;
    public static final int titleSection = R.id.titleSection;

    private ViewIds() {
    }
  }

  private KayakHotelsResources() {
  }
}
