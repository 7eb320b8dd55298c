/*
 * Drives the Buzz search form: it restores or loads a BuzzSearch, shows its origin, destination,
 * month and non-stop flag, and keeps that object in step as the user edits. Airports are picked in
 * a SmartyFragment dialog and the month in an OptionSelectorDialog. Each dialog has this fragment
 * as its target, so its choice comes back through onActivityResult under request code 1, 2 or 101.
 * Sending builds a fresh BuzzSearch, stores it, saves it on a background thread and opens the
 * result activity. The header button and the menu open the fare alert dialog instead, and messages
 * 26 and 286 on the handler show dialogs.
 */
package com.pelratra.android.buzz.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.buzz.model.BuzzSearch;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.optionselector.OptionSelectorDialog;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.farealert.CreateFareAlertFragment;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.android.smarty.model.SmartyRowData;

public class BuzzFragment extends BaseDialogFragment {

    private TextView tvOrigin,tvDestination;
    private CheckBox nonStop;
    SmartyRowData  fromData, todata;
    private TextView tvDate;
    private LinearLayout buzzDatesLayout,buzzToLayout,buzzFromLayout;
    /**
     * Working copy of the search. It survives recreation under the "localObj" bundle key and is
     * the object handed to the fare alert dialog.
     */
    private BuzzSearch localBuzzObject;
    /**
     * Shared index into BuzzSearch.arrMonthWithName for the label and BuzzSearch.arrMonth for the
     * value, so it must stay within both arrays.
     */
    private int selectedMonthIndex = 0;

    @Override
    public int getDialogThemeId() {
        return R.style.Kayak_Dialog_Theme_FareAlert_Create;
    }

    @Override
    public int getDialogStyleId() {
        return R.style.Kayak_Dialog;
    }

    @Override
	/**
	 * Called by android application.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.tab_buzz_home, container, false);
		return mRootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fillHeader();

        // Saved state takes priority over the stored search, so edits made before a rotation are
        // not replaced by the last saved copy.
        if( savedInstanceState!=null){
        	localBuzzObject = (BuzzSearch) savedInstanceState.getSerializable("localObj");
        }
        else{
        	localBuzzObject = DBCodes.LoadBuzzSearch();
        }

		// The Smarty rows start from the search's own airports, so sending without picking a new
		// airport reuses them.
		todata = new SmartyRowData();
		todata.setInfo(localBuzzObject.getDestinationAirportInfo());
		fromData = new SmartyRowData();
		fromData.setInfo(localBuzzObject.getOriginAirportInfo());
        selectedMonthIndex = localBuzzObject.getMonthForSelectedIndex();
        // Runs before getMonthFor and setupWheel, which both index the month arrays with
        // selectedMonthIndex.
        BuzzSearch.fillBuzzMonthArr();
		// Re-derives the month value from the restored index; for example, index 0 stores
		// BuzzSearch.arrMonth[0].
		localBuzzObject.setMonthFor(getMonthFor());

        setupWheel();
        setupFields();
        generateListeners();
	}

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putSerializable("localObj", localBuzzObject);
    }
	
	private void setupFields(){
		nonStop = (CheckBox) mRootView.findViewById(R.id.checkBox1);
		nonStop.setChecked( localBuzzObject.isNonStopOnly());
		tvOrigin = (TextView) mRootView.findViewById(R.id.tvBuzzHomeFieldItem1);
		tvDestination = (TextView) mRootView.findViewById(R.id.tvBuzzHomeFieldItem2);
		
		buzzFromLayout = (LinearLayout) mRootView.findViewById(R.id.buzzFromLayout);
		buzzToLayout = (LinearLayout) mRootView.findViewById(R.id.buzzToLayout);
		
		tvOrigin.setText(localBuzzObject.getOriginAirportInfo().getCityNameWithDash());
		tvDestination.setText(localBuzzObject.getDestinationAirportInfo().getCityNameWithDash());
	}
	
	Button btnLeft,btnRight;
    private TextView fragmentTitle;
	public void fillHeader(){
        fragmentTitle = (TextView) mRootView.findViewById(R.id.TextViewTitleFragment);
        btnLeft = (Button) mRootView.findViewById(R.id.buttonLeft);
        btnRight = (Button) mRootView.findViewById(R.id.buttonRight);

        fragmentTitle.setText(getString(R.string.NADBAlertTitle));
        
        btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();

			}
		});

        
        btnRight.setBackgroundResource(R.drawable.tab_farealertbtnbg);
        btnRight.setText("");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startCreateFareAlertAct();
			}
		});
	}

    @Override
    public
    void onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu, com.actionbarsherlock.view.MenuInflater inflate){
        // Group 7 is what onOptionsItemSelected checks to open the fare alert dialog.
        SubMenu fareAlertSubMenu = menu.addSubMenu(7,3,1,R.string.FareAlertTitle);
        fareAlertSubMenu.setIcon(R.drawable.icons_alert);

        super.onCreateOptionsMenu(menu, inflate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getGroupId();
        // If opening the dialog throws, the trace is printed and the item falls through to the
        // group 2 check and then to the base class.
        if( id == 7 ){
            try {
                startCreateFareAlertAct();
                return true;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if( id==2){
            exitFromMenu();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }
    
    private void startCreateFareAlertAct(){
    	Bundle bArgs = new Bundle();
    	// Passes the working search itself under the same key the result activity receives.
    	bArgs.putSerializable("buzzsearchquery", this.localBuzzObject);
    	DialogFragment frag = CreateFareAlertFragment.showDialog(this.getFragmentManager(),CreateFareAlertFragment.class, bArgs);
        // The fare alert dialog reports back to this fragment with request code 1204.
        if( frag!=null )
            frag.setTargetFragment(this, 1204);
    }
	
	private void generateListeners(){
		buzzToLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goSmarty(TO_FIELD);
			}
		});
		buzzFromLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goSmarty(FROM_FIELD);
			}
		});
		Button send = (Button) mRootView.findViewById(R.id.buttonSend);
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startSearch();
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(getApplicationContext(), "buzz.search");
			}
		});
		
		nonStop.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Keeps the working search in step, so a save or a rotation keeps the flag.
				localBuzzObject.setNonStopOnly( nonStop.isChecked() );
			}
		});
	}
	
	private void setupWheel(){
		buzzDatesLayout = (LinearLayout) mRootView.findViewById(R.id.buzzDatesLayout);
		tvDate = (TextView) mRootView.findViewById(R.id.tvBuzzHomeFieldItem3);
		tvDate.setText(BuzzSearch.arrMonthWithName[selectedMonthIndex]);
		buzzDatesLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Highlights the field and opens the month picker with the current index
				// preselected; its choice returns as request 101. After one second the normal
				// colours are restored, and any exception in that delayed step is printed rather
				// than thrown.
				buzzDatesLayout.setBackgroundColor( getResources().getColor(R.color.blue) );
				tvDate.setTextColor( getResources().getColor(com.facebook.android.R.color.white) );
				OptionSelectorDialog.showDialog(BuzzFragment.this, 101, selectedMonthIndex, BuzzSearch.arrMonthWithName);
				// restore the normal look after the highlight
				buzzDatesLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							buzzDatesLayout.setBackgroundColor(getResources().getColor(2131165384));
							tvDate.setTextColor(getResources().getColor(com.facebook.android.R.color.black));
						} catch (Exception e) {
							Utilities.print(e);
						}
					}
				}, 1000);
				
			}
		});
	}
	
	private void startSearch(){
		// A new object, not the working copy, is published. It is built from the current Smarty
		// rows, the checkbox state and the working month.
		BuzzSearch bs = new BuzzSearch();
		bs.setOriginAirportInfo( fromData.getInfo() );
		bs.setDestinationAirportInfo( todata.getInfo() );
		bs.setNonStopOnly(nonStop.isChecked());
		bs.setMonthFor(localBuzzObject.getMonthFor());
        bs.setMonthForSelectedIndex(localBuzzObject.getMonthForSelectedIndex());
		BuzzSearch.setBuzzSearch(bs);
		
		// The save runs on its own thread, so it overlaps the start of the result activity and
		// nothing waits for it.
		new Thread(){
			public void run(){
				DBCodes.SaveBuzzSearch();
			}
		}.start();
		
		goResultActivity(bs);
	}
	
	private void goResultActivity(BuzzSearch bs){
		Intent result = new Intent(getActivity(), com.pelratra.android.buzz.BuzzResultActivity.class);
		result.putExtra("buzzsearchquery", bs);
		startActivity(result);
	}
	
	private static final int FROM_FIELD = 1, TO_FIELD = 2;
	private void goSmarty(int type){
        Bundle args = new Bundle();
        // The Smarty dialog gets a dialog style only when this fragment is itself showing as a
        // dialog.
        if( this.getShowsDialog() )
            args.putInt("smartyDialogStyle",R.style.Kayak_Dialog_Theme_Smarty_Create);
        // The field type doubles as request code, so FROM_FIELD 1 and TO_FIELD 2 come back to
        // onActivityResult. The last argument to showDialog is true only for the destination.
        args.putSerializable("smartyRequestCode",type);
		Fragment fragment = SmartyFragment.showDialog(getFragmentManager(), args,
                type==TO_FIELD);
        if( fragment!=null )
            fragment.setTargetFragment(this,type);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SmartyRowData rowData = null;
			if( requestCode==1 ){
				// Result code 0 (Activity.RESULT_CANCELED) leaves the origin as it was.
				if( resultCode == 0 )
					return;
				try {
					// Failures while reading or applying the returned row are printed and not
					// rethrown.
					rowData = (SmartyRowData) data.getExtras().getSerializable("SmartyRowData");
					this.fromData = rowData;
					localBuzzObject.setOriginAirportInfo(fromData.getInfo());
					tvOrigin.setText(fromData.getInfo().getCityNameWithDash());
				}	catch(Exception e) {
					e.printStackTrace();
				}
			} else if ( requestCode == 2 ){
				// As for the origin, a result code of 0 keeps the current destination.
				if( resultCode == 0 )
					return;
				try {
					rowData = (SmartyRowData) data.getExtras().getSerializable("SmartyRowData");
					this.todata = rowData;
					localBuzzObject.setDestinationAirportInfo(todata.getInfo());
					tvDestination.setText(todata.getInfo().getCityNameWithDash());
				}	catch(Exception e) {
					e.printStackTrace();
				} 
			} else
			try {
				// Month picker result: the chosen index updates the label, then the working
				// search's index, then its month value. This order matters because getMonthFor
				// reads the field just set.
				if(requestCode == 101){
					if( resultCode != 0 ){
						selectedMonthIndex = data.getExtras().getInt("OptionSelected");
						tvDate.setText(BuzzSearch.arrMonthWithName[selectedMonthIndex]);
						localBuzzObject.setMonthForSelectedIndex(this.selectedMonthIndex);
						localBuzzObject.setMonthFor(getMonthFor());
					}
					return;
				}

                // Request 26 becomes message 26 on the handler, which shows the fare alert
                // notification dialog.
                if( requestCode == 26){
                    sendMessage(26);
                    return;
                }



			} catch (Exception e) {
				e.printStackTrace();
			}
	} //end of ActivityResult
	
	/**
	 * For example, with selectedMonthIndex 2 this returns BuzzSearch.arrMonth[2]; an index past
	 * the end throws.
	 */
	public long getMonthFor(){
        return BuzzSearch.arrMonth[selectedMonthIndex];
    }


	@Override
	protected void setAllListeners(boolean isToNullify) {
		//nothing to do here
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

    private Handler handler = new HandlerCustom(){
          public synchronized void handleMessage(Message msg) {
				switch (msg.what) {
                    case 26:
                        FareAlertUtil.showDialog(FareAlertUtil.getFareAlertNotificationMessage(getActivity()), getActivity());
					    break;
                    case 286:
                        // Uses obj as the dialog text when it is a non-empty String, otherwise the
                        // generic server error string.
                        Object obj = msg.obj;
                        String message = null;
                        if( obj instanceof String ){
                            message = (String)obj;
                        }
                        FareAlertUtil.showDialog(
                                Utilities.isEmpty(message) ? getString(R.string.SorryServerError):message,"",
                                getActivity()
                                );
                        break;
	        default:
				break;
            }
        }
    };

	@Override
	protected void nullifier() {
		handler = null;
		if( buzzDatesLayout!=null)
			buzzDatesLayout.setOnClickListener(null);
		if( buzzToLayout!=null)
			buzzToLayout.setOnClickListener(null);
		if( buzzFromLayout!=null)
			buzzFromLayout.setOnClickListener(null);
		if( nonStop!=null)
			nonStop.setOnCheckedChangeListener(null);
		if( btnLeft!=null )
			btnLeft.setOnClickListener(null);
		if( btnRight!=null )
			btnRight.setOnClickListener(null);
	}

}
