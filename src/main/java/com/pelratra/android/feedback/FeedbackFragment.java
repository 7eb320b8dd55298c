/*
 * Collects a feedback rating from 1 to 5, an email address and free text, and posts them with a
 * long device and session diagnostic report to a feedback URL. Certain words typed into the text
 * box toggle debug, ad and admin settings instead of sending anything. setAllListeners wires the
 * rating toggles, submit button and keyboard action, and resets the rating to 3. On submit,
 * ProgressDialogFragment starts an asynchronous POST when it is created. Its handler then swaps
 * itself for SubmittedDialogFragment, or for an error alert. Dismissing the confirmation closes
 * the feedback dialog or finishes the hosting activity.
 */
package com.pelratra.android.feedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.android.R;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.KAYAK;
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.HttpWorkerClient;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.hotel.controller.HotelController;
import com.pelratra.android.login.model.UserLogin;
import com.pelratra.android.tab.FrontDoorFragmented;
import com.pelratra.android.tokensession.TokenSessionController;
import com.pelratra.android.version.VersionController;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

public class FeedbackFragment extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public int getDialogStyleId() {
        return R.style.Theme_Kayak_Dialog;
    }

    /**
     * The five toggles act as one radio group: each click listener sets ratingValue, unchecks all
     * five through resetPanelToggle, then re-checks and brightens only the clicked one.
     */
    private ToggleButton ratingToggle1 = null;
    private ToggleButton ratingToggle2 = null;
    private ToggleButton ratingToggle3 = null;
    private ToggleButton ratingToggle4 = null;
    private ToggleButton ratingToggle5 = null;

    /**
     * Static, so one value is shared by every instance; getPostParam reports it with the unit asu.
     */
    private static int gsmSignalStrength;
    /**
     * Current rating, always 1 to 5 once setAllListeners has run (it starts at 3); sent as the
     * "rating" form field.
     */
    private int ratingValue;
    private EditText emailInput;
    private EditText feedbackText;
    private Button search;
    private TextView comm;
    private TextView email;
    private UserLogin userLogin;
    private TextView loginEmailView;
    /**
     * Set in onCreateView from the activity's telephony system service.
     */
    private TelephonyManager telManager = null;

    /**
     * Picks the layout from the inherited isSpecialMod flag and stores the root in mRootView,
     * which later findViewById and getRootView calls resolve against.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(isSpecialMod){
            mRootView = (ViewGroup)inflater.inflate(R.layout.screen_feedback_mod, container, false);        
        } else {
            mRootView = (ViewGroup)inflater.inflate(R.layout.screen_feedback, container, false);
        }
        
        telManager = ((TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE));

        return mRootView;
    }

    /**
     * initializeScreen runs here rather than in onCreateView because it needs both the inflated
     * views and an attached activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initializeScreen();
    }

    /**
     * Fills the header in a mode-specific way, then pre-fills the email field from the stored
     * login.
     */
    private void initializeScreen() {

        if(isSpecialMod){
            Utilities.fillNewHeader(this, getString(R.string.SUBMITFEEDBACK), getString(R.string.SUBMITFEEDBACKHELP));
            TextView screenTitle = (TextView) findViewById(R.id.screen_title);
            screenTitle.setTextAppearance(getActivity().getBaseContext(), R.style.Font24Bold);
        } else {
            Utilities.fillNewHeader(getActivity(), getRootView(), getString(R.string.SUBMITFEEDBACK), getString(R.string.SUBMITFEEDBACKHELP));
        }
        
        // Pre-fills the email only when the user is signed in.
        emailInput = (EditText) findViewById(R.id.username_feedback);
        if (UserLogin.getUserLogin(getActivity().getApplicationContext()).isSignedIn())
            emailInput.setText(UserLogin.getUserLogin(getActivity().getApplicationContext()).getLoginEmail());

        userLogin = UserLogin.getUserLogin(getActivity());
        // This resolves the same view id as emailInput. Whenever the stored login email is
        // non-null, it is written into that field, even when isSignedIn was false above.
        loginEmailView = (TextView) findViewById(R.id.username_feedback);

        if (userLogin.getLoginEmail() != null) {
            loginEmailView.setText(userLogin.getLoginEmail());
        }

    }

    /**
     * Handler for the submit button, also reached through the keyboard send action. The trimmed
     * text is first matched against the version-check setting and the keywords google, inline,
     * debug, devdebug and admin, ignoring case. Only text matching none of them is sent as
     * feedback.
     */
    @Override
    public void onClick(View v) {

        // Starts as an empty string so the keyword tests below still run if reading feedbackText
        // throws, for example while it is still null.
        String check = "";
        try {
            check = feedbackText.getText().toString().trim();
        } catch (Throwable t) {
            Utilities.print(t);
        }

        // A non-empty result means the entered text set the version-check URL; the alert shows it
        // and no feedback is sent.
        String versionCheckUrl = VersionController.getController().storeVersionCheckSetting(check);
        if (versionCheckUrl != null && !versionCheckUrl.equals("")) {
            Utilities.showAlert(getActivity(), "Version check url point at " + versionCheckUrl + ".");
        } else if (check != null && check.equalsIgnoreCase("google")) {
            // Each keyword flips its static flag, so entering the same word twice restores the
            // previous value.
            Constants.SHOWADDS = (Constants.SHOWADDS) ? false : true;
            Utilities.showAlert(getActivity(), "GOOGLE ADDS MODE STATUS :" + ((Constants.SHOWADDS) ? "FALSE" : "TRUE"));
        } else if (check != null && check.equalsIgnoreCase("inline")) {
            Constants.SHOWINLINEADDS = (Constants.SHOWINLINEADDS) ? false : true;
            Utilities.showAlert(getActivity(), "INLINEADD ADDS MODE STATUS :" + ((Constants.SHOWINLINEADDS) ? "TRUE" : "FALSE"));
        } else if (check != null && check.equalsIgnoreCase("debug")) {
            Constants.DEBUG_AD = (Constants.DEBUG_AD) ? false : true;
            Utilities.showAlert(getActivity(), "DEBUG MODE STATUS :" + ((Constants.DEBUG_AD) ? "TRUE" : "FALSE"));
        } else if (check != null && check.equalsIgnoreCase("devdebug")) {
            // devdebug keeps DEBUG_REQUEST equal to DEBUG, switching both together.
            Constants.DEBUG = (Constants.DEBUG) ? false : true;
            Constants.DEBUG_REQUEST = Constants.DEBUG;
            Utilities.showAlert(getActivity(), "DEBUG MODE STATUS :" + ((Constants.DEBUG) ? "TRUE" : "FALSE"));
        } else if (check != null && check.equalsIgnoreCase("admin")) {
            // Flips admin mode. When leaving admin mode while a debug server is selected, it also
            // resets the server index to 0, persists and reloads the preferences, and clears the
            // token and session id.
            UserPreferences pref = UserPreferences.getInstance();
            pref.setIsAdminMode(!pref.isAdminMode());
            if (!pref.isAdminMode() && Constants.SERVER_SELECTED.isDebugServer()) {
                pref.setSelectedServerIndex(0);
                pref.persist(getActivity().getApplicationContext()).reload();
                TokenSessionController.getController().setToken(null);
                TokenSessionController.getController().setSessionId(null);
            } else pref.persist(getActivity().getApplicationContext()).reload();
            Utilities.showAlert(getActivity(), "ADMIN MODE " + ((UserPreferences.getInstance().isAdminMode()) ? "TRUE" : "FALSE"));
        } else {
            // The length test uses the untrimmed text. Input of only spaces trims to "" above,
            // fails every keyword, and is then sent here because its raw length is above zero.
            if (feedbackText.getText().toString() == null || !(feedbackText.getText().toString().length() >0)){
                Utilities.showAlert(getActivity(), getString(R.string.FEEDBACKCOMMENTEMPTy));
            } else {
                // getInstance is called for its effect before the static netLog call; its return
                // value is discarded.
                EventsTracker.getInstance(getApplicationContext());
                EventsTracker.netLog(getActivity().getApplicationContext(), "/home/feedback/submit");
                
                // Params must be set before show, because the fragment's onCreate, triggered by
                // show, starts the POST with them.
                ProgressDialogFragment fragment = new ProgressDialogFragment();
                fragment.setPostParams(getPostParam());
                fragment.show(getFragmentManager());
            }
        }
    }

    /**
     * Builds the POST form: posted, rating, username and body. The body is the user's text, a
     * dashed separator, then a diagnostic block between BEGIN and END MOBILE CONTENT markers. Each
     * line in that block is "Label: value".
     */
    private Hashtable<String, String> getPostParam() {
        Hashtable<String, String> param = new Hashtable<String, String>();
        param.put("posted", "true");
        param.put("rating", "" + ratingValue);
        param.put("username", emailInput.getText().toString());

        String mss = feedbackText.getText().toString() + "\n";
        mss += "-----------\n\n\n";
        mss += "--BEGIN MOBILE CONTENT--\n";
        mss += "DeviceID" + ": " + Utilities.getDeviceID(getActivity()) + "\n";
        mss += "DeviceIDHash" + ": " + Utilities.getHash() + "\n";
        // Includes the current session token so the report can be tied to the server session.
        mss += "Token" + ": " + TokenSessionController.getController().getToken() + "\n";
        mss += Utilities.getVersionInfo(getActivity());

        mss += "Firmware Version: "+ Utilities.getFirmwareVersion() + "\n";
        mss += "Handset Name: "+ Utilities.getHandSetName() + "\n";
        mss += "API Level: "+ Utilities.getAPILevel() + "\n";
        mss += "Available Processors: "+ Utilities.getAvailableProcessors() + "\n";
        mss += "Free Memory: "+ Utilities.getFreeMemory() + "\n";
        mss += "Total Memory: "+ Utilities.getTotalMemory() + "\n";
        mss += "Max Memory: "+ Utilities.getMaxMemory() + "\n";
        mss += "ID: "+ Utilities.getBuildID() + "\n";
        mss += "Product: "+ Utilities.getProductName() + "\n";
        mss += "Device: "+ Utilities.getDeviceName() + "\n";
        mss += "Board: "+ Utilities.getBoardName() + "\n";
        mss += "Brand: "+ Utilities.getBrand() + "\n";
        mss += "Model: "+ Utilities.getModel() + "\n";
        mss += "Type: "+ Utilities.getBuildType() + "\n";
        mss += "Tags: "+ Utilities.getBuildTags() + "\n";
        mss += "FingerPrint: "+ Utilities.getBuildFingerPrint() + "\n";
        mss += "Time: "+ Utilities.getBuildTime() + "\n";
        mss += "User: "+ Utilities.getBuildUser() + "\n";
        mss += "Host: "+ Utilities.getBuildHost() + "\n";
        mss += "Incremental Version: "+ Utilities.getIncrementalVersion() + "\n";
        mss += "Release Version: "+ Utilities.getReleaseVersion() + "\n";

        mss += "Cluster Value: " + HttpWorkerClient.getCookieCluster() + "\n";
        // Reports the selected server's domain with the selected currency code in parentheses.
        mss += "Server Seleted: " + Constants.SERVER_SELECTED.getDomain() + "("+ Constants.CURRENCY_SELECTED.getCurrencyCode()+ ")\n";
        // For a default zone of Europe/Paris this gives that id, the offset from Utilities in
        // parentheses, then DL=true because the zone uses daylight time.
        mss += "TimeZoneSelected: " + TimeZone.getDefault().getID()+"("+ Utilities.getDefaultTimeZoneOffset()+") DL=" + TimeZone.getDefault().useDaylightTime() + "\n";

        // Only the language code is reported, e.g. " (en) " for an English locale; the display
        // name computed on the next line is discarded.
        Locale loc = getActivity().getResources().getConfiguration().locale;
        loc.getDisplayName();
        String locale = " (" + getActivity().getResources().getConfiguration().locale.getLanguage() + ") ";
        mss += "Regional Setting: " + locale + "\n";
        mss += "IsLogin: " + ((UserLogin.getUserLogin(getActivity()).isSignedIn()) ? "true" : "false") + "\n";

        mss += "Memory Class: " + Utilities.getMemoryClass() + "\n";
        mss += "Total Available Memory: " + Utilities.getAvailableMemory() + "\n";
        mss += "Low Memory Situation: " + Utilities.getLowMemoryValue() + "\n";
        mss += "Low Memory Threshold: " + Utilities.getLowMemoryThreshold() + "\n";

        // Phone type is compared twice. isCDMA and isGSM are each true only for their own type,
        // and both are false for any other type.
        boolean bPhoneType = Utilities.getPhoneType(KAYAK.getApp().getApplicationContext()) == TelephonyManager.PHONE_TYPE_CDMA;
        mss += "isCDMA: " + bPhoneType + "\n";

        bPhoneType = Utilities.getPhoneType(KAYAK.getApp().getApplicationContext()) == TelephonyManager.PHONE_TYPE_GSM;
        mss += "isGSM: " + bPhoneType + "\n";

        mss += "isWIFIEnabled: " + Utilities.getWiFiState(KAYAK.getApp().getApplicationContext()) + "\n";

        // The WiFi strength line is appended only when WiFi is enabled.
        if (Utilities.getWiFiState(KAYAK.getApp().getApplicationContext())) {
            mss+= Utilities.getWiFiStrength(KAYAK.getApp().getApplicationContext()) + "\n";
        }

        mss += "strengthOfDataNetwork: " + gsmSignalStrength + " asu\n";
        // Appends the WiFi and mobile network descriptions, or a fallback string when they cannot
        // be read.
        mss += NetworkInfo() + "\n";
        // gets the last queries Flight, Hotel, Car
        mss += getQueries() + "\n";

        mss += "--END MOBILE CONTENT--\n";
        param.put("body", mss);

        return param;
    }

    private String getQueries() {
        String querri = "";
        querri += FlightSearch.getSearchCurrent().getUrlForFeedback() + "\n";
        querri += HotelController.getController().getUrlForFeedback() + "\n";
        querri += CarController.getInstance().getUrlForFeedback() + "\n";
        return querri;
    }

    /**
     * Returns "" when no ConnectivityManager is available. On success the "NetworkInfo: " prefix
     * is replaced by the two descriptions. If either getNetworkInfo call returns null, for example
     * on a device without mobile data, toString throws. The exception is swallowed and only
     * "NetworkInfo: " is returned.
     */
    private String NetworkInfo() {
        String NetworkInfo1 = "";
        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo1 = "NetworkInfo: ";
            try {
                NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo1 = wifiInfo.toString() + "\n" + mobileInfo.toString();
            } catch (Exception ex) {
            }
        }
        return NetworkInfo1;
    }

    /**
     * Unchecks all five toggles and resets their text to the dimmed colour; the callers
     * re-highlight the selected one afterwards.
     */
    private void resetPanelToggle() {
        ratingToggle1.setChecked(false);
        ratingToggle2.setChecked(false);
        ratingToggle3.setChecked(false);
        ratingToggle4.setChecked(false);
        ratingToggle5.setChecked(false);
        ratingToggle1.setTextColor(getResources().getColor(R.color.white_a80));
        ratingToggle2.setTextColor(getResources().getColor(R.color.white_a80));
        ratingToggle3.setTextColor(getResources().getColor(R.color.white_a80));
        ratingToggle4.setTextColor(getResources().getColor(R.color.white_a80));
        ratingToggle5.setTextColor(getResources().getColor(R.color.white_a80));

    }

    /**
     * Looks up the same views in both modes. When isToNullify is true, null is passed for every
     * listener, which detaches them. In both modes it ends by resetting the rating to 3 and
     * highlighting toggle 3.
     */
    @Override
    protected void setAllListeners(boolean isToNullify) {
        ratingToggle1 = (ToggleButton) findViewById(R.id.rating_1);
        setViewListener(ratingToggle1, isToNullify ? null : new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ratingValue = 1;
                resetPanelToggle();
                if (v instanceof ToggleButton) {
                    ToggleButton bu = (ToggleButton) v;
                    bu.setChecked(true);
                    bu.setTextColor(Color.WHITE);
                }
            }
        });
        ratingToggle2 = (ToggleButton) findViewById(R.id.rating_2);
        setViewListener(ratingToggle2, isToNullify ? null : new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ratingValue = 2;
                resetPanelToggle();
                if (v instanceof ToggleButton) {
                    ToggleButton bu = (ToggleButton) v;
                    bu.setChecked(true);
                    bu.setTextColor(Color.WHITE);
                }
            }
        });
        ratingToggle3 = (ToggleButton) findViewById(R.id.rating_3);
        setViewListener(ratingToggle3, isToNullify ? null : new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ratingValue = 3;
                resetPanelToggle();
                if (v instanceof ToggleButton) {
                    ToggleButton bu = (ToggleButton) v;
                    bu.setChecked(true);
                    bu.setTextColor(Color.WHITE);
                }
            }
        });
        ratingToggle4 = (ToggleButton) findViewById(R.id.rating_4);
        setViewListener(ratingToggle4, isToNullify ? null : new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The app rater is offered only on a change into rating 4, and only when the host
                // is one of the two known activity types. For example, tapping 4 from 3 prompts,
                // tapping 4 again does not, and tapping 5 next prompts again.
                if (ratingValue != 4 && getActivity() != null) {
                            if (getActivity() instanceof FrontDoorFragmented)
                                ((FrontDoorFragmented)getActivity()).showAppRater();
                            else if (getActivity() instanceof FeedbackActivity)
                                ((FeedbackActivity)getActivity()).showAppRater();

                }
                ratingValue = 4;
                resetPanelToggle();
                if (v instanceof ToggleButton) {
                    ToggleButton bu = (ToggleButton) v;
                    bu.setChecked(true);
                    bu.setTextColor(Color.WHITE);
                }
            }
        });
        ratingToggle5 = (ToggleButton) findViewById(R.id.rating_5);
        setViewListener(ratingToggle5, isToNullify ? null : new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same rule as rating 4: the prompt appears only when moving to 5 from another
                // value.
                if (ratingValue != 5 && getActivity() != null) {

                    if (getActivity() instanceof FrontDoorFragmented)
                        ((FrontDoorFragmented)getActivity()).showAppRater(); 
                    else if (getActivity() instanceof FeedbackActivity)
                        ((FeedbackActivity)getActivity()).showAppRater();
                }
                ratingValue = 5;
                resetPanelToggle();
                if (v instanceof ToggleButton) {
                    ToggleButton bu = (ToggleButton) v;
                    bu.setChecked(true);
                    bu.setTextColor(Color.WHITE);
                }
            }
        });
        search = (Button) findViewById(R.id.feedback_submit_button);
        search.setOnClickListener(isToNullify ? null : this);

        // Default selection of 3, applied every time listeners are bound or cleared.
        ratingValue = 3;
        ratingToggle3.setChecked(true);
        ratingToggle3.setTextColor(Color.WHITE);
        comm = (TextView) findViewById(2131559130);
        email = (TextView) findViewById(2131559127);
        feedbackText = (EditText) findViewById(R.id.feedback_text);
        // The IME send action routes through the submit button so it follows the same keyword and
        // empty-text checks. Returning true consumes every editor action, not only send.
        feedbackText.setOnEditorActionListener(isToNullify ? null : new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    search.performClick();
                }
                return true;
            }
        });
    }

    @Override
    protected void nullifier() {
    }

    /**
     * Supplies no handler to the base class.
     */
    @Override
    protected Handler getHandler() {
        return null;
    }
    
    /**
     * Non-cancelable progress dialog that owns the feedback POST. Because the instance is
     * retained, onCreate and therefore the request run once per submission, even across
     * configuration changes.
     */
    public static class ProgressDialogFragment extends DialogFragment implements HttpService {

        private Hashtable<String, String> postParams = null;

        /**
         * Must be called before show; a null table would reach serveRequest as is.
         */
        public void setPostParams(Hashtable<String, String> params) {
            postParams = params;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            setCancelable(false);
            // Passes this fragment as the HttpService, so the result arrives in processResponse,
            // which hands it to handler.
            HttpManager.getInstance().serveRequest(this, getURL(), Constants.HTTP_POST, HttpManager.IMMEDIATE_ASYNC, postParams);
        }

        /**
         * Uses a tag generated from the class, so each submission's dialog shares one tag.
         */
        public void show(FragmentManager manager) {
            super.show(manager, BaseDialogFragment.generateTagName(ProgressDialogFragment.class));
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setTitle(R.string.SENDINGFEEDBACK);
            dialog.setMessage(getString(R.string.SENDFEEDBACKMESSAGE));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false); //back don't do anything
            dialog.setCanceledOnTouchOutside(false); //out of dialog don't do anything
            return dialog;
        }

        /**
         * For a retained dialog fragment, dismissing the dialog during view teardown would reach
         * DialogFragment's dismiss callback and remove the fragment. Clearing the listener first
         * keeps it attached across rotation.
         */
        @Override
        public void onDestroyView() {
            if (getDialog() != null && getRetainInstance())
                getDialog().setOnDismissListener(null);
            super.onDestroyView();
        }

        /**
         * Message 4 shows a server error alert and skips the confirmation; any other message
         * counts as success. In both cases the progress fragment removes itself.
         */
        private volatile Handler handler = new HandlerCustom() {
            private boolean flag = true;

            @Override
            public void handleMessage(Message msg) {
                boolean normalProcessiong = true;
                switch (msg.what) {
                case 4: // server error
                    Utilities.showAlert(getActivity(), getActivity().getString(R.string.DEFAULTSERVERERROR));
                    normalProcessiong = false;
                    break;
                default:
                    break;
                }

                // The answer may come after the activity saved its state (the app in the background):
                // the progress dialog is removed and the confirmation added allowing state loss.
                getFragmentManager().beginTransaction().remove(ProgressDialogFragment.this).commitAllowingStateLoss();
                if (normalProcessiong) new SubmittedDialogFragment().show(getFragmentManager());
            }
        };

        /**
         * Returns null when Constants.FEEDBACK_URL cannot be parsed, after printing the exception.
         */
        @Override
        public URL getURL() {
            URL url;
            try {
                url = new URL(Constants.FEEDBACK_URL);
            } catch (MalformedURLException e) {
                Utilities.print(e);
                url = null;
            }
            return url;
        }

        /**
         * The response body is not read and responseCode is not examined. A null stream sends
         * message 4 (error); any non-null stream sends 0 (success).
         */
        @Override
        public void processResponse(InputStream dataStream, int responseCode) {
            if (dataStream == null) {
                if (handler != null) handler.sendEmptyMessage(4);
                return;
            }

            if (handler != null) handler.sendEmptyMessage(0);

        }

    }

    /**
     * Confirmation shown after a successful submit. Dismissing it by the user also closes the
     * feedback screen.
     */
    public static class SubmittedDialogFragment extends DialogFragment {

        private boolean isSaveInstanceState = false;

        /**
         * Added with commitAllowingStateLoss, so it can still appear when the answer arrives after
         * the activity saved its state.
         */
        public void show(FragmentManager manager) {
            manager.beginTransaction().add(this, BaseDialogFragment.generateTagName(SubmittedDialogFragment.class)).commitAllowingStateLoss();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton(getActivity().getString(R.string.OK), null);

            Dialog dialog = builder.create();
            dialog.setTitle(R.string.FEEDBACKSENT);
            // Cancelable, so Back dismisses it and runs onDismiss just like the OK button does.
            dialog.setCancelable(true);

            return dialog;
        }

        /**
         * Records that state was saved, so a dismiss caused by teardown rather than by the user
         * does not close the feedback screen.
         */
        @Override
        public void onSaveInstanceState(Bundle outState) {
            isSaveInstanceState = true;
            super.onSaveInstanceState(outState);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Finds the feedback fragment by its generated tag. If it is showing as a dialog, only
            // that dialog is dismissed. Otherwise, when it is missing or embedded, the hosting
            // activity is finished.
            if (!isSaveInstanceState) {
                Fragment f = getFragmentManager().findFragmentByTag(BaseDialogFragment.generateTagName(FeedbackFragment.class));
                if (f != null && ((BaseDialogFragment) f).isDialog()) ((BaseDialogFragment) f).dismiss();
                else getActivity().finish(); //means we're in an activity
            }
            super.onDismiss(dialog);
        }


    }

}
