/*
 * Binds a CheapestDatesViewModel to a single FitTextView that shows the selected month, setting
 * its text, visibility and click listener. A new view model, or a change in either of the two
 * LiveData values it observes, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then clears the flags under the lock and updates only the view properties whose bits were set.
 * The LiveData registrations are renewed on each pass that touches them, so a new view model
 * replaces the old observers in slots 0 and 1.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.CheapestDatesViewModel;

public class ExploreMonthLabelBinding extends ExploreMapBottomSheetCheapestDatesMonthFilterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 1 means the text changed, 2 the visibility changed, 4 the view model was replaced and
     * 8 a full refresh. Starting at -1 marks everything pending until the constructor's
     * invalidateAll narrows it to 8.
     */
    private long mDirtyFlags = -1;
    private final FitTextView selectedMonthView;

    public ExploreMonthLabelBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings collects one view, the root text view at index 0; no included layouts or
        // id-only views are looked up.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ExploreMonthLabelBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 2 reserves the two observed-field slots used by updateLiveDataRegistration below.
        super(dataBindingComponent, view, 2);
        this.selectedMonthView = (FitTextView) objArr[0];
        this.selectedMonthView.setTag(null);
        setRootTag(view);
        // Marks a full refresh (bit 8), so the first executeBindings sets every property even if
        // no view model is ever set; the text is then null and the visibility is 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 86 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (86 != i) {
            return false;
        }
        setViewModel((CheapestDatesViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(CheapestDatesViewModel cheapestDatesViewModel) {
        this.mViewModel = cheapestDatesViewModel;
        synchronized (this) {
            // Bit 4 falls inside all three masks (12, 13 and 14), so a new view model refreshes
            // the text, the visibility and the listener.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the selected-month text LiveData and slot 1 its visibility, matching the
        // registrations in executeBindings; other slots report no change.
        if (i == 0) {
            return onChangeViewModelSelectedMonthText((LiveData) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeViewModelSelectedMonthVisibility((LiveData) obj, i2);
    }

    private boolean onChangeViewModelSelectedMonthText(LiveData<String> liveData, int i) {
        // Only field id 0 marks the text dirty; returning true asks the base class to schedule a
        // rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSelectedMonthVisibility(LiveData<Integer> liveData, int i) {
        // Same rule as the text handler, but it sets bit 2, so only the visibility is rebound.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String str;
        long j;
        Integer num;
        View.OnClickListener onClickListener;
        LiveData<String> selectedMonthText;
        synchronized (this) {
            // Takes a snapshot and clears the flags under the lock, so changes that arrive during
            // binding set fresh bits for the next pass and are not lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CheapestDatesViewModel cheapestDatesViewModel = this.mViewModel;
        View.OnClickListener onClickListener2 = null;
        // 15 covers every bit; with no bit set, all three values stay null and no view below is
        // touched.
        if ((j & 15) != 0) {
            if ((j & 13) != 0) {
                // Example: flags of 1 after a text change give 1 & 13 = 1, so the text is read
                // again here, while 1 & 14 = 0 leaves the visibility alone.
                selectedMonthText = cheapestDatesViewModel != null ? cheapestDatesViewModel.getSelectedMonthText() : null;
                // Registering the current LiveData, or null, moves observation off the previous
                // view model's text.
                updateLiveDataRegistration(0, selectedMonthText);
                str = selectedMonthText != null ? selectedMonthText.getValue() : null;
            } else {
                str = null;
            }
            if ((j & 14) != 0) {
                LiveData<Integer> selectedMonthVisibility = cheapestDatesViewModel != null ? cheapestDatesViewModel.getSelectedMonthVisibility() : null;
                updateLiveDataRegistration(1, selectedMonthVisibility);
                num = selectedMonthVisibility != null ? selectedMonthVisibility.getValue() : null;
            } else {
                num = null;
            }
            if ((j & 12) != 0 && cheapestDatesViewModel != null) {
                onClickListener2 = cheapestDatesViewModel.getSelectedMonthTextClickListener();
            }
            onClickListener = onClickListener2;
        } else {
            str = null;
            num = null;
            onClickListener = null;
        }
        if ((j & 12) != 0) {
            this.selectedMonthView.setOnClickListener(onClickListener);
        }
        if ((j & 13) != 0) {
            TextViewBindingAdapter.setText(this.selectedMonthView, str);
        }
        if ((j & 14) != 0) {
            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a missing view
            // model or value leaves the label shown.
            this.selectedMonthView.setVisibility(ViewDataBinding.safeUnbox(num));
        }
    }
}
