/*
 * Guide screen that shows one of two layouts, the widget guide or the alert guide, chosen by
 * WidgetAlertFlag. The flag starts true, can be overridden by the WIDGET_ALERT_FLAG extra, and
 * flips on every press of the switch button. switchLayout reads it to set the title, the button
 * label and which layout is visible. Both the header back button and the hardware back key finish
 * this screen and also the flight status home screen if it is live. The options menu adds a single
 * exit item.
 */
package com.pelratra.android.appwidget.alert;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.Menu;
import android.view.MenuItem;
import com.facebook.android.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;

public class WidgetAndAlertGuideActivity extends BaseActivity
{
	/**
	 * True selects the widget guide, false the alert guide. With no extras it stays true; with
	 * extras lacking the key, getBoolean yields false, so the alert guide shows.
	 */
	private boolean WidgetAlertFlag 			= true;
	private LinearLayout WidgetGuideLayout 		= null;
	private LinearLayout AlertGuideLayout 		= null;
	private Button switchButton					= null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.widgetalertguide);
		
		// setHeader runs before the extras are read, so it always sets the widget title;
		// switchLayout at the next step overwrites the text to match the real flag.
		setHeader();
		
		// These views must be looked up before switchLayout runs, because it dereferences all
		// three.
		WidgetGuideLayout 	= (LinearLayout) findViewById(R.id.widgetguidelayout);
		AlertGuideLayout	= (LinearLayout) findViewById(R.id.alertguidelayout);
		switchButton 		= (Button) findViewById(R.id.switchbutton);
		
		Bundle b = getIntent().getExtras();
		if (b != null)
		{
			WidgetAlertFlag = b.getBoolean("WIDGET_ALERT_FLAG");
		}
		
		switchLayout();
		
		switchButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				WidgetAlertFlag = !WidgetAlertFlag;
				
				switchLayout();
			}
		});
	}
	
	/**
	 * Styles the title and wires the back button. The two branches differ only in the title text;
	 * the font and colour are the same.
	 */
	private void setHeader()
    {
		if (WidgetAlertFlag)
		{
			TextView screenTitle = ((TextView)findViewById(R.id.title));
	        screenTitle.setText(getString(R.string.appwidget_txt_header));
	        screenTitle.setTextAppearance(this, R.style.Font20Bold);
	        screenTitle.setTextColor(getResources().getColor(R.color.white));
		}
		else
		{
			TextView screenTitle = ((TextView)findViewById(R.id.title));
	        screenTitle.setText(getString(R.string.appwidget_txt_header1));
	        screenTitle.setTextAppearance(this, R.style.Font20Bold);
	        screenTitle.setTextColor(getResources().getColor(R.color.white));
		}

        final Button back = (Button)findViewById(R.id.back);

        back.setText(getString(R.string.Back));
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing the listener first means any further taps on a finishing screen do
                // nothing.
                back.setOnClickListener(null);
                finish();
                FlightStatusHomeActivity fsa = FlightStatusHomeActivity.getCurrentInstance(); 
                if (fsa != null)
                {
                	fsa.finish();
                }
            }
        });
    }
	
	private void switchLayout()
	{
		// Example: with the flag false, the title becomes header1, the button offers switching to
		// the widget guide, and only AlertGuideLayout is visible.
		if (WidgetAlertFlag)
		{
			TextView screenTitle = ((TextView)findViewById(R.id.title));
	        screenTitle.setText(getString(R.string.appwidget_txt_header));
			
			switchButton.setText(getString(R.string.widget_switch_to_alert_txt));
			WidgetGuideLayout.setVisibility(View.VISIBLE);
			AlertGuideLayout.setVisibility(View.GONE);
		}
		else
		{
			TextView screenTitle = ((TextView)findViewById(R.id.title));
	        screenTitle.setText(getString(R.string.appwidget_txt_header1));
			
			switchButton.setText(getString(R.string.widget_switch_to_widget_txt));
			WidgetGuideLayout.setVisibility(View.GONE);
			AlertGuideLayout.setVisibility(View.VISIBLE);
		}
	}
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returns true only for the back key; every other key is reported as unhandled, and super
		// is not called.
		boolean bBack = false;

		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				finish();
				FlightStatusHomeActivity fsa = FlightStatusHomeActivity.getCurrentInstance(); 
                if (fsa != null)
                {
                	fsa.finish();
                }
				bBack = true;
				break;
		}

		return bBack;
	}
	
	/**
	 * Initiate the activity menu.
	 */
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Group id 1 is the marker that onOptionsItemSelected checks to recognise the exit item.
		menu.addSubMenu(1, 1, 1, getString(R.string.strExit_Menu_Item)).setIcon(com.pelratra.android.checkfelix.R.drawable.menuicon_exit);
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;

		// Any item in group 1 triggers ExitFromMenu and reports the item as handled; all others
		// are passed to the base class.
		if (item.getGroupId() == 1)
		{
			ExitFromMenu();
		}
		else
		{
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}
}
