/*
 * Binds a card whose RecyclerView shows a SavedEventsAdapter's items and decorations, and whose
 * checkout button forwards clicks to that adapter. setModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views that the bits cover. The click listener is built once in the
 * constructor and looks up the current model at click time, so the button keeps working across
 * model changes.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.savedevents.SavedEventsAdapter;

import java.util.List;

public class CheckoutCardBinding extends TripDetailsCartCheckoutCardBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private final CardView cardView;

    private final Button checkoutButton;

    private final View.OnClickListener mCallback152;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the layout ids of views with no binding expression to slots 3–5 of the bindings
        // array; the tagged root, list and button take slots 0–2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardTitle, 3);
        sViewsWithIds.put(R.id.cardTitleDivider, 4);
        sViewsWithIds.put(R.id.cardListDivider, 5);
    }

    public CheckoutCardBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, one slot for each index from 0 to 5 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CheckoutCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (View) bindings[5]
                , (TextView) bindings[3]
                , (View) bindings[4]
        );
        this.cardItemsList.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.checkoutButton = (Button) bindings[2];
        this.checkoutButton.setTag(null);
        setRootTag(root);
        // The 1 given here comes back as sourceId in _internalCallbackOnClick.
        mCallback152 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because setModel never sets 0x2; that bit selects
                // every block in executeBindings, including the listener assignment.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((SavedEventsAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(SavedEventsAdapter Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 reaches the list block (mask 0x3) but not the button block (mask 0x2); after
            // only setModel, dirtyFlags is 0x1, so the list is rebound and the button's listener
            // is left as is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change flagged while binding runs sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SavedEventsAdapter model = mModel;
        List modelItems = null;
        List<RecyclerView.ItemDecoration> modelListDecoration = null;

        if ((dirtyFlags & 0x3L) != 0 && model != null) {
                    // read model.items
                    modelItems = model.getItems();
                    // read model.listDecoration
                    modelListDecoration = model.getListDecoration();
        }
        // Runs even with a null model, passing null items and decorations, so the list is emptied
        // rather than keeping rows from an earlier model.
        if ((dirtyFlags & 0x3L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.cardItemsList, modelListDecoration);
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.cardItemsList, modelItems, null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.checkoutButton.setOnClickListener(mCallback152);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean modelJavaLangObjectNull = false;
        SavedEventsAdapter model = mModel;



        // Reads mModel at click time; with no model set, the click is ignored.
        modelJavaLangObjectNull = (model) != null;
        if (modelJavaLangObjectNull) {

            model.onCheckoutButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
