/*
 * Shows one existing trip share in a dialog and sends either an update or a delete request for it.
 * The TripShare comes in through the fragment arguments and fills the email text and the editor
 * checkbox. Both buttons build the same parameters from those widgets and start a
 * ShareTripController; they differ only in the action string. The reply is routed through a
 * HandlerMessage bound to the activity's handler, with this fragment as its callback.
 */
package com.pelratra.android.fastertrips.editing;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.ShareTripController;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;
import com.r9.trips.jsonv2.beans.TripShare;

import java.util.Hashtable;

public class UpdateTripShareFragment extends AbstractDialogFragment {

   private TextView emailAddressText;
   private CheckBox canEditCheckbox;
   private Button removeAccessButton;

   @Override
   protected int getRootViewLayoutId() {
      return R.layout.editing_dialog_update_trip_share;
   }

   @Override
   protected void setDialogTitle() {
      setDialogTitle(R.string.sharing_settings_title);
   }

   @Override
   protected void initializeDialogMembers() {
      super.initializeDialogMembers();

      emailAddressText = (TextView)findViewById(R.id.email_address);
      canEditCheckbox = (CheckBox)findViewById(R.id.can_edit);
      // Remove access uses the view with id btn_cancel; its click listener is attached in
      // prefillDialogFields.
      removeAccessButton = (Button)findViewById(R.id.btn_cancel);
   }

   @Override
   protected void prefillDialogFields() {
      super.prefillDialogFields();

      Bundle arguments = getArguments();
      // Needs the widgets from initializeDialogMembers. If no share was passed under this key, the
      // dialog fails with IllegalStateException instead of showing empty fields.
      TripShare tripShare = (TripShare) arguments.getSerializable("com.pelratra.android.fastertrips.tripShare");
      if (tripShare == null) {
         throw new IllegalStateException("trip share argument required");
      }

      emailAddressText.setText(tripShare.getEmailAddress());
      canEditCheckbox.setChecked(tripShare.isEditor());

      RemoveAccessClickListener listener = new RemoveAccessClickListener();
      removeAccessButton.setOnClickListener(listener);
   }

   private class RemoveAccessClickListener implements View.OnClickListener {
      @Override
      public void onClick(View v) {
         // The tapped button is relabelled and disabled before the request starts, so it cannot
         // launch a second delete while the first is running.
         disableCommitButton();
         final Button button = (Button) v;
         button.setText("Working...");
         button.setEnabled(false);

         HandlerMessage handlerMessage = new HandlerMessage(activity.getHandler(), 2131558437);
         handlerMessage.setCallback(UpdateTripShareFragment.this);
         // Reuses getEditParams, so delete sends the trip id, email and editor flag exactly as
         // update does; only the action string differs.
         ShareTripController controller = new ShareTripController(handlerMessage, getEditParams(), "delete");
         controller.start();
      }
   }
   
   /**
    * Collects the encoded trip id from TripsContext, then hands the email text view and editor
    * checkbox to the RequestParameterHashtable as widgets rather than as extracted strings.
    */
   protected Hashtable<String, String> getEditParams() {
      RequestParameterHashtable params = new RequestParameterHashtable();

      params.put("encodedTripId", TripsContext.getEncodedTripId());
      params.put("emailAddress", emailAddressText);
      params.put("editor", canEditCheckbox);

      return params;
   }

   @Override
   protected void createCommitButtonListener() {
      commitButton.setText(getString(R.string.update));
      commitButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            disableCommitButton();
            
            HandlerMessage handlerMessage = new HandlerMessage(activity.getHandler(), 2131558437);
            handlerMessage.setCallback(UpdateTripShareFragment.this);
            ShareTripController controller = new ShareTripController(handlerMessage, getEditParams(), "update");
            controller.start();
         }
      });
   }
}
