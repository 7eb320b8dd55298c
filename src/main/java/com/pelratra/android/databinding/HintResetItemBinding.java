/*
 * Binds a banner row built around a CheaperOptionsBanner: its hint text goes into the `hint`
 * TextView and its onItemClicked handler goes onto the `reset` view. setModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * reads the model and pushes the values into the views. The model is never registered for
 * observation, so changes inside it reach the views only through another setModel or invalidateAll
 * call.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.CheaperOptionsBanner;

public class HintResetItemBinding extends CheaperOptionsFilteredBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The icon has no bound expression, so it is found by its id and placed at index 3 of the
        // bindings array, from where the constructor hands it to the superclass.
        sViewsWithIds.put(R.id.icon, 3);
    }

    /**
     * Bit 0x1 means the model was replaced and bit 0x2 means a full rebind. Starting at -1 sets
     * every bit, so hasPendingBindings reports true even before the constructor's invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;

    private final LinearLayout mboundView0;

    private ModelClickListener mModelOnItemClickedAndroidViewViewOnClickListener;

    public HintResetItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HintResetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; nothing in the model is watched for
        // changes.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views, leaving the tags free for
        // other use.
        this.hint.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reset.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit already covers the model
                // bit under the 0x3 mask used in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 38 is the binding id of the model variable
        if (38 == variableId) {
            setModel((CheaperOptionsBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(CheaperOptionsBanner Model) {
        this.mModel = Model;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a setModel that arrives while
            // binding runs sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.results.list.hotel.banner.CheaperOptionsBanner model = mModel;
        java.lang.CharSequence hintModelHintText = null;
        com.pelratra.android.databinding.HintResetItemBinding.ModelClickListener modelOnItemClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model::onItemClicked
                    modelOnItemClickedAndroidViewViewOnClickListener = (((mModelOnItemClickedAndroidViewViewOnClickListener == null) ? (mModelOnItemClickedAndroidViewViewOnClickListener = new ModelClickListener()) : mModelOnItemClickedAndroidViewViewOnClickListener).setValue(model));
                    // read model.hintText
                    hintModelHintText = model.getHintText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hint, hintModelHintText);
            // When the model is null, both values are still null here, so the hint is cleared and
            // the reset view loses its click handler.
            this.reset.setOnClickListener(modelOnItemClickedAndroidViewViewOnClickListener);
        }
    }
    public static class ModelClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.streamingsearch.results.list.hotel.banner.CheaperOptionsBanner value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClicked(arg0);
        }
        public ModelClickListener setValue(com.pelratra.android.streamingsearch.results.list.hotel.banner.CheaperOptionsBanner value) {
            this.value = value;
            // Returning null for a null value lets the caller attach no listener at all; for
            // example, setValue(null) makes the reset view unclickable instead of wiring a
            // listener that would throw on click.
            return (value == null ? null : this);
        }
    }
}
