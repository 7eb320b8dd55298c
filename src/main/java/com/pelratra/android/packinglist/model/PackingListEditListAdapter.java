/*
 * Backs an editable packing list whose rows can be reordered by drag and drop and deleted. Two
 * delete styles exist: in normal mode, a checkbox selects one row, whose delete button then
 * appears. In special mode, a delete image on each row removes it directly. The single selected
 * row is tracked in checkedIndex and drawn from it on every bind. The holding fragment's drag mode
 * is switched off while a row is selected. Every removal or move renumbers each item's order to
 * its index.
 */
package com.pelratra.android.packinglist.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.DragDropListView.DropListener;
import com.pelratra.android.common.uicomponents.DragDropListView.RemoveListener;
import com.pelratra.android.packinglist.tab.PackingListEditListDialogFragment;

import java.util.ArrayList;
import java.util.Collections;

public class PackingListEditListAdapter extends BaseAdapter implements DropListener, RemoveListener {

    LayoutInflater inflater;

    private Context context = null;
    private ArrayList<PackingListItem> data = new ArrayList<PackingListItem>();
    /**
     * Index of the row whose delete button is showing, or -1 when none is. At most one row is
     * selected at a time.
     */
    private int checkedIndex = -1;
    /**
     * Picks which delete controls get listeners in setListener: the checkbox and button when
     * false, the delete image when true.
     */
    private boolean isSpecialMode = false;

    PackingListEditListDialogFragment holdingFragment = null;

    public PackingListEditListAdapter(Context context, PackingListEditListDialogFragment fr, boolean isSpecialMode) {
        this.context = context;
        this.holdingFragment = fr;
        this.isSpecialMode = isSpecialMode;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PackingListItem getItem(int position) {
        return data.get(position);
    }

    /**
     * Positions at or beyond the end are ignored. After removal the remaining items are
     * renumbered, so orders stay 0..n-1.
     */
    private void deleteItem(int position) {
        if (data != null && position < data.size()) {
            data.remove(position);
            updateIndices();
        }
    }

    @Override
    public long getItemId(int position) {
        return Long.parseLong("" + position);
    }

    public void addItem(PackingListItem pli) {
        if (data != null) {
            data.add(0, pli);
            updateIndices();
        }
    }

    /**
     * Keeps the caller's list object itself and sorts it by order alone, so the stored order
     * decides the initial row order.
     */
    public void setItemsList(ArrayList<PackingListItem> newList) {
        this.data = newList;
        if (data != null) {
            PackingListItemComparator plc = new PackingListItemComparator(true);
            Collections.sort(data, plc);
        }
    }

    /**
     * Each item's order becomes its index; the amount variable is not used by the loop.
     */
    private void updateIndices() {
        if (data != null) {
            int amount = data.size();
            for (int i = 0; i < data.size(); i++) {
                PackingListItem pli = data.get(i);
                pli.setOrder(i);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PackingListItem pli = getItem(position);

        // A fresh row is inflated on every call and convertView is not reused, so each bind starts
        // from a clean layout with no leftover visibility or listener state.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(Utilities.amISpecialOrTablet(context) ?
            R.layout.packinglisteditlistrow_special :
            R.layout.packinglisteditlistrow,
            null,
            true);

        ViewWrapper wrapper = null;

        if (wrapper == null) {
            wrapper = new ViewWrapper();
            view.setTag(wrapper);
            if (!Utilities.amISpecialOrTablet(context)) {
                // Phone layouts draw the list as one rounded block: the first row gets the top
                // piece, the last gets the bottom piece without its separator, and the others get
                // the middle piece. With a single item, position 0 matches first and gets the top
                // piece.
                LinearLayout roundBlock = (LinearLayout) view.findViewById(R.id.roundblock);
                if (position == 0) {
                    roundBlock.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.toproundblock));
                }
                else if (position == data.size() - 1) {
                    //  hide last separator
                    view.findViewById(R.id.separator_bottom).setVisibility(View.GONE);
                    roundBlock.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bottomroundblock));
                }
                else {
                    roundBlock.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.middleroundblock));
                }
            }
            else {
                // Tablet or special layouts never show the bottom separator.
                view.findViewById(R.id.separator_bottom).setVisibility(View.GONE);
            }

            wrapper.itemName = (TextView) view.findViewById(R.id.listItem);
            wrapper.deleteItem = (Button) view.findViewById(R.id.delete);
            wrapper.deleteImage = (ImageView) view.findViewById(R.id.list_item_delete_image);
            wrapper.toggleDelete = (CheckBox) view.findViewById(R.id.checkbox);
            wrapper.plImageBars = (ImageView) view.findViewById(R.id.plImageBars);
            // Only the row at checkedIndex shows its delete button, and the slide-in animation
            // runs each time that row is rebuilt. Every other row shows the drag bars instead.
            if (!Utilities.amISpecialOrTablet(context)) {
                if (checkedIndex == position) {
                    wrapper.toggleDelete.setChecked(true);
                    showDeleteButton(wrapper);
                }
                else {
                    wrapper.toggleDelete.setChecked(false);
                    hideDeleteButton(wrapper);
                }
            }
        }
        wrapper.itemName.setText(pli.getName());
        if (wrapper != null) {
            setListener(wrapper, position);
        }
        return (view);
    }

    private void showDeleteButton(ViewWrapper wrapper) {
        wrapper.deleteItem.setVisibility(View.VISIBLE);
        wrapper.plImageBars.setVisibility(View.GONE);
        Animation fsLeftAnim = AnimationUtils.loadAnimation(context, R.anim.deletebuttons);
        wrapper.deleteItem.startAnimation(fsLeftAnim);
    }

    private void hideDeleteButton(ViewWrapper wrapper) {
        wrapper.deleteItem.setVisibility(View.GONE);
        wrapper.plImageBars.setVisibility(View.VISIBLE);
    }

    /**
     * Position is captured by the listeners, which stays valid because any deletion or selection
     * change calls notifyDataSetChanged and rebuilds every row with fresh positions.
     */
    private void setListener(final ViewWrapper wrapper, final int position) {

        if (!isSpecialMode) {
            if (wrapper.toggleDelete != null) {
                wrapper.toggleDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            // Checking a row while another is selected clears the selection
                            // instead of moving it. Checking with none selected selects this row,
                            // and notifyDataSetChanged then redraws so only it shows the delete
                            // button.
                            if (isChecked) {
                                if (checkedIndex > -1) {
                                    checkedIndex = -1;
                                }
                                else {
                                    checkedIndex = position;
                                }
                            }
                            else {
                                // Unchecking hides the button at once and clears the selection.
                                hideDeleteButton(wrapper);
                                checkedIndex = -1;
                            }
                            notifyDataSetChanged();
                            // Dragging is off while a row is selected and back on once the
                            // selection is cleared.
                            holdingFragment.setDragMode(checkedIndex == -1);
                        }
                        catch (Throwable t) {
                            Utilities.print(t);
                        }
                    }
                });
            }
            // Deleting also clears the selection and turns dragging back on, since no row is
            // selected afterward.
            if (wrapper.deleteItem != null) {
                wrapper.deleteItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            deleteItem(position);
                            checkedIndex = -1;
                            notifyDataSetChanged();
                            holdingFragment.setDragMode(true);
                        }
                        catch (Throwable t) {
                            Utilities.print(t);
                        }
                    }
                });
            }
        }
        // Special mode deletes on a single tap of the image, with no selection step.
        if (isSpecialMode) {
            if (wrapper.deleteImage != null) {
                wrapper.deleteImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            deleteItem(position);
                            checkedIndex = -1;
                            notifyDataSetChanged();
                            holdingFragment.setDragMode(true);
                        }
                        catch (Throwable t) {
                            Utilities.print(t);
                        }
                    }
                });
            }
        }

    }

    /**
     * The target index applies to the list after removal. For example, with [A,B,C,D], from 0 to 2
     * removes A to give [B,C,D], then inserts it to give [B,C,A,D], after which orders are
     * renumbered.
     */
    @Override
    public void onDrop(int from, int to) {
        PackingListItem pli = data.get(from);
        data.remove(from);
        data.add(to, pli);
        updateIndices();
    }


    /**
     * Holds the views found for one row; getView fills every field, while only some exist in each
     * layout, so setListener checks them for null.
     */
    public class ViewWrapper {
        public TextView itemName = null;

        public CheckBox toggleDelete = null;
        public Button deleteItem = null;

        public ImageView plImageBars = null;
        public ImageView deleteImage = null;
    }
}
