/*
 * Concrete binding that shows a profile's cashback loyalty row from a ProfileViewModel. It
 * observes four LiveData values: cashback points, cashback value, section visibility and opted-in
 * state. setViewModel, or a change in any of those LiveData, sets a bit in mDirtyFlags and a
 * rebind follows. executeBindings then takes and clears the flags under the lock and updates only
 * the views whose bits are set. When opted in, the arrow, points and value show and the row is
 * clickable; otherwise only the button shows, and its clicks reach cashbackLearnMoreClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.profile.ProfileViewModel;

public class LoyaltyProgramsCashbackBinding extends ProfileLoyaltyProgramsSectionBinding implements ViewClickListener.ViewClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views that have ids but no binding expressions to slots 6 to 8 of the array
     * built by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private CashbackRowClickListener mViewModelCashbackRowClickAndroidViewViewOnClickListener;
    /**
     * Bit 1 is points, 2 is value, 4 is section visibility, 8 is opted-in and 16 is the view
     * model. Bit 32, set by invalidateAll, is part of every mask, so it refreshes all views.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView1;
    /**
     * One listener created in the constructor; its id 1 comes back to _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback153;

    static {
        sViewsWithIds.put(R.id.loyaltyProgramsIcon, 6);
        sViewsWithIds.put(R.id.loyaltyProgramsLabel, 7);
        sViewsWithIds.put(R.id.loyaltyProgramsBarrier, 8);
    }

    public LoyaltyProgramsCashbackBinding(DataBindingComponent dataBindingComponent, View view) {
        // Nine view slots in total: indices 0 to 5 come from bound views in the layout, and 6 to 8
        // come from sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Adapts the view model's cashbackRowClick to View.OnClickListener, so one instance is reused
     * across rebinds.
     */
    public static class CashbackRowClickListener implements View.OnClickListener {
        private ProfileViewModel value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.value.cashbackRowClick(view);
        }

        /**
         * Returns null for a null model, which executeBindings passes on to setOnClick, leaving
         * the row without a listener.
         */
        public CashbackRowClickListener setValue(ProfileViewModel profileViewModel) {
            this.value = profileViewModel;
            if (profileViewModel == null) {
                return null;
            }
            return this;
        }
    }

    @Override // com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback
    public final void _internalCallbackOnClick(int i, View view) {
        ProfileViewModel profileViewModel = this.mViewModel;
        boolean z = profileViewModel != null;
        if (z) {
            profileViewModel.cashbackLearnMoreClick();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String str;
        String str2;
        Boolean bool;
        Boolean bool2;
        CashbackRowClickListener cashbackRowClickListener;
        boolean safeUnbox;
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProfileViewModel profileViewModel = this.mViewModel;
        boolean z2 = false;
        // 63 covers bits 1 through 32. If none is set, every value stays null or false and no
        // LiveData is read.
        if ((63 & j) != 0) {
            // 49 is points, view model and full refresh (1|16|32). Registering slot 0 again keeps
            // points changes reaching onFieldChange.
            if ((j & 49) != 0) {
                LiveData<String> cashbackPoints = profileViewModel != null ? profileViewModel.getCashbackPoints() : null;
                updateLiveDataRegistration(0, cashbackPoints);
                str = cashbackPoints != null ? cashbackPoints.getValue() : null;
            } else {
                str = null;
            }
            // 56 is opted-in, view model and full refresh (8|16|32). These bits drive the row
            // listener and the visibility of the button, arrow, points and value.
            if ((j & 56) != 0) {
                LiveData<Boolean> cashbackOptedIn;
                if (profileViewModel != null) {
                    CashbackRowClickListener cashbackRowClickListener2 = this.mViewModelCashbackRowClickAndroidViewViewOnClickListener;
                    if (cashbackRowClickListener2 == null) {
                        cashbackRowClickListener2 = new CashbackRowClickListener();
                        this.mViewModelCashbackRowClickAndroidViewViewOnClickListener = cashbackRowClickListener2;
                    }
                    cashbackRowClickListener = cashbackRowClickListener2.setValue(profileViewModel);
                    cashbackOptedIn = profileViewModel.getCashbackOptedIn();
                } else {
                    cashbackRowClickListener = null;
                    cashbackOptedIn = null;
                }
                updateLiveDataRegistration(3, cashbackOptedIn);
                bool = cashbackOptedIn != null ? cashbackOptedIn.getValue() : null;
                // safeUnbox turns a null opted-in value into false, so with no value the button
                // shows and the row is not clickable.
                safeUnbox = ViewDataBinding.safeUnbox(bool);
                z2 = !safeUnbox;
            } else {
                cashbackRowClickListener = null;
                bool = null;
                safeUnbox = false;
            }
            // 50 = 2|16|32, the bits that change the cashback value text.
            if ((j & 50) != 0) {
                LiveData<String> cashbackValue = profileViewModel != null ? profileViewModel.getCashbackValue() : null;
                updateLiveDataRegistration(1, cashbackValue);
                str2 = cashbackValue != null ? cashbackValue.getValue() : null;
            } else {
                str2 = null;
            }
            // 52 = 4|16|32. A null visibility value is passed as-is to setViewVisible.
            if ((j & 52) != 0) {
                LiveData<Boolean> loyaltyProgramsViewVisible = profileViewModel != null ? profileViewModel.getLoyaltyProgramsViewVisible() : null;
                updateLiveDataRegistration(2, loyaltyProgramsViewVisible);
                bool2 = loyaltyProgramsViewVisible != null ? loyaltyProgramsViewVisible.getValue() : null;
            } else {
                bool2 = null;
            }
        } else {
            str = null;
            bool = null;
            cashbackRowClickListener = null;
            safeUnbox = false;
            bool2 = null;
            str2 = null;
        }
        if ((56 & j) != 0) {
            ViewBindings.setViewVisible(this.loyaltyProgramsArrow, bool);
            ViewBindings.setViewVisible(this.loyaltyProgramsButton, z2);
            ViewBindings.setViewVisible(this.loyaltyProgramsPoints, bool);
            ViewBindings.setViewVisible(this.loyaltyProgramsValue, bool);
            ViewBindingAdapter.setOnClick(this.mboundView1, cashbackRowClickListener, safeUnbox);
        }
        // The learn-more listener never changes, so it is attached only on a full refresh.
        if ((32 & j) != 0) {
            this.loyaltyProgramsButton.setOnClickListener(this.mCallback153);
        }
        if ((49 & j) != 0) {
            TextViewBindingAdapter.setText(this.loyaltyProgramsPoints, str);
        }
        if ((j & 52) != 0) {
            ViewBindings.setViewVisible(this.loyaltyProgramsSection, bool2);
        }
        if ((j & 50) != 0) {
            TextViewBindingAdapter.setText(this.loyaltyProgramsValue, str2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; since bit 32 is in every mask, the next
            // executeBindings rebinds all views.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModelCashbackPoints((MutableLiveData) obj, i2);
            case 1:
                return onChangeViewModelCashbackValue((MutableLiveData) obj, i2);
            case 2:
                return onChangeViewModelLoyaltyProgramsViewVisible((MutableLiveData) obj, i2);
            case 3:
                return onChangeViewModelCashbackOptedIn((MutableLiveData) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCashbackPoints(MutableLiveData<String> liveData, int i) {
        // Only field id 0 sets bit 1 and reports a rebind; any other id returns false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelCashbackValue(MutableLiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelLoyaltyProgramsViewVisible(MutableLiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelCashbackOptedIn(MutableLiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only variable id 86 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. An object that is not a ProfileViewModel fails the cast.
        if (86 != i) {
            return false;
        }
        setViewModel((ProfileViewModel) obj);
        return true;
    }

    @Override // com.pelratra.android.databinding.ProfileLoyaltyProgramsSectionBinding
    public void setViewModel(ProfileViewModel profileViewModel) {
        this.mViewModel = profileViewModel;
        synchronized (this) {
            // Bit 16 is in all four value masks, so a new view model re-reads every LiveData and
            // registers observers on the new instances.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    private LoyaltyProgramsCashbackBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 4 reserves slots 0 to 3 for LiveData registrations. The array casts follow the
        // layout's view order, with the CardView root at index 0 and mboundView1 at index 1.
        super(dataBindingComponent, view, 4, (ImageView) objArr[5], (Barrier) objArr[8], (Button) objArr[4], (ImageView) objArr[6], (FitTextView) objArr[7], (FitTextView) objArr[2], (CardView) objArr[0], (FitTextView) objArr[3]);
        this.mDirtyFlags = -1L;
        this.loyaltyProgramsArrow.setTag(null);
        this.loyaltyProgramsButton.setTag(null);
        this.loyaltyProgramsPoints.setTag(null);
        this.loyaltyProgramsSection.setTag(null);
        this.loyaltyProgramsValue.setTag(null);
        this.mboundView1 = (ConstraintLayout) objArr[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the first executeBindings has a listener to attach.
        this.mCallback153 = new ViewClickListener(this, 1);
        invalidateAll();
    }
}
