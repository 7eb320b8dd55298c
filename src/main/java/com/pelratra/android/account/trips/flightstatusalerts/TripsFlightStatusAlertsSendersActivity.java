/*
 * Hosts the phone-number list fragment and two fragments without views, adds all three once under
 * fixed tags and looks each up by tag whenever it is needed, so a recreated activity reaches the
 * restored instances. Each user action first puts the list into its loading state, then hands the
 * request to one network fragment. The first read, adding and deleting go to
 * FlightStatusAlertsNetworkFragment; confirming, resending a code and switching alerts go to
 * RecipientUpdateNetworkFragment. An answer is read into the list fragment and then shown. An
 * error either keeps the list or shows the failed state, and is then passed to the base activity's
 * handleError.
 */
package com.pelratra.android.account.trips.flightstatusalerts;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.serverproperties.CountryCallingCode;
import com.pelratra.android.serverproperties.ServerStaticProperties;
import com.pelratra.android.trips.models.preferences.AlertPhoneNumber;
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse;
import com.pelratra.android.trips.models.preferences.PreferenceType;

import org.koin.java.KoinJavaComponent;

import app.rx.SchedulerProvider;

import java.util.Collections;
import java.util.List;

/**
 * The phone numbers that get flight status alerts by SMS: the list, adding a number, confirming a
 * new number with the code the server sent to it (or sending the code again), switching the alerts
 * of a confirmed number on or off, and removing a number. Every change shows the list the server
 * answers with.
 */
public class TripsFlightStatusAlertsSendersActivity extends FlightStatusAlertsBaseActivity {

    /**
     * Item id of the one menu entry this activity adds; onOptionsItemSelected compares against it,
     * so any item the superclass adds with the same id would be taken for it.
     */
    private static final int MENU_ADD_PHONE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment container is built in code and given R.id.fragment so the list fragment can
        // be added into it by that id without a layout file.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment);
        setContentView(container);

        // Recreated activities get their fragments back from the fragment manager; the retained
        // network fragment then delivers a pending answer to the new activity.
        if (savedInstanceState == null) {
            // commitNow runs the transaction at once, which the next line relies on: with commit()
            // the tag lookup in getNetworkFragment would still find nothing.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, new PhoneNumbersFragment(), PhoneNumbersFragment.TAG)
                    .add(new FlightStatusAlertsNetworkFragment(), FlightStatusAlertsNetworkFragment.TAG)
                    .add(new RecipientUpdateNetworkFragment(), RecipientUpdateNetworkFragment.TAG)
                    .commitNow();
            // Only the first creation starts the initial read; meanwhile the list fragment sits in
            // the loading state it sets for itself when its view is created.
            getNetworkFragment().getFlightAlerts();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ADD_PHONE, Menu.NONE, R.string.TRIPS_MENU_OPTION_ADD_PHONE);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD_PHONE) {
            showAddPhoneDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The calling codes offered are those of the selected site, whose properties are fetched first
     * when none are kept yet.
     */
    public void showAddPhoneDialog() {
        // The store is resolved from the Koin container at call time, so the selected server is
        // the one current when the menu item is tapped.
        ServerSelectionStore servers = KoinJavaComponent.get(ServerSelectionStore.class);
        ServerStaticProperties staticProperties = servers.getSelectedServer().getStaticProperties();
        // Properties already kept open the dialog at once, with no request.
        if (staticProperties != null) {
            showAddPhoneDialog(staticProperties);
            return;
        }
        SchedulerProvider schedulers = KoinJavaComponent.get(SchedulerProvider.class);
        // The fetch runs on the io scheduler and is observed on main because showing the dialog
        // touches the UI. The emitted properties go to the one-argument overload, and a failure
        // goes through handleError(Throwable), which keeps the list as it was.
        addSubscription(servers.updateStaticProperties().subscribeOn(schedulers.io()).observeOn(schedulers.main())
                .subscribe(this::showAddPhoneDialog, this::handleError));
    }

    private void showAddPhoneDialog(ServerStaticProperties staticProperties) {
        // A site without calling codes still opens the dialog, with an empty list in place of
        // null.
        List<CountryCallingCode> callingCodes = staticProperties.getCountryCallingCodes() == null
                ? Collections.emptyList() : staticProperties.getCountryCallingCodes();
        AddPhoneDialog.showWith(getSupportFragmentManager(), callingCodes);
    }

    public void addPhone(String phoneNumber, String nickname, PreferenceType notificationType) {
        // The list enters loading before the request and leaves it only through showContent or
        // showFailed, reached here from onTripFlightStatusAlertsResponse or handleError.
        showLoading();
        getNetworkFragment().addFlightAlertPhone(phoneNumber, nickname, notificationType);
    }

    public void deletePhone(String phoneNumber) {
        showLoading();
        getNetworkFragment().deleteFlightAlertPhone(phoneNumber);
    }

    /**
     * An unconfirmed number asks for its confirmation code; a confirmed one offers to switch its
     * alerts on or off.
     */
    public void editOrVerifyPhone(AlertPhoneNumber alertPhoneNumber) {
        final String phoneNumber = alertPhoneNumber.getPhoneNumber();
        if (!alertPhoneNumber.isConfirmed()) {
            final EditText codeInput = new EditText(this);
            // Numeric input type, so the keyboard offers digits for the code.
            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.TRIPS_PHONE_CONFIRMATION_CODE_TITLE, phoneNumber))
                    .setView(codeInput)
                    .setPositiveButton(R.string.OK, (dialog, which) -> {
                        String code = codeInput.getText().toString().trim();
                        // A blank or all-space code closes the dialog without sending anything and
                        // without entering the loading state.
                        if (!TextUtils.isEmpty(code)) {
                            showLoading();
                            getRecipientUpdateFragment().confirmPhone(phoneNumber, code);
                        }
                    })
                    .setNeutralButton(R.string.TRIPS_PHONE_RESEND_CONFIRMATION_CODE, (dialog, which) -> {
                        // Resending needs no code, so the input is not read on this button.
                        showLoading();
                        getRecipientUpdateFragment().resendPhoneConfirmation(phoneNumber);
                    })
                    .setNegativeButton(R.string.CANCEL, null)
                    .show();
        } else {
            // The button offers the opposite of the current state: a number whose alerts are on
            // gets the disable label and is sent with enable false, and the other way round.
            final boolean enable = !alertPhoneNumber.isEnabled();
            new AlertDialog.Builder(this)
                    .setTitle(phoneNumber)
                    .setPositiveButton(enable ? R.string.TRIPS_ENABLE_ALERTS : R.string.TRIPS_DISABLE_ALERTS, (dialog, which) -> {
                        showLoading();
                        // Nickname and notification type are passed back as the row holds them, so
                        // only the enabled flag changes.
                        getRecipientUpdateFragment().updateFlightAlertPhone(phoneNumber,
                                alertPhoneNumber.getNickname(), enable, alertPhoneNumber.getNotificationType());
                    })
                    .setNegativeButton(R.string.CANCEL, null)
                    .show();
        }
    }

    @Override
    public void onTripFlightStatusAlertsResponse(FlightStatusAlertsResponse response) {
        // When the list fragment is not found, the answer is dropped.
        PhoneNumbersFragment fragment = getPhoneNumbersFragment();
        if (fragment != null) {
            // The order matters: showContent picks the list or the empty state from the adapter's
            // item count, so that count must reflect this answer before showContent runs.
            fragment.readAlertsResponse(response);
            fragment.showContent();
        }
    }

    @Override
    public void handleError(Throwable error) {
        // Errors reaching this overload, such as a failed property fetch, keep the list shown
        // rather than switching to the failed state.
        handleError(false, error);
    }

    /**
     * A failed first read leaves the list in its failed state; a failed change keeps the list as it
     * was. Either way the error is shown.
     */
    public void handleError(boolean showFailedState, Throwable error) {
        PhoneNumbersFragment fragment = getPhoneNumbersFragment();
        if (fragment != null) {
            if (showFailedState) {
                fragment.showFailed();
            } else {
                fragment.showContent();
            }
        }
        // The view state is set before the base activity's handleError receives the error.
        super.handleError(error);
    }

    private void showLoading() {
        PhoneNumbersFragment fragment = getPhoneNumbersFragment();
        if (fragment != null) {
            fragment.showLoading();
        }
    }

    /**
     * Tag lookups return the restored instance after recreation, and null when no fragment with
     * that tag has been added.
     */
    private PhoneNumbersFragment getPhoneNumbersFragment() {
        return (PhoneNumbersFragment) getSupportFragmentManager().findFragmentByTag(PhoneNumbersFragment.TAG);
    }

    private FlightStatusAlertsNetworkFragment getNetworkFragment() {
        return (FlightStatusAlertsNetworkFragment) getSupportFragmentManager().findFragmentByTag(FlightStatusAlertsNetworkFragment.TAG);
    }

    private RecipientUpdateNetworkFragment getRecipientUpdateFragment() {
        return (RecipientUpdateNetworkFragment) getSupportFragmentManager().findFragmentByTag(RecipientUpdateNetworkFragment.TAG);
    }
}
