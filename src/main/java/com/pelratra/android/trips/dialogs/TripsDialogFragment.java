/*
 * Shared base for the trips dialogs: subclasses fill the protected title, message and action
 * fields and wire their buttons to the inner button listeners. Listeners are resolved in lifecycle
 * order: onAttach adopts the host activity when it implements OkClickListener or
 * CancelClickListener, then onCreate replaces either one with the target fragment when that
 * fragment implements it. Each button listener notifies its listener, if one is set, and then
 * queues dismiss on the host activity's pending actions.
 */
package com.pelratra.android.trips.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelratra.android.common.view.BaseDrawerActivity;

public abstract class TripsDialogFragment extends DialogFragment {
    /**
     * These values match the literal "title", "message" and "action" keys the subclasses use in
     * their argument bundles.
     */
    protected static final String ARG_ACTION = "action";
    protected static final String ARG_MESSAGE = "message";
    protected static final String ARG_TITLE = "title";
    protected String action;
    protected CancelClickListener cancelClickListener;
    protected String message;
    protected OkClickListener okClickListener;
    protected String title;

    public interface CancelClickListener {
        void onDialogCancel(String dialogTag);
    }

    public class CancelButtonListener implements DialogInterface.OnClickListener {
        private final String dialogTag;

        public CancelButtonListener(String dialogTag) {
            this.dialogTag = dialogTag;
        }

        /**
         * The listener runs first, then dismiss is queued through addPendingAction instead of
         * being called directly. The host activity must be a BaseDrawerActivity or the cast
         * throws.
         */
        public void onClick(DialogInterface dialogInterface, int i) {
            if (TripsDialogFragment.this.cancelClickListener != null) {
                TripsDialogFragment.this.cancelClickListener.onDialogCancel(this.dialogTag);
            }
            ((BaseDrawerActivity) TripsDialogFragment.this.getActivity()).addPendingAction(TripsDialogFragment.this::dismiss);
        }
    }

    public interface OkClickListener {
        void onDialogOK(String dialogTag);
    }

    public class OkButtonListener implements DialogInterface.OnClickListener {
        private final String dialogTag;

        public OkButtonListener(String dialogTag) {
            this.dialogTag = dialogTag;
        }

        /**
         * Same sequence as the cancel listener: notify if set, then queue dismiss on the
         * BaseDrawerActivity host.
         */
        public void onClick(DialogInterface dialogInterface, int i) {
            if (TripsDialogFragment.this.okClickListener != null) {
                TripsDialogFragment.this.okClickListener.onDialogOK(this.dialogTag);
            }
            ((BaseDrawerActivity) TripsDialogFragment.this.getActivity()).addPendingAction(TripsDialogFragment.this::dismiss);
        }
    }

    private void setCancelListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    private void setOKListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    /**
     * A listener that is already set is left alone, and the activity is adopted only when it
     * implements the matching interface.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.okClickListener == null) {
            if (getActivity() instanceof OkClickListener) {
                setOKListener((OkClickListener) getActivity());
            } else {
                this.okClickListener = null;
            }
        }
        if (this.cancelClickListener != null) {
            return;
        }
        if (getActivity() instanceof CancelClickListener) {
            setCancelListener((CancelClickListener) getActivity());
        } else {
            this.cancelClickListener = null;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof OkClickListener) {
            this.okClickListener = (OkClickListener) targetFragment;
        }
        if (targetFragment instanceof CancelClickListener) {
            this.cancelClickListener = (CancelClickListener) targetFragment;
        }
    }

    /**
     * Only the OK listener is cleared, so on reattach onAttach resolves it again while the cancel
     * listener keeps its earlier value.
     */
    public void onDetach() {
        super.onDetach();
        this.okClickListener = null;
    }

    /**
     * Writes the current field values to the saved state under the same keys as the arguments.
     */
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putString("title", this.title);
        bundle.putString("message", this.message);
        bundle.putString(ARG_ACTION, this.action);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public abstract Dialog onCreateDialog(Bundle bundle);
}
