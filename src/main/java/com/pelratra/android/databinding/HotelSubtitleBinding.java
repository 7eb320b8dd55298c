/*
 * Fills four TextViews from a SearchHeaderViewModel: the title, the dates subtitle, the persons
 * title and the room-count title, the last one shown in bedTitleView. The view model is observed
 * as local field 0. Each property-change id it reports sets its own bit in mDirtyFlags, and
 * executeBindings uses a separate mask for each text. A text is read and re-set only if its own
 * bit, the view-model bit or the rebind-all bit is set. Setters and change callbacks only set bits
 * and request a rebind, so updates are batched.
 */
package com.pelratra.android.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.SearchHeaderViewModel;

@SuppressLint("RestrictedApi")
public class HotelSubtitleBinding extends HotelResultsToolbarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indices 5 to 8 hold views that have ids but no expressions. mapBindings places them
        // there so the superclass receives them alongside the bound views at 1 to 4 and the root
        // at 0, nine slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitleBlock, 5);
        sViewsWithIds.put(R.id.bedIconView, 6);
        sViewsWithIds.put(R.id.personsIconView, 7);
        sViewsWithIds.put(R.id.editSearchIcon, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 1 means the view model was replaced or changed as a whole. Bits 2, 4, 8 and 16 stand for
     * single properties, and bit 32 means rebind everything. The starting value of -1 keeps the
     * binding pending until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public HotelSubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HotelSubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[6], (TextView) bindings[3], (FitTextView) bindings[2], (ImageView) bindings[8], (ImageView) bindings[7], (TextView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[1]);
        this.bedTitleView.setTag(null);
        this.datesSubtitleView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.personsTitleView.setTag(null);
        this.titleTextView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 32, so the next pass refreshes all four
            // texts.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @SuppressLint("RestrictedApi")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 86 is the only id accepted; any other id returns false.
        if (86 == variableId) {
            this.setViewModel((SearchHeaderViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable SearchHeaderViewModel viewModel) {
        // Observing under slot 0 routes the view model's notifications to onChangeViewModel. Bit 1
        // alone refreshes every text, because bit 1 is in every mask.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(86);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((SearchHeaderViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(SearchHeaderViewModel object, int fieldId) {
        // Each recognised id maps to one bit: 0 to 1, 82 to 2, 13 to 4, 61 to 8 and 52 to 16. For
        // example, a change with id 61 sets bit 8. Only the test against 0x29 is nonzero, so only
        // bedTitleView is re-set. Unknown ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 82) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing it under the lock means a change reported while the
            // views are updating sets fresh bits and schedules another pass, so it is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String viewModelRoomCountTitleText = null;
        String viewModelPersonsTitleText = null;
        String viewModelDateSubtitleText = null;
        SearchHeaderViewModel viewModel = this.mViewModel;
        String viewModelTitleText = null;
        // 0x3f is the union of all the bits. Inside it, each getter runs only when its text's mask
        // matches and a view model exists; otherwise that text stays null.
        if ((0x3fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x23L) != 0L && viewModel != null) {
                viewModelTitleText = viewModel.getTitleText();
            }

            if ((dirtyFlags & 0x25L) != 0L && viewModel != null) {
                viewModelDateSubtitleText = viewModel.getDateSubtitleText();
            }

            if ((dirtyFlags & 0x31L) != 0L && viewModel != null) {
                viewModelPersonsTitleText = viewModel.getPersonsTitleText();
            }

            if ((dirtyFlags & 0x29L) != 0L && viewModel != null) {
                viewModelRoomCountTitleText = viewModel.getRoomCountTitleText();
            }
        }

        // The setters reuse the same masks, so a text whose bits are clear is left untouched,
        // while a missing view model hands null to the ones that do run.
        if ((0x29L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bedTitleView, viewModelRoomCountTitleText);
        }

        if ((0x25L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datesSubtitleView, viewModelDateSubtitleText);
        }

        if ((dirtyFlags & 0x31L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personsTitleView, viewModelPersonsTitleText);
        }

        if ((dirtyFlags & 0x23L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelTitleText);
        }

    }
}
