/*
 * Shows one packing list's items in a dialog fragment, with a packed-progress meter, sort and
 * reset toggles, and buttons to mail the list, edit it and add items. The list arrives as a
 * serialized PackingList in the intent extras or the fragment arguments. A queued handler message
 * copies it into the adapter. Before results are reported, packed states are copied back from the
 * adapter to the PackingList. isSpecialMod chooses between the tab layout, where results go to a
 * target or tagged fragment, and the standalone layout, where they become the activity result.
 * Edit and add flows return through onActivityResult, which refreshes header, adapter and meter
 * and forwards the changed list to the parent.
 */
package com.pelratra.android.packinglist.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.MailSearch;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.animation.Rotate3dAnimation;
import com.pelratra.android.common.uicomponents.PackingListProgress;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.packinglist.OnPackingListItemRowClickListener;
import com.pelratra.android.packinglist.PackingListActivity;
import com.pelratra.android.packinglist.PackingListEditListActivity;
import com.pelratra.android.packinglist.PackingListIcon;
import com.pelratra.android.packinglist.PackingListNewItemActivity;
import com.pelratra.android.packinglist.model.PackingList;
import com.pelratra.android.packinglist.model.PackingListDetailAdapter;
import com.pelratra.android.packinglist.model.PackingListItem;
import com.pelratra.android.packinglist.model.PackingListItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IllegalFormatException;

public class PackingListDetailDialogFragment extends BaseDialogFragment {
    /**
     * Bundle key for the serialized PackingList read in onActivityCreated; the index key below is
     * read from the same bundle.
     */
    private static String CURRENT_PACKING_LIST = "PACKING_LIST_DETAIL";
    private static String CURRENT_PACKING_LIST_INDEX = "PACKING_LIST_INDEX";
    /**
     * Keys under which the list name, icon and a copy of the items are handed to the list editor.
     */
    public static String EDIT_PACKING_LIST = "PACKING_LIST_EDIT";
    public static String EDIT_PACKING_LIST_NAME = "PACKING_LIST_EDIT_NAME";
    public static String EDIT_PACKING_LIST_ICON = "PACKING_LIST_EDIT_ICON";

    /**
     * Request codes that onActivityResult uses to tell an edit result from an add-item result.
     */
    public static int EDIT_LIST_REQ_CODE = 1001;
    public static int ADD_NEW_ITEM_REQ_CODE = 1008;

    private PackingList pl = null;
    /**
     * Position of this list in the parent's collection; it is sent back as
     * MODIFIED_PACKING_LIST_PI and set to 0 after a save through PackingListActivity.
     */
    private int plIndexInParent = 0;

    private View btnShare, btnEditList, btnAdd;

    private ListView itemsList;
    private PackingListDetailAdapter adapter = null;

    private PackingListProgress progressMeter;
    private boolean meterFlag = true;
    private int totalItems = 1;
    private int meterStepSize = 0;
    private int maxStep = 100;
    private int minStep = 0;

    private LinearLayout packingListResetLayout = null;
    private LinearLayout packingListSortLayout = null;
    /**
     * True while the adapter shows the sorted order; it picks the comparator in
     * updateMainDialogActivity and is passed to the adapter with setSortFlag.
     */
    private boolean packingListSortFlag = false;
    DialogInterface.OnKeyListener keyListener = null;

    private TextView tvName;

    /**
     * When true, persistData reports a cancelled result instead of the modified list. It is
     * cleared in onActivityCreated and when items are added. In tab mode, a cancelled edit result
     * is forwarded to the target fragment only while this is true.
     */
    private boolean deleteFlag = false;
    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * Name captured just before the editor opens, so onActivityResult can send the pre-edit name
     * as ORIGINALNAME after the name has been changed.
     */
    String originalPlName = null;

    /**
     * Set when the host activity shows a visible right pane; in that case every packed-state
     * change is pushed to the parent at once through updateMainDialogActivity.
     */
    private boolean mDualPane = false;

    @Override
    public int getDialogThemeId() {
        return R.style.AlternateBackKillDialog;
    }

    @Override
    public int getDialogStyleId() {
        return R.style.KayakTheme_Dialog_NoTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The tab layout and the standalone layout put the share button under different ids, so
        // btnShare is looked up per mode below.
        mRootView = (ViewGroup) inflater.inflate(
                isSpecialMod ? R.layout.tab_packing_list_detail : R.layout.packing_list_detail,
                container, false);

        if (!isSpecialMod) {
            btnShare = findViewById(R.id.headerButtonRight);
        } else {
            btnShare = findViewById(R.id.tabEmailButton);
        }
        btnEditList = findViewById(R.id.btnEdit);
        btnAdd = findViewById(R.id.btnAdd);
        packingListSortLayout = (LinearLayout) findViewById(R.id.packing_list_sort);
        packingListResetLayout = (LinearLayout) findViewById(R.id.packing_list_reset);

        itemsList = (ListView) findViewById(R.id.packing_list_detail);

        headerButtonLeft = (Button) findViewById(R.id.headerButtonLeft);
        return mRootView;
    }

    /**
     * Builds a fresh result from the current packed states and hands it to the fragment tagged
     * "packList" under this dialog's target request code. It is used in dual-pane mode after each
     * row click, reset or add.
     */
    public void updateMainDialogActivity() {
        toReturn = new Intent().setAction(null);
        try {

            if(adapter != null){

                ArrayList<PackingListItem> modifiedItemsList = adapter.getItemsList();

                if(pl.getList() != null){

                    final int count = pl.getList().size();

                    for (int index = 0; index < count; index++) {
                        // Items are looked up by position in the adapter list and located in pl by
                        // indexOf, so the order of the two lists may differ. If the adapter list
                        // is shorter, get throws IndexOutOfBoundsException, which is caught, and
                        // toReturn is then delivered without extras.
                        PackingListItem modifiedPLI = modifiedItemsList.get(index);
                        int oIndex = pl.getList().indexOf(modifiedPLI);
                        if (oIndex > -1) {
                            pl.getList().get(oIndex).setPacked(modifiedPLI.getPacked());
                        }
                    }
                }
                PackingListItemComparator plc;
                // The comparator built without arguments is used while sorting is on, the one
                // built with true otherwise; pl is re-sorted in place before it is put into the
                // intent.
                if (packingListSortFlag)
                    plc = new PackingListItemComparator();
                else plc = new PackingListItemComparator(true);
                Collections.sort(pl.getList(), plc);

                toReturn.putExtra("MODIFIED_PACKING_LIST", pl);
                toReturn.putExtra("MODIFIED_PACKING_LIST_PI", plIndexInParent);
            }




        } catch (IndexOutOfBoundsException e) {

        } catch (Exception e) {

        }

        // The result is still delivered when the try block failed; only the extras are missing
        // then.
        Fragment fr = getActivity().getSupportFragmentManager()
                .findFragmentByTag("packList");
        if (fr != null) {
            fr.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, toReturn);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the standalone layout has the shared header, so its share button icon and edit
        // label are set here.
        if (!isSpecialMod) {
            // Header
            Utilities.fillNewHeader(this, getString(R.string.shared_packing_list), "");

            btnShare.setBackgroundResource(R.drawable.headersharebuttonselector);
            ((Button) btnShare).setText("");
            ((Button) btnEditList).setText(getString(R.string.eidt_packing_list));
        }


        btnShare.setVisibility(View.VISIBLE);

        View detailsFrame = getActivity().findViewById(R.id.packing_list_right_pane);
        // Dual pane is decided once, from whether the activity contains the right pane and shows
        // it.
        mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

        btnEditList.setVisibility(View.VISIBLE);

        Bundle b = getIntent().getExtras();
        // In tab mode the activity's intent extras are ignored, and the list always comes from the
        // fragment arguments.
        if (b == null || isSpecialMod) {
            b = getArguments();
        }
        if (b != null) {
            pl = (PackingList) b.getSerializable(CURRENT_PACKING_LIST);
            plIndexInParent = b.getInt(CURRENT_PACKING_LIST_INDEX);
        }

        setFooterButtons();


        tvName = (TextView) findViewById(R.id.im_travelling);

        // Without a list the name and meter stay unset, but the adapter is still created and
        // attached below.
        if (pl != null) {
            tvName.setText(pl.getName());
            if (isSpecialMod) {
                // Tab mode shows the name upper-cased; updateActivity applies the same rule after
                // an edit.
                tvName.setText(pl.getName().toUpperCase());
                if (!mDualPane) {
                    tvName.setGravity(Gravity.CENTER);
                    headerButtonLeft.setText(getString(R.string.shared_packing_list));
                }
            }

            initProgressMeter();
        }

        // Input stays disabled until handler message 1, posted by showError(1) below, has filled
        // the adapter; that handler case re-enables the list.
        toggleList(false);

        adapter = getListAdapter();
        itemsList.setAdapter(adapter);
        adapter.setOnPackingListItemRowClickListener(new OnPackingListItemRowClickListener() {

            // Each row toggle queues an adapter and footer refresh (2) and a meter recount (3);
            // both run after this callback returns.
            @Override
            public void OnPackingListItemClicked(int position, boolean flag) {
                meterFlag = flag;
                showError(2);
                showError(3);
                if (mDualPane) {
                    updateMainDialogActivity();
                }

            }
        });

        deleteFlag = false;

        showError(1);

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);

            // Only the first back-key event (repeat count 0) is handled. The data is persisted
            // before the dialog closes, and returning true keeps the dialog from running its own
            // back handling as well.
            keyListener = new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean handled = false;

                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        persistData();
                        getDialog().dismiss();
                        if (!isSpecialMod){getActivity().finish();}
                        handled = true;
                    }
                    return handled;
                }
            };
            getDialog().setOnKeyListener(keyListener);
        }

        if (!isSpecialMod){
            // In standalone mode the left header button saves the result and finishes the hosting
            // activity.
            headerButtonLeft.setOnClickListener(new View.OnClickListener() {
    
                @Override
                public void onClick(View v) {
                    persistData();
                    getActivity().finish();
                }
            });
        } else if (isSpecialMod){
            // In a single tab pane the left button is shown and acts as back: it persists and
            // closes only this dialog. In dual pane it is left untouched.
            if (!mDualPane) {
                headerButtonLeft.setVisibility(View.VISIBLE);
                headerButtonLeft.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (isSpecialMod) {
                            persistData();
                            if (getDialog() != null)
                                getDialog().dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than the email entry acts as a close. The list is saved without exit, the
        // fragment is removed and the activity is finished. The method always reports the item as
        // handled.
        switch (item.getItemId()) {
            case R.id.menu_email_item:
                emailToUser().openMailBox();
                break;
            default:
                save(false);
                getActivity().getSupportFragmentManager().beginTransaction().remove(this)
                    .commit();
                getActivity().finish();

                break;
        }
        return true;
    }

    /**
     * Sends the current list to the parent without copying packed states from the adapter. The
     * dialog is dismissed even when delivery throws, and exitFromMenu runs afterwards only when
     * pExit is true.
     */
    private void save(boolean pExit) {
        try {
            Intent intent = new Intent().setAction(null);
            intent.putExtra("MODIFIED_PACKING_LIST", pl);
            intent.putExtra("MODIFIED_PACKING_LIST_PI", plIndexInParent);
            intent.putExtra("ORIGINALNAME", pl.getName());
            // Tab mode with a PackingListDialogFragment target hands the intent to that target.
            // Otherwise it goes to the fragment of the current PackingListActivity, if one exists,
            // and only that path resets plIndexInParent.
            if (isSpecialMod && getTargetFragment() != null
                    && getTargetFragment() instanceof PackingListDialogFragment) {
                 ((PackingListDialogFragment) getTargetFragment())
                        .persistPackingListSelectedData(intent);
            }else {
                if(PackingListActivity.getCurrentInstance() != null && 
                        PackingListActivity.getCurrentInstance().getFragment() != null){
                    PackingListActivity.getCurrentInstance().getFragment()
                            .persistPackingListSelectedData(intent);
                    plIndexInParent = 0;
                }
            }
        } catch (Exception e){
            Utilities.print(e);
        }
        dismiss();
        if (pExit)
            exitFromMenu();
    }

    /**
     * Get the items adapter, create it if necessary.
     * 
     * @return the adapter attached to this list.
     */
    public PackingListDetailAdapter getListAdapter() {
        // Created lazily and then reused, so the many adapter = getListAdapter() assignments keep
        // the same instance.
        if (adapter == null) {
            adapter = new PackingListDetailAdapter(getActivity());
        }
        return adapter;
    }

    /**
     * Opens the list editor as an activity, in the right pane or as a dialog.
     */
    private void goEditListActivity() {
        try {

            // The list is disabled while editing; on a successful edit result, updateActivity
            // enables it again.
            toggleList(false);
            originalPlName = pl.getName();

            if (!isSpecialMod) {
                Intent editListIntent = new Intent(getActivity(), PackingListEditListActivity.class);

                // ArrayList.clone is shallow, so the editor gets its own list object that holds
                // the same item objects as the adapter.
                ArrayList<PackingListItem> listToEdit = (ArrayList<PackingListItem>) adapter
                    .getItemsList().clone();

                editListIntent.putExtra(EDIT_PACKING_LIST_NAME, pl.getName());
                editListIntent.putExtra(EDIT_PACKING_LIST_ICON, pl.getImage());
                editListIntent.putExtra(EDIT_PACKING_LIST, listToEdit);

                startActivityForResult(editListIntent, EDIT_LIST_REQ_CODE);
            } else {
                // Tab mode opens the editor in the activity's right pane in dual pane. In a single
                // pane it opens as a dialog fragment, with this fragment as target so the result
                // returns to onActivityResult under EDIT_LIST_REQ_CODE.
                if (mDualPane) {
                    ArrayList<PackingListItem> listToEdit = (ArrayList<PackingListItem>) 
                            adapter.getItemsList().clone();
                    ((PackingListActivity) getActivity()).showPackingListEdit(pl, listToEdit);
                } else {
                    ArrayList<PackingListItem> listToEdit = (ArrayList<PackingListItem>) 
                            adapter.getItemsList().clone();
                    Bundle b = new Bundle();
                    b.putString(EDIT_PACKING_LIST_NAME, pl.getName());
                    b.putSerializable(EDIT_PACKING_LIST_ICON, pl.getImage());
                    b.putSerializable(EDIT_PACKING_LIST, listToEdit);
                    PackingListEditListDialogFragment.showDialog(getActivity().getSupportFragmentManager(),
                            PackingListEditListDialogFragment.class, b).setTargetFragment(this,
                            EDIT_LIST_REQ_CODE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Triggers up dialog to confirm/cancel reset all.
     */
    private void goReset() {
        // The confirmation cannot be dismissed with back; only OK runs resetItems.
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
        alt_bld.setMessage(getApplicationContext().getString(R.string.packing_list_description))
            .setCancelable(false)
            .setPositiveButton(getApplicationContext().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        resetItems();
                    }
                }).setNegativeButton(getApplicationContext().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alt_bld.create();
        alert.setTitle(getApplicationContext().getString(R.string.packing_list));
        alert.show();
    }

    /**
     * Recounts from pl rather than from the adapter. For example, 3 packed of 8 gives 37.5, which
     * is truncated to 37 by the int cast. An empty or missing list gives 0.
     */
    private void updateProgressBar() {
        totalItems = 0;
        int totalChecked = 0;
        if (pl != null) {
            totalItems = pl != null ? pl.getList().size() : 0;
            for (PackingListItem pli : pl.getList()) {
                if (pli.getPacked())
                    totalChecked++;
            }
        }

        if (totalItems > 0) {
            float progress = ((float) totalChecked / (float) totalItems) * 100.0f;
            progressMeter.setProgress((int) progress);
        } else {
            progressMeter.setProgress(0);
        }

    }

    /**
     * Initializes progress meter.
     */
    private void initProgressMeter() {
        // Requires pl to be non-null. The meter view is looked up once, and its icons are re-read
        // from pl on every call, so a changed icon shows after an edit.
        if (progressMeter == null) {
            progressMeter = (PackingListProgress) findViewById(R.id.progress_meters);
        }
        progressMeter.setProgressMeterIcons(pl.getMeterIconBlack(),
            pl.getMeterIconWhite());
        updateProgressBar();
    }

    /**
     * Original items list is written back to the field. Adapter notified for change.
     */
    private void resetItems() {
        // When sorting was active, the sort flag, icon and label return to the unsorted state,
        // with the reverse flip animation. The meter is set to 0 directly instead of being
        // recounted.
        if (adapter != null) {
            toggleList(false);
            adapter.resetItems();
            if (packingListSortFlag) {
                packingListSortFlag = false;
                adapter = getListAdapter();
                adapter.setSortFlag(packingListSortFlag);
                ImageView image = (ImageView) findViewById(R.id.btnSort);

                if (isSpecialMod) {
                    image.setImageResource(R.drawable.tab_packing_list_sort);
                } else {
                    image.setImageResource(R.drawable.packinglist_sort_icon);
                }

                ((TextView) findViewById(R.id.list_sort)).setText(R.string.sort_packing_list);

                new Rotate3dAnimation(image, 180, 90, true).startAnimation();
            }
            progressMeter.setProgress(0);
            toggleList(true);
            showError(2);
            if (mDualPane) {
                updateMainDialogActivity();
            }
        }
    }

    /**
     * Restores the unsorted order on the handler's (UI) thread.
     */
    private void goUnSort() {

        // unSort replaces the adapter's item list, which the ListView reads, so it is posted to the
        // UI thread's handler ahead of the showError(2) refresh that the caller posts next.
        handler.post(new Runnable() {
            @Override
            public void run() {
                unSort();
            }
        });

    }

    /**
     * Items from original list are compared with sorted items list and new check state is updated.
     */
    private void unSort() {
        // Starts from a fresh copy of pl's original order and carries each adapter item's packed
        // state onto it by case-insensitive name. With duplicate names, every match takes the
        // state, and the later adapter item wins. Nothing changes when either list is empty.
        if (pl != null) {
            ArrayList<PackingListItem> unsortedList = pl.getListClone();
            adapter = getListAdapter();
            final int count = adapter.getCount();
            final int unsortCount = unsortedList.size();
            if (count > 0 && unsortedList.size() > 0) {
                for (int i = 0; i < count; i++) {
                    PackingListItem temp = adapter.getItem(i);
                    for (int j = 0; j < unsortCount; j++) {
                        if (temp.getName().equalsIgnoreCase(unsortedList.get(j).getName())) {
                            unsortedList.get(j).setPacked(temp.getPacked());
                        }
                    }
                }
                // The adapter now shows the unsorted copy; pl itself is not updated here.
                adapter.setItemList(unsortedList);
            }
        }
    }

    /**
     * Turns on/off clickable, focusable and long clickable features for packing list.
     * 
     * @param flag whether the list reacts to user input.
     */
    private void toggleList(boolean flag) {
        // May run before onActivityCreated assigns the view (resetItems, updateActivity), so the
        // ListView is looked up when missing.
        if (itemsList == null) {
            itemsList = (ListView) findViewById(R.id.packing_list_detail);
        }
        itemsList.setClickable(flag);
        itemsList.setFocusable(flag);
        itemsList.setLongClickable(flag);
        itemsList.setHapticFeedbackEnabled(flag);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Shared result intent; updateMainDialogActivity and persistData each rebuild it from scratch
     * before sending.
     */
    Intent toReturn;

    /**
     * Reports the list to the parent: as the activity result in standalone mode, or through the
     * target fragment's onActivityResult in tab mode, which therefore needs a target fragment set.
     */
    public void persistData() {
        if (!deleteFlag) {
            toReturn = new Intent().setAction(null);
            try {

                if(adapter != null){
                    ArrayList<PackingListItem> modifiedItemsList = adapter.getItemsList();

                    if(pl.getList() != null){
    
                        final int count = pl.getList().size();
    
                        for (int index = 0; index < count; index++) {
                            PackingListItem modifiedPLI = modifiedItemsList.get(index);
                            int oIndex = pl.getList().indexOf(modifiedPLI);
                            if (oIndex > -1) {
                                pl.getList().get(oIndex).setPacked(modifiedPLI.getPacked());
                            }
                        }
                    }
                    // Unlike updateMainDialogActivity, the order sent here is always the one from
                    // the comparator built with true, whatever the current sort state.
                    PackingListItemComparator plc = new PackingListItemComparator(true);
                    Collections.sort(pl.getList(), plc);
                    
                    
                    toReturn.putExtra("MODIFIED_PACKING_LIST", pl);
                    toReturn.putExtra("MODIFIED_PACKING_LIST_PI", plIndexInParent);
                }


            } catch (IndexOutOfBoundsException e) {

            } catch (Exception e) {

            }

            if (!isSpecialMod) {
                getActivity().setResult(Activity.RESULT_OK, toReturn);
            } else {
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                        toReturn);
            }
        } else {
            // A set delete flag means the caller gets a cancelled result with no data.
            if (!isSpecialMod) {
                getActivity().setResult(Activity.RESULT_CANCELED);
            } else {
                getTargetFragment().onActivityResult(getTargetRequestCode(),
                        Activity.RESULT_CANCELED, null);
            }
        }
    }

    /**
     * Created with the no-arg constructor, so messages run on the looper of the thread that builds
     * this fragment. Code 1 reloads the adapter from pl and enables the list. Code 2 refreshes the
     * adapter and the footer. Code 3 recounts the meter.
     */
    private Handler handler = new Handler() {
        public synchronized void handleMessage(Message msg) {
            switch (msg.what) {

                case 2:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        setFooterButtons();
                    }
                    break;
                case 1:
                    if (adapter != null && pl != null) {
                        // The adapter is filled from a clone of pl's list, so row toggles change
                        // adapter items until they are copied back into pl when results are built.
                        adapter.fillAdapter(pl.getListClone());
                        adapter.notifyDataSetChanged();
                        adapter.notifyDataSetInvalidated();
                        setFooterButtons();
                        toggleList(true);
                    }
                    break;
                case 3:
                    updateProgressBar();
                    break;
            }
        }
    };

    /**
     * Queues a refresh code (1, 2 or 3) for the handler instead of running it at once, so the work
     * happens after the caller returns and in posting order.
     */
    public void showError(int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Builds a mail with the packing list items in the body.
     */
    public MailSearch emailToUser() {
        // Both parts are reset to empty on any failure. For example, a null pl skips the subject,
        // and pl.getName() for the content then throws, so the mail opens empty.
        String strSubject = "";
        String strContent = "";
        try {
            if (pl != null) {
                strSubject = String.format(getString(R.string.my_packing_list_subject), pl.getName());
            }

            adapter = getListAdapter();
            // The body is HTML: the list name in bold, a blank line, then one item name per line
            // in the adapter's current order.
            strContent = "<b>" + pl.getName() + "</b>";
            strContent += "<br><br>";
            for (PackingListItem pli : adapter.getItemsList()) {
                strContent += pli.getName() + "<br>";
            }
        } catch (IllegalFormatException ife) {
            ife.printStackTrace();
            strSubject = "";
            strContent = "";
        } catch (Exception exp) {
            exp.printStackTrace();
            strSubject = "";
            strContent = "";
        }
        return MailSearch.getInstance(getActivity(), strSubject, strContent, true, true);
    }

    /**
     * List update with new fields.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            // After a successful edit, the view and pl are updated first. The edited list is then
            // pushed to the parent with the pre-edit name, using the same routing as save.
            if (requestCode == EDIT_LIST_REQ_CODE) {

                Bundle b = data.getExtras();
                if (b != null) {
                    ArrayList<PackingListItem> editedList = (ArrayList<PackingListItem>) b
                        .getSerializable("EDITED_PACKING_LIST");
                    String editedName = b.getString("EDITED_PACKING_LIST_NAME");
                    PackingListIcon editedIcon = (PackingListIcon) b
                        .getSerializable("EDITED_PACKING_LIST_ICON");
                    if (editedList != null) {
                        updateActivity(editedName, editedIcon, editedList);
                        Intent test = new Intent().setAction(null);
                        test.putExtra("MODIFIED_PACKING_LIST", pl);
                        test.putExtra("MODIFIED_PACKING_LIST_PI", plIndexInParent);
                        test.putExtra("ORIGINALNAME", originalPlName);
                        if (isSpecialMod && getTargetFragment() != null
                                && getTargetFragment() instanceof PackingListDialogFragment) {
                            ((PackingListDialogFragment) getTargetFragment())
                                    .persistPackingListSelectedData(test);
                        } else {
                            if (PackingListActivity.getCurrentInstance() != null &&
                                    PackingListActivity.getCurrentInstance().getFragment() != null) {
                                PackingListActivity.getCurrentInstance().getFragment()
                                        .persistPackingListSelectedData(test);

                                plIndexInParent = 0;
                            }
                        }

                    }
                }

            } else if (requestCode == ADD_NEW_ITEM_REQ_CODE) {
                // Added names are reversed and then passed to addItem one by one; pl then takes
                // the adapter's list, and the meter and footer are refreshed.
                deleteFlag = false;
                Bundle b = data.getExtras();
                if (b != null && b.containsKey("NEW_ITEMS_ADD_LIST")) {
                    ArrayList<String> itemsToAdd = (ArrayList<String>) b
                        .getSerializable("NEW_ITEMS_ADD_LIST");
                    if (itemsToAdd != null && itemsToAdd.size() > 0) {
                        adapter = getListAdapter();
                        toggleList(false);
                        Collections.reverse(itemsToAdd);
                        for (String newItemName : itemsToAdd) {
                            adapter.addItem(new PackingListItem(newItemName));
                        }
                        pl.setList(adapter.getItemsList());
                        updateProgressBar();
                        showError(2);
                        toggleList(true);
                        if (mDualPane) {
                            updateMainDialogActivity();
                        }
                    }
                }
            }

        } else if (resultCode == Activity.RESULT_CANCELED
                && requestCode == EDIT_LIST_REQ_CODE) {
            // A cancelled edit closes this dialog only in tab mode when the delete flag is already
            // set; the target is told the result was cancelled.
            if (deleteFlag && isSpecialMod) {
                getTargetFragment().onActivityResult(getTargetRequestCode(),
                        Activity.RESULT_CANCELED, null);
                getDialog().dismiss();
            }
        }
    }

    /**
     * Any exception, including one from a null name, is swallowed, and the screen is then left
     * partly updated.
     */
    private void updateActivity(String name, PackingListIcon icon,
            ArrayList<PackingListItem> editedList) {
        try {

            if (tvName == null) {
                tvName = (TextView) findViewById(R.id.im_travelling);
            }
            if (isSpecialMod) {
                tvName.setText(name.toUpperCase());
            } else {
                tvName.setText(name);
            }

            // pl is updated before initProgressMeter, so the meter picks up icons from the new
            // image.
            pl.setName(name);
            pl.setImage(icon);
            initProgressMeter();

            adapter = getListAdapter();
            toggleList(false);
            // Adapter and pl are given the same edited list reference here.
            adapter.setItemList(editedList);
            pl.setList(editedList);
            updateProgressBar();
            toggleList(true);
            showError(2);
            progressMeter.invalidate();
        } catch (IndexOutOfBoundsException e) {

        } catch (Exception e) {

        }
    }

    /** Redirect to PackingListNewItemActivity to add a new item to the existing list. */
    private void goAddNewItem() {
        // The entered names come back under NEW_ITEMS_ADD_LIST in onActivityResult with
        // ADD_NEW_ITEM_REQ_CODE.
        Intent addNewItemIntent = new Intent(getActivity(), PackingListNewItemActivity.class);
        startActivityForResult(addNewItemIntent, ADD_NEW_ITEM_REQ_CODE);
    }

    /** If there are no items, the Edit button is hidden and the Add button is aligned right. */
    private void setFooterButtons() {

        adapter = getListAdapter();

        // Views are looked up again on each call because the handler may run this before or after
        // onActivityCreated has set the fields.
        btnEditList = findViewById(R.id.btnEdit);
        btnAdd = findViewById(R.id.btnAdd);


        // Only the standalone layout has this footer, so tab mode leaves the buttons as they are.
        if (!isSpecialMod) {
            findViewById(R.id.buttons_footer).setVisibility(View.VISIBLE);
            if (adapter.getCount() > 0) {
                btnEditList.setVisibility(View.VISIBLE);
                // With items, Add sits at the left beside Edit. With none, Edit is hidden and Add
                // moves to the right. The margins are 5 pixels, since setMargins takes pixels.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.setMargins(5, 0, 0, 0);
                btnAdd.setLayoutParams(lp);
            } else {
                btnEditList.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.setMargins(0, 0, 5, 0);
                btnAdd.setLayoutParams(lp);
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
    protected void setAllListeners(boolean isToNullify) {
        // Passing true removes every listener set here and the header button's listener; passing
        // false attaches fresh ones.
        btnShare.setOnClickListener(isToNullify ? null : new OnClickListener() {

            @Override
            public void onClick(View button) {
                emailToUser().openMailBox();
            }
        });

        btnEditList.setOnClickListener(isToNullify ? null : new OnClickListener() {

            @Override
            public void onClick(View button) {
                goEditListActivity();
            }
        });

        btnAdd.setOnClickListener(isToNullify ? null : new OnClickListener() {

            @Override
            public void onClick(View button) {
                Utilities.print("ADD NEW ITEM FROM PACKING LIST DETAIL");
                goAddNewItem();
            }
        });

        packingListSortLayout.setOnClickListener(isToNullify ? null : new OnClickListener() {

            @Override
            public void onClick(View view) {
                ImageView image = (ImageView) view.findViewById(R.id.btnSort);

                TextView textView = (TextView) view.findViewById(R.id.list_sort);

                if (isSpecialMod) {
                    image.setImageResource(R.drawable.tab_packing_list_sort);
                } else {
                    image.setImageResource(R.drawable.packinglist_sort_icon);
                }

                // The current mode is read from the label text: the sort label means the list is
                // unsorted now, so this click sorts it.
                if (getString(R.string.sort_packing_list).equals(textView.getText())) {
                    textView.setText(R.string.unsort_packing_list);

                    new Rotate3dAnimation(image, 0, 90, true).startAnimation();
                    packingListSortFlag = true;

                    adapter = getListAdapter();
                    adapter.setSortFlag(packingListSortFlag);
                    // Sorting happens inside the adapter only; pl keeps its order, which unSort
                    // later uses to restore the list.
                    adapter.sort();

                    showError(2);

                } else {

                    textView.setText(R.string.sort_packing_list);

                    new Rotate3dAnimation(image, 180, 90, true).startAnimation();


                    packingListSortFlag = false;
                    // adapter is reused here without getListAdapter, relying on it having been
                    // created in onActivityCreated.
                    adapter.setSortFlag(packingListSortFlag);
                    goUnSort();


                    showError(2);

                }

            }
        });

        packingListResetLayout.setOnClickListener(isToNullify ? null : new OnClickListener() {

            @Override
            public void onClick(View v) {
                goReset();
            }
        });
        
        if (isToNullify) {
            headerButtonLeft.setOnClickListener(null);
        }
    }
}
