/*
 * Builds a preferences screen, shown as a dialog fragment, where the user picks a server, currency
 * and result size, toggles the trips and Wi-Fi options, and signs in or out with an account or
 * with Facebook. Tapping a choice row starts SelectionBoxActivity with the list type as the
 * request code. onActivityResult then refreshes the shown values and the login panel through
 * swapPanel. The login and logout dialogs target this fragment with request codes 300 and 400, so
 * their answers also arrive in onActivityResult, while Facebook callbacks post message codes to
 * the handler, which updates the UI.
 */
package com.pelratra.android.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.R;
import com.pelratra.android.KAYAK;
import com.pelratra.android.KayakTravel;
import com.pelratra.android.about.AboutActivity;
import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.FitTextView;
import com.pelratra.android.common.uicomponents.SelectionBox.SelectionBoxActivity;
import com.pelratra.android.common.uicomponents.TransparentDialog;
import com.pelratra.android.common.uicomponents.TransparentDialogFragment;
import com.pelratra.android.common.uicomponents.TransparentMessageBox;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.currency.CurrencyUserController;
import com.pelratra.android.facebook.FacebookLoginController;
import com.pelratra.android.facebook.SessionEvents;
import com.pelratra.android.facebook.lib.DialogError;
import com.pelratra.android.facebook.lib.Facebook;
import com.pelratra.android.facebook.lib.FacebookError;
import com.pelratra.android.farealert.CreateFareAlertFragment;
import com.pelratra.android.farealert.FareAlertsFragment;
import com.pelratra.android.login.model.UserLogin;
import com.pelratra.android.smarty.model.SmartyRowData;
import com.pelratra.android.tab.ActiveContentFragment;
import com.pelratra.android.tokensession.TokenSessionController;

import java.util.ArrayList;

/**
 * 
 * Settings screen with server, currency and result size selection and the login panels
 * 
 *
 */
public class SettingFragment extends BaseDialogFragment {

	/**
	 * Constant key if we want to invisible panel in the Activity 
	 */
	public static String HIDE_LIST_PANEL = "hideListPanel";
	
	/**
	 * Set by the constructor to the most recently built fragment and returned by
	 * getCurrentInstance.
	 */
	private static SettingFragment instance = null;
	
	/**
	 * Array holding the data for the servers
	 */
    ArrayList<Currency> arrServer = null;
    
    /**
	 * Array holding the data for the results from arrays.xml accordingly
	 */
    String[] arrResult = null;
    
    /**
	 * Array holding the data for the currencies
	 */
    String[] arrCurrencies = null;
    
    /** 
	 * Permissions to be granted by user
	 */
    public static final String[] mPermissions = new String[] {"email","user_hometown", "user_location"};
    
    /**
     * Implemented by a target fragment that wants direct callbacks instead of a plain
     * onActivityResult call.
     */
    public interface SettingFragmentListener {
    	
    	/**
    	 * Called from goDismiss, which in this class always passes 200 and Activity.RESULT_OK.
    	 */
    	public void settingFragmentDismissed(int requestCode,int resultCode);
    	
    	/**
    	 * Called only from the request-300 branch of onActivityResult, after the login dialog
    	 * returns and the user is signed in.
    	 */
    	public void loginSuccessful();
    }
    
    /**
     * Implements View.OnClickListener and launches the dialog with the appropriate data.
     * 
     */
    private class SelectionBoxClickListener implements View.OnClickListener {
    	/**
    	 * One of the SelectionBoxActivity TYPE_ constants. It picks the list and title in onClick
    	 * and is also used as the request code.
    	 */
    	int type = -1;

		public SelectionBoxClickListener(int type) {
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			// The intent carries the type, the saved index so the chooser can mark the current
			// choice, the item list and a localized title.
			Intent intent = new Intent(getActivity(), SelectionBoxActivity.class);
			intent.putExtra(SelectionBoxActivity.BUNDLE_KEY_TYPE, type);
			int titleId = 0;
			if (type == SelectionBoxActivity.TYPE_SERVER) {
				titleId = R.string.Select_Server;
				intent.putExtra(SelectionBoxActivity.BUNDLE_KEY_ITEM_SELECTED_INDEX, UserPreferences.getInstance()
						.getSelectedServerIndex());
				intent.putExtra(SelectionBoxActivity.BUNDLE_KEY_ITEMS, arrServer);
			} else if (type == SelectionBoxActivity.TYPE_CURRENCY) {
				titleId = R.string.Select_Currency;
				intent.putExtra(SelectionBoxActivity.BUNDLE_KEY_ITEM_SELECTED_INDEX, UserPreferences.getInstance()
						.getSelectedCurrencyIndex());
				intent.putExtra(SelectionBoxActivity.BUNDLE_KEY_ITEMS, arrCurrencies);
			} else if (type == SelectionBoxActivity.TYPE_RESULTS) {
				titleId = R.string.Select_Results;
				intent.putExtra(SelectionBoxActivity.BUNDLE_KEY_ITEM_SELECTED_INDEX, UserPreferences.getInstance()
						.getSelectedResultSizeIndex());
				intent.putExtra(SelectionBoxActivity.BUNDLE_KEY_ITEMS, arrResult);
			}
			intent.putExtra(SelectionBoxActivity.BUNDLE_KEY_TITLE, getString(titleId));
			// Because the type is the request code, the answer comes back to onActivityResult
			// under TYPE_SERVER, TYPE_CURRENCY or TYPE_RESULTS, which is how the branch there
			// tells the three lists apart.
			startActivityForResult(intent, type);
		}
	}
    
    /**
     * Cleared when the arguments carry param_called_from equal, ignoring case, to HIDE_LIST_PANEL.
     * In that case the sliding settings list is hidden, and a completed sign-in ends the screen
     * through goFinish.
     */
    private boolean isCalledFromMainMenu = true;
       
    @Override
    public int getDialogStyleId() {
    	// The fare-alert theme is used only when the target fragment is a FareAlertsFragment or
    	// CreateFareAlertFragment. Any other target, or no target, gets the default theme.
    	int toReturn = R.style.KayakTheme;
    	if (getTargetFragment() !=null 
    			&& (getTargetFragment() instanceof FareAlertsFragment
    				|| getTargetFragment() instanceof CreateFareAlertFragment)) {
    		toReturn = R.style.KayakFareAlertTheme;
    	}
    	
    	return toReturn;
    }
    
    /**
     * Returns the fragment last built by the constructor, or null before any has been built.
     */
    public static SettingFragment getCurrentInstance()
    {
    	return instance;
    }
          
    public SettingFragment() {
    	instance = this;
    }
    
	/**
	 * Inflates one of two layouts depending on isSpecialMod, reads the launch arguments, loads the
	 * three choice lists and creates a fresh FacebookLoginController. Header text, panels and
	 * current values are filled later, in onActivityCreated.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		//inflate the appropriate layout based on the mod accordingly
		if(isSpecialMod) {
			mRootView = (ViewGroup) inflater.inflate(R.layout.preferences_layout_new, container, false);
		}
		else {
			mRootView = (ViewGroup) inflater.inflate(R.layout.preferences_layout, container, false);
		}
		
		//handle incoming intent if there is any to identify whether this fragment is live in a dialog context or not
		if(getArguments() != null) {
			Bundle b = getArguments();
			
			if(b.containsKey("param_called_from") && b.getString("param_called_from").equalsIgnoreCase(
					SettingFragment.HIDE_LIST_PANEL)) {
				isCalledFromMainMenu = false;
			}
			
			// The dialog opens only when there is no saved state, so a recreated fragment does not
			// open a second copy. The sign-up flag is passed on to ask for the sign-up tab.
			if(savedInstanceState == null &&  (b.getBoolean("isToToMovedSignup") || b.getBoolean("isToToMovedLoginIn"))) {
				showLoginSignupDialog(b.getBoolean("isToToMovedSignup"));
			}
		}
		
        // Get the arrays
		arrServer = Constants.getServersArrayList();
        arrCurrencies = Constants.getCurrencies();
        arrResult = getResources().getStringArray(R.array.result_sizes);
       
        facebookController = FacebookLoginController.getNewInstance(getActivity());
               
        return mRootView;
    }
	
	/**
	 * Fills the header, shows the panel that matches the current sign-in state, reveals the
	 * cache-reset row in admin mode, shows the current choices and hides the list panel when the
	 * screen was not opened from the main menu.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if(isSpecialMod) {
			Utilities.fillNewHeader(this, getString(R.string.PREFERENCES_LABEL), getString(R.string.Done));
		}
		else {
			Utilities.fillNewHeader(getActivity(),mRootView, getString(R.string.PREFERENCES_LABEL), getString(R.string.Done));
		}
		
		if(isSpecialMod) {
        }
		
        // Panel 1 is the signed-in view with a log-out action; panel 2 offers the sign-in choices.
        if (UserLogin.getUserLogin(getActivity()).isSignedIn()) {
        	swapPanel(1);
        } else {
        	swapPanel(2);
        }
        
        if (UserPreferences.getInstance().isAdminMode()) {
        	((LinearLayout) mRootView.findViewById(R.id.resetCacheLayout)).setVisibility(View.VISIBLE);
        }
        
        // Relies on arrServer, arrCurrencies and arrResult from onCreateView.
        updateServerCurrencyResultValue();
        
        if(!isCalledFromMainMenu) {
        	((LinearLayout) mRootView.findViewById(R.id.slidingLayout)).setVisibility(View.GONE);
        }
        
        TextView lText = (TextView) mRootView.findViewById(R.id.shareApptxt);
        // S_S_APP_LONG is a format string that is filled with the application name.
        lText.setText(String.format(getString(R.string.S_S_APP_LONG), Utilities.getApplicationName()));
	}

	/**
	 * method responsible for showing or hiding the trips option and wiring its checkbox
	 * 
	 * @param isToNullify boolean whether listener needs to be nullified or applied fresh
	 */
	private void tripEnableDisableLayoutVisibility(boolean isToNullify) {
		// The trips row is shown only when isFeatureEnabled for FFTRIPS returns false and either
		// trips are already enabled in preferences or isFeatureEnabledTrips returns false.
		// Otherwise the row is hidden and the checkbox listener is left as it was.
		if (!Utilities.isFeatureEnabled(R.string.FFTRIPS, false) 
				&& (UserPreferences.getInstance().isTripsEnable || !Utilities.isFeatureEnabledTrips())) {
			mRootView.findViewById(R.id.enableDisableTripLayout).setVisibility(View.VISIBLE);
			
			CheckBox enableDisableChk = (CheckBox) mRootView.findViewById(R.id.enableDisableTripChk);
            // The box takes the saved value before the new listener is attached, so setting it up
            // does not run through the new listener.
            enableDisableChk.setChecked(UserPreferences.getInstance().isTripsEnable);
            enableDisableChk.setOnCheckedChangeListener(isToNullify? null :  new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(
						CompoundButton buttonView, boolean isChecked) {
					// Each change is saved at once, then the trips list is refreshed and widgets
					// get broadcast type 3.
					UserPreferences.getInstance().isTripsEnable = isChecked;
					UserPreferences.getInstance().persist(buttonView.getContext());
					KayakTravel.updateList();
					WidgetUtilities.sendWidgetBroadcast(null, 3);
				}
            });
		} else {
			mRootView.findViewById(R.id.enableDisableTripLayout).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Whenever user clicks on logout we need to perform this method accordingly
	 */
	private void sendLogoutRequest() {
		// The panel switches to the signed-out view before the session is ended.
		swapPanel(2);
		completeLogoutRequest(getActivity());
	}

	/**
	 * Static, so it needs only an activity and not this fragment. It ends the token session when a
	 * controller exists, posts a logout refresh to active content and sends widget broadcast type
	 * 16.
	 */
	public static void completeLogoutRequest(FragmentActivity activity) {
		TokenSessionController tsController = TokenSessionController.getController();
		if (tsController != null) {
			tsController.logout(true);
		}
		//send broadcast
		ActiveContentFragment.postLogoutRefreshData(activity);
		WidgetUtilities.sendWidgetBroadcastByType(activity, 16);
	}

	/**
	 * Posts the given message code to the handler
	 * 
	 * @param what message code to be handled
	 */
	public void showError(int what) {
		// Code 1 shows the stored errorMsg, 3 shows the signed-in panel, and 5 announces the
		// Facebook e-mail and saves the login.
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}
	
	/**
	 * Sets the current values for the panels to the user preferences accordingly 
	 */
	private void updateServerCurrencyResultValue()
	{
		// The three text views are looked up once and then cached in fields.
		if(textViewServer==null)
		{
    		textViewServer = (FitTextView) mRootView.findViewById(R.id.showServerInfoTextView);
    	}
		if(textViewCurrency==null)
		{
			textViewCurrency = (TextView) mRootView.findViewById(R.id.showCurriencyInfoTextView);	
		}
		if(textViewResult==null)
		{
			textViewResult = (TextView) mRootView.findViewById(R.id.showResultInfoTextView);
		}
						
		// Each saved index picks the entry to display. For example, a saved currency index of 2
		// shows arrCurrencies[2], and a server index of 0 shows the display URL of
		// arrServer.get(0).
		textViewServer.setText(arrServer.get(UserPreferences.getInstance().getSelectedServerIndex()).getServerURLDisplay());	
		textViewCurrency.setText(arrCurrencies[UserPreferences.getInstance().getSelectedCurrencyIndex()]);	
		textViewResult.setText(arrResult[UserPreferences.getInstance().getSelectedResultSizeIndex()]);
	}
	
	/**
	 * 
	 * Sets the wifi lock option accordingly on the screen
	 * @param isToNullify boolean whether listener needs to be nullified or not
	 */
	private void setWifiLockOption(boolean isToNullify) {
		// The Wi-Fi checkbox is always made visible and starts from isWifiLocked. Each change is
		// persisted and then applied through updateWifiState on the application object.
		mRootView.findViewById(R.id.wifiChk).setVisibility(View.VISIBLE);
		
		CheckBox enableDisableChk = (CheckBox) mRootView.findViewById(R.id.wifiChk);
        enableDisableChk.setChecked(UserPreferences.getInstance().isWifiLocked);
        enableDisableChk.setOnCheckedChangeListener(isToNullify ? null : new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(
					CompoundButton buttonView, boolean isChecked) {
				UserPreferences.getInstance().isWifiLocked = isChecked;
				UserPreferences.getInstance().persist(buttonView.getContext());
				KAYAK.getApp().updateWifiState();
			}
        });
	}
		
	/**
	 * Dispatches on request code. The three chooser types refresh the values and panel; 500 is the
	 * cache-reset dialog, 32665 is forwarded to the Facebook instance, 400 is the logout dialog,
	 * 300 is the login dialog and 201 shows a subscription alert. Any Throwable is caught and
	 * printed instead of propagating.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (requestCode == SelectionBoxActivity.TYPE_SERVER || requestCode == SelectionBoxActivity.TYPE_CURRENCY
					|| requestCode == SelectionBoxActivity.TYPE_RESULTS) {
				// The refresh reads the indexes from UserPreferences rather than from data, so the
				// displayed values follow whatever is stored there.
				if (resultCode != Activity.RESULT_CANCELED) {
					if (requestCode == SelectionBoxActivity.TYPE_SERVER) {
						//reinitialize controller will pick up new URL on next call accordingly
						facebookController = FacebookLoginController.getNewInstance(getActivity());
						
					}
					updateServerCurrencyResultValue();
					if (UserLogin.getUserLogin(getActivity()).isSignedIn()) {
						swapPanel(1);
					} else {
						swapPanel(2);
					}
				}
			} else if (requestCode == 500){
				if (resultCode!=Activity.RESULT_CANCELED){
					Bundle e = data.getExtras();
					int index = e.getInt("index", -1);
					// Only index 0 triggers the cache clear; any other index, including the
					// default -1 for a missing extra, does nothing.
					if (index==0){
						DBCodes.clearCache();
					}
				}
			} else if (requestCode == 32665) {
				// The method returns right after forwarding, so no later step handles this code.
				// The Facebook instance is read from the controller at this point because the
				// controller is replaced after a server change.
				super.onActivityResult(requestCode, resultCode, data);
				if (facebookController.getFaceBookInstance() != null) {
					mFacebook = facebookController.getFaceBookInstance();
					mFacebook.authorizeCallback(requestCode, resultCode, data);
				}
				return;
			} else if(requestCode == 400){
				if (resultCode!=Activity.RESULT_CANCELED){
					Bundle e = data.getExtras();
					int index = e.getInt("index", -1);
					if (index==0){
						sendLogoutRequest();
					}
				}
			} else if(requestCode == 300) {
				if(resultCode == Activity.RESULT_CANCELED) {
					swapPanel(2);
				}
				else {
					Bundle b = data.getExtras();
					// An empty user value keeps the signed-out panel even when UserLogin reports a
					// sign-in.
					String text = (String) b.getSerializable("user");
				
					// The alert and the listener call depend on the stored sign-in state, not on
					// the returned user value.
					if(UserLogin.getUserLogin(getActivity().getApplicationContext()).isSignedIn()) {
						Utilities.showAlert(getActivity().getApplicationContext(), getString(R.string.yourLoginIdIs) + " "
								+ UserLogin.getUserLogin(getActivity().getApplicationContext()).getLoginEmail() + ".");
						
						if(getTargetFragment() != null) {
							//inform the target fragment about the successful login
							Fragment tFrag = getTargetFragment();
							if(tFrag instanceof SettingFragmentListener) {
								SettingFragmentListener listener = (SettingFragmentListener) tFrag;
								listener.loginSuccessful();
							}
						}
						
					} else {
						Utilities.showAlert(getActivity().getApplicationContext(), getString(R.string.Login_failed));
					}
					
					if(!text.equals("")
							&&  UserLogin.getUserLogin(getActivity().getApplicationContext()).isSignedIn()) {
						swapPanel(1);
					} else {
						swapPanel(2);
					}
				}
			} else if(requestCode == 201) {
				// Any result other than a cancel shows the subscription confirmation.
				if(resultCode != Activity.RESULT_CANCELED) {
	    			Bundle b = data.getExtras();
	    			SmartyRowData serializable = (SmartyRowData) b.getSerializable("INFO");
	    			
	    			Utilities.showAlert(getActivity(), getString(R.string.YOUR_EMAIL_SUCCESSFULLY_SUBSCRIBED));
	    			
	    		}
			}
		} catch (Throwable e) { Utilities.print(e); }
	}
	
	/**
	 * This method makes corresponding panel visible based on incoming type parameter
	 * 
	 * @param panelType corresponding type of panel to be shown
	 */
	private void swapPanel(int panelType){
		// A request for panel 1 takes effect only when UserLogin confirms sign-in; otherwise case
		// 1 falls through into case 2. The two login layout fields come from setAllListeners and
		// must be set before this runs.
		UserLogin userLogin = UserLogin.getUserLogin(getActivity());
		
		TextView firstRow = (TextView) mRootView.findViewById(R.id.mainRowTxt);
		FitTextView secondRow = (FitTextView) mRootView.findViewById(R.id.secondRowTxt);		
		TextView faceBookLayoutText = (TextView) mRootView.findViewById(R.id.faceBookloginSignUP);
		TextView kayakLayoutText = (TextView) mRootView.findViewById(R.id.kayakloginSignUP);
		
		switch(panelType){
		case 1: // logout
			firstRow.setText(getString(R.string.YouAreSignedInAs));
			secondRow.setText(userLogin.getLoginEmail());
			
			if(isSpecialMod) {
				secondRow.setTextColor(getResources().getColor(R.color.printBlueColor));
	        }
			else {
				secondRow.setTextColor(getResources().getColor(R.color.black));
			}
			
			if(userLogin.isSignedIn()) {
				// A Facebook sign-in shows only the Facebook row and an account sign-in shows only
				// the other row. Each is relabelled as log out, so tapping it reaches the logout
				// confirmation through its click listener.
				if(userLogin.isFacebookLogin()) {
					kayakLoginLayout.setVisibility(LinearLayout.GONE);
					faceBookLoginLayout.setVisibility(View.VISIBLE);
					faceBookLayoutText.setText(getString(R.string.LOG_OUT));
				} else {
					kayakLoginLayout.setVisibility(View.VISIBLE);
					faceBookLoginLayout.setVisibility(LinearLayout.GONE);
					kayakLayoutText.setText(getString(R.string.LOG_OUT));
				}
				
				if(!isCalledFromMainMenu) {
					//not opened from the main menu, so hand the login result back
					goFinish();
				}
				break;
			}
			// not signed in: show the login panel
		case 2: // login
			firstRow.setText(getString(R.string.NotSignedIn));
			secondRow.setText(getString(R.string.SyncTrips));
			
			if(isSpecialMod) {
				secondRow.setTextColor(getResources().getColor(R.color.printBlueColor));
	        }
			else {
				secondRow.setTextColor(getResources().getColor(R.color.user));
			}			
			
			// Both login rows are shown. The account row's text is a format string filled with the
			// application name.
			kayakLoginLayout.setVisibility(View.VISIBLE);
			kayakLayoutText.setText(String.format(getResources().getString(R.string.LoginKayakAccount), Utilities.getApplicationName()));
			faceBookLoginLayout.setVisibility(LinearLayout.VISIBLE);
			faceBookLayoutText.setText(getString(R.string.LoginFacebook));
			break;
		}
	}
	
	private void goFinish() {
		// Puts the login e-mail, or an empty string when there is none, under the user extra. It
		// is set as RESULT_OK only when the host is a SettingActivity, and finish runs in every
		// case.
		Intent tosend = new Intent()
        .setAction("");

		if(UserLogin.getUserLogin(getActivity().getApplicationContext()).getLoginEmail() != null) {
			tosend.putExtra("user", UserLogin.getUserLogin(getActivity().getApplicationContext()).getLoginEmail());
		} else {
			tosend.putExtra("user", "");
		}
		
		if(getActivity() != null && getActivity() instanceof SettingActivity) {
			getActivity().setResult(Activity.RESULT_OK, tosend);
		}

		finish();
	}
	
	/**
	 * Only sends a currency request for a signed-in user; it does not close the fragment or the
	 * activity.
	 */
	public void finish()
	{
		if(UserLogin.getUserLogin(getActivity().getApplicationContext()).isSignedIn()) {
			CurrencyUserController.getController().sendRequest(false);
		}
	}

	/**
	 * With isToNullify true every row gets a null listener, which detaches its click handler;
	 * otherwise fresh listeners are created. The two login layouts are looked up once here, and
	 * swapPanel shows and hides them.
	 */
	@Override
	protected void setAllListeners(boolean isToNullify) {
		if(faceBookLoginLayout == null) {
			faceBookLoginLayout = (LinearLayout) mRootView.findViewById(R.id.faceBookloginSignUpLayout);
		}
		
		if(kayakLoginLayout == null) {
			kayakLoginLayout = (LinearLayout) mRootView.findViewById(R.id.kayakLoginSignUp);
		}
		
		// The server, currency and result rows each open the chooser with their own type.
		setViewListener((LinearLayout) mRootView.findViewById(R.id.serverLayout),
				isToNullify ? null : new SelectionBoxClickListener(SelectionBoxActivity.TYPE_SERVER));
		setViewListener((LinearLayout) mRootView.findViewById(R.id.currencyLayout),
				isToNullify ? null : new SelectionBoxClickListener(SelectionBoxActivity.TYPE_CURRENCY));
		setViewListener((LinearLayout) mRootView.findViewById(R.id.browserLayout),
				isToNullify ? null : new SelectionBoxClickListener(SelectionBoxActivity.TYPE_RESULTS));
		
		if(isSpecialMod) {
			setViewListener((LinearLayout)mRootView.findViewById(R.id.layoutHelpFeedBack), isToNullify ? null : new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent toFire = new Intent(getActivity(), AboutActivity.class);	
				     startActivity(toFire);
				}
				
	    	});
		}
		
		// The same row logs in or out depending on the sign-in state at the moment of the tap.
		// Here the login dialog is opened without the sign-up flag.
		setViewListener(kayakLoginLayout, isToNullify ? null : new View.OnClickListener() {
			public void onClick(View v) {
				if (UserLogin.getUserLogin(getActivity()).isSignedIn()) {
					showLogOutConfirmationDialog();
				} else {
					showLoginSignupDialog(false);
				}
			}
		});
					
		setViewListener(faceBookLoginLayout, isToNullify ? null : new View.OnClickListener() {
			public void onClick(View v) {
				if (UserLogin.getUserLogin(getActivity()).isSignedIn()) {
					showLogOutConfirmationDialog();
				} else {
					facebookController.startFBLogin(SettingFragment.this, false, new LoginDialogListener());
				}
			}
		});
		
		setViewListener((LinearLayout) mRootView.findViewById(R.id.resetCacheLayout), isToNullify ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows a confirmation with request 500, and onActivityResult clears the DB cache
				// only on index 0.
				String[] temp = new String[2];
				temp[0] = getString(R.string.Cache_erase_succ);
				temp[1] = getString(R.string.ok);
				Intent login = new Intent(getActivity(),TransparentDialog.class);
				login.putExtra(TransparentDialog.MESSAGE_PARAM_TYPE,TransparentDialog.LAYOUT_TOP);
				login.putExtra(TransparentDialog.MESSAGE_PARAM, temp);
				startActivityForResult(login, 500);	
			}
		});
        
        // The trips and Wi-Fi checkboxes follow the same isToNullify rule as the rows above.
        tripEnableDisableLayoutVisibility(isToNullify);
        setWifiLockOption(isToNullify);
   	}
	
	/**
     * Show Login or Sign-up dialog
     */
    private void showLoginSignupDialog(boolean isToShowSignupTab) {
		// The dialog uses request code 300 and targets this fragment, so its result is handled by
		// the 300 branch of onActivityResult.
		Bundle b = new Bundle();
		if(isToShowSignupTab) {
			b.putString("preferncesLoginSignupParamType", "signup");
		}
		Fragment f = PreferencesLoginSignupFragment.showDialog(getFragmentManager(), 300, b);
		f.setTargetFragment(this,300);
	}
    
    private void showLogOutConfirmationDialog() {
		// The message comes first and the OK label second, shown in the bottom layout under
		// request 400. An index-0 answer then reaches sendLogoutRequest.
		String [] temp = new String[2];
		temp[0] = getString(R.string.Confirm_logout);
		temp[1] = getString(R.string.ok);
		Bundle b = new Bundle();
		b.putStringArray(TransparentDialog.MESSAGE_PARAM, temp);
		b.putInt(TransparentDialog.MESSAGE_PARAM_TYPE,TransparentDialog.LAYOUT_BOTTOM);
		Fragment f = TransparentDialogFragment.showDialog(getFragmentManager(), 400, b);
		f.setTargetFragment(this,400);
	}
    
	/**
	 * Every failure path (Facebook error, dialog error or cancel) restarts the Facebook login with
	 * true, records the message in errorMsg and posts code 1. The handler turns that into an alert
	 * unless the message is user_denied.
	 */
	private final class LoginDialogListener implements Facebook.DialogListener {
	
		public void onComplete(Bundle values) {
			SessionEvents.onLoginSuccess();
			
			if (values!=null){
				// The token is kept only when both access_token and expires_in are present, and it
				// is stored after passing through Utilities.decode.
				if (values.getString("access_token")!=null && values.getString("expires_in")!=null){
					FacebookLoginController.access_token = Utilities.decode(values.getString("access_token"));
				}
			}
			
			// getFacebookUID runs in FacebookBG, away from the main thread.
			new FacebookBG().execute();
		}

		public void onFacebookError(FacebookError error) {
			facebookController.startFBLogin(SettingFragment.this, true, new LoginDialogListener());
			SessionEvents.onLoginError(error.getMessage());
			// errorMsg is static and read by the handler, so it has to be set before showError(1)
			// posts the message.
			errorMsg = error.getMessage();
			showError(1);
		}

		public void onError(DialogError error) {
			facebookController.startFBLogin(SettingFragment.this, true, new LoginDialogListener());
			
			SessionEvents.onLoginError(error.getMessage());
			errorMsg = error.getMessage();
			showError(1);
		}

		public void onCancel() {
			facebookController.startFBLogin(SettingFragment.this, true, new LoginDialogListener());
			SessionEvents.onLoginError("Action Canceled");
			errorMsg = getString(R.string.action_cancelled);
			showError(1);
		}
	}
	
	/**
	 * Runs getFacebookUID on a background thread and returns null. There is no onPostExecute
	 * override, so nothing runs on the UI thread afterwards.
	 */
	private class FacebookBG extends AsyncTask<Object,Object,Object> {
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    	}
    	@Override
    	protected Object doInBackground(Object... arg0) {
    		facebookController.getFacebookUID();
    		return null;
    	}
    	
    }

	/**
	 * Assigned in setAllListeners and used by swapPanel to show or hide each login row.
	 */
	private LinearLayout faceBookLoginLayout;
	private LinearLayout kayakLoginLayout = null;
	/**
	 * Created anew in each onCreateView and after a new server is picked, so the login calls use
	 * the current server.
	 */
	private FacebookLoginController facebookController = null;

	private TextView textViewCurrency = null;
	private TextView textViewResult = null;
	

	/**
	 * TextView from layout holding data
	 */
	private FitTextView textViewServer = null;
	
	/**
	 * LinearLayout from layout holding data
	 */
	private LinearLayout aboutKayakLayout = null;
	
	//Facebook stuff
	// Error msg of the last failed Facebook login
	public static String errorMsg ="";
	/**
	 * Taken from the controller just before authorizeCallback in onActivityResult.
	 */
	private Facebook mFacebook;

	
	//Handler
	

	private Handler handler = new HandlerCustom() {
        // For code 1, nothing is shown for user_denied, a generic login-failed alert is shown when
        // errorMsg is empty, and otherwise an error box titled error_dialogue_title carries the
        // message. Code 5 announces the Facebook e-mail and persists the login synchronously
        // before showing the signed-in panel. Unknown codes are ignored.
        public synchronized void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:

                	
                	if (!errorMsg.equalsIgnoreCase("user_denied")){
	                	if (errorMsg.equals("")){
	                		Utilities.showAlert(getActivity(), getString(R.string.login_failed));
	                	} else {

	                		String temp[] = new String[3];
	                		temp[0] = getString(R.string.error_dialogue_title);
	                		temp[1] = errorMsg;
	                		TransparentMessageBox.showDialog(getFragmentManager(), temp);
	                	}
                	}

                    break;
                case 3:
                	swapPanel(1);
                	break;
                case 5:
                	Utilities.showAlert(getActivity(), getString(R.string.yourLoginIdIs) + " "+FacebookLoginController.facebook_email+".");
                	UserLogin.getUserLogin(getActivity().getApplicationContext()).persistSync(getActivity().getApplicationContext());
                	swapPanel(1);
                	break;              
            }
        }
    };
    
    @Override
	protected Handler getHandler() {
		// Gives the base class the handler defined above.
		return handler;
	}

	@Override
	protected void nullifier() {
		// Clears the handler field, so getHandler returns null afterwards.
		handler = null;
	}

    @Override
    public void onCancel(DialogInterface dialog) {
    	// Both cancel and dismiss report to the target, so a back press and an explicit dismiss
    	// look the same to it.
    	super.onCancel(dialog);
    	goDismiss();
    }
    
    @Override
    public void dismiss() {
    	super.dismiss();
    	goDismiss();
    }
    
    /**
     * Inform target fragment that this fragment has been dismissed.
     */
    private void goDismiss() {
    	// A listener target gets settingFragmentDismissed(200, RESULT_OK). Any other target gets
    	// onActivityResult with this fragment's target request code, RESULT_OK and null data. With
    	// no target, nothing is reported.
    	if(getTargetFragment() != null) {
			Fragment tFrag = getTargetFragment();
			
			//notify through the listener if the target supports it
			if (tFrag instanceof SettingFragmentListener) {
				((SettingFragmentListener) tFrag).settingFragmentDismissed(200, Activity.RESULT_OK);
			}
			else {
				tFrag.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
			}
			
		}
    }
    
}
