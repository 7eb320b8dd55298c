/*
 * Hosts the settings screen: on first creation it adds a SettingFragment tagged "preferences" and
 * passes it the launch intent's extras. The Back key finishes the activity.
 */
package com.pelratra.android.setting;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

public class SettingActivity extends BaseFragmentActivity 
{
	

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState, true);
    	
    	setActionBarBackMode(R.string.title_settings);
    	
        setContentView(R.layout.activity_setting);
        
        
		// Only on a fresh start; after recreation the fragment manager restores the existing
		// fragment.
		if (savedInstanceState == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	        final String TAG = "preferences";
			// Check to see if we have frag and if we do remove it
			Fragment prevFragment = getSupportFragmentManager().findFragmentByTag(TAG);
			if(prevFragment!=null)
			{
				ft.remove(prevFragment);
			}
			
			ft.addToBackStack(null);


			SettingFragment preferencesFragment = new SettingFragment();


			// With no extras, the fragment is added without arguments.
			Bundle b = getIntent().getExtras();
			if (b != null){
				preferencesFragment.setArguments(b);
			}
			ft.add(R.id.preferencesLayout, preferencesFragment, TAG).commit();
			
		}
        
		
    }

	@Override
	protected void setAllListeners(boolean isToNullify) {
		// don't set any listeners
	}


	@Override
	protected void nullifier() {
	}
	
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        // Back always finishes the activity and is reported as handled, even if the fragment
        // lookup throws; other keys return false so they are not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            try
            {
			        		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	        			        final String TAG = "preferences";
	        					// Check to see if we have frag and if we do remove it
	        		
	        					Fragment prevFragment = getSupportFragmentManager().findFragmentByTag(TAG);
	        					if(prevFragment!=null)
	        					{
	        						ft.remove(prevFragment);
	        					}
	        					
	        					ft.addToBackStack(null);
            }
            catch(Exception ex) {}
            
            finish();
            return true;         
         }

        return false;
    }

	@Override
	protected Handler getHandler() {
		// No handler is provided for this activity.
		return null;
	}




}
