/*
 * Shows the list of packing lists. When the layout has a visible details frame (dual pane), it
 * also shows a list's detail or edit fragment beside it. The list fragment sits under tag
 * "packList", where getFragment, the add-new menu item and the edit target all look it up. Detail
 * and edit fragments share the "DetailFragmentTag" slot, so showing edit replaces detail, and
 * removeDetailPanel clears either one. A static weak reference exposes the current instance
 * without keeping it alive.
 */
package com.pelratra.android.packinglist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.packinglist.model.PackingList;
import com.pelratra.android.packinglist.model.PackingListItem;
import com.pelratra.android.packinglist.tab.PackingListDetailDialogFragment;
import com.pelratra.android.packinglist.tab.PackingListDialogFragment;
import com.pelratra.android.packinglist.tab.PackingListEditListDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PackingListActivity extends BaseFragmentActivity {

    /**
     * Because the reference is weak, getCurrentInstance returns null once this activity has been
     * garbage collected.
     */
    private static WeakReference<PackingListActivity> activity;
    /**
     * Set once in onCreate. It is true only when the layout has a details view and that view is
     * visible.
     */
    private boolean mDualPane = false;
    private PackingListDetailDialogFragment fragmentPackingListDetail = null;
    private PackingListEditListDialogFragment fragmentPackingListEdit = null;
    PackingListDialogFragment plDialogFragment = null;

    /**
     * Set when an edit list dialog was found (and removed) while recreating the activity in dual pane mode.
     */
    public boolean wasEditCase = false;

    public static PackingListActivity getCurrentInstance() {
        return activity != null ? activity.get() : null;
    }

    @Override
    protected void setAllListeners(boolean yo) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isSpecialMod comes from the base class and selects the unified tab layout.
        if (isSpecialMod) {
            setContentView(R.layout.packing_list_activity_unified_tab);
        } else {
            setContentView(R.layout.packing_list_activity);
        }
        activity = new WeakReference<PackingListActivity>(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // After recreation the fragment manager restores the list fragment. Adding it only on a
        // fresh start keeps a single fragment under "packList".
        if (savedInstanceState == null) {
            PackingListDialogFragment dialog = new PackingListDialogFragment();
            dialog.setArguments(getIntent().getExtras());
            ft.add(R.id.list_container, dialog, "packList");
        }
        View detailsFrame = findViewById(R.id.details);
        // For example, a layout whose details view is missing or hidden gives single pane, and in
        // single pane detail and edit are never attached here.
        mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

        // In dual pane, detail or edit fragments found under their class name plus "Dialog" are
        // dismissed and removed. The edit check runs second, so wasEditCase ends up true whenever
        // an edit fragment was found.
        if (mDualPane) {
            if (findFragmentByTag(PackingListDetailDialogFragment.class.getName() + "Dialog") != null && findFragmentByTag(PackingListDetailDialogFragment.class.getName() + "Dialog") instanceof PackingListDetailDialogFragment) {
                fragmentPackingListDetail = (PackingListDetailDialogFragment) findFragmentByTag(PackingListDetailDialogFragment.class.getName() + "Dialog");
                fragmentPackingListDetail.dismiss();
                ft.remove(fragmentPackingListDetail);
                wasEditCase = false;
            }
            if (findFragmentByTag(PackingListEditListDialogFragment.class.getName() + "Dialog") != null && findFragmentByTag(PackingListEditListDialogFragment.class.getName() + "Dialog") instanceof PackingListEditListDialogFragment) {
                fragmentPackingListEdit = (PackingListEditListDialogFragment) findFragmentByTag(PackingListEditListDialogFragment.class.getName() + "Dialog");
                fragmentPackingListEdit.dismiss();
                ft.remove(fragmentPackingListEdit);
                wasEditCase = true;
            }
        }
        // A single commit applies the list add and any removals together.
        ft.commit();
    }

    /**
     * Does nothing unless the bundle holds the current list under CURRENT_PACKING_LIST. The detail
     * fragment reports to target with LIST_DETAIL_REQUEST_CODE. In single pane an empty
     * transaction is committed and the fragment is never attached.
     */
    public void showPackingListDetail(Bundle b, Fragment target) {
        if (b.getSerializable(PackingListDialogFragment.CURRENT_PACKING_LIST) != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            fragmentPackingListDetail = new PackingListDetailDialogFragment();
            fragmentPackingListDetail.setTargetFragment(target, PackingListDialogFragment.LIST_DETAIL_REQUEST_CODE);
            fragmentPackingListDetail.setArguments(b);

            if (mDualPane) {
                ft.add(R.id.details, fragmentPackingListDetail, "DetailFragmentTag");
            }
            ft.commit();
        }
    }

    /**
     * Removes whichever fragment holds "DetailFragmentTag", whether detail or edit. If there is
     * none, it commits an empty transaction.
     */
    public void removeDetailPanel() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (findFragmentByTag("DetailFragmentTag") != null) {
            ft.remove(findFragmentByTag("DetailFragmentTag"));
        }
        ft.commit();
    }

    /**
     * Ignored when pl is null. The edit fragment gets the list's name, icon and items, and its
     * target is the "packList" fragment with EDIT_LIST_REQ_CODE. In dual pane, replace swaps out a
     * detail fragment already in the details container.
     */
    public void showPackingListEdit(PackingList pl, ArrayList<PackingListItem> listToEdit) {
        if (pl != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            fragmentPackingListEdit = new PackingListEditListDialogFragment();
            Bundle b = new Bundle();
            b.putString(PackingListDetailDialogFragment.EDIT_PACKING_LIST_NAME, pl.getName());
            b.putSerializable(PackingListDetailDialogFragment.EDIT_PACKING_LIST_ICON, pl.getImage());
            b.putSerializable(PackingListDetailDialogFragment.EDIT_PACKING_LIST, listToEdit);
            fragmentPackingListEdit.setArguments(b);
            fragmentPackingListEdit.setTargetFragment(getFragment(), PackingListDetailDialogFragment.EDIT_LIST_REQ_CODE);

            if (mDualPane) {
                ft.replace(R.id.details, fragmentPackingListEdit, "DetailFragmentTag");
            }

            ft.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.packing_list_menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;
        switch (item.getItemId()) {
            // New-list creation goes to the "packList" fragment. getFragment returns null if no
            // fragment holds that tag.
            case R.id.menu_pl_addNew:
                getFragment().goNewList();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    public PackingListDialogFragment getFragment() {
        return (PackingListDialogFragment) getSupportFragmentManager().findFragmentByTag("packList");
    }

    @Override
    protected Handler getHandler() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // In special mode a result with no Intent data is not passed to the base class. Every
        // other result is.
        if (isSpecialMod && data == null) {
            // results without data are ignored in special mode
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void nullifier() {
    }


}
