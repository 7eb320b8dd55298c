/*
 * Acts as a screen-less relay that reads the launching intent, opens either a fare alert detail
 * screen or the flight status home screen, and then finishes itself. When extras are present, only
 * a fare alert under "farealertdata" leads anywhere. Without extras, the flight status screen is
 * chosen by the device type and is told whether the app was already running.
 */
package com.pelratra.android.flightstatus;

import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.KayakTravel;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.farealert.FareAlertDetailActivity;
import com.pelratra.android.farealert.model.FareAlert;

public class TempWidgetActivity extends BaseActivity {

  @Override
	public void onCreate(Bundle savedInstanceState) {
    {
      Bundle b = getIntent().getExtras();
      // Extras that hold no fare alert start nothing, and the activity simply finishes.
      if (b != null){
        super.onCreate(savedInstanceState);
        FareAlert fareAlert = (FareAlert)b.getSerializable("farealertdata");    
        if (fareAlert!= null){
          // An open detail screen is closed first, so only one instance shows the newly passed
          // alert.
          if (FareAlertDetailActivity.getRunningInstance()!=null){
            FareAlertDetailActivity.getRunningInstance().finish();
          }
          Intent fareAlertIntentSingle=new Intent(this, FareAlertDetailActivity.class);
          fareAlertIntentSingle.putExtra("farealertdata",fareAlert.clone());
          startActivity(fareAlertIntentSingle);
         
        }
      }else{
        String testState="Show";
        // The "Show" or "Notshow" flag records whether the app was running before this launch and
        // is passed under "WIDGETFLIGHTTRACKERTESTING".
        if(!KayakTravel.isKayakTranvelRunning()){
          testState="Notshow";
        }
        super.onCreate(savedInstanceState);
        FlightStatusHomeActivity instance=FlightStatusHomeActivity.getCurrentInstance();
        if (instance!=null)
             instance.finish();
        
        Intent FlightStatusIntent=new Intent(this, (Utilities.amISpecialOrTablet(this))? FlightStatusHomeActivityTab.class:FlightStatusHomeActivity.class);
        FlightStatusIntent.putExtra("WIDGETFLIGHTTRACKERTESTING",testState);
        startActivity(FlightStatusIntent);
        
      }
      // Every path reaches this call, so this activity never stays on screen.
      finish();
    }
  }
}
