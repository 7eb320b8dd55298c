/*
 * Shows the saved packing lists and opens the new-list and list-detail screens, either as separate
 * activities or, when isSpecialMod is set, as dialog fragments or a detail pane inside the hosting
 * PackingListActivity. Results return through onActivityResult, which saves changed lists and
 * their order through PackingListData and the root controller, then posts a message to the
 * handler. The handler refills the adapter from PackingListData or drops a deleted list, and in
 * dual-pane mode reselects and shows a list. onCreateView must run before onActivityCreated, which
 * uses the views it looks up.
 */
package com.pelratra.android.packinglist.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.packinglist.PackingListActivity;
import com.pelratra.android.packinglist.PackingListDetailActivity;
import com.pelratra.android.packinglist.PackingListIcon;
import com.pelratra.android.packinglist.PackingListNewListActivity;
import com.pelratra.android.packinglist.controller.PackingListRootController;
import com.pelratra.android.packinglist.model.PackingList;
import com.pelratra.android.packinglist.model.PackingListAdapter;
import com.pelratra.android.packinglist.model.PackingListData;
import com.pelratra.android.packinglist.model.PackingListItem;

import java.util.ArrayList;

public class PackingListDialogFragment extends BaseDialogFragment {
	
	/**
	 * Request codes tell onActivityResult which screen returned a result.
	 */
	private static int NEW_LIST_REQUEST_CODE = 101;
	public static int LIST_DETAIL_REQUEST_CODE = 102;
	
	// List item selected constants
	public static String CURRENT_PACKING_LIST = "PACKING_LIST_DETAIL";
	/**
	 * Keys used both as Intent extras and as Bundle keys to pass the selected list and its
	 * position to the detail screen.
	 */
	public static String CURRENT_PACKING_LIST_INDEX = "PACKING_LIST_INDEX";

	/**
	 * Adapter position of the selected list; saved across instance state, set on click, and reset
	 * to 0 after a new list is created or the selected list is deleted.
	 */
	private int iSelectedIndex; // index of the selected list
	
	private PackingListData packingListData = null;
	private PackingListAdapter adapter = null;
	/**
	 * True only when the hosting activity has a visible packing_detail_frame; it decides whether
	 * details open in that pane or as a dialog.
	 */
	private boolean mDualPane = false;
		
	private ListView list;
	private Button newPackingListButton;
	
	@Override
	public int getDialogStyleId() {
		return R.style.PackingListCommonDialog;
	}
	
	@Override
	public int getDialogThemeId() {
		return R.style.PackingListDialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The tab layout has its own create button with a different id, so the button lookup below
		// depends on the same flag.
		mRootView = (ViewGroup) inflater.inflate((isSpecialMod) ? R.layout.packinglist_base_tab : R.layout.packinglist_base, container, false);
		if (isSpecialMod) {
			newPackingListButton = (Button) findViewById(R.id.createListButtonTab);	
			newPackingListButton.setText(R.string.pl_createListButton);
			newPackingListButton.setVisibility(View.VISIBLE);
			
			// Set list frame background color
			ViewGroup headerLayout = (ViewGroup) findViewById(R.id.headerLayoutTab);

            headerLayout.setBackgroundColor(getResources().getColor(R.color.pl_shadow_transparent));
		} else {
			newPackingListButton = (Button) findViewById(R.id.buttonPlus);
		}
		list = (ListView) findViewById(R.id.packingListList);
		
		headerButtonLeft = (Button) findViewById(R.id.headerButtonLeft);
		
		return mRootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState); 
		
		// Restores the selection after recreation; 0 if none was saved.
		if (savedInstanceState != null) {
			iSelectedIndex = savedInstanceState.getInt("listSelectedIndex", 0);
		}
		
		Utilities.fillNewHeader(this, getString(R.string.pl_activityLabel),
				(isSpecialMod) ? getString(R.string.pl_editLists).toUpperCase() : getString(R.string.pl_editLists));
		newPackingListButton.setText(getString(R.string.pl_createListButton));
		
		toggleLists(true);
		
		adapter = getListAdapter();
		list.setAdapter(adapter);

		// Back button listener
		headerButtonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
		// Looked up in the activity's layout, not this fragment's, so it only works once the
		// activity view exists, as it does in onActivityCreated.
		View detailsFrame = getActivity().findViewById(R.id.packing_detail_frame);
		mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

		// The first fill of the adapter happens later, when the handler processes this message.
		showError(1);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("listSelectedIndex", iSelectedIndex);
	}

	/**
	 * Created lazily so the handler, goListDetail and result handling all share one instance even
	 * if called before onActivityCreated.
	 */
	public PackingListAdapter getListAdapter() {
		if (adapter == null) {
			adapter = new PackingListAdapter(getActivity());
		}
		return adapter;
	}

	/**
	 * In special mode this fragment is set as target with the same request code, so a result the
	 * dialog delivers lands in the same branch of onActivityResult as the activity result.
	 */
	public void goNewList() {
		if (!isSpecialMod) {
			Intent i = new Intent(getActivity(), PackingListNewListActivity.class);
			startActivityForResult(i, NEW_LIST_REQUEST_CODE);
		} else {
			PackingListNewListDialogFragment pnld = (PackingListNewListDialogFragment) PackingListNewListDialogFragment.showDialog(getActivity().getSupportFragmentManager(), PackingListNewListDialogFragment.class);
			pnld.setTargetFragment(this, NEW_LIST_REQUEST_CODE);
		}
	}

	/**
	 * Does nothing if the adapter has no list at index or the fragment is detached; otherwise
	 * opens the detail as an activity, in the side pane, or as a dialog.
	 */
	private void goListDetail(int index) {
		adapter = getListAdapter();
		PackingList pl = adapter.getItem(index);
		if (pl != null && getActivity() != null) {
			if (!isSpecialMod) {
				Intent i = new Intent(getActivity(), PackingListDetailActivity.class);
				i.putExtra(CURRENT_PACKING_LIST, pl);
				i.putExtra(CURRENT_PACKING_LIST_INDEX, index);
				startActivityForResult(i, LIST_DETAIL_REQUEST_CODE);
			} else {
				Bundle b = new Bundle();
				b.putSerializable(CURRENT_PACKING_LIST, pl);
				b.putInt(CURRENT_PACKING_LIST_INDEX, index);
				if (mDualPane && list != null) {
					// Checks the row so the selection stays visible next to the detail pane.
					list.setItemChecked(index, true);
					((PackingListActivity) getActivity()).showPackingListDetail(b, this);
				} else {
					PackingListDetailDialogFragment pld = (PackingListDetailDialogFragment) PackingListDetailDialogFragment.showDialog(getActivity().getSupportFragmentManager(), PackingListDetailDialogFragment.class, b);
					pld.setTargetFragment(this, LIST_DETAIL_REQUEST_CODE);
				}
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK and RESULT_CANCELED are ignored.
		if (resultCode == Activity.RESULT_OK) {
			
			if (requestCode == NEW_LIST_REQUEST_CODE) {
				if (!PackingListRootController.getController().persistPackingLists(getActivity())) { 
					Utilities.print("<><><> Could not persist packing lists.");
				}
				if (data != null) {
					Bundle b = data.getExtras();
					if (b != null) {
						String newListName = b.getString("NEW_PACKINGLIST_NAME");
						adapter = getListAdapter();
						// Prepends the new name to the current comma-separated order, e.g. "Beach"
						// + "," + "Ski,Camping" gives "Beach,Ski,Camping", so the new list is
						// first and matches iSelectedIndex = 0.
						String newOrder = newListName + "," + adapter.getListOfNamesString();
						persistListsOrder(newOrder);
						iSelectedIndex = 0;
					}
				}
				showError(1);
			
			} else if (requestCode == LIST_DETAIL_REQUEST_CODE) {
				// The detail screen returns the modified list; it is saved and the row unchecked.
				persistPackingListSelectedData(data);
				if (list != null)
					list.setItemChecked(iSelectedIndex, false);

			// An edited list was returned; persist it and show it again in the detail screen
			} else if (requestCode == PackingListDetailDialogFragment.EDIT_LIST_REQ_CODE) {
				Bundle b = data.getExtras();
				if (b != null) {
					@SuppressWarnings("unchecked")
					ArrayList<PackingListItem> editedList = (ArrayList<PackingListItem>) b.getSerializable("EDITED_PACKING_LIST");
					String editedName = b.getString("EDITED_PACKING_LIST_NAME");
					PackingListIcon editedIcon = (PackingListIcon) b.getSerializable("EDITED_PACKING_LIST_ICON");
					// Applies the edits to the adapter item, wraps them in an Intent with the same
					// extras the detail screen returns, and saves them through the same path
					// before reopening the detail.
					if (editedList != null) { // user actually did modify something
						PackingList pl = adapter.getItem(iSelectedIndex);
						String originalPlName = pl.getName();
						pl.setName(editedName);
						pl.setImage(editedIcon);
						pl.setList(editedList);
						Intent test = new Intent().setAction(null);
						test.putExtra("MODIFIED_PACKING_LIST", pl);
						test.putExtra("MODIFIED_PACKING_LIST_PI", iSelectedIndex);
						// The name before the rename, so the stored list can still be found under
						// its old key.
						test.putExtra("ORIGINALNAME", originalPlName);
						persistPackingListSelectedData(test);
						goListDetail(iSelectedIndex);
					}
				}
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			showError(1);
		}
	}
	
	private void persistListsOrder(String order) { // only need to be called in create and update list
		PackingListData.getInstance(getActivity()).persistPackingListOrder(order);
	}
		
	/**
	 * Disables interaction with the list while the adapter is refilled; the view is looked up
	 * again if not yet assigned.
	 */
	private void toggleLists(boolean flag) {
		if (list == null) {
			list = (ListView) findViewById(R.id.packingListList);
		}

		list.setSaveEnabled(flag);
		list.setClickable(flag);
		list.setFocusable(flag);
		list.setFocusableInTouchMode(flag);
	}
	
	// Posts a message to the handler, which reloads the lists
	public void showError(int what) {
		// what selects the handler case: 1 reloads and handles the selection, 2 reloads and keeps
		// the row checked, 3 removes the deleted selected list.
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}
	
	/**
	 * Copies the modified name, icon and items into the adapter item at the given index, updates
	 * the stored list under its old name, then saves the order and all lists and posts a reload.
	 * Any exception is printed and swallowed.
	 */
	public void persistPackingListSelectedData(Intent data) {
		try {
			Bundle b = data.getExtras();
			if (b != null) {
				PackingList plModified = (PackingList) b.getSerializable("MODIFIED_PACKING_LIST");
				int plIndex = b.getInt("MODIFIED_PACKING_LIST_PI");
				adapter = getListAdapter();
				PackingList pl = adapter.getItem(plIndex);
				if (pl != null) {
					String s;
					// Without ORIGINALNAME the current name is read here, before setName below
					// overwrites it, so the old key is kept.
					if (b.containsKey("ORIGINALNAME")) { // there is a case when it doesn't
						s = b.getString("ORIGINALNAME");
					} else {
						s = pl.getName();
					}
					pl.setName(plModified.getName());
					pl.setImage(plModified.getImage());
					pl.setList(plModified.getList());
					
					PackingListData pld = PackingListData.getInstance(getActivity());

					pld.updatePackingList(s, pl);
					if (!isSpecialMod) {
						// Moved before the order is saved so the saved order has the edited list
						// first.
						adapter.moveToTop(plIndex);
					}
					// Order is rebuilt from the adapter's names after any move.
					persistListsOrder(adapter.getListOfNamesString());
					if (!PackingListRootController.getController().persistPackingLists(getActivity())) { // persist packing lists here to save the newly selected and modified packing list
						Utilities.print("<><>Could not save modified packing list.");
					}
					// Reload packing lists
					showError(2);
				}
			}
		} catch (Throwable t) {
			Utilities.print(t);
		}
	}
	
	/**
	 * Runs on the looper this fragment was created on, so every message is processed after the
	 * method that posted it returns.
	 */
	private Handler handler = new Handler() {
		@Override
		public synchronized void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				toggleLists(false);
				packingListData = PackingListData.getInstance(getActivity());
				getListAdapter().fillAdapter(packingListData.getPackingLists(), packingListData.getPackingListOrder());
				getListAdapter().notifyDataSetChanged();
				getListAdapter().notifyDataSetInvalidated();
				
				toggleLists(true);
				if (mDualPane) {
					// Only acts on an index inside the refilled adapter; a stale index after
					// deletions is ignored.
					if (iSelectedIndex >= 0
					&& iSelectedIndex < getListAdapter().getCount() && getListAdapter().getCount() > 0) {
						// When the activity flags an edit, the selected list opens in the editor
						// instead of the detail view.
						if (((PackingListActivity)getActivity()).wasEditCase) {
							PackingList pl = adapter.getItem(iSelectedIndex);
							((PackingListActivity)getActivity()).showPackingListEdit(pl, pl.getList()); // edit the selected list instead of showing it
						} else {
							goListDetail(iSelectedIndex);
						}
					} else if (getListAdapter().getCount() == 0) { // detail panel should be blank
						((PackingListActivity)getActivity()).removeDetailPanel();
					}
				} else {		
					// Outside dual pane nothing stays selected after a reload.
					if (list != null && !mDualPane)
						list.setItemChecked(iSelectedIndex, false);
				}
				break;
			case 2:
				toggleLists(false);
				packingListData = PackingListData.getInstance(getActivity());
				getListAdapter().fillAdapter(packingListData.getPackingLists(), packingListData.getPackingListOrder());
				getListAdapter().notifyDataSetChanged();
				getListAdapter().notifyDataSetInvalidated();
				
				toggleLists(true);
				// Keeps the edited list checked after the reload in dual pane.
				if (mDualPane)
					list.setItemChecked(iSelectedIndex, true);
				break;
			case 3: // list selected was deleted ... cleanup
				if (mDualPane) {
					// Removes the item only if the index is still in range, then selects the first
					// remaining list or clears the pane.
					if (getListAdapter().getCount() > iSelectedIndex) {
						getListAdapter().removeItem(iSelectedIndex);
					}
					getListAdapter().notifyDataSetChanged();
					getListAdapter().notifyDataSetInvalidated();
					
					if (getListAdapter().getCount() > 0) { // point to first item
						iSelectedIndex = 0;
						goListDetail(iSelectedIndex);
					} else { // detail panel should be blank
						((PackingListActivity)getActivity()).removeDetailPanel();
					}
				}
				break;
			}
		}
	};

	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
    	// With isToNullify true every listener set here is cleared; otherwise new ones are
    	// attached.
    	newPackingListButton.setOnClickListener(isToNullify ? null : new View.OnClickListener(){
			public void onClick(View arg0) {
				goNewList();
			}
		});

		list.setOnItemClickListener(isToNullify ? null : new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				Utilities.print("POSITION: " + pos);
				iSelectedIndex = pos;
				goListDetail(pos);
			}
		});
		list.setOnItemLongClickListener(isToNullify ? null : new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> av, View v, int pos,
					long id) {
				Utilities.print("LONG POSITION: " + pos);
				// Returning true stops a normal item click from following, so a long press opens
				// nothing.
				return true; // consume the long click
			}
		});
		
		if (isToNullify) {
			// The back button listener is attached in onActivityCreated, so it is only cleared
			// here.
			headerButtonLeft.setOnClickListener(null);
		}
	}

	@Override
	protected void nullifier() {
	}

}
