package com.pelratra.android.trips.summaries.viewholders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.appbase.views.scrim.AdaptiveScrimTransformation;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.ProfilePictureTransformation;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.tripapprovals.ApprovalSummaryViewModel;
import com.pelratra.android.tripapprovals.BusinessTripLabel;
import com.pelratra.android.tripapprovals.BusinessTripStatusView;
import com.pelratra.android.tripapprovals.TripTypeLabel;
import com.pelratra.android.kayakhotels.chat.KayakHotelsChatActivity;
import com.pelratra.android.kayakhotels.chat.banner.BannerItem;
import com.pelratra.android.kayakhotels.chat.banner.InviteBannerItem;
import com.pelratra.android.kayakhotels.chat.model.ChatRepository;
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatMessage;
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatMessageBody;
import com.pelratra.android.kayakhotels.databinding.UnreadMessagesBannerBinding;
import com.pelratra.android.trips.common.NoOpImageTransformation;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.storage.TripDetailsDao;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.pelratra.android.trips.summaries.adapters.items.TripEventPreviewItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem;
import com.pelratra.android.trips.tracking.TripFrontDoorTracking;
import com.pelratra.android.trips.util.TripUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import androidx.core.view.ViewCompat;

import io.reactivex.rxjava3.core.Maybe;

import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

/**
 * ViewHolder for a trip item.
 */
public class TripSummaryViewHolder extends SwipeableTripViewHolder implements Bindable<TripSummaryItem>, ViewRecycledListener, Observer<BannerItem> {

    private final View content;
    private final View removeOverlay;
    private final TextView removeHint;
    private final ImageView removeIcon;
    private final View shareOverlay;
    private final TextView removeButton;
    private final TextView shareLabel;
    private final View cancel;
    private final TextView tripName;
    private final TextView tripOwner;
    private final TextView tripInfo;
    private final TextView flightInfo;
    private final ImageView tripImage;
    private final View tripImageMask;
    private final ImageView tripOwnerProfilePicture;
    private final View tripOwnerContainer;
    private final BusinessTripLabel businessTripLabel;
    private final BusinessTripStatusView businessTripStatus;
    private final View warningLayout;
    private final TextView warningText;
    private final View chatBanner;
    private final UnreadMessagesBannerBinding chatBinding;
    /**
     * Non-null only while this holder observes a banner. It is set once unread chat info arrives
     * and cleared in onViewRecycled.
     */
    private LiveData<BannerItem> bannerLiveData = null;

    public TripSummaryViewHolder(View itemView) {
        super(itemView);
        tripName = (TextView) itemView.findViewById(R.id.tripName);
        shareLabel = (TextView) itemView.findViewById(R.id.shareLabel);
        tripOwner = (TextView) itemView.findViewById(R.id.tripOwner);
        tripInfo = (TextView) itemView.findViewById(R.id.tripInfo);
        flightInfo = (TextView) itemView.findViewById(R.id.flightInfo);
        removeHint = (TextView) itemView.findViewById(R.id.removeHint);
        removeButton = (TextView) itemView.findViewById(R.id.delete);
        tripImage = (ImageView) itemView.findViewById(R.id.tripImage);
        removeIcon = (ImageView) itemView.findViewById(R.id.removeIcon);
        tripImageMask = itemView.findViewById(R.id.tripImageMask);
        content = itemView.findViewById(R.id.tripSummaryContainer);
        removeOverlay = itemView.findViewById(R.id.removeOverlay);
        shareOverlay = itemView.findViewById(R.id.shareOverlay);
        cancel = itemView.findViewById(R.id.cancel);
        tripOwnerProfilePicture = (ImageView) itemView.findViewById(R.id.ownerProfilePicture);
        tripOwnerContainer = itemView.findViewById(R.id.tripOwnerContainer);
        // The business label and status views may be missing from the layout. bindTo checks both
        // for null before using them.
        businessTripLabel = itemView.findViewById(R.id.businessTripLabel);
        businessTripStatus = itemView.findViewById(R.id.businessTripStatus);
        warningLayout = itemView.findViewById(R.id.warningLayout);
        warningText = itemView.findViewById(R.id.warningText);
        chatBanner = itemView.findViewById(R.id.chatBanner);
        chatBinding = UnreadMessagesBannerBinding.bind(itemView.findViewById(R.id.chatBannerView));
    }

    /**
     * The scrim transformation is added only when the flavor check passes. Other flavors load the
     * image without it.
     */
    private void addPaletteScrimTransformation(RequestCreator requestCreator) {
        FlavorChecker flavorChecker = (FlavorChecker) KoinJavaComponent.get(FlavorChecker.class);
        if (flavorChecker.isMomondo()) {
            requestCreator.transform(new AdaptiveScrimTransformation());
        }
    }

    @Override
    @NonNull
    public View getContentView() {
        return content;
    }

    @Override
    @NonNull
    public View getRemoveOverlayView() {
        return removeOverlay;
    }

    @Override
    @NonNull
    public View getShareOverlayView() {
        return shareOverlay;
    }

    /**
     * observeForever has no lifecycle to end it. Without removing the observer here, a reused
     * holder would keep receiving banner updates for the trip it showed before.
     */
    @Override
    public void onViewRecycled() {
        if (bannerLiveData != null) {
            bannerLiveData.removeObserver(this);
            bannerLiveData = null;
        }
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        removeButton.setOnClickListener(listener);
    }

    /**
     * Each bind must undo anything a previous trip or swipe left behind, because holders are
     * reused.
     */
    @Override
    public void bindTo(final TripSummaryItem data) {
        final Context context = itemView.getContext();

        // Unwanted traits from recycling
        content.setTranslationX(0f);
        content.setVisibility(View.VISIBLE);
        removeOverlay.setVisibility(View.GONE);
        shareOverlay.setVisibility(View.GONE);

        // Fill the views with content
        tripName.setText(data.getTripName());
        shareLabel.setText(data.getShareLabel());

        // Owners get a delete action on a red overlay. For shared trips the owner's name and
        // picture are shown, and the action only removes the trip, on a yellow overlay.
        if (data.isOwner()) {
            tripOwnerContainer.setVisibility(View.GONE);
            removeHint.setText(R.string.TRIPS_EDITING_BUTTON_DELETE);
            removeIcon.setImageResource(R.drawable.ic_delete_white_24dp);
            removeOverlay.setBackgroundColor(ContextCompat.getColor(context, R.color.brand_red));
        } else {
            tripOwnerContainer.setVisibility(View.VISIBLE);
            tripOwner.setText(context.getString(R.string.TRIPS_SUMMARY_OWNED_BY_ANOTHER_USER, data.getSharedName()));

            Drawable placeholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_trip_owner);
            Picasso.get().load(data.getOwnerProfilePicUrl())
                    .transform(new ProfilePictureTransformation())
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(tripOwnerProfilePicture);

            removeHint.setText(R.string.TRIPS_SHARED_REMOVE);
            removeIcon.setImageResource(R.drawable.ic_remove_circle_white_24dp);
            removeOverlay.setBackgroundColor(ContextCompat.getColor(context, R.color.brand_yellow));
        }


        tripInfo.setText(data.getTripDates());
        // Hidden by default. Only setFlightInfo shows it, for active trips whose upcoming event
        // has a flight status.
        flightInfo.setVisibility(View.GONE);
        boolean hasFlightStatus = false;
        // Assumes getUpcomingEvent() is non-null whenever the trip is active.
        if (data.isActive()) {
            TripEventPreviewItem eventPreviewItem = data.getUpcomingEvent();
            hasFlightStatus = !TextUtils.isEmpty(eventPreviewItem.getFlightStatus());
            if (hasFlightStatus) {
                setFlightInfo(context, eventPreviewItem);
                // Showing the trip dates in place of the trip info
                tripInfo.setText(data.getTripDates());
            } else {
                // The event title may hold HTML markup, so it is parsed rather than set as plain
                // text.
                tripInfo.setText(StringUtils.fromHtml(eventPreviewItem.getTitle()));
                tripInfo.setVisibility(View.VISIBLE);
            }
        }

        setTripImage(data);

        // Names are built from the trip ID, so rows never share one. openTripDetails hands these
        // same views to the details activity.
        ViewCompat.setTransitionName(tripImage, TripUtils.getTripImageViewTransitionName(data.getTripID()));
        ViewCompat.setTransitionName(tripImageMask, TripUtils.getTripImageViewMaskTransitionName(data.getTripID()));
        ViewCompat.setTransitionName(tripName, TripUtils.getTripNameViewTransitionName(data.getTripID()));
        // The owner container is hidden for owned trips, so it is named only for shared ones.
        if (!data.isOwner()) {
            ViewCompat.setTransitionName(tripOwnerContainer, TripUtils.getTripOwnerViewTransitionName(data.getTripID()));
        }
        ViewCompat.setTransitionName(tripInfo, TripUtils.getTripInfoViewTransitionName(data.getTripID()));
        // Flight info is named only when it is visible.
        if (hasFlightStatus) {
            ViewCompat.setTransitionName(flightInfo, TripUtils.getTripFlightInfoViewTransitionName(data.getTripID()));
        }
        if (businessTripLabel != null && businessTripStatus != null) {
            ViewCompat.setTransitionName(businessTripLabel, TripUtils.getBusinessTripLabelTransitionName(data.getTripID()));
            ViewCompat.setTransitionName(businessTripStatus, TripUtils.getBusinessTripStatusTransitionName(data.getTripID()));
            setupBusinessTripInfo(data);
        }

        // Tapping the row or the warning text opens the same details screen.
        content.setOnClickListener(view -> {
            openTripDetails(data, context);
        });

        // A null or empty warning hides the whole warning layout.
        warningLayout.setVisibility(TextUtils.isEmpty(data.getWarningMessage()) ? View.GONE : View.VISIBLE);
        warningText.setOnClickListener(v -> {
            openTripDetails(data, context);
        });
        warningText.setText(data.getWarningMessage());

        // The banner stays hidden until the unread-message data emits a non-null item.
        chatBanner.setVisibility(View.GONE);
        processUnreadChatMessages(data.getTripID());
    }

    /**
     * The status color resource becomes a ColorStateList. It is passed on only when flightInfo is
     * an AppCompatTextView.
     */
    private void setFlightInfo(Context context, TripEventPreviewItem eventPreviewItem) {
        flightInfo.setText(StringUtils.fromHtml(eventPreviewItem.getFlightStatus()));
        flightInfo.setVisibility(View.VISIBLE);

        if (flightInfo instanceof AppCompatTextView) {
            final ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, eventPreviewItem.getFlightStatusColor()));
            ViewCompat.setBackgroundTintList(flightInfo, colorStateList);
        }
    }

    /**
     * A null or empty URL shows the placeholder directly and starts no image request.
     */
    private void setTripImage(TripSummaryItem data) {
        final String destinationImageUrl = data.getDestinationImageUrl();
        if (TextUtils.isEmpty(destinationImageUrl)) {
            tripImage.setImageResource(R.drawable.trip_destination_placeholder);
        } else {
            final RequestCreator requestCreator = Picasso.get().load(destinationImageUrl)
                    .transform(new NoOpImageTransformation())
                    .error(R.drawable.trip_destination_placeholder);

            // Runs before requestCreator.into(tripImage), so the optional transformation is already
            // on the request when it targets the image.
            addPaletteScrimTransformation(requestCreator);
            requestCreator.into(tripImage);
        }
    }

    /**
     * Labels need both the K4B feature flag and business mode support. The status also needs a
     * business trip and a non-empty approval summary. Only called when both views exist.
     */
    private void setupBusinessTripInfo(TripSummaryItem data) {
        final ExtendedAppConfig appConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
        final boolean shouldShowLabels = appConfig.Feature_K4B() && ((UserAccountRepository) KoinJavaComponent.get(UserAccountRepository.class)).isBusinessModeSupported();

        if (shouldShowLabels) {
            businessTripLabel.bind(new TripTypeLabel(data.isBusinessTrip()));
            businessTripLabel.setVisibility(View.VISIBLE);
        } else {
            businessTripLabel.setVisibility(View.GONE);
        }

        if (shouldShowLabels && data.isBusinessTrip() && !CollectionUtils.isEmpty(data.getApprovalSummary())) {
            businessTripStatus.bind(new ApprovalSummaryViewModel(itemView.getContext(), data.getApprovalSummary()));
            businessTripStatus.setVisibility(View.VISIBLE);
        } else {
            businessTripStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing, and tracks nothing, unless the context resolves to TripsSummariesActivity.
     */
    private void openTripDetails(TripSummaryItem data, Context context) {
        final TripsSummariesActivity tripsSummariesActivity = ContextUtils.castContextTo(context, TripsSummariesActivity.class);
        if (tripsSummariesActivity != null) {
            tripsSummariesActivity.openTripDetailsActivity(data, tripImage, tripImageMask, tripName, tripInfo, flightInfo, tripOwnerContainer, businessTripLabel, businessTripStatus);
            trackClickAction(data);
        }
    }

    /**
     * Clears the model and hides the banner first, so the previous trip's banner never shows while
     * the new lookup runs.
     */
    private void processUnreadChatMessages(String tripId) {
        chatBinding.setModel(null);
        chatBanner.setVisibility(View.GONE);

        if (((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Kayak_Hotels_Messaging()) {
            final TripDetailsDao tripDetailsDao = (TripDetailsDao) KoinJavaComponent.get(TripDetailsDao.class);
            final ChatRepository chatRepository = (ChatRepository) KoinJavaComponent.get(ChatRepository.class);
            final SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);

            // The observer is registered at the end of this chain. observeForever must run on the
            // main thread, which is why schedulerProvider.main() comes before the final
            // subscriber.
            Maybe.fromCallable(() -> tripDetailsDao.getTrip(tripId))
                    .subscribeOn(schedulerProvider.io())
                    .flatMap(tripDetailsResponse -> Maybe.fromCallable(() -> getFirstCandidate(tripDetailsResponse)))
                    .flatMapSingle(hotelDetails -> chatRepository.getUnreadChatMessagesInfo("" + hotelDetails.getTripEventId())
                            .map(liveData -> new kotlin.Pair<>(liveData, "" + hotelDetails.getTripEventId())))
                    .observeOn(schedulerProvider.main())
                    .subscribe(pair -> {
                        final LiveData<kotlin.Pair<Integer, KayakHotelsChatMessage>> liveData = pair.getFirst();
                        final String tripEventId = pair.getSecond();
                        bannerLiveData = Transformations.map(liveData, unreadMessagesInfo -> {
                            // A null info maps to a null banner, which onChanged treats as "hide".
                            if (unreadMessagesInfo == null) {
                                return null;
                            }

                            final int unreadCount = unreadMessagesInfo.getFirst();
                            final KayakHotelsChatMessage lastMessage = unreadMessagesInfo.getSecond();
                            final KayakHotelsChatMessageBody bannerLastMessageBody = lastMessage == null ? null : lastMessage.getBody();
                            // With no last message, author and text are empty and the id comes
                            // from the pair. Example: 3 unread, no message gives ("", 3, "",
                            // tripEventId).
                            return new InviteBannerItem(null, bannerLastMessageBody == null ? "" : bannerLastMessageBody.getAuthor().getName(), unreadCount, bannerLastMessageBody == null ? "" : bannerLastMessageBody.getMessageText(), bannerLastMessageBody == null ? tripEventId : bannerLastMessageBody.getTripEventId(), itemView.getContext());
                        });
                        // Stays registered until onViewRecycled removes it.
                        bannerLiveData.observeForever(this);
                    }, Rx3Utils.rx3LogExceptions());
        }

    }

    /**
     * Returns the first booked hotel event whose hid equals ALLOWED_KAYAK_HOTEL_ID. Returns null
     * when the trip or its event list is missing, or when no event matches. The cast relies on
     * HOTEL-typed events being HotelDetails.
     */
    private HotelDetails getFirstCandidate(TripDetailsResponse tripDetails) {
        if (tripDetails.getTrip() == null || tripDetails.getTrip().getEventDetails() == null) return null;
        List<EventDetails> eventsList = tripDetails.getTrip().getEventDetails();
        for (EventDetails event : eventsList) {
            if (event.isBooked() && EventType.HOTEL.equals(event.getType())) {
                HotelDetails hotelDetails = (HotelDetails) event;
                if (KayakHotelsChatActivity.ALLOWED_KAYAK_HOTEL_ID.equals(hotelDetails.getHid())) {
                    return hotelDetails;
                }
            }
        }
        return null;
    }


    /**
     * The order sets precedence. A past trip is tracked as past even if it is shared or active,
     * and a shared upcoming trip is tracked as shared even if it is active.
     */
    private void trackClickAction(TripSummaryItem item) {
        if (!item.isUpcoming()) {
            TripFrontDoorTracking.onSelectPastTrip();
        } else if (!item.isOwner()) {
            TripFrontDoorTracking.onSelectSharedUpcomingTrip();
        } else if (item.isActive()) {
            TripFrontDoorTracking.onSelectCurrentTrip();
        } else {
            TripFrontDoorTracking.onSelectUpcomingTrip();
        }
    }

    /**
     * A null banner hides the view. Anything else is bound and shown.
     */
    @Override
    public void onChanged(BannerItem messageBanner) {
        chatBinding.setModel(messageBanner);
        chatBanner.setVisibility(messageBanner == null ? View.GONE : View.VISIBLE);
    }
}
