/*
 * Creates a new packing list from a screen that runs either as a dialog in special mode or as a
 * whole activity screen. onCreateView inflates the layout and binds the views, and
 * onActivityCreated then wires the template list, the icon gallery and the header button. The
 * template list is filled later, through a handler message that showError(1) queues. On Done,
 * goDone checks the name, copies item names from the chosen template and picks the icon from the
 * gallery. It then stores and saves the list, appends its name to the saved list order and reports
 * the result to the target fragment or the host activity.
 */
package com.pelratra.android.packinglist.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.gallary.PackingListItemSelectorGallery;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.packinglist.PackingListIcon;
import com.pelratra.android.packinglist.controller.PackingListNewListController;
import com.pelratra.android.packinglist.model.PackingList;
import com.pelratra.android.packinglist.model.PackingListData;
import com.pelratra.android.packinglist.model.PackingListImageAdapter;
import com.pelratra.android.packinglist.model.PackingListItem;
import com.pelratra.android.packinglist.model.PackingListNewListAdapter;

import java.util.ArrayList;

public class PackingListNewListDialogFragment extends BaseDialogFragment {

	private Button doneButton;
	private ListView list;

	private PackingListNewListAdapter adapter = null;
	/**
	 * Template chosen in the list; null means the new list starts with no items, and tapping row 0
	 * sets it back to null.
	 */
	private PackingList selectedListTemplate = null;
	private PackingListData packingListData = null;

	private PackingListItemSelectorGallery packingGallery;

	/**
	 * Number of gallery icons; it has to agree with the eight cases in convertPosToIcon, because
	 * checkPosition folds every gallery index into 0 to 7.
	 */
	public final int NUM_IMG_CATEGORIES = 8;

	@Override
	public int getDialogStyleId() {
		// Special mode shows the screen as a transparent dialog; otherwise the generic dialog
		// style applies.
		return isSpecialMod ? R.style.bg_transparent_dialog : R.style.dlg_generic;
	}

	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		Utilities.fillNewHeader(this, getString(R.string.HOME_TAB_PACKING_LISTS), getString(R.string.PACKING_LISTS_TITLE_2));
		doneButton.setText(getString(R.string.button_done));
		doneButton.setVisibility(View.VISIBLE);

		list.setSaveEnabled(true);
		list.setClickable(true);
		list.setFocusable(true);
		list.setFocusableInTouchMode(true);
		adapter = getListAdapter();
		list.setAdapter(adapter);

		setPackingListGallery();

		// Queues message 1, so the handler fills the template list from the shared packing list
		// data once the message is processed, not inline here.
		showError(1);

		headerButtonLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// In special mode only the dialog closes; otherwise the host activity is finished.
				if (isSpecialMod) {
					getDialog().dismiss();
				} else {
					getActivity().finish();
				}
			}

		});

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Special mode uses the utilities dialog layout and the other case uses the full new-list
		// layout, so both layouts must hold the views bound below.
		if (isSpecialMod) {
			mRootView = (ViewGroup) inflater.inflate(R.layout.dialog_packinglist_utilities, container, false);
		} else {
			mRootView = (ViewGroup) inflater.inflate(R.layout.frag_packinglist_new, container, false);
		}

		doneButton = (Button) findViewById(R.id.addNewPackingListDoneButton);
		headerButtonLeft = (Button) findViewById(R.id.header_button_left);
		list = (ListView) findViewById(R.id.list_from_template);

		return mRootView;
	}

	public PackingListNewListAdapter getListAdapter() {
		// Created lazily and reused by the handler refresh and the item click listener, so all of
		// them work on the same adapter.
		if (adapter == null) {
			adapter = new PackingListNewListAdapter(getActivity());
		}
		return adapter;
	}

	public void goDone() {
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(getApplicationContext(), "/home/packinglist/new");

		EditText etName = (EditText) findViewById(R.id.packing_list_name_value);
		// Trimmed first, so a name of only spaces counts as empty and raises the no-name alert.
		String newListName = etName.getText().toString().trim();

		if (Utilities.isEmpty(newListName)) {
			showAlert(getApplicationContext().getString(R.string.noListNameEnteredError));
		} else if (PackingListData.getInstance(getActivity()).checkIfSameNameListExists(newListName)) {
			showAlert(getApplicationContext().getString(R.string.SameListExistsError));
		} else {
			try {
				ArrayList<PackingListItem> listOfItems;
				// Only each template item's name goes into a new PackingListItem, so the
				// template's own item objects are not shared with the new list.
				if (selectedListTemplate != null) {
					listOfItems = new ArrayList<PackingListItem>();
					for (PackingListItem pli : selectedListTemplate.getList()) {
						listOfItems.add(new PackingListItem(pli.getName()));
					}
				} else
					listOfItems = new ArrayList<PackingListItem>();

				// Gallery indexes can be huge or negative, so they are folded into 0 to 7 before
				// the icon lookup.
				int position = checkPosition(packingGallery.getSelectedItemPosition());
				PackingList newList = new PackingList(newListName, listOfItems, convertPosToIcon(position));

				PackingListData.getInstance(getActivity()).insertNewList(newListName, newList);

				Intent toReturn = new Intent();
				toReturn.setAction(null);
				toReturn.putExtra("NEW_PACKINGLIST_NAME", newListName);

				// A false result is only logged; the order string is still updated and RESULT_OK
				// is still returned.
				boolean ret = PackingListNewListController.getController().savePackingListData(getActivity());

				String orderedNames = Utilities.getPackingListsOrderString(getActivity(), "PACKINGLIST_FRONTDOORLISTORDER");
				// For example, "Beach,Ski," with the new name "Trip" becomes "Beach,Ski,Trip,".
				orderedNames += newListName + ",";
				Utilities.savePackingListsOrderString(getActivity(), "PACKINGLIST_FRONTDOORLISTORDER", orderedNames);

				if (!ret) {
					Utilities.print("<><> Could not save new packing list.");
				}
				if (isSpecialMod) {
					// The target fragment gets the result directly, as if it came back from an
					// activity, so a target must have been set when this dialog was shown.
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, toReturn);
				} else {
					getActivity().setResult(Activity.RESULT_OK, toReturn);
					dismiss();
					getActivity().finish();
				}

			} catch (Exception e) {
				// Any exception while building or saving reports RESULT_CANCELED with no extras.
				if (isSpecialMod) {
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
				} else {
					getActivity().setResult(Activity.RESULT_CANCELED);
					dismiss();
					getActivity().finish();
				}

			}
			// Runs after both the try and the catch, so in special mode the dialog closes once the
			// target has been told.
			dismiss();
		}
	}

	// ///////////////////SUITCASE GALLERY(Packing List Selector) ///////////////////////////

	void setPackingListGallery() {

		// The starting index 1073741823 folds through checkPosition to 7, which convertPosToIcon
		// maps to SKI.
		packingGallery = (PackingListItemSelectorGallery) findViewById(R.id.packing_list_item_selector_gallery);
		packingGallery.setAdapter(new PackingListImageAdapter(getActivity()));
		// Start in the middle so the gallery can be scrolled in both directions
		packingGallery.setSelection(1073741823);

	}

	public int checkPosition(int position) {
		int i = position % NUM_IMG_CATEGORIES;
		// Java's % keeps the sign of the dividend, so -3 % 8 gives -3, and adding 8 turns it into
		// 5.
		if (i < 0) {
			i += NUM_IMG_CATEGORIES;
		}
		return i;
	}

	public PackingListIcon convertPosToIcon(int position) {
		PackingListIcon icon;
		switch (position) {
		case 0:
			icon = PackingListIcon.BEACH;
			break;
		case 1:
			icon = PackingListIcon.BEER;
			break;
		case 2:
			icon = PackingListIcon.BUSINESS;
			break;
		case 3:
			icon = PackingListIcon.DICE;
			break;
		case 4:
			icon = PackingListIcon.FAMILY;
			break;
		case 5:
			icon = PackingListIcon.GENERAL;
			break;
		case 6:
			icon = PackingListIcon.ROMANTIC;
			break;
		case 7:
			icon = PackingListIcon.SKI;
			break;
		// Same icon as case 6; checkPosition never returns a value outside 0 to 7, so goDone
		// cannot reach this.
		default:
			icon = PackingListIcon.ROMANTIC;
			break;
		}
		return icon;
	}

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds the fragment.
	 */
	private Handler handler = new Handler() {
		public synchronized void handleMessage(Message msg) {

			// Only what 1 is handled: it refills the adapter from all packing lists and notifies
			// the list view; other values are ignored.
			switch (msg.what) {
			case 1:
				packingListData = PackingListData.getInstance(getActivity());
				getListAdapter().fillAdapter(packingListData.getPackingLists());
				getListAdapter().notifyDataSetChanged();
				getListAdapter().notifyDataSetInvalidated();
				break;
			}
		}
	};

	public void showError(int what) {
		// Despite the name this shows nothing itself; it only queues the code for the handler.
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	private void showAlert(String msg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setMessage(msg);
		alert.setTitle(getApplicationContext().getString(R.string.alert));
		alert.show();
	}

	protected void nullifier() {

	}

	/**
	 * Passing true removes the done, item and long-press listeners and the header listener;
	 * passing false installs the first three only, because the header listener is set in
	 * onActivityCreated.
	 */
	protected void setAllListeners(boolean nullify) {

		doneButton.setOnClickListener(nullify ? null : new View.OnClickListener() {

			@Override
			public void onClick(View btn) {
				goDone();
			}

		});

		list.setOnItemClickListener(nullify ? null : new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

				view.setSelected(true);
				// Row 0 stands for "no template"; every other row is taken as the adapter item at
				// the same position.
				if (pos == 0) {
					selectedListTemplate = null;
				} else
					selectedListTemplate = adapter.getItem(pos);

				Utilities.print("POSITION: " + pos);

			}
		});

		list.setOnItemLongClickListener(nullify ? null : new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int pos, long id) {

				Utilities.print("LONG POSITION: " + pos);

				// Returning true consumes the long press, so it does not change the chosen
				// template.
				return true;
			}
		});

		if (nullify) {
			headerButtonLeft.setOnClickListener(null);
		}

	}

	@Override
	protected Handler getHandler() {
		return null;
	}

}
