package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.kayakhotels.R;
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.ManageYourStayDashboardViewModel;

import java.util.List;

/**
 * Binding for fragment_manage_your_stay_dashboard. It observes the view model's dashboard units
 * (local field 0) and loading flag (local field 1): the units fill the list and the flag shows or
 * hides the loading indicator.
 */
public class FragmentManageYourStayDashboardBindingImpl extends FragmentManageYourStayDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; each named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingIndicator, 1);
        sViewsWithIds.put(R.id.units, 2);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bits 0x1 and 0x2 mark a change in the units and in the loading flag, 0x4 a new view model
     * and 0x8 a full rebind; -1 keeps every bit set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FragmentManageYourStayDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentManageYourStayDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ProgressBar) bindings[1]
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
        if (38 == variableId) {
            setModel((ManageYourStayDashboardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ManageYourStayDashboardViewModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManageYourStayDashboardViewModel model = mModel;
        MutableLiveData<List<AdapterItem>> dashBoardUnits = model == null ? null : model.getDashBoardUnits();
        MutableLiveData<Boolean> loadingVisible = model == null ? null : model.getLoadingVisible();
        if ((dirtyFlags & 0xdL) != 0) {
            updateLiveDataRegistration(0, dashBoardUnits);
            RecyclerViewBindings.bindAdapterItems(this.units, dashBoardUnits == null ? null : dashBoardUnits.getValue(), null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            updateLiveDataRegistration(1, loadingVisible);
            boolean visible = safeUnbox(loadingVisible == null ? null : loadingVisible.getValue());
            this.loadingIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
