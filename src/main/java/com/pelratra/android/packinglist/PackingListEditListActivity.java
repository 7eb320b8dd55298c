/*
 * Shows the edit-list fragment full screen, built from the launching Intent's extras and kept
 * under tag "packList". A fragment already holding that tag is replaced. On back, the fragment's
 * backButtonPressed flag is set before the activity finishes, and the key event still reaches the
 * base class.
 */
package com.pelratra.android.packinglist;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.packinglist.tab.PackingListEditListDialogFragment;

import java.lang.ref.WeakReference;

public class PackingListEditListActivity extends BaseFragmentActivity {
    private static WeakReference<PackingListEditListActivity> activity;

    public static PackingListEditListActivity getCurrentInstance() {
        return activity != null ? activity.get() : null;
    }

    @Override
    protected void setAllListeners(boolean yo) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.packing_list_activity_edit);
        // Because the reference is weak, getCurrentInstance returns null once this activity has
        // been garbage collected.
        activity = new WeakReference<PackingListEditListActivity>(this);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Removing an earlier "packList" fragment, for example one restored after recreation,
        // leaves only the new fragment under that tag.
        Fragment prevFragment = getSupportFragmentManager().findFragmentByTag("packList");
        if (prevFragment != null) {
            ft.remove(prevFragment);
        }
        PackingListEditListDialogFragment cFragment = new PackingListEditListDialogFragment();

        final Bundle b = getIntent().getExtras();
        if (b != null) {
            cFragment.setArguments(b);
        }
        ft.add(R.id.list_container, cFragment, "packList");
        ft.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PackingListEditListDialogFragment frag = (PackingListEditListDialogFragment) getSupportFragmentManager().findFragmentByTag("packList");
            // The flag is set before finish so the fragment holds it while it is torn down. The
            // cast assumes the tagged fragment is an edit fragment.
            frag.backButtonPressed = true;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected Handler getHandler() {
        return null;
    }

    @Override
    protected void nullifier() {
    }

}
