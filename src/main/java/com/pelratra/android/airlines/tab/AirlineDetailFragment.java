/*
 * Shows an airline detail dialog. On activity creation it reads a serialized AirlineInfo from the
 * "AIRLINEINFO" argument and keeps its phone and site in fields. It then inflates the call/online
 * layout into a ViewStub and shows the progress panel. getHandler returns null and the listener
 * and cleanup hooks are empty, so this fragment posts no messages and wires no clicks.
 */
package com.pelratra.android.airlines.tab;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.pelratra.android.R;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.common.view.tab.BaseDialogFragment;

public class AirlineDetailFragment extends BaseDialogFragment {
	private AirlineInfo aInfo = null;
	/**
	 * Both fields default to empty strings and are replaced only when the arguments carry an
	 * AirlineInfo.
	 */
	String airlineURL = "";
	String airlinePhone = "";
	private LinearLayout progressdialog;

	@Override
	public int getDialogStyleId(){
		return R.style.DialogTheme;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mRootView = inflater.inflate(R.layout.airline_detail_fee_fragment, container, false);
		return mRootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			aInfo = (AirlineInfo) bundle.getSerializable("AIRLINEINFO");
			if(aInfo != null){
				airlinePhone = aInfo.getPhone();
				airlineURL = aInfo.getSite();	
			}
		}		
		ViewStub stub = (ViewStub)findViewById(R.id.phoneView);
		// Sets the stub's layout before inflate, so the call/online layout takes the stub's place
		// in the dialog.
		stub.setLayoutResource(R.layout.airline_online_call_layout);
		stub.inflate();
		progressdialog = (LinearLayout) findViewById(R.id.progressselection);
		// Leaves the progress panel visible; nothing in this class hides it again.
		showTransparentProgressActivity();
	}
	

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}
	private void showTransparentProgressActivity()
	{
		progressdialog.setVisibility(View.VISIBLE);
	}

	
	@Override
	protected Handler getHandler() {
		return null;
	}
	@Override
	protected void nullifier() {
	}

}
