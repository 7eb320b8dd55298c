/*
 * Shows a dialog with a login tab and a sign-up tab, and the current mode decides which form is
 * visible. Form values are written into the shared UserLogin object and validated. Then the work
 * goes to login or signup controllers held in a retained, headless RetainedFragment, which also
 * keeps the home airport picked in the airport picker. onCreate must run before onCreateView,
 * because the view reads the retained airport. getHandler exposes a handler that turns message
 * codes into alerts. update() refreshes data on a worker thread and posts the result back through
 * dispatchResult to the target fragment or host activity.
 */
package com.pelratra.android.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.CustomCheckBox;
import com.pelratra.android.common.uicomponents.TransparentDialogFragment;
import com.pelratra.android.common.uicomponents.TransparentMessageBox;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.common.view.tab.BaseListActivity;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.currency.CurrencyUserController;
import com.pelratra.android.login.controller.LoginController;
import com.pelratra.android.login.controller.SignupController;
import com.pelratra.android.login.model.UserLogin;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.smarty.model.SmartyRowData;
import com.pelratra.android.tab.ActiveContentFragment;

public class PreferencesLoginSignupFragment extends BaseDialogFragment {
	
	/**
	 * Assigned in onCreate, so every later method relies on onCreate having run first.
	 */
	RetainedFragment retainedFragmnet;

	
	private boolean isLoginTabSelected=true;
	
	private LinearLayout loginToggleBtn,signUpToggleBtn,loginLayout,signupLayout; 

	private TextView loginTextView,signupTextView;
	
	private Button loginBtn,signUpBtn,forgotBtn;
	
	private EditText homeAirport;
	
	/**
	 * Read from the arguments in onCreateView and handed back to the receiver in dispatchResult.
	 */
	private int requestCode;
	
	private final int LOGIN_MODE =1;
	
	private final int SIGNUP_MODE =2;
	
	/**
	 * Request code for the airport picker, matched again in onActivityResult.
	 */
	private final int Result_Smarty=900;
	
	/**
	 * Starts as login, is overridden by a "signup" argument and then by saved state, and is saved
	 * again in onSaveInstanceState.
	 */
	private int currentMode=LOGIN_MODE;
	
	private boolean nearByForFromData=false;
	
	private TextView tvHomeAirport=null;
	
	/**
	 * Writes the request code into the caller's bundle, so the bundle must not be null.
	 */
	public static DialogFragment showDialog(FragmentManager fragmentManager,int requestCode,Bundle bundle){
		bundle.putInt("preferncesLoginSignupRequestCode", requestCode);
		return showDialog(fragmentManager,PreferencesLoginSignupFragment.class,bundle);
	}
	
	@Override
	public int getDialogThemeId()
	{
		return R.style.DialogTheme_Login_Signup;
	}
	
	@Override
	public int getDialogStyleId()
	{
		return R.style.Theme_Dialog_NoInternet;
	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh creation (no saved state) discards any leftover retained fragment, so a new
		// dialog starts without a previously picked airport.
		retainedFragmnet=RetainedFragment.doRetainingStuff(this, savedInstanceState);
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The same key holds a String in the arguments but an int here, so each is read with its
		// own getter.
		outState.putInt("preferncesLoginSignupParamType",currentMode);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		
		Bundle b = getArguments();
		requestCode = b.getInt("preferncesLoginSignupRequestCode");

		// The check ignores case, so an argument of "SignUp" selects SIGNUP_MODE; a missing key or
		// any other value keeps login.
		if(b.containsKey("preferncesLoginSignupParamType") && b.getString("preferncesLoginSignupParamType").equalsIgnoreCase("signup")){
			currentMode=SIGNUP_MODE;
		}
		
		// Saved state is applied last, so after recreation the tab the user last chose wins over
		// the argument.
		if(savedInstanceState!=null){
			currentMode=savedInstanceState.getInt("preferncesLoginSignupParamType",LOGIN_MODE);
		}

		mRootView=(ViewGroup)inflater.inflate(R.layout.preferences_loginsignup_layout, null);
		
		
		loginToggleBtn=(LinearLayout)findViewById(R.id.preferencesLoginBtn);
		signUpToggleBtn=(LinearLayout)findViewById(R.id.preferencesSignUpBtn);

		loginTextView=(TextView)findViewById(R.id.preferencesLoginText);
		signupTextView=(TextView)findViewById(R.id.preferencesSignUpText);
		loginLayout=(LinearLayout)findViewById(R.id.preferencesLoginLayout);
		signupLayout=(LinearLayout)findViewById(R.id.preferencesSignUpLayout);

		loginBtn=(Button)findViewById(R.id.loginBtn);
		signUpBtn=(Button)findViewById(2131559882);

		forgotBtn=(Button)findViewById(R.id.forgotPasswordBtn);

		LinearLayout homeAirportLayout=(LinearLayout)findViewById(R.id.homeAirportLayout);

		homeAirport=(EditText)findViewById(R.id.preferencesHomeAirport);
		homeAirport.setFocusable(true);
		homeAirport.setMovementMethod(null);
		
		// The retained fragment outlives this view, so a previously picked airport code is put
		// back into the recreated field.
		if(retainedFragmnet.airportInfo!=null){
			homeAirport.setText(retainedFragmnet.airportInfo.getAirportCode());
		}

		
		
		homeAirportLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goSmarty();
			}
		});

		
		// Returning true on ACTION_UP keeps the layout's own touch handling from seeing the
		// release, so a tap opens the picker once here instead of also firing the click listener.
		homeAirportLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				boolean touchConsumed = false;
				if (event.getAction() == MotionEvent.ACTION_UP) {
					goSmarty();
					touchConsumed = true;
				}
				return touchConsumed;
			}
		});

		// Sets the checkboxes to checked on each view creation, so earlier checkbox choices are
		// not restored.
		setTabStates();


		((CustomCheckBox)findViewById(R.id.keepCBChk)).setChecked(true);
		((CustomCheckBox)findViewById(R.id.preferences_signup_checkbox)).setChecked(true);
		
		setFieldFocusState();
		setTabBackground();
			
		return mRootView;
	}

	/**
	 * The active tab gets the pressed drawable and the other tab gets the normal one.
	 */
	private void setTabBackground(){
		if(currentMode==LOGIN_MODE){
			loginToggleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.preferences_login_tab_pressed));
			signUpToggleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.preferences_login_tab_bg));
		}
		else{
			signUpToggleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.preferences_login_tab_pressed));
			loginToggleBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.preferences_login_tab_bg));
		}
	}
	
	/**
	 * When a login email is already stored, it is prefilled and focus moves to the password field.
	 */
	private void setFieldFocusState(){
		String email = UserLogin.getUserLogin(getApplicationContext()).getLoginEmail();
		if (email != null && !email.equals("")) {
			((EditText)findViewById(R.id.preferencesUserName)).setText(email);
			((EditText)findViewById(R.id.preferencesPassword)).requestFocus();
		}
	}
	
	/**
	 * Targeting this fragment with request code 900 makes the picker's result come back through
	 * onActivityResult.
	 */
	private void goSmarty() {
		Bundle args = new Bundle();
		args.putInt("smartyRequestCode", Result_Smarty);
		Fragment f = SmartyFragment.showDialog(getFragmentManager(),args,false);
		f.setTargetFragment(this, Result_Smarty);
	}

	/**
	 * Values are stored in UserLogin before validation, so they stay there even when validation
	 * fails; sign-up always sets keep-signed-in to true.
	 */
	private void startSignUp() {
		CustomCheckBox dealsOn=(CustomCheckBox)findViewById(R.id.preferences_signup_checkbox);
		EditText userName=(EditText)findViewById(R.id.preferencesSignUpUserName);
		EditText password=(EditText)findViewById(R.id.preferencesSignUpPassword);
		
		UserLogin login = UserLogin.getUserLogin(getApplicationContext());
		
		login.setKeepSignedIn(true);
		login.setLoginEmail(userName.getText().toString());
		login.setLoginPassword(password.getText().toString());
		login.setDealOn(dealsOn.isChecked());
		login.setHomeAirport(retainedFragmnet.airportInfo);

		// An empty string means every check passed; anything else is the message shown to the
		// user.
		String val = validateSignupData(userName.getText().toString(),password.getText().toString(),retainedFragmnet.airportInfo);

		
		if(val.equalsIgnoreCase("")){
			Utilities.showAlert(getActivity(),getString(R.string.wait_connecting_to_server));
			// The request runs through the retained controller, so it is not tied to this fragment
			// instance if the fragment is recreated.
			retainedFragmnet.controllerSignup.doSignupReq(getApplicationContext());
		}else{
			new AlertDialog.Builder(getActivity())
				.setTitle(getString(2131428145))
				.setMessage(val)
				.show();
		}
	}
	
	private void startLogin() {
		CustomCheckBox keepCB=(CustomCheckBox)findViewById(R.id.keepCBChk);
		EditText userName=(EditText)findViewById(R.id.preferencesUserName);
		EditText password=(EditText)findViewById(R.id.preferencesPassword);

		UserLogin login = UserLogin.getUserLogin(getApplicationContext());
	
		login.setKeepSignedIn(keepCB.isChecked());
		login.setLoginEmail(userName.getText().toString());
		login.setLoginPassword(password.getText().toString());
		
		// Validation is left to UserLogin; as with sign-up, an empty result means the input
		// passed.
		String val = login.validate();

		if(val.equalsIgnoreCase("")){
			Utilities.showAlert(getActivity(),getString(R.string.wait_connecting_to_server));
			retainedFragmnet.controllerLogin.doLogin(getApplicationContext());
		}else{
			new AlertDialog.Builder(getActivity())
				.setTitle(R.string.alerts_title_information)
				.setMessage(val)
				.show();
		}
	}

	/**
	 * Stores the email with an empty password, then checks only that the email contains '@'.
	 */
	private void startForgotPassword() {
		CustomCheckBox keepCB=(CustomCheckBox)findViewById(R.id.keepCBChk);
		EditText userName=(EditText)findViewById(R.id.preferencesUserName);

		UserLogin login = UserLogin.getUserLogin(getApplicationContext());
		login.setKeepSignedIn(keepCB.isChecked());
		login.setLoginEmail(userName.getText().toString());
		login.setLoginPassword("");
		String val = validateUserName(userName.getText().toString());

		if(val.equalsIgnoreCase("")){
			Utilities.showAlert(getActivity(),getString(R.string.wait_connecting_to_server));
			retainedFragmnet.controllerLogin.doSenForgotReq();
	
		}else{
			// On failure a fixed message resource is shown, not the value returned by
			// validateUserName.
			new AlertDialog.Builder(getActivity())
				.setTitle(R.string.alerts_title_information)
				.setMessage(2131427787)
				.show();
			
		}
	}
	
	/**
	 * Checks run in order: email, then password, then airport, and the first failure is returned.
	 * For example, a blank username with no airport reports only the missing email.
	 */
	private String validateSignupData(String username,String psw,AirportInfo homeairport){
		if (username.trim().equals("")) {
			return getString(R.string.login_missing_email);
		}
		
		if (psw.trim().equals("")) {
			return getString(R.string.login_missing_password);
		}
		 
		
		if(homeairport ==null){
			return getString(R.string.login_missing_homeairport);
		}
		return "";		
	}
	
	/**
	 * Only looks for an '@': "a@b" returns "", and "abc" returns "error".
	 */
	private String validateUserName(String email){
		if (email.indexOf("@") >= 0) {
			return "";
		}
		return "error";

	}
	/**
	 * Switches form visibility and tab text colours; the home-airport label is filled from HTML
	 * text only when sign-up is shown.
	 */
	private void setTabStates(){
		if(currentMode==LOGIN_MODE){
			signupLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
			loginTextView.setTextColor(getResources().getColor(R.color.button_color));
			signupTextView.setTextColor(getResources().getColor(com.facebook.android.R.color.white));
		}
		else if(currentMode==SIGNUP_MODE){
			loginLayout.setVisibility(View.GONE);
			signupLayout.setVisibility(View.VISIBLE);		
			tvHomeAirport = (TextView)findViewById(R.id.tvHomeAirport);
			tvHomeAirport.setText(Html.fromHtml(getString(R.string.home_airport)));
			signupTextView.setTextColor(getResources().getColor(R.color.button_color));
			loginTextView.setTextColor(getResources().getColor(com.facebook.android.R.color.white));
		}
	}

	/**
	 * Code 400 comes from the forgot-password options list; index 0 is its first entry, the
	 * send-password button.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (requestCode == 400) {
			// A result code of 0 (RESULT_CANCELED) is ignored.
			if(resultCode != 0){
				int index = data.getExtras().getInt("index", -1);
				if(index==0){
					// hit Forgot Password 
					startForgotPassword();
				}
			}
		}
		else if(requestCode == Result_Smarty ){
			if(resultCode!=0){
				Bundle b = data.getExtras();
				SmartyRowData fromData = (SmartyRowData) b.getSerializable("SmartyRowData");
				nearByForFromData = b.getBoolean("NearByLocation");
				// Stored in the retained fragment, so the pick survives recreation and is used by
				// sign-up validation.
				retainedFragmnet.airportInfo = fromData.getInfo().clone();
				homeAirport.setText(retainedFragmnet.airportInfo.getAirportCode());
			}
			
		}
	}
	/**
	 * Turns message codes into alerts. For code 1, the message object is an optional String:
	 * "user_denied" shows nothing, an empty text shows a generic error, and any other text is
	 * shown and also clears and refocuses the password field.
	 */
	private Handler handler=new HandlerCustom()
	{
	    @Override
	    public synchronized void  handleMessage(  Message msg)
	    {
	    	switch (msg.what) {
			case 2:
				Utilities.showAlert(getActivity(),getString(R.string.unknown_exception));
				break;

			case 5:
				Utilities.lastToastShowAt=0;
				Utilities.showAlert(getActivity(),getString(R.string.you_are_offline));
				break;
			case 1:
				String string="";
				if(msg.obj!=null && msg.obj instanceof String)
					string=(String)msg.obj;
				
				if(!string.equalsIgnoreCase("user_denied"))
				{
					if(string.equals("")){
						Utilities.showAlert(getActivity(),getString(R.string.unknown_error));
					}
					else{
						String[] temp = {getString(R.string.alerts_title_information), string};
						TransparentMessageBox.showDialog(getFragmentManager(), temp);
						((EditText)findViewById(R.id.preferencesPassword)).setText("");	
						((EditText)findViewById(R.id.preferencesPassword)).requestFocus();
					}
				}
				break;
			case 3:

				String[] temp = {getString(R.string.alerts_title_information), getString(R.string.login_failure)};
				TransparentMessageBox.showDialog(getFragmentManager(), temp);

				break;
			case 4:
				UserLogin login = UserLogin.getUserLogin(getActivity());
				String email = login.getLoginEmail();
				// A null email becomes empty so the success text never shows "null".
				if (email==null) email="";
				
				String[] temp1 = {getString(2131429055), getString(R.string.login_success, email)};
				TransparentMessageBox.showDialog(getFragmentManager(), temp1);
				break;
	    	}
	    }	
	};

	@Override
	protected Handler getHandler() {
		return handler;
	}
	
	/**
	 * Starts the refresh and save work on a background thread and posts updateActivity to the
	 * handler without waiting, so the result can be dispatched before that work finishes.
	 */
	public synchronized void update(){
		Thread thread = new Thread()
		{
		    @Override
		    public void run() {
		    	Utilities.showAlert(getActivity(),Utilities.getString(R.string.login_success_refreshing));
		    	CurrencyUserController.getController().sendRequest(true,false,true);
				UserLogin.getUserLogin(getApplicationContext()).persistSync(getApplicationContext());
				WidgetUtilities.sendWidgetBroadcastByType(Utilities.getCurrentActivity(), 16);
				if (Utilities.amISpecialOrTablet())
					ActiveContentFragment.postLoginRefreshData(Utilities.getCurrentActivity());
		    }
		};
		thread.start();
		if(handler!=null)
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					updateActivity();
				}
			});
	}
	
	public synchronized void updateActivity(){

		wrapResult(true);	
		
	}
	
	/**
	 * Always returns RESULT_OK with the extra "user": the stored email when flag is true,
	 * otherwise an empty string.
	 */
	private void wrapResult(boolean flag){
		Intent tosend = new Intent().setAction("");
		if(flag){
			tosend.putExtra("user", UserLogin.getUserLogin(getApplicationContext()).getLoginEmail());			
		}else{
			tosend.putExtra("user", "");
		}
		dispatchResult(Activity.RESULT_OK, tosend);			
	}

	/**
	 * Does nothing while the fragment is not visible. Otherwise it sends the result to the target
	 * fragment first; failing that, to the host activity's onActivityResult when shown as a
	 * dialog, or it sets the activity's result and finishes it.
	 */
	public void dispatchResult(int resultCode, Intent data) {

		if (!isVisible()) {
			return;
		}

		if (getTargetFragment() != null) {
			getTargetFragment().onActivityResult(requestCode, resultCode, data);
		} else {
			Activity act = getActivity();
			if (getShowsDialog()) {
				if (act instanceof BaseActivity) {
					((BaseActivity) act)
							.onActivityResult(requestCode, resultCode, data);
				} else if (act instanceof BaseListActivity) {
					((BaseListActivity) act)
							.onActivityResult(requestCode, resultCode, data);
				} else if (act instanceof BaseFragmentActivity) {
					((BaseFragmentActivity) act)
							.onActivityResult(requestCode, resultCode, data);

				}
			} else {
				act.setResult(resultCode, data);
				act.finish();
			}
		}

		// Only a dialog with an OK result is dismissed here.
		if (getShowsDialog() && resultCode == Activity.RESULT_OK) {
			dismiss();
		}

	}
	
	/**
	 * When isToNullify is true, all five listeners are cleared instead of set.
	 */
	@Override
	protected void setAllListeners(boolean isToNullify) {
		
		signUpBtn.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				InputMethodManager inputMethod = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
				inputMethod.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
					startSignUp();
			}
		});

		loginBtn.setOnClickListener(isToNullify ? null :new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				InputMethodManager inputMethod = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
				inputMethod.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
				startLogin();
			}
		});
		

		forgotBtn.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager inputMethod = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
				inputMethod.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
				String[] temp = {getString(R.string.send_pswrd),getString(R.string.seprator)};
				Bundle b = new Bundle();
				b.putStringArray("ListOfButtons", temp);
				b.putInt("Listtype", 2000);
				// Request code 400 with this fragment as target sends the chosen option back to
				// onActivityResult.
				Fragment f = TransparentDialogFragment.showDialog(getFragmentManager(), 400, b);
				f.setTargetFragment(PreferencesLoginSignupFragment.this, 400);
			}
		});
		
		loginToggleBtn.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				currentMode=LOGIN_MODE;
				setTabBackground();
				setTabStates();	
				// Only switching to login prefills the stored email; switching to sign-up does
				// not.
				setFieldFocusState();
			}
		});
		
		signUpToggleBtn.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				currentMode=SIGNUP_MODE;
				setTabBackground();
				setTabStates();					
			}
		});
		
		
	}
	

	
	@Override
	public void onResume() {
		// Points the retained fragment, and through it both controllers, at this current instance
		// before resuming.
		Fragment f = RetainedFragment.getFragment(getFragmentManager());
		if( f != null){
			f.setTargetFragment(this, 0);
		}
		super.onResume();
	}



	@Override
	protected void nullifier() {
	}
	

    /**
     * Headless fragment retained across activity recreation. Its target is the current dialog
     * instance, and every setTargetFragment call passes that instance on to both controllers.
     */
    public static class RetainedFragment  extends Fragment{
		
		private SignupController controllerSignup =null;
		private LoginController controllerLogin	=null;
    	private AirportInfo airportInfo = null;
		
		/**
		 * Looks the fragment up by its class name as tag; a null manager gives null.
		 */
		public static RetainedFragment getFragment(FragmentManager mgr){
       		String tagName = RetainedFragment.class.getName();
       		return (mgr != null) ? (RetainedFragment) mgr.findFragmentByTag(tagName) : null;    		
       	}
    	
    	public static RetainedFragment doRetainingStuff(PreferencesLoginSignupFragment parentFragment, Bundle savedInstanceState){
    		
       		String tagName = RetainedFragment.class.getName();
    		RetainedFragment retainedFragment = getFragment(parentFragment.getFragmentManager());

    		

    		if(savedInstanceState == null && retainedFragment != null){
    			parentFragment.getFragmentManager().beginTransaction().remove(retainedFragment).commit();
    			retainedFragment = null;
    		}
    		if(retainedFragment == null){
    			retainedFragment= new RetainedFragment();
				retainedFragment.setTargetFragment(parentFragment, 0);
				// The add is committed asynchronously, but setTargetFragment above has already
				// created the controllers through initControllerInstanceIfNot, so the caller can
				// use them at once.
				parentFragment.getFragmentManager().beginTransaction().add(retainedFragment,tagName).commit();
				
    		}else{
    			retainedFragment.setTargetFragment(parentFragment, 0);
    		}
    		
    		return retainedFragment;
    	}
    	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// Keeps this instance, with its controllers and airport, across activity recreation.
			setRetainInstance(true);
			initControllerInstanceIfNot();
		}
		
	    @Override
	    public void onSaveInstanceState (Bundle outState){

	    	// detach the controllers from the parent fragment
	    	setTargetFragment(null, 0);

	    	// The recreated parent attaches itself again through doRetainingStuff or onResume.
	    	super.onSaveInstanceState(outState);
	    }

		@Override
		public void onDestroy() {
			// detach the controllers from the parent fragment
			setTargetFragment(null, 0);
			
			super.onDestroy();
		}


		/**
		 * Any target that is not a PreferencesLoginSignupFragment, including null, gives the
		 * controllers a null instance; a non-null target makes sure the controllers exist first.
		 */
		@Override
		public void setTargetFragment(Fragment fragment, int requestCode) {
			super.setTargetFragment(fragment, requestCode);
			PreferencesLoginSignupFragment f = null;
			if(fragment != null && fragment instanceof PreferencesLoginSignupFragment){
				f = (PreferencesLoginSignupFragment) fragment;
			}
			
			if(fragment!=null){
				initControllerInstanceIfNot();
			}
			
			if(controllerSignup!=null){
				controllerSignup.setFragmentInstance(f);
			}
			if(controllerLogin!=null){
				controllerLogin.setFragmentInstance(f);
			}
		}
		
		/**
		 * Creates a controller only when it is missing, so existing controllers and their state
		 * are kept.
		 */
		private void initControllerInstanceIfNot(){
			if(controllerSignup==null)
				controllerSignup=new SignupController();
			if(controllerLogin==null)
				controllerLogin=new LoginController();
		}
		
	}
}
