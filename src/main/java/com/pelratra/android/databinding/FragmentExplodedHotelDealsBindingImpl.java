/*
 * Binds a hotel-deals screen whose only bound value is the model handed to the dates picker of an
 * included layout. setModel stores an ExplodedHotelDealsViewModel. executeBindings then reads the
 * model's datesPickerViewModel LiveData, observes it, passes its current value to the included
 * StayDatesPickerBinding, and flushes that child's bindings in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are all forwarded to the child so parent and child stay
 * in step. Dirty bits live in mDirtyFlags and are changed under synchronized(this).
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.views.ShimmerLoadingView;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.DetailsPriceAlertsToggleView;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsDatesPickerViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.ExplodedHotelDealsViewModel;

public class FragmentExplodedHotelDealsBindingImpl extends FragmentExplodedHotelDealsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Six binding slots in all. The include inside view slot 1 puts the dates picker layout's
        // binding into slot 2, the three views found by id take slots 3 to 5, and slot 0 is the
        // root.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"stay_details_dates_picker"}, new int[]{2}, new int[]{R.layout.stay_details_dates_picker});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemContainer, 3);
        sViewsWithIds.put(R.id.priceAlertToggleContainer, 4);
        sViewsWithIds.put(R.id.shimmerLoading, 5);
    }

    /**
     * Bit 0x1 means the included picker binding signalled a change, 0x2 the dates picker LiveData
     * changed, 0x4 the model was replaced, and 0x8 a full invalidation was requested.
     */
    private long mDirtyFlags = -1L;

    public FragmentExplodedHotelDealsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentExplodedHotelDealsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots, matching onFieldChange cases 0 and 1.
        super(bindingComponent, root, 2, (StayDatesPickerBinding) bindings[2],
                (RecyclerView) bindings[3], (DetailsPriceAlertsToggleView) bindings[4],
                (ShimmerLoadingView) bindings[5], (LinearLayout) bindings[1]);

        // Marks datesPicker as contained in this binding, which is why invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings each forward to it.
        setContainedBinding(datesPicker);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        shimmerLoadingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // Invalidating the child as well makes the next pass redraw the whole included layout, not
        // just reassign its model.
        datesPicker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because this binding's executeBindings
        // is the call that flushes it.
        if (datesPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((ExplodedHotelDealsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ExplodedHotelDealsViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData read by the child layout is only observed once the child has a lifecycle owner,
        // so the same owner is passed down.
        datesPicker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDatesPicker((StayDatesPickerBinding) object, fieldId);
            case 1 :
                return onChangeModelDatesPickerViewModel((MutableLiveData<HotelDetailsDatesPickerViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1; any other id returns false and asks for no rebind.
     */
    private boolean onChangeDatesPicker(StayDatesPickerBinding DatesPicker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDatesPickerViewModel(MutableLiveData<HotelDetailsDatesPickerViewModel> modelDatesPickerViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExplodedHotelDealsViewModel model = mModel;
        HotelDetailsDatesPickerViewModel jaguarDatesPickerViewModel = null;
        LiveData<HotelDetailsDatesPickerViewModel> modelDatesPickerViewModel = null;

        // 0xe is 0x2|0x4|0x8, so bit 0x1 on its own skips the reread. For example, a dirty value
        // of 0x1 gives 0x1 & 0xe = 0, and nothing is reassigned; the child's change is applied by
        // executeBindingsOn below instead.
        if ((dirtyFlags & 0xeL) != 0) {



                if (model != null) {
                    // read model.datesPickerViewModel
                    modelDatesPickerViewModel = model.getDatesPickerViewModel();
                }
                // Places this LiveData in observer slot 1 so its updates reach onFieldChange case
                // 1 and set bit 0x2. With a null model, null is registered here and the picker
                // later receives a null model.
                updateLiveDataRegistration(1, modelDatesPickerViewModel);


                if (modelDatesPickerViewModel != null) {
                    // read model.datesPickerViewModel.getValue()
                    jaguarDatesPickerViewModel = modelDatesPickerViewModel.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.datesPicker.setModel(jaguarDatesPickerViewModel);
        }
        // Runs outside the dirty check, so the child's own pending bindings are applied in every
        // pass, including one triggered only by bit 0x1.
        ViewDataBinding.executeBindingsOn(datesPicker);
    }
}
