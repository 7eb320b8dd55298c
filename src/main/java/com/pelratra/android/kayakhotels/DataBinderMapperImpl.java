/*
 * Resolves the 19 data-binding layouts of this module to binding objects and answers the reverse
 * lookups that data binding asks a module mapper for. INTERNAL_LAYOUT_ID_LOOKUP first turns a
 * layout resource id into a local id from 1 to 19. The switch in getDataBinder then checks the
 * root view's tag against that layout's expected tag string before constructing its binding class.
 * getLayoutId goes the other way, from a tag string to the resource id, and convertBrIdToString
 * maps a BR id back to its variable name through a table whose pairs match BR. The two inner
 * holder classes build their tables only on first use, while the layout lookup is filled when this
 * class is initialized.
 */
package com.pelratra.android.kayakhotels;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.kayakhotels.R;
import com.pelratra.android.kayakhotels.databinding.ActivityManageYourStayGettingHereBindingImpl;
import com.pelratra.android.kayakhotels.databinding.ChatAuthorMessageBinding;
import com.pelratra.android.kayakhotels.databinding.ChatCtaBannerBinding;
import com.pelratra.android.kayakhotels.databinding.ChatInboundMessageInteractiveBinding;
import com.pelratra.android.kayakhotels.databinding.ChatInputBindingImpl;
import com.pelratra.android.kayakhotels.databinding.ChatInputPicturePreviewBindingImpl;
import com.pelratra.android.kayakhotels.databinding.ChatMediaOptionsBinding;
import com.pelratra.android.kayakhotels.databinding.ChatOutboundImageBindingImpl;
import com.pelratra.android.kayakhotels.databinding.ChatOutboundMessageBindingImpl;
import com.pelratra.android.kayakhotels.databinding.ChatSuggestionMessageBindingImpl;
import com.pelratra.android.kayakhotels.databinding.ChatSuggestionMessagesBindingImpl;
import com.pelratra.android.kayakhotels.databinding.ChatTripIndicationBindingImpl;
import com.pelratra.android.kayakhotels.databinding.FragmentHotelsChatBindingImpl;
import com.pelratra.android.kayakhotels.databinding.FragmentManageYourStayDashboardBindingImpl;
import com.pelratra.android.kayakhotels.databinding.FragmentManageYourStayGettingHereBindingImpl;
import com.pelratra.android.kayakhotels.databinding.MessageCardBinding;
import com.pelratra.android.kayakhotels.databinding.KeylessEntryBindingImpl;
import com.pelratra.android.kayakhotels.databinding.TripBannerBinding;
import com.pelratra.android.kayakhotels.databinding.UnreadMessagesBannerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the hotel-stay module's data-binding layouts to their binding classes. Layouts of other
 * modules are left to the mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as "not in this module". The ids follow the layout names in byte order.
   */
  private static final int LAYOUT_ACTIVITYMANAGEYOURSTAYGETTINGHERE = 1;

  /**
   * Each local id must be unique: two layouts sharing one would reach the same switch case, and
   * that case would always reject the second layout's tag.
   */
  private static final int LAYOUT_FRAGMENTKAYAKHOTELSCHAT = 2;

  private static final int LAYOUT_FRAGMENTMANAGEYOURSTAYDASHBOARD = 3;

  private static final int LAYOUT_FRAGMENTMANAGEYOURSTAYGETTINGHERE = 4;

  private static final int LAYOUT_KEYLESSENTRY = 5;

  private static final int LAYOUT_MANAGEYOURSTAYFDBANNER = 6;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATINBOUNDAUTOMATEDMESSAGE = 7;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATINBOUNDMESSAGE = 8;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATINPUT = 9;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATINPUTPICTUREPREVIEW = 10;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATNOTIFICATIONCTAMESSAGE = 11;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATOUTBOUNDMESSAGE = 12;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATOUTBOUNDMESSAGEONLYIMAGE = 13;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATSUGGESTIONMESSAGE = 14;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATSUGGESTIONMESSAGES = 15;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATTRIPINDICATION = 16;

  private static final int LAYOUT_VIEWKAYAKHOTELSCHATUNREADMESSAGESBANNER = 17;

  private static final int LAYOUT_VIEWKAYAKHOTELSFRONTDOOR = 18;

  /**
   * This is the highest local id, 19, which equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIEWKAYAKHOTELSUPLOADMEDIALAYOUT = 19;

  /**
   * Keys are app-wide R.layout resource ids and values are the local ids above. Capacity 19
   * matches the 19 puts below, so the array need not regrow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Filled once when this class is initialized, before any getDataBinder call can read it. A
    // layout missing here is treated as belonging to another module, even if the switch has a case
    // for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_your_stay_getting_here, LAYOUT_ACTIVITYMANAGEYOURSTAYGETTINGHERE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kayak_hotels_chat, LAYOUT_FRAGMENTKAYAKHOTELSCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_your_stay_dashboard, LAYOUT_FRAGMENTMANAGEYOURSTAYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_your_stay_getting_here, LAYOUT_FRAGMENTMANAGEYOURSTAYGETTINGHERE);
    // Example entry: R.layout.keyless_entry maps to 5, so getDataBinder for that resource id
    // enters the LAYOUT_KEYLESSENTRY case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyless_entry, LAYOUT_KEYLESSENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_your_stay_fd_banner, LAYOUT_MANAGEYOURSTAYFDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kayak_hotels_chat_inbound_automated_message, LAYOUT_VIEWKAYAKHOTELSCHATINBOUNDAUTOMATEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kayak_hotels_chat_inbound_message, LAYOUT_VIEWKAYAKHOTELSCHATINBOUNDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kayak_hotels_chat_input, LAYOUT_VIEWKAYAKHOTELSCHATINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kayak_hotels_chat_input_picture_preview, LAYOUT_VIEWKAYAKHOTELSCHATINPUTPICTUREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kayak_hotels_chat_notification_cta_message, LAYOUT_VIEWKAYAKHOTELSCHATNOTIFICATIONCTAMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kayak_hotels_chat_outbound_message, LAYOUT_VIEWKAYAKHOTELSCHATOUTBOUNDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kayak_hotels_chat_outbound_message_only_image, LAYOUT_VIEWKAYAKHOTELSCHATOUTBOUNDMESSAGEONLYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kayak_hotels_chat_suggestion_message, LAYOUT_VIEWKAYAKHOTELSCHATSUGGESTIONMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kayak_hotels_chat_suggestion_messages, LAYOUT_VIEWKAYAKHOTELSCHATSUGGESTIONMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kayak_hotels_chat_trip_indication, LAYOUT_VIEWKAYAKHOTELSCHATTRIPINDICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kayak_hotels_chat_unread_messages_banner, LAYOUT_VIEWKAYAKHOTELSCHATUNREADMESSAGESBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kayak_hotels_front_door, LAYOUT_VIEWKAYAKHOTELSFRONTDOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kayak_hotels_upload_media_layout, LAYOUT_VIEWKAYAKHOTELSUPLOADMEDIALAYOUT);
  }

  /**
   * Builds the binding for a single root view. It returns null only when layoutId is not one of
   * this module's 19 layouts. For a known layout it either returns a new binding or throws, so a
   * caller never gets null for a layout registered here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a resource id not stored above, and the next check turns that
    // into the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be local, so views of other modules'
      // layouts are never inspected here.
      final Object tag = view.getTag();
      // A view with no tag cannot be matched to any layout variant, so this fails for any local
      // layout before the switch is reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example trace: layoutId R.layout.keyless_entry gives local id 5. A root tag of
      // "layout/keyless_entry_0" then returns a new KeylessEntryBindingImpl, while any other tag
      // throws IllegalArgumentException.
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag string, the layout name with a "layout/" prefix and a
        // "_0" suffix. String.equals also rejects a tag that is not a String, and the exception
        // message then shows that tag's toString value.
        case  LAYOUT_ACTIVITYMANAGEYOURSTAYGETTINGHERE: {
          if ("layout/activity_manage_your_stay_getting_here_0".equals(tag)) {
            return new ActivityManageYourStayGettingHereBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_your_stay_getting_here is invalid. Received: " + tag);
        }
        // The chat fragment layout is built as FragmentHotelsChatBindingImpl.
        case  LAYOUT_FRAGMENTKAYAKHOTELSCHAT: {
          if ("layout/fragment_kayak_hotels_chat_0".equals(tag)) {
            return new FragmentHotelsChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kayak_hotels_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEYOURSTAYDASHBOARD: {
          if ("layout/fragment_manage_your_stay_dashboard_0".equals(tag)) {
            return new FragmentManageYourStayDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_your_stay_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEYOURSTAYGETTINGHERE: {
          if ("layout/fragment_manage_your_stay_getting_here_0".equals(tag)) {
            return new FragmentManageYourStayGettingHereBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_your_stay_getting_here is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYLESSENTRY: {
          if ("layout/keyless_entry_0".equals(tag)) {
            return new KeylessEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for keyless_entry is invalid. Received: " + tag);
        }
        // The manage_your_stay_fd_banner layout is built as MessageCardBinding. Only this case,
        // not any naming rule, decides which binding class a layout gets.
        case  LAYOUT_MANAGEYOURSTAYFDBANNER: {
          if ("layout/manage_your_stay_fd_banner_0".equals(tag)) {
            return new MessageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_your_stay_fd_banner is invalid. Received: " + tag);
        }
        // Automated inbound messages are built as ChatAuthorMessageBinding, while plain inbound
        // messages at local id 8 use ChatInboundMessageInteractiveBinding.
        case  LAYOUT_VIEWKAYAKHOTELSCHATINBOUNDAUTOMATEDMESSAGE: {
          if ("layout/view_kayak_hotels_chat_inbound_automated_message_0".equals(tag)) {
            return new ChatAuthorMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_inbound_automated_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATINBOUNDMESSAGE: {
          if ("layout/view_kayak_hotels_chat_inbound_message_0".equals(tag)) {
            return new ChatInboundMessageInteractiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_inbound_message is invalid. Received: " + tag);
        }
        // The chat input at local id 9 and its picture preview at 10 have separate layouts, tags
        // and bindings.
        case  LAYOUT_VIEWKAYAKHOTELSCHATINPUT: {
          if ("layout/view_kayak_hotels_chat_input_0".equals(tag)) {
            return new ChatInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_input is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATINPUTPICTUREPREVIEW: {
          if ("layout/view_kayak_hotels_chat_input_picture_preview_0".equals(tag)) {
            return new ChatInputPicturePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_input_picture_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATNOTIFICATIONCTAMESSAGE: {
          if ("layout/view_kayak_hotels_chat_notification_cta_message_0".equals(tag)) {
            return new ChatCtaBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_notification_cta_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATOUTBOUNDMESSAGE: {
          if ("layout/view_kayak_hotels_chat_outbound_message_0".equals(tag)) {
            return new ChatOutboundMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_outbound_message is invalid. Received: " + tag);
        }
        // The image-only outbound message has its own layout and binding, separate from the
        // outbound text message case at local id 12.
        case  LAYOUT_VIEWKAYAKHOTELSCHATOUTBOUNDMESSAGEONLYIMAGE: {
          if ("layout/view_kayak_hotels_chat_outbound_message_only_image_0".equals(tag)) {
            return new ChatOutboundImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_outbound_message_only_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATSUGGESTIONMESSAGE: {
          if ("layout/view_kayak_hotels_chat_suggestion_message_0".equals(tag)) {
            return new ChatSuggestionMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_suggestion_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATSUGGESTIONMESSAGES: {
          if ("layout/view_kayak_hotels_chat_suggestion_messages_0".equals(tag)) {
            return new ChatSuggestionMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_suggestion_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATTRIPINDICATION: {
          if ("layout/view_kayak_hotels_chat_trip_indication_0".equals(tag)) {
            return new ChatTripIndicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_trip_indication is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKAYAKHOTELSCHATUNREADMESSAGESBANNER: {
          if ("layout/view_kayak_hotels_chat_unread_messages_banner_0".equals(tag)) {
            return new UnreadMessagesBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_chat_unread_messages_banner is invalid. Received: " + tag);
        }
        // The front_door layout is built as TripBannerBinding.
        case  LAYOUT_VIEWKAYAKHOTELSFRONTDOOR: {
          if ("layout/view_kayak_hotels_front_door_0".equals(tag)) {
            return new TripBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_front_door is invalid. Received: " + tag);
        }
        // This is the last of the 19 cases. A new local layout needs its constant, a put in the
        // static block, a case here and an entry in InnerLayoutIdLookup, or one of the lookups
        // will miss it.
        case  LAYOUT_VIEWKAYAKHOTELSUPLOADMEDIALAYOUT: {
          if ("layout/view_kayak_hotels_upload_media_layout_0".equals(tag)) {
            return new ChatMediaOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_kayak_hotels_upload_media_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this module does not hold the layout.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. It returns null for a null or empty array,
   * for a layout of another module, and for a local layout whose first view carries a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A local layout whose first view lacks one throws the
      // same RuntimeException as the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view tag back to its layout resource id and returns 0 for a null or unknown tag.
   * Android resource ids are never 0, so callers can tell a miss from a hit.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag can match no entry, so 0 is returned without touching the table.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/keyless_entry_0" gives R.layout.keyless_entry, while a tag with another
    // suffix such as "_1" is absent and gives 0. Reading sKeys here is what first builds
    // InnerLayoutIdLookup's table.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, or null for an id outside 0 to 89, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: 86 gives "viewModel" and 0 gives "_all"; the first call builds InnerBrLookup's
    // table.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the mappers for layouts and ids this module does not hold itself, in a new list on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two mappers added below without regrowing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This is the mapper of the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This is the appbase module's mapper. It is named with its full package because its simple
    // name is the same as this class's.
    result.add(new com.pelratra.android.appbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initializes it, and so fills the table, only when sKeys is first read,
   * which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 90 covers ids 0 through 89, one entry per BR constant.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(90);

    static {
      // Each pair must equal the BR constant of the same name. Id 0 is _all, the id data binding
      // uses for a change to every property.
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
      // This is the highest id. A name added to BR needs its pair here too, or convertBrIdToString
      // returns null for it.
      sKeys.put(89, "weatherViewModel");
    }
  }

  /**
   * Holder for the tag-to-layout table, built on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 19 gives a HashMap of 32 buckets with a resize threshold of 24, so
     * the 19 entries are stored without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each key is the same tag string that getDataBinder compares against. A tag accepted there
      // therefore maps back here to the resource id used in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_manage_your_stay_getting_here_0", R.layout.activity_manage_your_stay_getting_here);
      sKeys.put("layout/fragment_kayak_hotels_chat_0", R.layout.fragment_kayak_hotels_chat);
      sKeys.put("layout/fragment_manage_your_stay_dashboard_0", R.layout.fragment_manage_your_stay_dashboard);
      sKeys.put("layout/fragment_manage_your_stay_getting_here_0", R.layout.fragment_manage_your_stay_getting_here);
      sKeys.put("layout/keyless_entry_0", R.layout.keyless_entry);
      sKeys.put("layout/manage_your_stay_fd_banner_0", R.layout.manage_your_stay_fd_banner);
      sKeys.put("layout/view_kayak_hotels_chat_inbound_automated_message_0", R.layout.view_kayak_hotels_chat_inbound_automated_message);
      sKeys.put("layout/view_kayak_hotels_chat_inbound_message_0", R.layout.view_kayak_hotels_chat_inbound_message);
      sKeys.put("layout/view_kayak_hotels_chat_input_0", R.layout.view_kayak_hotels_chat_input);
      sKeys.put("layout/view_kayak_hotels_chat_input_picture_preview_0", R.layout.view_kayak_hotels_chat_input_picture_preview);
      sKeys.put("layout/view_kayak_hotels_chat_notification_cta_message_0", R.layout.view_kayak_hotels_chat_notification_cta_message);
      sKeys.put("layout/view_kayak_hotels_chat_outbound_message_0", R.layout.view_kayak_hotels_chat_outbound_message);
      sKeys.put("layout/view_kayak_hotels_chat_outbound_message_only_image_0", R.layout.view_kayak_hotels_chat_outbound_message_only_image);
      sKeys.put("layout/view_kayak_hotels_chat_suggestion_message_0", R.layout.view_kayak_hotels_chat_suggestion_message);
      sKeys.put("layout/view_kayak_hotels_chat_suggestion_messages_0", R.layout.view_kayak_hotels_chat_suggestion_messages);
      sKeys.put("layout/view_kayak_hotels_chat_trip_indication_0", R.layout.view_kayak_hotels_chat_trip_indication);
      sKeys.put("layout/view_kayak_hotels_chat_unread_messages_banner_0", R.layout.view_kayak_hotels_chat_unread_messages_banner);
      sKeys.put("layout/view_kayak_hotels_front_door_0", R.layout.view_kayak_hotels_front_door);
      sKeys.put("layout/view_kayak_hotels_upload_media_layout_0", R.layout.view_kayak_hotels_upload_media_layout);
    }
  }
}
