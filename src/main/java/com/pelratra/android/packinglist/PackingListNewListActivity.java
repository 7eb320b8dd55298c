package com.pelratra.android.packinglist;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.packinglist.tab.PackingListNewListDialogFragment;

import java.lang.ref.WeakReference;

/**
 * Show a smaller dialog for entering a new list name
 */
public class PackingListNewListActivity extends BaseFragmentActivity {

	
	/**
	 * Weak reference, so this static field does not keep a finished activity from being
	 * garbage-collected.
	 */
	private static WeakReference<PackingListNewListActivity> currentInstance;
	
	/**
	 * Returns null if no instance was ever created or if the last one has been collected.
	 */
	public static PackingListNewListActivity getCurrentInstance() {
		return currentInstance != null ? currentInstance.get() : null;
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the view for this dialog:
		setContentView(R.layout.packing_list_new_list);
		
		// Set on every create, so after a restart this points at the newest instance.
		currentInstance = new WeakReference<PackingListNewListActivity>(this);
		
				
		// Create the dialog fragment and add it to the activity:
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// sanity - rm old fragment, eg. restart due to screen change
    	Fragment prevFragment = getSupportFragmentManager().findFragmentByTag("packList");
    	// Removing any fragment already under "packList" keeps a single fragment with that tag,
    	// which getFragment relies on.
    	if ( prevFragment != null ) {
    		ft.remove(prevFragment);
    	}

    	PackingListNewListDialogFragment cFragment;
    	cFragment = new PackingListNewListDialogFragment();

    	// The intent extras are handed to the fragment unchanged as its arguments.
    	Bundle extras = this.getIntent().getExtras();
    	if ( extras != null ) {
    		cFragment.setArguments(extras);
    	}
		ft.add(R.id.dialogCnr, cFragment, "packList");
		ft.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.packing_new_list_dialog_menu, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	        case R.id.fl_done:
	        	getFragment().goDone();
	            return true;
	    }
		return super.onOptionsItemSelected(item);
	}
	
	private PackingListNewListDialogFragment getFragment() {
		// Returns null if no fragment with this tag is attached yet.
		PackingListNewListDialogFragment sf = (PackingListNewListDialogFragment)getSupportFragmentManager().findFragmentByTag("packList");
		return sf;
	}

	@Override
	protected void setAllListeners(boolean willBeNulled) {
		
	}

	@Override
	protected void nullifier() {
		
	}

	@Override
	protected Handler getHandler() {
		return null;
	}

}
