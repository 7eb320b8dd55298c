/*
 * Shows the login and signup screen, whose forwarding instructions include the trips inbox
 * address. Each button opens the settings screen: as a dialog on tablets, with this fragment set
 * as its target, or as an activity on phones. Both paths use request code 99. When a result of OK
 * with code 99 arrives and the user is logged in, the host activity is told to switch to its
 * logged-in state. On destroy, any settings dialog still showing is dismissed.
 */
package com.pelratra.android.fastertrips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.setting.SettingActivity;
import com.pelratra.android.setting.SettingFragment;

public class LoginSignupFragment extends AbstractFragment { 

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.fastertrips_fragment_loginsignup, container, false);
    
    TextView forwardingInstructions = (TextView) findViewById(R.id.loginsignup_forwarding_instructions);
    
    // The address is inserted into the string resource and the result is parsed as HTML, so markup
    // in the resource shows as formatted text.
    String formattedInstructions = getString(R.string.loginsignup_forwarding_instructions, TripsInboxAddress.get());
    forwardingInstructions.setText(Html.fromHtml(formattedInstructions));
    
    return mRootView;
  }

  /**
   * Dismisses the settings dialog, if one is still showing, before this fragment goes away.
   */
  @Override
  public void onDestroy() {
    FragmentManager fm = getFragmentManager();
    // The dialog is looked up by the tag generated for SettingFragment; if none is found, nothing
    // is dismissed.
    String tag = BaseDialogFragment.generateTagName(SettingFragment.class);
    DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
    if(dialog != null){
      dialog.dismiss();
    }
    super.onDestroy();
  }
  
  @Override
  protected void setAllListeners(boolean nullify) {
    // Listeners are attached only when nullify is false; when it is true, the method does nothing.
    if(!nullify){
      Button btn_login = (Button) getRootView().findViewById(R.id.loginsignup_button_login);
      Button btn_signup = (Button) getRootView().findViewById(R.id.loginsignup_button_signup);
      MyTripsFonts.applyTypeface(new TextView[]{btn_login, btn_signup});
      
      btn_login.setOnClickListener(new LoginClickListener());
      btn_signup.setOnClickListener(new SignupClickListener());
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Code 99 matches the request code used by both the phone activity launch and the tablet
    // dialog's target fragment.
    if(resultCode == Activity.RESULT_OK && requestCode == 99 ){
      if(userIsLoggedIn()){
        // The cast expects the host activity to be a TripsFrontDoor.
        TripsFrontDoor frontdoor = (TripsFrontDoor) getActivity();
        frontdoor.sendMessage(R.id.msg_logged_in);
      }
    }
  }
  
  /**
   * Opens the signup page when the signup button is clicked.
   */
  private class SignupClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      if(Utilities.amISpecialOrTablet(getActivity())){
        showTabletSignup();
      } else{
        showPhoneSignup();
      }
    }
    
    private void showTabletSignup(){
      Bundle args = new Bundle();
      args.putString("param_called_from", SettingFragment.HIDE_LIST_PANEL);
      args.putBoolean("closeParentContainer", false);
      // The extra isToToMovedSignup is what separates this signup launch from the otherwise
      // identical login launch.
      args.putBoolean("isToToMovedSignup", true);
      
      Fragment newFragment = BaseDialogFragment.showDialog(getFragmentManager(), SettingFragment.class, args);
      // Registers this fragment as the dialog's target with code 99, which ties the dialog to
      // onActivityResult above.
      newFragment.setTargetFragment(LoginSignupFragment.this, 99);
    }
    
    private void showPhoneSignup(){
      Intent intent = new Intent(getActivity(), SettingActivity.class);
      intent.putExtra("TYPE", "Settings");
      intent.putExtra("param_called_from", SettingFragment.HIDE_LIST_PANEL);
      intent.putExtra("closeParentContainer", false);
      // Same extra as on the tablet path; the login launch below leaves it out.
      intent.putExtra("isToToMovedSignup", true); 
      startActivityForResult(intent, 99);
    }
  }
  
  /**
   * Opens the login page when the login button is clicked.
   */
  private class LoginClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      if(Utilities.amISpecialOrTablet(getActivity())){
        showTabletLogin();
      } else{
        showPhoneLogin();
      }
    }
    
    private void showTabletLogin(){
      Bundle args = new Bundle();
      args.putString("param_called_from", SettingFragment.HIDE_LIST_PANEL);
      args.putBoolean("closeParentContainer", false);
      
      Fragment newFragment = BaseDialogFragment.showDialog(getFragmentManager(), SettingFragment.class, args);
      newFragment.setTargetFragment(LoginSignupFragment.this, 99);
    }
    
    private void showPhoneLogin(){
      Intent intent = new Intent(getActivity(), SettingActivity.class);
      intent.putExtra("TYPE", "Settings");
      intent.putExtra("param_called_from", SettingFragment.HIDE_LIST_PANEL);
      intent.putExtra("closeParentContainer", false);
      // Launches for a result so that onActivityResult can check the login state when the settings
      // activity returns.
      startActivityForResult(intent, 99);
    }
  }
}
