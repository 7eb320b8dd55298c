/*
 * Lists the people the current trip is shared with, one row per TripShare taken from TripsContext,
 * and lets the user add or update shares through dialogs. onCreate inflates the layout and creates
 * the handler. Each onResume calls doDisplay, which builds a new adapter so the list reflects the
 * current trip's share list. Tapping a non-owner row opens UpdateTripShareFragment with that share
 * in its arguments, and the add button opens AddTripShareFragment. A static reference to the
 * latest instance is exposed through getInstance and cleared in onDestroy.
 */
package com.pelratra.android.fastertrips;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.fastertrips.editing.AddTripShareFragment;
import com.pelratra.android.fastertrips.editing.UpdateTripShareFragment;
import com.pelratra.android.fastertrips.handlers.ShareTripHandler;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.r9.trips.jsonv2.beans.TripShare;

import java.util.List;

public class ShareTripActivity extends AbstractFragmentActivity {

	private static ShareTripActivity instance;

	/**
	 * Every construction overwrites the static, so getInstance returns the newest instance until
	 * it is destroyed.
	 */
	public ShareTripActivity() {
		instance = this;
	}

	public static ShareTripActivity getInstance() {
		return instance;
	}

	/**
	 * Created in onCreate, so getHandler returns null before then.
	 */
	private ShareTripHandler handler;

	@Override
	public ShareTripHandler getHandler() {
		return handler;
	}

	private ListView shareList;
	private Button addShareButton;

	/**
	 * Reads the share list once, when it is constructed, so doDisplay must create a new adapter to
	 * pick up changes. It requires TripsContext to hold a trip.
	 */
	private class ShareListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<TripShare> tripShares;

		public ShareListAdapter() {
			inflater = (LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			tripShares = TripsContext.getTrip().getTripShares();
		}

		@Override
		public int getCount() {
			return tripShares.size();
		}

		@Override
		public TripShare getItem(int pos) {
			return tripShares.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// The position doubles as the row ID, because shares are only addressed by index.
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {

			// A fresh row is inflated on every call and convertView is ignored, so no listener or
			// visibility state from a previous row carries over.
			View row = inflater.inflate(R.layout.trip_share_item, parent, false);

			TextView displayName = (TextView) row.findViewById(R.id.trip_share_displayname);
			TextView emailAddress = (TextView) row.findViewById(R.id.trip_share_email);
			TextView shareType = (TextView) row.findViewById(R.id.trip_share_share_type);

			final TripShare share = getItem(pos);

			displayName.setText(resolveDisplayNameText(share));
			emailAddress.setText(share.getEmailAddress());
			shareType.setText(resolveShareTypeTextId(share));
			// Owner rows hide the edit arrow and get no click listener, so the owner share cannot
			// be opened for update.
			if (share.isOwner()) {
				ImageView editArrow = (ImageView) row
						.findViewById(R.id.trip_share_update_share_arrow);
				editArrow.setVisibility(View.INVISIBLE);
			} else {
				row.setOnClickListener(new ShareRowClickListener(share));
			}

			return row;
		}

		private String resolveDisplayNameText(TripShare share) {
			final String emailAddress = share.getEmailAddress();
			// With no display name, the part of the email before "@" is shown, e.g. "name@host"
			// gives "name". Only when a display name exists does the logged-in check apply,
			// replacing that user's own row with the "shared with you" string.
			return share.getDisplayName() == null ? emailAddress.split("@")[0] : (emailAddress
					.equals(getLoggedInEmail()) ? getString(R.string.trip_share_share_with_you)
					: share.getDisplayName());
		}

		private int resolveShareTypeTextId(TripShare share) {
			// Owner takes precedence over editor; anything else is shown as a viewer.
			return share.isOwner() ? R.string.trip_share_share_type_owner
					: (share.isEditor() ? R.string.trip_share_share_type_editor
							: R.string.trip_share_share_type_viewer);
		}

	}

	private class ShareRowClickListener implements View.OnClickListener {

		private TripShare share;

		private ShareRowClickListener(TripShare share) {
			this.share = share;
		}

		@Override
		public void onClick(View view) {

			Bundle args = new Bundle();
			// The share is passed to the update dialog as a Serializable under this key.
			args.putSerializable("com.pelratra.android.fastertrips.tripShare", share);

			TripsHybridDialogFragment.launchDialog(ShareTripActivity.this,
					UpdateTripShareFragment.class, args);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.share_trip_activity);

		handler = new ShareTripHandler(this);

		shareList = (ListView) findViewById(R.id.trip_share_listview);
		addShareButton = (Button) findViewById(R.id.share_trip_activity_add_button);
		MyTripsFonts.applyTypeface(addShareButton);
	}

	@Override
	public void onResume() {
		super.onResume();
		doDisplay();
	}

	/**
	 * Public so it can be called again to refresh the list; the add-button listener is reattached
	 * each time.
	 */
	public void doDisplay() {
		final ShareListAdapter adapter = new ShareListAdapter();
		shareList.setAdapter(adapter);
		addShareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TripsHybridDialogFragment.launchDialog(ShareTripActivity.this,
						AddTripShareFragment.class);
			}
		});
	}

	@Override
	public void onDestroy() {
		// Clears the static only when it still points here, so a newer instance is not lost.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
