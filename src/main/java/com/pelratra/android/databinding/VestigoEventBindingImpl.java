/*
 * Binds one debug log row to its view model: event type and its color, date, message, long-click
 * handling on the inner layout, and a selection checkbox with its checked state, visibility and
 * click listener. The model is stored but never observed, so views refresh only after setViewModel
 * or invalidateAll. Bit 0x1 marks a new model and 0x2 a full refresh, and both run the same single
 * block of setters.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public class VestigoEventBindingImpl extends DebugVestigoLogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // topContent is placed by id into slot 6 and passed to the superclass, but no value is
        // ever bound to it.
        sViewsWithIds.put(R.id.topContent, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public VestigoEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 5 are tagged views and 6 is topContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VestigoEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.eventType.setTag(null);
        this.logDate.setTag(null);
        this.logMessage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.selectedCheckBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.setting.vestigo.VestigoDebugLogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.setting.vestigo.VestigoDebugLogViewModel ViewModel) {
        // There is no updateRegistration here, so property changes inside the model never reach
        // this binding. To refresh a row, set the model again or call invalidateAll.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEventTypeColor = 0;
        boolean viewModelIsLongClickable = false;
        java.lang.CharSequence viewModelEventType = null;
        java.lang.CharSequence viewModelMessage = null;
        android.view.View.OnLongClickListener viewModelLongClickListener = null;
        android.view.View.OnClickListener viewModelCheckboxClickListener = null;
        int viewModelSelectionVisibility = 0;
        java.lang.CharSequence viewModelDate = null;
        boolean viewModelLogSelected = false;
        com.pelratra.android.setting.vestigo.VestigoDebugLogViewModel viewModel = mViewModel;

        // Mask 0x3 joins the model bit and the full-refresh bit. With a null model every view gets
        // the defaults: empty text, color id 0, unchecked, and visibility 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.eventType
                    viewModelEventType = viewModel.getEventType();
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                    // read viewModel.eventTypeColor
                    viewModelEventTypeColor = viewModel.getEventTypeColor();
                    // read viewModel.longClickable
                    viewModelIsLongClickable = viewModel.isLongClickable();
                    // read viewModel.longClickListener
                    viewModelLongClickListener = viewModel.getLongClickListener();
                    // read viewModel.selectionVisibility
                    viewModelSelectionVisibility = viewModel.getSelectionVisibility();
                    // read viewModel.checkboxClickListener
                    viewModelCheckboxClickListener = viewModel.getCheckboxClickListener();
                    // read viewModel.logSelected
                    viewModelLogSelected = viewModel.isLogSelected();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventType, viewModelEventType);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.eventType, viewModelEventTypeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.logDate, viewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.logMessage, viewModelMessage);
            // The listener and the long-clickable flag go to one adapter call, so both change
            // together.
            com.pelratra.android.appbase.binding2.ViewBindings.setOnLongClickListener(this.mboundView1, viewModelLongClickListener, viewModelIsLongClickable);
            // setChecked does not call a View.OnClickListener, so restoring the checked state on
            // rebind does not fire the checkbox click handler.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectedCheckBox, viewModelLogSelected);
            this.selectedCheckBox.setOnClickListener(viewModelCheckboxClickListener);
            // selectionVisibility is passed straight to setVisibility, so it must be one of the
            // View visibility constants.
            this.selectedCheckBox.setVisibility(viewModelSelectionVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
