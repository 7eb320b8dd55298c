/*
 * Adds commit handling to event dialogs. The commit button gets a CommitListener whose message id
 * depends on shouldCreateNewEvent. A click disables the button, builds a HandlerMessage on the
 * activity's handler with this fragment as its callback, and starts a controller. The controller
 * gets the subclass's getEditParams and getEditType.
 */
package com.pelratra.android.fastertrips.editing;

import android.view.View;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.controllernew.BaseTripsController;
import com.pelratra.android.fastertrips.controllernew.EventEditingController;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;

import java.util.Hashtable;

public abstract class EventEditingDialogFragment extends AbstractDialogFragment {

    protected abstract Hashtable<String,String> getEditParams();
    protected abstract String getEditType();


    @Override
    protected void createCommitButtonListener() {
        // The mode is read once, when the listener is installed, so it follows the state at that
        // moment.
        if (shouldCreateNewEvent()) {
            createNewEventCommitButtonListener();
        }
        else {
            createEditEventCommitButtonListener();
        }
    }

    protected boolean shouldCreateNewEvent() {
        return false; // this method will be overridden appropriately in some editing fragments
    }


    protected void createEditEventCommitButtonListener() {
        CommitListener listener = new CommitListener(R.id.tripsMessageHandlerEditEvent);
        commitButton.setOnClickListener(listener);
    }

    protected void createNewEventCommitButtonListener() {
        CommitListener listener = new CommitListener(R.id.tripsMessageHandlerCreateNewEvent);
        commitButton.setOnClickListener(listener);
    }


    /**
     * Subclasses may override this to use another controller; the default sends params and edit
     * type to EventEditingController.
     */
    protected BaseTripsController<?> createController(HandlerMessage message, Hashtable<String, String> params, String editType) {
        return new EventEditingController(message, params, editType);
    }


    protected class CommitListener implements View.OnClickListener {

        private int messageWhat;

        protected CommitListener(int messageWhat) {
            this.messageWhat = messageWhat;
        }

        @Override
        public void onClick(View v) {
            // Disabled first so a second tap cannot start another controller for the same commit.
            disableCommitButton();
            HandlerMessage message = new HandlerMessage(activity.getHandler(), messageWhat);
            message.setCallback(EventEditingDialogFragment.this);
            // Parameters are collected at click time, so they reflect the field values when the
            // user commits.
            BaseTripsController<?> controller = createController(message, getEditParams(), getEditType());
            controller.start();
        }
    }
    
}
