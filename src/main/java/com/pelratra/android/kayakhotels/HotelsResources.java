package com.pelratra.android.kayakhotels;

import com.pelratra.android.checkfelix.R;

/**
 * Resource ids of the app's merged resource set, grouped under the names this code reads them by.
 * Each constant is the R id of the resource with the same name.
 */
public final class HotelsResources {

  public static final class Layout2 {
    public static final int activity_manage_your_stay_getting_here = R.layout.activity_manage_your_stay_getting_here;
    public static final int fragment_kayak_hotels_chat = R.layout.fragment_kayak_hotels_chat;
    public static final int view_kayak_hotels_chat_input = R.layout.view_kayak_hotels_chat_input;
    public static final int view_kayak_hotels_chat_suggestion_message = R.layout.view_kayak_hotels_chat_suggestion_message;
    public static final int view_kayak_hotels_chat_suggestion_messages = R.layout.view_kayak_hotels_chat_suggestion_messages;
    public static final int view_kayak_hotels_chat_trip_indication = R.layout.view_kayak_hotels_chat_trip_indication;
    public static final int view_kayak_hotels_upload_media_layout = R.layout.view_kayak_hotels_upload_media_layout;

    private Layout2() {
    }
  }

  public static final class ViewIds {
    public static final int divider = R.id.divider;
    public static final int viewerContainer = R.id.viewerContainer;

    private ViewIds() {
    }
  }

  private HotelsResources() {
  }
}
