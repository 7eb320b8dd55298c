/*
 * Shows a trip's sharing options in a bottom sheet and handles the sheet's item callbacks, which
 * arrive through TripShareListener. onCreate fills the trip, tracking label, expanded flag and
 * recipients from the arguments or saved state. setupDialog then builds the view and loads
 * recipient suggestions. Each sharing action calls TripSharingService on the io scheduler and
 * handles the result on the main scheduler, then either rebuilds the list through updateSharesList
 * or closes the sheet. All subscriptions share one CompositeDisposable that onStop clears, and
 * onDismiss hands the latest trip to the activity when it implements TripShareDialogListener.
 */
package com.pelratra.android.trips.share.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.trips.common.TripsErrorHandler;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.share.TripSharingRecipient;
import com.pelratra.android.trips.share.adapter.ShareItemsAdapter;
import com.pelratra.android.trips.share.service.TripSharingService;
import com.pelratra.android.trips.share.service.TripShareUtils;
import com.pelratra.android.trips.sharing.listener.TripShareListener;
import com.pelratra.android.trips.tracking.TripEventTracking;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import org.koin.java.KoinJavaComponent;

public class TripShareBottomSheetFragment extends BottomSheetDialogFragment implements TripShareListener {

    /**
     * Bundle keys for both the arguments and the saved state: KEY_TRIP_DETAILS is used in both,
     * KEY_TRACKING_LABEL only in arguments, and the other two only in saved state.
     */
    private static final String KEY_TRIP_DETAILS = "com.pelratra.android.trips.share.fragments.TripShareBottomSheetFragment.KEY_TRIP_DETAILS";
    private static final String KEY_TRACKING_LABEL = "com.pelratra.android.trips.share.fragments.TripShareBottomSheetFragment.KEY_TRACKING_LABEL";
    private static final String KEY_SHARES_LIST_EXPANDED = "com.pelratra.android.trips.share.fragments.TripShareBottomSheetFragment.KEY_SHARES_LIST_EXPANDED";
    private static final String KEY_SHARES_RECIPIENTS = "com.pelratra.android.trips.share.fragments.TripShareBottomSheetFragment.KEY_SHARES_RECIPIENTS";

    /**
     * Sets the starting expanded state when there is no saved state: 4 shares or fewer start
     * expanded, and 5 or more start collapsed.
     */
    private static final int MAX_INITIAL_EXPANDED_SHARES_COUNT = 4;

    /**
     * Tag under which the fragment manager shows the sheet.
     */
    private static final String TAG = TripShareBottomSheetFragment.class.getName();

    /**
     * Lets the hosting activity receive the trip after the sheet closes; onDismiss calls it only
     * when getActivity() implements this interface.
     */
    public interface TripShareDialogListener {
        void onShareDialogDismissed(TripDetails tripDetails);
    }

    /**
     * Current trip. Successful share calls replace it or update its shares, so this value is what
     * gets saved to state and passed to the dismiss listener.
     */
    private TripDetails tripDetails;

    /**
     * Whether the shared-with list shows every share; onSharedWithTextViewPressed toggles it and
     * it survives recreation.
     */
    private boolean sharesListExpanded;

    private String trackingLabel;
    /**
     * Suggested recipients, fetched in setupDialog only for a signed-in user. It stays null on a
     * fresh start until that fetch succeeds, and is passed unchanged to the list builder.
     */
    private ArrayList<TripSharingRecipient> sharingRecipients;

    /**
     * One adapter whose whole item list is swapped by update(): the main share list, the
     * edit-by-email form or the auto-share form.
     */
    private ShareItemsAdapter adapter;

    /**
     * Performs the sharing requests and also builds every item list the adapter shows.
     */
    private TripSharingService controller;

    /**
     * Holds every running request so onStop can dispose them all at once.
     */
    private CompositeDisposable subscriptions;
    /**
     * Resolved from Koin when the fragment is constructed; io() runs the requests and main()
     * delivers their results.
     */
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Puts the trip and label into the arguments now, but shows the sheet only when the activity
     * runs its pending action. The open event is tracked at that same moment, not at call time.
     */
    public static void showWithPendingAction(final BaseDrawerActivity activity, final TripDetails tripDetails, final String trackingLabel) {
        final TripShareBottomSheetFragment fragment = new TripShareBottomSheetFragment();
        final Bundle args = new Bundle();
        args.putParcelable(KEY_TRIP_DETAILS, tripDetails);
        args.putString(KEY_TRACKING_LABEL, trackingLabel);
        fragment.setArguments(args);

        activity.addPendingAction(() -> {
            fragment.show(activity.getSupportFragmentManager(), TAG);
            TripEventTracking.onTripShareSheetOpened(trackingLabel);
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label is always read from the arguments, even after recreation, because
        // onSaveInstanceState does not store it.
        trackingLabel = getArguments().getString(KEY_TRACKING_LABEL);
        if (savedInstanceState != null) {
            tripDetails = savedInstanceState.getParcelable(KEY_TRIP_DETAILS);
            sharesListExpanded = savedInstanceState.getBoolean(KEY_SHARES_LIST_EXPANDED);
            sharingRecipients = savedInstanceState.getParcelableArrayList(KEY_SHARES_RECIPIENTS);
        } else {
            tripDetails = getArguments().getParcelable(KEY_TRIP_DETAILS);
            // Example: 3 shares gives true (expanded) and 6 shares gives false (collapsed).
            // sharingRecipients stays null on this path.
            sharesListExpanded = tripDetails.getTripShares().size() <= MAX_INITIAL_EXPANDED_SHARES_COUNT;
        }

        adapter = new ShareItemsAdapter();

        controller = TripSharingService.newInstance(getContext());
        subscriptions = new CompositeDisposable();
    }

    /**
     * Runs when the dialog is set up. It inflates the content, titles it with the trip name, sets
     * the sheet's peek height and width, attaches the adapter and fills the list before any
     * recipients arrive.
     */
    @SuppressLint("RestrictedApi")
    @SuppressWarnings("ConstantConditions")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // setup view
        final View contentView = View.inflate(getContext(), R.layout.trip_share_bottom_sheet_fragment_layout, null);
        dialog.setContentView(contentView);

        // set title
        final TextView titleView = contentView.findViewById(R.id.shareTitle);
        titleView.setText(getString(R.string.TRIP_SHARE_TITLE, tripDetails.getTripName()));

        // configure BottomSheet
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the Material dialog's container around the content. Its behavior
        // gets the peek height, and its width is written straight into its layout params.
        BottomSheetBehavior.from(bottomSheet)
                .setPeekHeight(getResources().getDimensionPixelSize(R.dimen.tripsCollaboratorBottomSheetPeakHeight));
        bottomSheet.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.tripsCollaboratorBottomSheetWidth);

        // setup recycler & adapter
        final RecyclerView recyclerView = contentView.findViewById(R.id.tripSharedInfoRecyclerView);
        recyclerView.setAdapter(adapter);

        // close button
        contentView.findViewById(R.id.closeBtn).setOnClickListener(__ -> dismiss());

        // The first fill uses the trip's shares and any restored recipients, which may still be
        // null.
        updateSharesList();

        // Suggestions are fetched only for a signed-in user; otherwise the list keeps its first
        // fill.
        final UserInfo currentUser = KoinJavaComponent.<LoginService>get(LoginService.class).getCurrentUser();
        if (currentUser != null && currentUser.isSignedIn()) {
            subscriptions.add(controller.getSharingRecipients()
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(recipients -> {
                        // Copied into an ArrayList so onSaveInstanceState can store it with
                        // putParcelableArrayList. A failure is only logged and leaves the field as
                        // it was.
                        sharingRecipients = new ArrayList<>(recipients);
                        updateSharesList();
                    }, Rx3Utils.rx3LogExceptions()));
        }
    }

    /**
     * Grants editor permission to a typed email. On success it stores the returned trip and closes
     * the sheet through showSuccessToast, so the list is not rebuilt.
     */
    @Override
    public void onShareButtonPressed(@NonNull final String email) {
        TripEventTracking.onShareTripEditSubmitted(trackingLabel);

        subscriptions.add(controller.shareTripWithEditorPermission(tripDetails.getEncodedTripId(), email)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(response -> {
                    tripDetails = response.getUpdatedTrip();
                    showSuccessToast(R.string.TRIP_SHARE_TRIP_SHARED_WITH, email, true);
                }, this::handleUnexpectedError));
    }

    /**
     * Shares with a suggested recipient by encoded user id. Unlike the email path, the sheet stays
     * open and the list is rebuilt from the returned trip.
     */
    @Override
    public void onShareSuggestionPressed(@NonNull final TripSharingRecipient recipient) {
        TripEventTracking.onTripShareSuggestionTapped(trackingLabel);

        subscriptions.add(controller.shareTripByUserId(tripDetails.getEncodedTripId(), recipient.getEncodedUid())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(response -> {
                    showSuccessToast(R.string.TRIP_SHARE_TRIP_SHARED_WITH, recipient.getDisplayName(), false);
                    tripDetails = response.getUpdatedTrip();
                    updateSharesList();
                }, this::handleUnexpectedError));
    }

    /**
     * Changes one email's edit permission. Only the returned trip's shares are copied into
     * tripDetails, so its other fields keep their current values.
     */
    @Override
    public void onTripEditPermissionChanged(boolean edit, @NonNull String email) {
        subscriptions.add(controller.updateTripEditPermission(tripDetails.getEncodedTripId(), email, edit)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(response -> {
                    tripDetails.setTripShares(response.getUpdatedTrip().getTripShares());
                    updateSharesList();
                }, this::handleUnexpectedError));
    }

    /**
     * Flips the expanded flag and rebuilds the list locally without any request.
     */
    @Override
    public void onSharedWithTextViewPressed() {
        sharesListExpanded = !sharesListExpanded;
        updateSharesList();
    }

    /**
     * Hands the activity, trip name and share URL to TripShareUtils, then closes the sheet at
     * once.
     */
    @Override
    public void onLetSomeoneViewPressed() {
        TripEventTracking.onShareTripViewOnlyPressed(trackingLabel);

        final BaseDrawerActivity activity = (BaseDrawerActivity) getActivity();
        TripShareUtils.shareTrip(activity, tripDetails.getTripName(), tripDetails.getShareUrl());
        dismiss();
    }

    /**
     * Replaces the share list with the edit-by-email form. The fragment passes itself, so the
     * form's button comes back through onShareButtonPressed.
     */
    @Override
    public void onLetSomeoneEditPressed() {
        TripEventTracking.onShareTripEditPressed(trackingLabel);
        adapter.update(controller.createLetSomeoneEditAdapterItems(this));
    }

    /**
     * Replaces the share list with the auto-share form, whose submit comes back through
     * onAutoShareTripsButtonPressed.
     */
    @Override
    public void onAutoShareTripsPressed() {
        TripEventTracking.onTripsAutoSharePressed(trackingLabel);
        adapter.update(controller.createAutoShareTripsAdapterItems(this));
    }

    /**
     * Turns automatic sharing of new trips on or off for an email. On success the toast names the
     * email and the sheet closes; tripDetails is not changed.
     */
    @Override
    public void onAutoShareTripsButtonPressed(@NonNull final String email, final boolean autoShare) {
        TripEventTracking.onTripsAutoShareSubmitted(autoShare, trackingLabel);

        subscriptions.add(controller.autoShareTrips(email, autoShare)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(response -> showSuccessToast(R.string.TRIP_SHARE_AUTOMATICALLY_SHARING_NEW_TRIPS_WITH, email, true), this::handleUnexpectedError));
    }

    /**
     * clear() disposes the running requests so their results no longer reach this fragment, and
     * leaves the container usable for requests added after a later start.
     */
    @Override
    public void onStop() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
        super.onStop();
    }

    /**
     * Saves the three fields that onCreate restores; the tracking label needs no saving because
     * the arguments keep it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_TRIP_DETAILS, tripDetails);
        outState.putBoolean(KEY_SHARES_LIST_EXPANDED, sharesListExpanded);
        outState.putParcelableArrayList(KEY_SHARES_RECIPIENTS, sharingRecipients);
    }

    /**
     * Reports tripDetails as last updated by the share calls, so the activity sees shares made
     * while the sheet was open.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // tell the activity that the dialog was dismissed
        if (getActivity() instanceof TripShareDialogListener) {
            ((TripShareDialogListener) getActivity()).onShareDialogDismissed(tripDetails);
        }
    }

    /**
     * Rebuilds the whole list from the current fields. Owners and editors count as able to edit.
     * TripShareUtils decides the shared-with text from ownership and shares, and whether that row
     * can expand from canEdit and shares.
     */
    private void updateSharesList() {
        final Permissions permissions = tripDetails.getPermissions();
        final boolean canEdit = permissions.isOwner() || permissions.isEditor();
        final String generateSharedWithText = TripShareUtils.generateSharedWithText(getContext(), permissions.isOwner(), tripDetails.getTripShares());
        final boolean isSharedWithExpandable = TripShareUtils.isSharedWithExpandable(canEdit, tripDetails.getTripShares());

        adapter.update(controller.createTripShareViewListWithUserEmails(getContext(),
                tripDetails.getTripName(),
                generateSharedWithText,
                canEdit,
                isSharedWithExpandable,
                sharesListExpanded,
                tripDetails.getTripShares(),
                sharingRecipients,
                this));
    }

    /**
     * Sends every request failure, with the hosting activity, to TripsErrorHandler; the sheet and
     * the list are left as they were.
     */
    private void handleUnexpectedError(Throwable error) {
        BaseDrawerActivity activity = (BaseDrawerActivity) getActivity();
        TripsErrorHandler.checkApiRetrofitErrorOrThrow(activity, error);
    }

    /**
     * Formats the string resource with the name or email and shows it briefly. dismiss is true for
     * the email-based actions, which close the sheet, and false for a suggestion, which keeps it
     * open.
     */
    private void showSuccessToast(@StringRes int message, @NonNull String sharedWithPerson, boolean dismiss) {
        final Context context = getContext();
        Toast.makeText(context, getString(message, sharedWithPerson), Toast.LENGTH_SHORT).show();
        if (dismiss) {
            dismiss();
        }
    }
}
