/*
 * Runs the trip-sharing screen: it calls the sharing web service, keeps the locally stored trip in
 * step with the result, and builds the item list that ShareItemsAdapter shows. The network service
 * is built with a Gson that has custom trip-event deserializers. Calls that change sharing save
 * the updated trip only after the request succeeds; most of them go through updateTripSharesList
 * and the preferences repository's DAO. Sharing suggestions come first from the cached copy and
 * then from the network.
 */
package com.pelratra.android.trips.share.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.trips.checkin.AssistedCheckInLocalNotificationReceiver;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.database.room.repository.TripDetailsRoomRepository;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.TripShare;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.preferences.NewTripSharesResponse;
import com.pelratra.android.trips.models.share.TripShareResponse;
import com.pelratra.android.trips.models.share.TripSharingRecipient;
import com.pelratra.android.trips.network.deserializers.EventDetailsDeserializer;
import com.pelratra.android.trips.network.deserializers.TransitTravelSegmentDeserializer;
import com.pelratra.android.trips.preferences.TripPreferencesRepository;
import com.pelratra.android.trips.sharing.listener.TripShareListener;
import com.pelratra.android.trips.sharing.model.AutoShareInput;
import com.pelratra.android.trips.sharing.model.AutoShareOption;
import com.pelratra.android.trips.sharing.model.CollaboratorInfo;
import com.pelratra.android.trips.sharing.model.LetSomeoneEditOption;
import com.pelratra.android.trips.sharing.model.LetSomeoneViewOption;
import com.pelratra.android.trips.sharing.model.ShareByEmailInput;
import com.pelratra.android.trips.sharing.model.ShareSuggestionList;
import com.pelratra.android.trips.sharing.model.SharedWithInfo;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import org.koin.java.KoinJavaComponent;

public class TripSharingService {

    /**
     * Fully qualified because the network interface has the same simple name as this class.
     */
    private final com.pelratra.android.trips.network.services.TripSharingService service;
    private final Context context;
    private final TripPreferencesRepository preferenceController;
    /**
     * Read once from resources in the constructor and sent with each recipients request.
     */
    private final int profilePictureSize;

    /**
     * Private constructor; newInstance builds the service and repository it needs.
     */
    private TripSharingService(com.pelratra.android.trips.network.services.TripSharingService service, TripPreferencesRepository preferenceController, Context context) {
        this.service = service;
        this.context = context;
        this.preferenceController = preferenceController;
        this.profilePictureSize = context.getResources().getDimensionPixelSize(R.dimen.tripShareSuggestionProfilePictureSize);
    }

    /**
     * When the FlavorChecker check is true, the shared-with header comes first, then
     * collaborators, then suggestions. Otherwise suggestions lead. The view option is always
     * added. The edit and auto-share options are added only when canEdit, so a non-editor's list
     * ends with the view option.
     */
    private List<Object> createTripShareAdapterItems(List<ShareSuggestionList> shareSuggestionList, List<CollaboratorInfo> collaboratorInfoList, SharedWithInfo sharedWithInfo, TripShareListener tripShareListener, boolean canEdit) {
        List<Object> items = new ArrayList<>();
        if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            items.add(sharedWithInfo);
            items.addAll(collaboratorInfoList);
            items.addAll(shareSuggestionList);
        } else {
            items.addAll(shareSuggestionList);
            items.add(sharedWithInfo);
            items.addAll(collaboratorInfoList);
        }
        items.add(new LetSomeoneViewOption(R.string.TRIP_SHARE_LET_SOMEONE_VIEW, R.drawable.ic_share_view,
                R.string.TRIP_SHARE_VIEW_AND_SUBSCRIBE_TO_ALERTS, tripShareListener));
        if (canEdit) {
            items.add(new LetSomeoneEditOption(R.string.TRIP_SHARE_LET_SOMEONE_EDIT, R.drawable.ic_share_edit,
                    R.string.TRIP_SHARE_VIEW_CONFIRMATION_NUMBERS_AND_PRICES, tripShareListener));
            items.add(new AutoShareOption(R.string.TRIP_SHARE_AUTO_SHARE_TRIPS, R.drawable.ic_share_mail,
                    R.string.TRIP_SHARE_NOTIFY_WHEN_CREATE_A_TRIP, tripShareListener));
        }

        return items;
    }

    /**
     * Returns an empty list unless isOwner is true. Otherwise it has one item for each share not
     * marked as owner, in list order.
     */
    private List<CollaboratorInfo> createTripShareUserEmailItems(Context context, boolean canEdit, boolean isOwner, List<TripShare> tripShareList, TripShareListener tripShareListener) {
        List<CollaboratorInfo> collaborators = new ArrayList<>();
        if (isOwner) {
            for (TripShare tripShare : tripShareList) {
                if (!tripShare.isOwner()) {
                    collaborators.add(createUserEmailItem(context, canEdit, tripShare, tripShareListener));
                }
            }
        }
        return collaborators;
    }

    /**
     * The current user is shown with the "you" string and an empty suffix. The fourth argument is
     * false for the current user and equals canEdit for everyone else.
     */
    private CollaboratorInfo createUserEmailItem(Context context, boolean canEdit, TripShare tripShare, TripShareListener tripShareListener) {
        return new CollaboratorInfo(
                tripShare.getEncodedUid(),
                tripShare.isCurrentUser() ? context.getString(R.string.TRIP_SHARE_YOU, "") : tripShare.getDisplayName(),
                tripShare.isEditor(),
                !tripShare.isCurrentUser() && canEdit,
                tripShareListener
        );
    }

    /**
     * Has at most one element, which wraps all recipients. It stays empty when there are no
     * recipients or the user cannot edit.
     */
    private List<ShareSuggestionList> getShareSuggestionItems(boolean canEdit, List<TripSharingRecipient> filteredRecipients, TripShareListener tripShareListener) {
        List<ShareSuggestionList> items = new ArrayList<>();
        if (!CollectionUtils.isEmpty(filteredRecipients) && canEdit) {
            items.add(new ShareSuggestionList(filteredRecipients, tripShareListener));
        }
        return items;
    }

    public static TripSharingService newInstance(Context context) {
        // Custom deserializers for EventDetails and TransitSegment are registered so trip data in
        // sharing responses is parsed through them.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(EventDetails.class, new EventDetailsDeserializer())
                .registerTypeAdapter(TransitSegment.class, new TransitTravelSegmentDeserializer())
                .create();
        com.pelratra.android.trips.network.services.TripSharingService tripSharingService = com.pelratra.android.core.network.okhttp.ServiceFactory.newService(
                com.pelratra.android.trips.network.services.TripSharingService.class, retrofit2.converter.gson.GsonConverterFactory.create(gson));
        TripPreferencesRepository preferenceController = TripPreferencesRepository.newInstance(context);

        return new TripSharingService(tripSharingService, preferenceController, context);
    }

    public Completable addToTrips(String lastSeenUid, String encodedUid) {
        return service.addToTrips(lastSeenUid, encodedUid);
    }

    public Single<NewTripSharesResponse> autoShareTrips(String sharedWithId, boolean isSharingEditable) {
        // Sends the request through the preferences repository's id-and-flag overload, not through
        // the sharing service.
        return preferenceController.addNewTripShare(sharedWithId, isSharingEditable);
    }

    /**
     * A one-item list holding only the auto-share input row.
     */
    public List<Object> createAutoShareTripsAdapterItems(TripShareListener tripShareListener) {
        List<Object> items = new ArrayList<>();
        items.add(new AutoShareInput(tripShareListener));
        return items;
    }

    /**
     * A one-item list holding only the share-by-email input row.
     */
    public List<Object> createLetSomeoneEditAdapterItems(TripShareListener tripShareListener) {
        List<Object> items = new ArrayList<>();
        items.add(new ShareByEmailInput(tripShareListener));
        return items;
    }

    public List<Object> createTripShareViewListWithUserEmails(Context context, String encodedTripShareId, String currentUserId, boolean canEdit, boolean isOwner, boolean isDetailsPermitted, List<TripShare> tripShares, List<TripSharingRecipient> suggestions, TripShareListener tripShareListener) {
        // isDetailsPermitted is passed in the isOwner slot, so collaborator rows appear only when
        // it is true. Suggestions already on the trip are filtered out before the list is built.
        List<CollaboratorInfo> collaboratorInfos = createTripShareUserEmailItems(context, canEdit, isDetailsPermitted, tripShares, tripShareListener);
        List<ShareSuggestionList> shareSuggestionItems = getShareSuggestionItems(canEdit, filterTripSharingSuggestions(tripShares, suggestions), tripShareListener);
        SharedWithInfo sharedWithInfo = new SharedWithInfo(encodedTripShareId, currentUserId, isOwner, isDetailsPermitted, tripShareListener);
        return createTripShareAdapterItems(shareSuggestionItems, collaboratorInfos, sharedWithInfo, tripShareListener, canEdit);
    }

    /**
     * Removes a user from the shared list of a trip and saves the trip locally.
     */
    public Completable deleteUserFromSharedList(TripDetails tripDetails, String currentUser) {
        // The local save runs only after the server call completes, and it goes through a new Room
        // repository instead of the repository's DAO.
        return service.deleteUserFromSharedList(tripDetails.getEncodedTripId(), currentUser)
                .doOnComplete(() -> new TripDetailsRoomRepository(context)
                        .saveTrip(new TripDetailsResponse(tripDetails)));
    }

    /**
     * Keeps each recipient whose encoded uid matches no trip share, in the original order, and
     * duplicates among recipients stay. Example: shares {A, B} with recipients {B, C} gives {C}. A
     * null or empty recipient list gives an empty list. The nested loops cost shares times
     * recipients comparisons.
     */
    public List<TripSharingRecipient> filterTripSharingSuggestions(List<TripShare> tripShareList, List<TripSharingRecipient> tripSharingRecipients) {
        List<TripSharingRecipient> filteredTripShareList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(tripSharingRecipients)) {
            for (TripSharingRecipient recipient : tripSharingRecipients) {
                boolean shouldAdd = true;
                for (TripShare tripShare : tripShareList) {
                    if (tripShare.getEncodedUid().equals(recipient.getEncodedUid())) {
                        shouldAdd = false;
                        break;
                    }
                }
                if (shouldAdd) {
                    filteredTripShareList.add(recipient);
                }
            }
        }

        return filteredTripShareList;
    }

    public Observable<List<TripSharingRecipient>> getSharingRecipients() {
        // startWith makes the cached recipients the first emission, then the network result
        // follows; that result is saved to preferences first. A network error reaches the
        // subscriber after the cached value. If the cache read returns null, RxJava's fromSupplier
        // signals an error.
        return service.getSharingRecipients(profilePictureSize)
                .doOnSuccess(recipients -> TripsPreferences.saveSharingRecipients(context, recipients))
                .toObservable()
                .startWith(Observable.fromSupplier(() -> TripsPreferences.getSharingRecipients(context)));
    }

    public Completable onRequestAccess(String tripName) {
        return service.requestAccess(tripName);
    }

    /**
     * Updates the public access to a trip.
     */
    public Completable setPublicAccess(TripDetails tripDetails, boolean publicAccess) {
        // The local flag is changed and the trip saved only after the server confirms; a failed
        // call leaves the stored trip as it was.
        return service.setPublicAccess(tripDetails.getEncodedTripId(), publicAccess)
                .doOnComplete(() -> {
                    tripDetails.setPublicAccess(publicAccess);
                    new TripDetailsRoomRepository(context).saveTrip(new TripDetailsResponse(tripDetails));
                });
    }

    public Single<TripShareResponse> shareTripByUserId(String tripId, String sharedWithUserId) {
        // Shares by user id with both flags false; on success the returned share list is merged
        // into the stored trip.
        return service.shareTripByUserId(tripId, sharedWithUserId, false, false).doOnSuccess(tripShareResponse -> {
            updateTripSharesList(tripId, tripShareResponse);
        });
    }

    public Single<TripShareResponse> shareTripWithEditorPermission(String tripId, String userEmail) {
        // Saves the whole updated trip from the response first. updateTripSharesList then reads it
        // back, copies the share list onto it again, and reschedules notifications.
        return service.shareTripByUserEmail(tripId, userEmail, true, false).doOnSuccess(tripShareResponse -> {
            TripDetailsResponse tripDetailsResponse = new TripDetailsResponse(tripShareResponse.getUpdatedTrip());
            new TripDetailsRoomRepository(context).saveTrip(tripDetailsResponse);
            updateTripSharesList(tripId, tripShareResponse);
        });
    }

    /**
     * Does nothing unless the response reports success and a trip with this id is already stored.
     * Otherwise it replaces only the share list, saves, and runs onNewTripDetailsSave. It then
     * schedules the check-in notifications and sets the timestamp a second time.
     */
    private void updateTripSharesList(String tripId, TripShareResponse tripShareResponse) {
        TripDetailsResponse tripDetails = preferenceController.getTripDetailsDatabaseDelegate().getTrip(tripId);
        if (tripShareResponse.isSuccess() && tripDetails != null) {
            tripDetails.getTrip().setTripShares(tripShareResponse.getUpdatedTrip().getTripShares());
            preferenceController.getTripDetailsDatabaseDelegate().saveTrip(tripDetails);
            preferenceController.onNewTripDetailsSave(tripDetails);
            AssistedCheckInLocalNotificationReceiver.scheduleTripCheckInNotifications(tripDetails, context);
            TripsPreferences.setTripsLastUpdatedTimestamp(context, System.currentTimeMillis());
        }
    }

    public Single<TripShareResponse> updateTripEditPermission(String tripId, String sharedWithUserId, boolean hasEditPermissions) {
        // On success the stored trip takes the response's share list through updateTripSharesList.
        return service.updateTripEditPermission(tripId, sharedWithUserId, hasEditPermissions).doOnSuccess(tripShareResponse -> {
            updateTripSharesList(tripId, tripShareResponse);
        });
    }
}
