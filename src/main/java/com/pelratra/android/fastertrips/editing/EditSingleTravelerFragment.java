/*
 * Shows a dialog that adds or edits one traveler of the event held in TripsContext.
 * initializeDialogMembers reads the index argument and binds the views. prefillDialogFields then
 * hides the ticket number row for hotels and copies an existing traveler's values into the fields.
 * getEditParams packs the trip event id, leg number, index and the three text fields into request
 * parameters with edit type "traveler" for an EventMetadataEditingController. Cancelling, by the
 * button or through onCancel, returns to the traveler list dialog when the event already has
 * travelers.
 */
package com.pelratra.android.fastertrips.editing;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.controllernew.EventMetadataEditingController;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.r9.trips.jsonv2.beans.Traveler;

import java.util.Hashtable;

/**
 * Dialog for adding or editing one traveler of the current event. The
 * "com.pelratra.android.fastertrips.index" argument picks an existing traveler; without it the dialog
 * starts empty and adds a new one.
 */
public class EditSingleTravelerFragment extends EventEditingDialogFragment {

    private EditText nameText;
    private EditText loyaltyNumberText;
    private EditText ticketNumberText;

    private LinearLayout ticketNumberRow;
    private View ticketNumberSeparator;

    /**
     * Position of the traveler in TripsContext.getTravelers(), or -1 for a new traveler;
     * getEditParams sends it as travelerIndex in both cases.
     */
    private int index;


    @Override
    protected int getRootViewLayoutId() {
        return 2130903452;
    }

    @Override
    protected void setDialogTitle() {
        // The title depends on two tests, whether the event has any travelers yet and whether it
        // is a hotel, so there are four possible resources; an empty or null traveler list picks
        // the first pair.
        int titleId;
        if (CollectionUtils.isEmpty(TripsContext.getTravelers())) {
            if (TripsContext.getEvent().isHotel()) {
                titleId = 2131429689;
            }
            else {
                titleId = 2131429687;
            }
        } else {
            if (TripsContext.getEvent().isHotel()) {
                titleId = 2131429692;
            }
            else {
                titleId = 2131429691;
            }
        }
        setDialogTitle(titleId);
    }

    @Override
    protected void initializeDialogMembers() {
        super.initializeDialogMembers();

        // Must be read here, before prefillDialogFields runs, because that method branches on it;
        // a missing key leaves -1.
        index = getIntArg("com.pelratra.android.fastertrips.index", -1);

        ticketNumberSeparator = findViewById(R.id.ticket_number_separator);
        ticketNumberRow = (LinearLayout) findViewById(R.id.metadata_row_ticket_number);
        nameText = (EditText) findViewById(R.id.metadata_item_name);
        loyaltyNumberText = (EditText) findViewById(R.id.metadata_item_loyalty);
        ticketNumberText = (EditText) findViewById(R.id.metadata_item_ticket_number);

        MyTripsFonts.applyTypeface(nameText, loyaltyNumberText, ticketNumberText);
    }

    /**
     * Returns defaultValue both when no arguments bundle was set and when the bundle lacks the
     * key.
     */
    private int getIntArg(String key, int defaultValue) {
        return getArguments() != null ? getArguments().getInt(key, defaultValue) : defaultValue;
    }

    @Override
    protected void prefillDialogFields() {
        super.prefillDialogFields();

        // For hotels the ticket number row and its separator are hidden, yet getEditParams still
        // sends whatever the hidden field holds.
        if (TripsContext.getEvent().isHotel()) {
            ticketNumberSeparator.setVisibility(View.GONE);
            ticketNumberRow.setVisibility(View.GONE);
        }

        // Any index from 0 up goes straight into the traveler list, so it must be within range or
        // get throws.
        if (index >= 0) {
            Traveler t = TripsContext.getTravelers().get(index);
            nameText.setText(t.getName());
            loyaltyNumberText.setText(t.getLoyaltyNumber());
            ticketNumberText.setText(t.getTicketNumber());
        }
    }

    @Override
    protected void createEditEventCommitButtonListener() {
        // The commit button sends the request built from getEditParams; the resource passed in is
        // handed to CommitListener.
        CommitListener commitListener = new CommitListener(2131558446);
        commitButton.setOnClickListener(commitListener);
    }

    @Override
    protected EventMetadataEditingController createController(HandlerMessage successHandlerMsg, Hashtable<String, String> p_reqeustParams, String p_successFastName) {
        return new EventMetadataEditingController(successHandlerMsg, p_reqeustParams, p_successFastName);
    }

    @Override
    protected Hashtable<String, String> getEditParams() {
        RequestParameterHashtable params = new RequestParameterHashtable();
        params.put("tripEventId", TripsContext.getTripEventId());
        params.put("legnum", TripsContext.getLegnum());
        // Stays -1 when adding, which is how the request tells a new traveler from an edited one.
        params.put("travelerIndex", index);
        params.put("name", nameText);
        params.put("loyaltyNumber", loyaltyNumberText);
        params.put("ticketNumber", ticketNumberText);
        return params;
    }

    @Override
    protected String getEditType() {
        return "traveler";
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling through the dialog itself goes back to the list the same way the cancel
        // button does.
        showTravelerChoiceDialogIfAppropriate();
    }

    private void showTravelerChoiceDialogIfAppropriate() {
        // With no travelers there is no list to go back to, so the dialog just closes.
        if (!CollectionUtils.isEmpty(TripsContext.getTravelers())) {
            TripsHybridDialogFragment.launchDialog(activity, EditTravelersFragment.class);
        }
    }

    @Override
    protected void createCancelButtonListener() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first so this dialog is gone before the list dialog is launched.
                dismiss();
                showTravelerChoiceDialogIfAppropriate();
            }
        });
    }

}
