/*
 * Connects the getting-here layout to a ManageYourStayGettingHereViewModel. setModel stores the
 * model and marks it dirty. The next rebind pass reads the model's units and title LiveData,
 * registers them in observer slots 0 and 1, and pushes their current values into the list and the
 * title view. A later change in either LiveData arrives through onFieldChange, which only sets
 * that slot's dirty bit, so the next pass refreshes just the view that depends on it. Dirty bits
 * are read and cleared under the object's lock, so the setters and the binding pass can run on
 * different threads.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.kayakhotels.R;
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.ManageYourStayGettingHereViewModel;

import java.util.List;

/**
 * Binding for fragment_manage_your_stay_getting_here. It observes the view model's units (local
 * field 0) and title (local field 1); the units fill the list through the view model's adapter.
 */
public class FragmentManageYourStayGettingHereBindingImpl extends FragmentManageYourStayGettingHereBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; each named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.units, 2);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bits 0x1 and 0x2 mark a change in the units and in the title, 0x4 a new view model and 0x8 a
     * full rebind; -1 keeps every bit set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FragmentManageYourStayGettingHereBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots: the root at 0, plus the title and the list found through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentManageYourStayGettingHereBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 reserves the two observer slots that executeBindings registers the
        // LiveData in.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the model variable is handled. 38 is the same id that setModel reports through
        // notifyPropertyChanged, and any other id returns false so the caller knows nothing was
        // set.
        if (38 == variableId) {
            setModel((ManageYourStayGettingHereViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ManageYourStayGettingHereViewModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData change is reported with fieldId 0, and only slots 0 and 1 are registered
        // here, so anything else is ignored.
        if (localFieldId < 0 || localFieldId > 1 || fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps any bit set during this pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManageYourStayGettingHereViewModel model = mModel;
        MutableLiveData<List<AdapterItem>> units = model == null ? null : model.getUnits();
        MutableLiveData<String> title = model == null ? null : model.getTitle();
        // Mask 0xd covers units, a new model or a full rebind. A title change alone (0x2) skips
        // the list, while after setModel (0x4) both blocks run.
        if ((dirtyFlags & 0xdL) != 0) {
            // Registering the current LiveData replaces the one from an earlier model, so only the
            // current model's units reach this binding. With no model, both list arguments are
            // null.
            updateLiveDataRegistration(0, units);
            RecyclerViewBindings.bindAdapterItems(this.units, units == null ? null : units.getValue(),
                    model == null ? null : model.getAdapter());
        }
        // Mask 0xe covers title, a new model or a full rebind, so a units change alone (0x1)
        // leaves the title untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            updateLiveDataRegistration(1, title);
            TextViewBindingAdapter.setText(this.title, title == null ? null : title.getValue());
        }
    }
}
