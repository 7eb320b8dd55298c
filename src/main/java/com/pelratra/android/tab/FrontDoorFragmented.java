/*
 * Runs the home screen: it places an ActiveContentFragment in frg_active_container, starts an
 * async notification load, and on a fresh start fetches currencies on a background thread and
 * advances a persisted run counter that later triggers the app rater. When
 * Constants.SHOW_OLD_HEADER is set, it also wires a feedback button and a sort-menu popup whose
 * rows come from fillMenuRows. A pick from that popup comes back through onActivityResult under
 * request code 100, while the action-bar menu goes through onOptionsItemSelected; both switch on
 * the same ids 12 to 19. A static weak reference exposes the live instance through
 * getCurrentInstance until onDestroy clears it.
 */
package com.pelratra.android.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.VerticalVerifier;
import com.pelratra.android.Verticals;
import com.pelratra.android.about.AboutActivity;
import com.pelratra.android.airlines.AirlinesFeeActivity;
import com.pelratra.android.airlines.controller.sprite.SpriteController;
import com.pelratra.android.airlines.tab.AirlinesActivity;
import com.pelratra.android.airport.AirportActivity;
import com.pelratra.android.buzz.tab.BuzzActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.currency.CurrencyConverterController;
import com.pelratra.android.currency.tab.CurrencyDialogFragment;
import com.pelratra.android.feedback.FeedbackFragment;
import com.pelratra.android.flight.tab.FlightActivity;
import com.pelratra.android.newnotifications.NotificationService;
import com.pelratra.android.newnotifications.NotificationViewFactory;
import com.pelratra.android.newnotifications.NotificationsManager;
import com.pelratra.android.packinglist.tab.PackingListActivityTab;
import com.pelratra.android.setting.SettingFragment;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Vector;

public class FrontDoorFragmented extends BaseFragmentActivity implements SortMenuPopup.ISortMenuPopup{

	/**
	 * Held weakly so the static field alone does not keep a destroyed activity reachable;
	 * onDestroy also clears and nulls it.
	 */
	private static WeakReference<FrontDoorFragmented> activity;
	/**
	 * Returns null before the first onCreate, after onDestroy, or once the referenced activity has
	 * been collected.
	 */
	public static FrontDoorFragmented getCurrentInstance(){
		return activity!=null?activity.get():null;
	}
	
	/**
	 * The popup last opened by the sort button; it is dismissed in onActivityResult and onDestroy.
	 */
	SortMenuPopup menuPopup;
	/**
	 * Stays null unless SHOW_OLD_HEADER made onCreate call fillMenuRows.
	 */
	Vector<SortMenuPopup.SortOptionRow> menuRows=null;
	/**
	 * True while the activity is being recreated from saved state. It stops goRate in onCreate and
	 * the rater check in the next onResume; onResume then resets it so later resumes do check.
	 */
	private boolean mChangingConfigurations = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mChangingConfigurations = (savedInstanceState!=null);
		activity= new WeakReference<FrontDoorFragmented>(this);
		setContentView(R.layout.tab_activity_front_door);
		
		// Load notifications
		NotificationsManager.getNotificationsManager().loadNotificationsAsync(false);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// A fragment restored by the FragmentManager after recreation is reused, so a second
		// ActiveContentFragment is not stacked on top of it.
		Fragment home = fm.findFragmentById(R.id.frg_active_container);
		if (home == null) {
			home = new ActiveContentFragment();
			ft.add(R.id.frg_active_container, home);
			// The back key never reaches this back stack entry, because onKeyDown finishes the
			// activity on KEYCODE_BACK without calling super.
			ft.addToBackStack(null);
			ft.commit();
		}

		if(Constants.SHOW_OLD_HEADER){
			Button button= (Button) findViewById(R.id.btn_feedback);
			// Hidden by default and shown only when the feedback vertical is enabled.
			button.setVisibility(View.INVISIBLE);
			if(!VerticalVerifier.isdisabled(getBaseContext(),Verticals.FEEDBACK)){
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FeedbackFragment.showDialog(getSupportFragmentManager(), FeedbackFragment.class);
					}
				});
			}
			fillMenuRows();
			Button sortMenuBtn=(Button) findViewById(R.id.btn_sort);
			sortMenuBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The 100 passed here is the same requestCode that onActivityResult checks
					// before it reads the chosen row id.
					menuPopup = new SortMenuPopup(FrontDoorFragmented.this, v, -1, 100, menuRows).show();
				}
			});
		}
		// Work for a fresh start only. The currency fetch runs off the UI thread, and any
		// Throwable is printed so a failure does not end in an uncaught exception on that thread.
		if(savedInstanceState==null){
			getAirlineListfromSystem();
			new Thread() {
				public void run() {
					try{
						CurrencyConverterController.getCurrencies(null);
					}catch (Throwable e) {
						Utilities.print(e);
					}
				}
			}.start();
		}

		// Skipped on recreation so a rotation does not count as another run.
		if(!mChangingConfigurations){
			goRate();
		}

	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	@Deprecated
	private void fillMenuRows(){
		menuRows=new Vector<SortMenuPopup.SortOptionRow>();
		if(!VerticalVerifier.isdisabled(this,Verticals.PREFERENCES))
			menuRows.add(new SortMenuPopup.SortOptionRow(R.string.menu_settings, 17));
		if(!VerticalVerifier.isdisabled(this,Verticals.AIRLINE))
			menuRows.add(new SortMenuPopup.SortOptionRow(R.string.airline_directory, 12));
		if(!VerticalVerifier.isdisabled(this,Verticals.AIRLINEFEES))
			menuRows.add(new SortMenuPopup.SortOptionRow(R.string.screentitle_fees, 13));
		if(!VerticalVerifier.isdisabled(this,Verticals.AIRPORTS))
			menuRows.add(new SortMenuPopup.SortOptionRow(R.string.screentitle_airports, 14));
		if(!VerticalVerifier.isdisabled(this,Verticals.PACKINGLIST))						
			menuRows.add(new SortMenuPopup.SortOptionRow(R.string.screentitle_packinglist, 15));
		if(!VerticalVerifier.isdisabled(this,Verticals.CURRENCY_CONVERTER))							
			menuRows.add(new SortMenuPopup.SortOptionRow(R.string.screentitle_currencyconverter, 16));
		if(!VerticalVerifier.isdisabled(this,Verticals.BUZZ))						
			menuRows.add(new SortMenuPopup.SortOptionRow(R.string.screentitle_buzz, 19));
		if(Utilities.checkHardware(this) && !VerticalVerifier.isdisabled(this,Verticals.MYLOCATION)){
			menuRows.add(new SortMenuPopup.SortOptionRow(R.string.mytracker, 18));
		}
	}
	
	@Deprecated
	public void getAirlineListfromSystem(){
		Utilities.print("WARNING SHOULD USE "+ SpriteController.class );
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ans = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
			Intent i = new Intent(getBaseContext(), FlightActivity.class);
			startActivity(i);
		} else
			ans = super.onKeyDown(keyCode, event);
		return ans;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!mChangingConfigurations){
			int runCount = Utilities.getPersistentInt(this, "kayakAppRunCount");
			if(!Constants.BLACKBERRY_PLAYBOOK && runCount > 4){
				showAppRater();
			}
		}
		mChangingConfigurations = false;
	}




	/**
	 * Reads the persisted run count and shows the rater when it is above 4 (and the device is not
	 * a PlayBook); otherwise it adds one if the count is above -2. Tracing from 0: fresh starts
	 * one to five store 1 to 5, and the sixth sees 5 > 4 and shows the rater without incrementing.
	 * A stored value of -2 or less is never incremented, and on a PlayBook the count keeps rising.
	 */
	private void goRate() {
		int runCount = Utilities.getPersistentInt(this, "kayakAppRunCount");
		if(!Constants.BLACKBERRY_PLAYBOOK && runCount > 4){
			showAppRater();
		}else if(runCount > -2){
			runCount++;
			Utilities.setPersistentInt(this, "kayakAppRunCount", runCount);
		}
	}
	
	@Override
	protected Handler getHandler() {
		return handler;
	}
	
	/**
	 * Reacts only to what == 5, posting mShowNotification on this same handler one second later;
	 * every other code is ignored.
	 */
	private Handler handler = new HandlerCustom () {
		
		@Override
		public synchronized void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				handler.postDelayed(mShowNotification, 1000);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Paints the loaded notifications, then records the current date as the last time new
	 * notifications were seen, so the date is saved only after createNotifications returns.
	 */
	private Runnable mShowNotification = new Runnable() {
	    public void run() {
	    	NotificationViewFactory.createNotifications(getApplicationContext(), NotificationsManager.getNotificationsManager().getNotifications());
	    	// After the notifications are painted, save the last time that new notifications were seen
	    	NotificationService.getInstance().saveNewNotificationsDate(new Date());
	    }
	};
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(!VerticalVerifier.isdisabled(getBaseContext(),Verticals.FEEDBACK))
			menu.addSubMenu(20, 1,1,getString(R.string.feedback)).setIcon(R.drawable.tabfeedback);

		if(!VerticalVerifier.isdisabled(this,Verticals.PREFERENCES))
			menu.addSubMenu(1, 1, 11,getString(R.string.menu_settings)).setIcon(R.drawable.menuicon_preference);

		menu.addSubMenu(2, 1, 2,getString(R.string.about)).setIcon(R.drawable.menuicon_k);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ans=true;
		switch (item.getGroupId()) {
		case 12: {
			Intent myIntent = new Intent(this, AirlinesActivity.class);
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(this, "/home/airlinedirectory");
			startActivity(myIntent);
			break;
		}
		case 13: {
			Intent i = new Intent(this, AirlinesFeeActivity.class);
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(this, "/home/airlinefees");
			startActivity(i);
			break;
		}
		case 14: {
			Intent myIntent = new Intent(this, AirportActivity.class);
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(this, "/home/airportinformation");
			startActivity(myIntent);
			break;
		}
		case 15: {
			Intent i = new Intent(this, PackingListActivityTab.class);
			startActivity(i);
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(this, "/home/packinglist");
			break;
		}
		case 16: {
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(this, "/home/currencyconverter");
			CurrencyDialogFragment.showDialog(getSupportFragmentManager(), CurrencyDialogFragment.class);
			break;
		}
		case 17: {
			SettingFragment.showDialog(getSupportFragmentManager(), SettingFragment.class);
			break;
		}
		case 18: {
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(this, "/home/livetracker");
			Utilities.goTracker(this);
			break;
		}
		case 19: {
			Intent i = new Intent(this, BuzzActivity.class);
			startActivity(i);
			break;
		} 
		case 1: {
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(getApplicationContext(), "setting.home");
			SettingFragment.showDialog(getSupportFragmentManager(), SettingFragment.class);
			break;
		}
		case 2:
			Intent about=new Intent(this, AboutActivity.class);
			startActivity(about);
			break;
		case 10:
			finish();
			break;
		case 20:
			FeedbackFragment.showDialog(getSupportFragmentManager(), FeedbackFragment.class);
			break;
		default:
			if(item.getItemId()==android.R.id.home){
				Intent about1=new Intent(this, AboutActivity.class);
				startActivity(about1);
			}else
				ans=super.onOptionsItemSelected(item);
			break;
		}
		return ans;
	}

	@Override
	protected void nullifier() {
		
	}

	@Override
	public void onDestroy() {
		// Clears the static reference before super.onDestroy so getCurrentInstance stops returning
		// this instance, and dismisses any open popup.
		if(activity!=null)
			activity.clear();
		activity=null;
		if(menuPopup!=null)
			menuPopup.dismiss();
		menuPopup=null;
		super.onDestroy();
	}

	@Override
	@Deprecated
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode ==100){
			if(menuPopup!=null)
				menuPopup.dismiss();
			if(resultCode == RESULT_OK){
				int ntoken = data.getIntExtra("SORT_PARAMETER", -1);
				switch (ntoken) {
				case 12: {
					Intent myIntent = new Intent(this, AirlinesActivity.class);
					EventsTracker.getInstance(getApplicationContext());
					EventsTracker.netLog(this, "/home/airlinedirectory");
					startActivity(myIntent);
					break;
				}
				case 13: {
					Intent i = new Intent(this, AirlinesFeeActivity.class);
					EventsTracker.getInstance(getApplicationContext());
					EventsTracker.netLog(this, "/home/airlinefees");
					startActivity(i);
					break;
				}
				case 14: {
					Intent myIntent = new Intent(this, AirportActivity.class);
					EventsTracker.getInstance(getApplicationContext());
					EventsTracker.netLog(this, "/home/airportinformation");
					startActivity(myIntent);
					break;
				}
				case 15: {
					Intent i = new Intent(this, PackingListActivityTab.class);
					startActivity(i);
					EventsTracker.getInstance(getApplicationContext());
					EventsTracker.netLog(this, "/home/packinglist");
					break;
				}
				case 16: {
					EventsTracker.getInstance(getApplicationContext());
					EventsTracker.netLog(this, "/home/currencyconverter");
					CurrencyDialogFragment.showDialog(getSupportFragmentManager(), CurrencyDialogFragment.class);
					break;
				}
				case 17: {
					SettingFragment.showDialog(getSupportFragmentManager(), SettingFragment.class);
					break;
				}
				case 18: {
					EventsTracker.getInstance(getApplicationContext());
					EventsTracker.netLog(this, "/home/livetracker");
					Utilities.goTracker(this);
					break;
				}
				case 19: {
					Intent i = new Intent(this, BuzzActivity.class);
					startActivity(i);
					break;
				}
				default:
					break;
				}
			}
		}
	}
}
