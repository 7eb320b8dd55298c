/*
 * Collects a required comment, an optional email address and, when the config requires data
 * collection permission, a consent choice, and checks them on submit. Valid input goes as
 * arguments to ProgressDialogFragment. Its onCreate reads the tracked flights from the local
 * database, serializes them to JSON and posts everything through FeedbackService.
 * FeedbackSubmitObserver gets the result on the main scheduler and dismisses the progress dialog.
 * It then shows a toast on error, or records the submission and shows SubmittedDialogFragment,
 * whose dismissal closes the screen.
 */
package com.pelratra.android.setting.feedback;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.pelratra.android.KAYAK;
import com.pelratra.android.appbase.tracking.FeedbackTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.database.room.repository.RoomFlightTrackerRepository;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener {

    public static final String KEY_COMMENTS = "com.pelratra.android.setting.feedback.KEY_COMMENTS";
    public static final String KEY_EMAIL = "com.pelratra.android.setting.feedback.KEY_EMAIL";
    public static final String KEY_SHARE_CONSENT = "com.pelratra.android.setting.feedback.KEY_SHARE_CONSENT";

    private EditText comments;
    private EditText emailAddress;
    private Button sendFeedback;
    private @Nullable CheckBox shareConsentCheckbox;

    /**
     * This config is read both when building the view and when reading consent, so the checkbox is
     * shown exactly when its state is later read.
     */
    private AppConfig applicationSettings = KoinJavaComponent.get(AppConfig.class);

    /**
     * Returns the trimmed comment, or an empty string when StringUtils.hasText rejects it; for
     * example "  hi  " becomes "hi", so blank input fails the empty check in onClick.
     */
    private String getSanitizedCommentsText() {
        String commentText = comments.getText().toString();
        if (StringUtils.hasText(commentText)) {
            commentText = commentText.trim();
        } else {
            commentText = "";
        }
        return commentText;
    }

    /**
     * Uses the same rule as the comment: the trimmed email, or an empty string, which counts as no
     * address given.
     */
    private String getSanitizedEmailAddressText() {
        String emailText = emailAddress.getText().toString();
        if (StringUtils.hasText(emailText)) {
            emailText = emailText.trim();
        } else {
            emailText = "";
        }
        return emailText;
    }

    /**
     * Returns true or false from the checkbox when the config requires permission, otherwise null,
     * which is carried through the arguments bundle to the consent part. The nullable checkbox is
     * only touched under the same config check that made it visible.
     */
    @Nullable
    private Boolean getShareConsent() {
        if (applicationSettings.isDataCollectionPermissionRequired()) {
            return shareConsentCheckbox.isChecked();
        }
        return null;
    }

    /**
     * An empty address passes because the email is optional; only non-empty text is matched
     * against Patterns.EMAIL_ADDRESS, so "name@" is bogus while "" is not.
     */
    private static boolean isBogusEmail(String emailAddress) {
        return StringUtils.hasText(emailAddress) &&
                (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches());
    }

    public static void showAlert(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.feedback_fragment, container, false);

        emailAddress = (EditText) findViewById(R.id.emailtext);
        sendFeedback = (Button) findViewById(R.id.btnSubmit);
        shareConsentCheckbox = (CheckBox) findViewById(R.id.shareConsentCheckbox);

        sendFeedback.setOnClickListener(this);

        if (applicationSettings.isDataCollectionPermissionRequired()) {
            shareConsentCheckbox.setVisibility(View.VISIBLE);
        }

        comments = (EditText) findViewById(R.id.commentstext);
        // Returns true for every action, so all editor actions are consumed; only IME send also
        // submits, through the button's own click handler.
        comments.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendFeedback.performClick();
            }
            return true;
        });

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Prefills only on a fresh start; after recreation the restored EditText text is kept
        // rather than replaced by the intent extra.
        if (savedInstanceState == null) {
            FeedbackActivity activity = ContextUtils.castContextTo(getActivity(), FeedbackActivity.class);
            String prefillComments = activity.getPrefillComments();
            if (prefillComments != null) {
                comments.setText(prefillComments);
                comments.setSelection(prefillComments.length());
            }
        }
        String userEmail = getUserEmail();
        if (StringUtils.hasText(userEmail)) {
            emailAddress.setText(userEmail);
        }
    }

    @Override
    public void onClick(View v) {
        // These values are read once here and captured by the lambda, so later edits do not change
        // what is sent.
        String commentText = getSanitizedCommentsText();
        String emailText = getSanitizedEmailAddressText();
        Boolean shareConsent = getShareConsent();

        // Comments are checked first; the email toast appears only once comments are present.
        if (commentText.isEmpty()) {
            showAlert(getActivity(), getString(R.string.FEEDBACK_SCREEN_ENTER_COMMENTS));
        } else if (isBogusEmail(emailText)) {
            showAlert(getActivity(), getString(R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL));
        } else {
            // The request itself is started by the progress dialog fragment, not by this fragment.
            doIfOnline(() -> {
                ProgressDialogFragment progressDialog = new ProgressDialogFragment();

                Bundle progressArgs = new Bundle();
                progressArgs.putString(KEY_EMAIL, emailText);
                progressArgs.putString(KEY_COMMENTS, commentText);
                progressArgs.putSerializable(KEY_SHARE_CONSENT, shareConsent);

                progressDialog.setArguments(progressArgs);
                progressDialog.show(getFragmentManager());
            });
        }
    }

    /**
     * A blocking progress dialog that also owns the network request; it is retained and not
     * cancelable, so a configuration change neither restarts the request nor lets the user leave
     * it.
     */
    public static class ProgressDialogFragment extends DialogFragment {
        private static final String TAG = "com.pelratra.android.setting.feedback.ProgressDialogFragment.TAG";

        private final app.rx.SchedulerProvider schedulersProvider = KoinJavaComponent.get(app.rx.SchedulerProvider.class);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // With a retained instance, onCreate runs once per fragment instance, which keeps the
            // request below from being sent again on rotation.
            setRetainInstance(true);
            setCancelable(false);

            Bundle feedbackBundle = getArguments();
            String emailAddress = feedbackBundle.getString(KEY_EMAIL);
            String commentText = feedbackBundle.getString(KEY_COMMENTS);
            Boolean shareConsent = (Boolean) feedbackBundle.getSerializable(KEY_SHARE_CONSENT);

            FeedbackService service = ServiceFactory.newService(FeedbackService.class, ScalarsConverterFactory.create());

            RoomFlightTrackerRepository repository = new RoomFlightTrackerRepository(getContext());
            // Each emission is a collection of flights, merged into one list. An empty list maps
            // to "" and then to a null trackedFlights part; otherwise the Gson JSON is sent.
            // Reading and posting run on the io scheduler, and results arrive on the main one.
            repository.getAllTrackedFlights()
                    .collectInto(new ArrayList<>(), ArrayList::addAll)
                    .map(list -> list.isEmpty() ? "" : new Gson().toJson(list))
                    .flatMapMaybe(trackedFlights -> service.feedback(true, -1, emailAddress, trackedFlights.isEmpty() ? null : trackedFlights, commentText, shareConsent))
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(new FeedbackSubmitObserver(this));
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setTitle(R.string.MESSAGE_PLEASE_WAIT_ELLIPSED);
            dialog.setMessage(getString(R.string.FEEDBACK_SCREEN_MESSAGE_REQUEST_IN_PROGRESS));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        @Override
        public void onDestroyView() {
            // When retaining instances, skip dismiss events.
            if (getDialog() != null && getRetainInstance()) {
                // Clearing the listener keeps the dialog's teardown along with the view from
                // acting as a user dismissal that would remove this fragment.
                getDialog().setOnDismissListener(null);
            }

            super.onDestroyView();
        }

        public void show(FragmentManager fragmentManager) {
            super.show(fragmentManager, TAG);
        }

        /**
         * A non-static inner class, so getActivity and getFragmentManager here refer to the
         * enclosing ProgressDialogFragment. Maybe delivers exactly one of onSuccess, onComplete or
         * onError.
         */
        private class FeedbackSubmitObserver implements MaybeObserver<String> {

            private ProgressDialogFragment progressDialog;

            FeedbackSubmitObserver(ProgressDialogFragment progressDialog) {
                this.progressDialog = progressDialog;
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable throwable) {
                // The activity can be null when the error arrives; dismissal is then skipped, but
                // logging and the toast still run.
                BaseDrawerActivity currentActivity = (BaseDrawerActivity) getActivity();
                if (currentActivity != null) {
                    currentActivity.addPendingAction(() -> progressDialog.dismiss());
                }
                KayakLogger.crashlytics(throwable);
                // Uses the application context because the activity may be gone; every failure is
                // shown as missing connectivity.
                showAlert(KAYAK.getApp(), KAYAK.getApp().getString(R.string.NO_INTERNET_CONNECTIVITY));
            }

            @Override
            public void onComplete() {
                BaseDrawerActivity currentActivity = (BaseDrawerActivity) getActivity();
                // Nothing is shown when the activity is gone or finishing. Dismissal, tracking and
                // the confirmation are queued together through addPendingAction rather than run at
                // once.
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    currentActivity.addPendingAction(() -> {
                        progressDialog.dismiss();
                        KoinJavaComponent.<FeedbackTracker>get(FeedbackTracker.class).trackFeedbackSubmitted();
                        new SubmittedDialogFragment().show(getFragmentManager());
                    });
                }
            }

            @Override
            public void onSuccess(String response) {
                // A non-empty body is logged with its text as an extra, then the same completion
                // path runs, so the user still sees the confirmation.
                if (!StringUtils.isEmpty(response)) {
                    KayakLogger.crashlyticsLogExtra("FeedbackFragment", response);
                    KayakLogger.crashlytics(new RuntimeException("Failed to send feedback. The response was not empty. Please look at the EXTRAS to see the response"));
                }
                onComplete();
            }
        }
    }

    /**
     * Confirmation shown after submitting; its OK button has no listener and just closes the
     * dialog, which leads to onDismiss.
     */
    public static class SubmittedDialogFragment extends DialogFragment {
        private static final String TAG = "com.pelratra.android.setting.feedback.SubmittedDialogFragment.TAG";

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setMessage(R.string.FEEDBACK_SCREEN_MESSAGE_SUBMITTED);
            alertDialogBuilder.setPositiveButton(R.string.CONFIRMATION_DIALOG_BUTTON, null);
            return alertDialogBuilder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            BaseDrawerActivity activity = (BaseDrawerActivity) getActivity();
            if (activity != null && !activity.isFinishing()) {
                // A parent DialogFragment is dismissed; otherwise the activity finishes, leaving
                // the feedback screen. This is skipped when no activity is attached or it is
                // already finishing.
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof DialogFragment) {
                    ((DialogFragment) parentFragment).dismiss();
                } else {
                    activity.finish();
                }
            }
            super.onDismiss(dialog);
        }

        public void show(FragmentManager fragmentManager) {
            super.show(fragmentManager, TAG);
        }
    }
}
