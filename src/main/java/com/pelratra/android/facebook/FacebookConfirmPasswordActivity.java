/*
 * Shows a screen where a user signed in through Facebook enters the account password, which is
 * stored in UserLogin and sent through the shared FacebookLoginController, or cancels and logs
 * out. The controller reaches the running screen through the static instance set in the
 * constructor. It finishes that screen on success, and on failure it sets errorMsg and calls
 * showError(1), which passes the work to the handler so the alert is built in handleMessage.
 */
package com.pelratra.android.facebook;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.login.model.UserLogin;

public class FacebookConfirmPasswordActivity extends BaseActivity {
    
    /**
     * Holds the most recently constructed instance; the controller reads it through
     * getCurrentInstance to finish this screen or to report errors to it.
     */
    private static FacebookConfirmPasswordActivity  activity  = null;
    
    public  static FacebookConfirmPasswordActivity getCurrentInstance () {
        return activity;
    }
    
    public FacebookConfirmPasswordActivity () {
        activity = this;
    }
    
    private TextView password;
    private Button signIn;
    private Button cancel;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903172);
        TextView tView = (TextView)findViewById(R.id.FBconfirm_email);
        // Fills the format string resource with the stored login email, so the message names the
        // account being confirmed.
        String msg = String.format(getString(2131427858), UserLogin.getUserLogin(getApplicationContext()).getLoginEmail());
        tView.setText(msg);
        password = (EditText) findViewById(R.id.PswrdText);
        Utilities.applyFont(password, 2, 0, Color.BLACK);
        applyListener();
    }
    
    private void applyListener()
    {
        signIn = (Button)findViewById(R.id.signinBtn1);
        signIn.setBackgroundResource(R.drawable.optionbuttonselector);
        Utilities.applyFont(signIn, 2, 0, Color.WHITE);
        signIn.setOnClickListener(new Button.OnClickListener() { 
            public void onClick(View v) { 
                // The alert is shown before the password is stored and the request is sent; the
                // controller's reply later finishes this screen or calls showError.
                Utilities.showAlert(FacebookConfirmPasswordActivity.this, getString(2131427857));
                UserLogin.getUserLogin(FacebookConfirmPasswordActivity.this.getApplicationContext()).setLoginPassword(password.getText().toString());
                FacebookLoginController.getController(FacebookConfirmPasswordActivity.this).sendConfirmationPasswordRequest(); 
            } 
        });
        
        cancel = (Button)findViewById(R.id.cancelSign);
        cancel.setBackgroundResource(R.drawable.optionbuttonselector);
        Utilities.applyFont(cancel, 2, 0, Color.WHITE);
        cancel.setOnClickListener(new Button.OnClickListener() { 
            public void onClick(View v) { 
            	// Cancel clears the signed-in and Facebook flags before the logout request, which
            	// also resets the stored login and drops the shared controller.
            	UserLogin.getUserLogin(FacebookConfirmPasswordActivity.this).setIsSignedIn(false);
        		UserLogin.getUserLogin(FacebookConfirmPasswordActivity.this).setFacebookLogin(false);
                FacebookLoginController.getController(FacebookConfirmPasswordActivity.getCurrentInstance()).sendLogoutRequest();
                FacebookConfirmPasswordActivity.this.finish();
            } 
        });
    }
    
    /**
     * Written by the controller just before it calls showError(1); an empty value makes the
     * handler fall back to a generic string resource.
     */
    public static String errorMsg = "";
    
    private Handler handler = new Handler() {
    	public synchronized void handleMessage(Message msg) {
    		switch (msg.what) {
    		
    		case 1:
                // Clears the entered password so the user types it again; only code 1 is handled
                // and other codes are ignored.
                password.setText("");
    			
    			if (errorMsg.equals(""))
    				Utilities.showAlert(FacebookConfirmPasswordActivity.this, getString(2131427789));
    			else
    				new AlertDialog.Builder(FacebookConfirmPasswordActivity.this).setTitle("Problem").setMessage(errorMsg).show();
    			break;
    		}
    	}
    };
    
    /**
     * Sends the code through the handler so the alert is built in handleMessage rather than in the
     * caller.
     */
    public void showError(int what) {
        Message msg = new Message();
    	msg.what = what; 
        handler.sendMessage(msg);
    }
}
