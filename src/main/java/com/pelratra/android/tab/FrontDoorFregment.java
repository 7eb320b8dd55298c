/*
 * Shows the home grid of tiles and turns a tile tap into navigation. IconAdapter's click listener
 * calls sendMessage with the tile's drawable id. The handler asks Navigation for an Intent for
 * that id, logs the tag that LocalyticsTagRule matches for it, and starts the activity; an id with
 * no Intent does nothing.
 */
package com.pelratra.android.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.LocalyticsTagRule;
import com.pelratra.android.Navigation;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;

public class FrontDoorFregment extends Fragment implements CallBack {
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View temp = inflater.inflate(R.layout.tab_fragment_front_door, container, false);
		GridView grid = (GridView) temp.findViewById(R.id.grd_tab_chiclet);
		// The adapter is given this fragment so its tile clicks can call back into sendMessage.
		grid.setAdapter(new IconAdapter(this, grid));
		return temp;
	}

	private Handler handler = new HandlerCustom () {

		@Override
		public synchronized void handleMessage(Message msg) {
			Intent i = Navigation.getIntent(msg.what, getActivity());
			if(i!=null){
				EventsTracker.getInstance(Utilities.getContext());
				EventsTracker.netLog(getActivity(), LocalyticsTagRule.match(msg.what));
				startActivity(i);
			}
		}
	};

	@Override
	public void sendMessage(int target) {
		// Routed through the handler rather than calling startActivity directly, so navigation
		// runs as a separate message after the click handler returns.
		final Message msg = new Message();
		msg.what = target;
		handler.sendMessage(msg);
	}

}
