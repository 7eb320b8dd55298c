/*
 * Shows or hides a search-this-area card from ButtonVisibilityState.isButtonVisible and forwards
 * clicks on the inner button to the state's onClick. The icon and text views are mapped only by
 * id, at slots 2 and 3, and carry no bindings. Nothing is observed, so the card's visibility
 * changes only when setSearchThisAreaModel or invalidateAll runs.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

@SuppressWarnings({"unchecked","deprecation"})
public class HotelSearchThisAreaBinding extends SearchThisAreaButtonBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Registers the icon and text ids at slots 2 and 3 so that mapBindings collects them for
        // the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchThisAreaButtonIcon, 2);
        sViewsWithIds.put(R.id.searchThisAreaButtonText, 3);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public HotelSearchThisAreaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of binding slots: card 0, button 1, icon 2 and text 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HotelSearchThisAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed local fields; onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Only the button at slot 1 has its tag cleared, since the icon and text were located by
        // id rather than by tag.
        this.searchThisAreaButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set; it satisfies both the 0x3 and 0x2 masks, so visibility and the
                // listener both bind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 63 is accepted; any other id returns false.
        if (63 == variableId) {
            setSearchThisAreaModel((com.pelratra.android.streamingsearch.results.list.hotel.pins.ButtonVisibilityState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchThisAreaModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.pins.ButtonVisibilityState searchThisAreaModel) {
        // Sets flag 0x1, which refreshes visibility only; the click listener is untouched.
        this.mSearchThisAreaModel = searchThisAreaModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean searchThisAreaModelButtonVisible = false;
        com.pelratra.android.streamingsearch.results.list.hotel.pins.ButtonVisibilityState searchThisAreaModel = mSearchThisAreaModel;

        // With a null state, visible stays false, so the card is bound as not visible.
        if ((dirtyFlags & 0x3L) != 0) {


                if (searchThisAreaModel != null) {
                    // read searchThisAreaModel.buttonVisible
                    searchThisAreaModelButtonVisible = searchThisAreaModel.isButtonVisible();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The root card is hidden or shown as a whole.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView0, searchThisAreaModelButtonVisible);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is on the inner button rather than on the card, and is attached only on
            // full invalidation.
            this.searchThisAreaButton.setOnClickListener(mCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // searchThisAreaModel
        com.pelratra.android.streamingsearch.results.list.hotel.pins.ButtonVisibilityState searchThisAreaModel = mSearchThisAreaModel;
        // searchThisAreaModel != null
        boolean searchThisAreaModelJavaLangObjectNull = false;



        // A click is dropped when no state is set; otherwise the clicked view is passed on.
        searchThisAreaModelJavaLangObjectNull = (searchThisAreaModel) != (null);
        if (searchThisAreaModelJavaLangObjectNull) {


            searchThisAreaModel.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchThisAreaModel
        flag 1 (0x2L): null
    flag mapping end*/
}
