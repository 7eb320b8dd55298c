/*
 * Edits one packing list's name, icon and items inside a dialog fragment, and returns the result
 * either as the host activity's result or to a target fragment, depending on isSpecialMod.
 * onActivityCreated reads the list, name and icon from intent extras or fragment arguments. It
 * then posts handler message 1, which copies the items into the adapter, and seeds the endlessly
 * scrolling icon gallery. Items are reordered through the drag-drop list listeners and added from
 * PackingListNewItemActivity via onActivityResult. Done validates the name and then calls
 * persistData. Delete asks for confirmation first (request 101), then deleteList removes the
 * stored list and calls persistData with deleteFlag set.
 */
package com.pelratra.android.packinglist.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.DragDropListView.DragDropEnabledListView;
import com.pelratra.android.common.uicomponents.DragDropListView.DragListener;
import com.pelratra.android.common.uicomponents.DragDropListView.DropListener;
import com.pelratra.android.common.uicomponents.DragDropListView.RemoveListener;
import com.pelratra.android.common.uicomponents.TransparentDialog;
import com.pelratra.android.common.uicomponents.gallary.PackingListItemSelectorGallery;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.packinglist.PackingListActivity;
import com.pelratra.android.packinglist.PackingListDetailActivity;
import com.pelratra.android.packinglist.PackingListIcon;
import com.pelratra.android.packinglist.PackingListNewItemActivity;
import com.pelratra.android.packinglist.controller.PackingListRootController;
import com.pelratra.android.packinglist.model.PackingListData;
import com.pelratra.android.packinglist.model.PackingListEditListAdapter;
import com.pelratra.android.packinglist.model.PackingListImageAdapter;
import com.pelratra.android.packinglist.model.PackingListItem;

import java.util.ArrayList;
import java.util.Collections;

public class PackingListEditListDialogFragment extends BaseDialogFragment {

	/**
	 * Bundle keys for the list, name and icon read in onActivityCreated.
	 */
	private static String EDIT_PACKING_LIST = "PACKING_LIST_EDIT";
	private static String EDIT_PACKING_LIST_NAME = "PACKING_LIST_EDIT_NAME";
	private static String EDIT_PACKING_LIST_ICON = "PACKING_LIST_EDIT_ICON";

	/**
	 * Request code for the add-item activity; it must stay distinct from 101, which
	 * onActivityResult treats as the delete confirmation.
	 */
	private static int ADD_NEW_ITEM_REQ_CODE = 108;

	/**
	 * Items as received; handler case 1 gives the adapter copies, so edits in the adapter do not
	 * change this list.
	 */
	private ArrayList<PackingListItem> pl = null;
	private String plName;
	/**
	 * Name as received; deleteList removes the stored list by this value rather than by whatever
	 * the name field now holds.
	 */
	private String originalPlName = "";
	private PackingListIcon icon;

	private PackingListItemSelectorGallery packingGallery;
	
	private EditText etListName;	
	private ListView itemsList;
	private LinearLayout addNewItemLayout;
	private Button done;
	private Button deleteList = null;
	
	private PackingListEditListAdapter adapter = null;

	/**
	 * Number of gallery icons, used as the modulus in checkPosition.
	 */
	public final int NUM_IMG_CATEGORIES = 8;
	private boolean deleteFlag = false;
	/**
	 * Set by the back buttons; when it is true, persistData reports a cancelled result and saves
	 * nothing.
	 */
	public boolean backButtonPressed = false;
	/**
	 * True when the host activity shows a visible details frame; it decides whether the dialog
	 * dismisses itself.
	 */
	private boolean mDualPane = false;

	/**
	 * Runs list refreshes on the thread that owns the handler; messages come from showError, where
	 * 1 rebuilds the adapter from pl and 2 only notifies.
	 */
	private Handler handler = new Handler() { // handler for refreshing the items list
		@Override
		public synchronized void handleMessage(Message msg)
		{
			switch (msg.what) {
			case 1: {
				// Each item is rebuilt from its name, packed state and order, so the adapter never
				// holds the same objects as pl.
				final ArrayList<PackingListItem> plNew = new ArrayList<PackingListItem>();
				for (PackingListItem packingListItem : pl) {
					final PackingListItem plItem = new PackingListItem(
							packingListItem.getName(),
							packingListItem.getPacked(),
							packingListItem.getOrder());
					plNew.add(plItem);
				}
				adapter.setItemsList(plNew);
				adapter.notifyDataSetChanged();
				adapter.notifyDataSetInvalidated();
				break;
			}
			case 2: {
				adapter.notifyDataSetChanged();
				break;
			}
			}
		}
	};

	
	@Override
	public int getDialogThemeId() {
		return R.style.Theme_AppCompat_Light_NoActionBar;
	}

	@Override
	public int getDialogStyleId() {
		return R.style.ListEditDialogTheme;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout depends on isSpecialMod; all views looked up below must exist in both
        // layouts.
        mRootView = (ViewGroup )inflater.inflate(isSpecialMod?R.layout.packing_list_new_item:R.layout.packing_list_new_item_o, container, false);
		headerButtonLeft = (Button) findViewById(R.id.HeaderButtonLeft);
		addNewItemLayout = (LinearLayout) findViewById(R.id.AddNewItemLayout);
		done = (Button) findViewById(R.id.PackingListEditListDone);
		deleteList = (Button) findViewById(R.id.PackingListDeleteList);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final TextView screenTitle = (TextView) findViewById(R.id.HeaderButtonMiddle);
		final View detailsFrame = getActivity().findViewById(R.id.details);
        // Two-pane mode is detected from the activity's details frame being present and visible.
        mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

		// Intent extras win; the fragment arguments are used only when the intent carries no
		// extras.
		Bundle b = getIntent().getExtras();
		if (b == null)
			b = getArguments();
		if (b != null) {
			pl = (ArrayList<PackingListItem>) b
					.getSerializable(EDIT_PACKING_LIST);
			plName = b.getString(EDIT_PACKING_LIST_NAME);
			originalPlName = b.getString(EDIT_PACKING_LIST_NAME);
			icon = (PackingListIcon) b.getSerializable(EDIT_PACKING_LIST_ICON);
		}
		
		// In special mode the title embeds the list name in upper case, and a back button that
		// dismisses the dialog is shown only in single-pane mode; otherwise back finishes the
		// whole activity.
		if (isSpecialMod) {
			screenTitle.setText(String.format(getString(
					R.string.packing_list_title_edit_list), plName)
					.toUpperCase());
            if( !mDualPane )
            {
                screenTitle.setGravity(Gravity.CENTER);
                headerButtonLeft.setText(getString(R.string.back_button));
                headerButtonLeft.setVisibility(View.VISIBLE);
                headerButtonLeft.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        backButtonPressed = true;
                        getDialog().dismiss();
                    }
                });
            }

		}
		else {
			screenTitle.setText(getString(R.string.packing_list_my_lists));
			screenTitle.setTextAppearance(getActivity(), R.style.Font20Bold);
			screenTitle.setTextColor(Color.WHITE);
			headerButtonLeft.setText(getString(R.string.back_button));
			headerButtonLeft.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					backButtonPressed = true;
                    getActivity().finish();
				}
			});
		}
		
		etListName = (EditText)findViewById(R.id.PackingListName);
		itemsList = (ListView) findViewById(R.id.PackingListItemsList);
		
		// Drag, drop and remove callbacks are attached only when the layout supplies the drag-drop
		// list subclass.
		if (itemsList instanceof DragDropEnabledListView) {
			((DragDropEnabledListView)itemsList).setDropListener(mDropListener);
			((DragDropEnabledListView)itemsList).setRemoveListener(mRemoveListener); 
			((DragDropEnabledListView)itemsList).setDragListener(mDragListener);
		}
		setDragMode(true);
		
		// Without an incoming list no adapter is set here; persistData then returns no extras, and
		// added items are ignored.
		if(pl != null){
			etListName.setText(plName);
			adapter = getListAdapter();
			itemsList.setAdapter(adapter);
			// Posts message 1 so the adapter is filled with copies of pl after this method
			// returns.
			showError(1);
		}
		
		setPackingListGallery();
	}

	/*
	 * Sets or clears the click listeners of the screen's buttons
	 */
	@Override
	protected void setAllListeners(boolean isToNullify) {
		// The header button is only ever cleared here; its listener is set once in
		// onActivityCreated and is not reinstalled.
		if(isToNullify){
			headerButtonLeft.setOnClickListener(null);
		}
		addNewItemLayout.setOnClickListener(isToNullify ? null : new OnClickListener() {

			public void onClick(View v) {
				final Intent addNewItemIntent = new Intent(getActivity(), PackingListNewItemActivity.class);
				startActivityForResult(addNewItemIntent, ADD_NEW_ITEM_REQ_CODE);
			}
		});
		
		done.setOnClickListener(isToNullify ? null : new OnClickListener() {

			public void onClick(View v) {
				verifyDataAndFinish();
			}
		});
		
		deleteList.setOnClickListener(isToNullify ? null: new OnClickListener(){
			public void onClick(View v){
				goDelete();
			}
		});
	}

	/**
	 * Lazily creates the adapter once; later calls, including from the drop listener, reuse the
	 * same instance.
	 */
	public PackingListEditListAdapter getListAdapter()
	{
		if (adapter == null)
			adapter = new PackingListEditListAdapter(getActivity(), this, isSpecialMod);
		return adapter;
	}
	
	void setPackingListGallery() {
		packingGallery = (PackingListItemSelectorGallery) findViewById(R.id.PackingListIconGalleryImg);
		packingGallery.setAdapter(new PackingListImageAdapter(getActivity()));
		
		// convertIconToPos is one-based, and the offset is 2^30 - 1, which is 7 modulo 8, so the
		// selection lands on index pos - 1: BEER gives 2 and 1073741825, and checkPosition of that
		// gives 1, which convertPosToIcon maps back to BEER.
		int position = convertIconToPos(this.icon);
		//Setting the arbitrarily large scroll position, and positioning the icon selected in the same.  
		packingGallery.setSelection(1073741823 + position);
	}
	
	/**
	 * Folds any gallery position into 0..7; Java's % keeps the dividend's sign, so -3 becomes -3 +
	 * 8 = 5.
	 */
	public int checkPosition(int position) {
		final int num = position % NUM_IMG_CATEGORIES;
		return (num < 0) ? (num + NUM_IMG_CATEGORIES) : num;
	}

	/**
	 * Zero-based icon order matching the gallery adapter; the default is unreachable for
	 * checkPosition output.
	 */
	public PackingListIcon convertPosToIcon(int position) {
		switch (position) {
		case 0:
			return PackingListIcon.BEACH;
		case 1:
			return PackingListIcon.BEER;
		case 2:
			return PackingListIcon.BUSINESS;
		case 3:
			return PackingListIcon.DICE;
		case 4:
			return PackingListIcon.FAMILY;
		case 5:
			return PackingListIcon.GENERAL;
		case 6:
			return PackingListIcon.ROMANTIC;
		case 7:
			return PackingListIcon.SKI;
		default:
			break;
		}

		return PackingListIcon.ROMANTIC;
	}

	/**
	 * Returns 1..8, one more than convertPosToIcon's index; BEACH falls to the default of 1.
	 */
	public int convertIconToPos(PackingListIcon packIcon) {
		switch (packIcon) {
		case BEER:
			return 2;
		case BUSINESS:
			return 3;
		case DICE:
			return 4;
		case FAMILY:
			return 5;
		case GENERAL:
			return 6;
		case ROMANTIC:
			return 7;
		case SKI:
			return 8;
		default:
			return 1;

		}
	}
	
	/*
	 * Verifies whether the list has a valid packing title name 
	 */
	private void verifyDataAndFinish() {
		// The name is trimmed, and the duplicate check is skipped when it equals the list's
		// current name, so saving without renaming is allowed.
		final String newName = etListName.getText().toString().trim();
		if (Utilities.isEmpty(newName)) {
			showAlert(getApplicationContext().getString(R.string.packing_list_err_empty_name));
		} else if (!newName.equals(plName) && PackingListData.getInstance(getActivity()).checkIfSameNameListExists(newName)) {
			showAlert(getApplicationContext().getString(R.string.packing_list_err_duplicate_list_name));
		} else {
			persistData();
		}
	}
	
	/**
	 * Chooses among three outcomes: back pressed returns cancelled, a normal save returns the
	 * edited data, and a deletion notifies whoever shows the list's details.
	 */
	public void persistData() {
		try {
			if (backButtonPressed) { // back button clicked
				if (!isSpecialMod) {
					getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
				}
				else {
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
					getDialog().dismiss();
				}
				return;
			} else if (!deleteFlag) {
				// Extras are added only when the adapter exists; if building them throws, the
				// result is still sent with whatever extras were already put.
				Intent toReturn = new Intent().setAction(null);
				try {
					// The icon is taken from the gallery's current selection, not from the
					// original icon.
					int position = checkPosition(packingGallery
							.getSelectedItemPosition());
					this.icon = this.convertPosToIcon(position);

					if (adapter != null) { // not null
						final ArrayList<PackingListItem> editedList = new ArrayList<PackingListItem>();
						// The list, name and icon are sent as new item objects copied from the
						// adapter in its current order.
						for (int i = 0, count = adapter.getCount(); i < count; i++) {
							editedList.add(new PackingListItem(adapter
									.getItem(i).getName(), adapter.getItem(i)
									.getPacked(), adapter.getItem(i).getOrder()));
						}
						toReturn.putExtra("EDITED_PACKING_LIST",
								editedList);
						toReturn.putExtra("EDITED_PACKING_LIST_NAME", etListName
								.getText().toString());
						toReturn.putExtra("EDITED_PACKING_LIST_ICON", this.icon);
					}
				} catch (IndexOutOfBoundsException iobe) {

				} catch (Exception e) {
				}
				// Outside special mode the result goes to the activity; in special mode it is
				// delivered directly to the target fragment with its request code.
				if (!isSpecialMod) {
					getActivity().setResult(Activity.RESULT_OK, toReturn);
				}
				else{
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, toReturn);
				}
			} else {
				// Outside special mode, a running detail activity is flagged and finished; in
				// special mode, a detail dialog target is flagged and told the result was
				// cancelled.
				if (!isSpecialMod)
					getActivity().setResult(Activity.RESULT_CANCELED);
				if (!isSpecialMod && PackingListDetailActivity.getCurrentInstance() != null && PackingListDetailActivity.getCurrentInstance().getFragment() != null)
				{
					PackingListDetailActivity.getCurrentInstance().getFragment().setDeleteFlag(deleteFlag);
					PackingListDetailActivity.getCurrentInstance().finish();
				}
				else if (isSpecialMod && getTargetFragment() != null && getTargetFragment() instanceof PackingListDetailDialogFragment) {
					((PackingListDetailDialogFragment) getTargetFragment()).setDeleteFlag(deleteFlag);
			        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
				}
	            else if (mDualPane) {
		            // In two-pane mode with a list dialog target, the activity's fragment gets
		            // showError(3) instead.
		            if (isSpecialMod && getTargetFragment() instanceof PackingListDialogFragment)
						((PackingListActivity)getActivity()).getFragment().showError(3);
	            }
			}
		} catch (Exception e) {
		}

		// The activity always finishes outside special mode; in special two-pane mode the dialog
		// is left open.
		if( !isSpecialMod )
		{
            getActivity().finish();
		}
        else if( !mDualPane )
		{
            getDialog().dismiss();
		}
	}
	
	/**
	 * Opens a two-button confirmation whose second button (index 1) means delete; its answer
	 * returns to onActivityResult with request code 101.
	 */
	public void goDelete() {
		final Intent delConfirmation = new Intent(getActivity(),
				TransparentDialog.class);
		String[] buttonsArray = { getString(R.string.packing_list_cancel_delete_option),
				getString(R.string.packing_list_delete_it) };
		delConfirmation.putExtra(TransparentDialog.MESSAGE_PARAM, buttonsArray);
		startActivityForResult(delConfirmation, 101);
	}
	
	public void deleteList(){
		try {
			// Removes the list from the shared data and writes all lists out before persistData
			// reports the deletion.
			PackingListData.getInstance(getActivity()).deleteList(originalPlName);
			PackingListRootController.getController().persistPackingLists(getActivity());
			deleteFlag = true;
			persistData();
		} catch (Exception e) {
		}
	}
	
	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void nullifier() {
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
        	if (requestCode == ADD_NEW_ITEM_REQ_CODE) {
		    	Bundle b = data.getExtras();
		    	if (b != null) {
		    		@SuppressWarnings("unchecked")
					final ArrayList<String> itemsToAdd = (ArrayList<String>) b.getSerializable("NEW_ITEMS_ADD_LIST");
		    		if (itemsToAdd==null || itemsToAdd.size() <= 0) { //action canceled
		    			return;
		    		}
		    		
		    		if (adapter != null) {
						// The list is made non-interactive while items are added, and is
						// re-enabled right after message 2 is posted, before the handler runs it.
						toggleList(false);
			    		// The incoming names are added one by one in reverse order.
			    		Collections.reverse(itemsToAdd);
			    		for (String newItemName : itemsToAdd) {
			    			adapter.addItem(new PackingListItem(newItemName));
			    		}
						showError(2); //here on, adapter and itemsList must be valid (non-null)
			    		toggleList(true);
		    		}
		    	}
        	}
        	else if (requestCode == 101) { //confirm delete
    			Bundle b = data.getExtras();
    			if (b != null) {
    				final int selectedButtonIndex = b.getInt("index");
    				if (selectedButtonIndex > -1) {
						switch (selectedButtonIndex) {
						// Only button index 1 leads to deletion, and every other index does
						// nothing.
						case 1:
							deleteList();
							break;
						default:
							break;
						}
    				}
    			}
        	}
        }
    }
	
	/*
	 * DragAndDrop Listeners
	 */
	private DropListener mDropListener =
	        new DropListener() {
	        // The move is delegated to the shared adapter, then the visible rows are redrawn.
	        public void onDrop(int from, int to) {
	        	PackingListEditListAdapter adapter = getListAdapter();
	        	adapter.onDrop(from, to);
	            itemsList.invalidateViews();
	        }
	    };
	    
    private RemoveListener mRemoveListener =
	        new RemoveListener() {
        };

	private DragListener mDragListener =
        new DragListener() {
				
				// Background applied to the dragged row; defaultbackgroundColor holds the row's
				// previous color until onStopDrag.
				int backgroundColor = 0x0E524D52;
				int defaultbackgroundColor;
				public void onDrag(int x, int y, ListView listView) {
						/* 
						 * do nothing
						 */
				}

				public void onStartDrag(View itemView) {
					itemView.setVisibility(View.INVISIBLE);
					// The color is stored in a single field, so the stop callback restores the
					// color saved by the most recent start.
					defaultbackgroundColor = itemView.getDrawingCacheBackgroundColor();
					itemView.setBackgroundColor(backgroundColor);
					ImageView iv = (ImageView)itemView.findViewById(R.id.PackingListItemDragIcon);
					if (iv!=null) iv.setVisibility(View.INVISIBLE);
				}

				public void onStopDrag(View itemView) {
					itemView.setVisibility(View.VISIBLE);
					itemView.setBackgroundColor(defaultbackgroundColor);
					ImageView iv = (ImageView)itemView.findViewById(R.id.PackingListItemDragIcon);
					if (iv!=null) iv.setVisibility(View.VISIBLE);
				}
	    	};
	    	
	/**
	 * Turns clicks, focus and long clicks on the item list on or off together.
	 */
	private void toggleList(boolean flag) {
		itemsList.setClickable(flag);
		itemsList.setFocusable(flag);
		itemsList.setLongClickable(flag);
	}
	    
    /**
     * Posts the code as Message.what; this handler acts on 1 and 2 and ignores any other value.
     */
    public void showError(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}
    
    public void setDragMode(boolean flag) {
    	// Looks the list up when it is not yet assigned, so this also works before
    	// onActivityCreated stores it.
    	if (itemsList==null) itemsList = (ListView) findViewById(R.id.PackingListItemsList);
    	if (itemsList instanceof DragDropEnabledListView)
        	((DragDropEnabledListView)itemsList).setCanEnterDragMode(flag);
    }
    
    /**
     * Shows an error dialog with only a message and a title, and no buttons, over the edit screen.
     */
    private void showAlert(String msg)
    {
    	AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
    	alert.setMessage(msg);
    	alert.setTitle(getApplicationContext().getString(R.string.error_title));
    	alert.show();
    }
}
