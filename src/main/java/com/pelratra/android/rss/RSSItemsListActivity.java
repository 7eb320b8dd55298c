/*
 * Screen that lists RSS items through the shared RSSItemAdapter. onCreate empties the adapter and
 * starts a task whose pre-execute step posts code 15, showing items cached under "RSSITEMS". Its
 * post-execute step asks RSSController to start reading, and the menu's refresh item does the
 * same. updateResults takes a Vector of items, strips a "KAYAK:" title prefix, refills the adapter
 * and caches the Vector again. Status text and alerts go through showError, which posts integer
 * codes to handler.
 */
package com.pelratra.android.rss;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseListActivity;
import com.pelratra.android.rss.model.RSSItem;
import com.pelratra.android.rss.model.controller.RSSController;

import java.util.Vector;

public class RSSItemsListActivity extends BaseListActivity implements Runnable{
	/**
	 * Last constructed activity, returned by getCurrentInstance and used as the context for
	 * toasts, dialogs and links.
	 */
	private static RSSItemsListActivity activity = null;
	private static int ERROR_MSG=1,DOWNLOADING=2,COUNT=3;
	private ListView li;
	private RSSItemAdapter adapter;
	 public static RSSItemsListActivity getCurrentInstance(){
	    	return activity;
	    }
	
	/**
	 * Records itself as the current instance as soon as it is constructed.
	 */
	public RSSItemsListActivity(){
		this.activity = this;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarBackMode(R.string.home);
		setContentView(R.layout.sample_rss_list);
		Utilities.fillNewHeader(this, getString(R.string.rss), "Twitter / Kayak");
		
		// Passing the activity sets the adapter's context for inflating rows; removeAll then
		// clears items left from an earlier screen.
		adapter = RSSItemAdapter.getInstance(activity);
		adapter.removeAll();
		adapter.setEditedMode(false);
		setListAdapter(adapter);
		makeUI();
		
		showMessage(DOWNLOADING);
		
		new LoadInBG().execute();
	}
 
	@Override
	protected void onPause() {
	
		super.onPause();
	}
	
	@Override
	protected void onResume() {
	
		super.onResume();
	}
	
	private void showMessage(int type){
		TextView notify = ((TextView)findViewById(R.id.textview_RSS_list_Notifier));
		if(type==ERROR_MSG){
			notify.setText(getString(R.string.norss));
		}else if(type==DOWNLOADING){
			notify.setText(getString(R.string.loadingrss));
		}else if(type==COUNT){
			// Fills the format string with the adapter's current item count.
			notify.setText(String.format(getString(R.string.rssfoundformat), adapter.getCount()));
		}
	}
	
	public void updateResults(Vector results){
		// Uses the shared instance; the no-argument call leaves its context as set in onCreate.
		adapter = RSSItemAdapter.getInstance();
		// With no new results, alert code 10 is shown only when nothing is listed yet; the count
		// text is updated either way.
		if(results==null || results.size()<=0){
			if(adapter.getCount()<=0){
				showError(10);
			}
			showError(8);
		}else{
			adapter.removeAll();			

			int limit = results.size();
			RSSItem tempObj = null;
			for(int count=0;count<limit;count++){
				tempObj = (RSSItem)results.elementAt(count);
				// Drops the six-character prefix; for example, "KAYAK: Deals" becomes " Deals",
				// and the adapter trims the space when drawing.
				if(tempObj.getTitle().startsWith("KAYAK:")){
					tempObj.setTitle(tempObj.getTitle().substring(6, tempObj.getTitle().length()));
				}
				adapter.addItem(tempObj);
			}
			
			// Code 8 updates the count text before the list refresh.
			showError(8);
			// 0 only refreshes the list
			showError(0);
			// The items were changed in place, so the cached Vector already has the prefixes
			// stripped for the next code 15 load.
			DBCodes.save(getApplicationContext(), "RSSITEMS", results);
		}
	}
	
	private void makeUI(){
		li = (ListView)findViewById(android.R.id.list);
        
		li.setClickable(true);
		li.setFocusable(true);
		li.setLongClickable(true);
		li.setOnItemLongClickListener(getListnerLongClick());
		li.setOnItemClickListener(getListenerClick());
	}
	
	private AdapterView.OnItemClickListener getListenerClick(){
		return new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// The toast shows even when the link is empty and nothing is opened.
				Toast.makeText(activity, getString(R.string.goingtobrowser), Toast.LENGTH_SHORT).show();
				if((((RSSItem)adapter.getItem(position)).getLink())!=null && 
						((RSSItem)adapter.getItem(position)).getLink().length()>0){
					goOnline(((RSSItem)adapter.getItem(position)).getLink());
				}
			}
		};
	}
	
	private AdapterView.OnItemLongClickListener getListnerLongClick(){
		return new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Same action as a tap; returning true consumes the long press.
				Toast.makeText(activity, getString(R.string.goingtobrowser), Toast.LENGTH_SHORT).show();
				if((((RSSItem)adapter.getItem(position)).getLink())!=null && 
						((RSSItem)adapter.getItem(position)).getLink().length()>0){
					goOnline(((RSSItem)adapter.getItem(position)).getLink());
				}
				return true;
			}
		};
	}
	
	public void goOnline(String url) {
		Utilities.goOnline(url, false, activity);
	}
	
	/**
	 * Posts the code rather than touching views directly, so handler applies it on its own thread.
	 */
	public void showError(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}
	
	private class LoadInBG extends AsyncTask<Object, Object, Object>{
		@Override
		protected void onPreExecute() {
		
			super.onPreExecute();
			// Queues code 15 to show cached items; the fetch itself starts only in onPostExecute.
			showError(15);
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			return null;
		}
		
		@Override
		protected void onPostExecute(Object result) {
		
			super.onPostExecute(result);
			RSSController.getController().StartRSSReading();
		}
	}
	
	private Handler handler = new Handler() {
		@Override
		public synchronized void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Alerts, then queues code 8 to refresh the count text.
			case 4:
				Utilities.showAlert(RSSItemsListActivity.this,
						getString(R.string.weaResultsNotFound));
				showError(8);
				break;
			case 6:
				showMessage(ERROR_MSG);
				break;
			case 7:
				showMessage(DOWNLOADING);
				break;
			case 8:
				showMessage(COUNT);
				break;
			case 9:
				showDialog("System has signaled low memory, Operation could not be completed");
				break;
			case 10:
				Utilities.showAlert(RSSItemsListActivity.this,
						getString(R.string.operationCouldNotCompleted));
				break;
			case 11:
				Utilities.showAlert(RSSItemsListActivity.this,
						getString(R.string.operationCouldNotCompleted_tryAg));
				break;
			case 15:
				// load cached items, then fall through to refresh the list
				Vector result = (Vector)DBCodes.load(getApplicationContext(), "RSSITEMS");
				if(result!=null && result.size()>0){
					// add makes the adapter use the cached Vector itself as its list.
					adapter.add(result);
					showMessage(COUNT);
				}
			default:
				// Both notifications go to the shared adapter, the same instance set as the list
				// adapter.
				RSSItemAdapter.getInstance()
						.notifyDataSetChanged();
				RSSItemAdapter.getInstance()
						.notifyDataSetInvalidated();
				break;
			}
		}
	};
	
	private void showDialog(String mess) {
		try {
			// Any failure while showing the dialog is ignored.
			Dialog dialog = new Dialog(activity);
			dialog.setTitle(mess);
			dialog.show();
		} catch (Throwable e) {
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Group id 2 is what onOptionsItemSelected checks to trigger a refresh.
		SubMenu topMenu = menu.addSubMenu(2, 148, 0, R.string.menu_refresh);
		topMenu.setIcon(R.drawable.menuicon_refresh);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getGroupId() == 2) {
			// Code 7 switches the notifier text to the loading message before reading starts.
			showError(7);
			RSSController.getController().StartRSSReading();
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void run() {
		
	}

}
