/*
 * Edits only the notes of the current event. It reads the notes from TripsContext's event, sends
 * them with the trip event id under the edit type "eventNotes", and uses an
 * EventMetadataEditingController for the request instead of the details fields the other editing
 * dialogs send.
 */
package com.pelratra.android.fastertrips.editing;

import android.widget.EditText;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.controllernew.EventMetadataEditingController;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.RequestParameterHashtable;

import java.util.Hashtable;

public class EditEventNotesFragment extends EventEditingDialogFragment {

  protected EditText notesText;

  @Override
  protected int getRootViewLayoutId() {
    return 2130903451;
  }

  @Override
  protected void setDialogTitle() {
    setDialogTitle(2131429671);
  }

  @Override
  protected void initializeDialogMembers() {
    super.initializeDialogMembers();

    notesText = (EditText) findViewById(R.id.editeventnotes_notes);
    MyTripsFonts.applyTypeface(notesText);
  }

  @Override
  protected void prefillDialogFields() {
    super.prefillDialogFields();

    // TripsContext.getEvent() must be non-null here; unlike the details fragments, this one has no
    // new-event path.
    notesText.setText(TripsContext.getEvent().getNotes());
  }

  @Override
  protected void createEditEventCommitButtonListener() {
    // The commit button gets a CommitListener built with a fixed value, set here instead of by the
    // other editing dialogs' commit path.
    CommitListener listener = new CommitListener(2131558445);
    commitButton.setOnClickListener(listener);
  }

  @Override
  protected EventMetadataEditingController createController(HandlerMessage handlerMessage, Hashtable<String,String> params, String editType) {
    return new EventMetadataEditingController(handlerMessage, params, editType);
  }

  @Override
  protected Hashtable<String,String> getEditParams() {
    // Only two parameters are sent: the trip event id and the notes text.
    RequestParameterHashtable params = new RequestParameterHashtable();
    params.put("tripEventId", TripsContext.getTripEventId());
    params.put("notes", notesText);
    return params;
  }

  @Override
  protected String getEditType() {
    return "eventNotes";
  }

}
