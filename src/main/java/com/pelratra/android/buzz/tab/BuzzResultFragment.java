/*
 * Shows a month-by-month gallery of fare data for the BuzzSearch passed in the intent extras under
 * "buzzsearchquery", with a header button that starts creating a fare alert. onActivityCreated
 * reads that search and gives it to both the gallery and the shared BuzzImageAdapter singleton,
 * and in the special mode it wires the month arrows and the date label. The gallery's later
 * changes arrive as handler messages: 1 refreshes the adapter, 2 also redraws the label and arrows
 * from the adapter's current index, 4 shows a pricing alert, and 26 and 286 show fare-alert
 * dialogs.
 */
package com.pelratra.android.buzz.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.buzz.BuzzResultGallery;
import com.pelratra.android.buzz.controller.BuzzController;
import com.pelratra.android.buzz.model.BuzzImageAdapter;
import com.pelratra.android.buzz.model.BuzzSearch;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.HeaderLayout;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.farealert.CreateFareAlertFragment;
import com.pelratra.android.farealert.controller.FareAlertController;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.util.FareAlertUtil;

public class BuzzResultFragment extends BaseDialogFragment {

	BuzzResultGallery buzzGallery;
	private BuzzSearch localBzObj;
	private TextView dateText;
	private Button left;
	private Button right;
	private Button createFareAlerts;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The special-mode layout is the one holding the arrow buttons and date label that are
		// looked up later only when isSpecialMod is set.
		mRootView =  (ViewGroup) inflater.inflate(isSpecialMod ? R.layout.tab_buzz_result_activity : R.layout.buzzresultactivity, container, false);
		return mRootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// localBzObj is set only when extras exist, and the key must match the one used for the
		// fare-alert dialog's bundle below.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			localBzObj = (BuzzSearch) extras.getSerializable("buzzsearchquery");
		}

		setupHeader();
		buzzGallery = (BuzzResultGallery) findViewById(R.id.buzzGallery);
		buzzGallery.setBuzzData(localBzObj);
		// Gallery and adapter get the same search object, so the month index read from the adapter
		// in message 2 refers to this search.
		BuzzImageAdapter.getInstance(getActivity()).setBuzzObject(localBzObj);

		// The gallery vector is cleared only on a fresh start, so a fragment recreated from saved
		// state keeps what it had loaded.
		if (savedInstanceState == null){
			BuzzController.clearBuzzGalleryVector();
		}
		
		if (isSpecialMod) {
			left = (Button) findViewById(R.id.left_arrow);
			right = (Button) findViewById(R.id.right_arrow);
			dateText = (TextView) findViewById(R.id.tab_buzz_from_to_date_detailed);
			// The label is the selected month formatted as "MMM-yyyy", then origin code, the "to"
			// string and destination code.
			String dt = Utilities.dateFormat(
					BuzzSearch.arrMonth[localBzObj.getMonthForSelectedIndex()],
					"MMM-yyyy");
			dateText.setText(dt + " " + localBzObj.getOriginCode() + " "
					+ getString(R.string.to_capital) + " "
					+ localBzObj.getDestinationCode());
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					buzzGallery.moveLeft();
				}
			});

			right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					buzzGallery.moveRight();
				}
			});

			// Month indexes run 0 to 11, so index 0 dims the left arrow and 11 dims the right; any
			// index in between leaves both active.
			if (localBzObj.getMonthForSelectedIndex() == 0) {
				left.setBackgroundResource(R.drawable.tab_left_arrow_inactive);
			} else if (localBzObj.getMonthForSelectedIndex() == 11) {
				right.setBackgroundResource(R.drawable.tab_right_arrow_inactive);
			}
			HeaderLayout header = (HeaderLayout) findViewById(R.id.headerLayout);
			header.setBackgroundColor(getResources().getColor(
					R.color.tab_title_bg_color));
		}

		buzzGallery
				.setBookingLayoutClickedListener(new BuzzResultGallery.OnBookingLayoutClickedListener() {
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 26 is relayed as message 26, whose handler case shows the fare-alert
		// notification dialog.
		switch (requestCode) {
		case 26:
			try {
				sendMessage(26);
			} catch (Exception exp) {
			}
			break;
		}
	}
	
	private void setupHeader() {
		Utilities.fillNewHeader(getActivity(),
				getString(R.string.buzzResultHeader), // title
				getString(R.string.tab_buzz_title_text));

		// The shared header button is reused as the fare-alert button, with its text cleared so
		// only the icon shows.
		createFareAlerts = (Button) findViewById(R.id.homebutton);
		createFareAlerts
				.setBackgroundResource(isSpecialMod?R.drawable.tab_buzz_results_farealert_icon
						: R.drawable.farealertbtnbg);
		createFareAlerts.setText("");
		createFareAlerts.setVisibility(View.VISIBLE);
		createFareAlerts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {				
				startCreateFareAlertAct();
			}
		});
	}

	/**
	 * Outside the special mode a FareAlert is built from localBzObj (type 1, non-stop flag,
	 * origin, destination, month as a GMT start time) and handed to the controller; in the special
	 * mode a CreateFareAlertFragment dialog gets the static BuzzSearch instead.
	 */
	private void startCreateFareAlertAct() {

		if (!isSpecialMod) {
			FareAlert _farealert = FareAlert.getNewInstance();
			_farealert.setAlertType(1);
			_farealert.setNonStop(localBzObj.isNonStopOnly());
			_farealert.setOrigin(localBzObj.getOriginAirportInfo());
			_farealert.setDestination(localBzObj.getDestinationAirportInfo());
			_farealert.setStartDate(FareAlertUtil.getGMTLong(localBzObj
					.getMonthFor()));

			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(getApplicationContext(),
					"/home/buzz/alert");
			FareAlertController.getInstance().showFareAlertAdd(getActivity(),
					_farealert, true); // this is the launch point for the fare
										// alert
		} else {
			Bundle bArgs = new Bundle();
			bArgs.putSerializable("buzzsearchquery", BuzzSearch.getBuzzSearch());
			DialogFragment frag = 
					CreateFareAlertFragment.showDialog(this.getFragmentManager(), CreateFareAlertFragment.class, bArgs);
			if (frag != null) {
				// The target fragment and request 1204 let the dialog report back here; showDialog
				// can return null, hence the check.
				frag.setTargetFragment(this, 1204);
			}
		}
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	private Handler handler = new HandlerCustom() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 26:
				FareAlertUtil.showDialog(FareAlertUtil
						.getFareAlertNotificationMessage(getActivity()),
						getActivity());
				break;
			case 286:
				String errMsg = null;
				// msg.obj is used only when it is a String; anything else, or an empty string,
				// gives the default message.
				if (msg.obj instanceof String) {
					errMsg = (String) msg.obj;
				}
				// fall back to the default message when none was given
				FareAlertUtil.showDialog(Utilities.isEmpty(errMsg) ? getString(R.string.farealertnotadded)
						: errMsg, "", getActivity());
				break;

			case 1:
				BuzzImageAdapter.getInstance(getActivity())
						.notifyDataSetChanged();
				break;

			case 2:
				if (isSpecialMod) {
					// Message 2 reads the index from the adapter rather than localBzObj, so the
					// label follows the gallery after moveLeft or moveRight.
					int monIdx = BuzzImageAdapter.getInstance(getActivity())
							.getCurrentBuzzIndex();

					String dt = Utilities.dateFormat(
							BuzzSearch.arrMonth[monIdx], "MMM-yyyy");
					dateText.setText(dt
							+ " "
							+ localBzObj.getOriginCode()
							+ " "
							+ getString(R.string.to_capital)
							+ " "
							+ localBzObj.getDestinationCode());
					// Both arrows are reset to active first so an arrow dimmed at one end becomes
					// usable again once the index moves away, e.g. from 11 back to 10.
					left.setBackgroundResource(R.drawable.tab_buzz_left_arrow);
					right.setBackgroundResource(R.drawable.tab_buzz_right_arrow);
					if (monIdx == 0) {
						left.setBackgroundResource(R.drawable.tab_left_arrow_inactive);
					} else if (monIdx == 11) {
						right.setBackgroundResource(R.drawable.tab_right_arrow_inactive);

					}
				}
				BuzzImageAdapter.getInstance(getActivity())
						.notifyDataSetChanged();
				break;

			case 4:
				Utilities.showAlert(getActivity(),
						getString(R.string.error_prcingfailure_detailed));
				BuzzImageAdapter.getInstance(getActivity())
						.notifyDataSetChanged();
				break;
			}
		}
	};
	
	@Override
	protected Handler getHandler() {
		return handler;
	}

	@Override
	protected void nullifier() {
		// Clearing the handler and arrow listeners drops their references to this fragment.
		handler = null;
		if (left != null) {
			left.setOnClickListener(null);
		}
		if (right != null) {
			right.setOnClickListener(null);
		}
	}
}
