/*
 * Shows one packing list's detail fragment full screen. The fragment is built from the launching
 * Intent's extras and kept under tag "packList". Menu selections go to that fragment when it
 * exists. On back, the fragment persists its data and the activity then finishes.
 */
package com.pelratra.android.packinglist;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.packinglist.tab.PackingListDetailDialogFragment;

import java.lang.ref.WeakReference;

public class PackingListDetailActivity extends BaseFragmentActivity {
    /**
     * Because the reference is weak, getCurrentInstance returns null once this activity has been
     * garbage collected.
     */
    private static WeakReference<PackingListDetailActivity> activity;

    public static PackingListDetailActivity getCurrentInstance() {
        return activity != null ? activity.get() : null;
    }

    @Override
    protected void setAllListeners(boolean yo) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.packing_list_activity_detail);
        activity = new WeakReference<PackingListDetailActivity>(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fragment already under "packList", such as one restored after recreation, is removed
        // first so the tag points only at the new fragment.
        Fragment prevFragment = getSupportFragmentManager().findFragmentByTag("packList");
        if (prevFragment != null) {
            ft.remove(prevFragment);
        }
        PackingListDetailDialogFragment cFragment = new PackingListDetailDialogFragment();
        final Bundle b = getIntent().getExtras();

        // Without extras the fragment gets no arguments.
        if (b != null) {
            cFragment.setArguments(b);
        }
        ft.add(R.id.list_container, cFragment, "packList");
        ft.commit();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        // Inflates the edit menu, whose selections onOptionsItemSelected forwards to the fragment.
        inflater.inflate(R.menu.packing_list_menu_edit, menu);
        return super.onCreateOptionsMenu(menu);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Falls back to the base class when no fragment holds "packList".
        return getFragment() == null ? super.onOptionsItemSelected(item) : (getFragment()).onOptionsItemSelected(item);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // persistData runs before finish so the data is saved while the fragment still exists. The
        // cast assumes the tagged fragment is a detail fragment. The key event still goes on to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PackingListDetailDialogFragment frag = (PackingListDetailDialogFragment) getSupportFragmentManager().findFragmentByTag("packList");
            frag.persistData();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public PackingListDetailDialogFragment getFragment() {
        return (PackingListDetailDialogFragment) getSupportFragmentManager().findFragmentByTag("packList");
    }

    @Override
    protected Handler getHandler() {
        return null;
    }

    @Override
    protected void nullifier() {
    }

}
