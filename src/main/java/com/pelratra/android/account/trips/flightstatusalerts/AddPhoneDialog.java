/*
 * Collects a phone number with a country calling code prefix, a nickname and the alert types to
 * send, then passes them to the hosting TripsFlightStatusAlertsSendersActivity through addPhone.
 * showWith puts the calling codes into the fragment arguments. onCreateDialog builds the prefix
 * spinner and one checkable row per enabled PreferenceType, with every row checked at the start.
 * The rows' checked-change listeners keep selectedNotificationTypes in step with what the user
 * ticks. onStart attaches the OK handler that checks the input, reads that list and dismisses the
 * dialog only when the input passes.
 */
package com.pelratra.android.account.trips.flightstatusalerts;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.BaseAlertDialog.TitleFormattingDialogBuilder;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.serverproperties.CountryCallingCode;
import com.pelratra.android.trips.model.enums.FlightStatusAlert;
import com.pelratra.android.trips.models.preferences.PreferenceType;

import java.util.ArrayList;
import java.util.List;

public class AddPhoneDialog extends DialogFragment {

    /**
     * Key for the calling code list in the arguments Bundle, so the list is still there when the
     * fragment is re-created.
     */
    private static final String EXTRA_COUNTRY_CALLING_CODES = "TripsFlightAlertAddPhoneDialog.EXTRA_COUNTRY_CALLING_CODES";
    /**
     * The same tag is used to show the dialog and to find it, which is how showWith avoids
     * stacking a second copy.
     */
    private static final String TAG = "TripsFlightAlertAddPhoneDialog.TAG";

    private Spinner phonePrefixSpinner;
    private TextInputLayout phoneInputLayout;
    private TextInputLayout nicknameInputLayout;
    private TextInputLayout notificationTypesLayout;
    private CallingCodeAdapter prefixAdapter;
    private List<NotificationTypeButton> notificationButtons;
    /**
     * Starts empty; onCreateDialog fills it while adding rows, and the rows' listeners keep it
     * current afterwards.
     */
    private List<PreferenceType> selectedNotificationTypes = new ArrayList<>();

    public AddPhoneDialog() {
        // required
    }

    /**
     * Does nothing when a dialog with TAG is already in the manager. The list is copied into an
     * ArrayList because putParcelableArrayList only accepts that type.
     */
    public static void showWith(FragmentManager fragmentManager, List<CountryCallingCode> countryCallingCodes) {
        AddPhoneDialog dialog = findWith(fragmentManager);
        if (dialog == null) {
            Bundle arguments = new Bundle();
            arguments.putParcelableArrayList(EXTRA_COUNTRY_CALLING_CODES, new ArrayList<>(countryCallingCodes));
            dialog = new AddPhoneDialog();
            dialog.setArguments(arguments);
            dialog.show(fragmentManager, TAG);
        }
    }

    private static AddPhoneDialog findWith(FragmentManager fragmentManager) {
        return (AddPhoneDialog) fragmentManager.findFragmentByTag(TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog builder supplies the container through
        // setView.
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.trips_flight_alert_phone_input_dialog, null);
        // getArguments is expected to be non-null, which holds only when the dialog was created
        // through showWith.
        setupDialogView(root, getArguments().getParcelableArrayList(EXTRA_COUNTRY_CALLING_CODES));

        LinearLayout alertType = (LinearLayout) root.findViewById(R.id.alertType);
        List<PreferenceType> notificationTypes = PreferenceType.getEnabledTypes();
        notificationButtons = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for (PreferenceType notificationType : notificationTypes) {
            NotificationTypeButton notificationTypeButton = new NotificationTypeButton(getContext(), notificationType);
            // The type is added before the row is checked. If setChecked then fires the listener,
            // onNotificationTypeCheckedChanged finds the type already present and adds nothing, so
            // no duplicate appears.
            selectedNotificationTypes.add(notificationType);
            notificationTypeButton.setChecked(true);
            notificationButtons.add(notificationTypeButton);
            alertType.addView(notificationTypeButton, params);
        }

        // A null listener is passed for OK here. A click on that button would otherwise close the
        // dialog at once; onStart swaps in the validating handler.
        return new TitleFormattingDialogBuilder(getContext())
                .setView(root)
                .setTitle(R.string.TRIPS_MENU_OPTION_ADD_PHONE)
                .setPositiveButton(R.string.OK, null)
                .setNegativeButton(R.string.CANCEL, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // AlertDialog buttons exist only once the dialog has been shown, which is why the OK
        // listener is set here and not in onCreateDialog. Setting it on the button itself stops
        // the automatic dismiss.
        if (getDialog() != null) {
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> onPositiveButtonClicked());
        }
    }

    /**
     * The checks run in order: an empty number is reported first, and a missing alert type only
     * after that. The calling code is put in front of the number with no separator, so a code "X"
     * and a number "123" give "X123". When either check fails the dialog stays open with the error
     * shown.
     */
    private void onPositiveButtonClicked() {
        String callingCode = prefixAdapter.getItem(phonePrefixSpinner.getSelectedItemPosition()).getCallingCode();
        String phoneNumber = TextViewUtils.getText(phoneInputLayout);
        String phoneNumberWithCallingCode = callingCode + phoneNumber;

        if (TextUtils.isEmpty(phoneNumber)) {
            phoneInputLayout.setError(getString(R.string.TRIPS_INPUT_PHONE_EMPTY));
        }
        else if (selectedNotificationTypes.isEmpty()) {
            notificationTypesLayout.setError(getString(R.string.TRIPS_INPUT_SMS_NOTIFICATION_EMPTY));
        }
        else {
            String nickname = TextViewUtils.getText(nicknameInputLayout);

            // with both notification types selected, TRAVELER is sent
            PreferenceType type = selectedNotificationTypes.size() == 2 ? PreferenceType.TRAVELER : selectedNotificationTypes.get(0);
            ((TripsFlightStatusAlertsSendersActivity) getActivity()).addPhone(phoneNumberWithCallingCode,
                    nickname, type);

            // Reached only after both checks pass, so invalid input never closes the dialog.
            dismiss();
        }
    }

    /**
     * Caches the views and the adapter in fields that onPositiveButtonClicked reads later, so it
     * must run before OK can be handled.
     */
    private void setupDialogView(View root, List<CountryCallingCode> countryCallingCodes) {
        phoneInputLayout = (TextInputLayout) root.findViewById(R.id.phoneInputLayout);
        nicknameInputLayout = (TextInputLayout) root.findViewById(R.id.nicknameInputLayout);
        notificationTypesLayout = (TextInputLayout) root.findViewById(R.id.alertTypeErrorLayout);
        phonePrefixSpinner = (Spinner) root.findViewById(R.id.phonePrefix);
        prefixAdapter = new CallingCodeAdapter(root.getContext(), android.R.layout.simple_spinner_dropdown_item, countryCallingCodes);
        phonePrefixSpinner.setAdapter(prefixAdapter);
    }

    /**
     * The list changes only when the checked state and list membership disagree, so repeated
     * callbacks do nothing and the list never holds a type twice.
     */
    private void onNotificationTypeCheckedChanged(PreferenceType notificationType, boolean isChecked) {
        if (selectedNotificationTypes.contains(notificationType) && !isChecked) {
            selectedNotificationTypes.remove(notificationType);
        }
        else if (!selectedNotificationTypes.contains(notificationType) && isChecked) {
            selectedNotificationTypes.add(notificationType);
        }
    }

    /**
     * Row for one alert type. A click anywhere on the row toggles the inner compound button, whose
     * listener updates selectedNotificationTypes. It is an inner class so that listener can reach
     * the dialog's state.
     */
    private class NotificationTypeButton extends FrameLayout implements Checkable {

        private CompoundButton compoundButton;

        public NotificationTypeButton(Context context, PreferenceType notificationType) {
            super(context);
            // The PreferenceType must have a FlightStatusAlert constant with the same name,
            // otherwise valueOf throws IllegalArgumentException.
            FlightStatusAlert alertType = FlightStatusAlert.valueOf(notificationType.name());
            LayoutInflater.from(context).inflate(R.layout.trips_flight_alert_notification_type, this);
            compoundButton = (CompoundButton) findViewById(R.id.notificationTypeRadioButton);
            ((TextView) findViewById(R.id.notificationTypeTitle)).setText(alertType.getTitle());
            TextView alertExplanation = (TextView) findViewById(R.id.notificationTypeExplanation);
            // A null description leaves the explanation view with whatever text the layout gives
            // it.
            if (alertType.getDescription() != null) {
                alertExplanation.setText(alertType.getDescription());
            }
            compoundButton.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onNotificationTypeCheckedChanged(notificationType, isChecked));
            setOnClickListener((view) -> toggle());
        }

        @Override
        public boolean isChecked() {
            return compoundButton.isChecked();
        }

        @Override
        public void setChecked(boolean checked) {
            compoundButton.setChecked(checked);
        }

        @Override
        public void toggle() {
            compoundButton.toggle();
        }
    }

    /**
     * In the collapsed spinner each entry shows only its calling code, in the brand text color.
     * Open dropdown rows show the longer display label.
     */
    private class CallingCodeAdapter extends ArrayAdapter<CountryCallingCode> {

        private CallingCodeAdapter(Context context, int resource, List<CountryCallingCode> countryCallingCodes) {
            super(context, resource, countryCallingCodes);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(getItem(position).getCallingCode());
            int color = ContextCompat.getColor(getContext(), R.color.text_brand);
            view.setTextColor(color);
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Builds on the base getView, so dropdown rows come from the same layout resource
            // passed to the constructor. Only the text is then replaced with the label.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(getItem(position).getDisplayLabel());
            return view;
        }
    }
}
