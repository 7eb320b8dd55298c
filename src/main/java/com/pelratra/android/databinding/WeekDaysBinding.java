/*
 * Sizes the seven weekday labels of a calendar header, giving each TextView the width returned by
 * BaseCalendarSelector.getItemSize. The selector is registered as an observable in slot 0, so a
 * change to the whole object or to field 30 marks a dirty bit. The rebind that follows reads the
 * size again and applies it to all seven labels. Without a selector, the width passed is 0.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;

@SuppressWarnings({"unchecked","deprecation"})
public class WeekDaysBinding extends LayoutCalendarWeekdaysBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // No views are mapped by id. The eight slots hold the root LinearLayout at 0 and the seven day
    // labels at 1 to 7, matching the casts in the constructor.
    private static final android.util.SparseIntArray sViewsWithIds = null;



    // Starting at -1 covers all three bits tested by the 0x7 mask: 0x1 for a new selector, 0x2 for
    // an itemSize change and 0x4 for a full refresh.
    private long mDirtyFlags = -1L;

    private final android.widget.TextView mboundView1;

    private final android.widget.TextView mboundView2;

    private final android.widget.TextView mboundView3;

    private final android.widget.TextView mboundView4;

    private final android.widget.TextView mboundView5;

    private final android.widget.TextView mboundView6;

    private final android.widget.TextView mboundView7;



    public WeekDaysBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WeekDaysBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots; only slot 0 is used, and setViewModel fills it.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.weekDaysLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full refresh reads and applies the size just
                // as a selector change does.
                mDirtyFlags = 0x4L;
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
        // 86: viewModel variable id
        if (86 == variableId) {
            setViewModel((com.pelratra.android.dateselector.calendar.BaseCalendarSelector) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.dateselector.calendar.BaseCalendarSelector ViewModel) {
        // Registering slot 0 sends the selector's property changes to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.dateselector.calendar.BaseCalendarSelector) object, fieldId);
        }
        return false;
    }
    // Any fieldId other than 0 or 30 returns false, so changes to other selector properties do not
    // cause a rebind.
    private boolean onChangeViewModel(com.pelratra.android.dateselector.calendar.BaseCalendarSelector ViewModel, int fieldId) {
        // 0: the whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 30: itemSize changed
        else if (fieldId == 30) {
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
        int viewModelItemSize = 0;
        com.pelratra.android.dateselector.calendar.BaseCalendarSelector viewModel = mViewModel;

        // Every bit in 0x7 leads to the same work. For example, an itemSize change sets 0x2, 0x2 &
        // 0x7 = 2 is non-zero, so the size is read once and applied to all seven labels.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemSize
                    viewModelItemSize = viewModel.getItemSize();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same width goes to every label, so with getItemSize returning 120, each label is
            // set to 120; with a null selector, each is set to 0.
            com.pelratra.android.appbase.binding2.ViewBindings.setLayoutWidth(this.mboundView1, viewModelItemSize);
            com.pelratra.android.appbase.binding2.ViewBindings.setLayoutWidth(this.mboundView2, viewModelItemSize);
            com.pelratra.android.appbase.binding2.ViewBindings.setLayoutWidth(this.mboundView3, viewModelItemSize);
            com.pelratra.android.appbase.binding2.ViewBindings.setLayoutWidth(this.mboundView4, viewModelItemSize);
            com.pelratra.android.appbase.binding2.ViewBindings.setLayoutWidth(this.mboundView5, viewModelItemSize);
            com.pelratra.android.appbase.binding2.ViewBindings.setLayoutWidth(this.mboundView6, viewModelItemSize);
            com.pelratra.android.appbase.binding2.ViewBindings.setLayoutWidth(this.mboundView7, viewModelItemSize);
        }
    }
}
