/*
 * Keeps the calendar selector screen in step with its BaseCalendarSelector view model by tracking
 * what changed as bits in one long. setViewModel registers the model as observed field 0, so its
 * property changes reach onFieldChange. That routes them to onChangeViewModel for field 0 or to
 * onChangeWeekDayLayout for field 1, and each sets a bit. executeBindings then takes a copy of the
 * bits, clears them and pushes only the values whose masks match. The included weekday layout
 * shares the view model and lifecycle owner, and it runs at the end of every pass, as does the
 * stubbed options view once it has been inflated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dateselector.calendar.BaseCalendarSelector;
import com.pelratra.android.dateselector.calendar.CalendarFragment;
import com.pelratra.android.dateselector.widgets.DragSelectRecyclerView;

public class CalendarSelectorBinding extends CalendarFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_calendar_weekdays"}, new int[]{3}, new int[]{R.layout.layout_calendar_weekdays});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cccLegend, 2);
        sparseIntArray.put(R.id.recyclerView, 4);
        sparseIntArray.put(R.id.shadow, 5);
        sparseIntArray.put(R.id.separator, 6);
        sparseIntArray.put(R.id.stubContainer, 7);
        sparseIntArray.put(R.id.optionsView, 8);
    }

    public CalendarSelectorBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Bit 1 is a whole-object change (property id 0), bit 4 is property id 73 and bit 8 is
     * property id 45. Any other id sets no bit and reports the change as not handled.
     */
    private boolean onChangeViewModel(BaseCalendarSelector baseCalendarSelector, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 73) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i != 45) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    /**
     * Only a whole-object change of the included binding is recorded, as bit 2; no mask in
     * executeBindings tests bit 2, and the include is executed on every pass anyway.
     */
    private boolean onChangeWeekDayLayout(LayoutCalendarWeekdaysBinding layoutCalendarWeekdaysBinding, int i) {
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
        // The copy and the clear happen under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean showColorCodedLegend = false;
        BaseCalendarSelector baseCalendarSelector = this.mViewModel;
        View.OnClickListener onClickListener = null;
        // Every mask joins bit 1 (model set) and bit 16 (invalidateAll) with one property bit: 21
        // adds 4 for the legend, 25 adds 8 for the done listener, and 29 adds either. Example: a
        // change of property 73 leaves the flags at 4, so only the legend is read and applied.
        // With a null model the legend gets false and the listener gets null.
        if ((dirtyFlags & 29) != 0) {
            if ((dirtyFlags & 21) != 0 && baseCalendarSelector != null) {
                showColorCodedLegend = baseCalendarSelector.getShowColorCodedLegend();
            }
            if ((dirtyFlags & 25) != 0 && baseCalendarSelector != null) {
                onClickListener = baseCalendarSelector.getOnDoneClickListener();
            }
        }
        if ((dirtyFlags & 21) != 0) {
            CalendarFragment.showColorCodedLegend(this.cccLegend, showColorCodedLegend);
        }
        if ((dirtyFlags & 25) != 0) {
            this.doneTextView.setOnClickListener(onClickListener);
        }
        // Mask 17 passes the model to the include only when the model was replaced or everything
        // was invalidated, and not on changes to single properties.
        if ((17 & dirtyFlags) != 0) {
            this.weekDayLayout.setViewModel(baseCalendarSelector);
        }
        // The options binding exists only after its ViewStub has inflated, hence the null check.
        ViewDataBinding.executeBindingsOn(this.weekDayLayout);
        if (this.optionsView.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.optionsView.getBinding());
        }
    }

    /**
     * Work pending in the included weekday binding also counts; the options stub binding is not
     * consulted.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.weekDayLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 16 is part of every mask, so the next pass refreshes everything. The include keeps its
     * own flags, so it is invalidated separately.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.weekDayLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        if (i == 0) {
            return onChangeViewModel((BaseCalendarSelector) obj, fieldId);
        }
        if (i != 1) {
            return false;
        }
        return onChangeWeekDayLayout((LayoutCalendarWeekdaysBinding) obj, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.weekDayLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 86 is applied, through setViewModel; any other id returns false.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (86 != i) {
            return false;
        }
        setViewModel((BaseCalendarSelector) obj);
        return true;
    }

    /**
     * updateRegistration moves the observer from any previous model to this one as field 0. The
     * method then sets bit 1, announces id 86 and asks for a rebind.
     */
    @Override // com.pelratra.android.databinding.CalendarFragmentBinding
    public void setViewModel(BaseCalendarSelector baseCalendarSelector) {
        updateRegistration(0, baseCalendarSelector);
        this.mViewModel = baseCalendarSelector;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * The super call declares two observable fields and wraps the ViewStub, so that its layout can
     * be bound once it inflates. After the lookup the tags are cleared, and the stub proxy learns
     * its containing binding. invalidateAll replaces the -1 with 16 and queues the first full
     * pass.
     */
    private CalendarSelectorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (View) bindings[2], (TextView) bindings[1], new ViewStubProxy((ViewStub) bindings[8]), (DragSelectRecyclerView) bindings[4], (View) bindings[6], (View) bindings[5], (FrameLayout) bindings[7], (LayoutCalendarWeekdaysBinding) bindings[3]);
        this.mDirtyFlags = -1;
        this.doneTextView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.optionsView.setContainingBinding(this);
        setContainedBinding(this.weekDayLayout);
        setRootTag(view);
        invalidateAll();
    }
}
