/*
 * Filter tab that lists filters with All and None buttons; tapping a row toggles that filter. The
 * vector is shared with FilterAdapter and saved to and restored from instance state under "items".
 * onCreate builds the adapter before onCreateView attaches it to the list. The base class requires
 * setAllListeners to run during onActivityCreated, and that is where the buttons are wired. The
 * tab counts as enabled while any filter is unselected.
 */
package com.pelratra.android.common.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flight.model.filter.StopsFilter;

import java.util.Vector;

public class FilterListFragment<FILTER extends AbstractFilter<?>> extends BaseTabFragment {

	protected FilterAdapter<FILTER> listAdapter;
	protected String listChooseLable = null;

	protected ListView listView = null;

	protected Vector<FILTER> mItems = null;
	private String selectedOption = "";

	Button btnAll;
	Button btnNone;

	/**
	 * Any message this handler receives refreshes the list, whatever its content.
	 */
	private Handler handler = new HandlerCustom() {

		@Override
		public void handleMessage(Message msg) {
			listAdapter.notifyDataSetChanged();
			listAdapter.notifyDataSetInvalidated();
		}

	};


	public FilterListFragment(Vector<FILTER> adultFilterRows) {
		super();
		// The vector is kept by reference, so toggles change the caller's filter objects.
		mItems = adultFilterRows;
	}

	public FilterListFragment() {
		this(new Vector<FILTER>());
	}

	@Override
	public int getDialogStyleId() {
		return R.style.SherlockThemeAppCompatPatch;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// AbstractFilter is Serializable, so the whole vector can be stored in the bundle.
		outState.putSerializable("items", mItems);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null && savedInstanceState.containsKey("items")) {
			// A missing or null saved value falls back to an empty vector.
			mItems = (Vector<FILTER>) savedInstanceState.getSerializable("items");
			if (mItems == null) {
				mItems = new Vector<FILTER>();
			}
		}

		// The default label is replaced only by a non-empty "filterListChooseLabel" argument.
		listChooseLable = getString(R.string.filter_choose);
		Bundle b = getArguments();
		if (b != null) {
			String listChooseLable = b.getString("filterListChooseLabel");
			if (!Utilities.isEmpty(listChooseLable)) {
				this.listChooseLable = listChooseLable;
			}
		}
		// The adapter must exist before onCreateView, which sets it on the list.
		intiListAdapter();
	}

	protected void intiListAdapter() {
		listAdapter = new FilterAdapter<FILTER>(this);
		listAdapter.setListItems(mItems);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (isSpecialMod) {
			mRootView = (ViewGroup) inflater.inflate(R.layout.filterlist_holo, container, false);
		} else {
			mRootView = (ViewGroup) inflater.inflate(R.layout.filterlist, container, false);
		}

		if (isDialog()) {
			((TextView) findViewById(R.id.filtertitletext)).setText(listChooseLable);
		}

		btnAll = (Button) findViewById(R.id.all);
		btnNone = (Button) findViewById(R.id.none);
		listView = (ListView) mRootView.findViewById(android.R.id.list);
		listView.setAdapter(listAdapter);
		listView.setItemsCanFocus(false);
		// Checked state actually comes from each filter's selected flag, drawn by the adapter,
		// rather than from the ListView's checked positions.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setClickable(true);
		listView.setFocusable(true);
		listView.setLongClickable(true);
		listView.setSmoothScrollbarEnabled(false);
		listView.setVerticalScrollBarEnabled(false);

		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sendMessage(0);
	}

	private void resetFilterActivity() {
		listAdapter.selectAll(true);
		listAdapter.notifyDataSetChanged();
		listAdapter.notifyDataSetInvalidated();
	}

	@Override
	protected void setAllListeners(boolean isNullify) {
		// Calling super first sets the base class's listener flag and wires its header button.
		// Passing true clears every listener instead.
		super.setAllListeners(isNullify);
		setListItemClickListener(isNullify);

		btnAll.setOnClickListener(isNullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resetFilterActivity();
			}
		});

		btnNone.setOnClickListener(!isNullify ? new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listAdapter.selectAll(false);
				listAdapter.notifyDataSetChanged();
				listAdapter.notifyDataSetInvalidated();
			}
		} : null);
	}

	private void setListItemClickListener(boolean isNullify) {
		listView.setOnItemClickListener(isNullify ? null : new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				FILTER data = listAdapter.getElementAt(position);
				// Flips the filter's flag, so a selected filter becomes unselected and an
				// unselected one becomes selected.
				data.setSelected(!data.isSelected());
				listAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	@Override
	protected void nullifier() {
		listView = null;
		handler = null;
	}

	@Override
	public boolean isTabEnabled() {
		// Before the adapter exists, the same rule runs on mItems directly. An empty list gives
		// false.
		if (listAdapter == null) {
			for (FILTER local : mItems) {
				if (!local.isSelected()) {
					return true;
				}
			}
			return false;
		}
		return !listAdapter.isAllitemsSelected();
	}

	@Override
	public String getSelectedFilterDisplayString(Context context) {
		int count = 0;
		boolean stopFilter = false;
		for (FILTER local : mItems) {
			if (local.isSelected()) {
				// stopFilter ends up reflecting only the type of the last selected filter.
				stopFilter = local instanceof StopsFilter;
				count++;
			}
		}
		String ret = "";
		// Example with 5 filters: none selected gives "Any" and all 5 gives "All". Selecting 2
		// gives their names joined by ", " for stop filters, otherwise the count string formatted
		// with "2".
		if (count == 0) {
			ret = context.getString(R.string.Any);
		} else if (count != mItems.size()) {
			StringBuilder sb = null;
			if (stopFilter) {
				for (FILTER local : mItems) {
					if (local.isSelected()) {
						if (sb == null) {
							sb = new StringBuilder();
						} else {
							sb.append(", ");
						}
						sb.append(local.getDisplayName());
					}
				}
				if (sb != null) {
					ret = sb.toString();
				} else {
					ret = null;
				}
			}
			if (Utilities.isEmpty(ret)) {
				ret = Utilities.stringFormat(context, R.string.filter_prefered_fliters, Integer.toString(count));
			}

		} else {
			ret = context.getString(R.string.All);
		}
		return ret;
	}
}
