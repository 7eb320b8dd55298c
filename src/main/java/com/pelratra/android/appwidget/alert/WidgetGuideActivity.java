/*
 * Single-layout widget guide screen that sets a styled title and a back button. The back button
 * finishes the flight status home screen if it is live, and then this screen. The options menu
 * adds one exit item in group 1, which is handled through ExitFromMenu.
 */
package com.pelratra.android.appwidget.alert;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import android.view.Menu;
import android.view.MenuItem;
import com.facebook.android.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;

public class WidgetGuideActivity extends BaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.widgetguide);
		
		setHeader();
	}
	
	private void setHeader()
    {
		TextView screenTitle = ((TextView)findViewById(R.id.title));
        screenTitle.setText(getString(R.string.appwidget_txt_header));
        screenTitle.setTextAppearance(this, R.style.Font20Bold);
        screenTitle.setTextColor(getResources().getColor(R.color.white));

        final Button back = (Button)findViewById(R.id.back);

        back.setText(getString(R.string.Back));
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Removing the listener first turns repeated taps into no-ops while the screens
                // are finishing.
                back.setOnClickListener(null);
                
                // Here the home screen is finished before this one, the reverse of the order used
                // in WidgetAndAlertGuideActivity.
                FlightStatusHomeActivity fsa = FlightStatusHomeActivity.getCurrentInstance(); 
                if (fsa != null)
                {
                	fsa.finish();
                }
                
                finish();
            }
        });
    }
	
	/**
	 * Initiate the activity menu.
	 */
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Group id 1 is what onOptionsItemSelected checks to route this item to ExitFromMenu.
		menu.addSubMenu(1, 1, 1, getString(R.string.strExit_Menu_Item)).setIcon(com.pelratra.android.checkfelix.R.drawable.menuicon_exit);
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;

		// Only group 1 items exit; everything else falls through to the base activity.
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
