/*
 * Shows a single-choice list screen whose rows come from intent extras, and applies the choice for
 * one of three kinds: server, currency or result size. onCreate builds the SelectionBoxListItem
 * array through SelectionBoxUtil and hands it to SelectionBoxAdapter. Row taps arrive through the
 * listener set in setAllListeners and go to performClickAction, which moves the selected and
 * in-progress flags, saves the choice to UserPreferences and returns the index and label as the
 * activity result. A server change also runs ServerSelectionPostTask on a one-thread executor,
 * which refreshes remote data and then posts updateListState back through the handler to clear the
 * spinner.
 */
package com.pelratra.android.common.uicomponents.SelectionBox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.KayakTravel;
import com.pelratra.android.R;
import com.pelratra.android.airlines.controller.AirlinesController;
import com.pelratra.android.appwidget.alert.allinone.WidgetActionReciever;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.currency.CurrencyController;
import com.pelratra.android.currency.CurrencyUserController;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SelectionBoxActivity extends BaseFragmentActivity {

	/**
	 * Extra keys read in onCreate. The selected-index key is also used, next to the text key, for
	 * the index placed in the returned result intent.
	 */
	public static String BUNDLE_KEY_TITLE = "title";	
	public static String BUNDLE_KEY_TYPE = "type";
	public static String BUNDLE_KEY_ITEMS = "items";	
	public static String BUNDLE_KEY_ITEMS_DESC= "itemsdesc";
	public static String BUNDLE_KEY_ITEMS_IMAGES = "itemsimages";
	public static String BUNDLE_KEY_ITEM_SELECTED_INDEX = "itemsselected";
	public static String BUNDLE_KEY_ITEM_SELECTED_INDEX_TEXT = "itemsselectedtext";
	
	/**
	 * Values for the type extra. Any other value, including the default -1, still shows the rows
	 * and returns a result, but performClickAction saves nothing to preferences.
	 */
	public static int TYPE_SERVER = 2203;
	public static int TYPE_CURRENCY = 2202;
	public static int TYPE_RESULTS = 2201;
	
	/**
	 * Rows shown by the list. The adapter holds this same array, so changing an item's flags and
	 * then calling notifyDataSetChanged redraws that row.
	 */
	private SelectionBoxListItem[] items = null;
	private int type = -1;
    /**
     * Position of the current selection. performClickAction compares new taps against it and uses
     * it to find and clear the previously selected row.
     */
    private int selectedIndex = 0;
	    
    public ListView listView = null;
    
	/**
	 * Receives the background task's post of updateListState.
	 */
	private final Handler handler = new HandlerCustom();    
	/**
	 * Latest ServerSelectionPostTask. A new server choice cancels it before submitting the next
	 * one, and the single-thread pool runs these tasks one at a time in submission order.
	 */
	Future<?> currentRunningTask = null;    
	ExecutorService service = Executors.newFixedThreadPool(1);
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, true);
		
		setActionBarBackMode();
		
		Utilities.setContext(this.getApplicationContext());
		setContentView(R.layout.selectionboxlayout);

		// isSpecialMod comes from the base class; when it is set, an extra layout is inflated into
		// the stub.
		if (isSpecialMod) {
			ViewStub stub = (ViewStub) findViewById(R.id.viewStubContentContainerVi);
			stub.setLayoutResource(R.layout.selection_box_layout_phone_ads);
			stub.inflate();
		}
		
		String[] arrItems = null;
		String[] arrItemsDesc = null;
		Object arrItemsImages = null;
		
		/*
		 * Load parameters from intent
		 */
		Bundle bundle = getIntent().getExtras();
		String screenTitle = "";
				
		if (bundle != null) {

			// Falls back to -1 when the extra is missing, so none of the type-specific branches
			// apply.
			this.type = bundle.getInt(BUNDLE_KEY_TYPE, type);
			
			if (bundle.containsKey(BUNDLE_KEY_ITEMS)) {
				// For servers the items extra may be an ArrayList of Currency objects, which
				// become server rows directly; otherwise it is read as plain string labels.
				if (type == TYPE_SERVER) {
					
					Serializable serial = bundle.getSerializable(BUNDLE_KEY_ITEMS);

					if (serial != null && serial instanceof ArrayList) {
						items = SelectionBoxUtil.convertArrayToListItemArrServer(SelectionBoxActivity.this,
								(ArrayList<Currency>) serial);
					} else {
						arrItems = bundle
								.getStringArray(BUNDLE_KEY_ITEMS);
					}

				} else {
					arrItems = bundle
							.getStringArray(BUNDLE_KEY_ITEMS);
				}
			}
			
			// Images are read untyped because they can be asset paths (String[]) or resource ids
			// (int[]); the instanceof checks below pick the matching converter.
			if (bundle.containsKey(BUNDLE_KEY_ITEMS_IMAGES)) {
				arrItemsImages = bundle.get(BUNDLE_KEY_ITEMS_IMAGES);
			}
			
			if (bundle.containsKey(BUNDLE_KEY_ITEMS_DESC)) {
				arrItemsDesc = bundle.getStringArray(BUNDLE_KEY_ITEMS_DESC);
			}
			
			if (bundle.containsKey(BUNDLE_KEY_ITEM_SELECTED_INDEX)) {
				selectedIndex = bundle.getInt(BUNDLE_KEY_ITEM_SELECTED_INDEX);	
			}
	
			// Descriptions and images are matched to labels by position, so each of those arrays
			// must have at least as many entries as arrItems.
			if (arrItems != null) {
				if (arrItemsImages != null && arrItemsImages instanceof String[]) {
					items = SelectionBoxUtil.convertArrayToListItemArr(arrItems,(String[]) arrItemsImages, null, arrItemsDesc);
				} else if (arrItemsImages != null && arrItemsImages instanceof int[]) {
					items = SelectionBoxUtil.convertArrayToListItemArr(arrItems, null, (int[]) arrItemsImages, arrItemsDesc);
				} else {
					items = SelectionBoxUtil.convertArrayToListItemArr(arrItems, arrItemsDesc);
				}			
			}
			
			screenTitle = bundle.getString(BUNDLE_KEY_TITLE);
		}

		
        /*
         * Set header
         */
		 Utilities.fillNewHeader(this,
				getString(2131428903),
				screenTitle );

		 
        /*
         * Results type without items falls back to the default result sizes
         */	
		if (type != TYPE_SERVER &&
			type != TYPE_CURRENCY &&
			type == TYPE_RESULTS && 
		    items == null) {
			items = SelectionBoxUtil.convertArrayToListItemArr(getResources().getStringArray(R.array.res_sizeNum));
		}

		
		/*
		 * In case we already have items, features, and other stuffs
		 * we'll initialize UI
		 */
		if (items != null) {
			listView = (ListView) findViewById(R.id.mainSettingPageListView);
			listView.setAdapter(new SelectionBoxAdapter(this,type,items));			
            // An index at or past the end resets to the first row, e.g. index 5 with 3 items
            // becomes 0.
            selectedIndex = (selectedIndex >= items.length?0:selectedIndex);
            // The flag is set before the list draws, so the adapter shows the status image on
            // first display.
            items[selectedIndex].itemSelected = true;
            listView.setSelection(selectedIndex);
		}

	}	
	
	
	/**
	 * Programmatic selection. Passing false means an input row is applied directly instead of
	 * opening the edit dialog.
	 */
	public void performClickAction(int pos) {
		performClickAction(pos,false);
	}
    
	
	/**
	 * Update selected item based on pos
	 * 
	 * @param pos
	 */
	public void performClickAction(int pos,boolean isListItemClick) {
		
		SelectionBoxListItem item = (SelectionBoxListItem)listView.getItemAtPosition(pos);		    		
        
		// case if we picking a locked item or we picking same item
		if (item == null || (!item.itemRowTypeInput && selectedIndex == pos)) {		
			return;
		}
			
		/**
		 * Input type row
		 */
		if (isListItemClick && item.itemRowTypeInput) {									
			
			try {
				
				AlertDialog.Builder  alert = new AlertDialog.Builder(this);
		        // Not cancelable, so the dialog closes only through Save or Cancel, and both of
		        // them hide the keyboard.
		        alert.setCancelable(false);
				
				alert.setTitle(item.inputTypeLableId);
	
				/*
				 * By default we keep simple in order to allow user
				 * to cancel if is wrong
				 */
				final EditText input = new EditText(this);
				input.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
								   InputType.TYPE_TEXT_VARIATION_FILTER);
			    input.setHint(item.inputTypeHintId);
			    input.setText(item.itemLabelDescription);

			    // Set an EditText view to get user input 
			    alert.setView(input);

			    // Final copy so the anonymous listener can update the tapped item.
			    final SelectionBoxListItem mItem = item;
			    alert.setPositiveButton(R.string.name_save_button,
										new DialogInterface.OnClickListener() {
			  
					public void onClick(DialogInterface dialog, int whichButton) {
						
						// Set value in object
						mItem.itemLabelDescription = input.getText().toString();
						
						// store value in prefs
						UserPreferences.getInstance().setSelectedServerOtherUrl(mItem.itemLabelDescription);	
						// The typed URL is stored and persisted before the empty check, so even an
						// empty value is saved.
						UserPreferences.getInstance().persist(input.getContext());
						
						// store value in server object
						if (Constants.SERVER_OTHER != null)
							Constants.SERVER_OTHER.setServerURL(mItem.itemLabelDescription);
						
						// A non-empty URL selects this row; an empty one falls back to row 0, e.g.
						// clearing the text in row 3 selects the first server instead.
						if (!mItem.itemLabelDescription.equals("")) {
							mItem.itemSelected = true;
							listView.setSelection(pos);
							performClickAction(pos);
						}
						else {
							mItem.itemSelected = false;
							listView.setSelection(0);
							performClickAction(0);					
						}
						InputMethodManager imm = (InputMethodManager)getSystemService(
							      Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
					}
			    });

			    alert.setNegativeButton(R.string.Cancel,
			    		new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						
						InputMethodManager imm = (InputMethodManager)getSystemService(
								Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
					}
			    });

			    alert.show();				    
			
			}
			catch(Throwable e) {
				// Errors while building the dialog are printed and the tap is ignored.
				Utilities.print(e);
			}
		    
		    return;
		}

		/**
		 * Normal item in list
		 */
		SelectionBoxListItem itemSelected = (SelectionBoxListItem)listView.getItemAtPosition(selectedIndex);	
		
		if (itemSelected != null) {
			itemSelected.itemSelected = false;
			itemSelected.itemSelectedInProgress = false;
		}
			
		item.itemSelected = true;
		// The in-progress flag shows a spinner on the new row until updateListState clears it; for
		// servers that happens only after the background task finishes.
		item.itemSelectedInProgress = true;
		
		((SelectionBoxAdapter)listView.getAdapter()).notifyDataSetChanged();
		
		selectedIndex = pos;
		String itemLable = item.itemLabel;
		
		if (type == TYPE_SERVER) {
			// Server rows return their URL description as the result text instead of the country
			// label.
			itemLable =  item.itemLabelDescription;
			UserPreferences.getInstance().setSelectedServerIndex(selectedIndex);
			
			if (item.itemRowTypeInput) {
					UserPreferences.getInstance().setSelectedServerOtherUrl(item.itemLabelDescription);
			}			
			// setSelectedServer also stores a matching currency index, so the persist below saves
			// the server and currency choices together.
			setSelectedServer();	
			UserPreferences.getInstance().persist(getApplicationContext());

            EventsTracker.getInstance(getApplicationContext());
            EventsTracker.netLog(getApplicationContext(),"/home/preference/site/"+itemLable);
		}
		else if (type == TYPE_CURRENCY) {
			UserPreferences.getInstance().setSelectedCurrencyIndex(selectedIndex);
			// Persist and reload run before the currency request and before CURRENCY_SELECTED is
			// read for the log line.
			UserPreferences.getInstance().persist(getApplicationContext()).reload();
			CurrencyUserController.getController().sendRequest(false, false, false);
            EventsTracker.getInstance(getApplicationContext());
            EventsTracker.netLog(getApplicationContext(),"/home/preference/currency/"+Constants.CURRENCY_SELECTED.getCurrencyCode());
            // Currency and result-size changes finish here on the UI thread, so the spinner is
            // cleared at once.
            updateListState();
		}
		else if (type == TYPE_RESULTS) {
						
			UserPreferences.getInstance().setSelectedResultSizeIndex(selectedIndex);
			UserPreferences.getInstance().persist(getApplicationContext()).reload();
			
            EventsTracker.getInstance(getApplicationContext());
            EventsTracker.netLog(getApplicationContext(),"setting.resultscap."+UserPreferences.getInstance().getSelectedResultSize());			
			updateListState();
		}

		
		// The result carries the new index and label under the bundle keys defined at the top of
		// the class.
		Bundle data = new Bundle();		
		data.putInt(BUNDLE_KEY_ITEM_SELECTED_INDEX, selectedIndex);
		data.putString(BUNDLE_KEY_ITEM_SELECTED_INDEX_TEXT, itemLable);
	    
	    Intent intentData = new Intent("");
	    intentData.putExtras(data);
	    
	    setResult(Activity.RESULT_OK, intentData);
	    
	    //Notify widget about this
	    try {
	    	Intent intent = new Intent(this,WidgetActionReciever.class);
	    	intent.putExtra("TYPE", 16);
	    	sendBroadcast(intent); 
	    }
	    catch(Throwable e){
	    	
	    }
	}

	/**
	 * Change server based on index
	 */
	private void setSelectedServer() {
	
		// Preferences are reloaded after the new server index is set and before SERVER_SELECTED is
		// read for logging and for the currency lookup.
		UserPreferences.getInstance().reload();
		
		// Track event
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(getApplicationContext(), "setting.kayaksite."+ Constants.SERVER_SELECTED.getDomain());
		
		// Finds the currency index that goes with the selected server in the currency list and
		// stores it as the selected currency.
		int selectedCurrency = Constants.getCurrencyIndex(Constants.SERVER_SELECTED,Constants.getCurrencies());
		UserPreferences.getInstance().setSelectedCurrencyIndex(selectedCurrency);		
		UserPreferences.getInstance().reload();

		// Update list
		KayakTravel.updateList();
		
		// Update services like airlines, currencies, session
		if (currentRunningTask != null)
			currentRunningTask.cancel(true);			
		
		currentRunningTask = service.submit(new ServerSelectionPostTask());
	}

    /**
     * Update status of selection
     */
    private void updateListState() {
		
    	// Clear the in-progress state of the selected element
    	SelectionBoxListItem itemSelected = (SelectionBoxListItem)listView.getItemAtPosition(selectedIndex);	
		
		// Notifies the adapter, so this must run on the UI thread; the background task reaches it
		// through handler.post.
		if (itemSelected != null) {
			itemSelected.itemSelectedInProgress = false;
			((SelectionBoxAdapter)listView.getAdapter()).notifyDataSetChanged();		
		}
	}

	
	
	
	@Override
	protected void setAllListeners(boolean isToNullify) {		
				 
		// Attaches the row click listener when isToNullify is false and removes it when true.
		// Nothing happens when onCreate produced no items, because the list is never set up.
		if (items!= null && listView != null) {
			listView.setOnItemClickListener(isToNullify?null:new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> a, View v, int position, long id) {
										
					performClickAction(position,true);
				}
			});
		}
		
	}



	
	
	/**
	 * Background task to update services from server after new selection
	 */
	private class ServerSelectionPostTask implements Runnable {
		
		/**
		 * Steps run in order: pending HTTP calls are cancelled, airlines are refetched, the
		 * session is dropped for a debug server or reissued otherwise, and currencies are
		 * requested only when a session id exists.
		 */
		public void run() {				
			try {
				
				// Cancel all running request
				HttpManager.cancelAll();
				
				// Update airlines
				AirlinesController.getController().forceFetchFromServer(false);

				// Generate session
				if (Constants.SERVER_SELECTED.isDebugServer()) {
					TokenSessionController.getController().logout();
				}
				else {
					TokenSessionController.getController().reIssueSession();
				}
				
				String sessionId = TokenSessionController.getController().getSessionId();
				
				// With an empty session id the currency requests are skipped, but the list state
				// is still updated below.
				if (!Utilities.isEmpty(sessionId)) {
				    CurrencyController.getController().sendRequest(sessionId);
				    CurrencyUserController.getController().sendRequest(false,false,false);			    
				}
				
				// Now update UI
				try {
					// Posted through the handler because this runs on the executor thread. If an
					// earlier step throws, the outer catch prints it and the post is skipped, so
					// the row keeps its in-progress spinner.
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							updateListState();
						}
					});
				} 
				catch(Throwable exp) {
					Utilities.print(exp);
				}
				
			} catch (Throwable exp) {
				Utilities.print(exp);
			}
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
	public void onDestroy() {
		// shutdown refuses new tasks but does not interrupt one that is already running.
		service.shutdown();
		super.onDestroy();
	}
	
}
