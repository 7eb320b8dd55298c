/*
 * Dialog for emailing a link to the current trip. It shows the trip name from TripsContext and
 * collects recipient addresses and an optional message. On send it disables the button and starts
 * SendTripLinkController with the encoded trip id and those fields. The controller reports back
 * through a handler message that has this fragment as its callback.
 */
package com.pelratra.android.fastertrips.editing;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.SendTripLinkController;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;

import java.util.Hashtable;

public class SendTripLinkDialogFragment extends AbstractDialogFragment {

    /**
     * A read-only label for the trip name; only the two EditTexts feed the request.
     */
    private TextView tripNameText;
    private EditText emailAddressText;
    private EditText optionalMessageText;


    @Override
    protected int getRootViewLayoutId() {
        return R.layout.dialog_send_trip_link;
    }

    @Override
    protected void setDialogTitle() {
        setDialogTitle(R.string.send_trip_link_dialog_title);
    }

    @Override
    protected void initializeDialogMembers() {
        super.initializeDialogMembers();

        tripNameText = (TextView)findViewById(R.id.send_trip_link_dialog_textview_trip_name);
        emailAddressText = (EditText)findViewById(R.id.dialog_edittext_email);
        optionalMessageText = (EditText)findViewById(R.id.send_trip_link_dialog_edittext_optional_message);
    }

    @Override
    protected void prefillDialogFields() {
        super.prefillDialogFields();
        // The trip name is filled after super.prefillDialogFields, once initializeDialogMembers
        // has bound the view.
        tripNameText.setText(TripsContext.getTripName());
    }

    protected Hashtable<String,String> getParams() {
        RequestParameterHashtable params = new RequestParameterHashtable();
        // The trip comes from TripsContext rather than from the dialog, so the link is always for
        // the current trip.
        params.put("encodedTripId", TripsContext.getEncodedTripId());
        params.put("addresses", emailAddressText);
        params.put("message", optionalMessageText);
        return params;
    }


    @Override
    protected void createCommitButtonListener() {
        // The commit button is relabelled as send before its listener is attached.
        commitButton.setText(R.string.dialog_option_send);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request starts so repeated taps do not send the link more
                // than once.
                disableCommitButton();
                HandlerMessage message = new HandlerMessage(activity.getHandler(), R.id.tripsMessageHandlerShareTrip);
                message.setCallback(SendTripLinkDialogFragment.this);
                SendTripLinkController controller = new SendTripLinkController(message, getParams());
                controller.start();
            }
        });
    }

}
