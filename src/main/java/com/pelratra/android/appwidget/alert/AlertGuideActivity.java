/*
 * Shows the flight tracking how-it-works guide under a header with a title and a back button, and
 * offers an Exit menu entry. The back button closes both the guide and any running
 * FlightStatusHomeActivity, while Exit is passed to ExitFromMenu from BaseActivity.
 */
package com.pelratra.android.appwidget.alert;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import com.facebook.android.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;

public class AlertGuideActivity extends BaseActivity
{

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.layout_fltrackingguide );
        // Must run after setContentView, since the header views are looked up in that layout.
        setHeader();
    }

    private void setHeader()
    {
        final TextView title = (TextView) this.findViewById( R.id.Header_Title );
        title.setText( this.getString( R.string.Common_HowItWorks ) );
        title.setTextAppearance( this, R.style.Font20Bold );
        title.setTextColor( getResources().getColor( R.color.white ) );

        final Button backButton = (Button) this.findViewById( R.id.Header_BackButton_Button );
        backButton.setText( this.getString( R.string.Common_Back ) );
        backButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Removing the listener first means further taps do nothing while the activities
                // finish.
                backButton.setOnClickListener( null );
                FlightStatusHomeActivity homeActivity = FlightStatusHomeActivity.getCurrentInstance();
                if ( homeActivity != null )
                    homeActivity.finish();
                AlertGuideActivity.this.finish();
            }

        } );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        // Group id 1 is what onOptionsItemSelected checks to recognise Exit.
        SubMenu homeMenu = menu.addSubMenu( 1, 1, 1, getString( R.string.Common_Exit ) );
        homeMenu.setIcon( com.pelratra.android.checkfelix.R.drawable.menuicon_exit );

        return super.onCreateOptionsMenu( menu );
    }

    public boolean onOptionsItemSelected( MenuItem item )
    {
        // Items outside group 1 go to the base class; Exit is reported as handled.
        if ( item.getGroupId() == 1 )
            ExitFromMenu();
        else
            return super.onOptionsItemSelected( item );
        return true;
    }

}
