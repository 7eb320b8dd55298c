/*
 * Binds the feature announcement screen to a FeatureAnnouncementViewModel: the close button's
 * click listener and the dot indicator's visibility both come from the model. The model is stored
 * but never registered as an observed field, so onFieldChange always returns false. Views refresh
 * only after setViewModel or invalidateAll sets a dirty bit and the requested executeBindings pass
 * reads the model again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.stetho.R;
import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.featureannouncement.FeatureAnnouncementViewModel;

public class FeatureAnnouncementBindingImpl extends FeatureAnnouncementBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ScrollView mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 3);
        sparseIntArray.put(com.pelratra.android.checkfelix.R.id.featuresList, 4);
    }

    public FeatureAnnouncementBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Bit 1 comes from setViewModel and bit 2 from invalidateAll, and mask 3 accepts either.
        // Example: the first pass after construction has flags 2 and no model yet, so the close
        // button gets a null listener and setViewVisible receives false.
        View.OnClickListener onClickListener;
        long dirtyFlags;
        boolean dotsVisible;
        synchronized (this) {
            onClickListener = null;
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeatureAnnouncementViewModel featureAnnouncementViewModel = this.mViewModel;
        if ((dirtyFlags & 3) == 0 || featureAnnouncementViewModel == null) {
            dotsVisible = false;
        } else {
            dotsVisible = featureAnnouncementViewModel.getDotsVisible();
            onClickListener = featureAnnouncementViewModel.getOnCloseClicked();
        }
        if ((dirtyFlags & 3) != 0) {
            this.closeButton.setOnClickListener(onClickListener);
            ViewBindings.setViewVisible(this.dotIndicator, dotsVisible);
        }
    }

    /**
     * Only this binding's own flags count, since it holds no nested bindings.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 2 alone satisfies mask 3, so the next pass re-reads every bound value.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * No field is ever registered, so no change can mark bits here.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    /**
     * Only variable id 86 is applied; any other id returns false.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (86 != i) {
            return false;
        }
        setViewModel((FeatureAnnouncementViewModel) obj);
        return true;
    }

    /**
     * Sets only bit 1, which mask 3 accepts, then announces id 86 and requests a rebind.
     */
    @Override // com.pelratra.android.databinding.FeatureAnnouncementBinding
    public void setViewModel(FeatureAnnouncementViewModel featureAnnouncementViewModel) {
        this.mViewModel = featureAnnouncementViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Zero observable fields are passed to super. After the lookup the close button, indicator and
     * root tags are cleared, and invalidateAll replaces the -1 with 2 and queues the first pass.
     */
    private FeatureAnnouncementBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[1], (TabLayout) bindings[2], (ViewPager2) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.closeButton.setTag(null);
        this.dotIndicator.setTag(null);
        ScrollView scrollView = (ScrollView) bindings[0];
        this.mboundView0 = scrollView;
        scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
