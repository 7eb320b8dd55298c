/*
 * Concrete binding that shows an UnbookedItemsGroup as a row with its title text and a menu button
 * whose clicks go to the group's onClicked. setModel sets dirty bit 1 and requests a rebind, and
 * invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock; when either
 * bit is set, it reads the title and reuses one MenuClickListener. No LiveData or observable
 * fields are registered, so only a new model or invalidateAll triggers an update.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.trips.cars2.UnbookedItemsGroup;

public class TripItemMenuBinding extends SaveToTripsCartUnbookedItemGroupBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private MenuClickListener mModelOnClickedAndroidViewViewOnClickListener;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so change callbacks never mark anything dirty.
        return false;
    }

    public TripItemMenuBinding(DataBindingComponent dataBindingComponent, View view) {
        // Three slots: the root ConstraintLayout at 0, a TextView at 1 and an ImageView at 2.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public static class MenuClickListener implements View.OnClickListener {
        private UnbookedItemsGroup value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.value.onClicked(view);
        }

        /**
         * A null group yields a null listener, which removes any click listener from the menu
         * button.
         */
        public MenuClickListener setValue(UnbookedItemsGroup unbookedItemsGroup) {
            this.value = unbookedItemsGroup;
            if (unbookedItemsGroup == null) {
                return null;
            }
            return this;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String str;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UnbookedItemsGroup unbookedItemsGroup = this.mModel;
        MenuClickListener menuClickListener = null;
        // 3 is the model bit 1 together with the full-refresh bit 2. Without a model, the listener
        // and the title stay null.
        if ((j & 3) != 0 && unbookedItemsGroup != null) {
            MenuClickListener menuClickListener2 = this.mModelOnClickedAndroidViewViewOnClickListener;
            if (menuClickListener2 == null) {
                menuClickListener2 = new MenuClickListener();
                this.mModelOnClickedAndroidViewViewOnClickListener = menuClickListener2;
            }
            menuClickListener = menuClickListener2.setValue(unbookedItemsGroup);
            str = unbookedItemsGroup.getTitle();
        } else {
            str = null;
        }
        if ((j & 3) != 0) {
            // Both run whenever bit 1 or 2 is set, so setting a null model clears the title and
            // the click listener.
            this.menuButton.setOnClickListener(menuClickListener);
            TextViewBindingAdapter.setText(this.title, str);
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
            // Bit 2 is inside mask 3, so the next executeBindings rebinds both views.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only variable id 38 is handled, the same id setModel passes to notifyPropertyChanged;
        // other ids return false.
        if (38 != i) {
            return false;
        }
        setModel((UnbookedItemsGroup) obj);
        return true;
    }

    @Override // com.pelratra.android.databinding.SaveToTripsCartUnbookedItemGroupBinding
    public void setModel(UnbookedItemsGroup unbookedItemsGroup) {
        this.mModel = unbookedItemsGroup;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    private TripItemMenuBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // No LiveData slots are reserved because nothing is observed. The dirty flags start at -1,
        // and invalidateAll then sets them to 2.
        super(dataBindingComponent, view, 0, (ImageView) objArr[2], (TextView) objArr[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.menuButton.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
