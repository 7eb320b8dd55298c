/*
 * Binds the onboarding screen's views to an ArbaggageViewModel and sends its two button clicks
 * into that view model. The constructor maps fifteen view slots, passes them to the
 * ArbaggageOnboardingBinding superclass and schedules a full rebind. setViewModel or setVariable
 * then store the view model and mark it dirty. executeBindings takes the dirty bits under the
 * instance lock and reattaches the start-button listener, while the close button keeps one fixed
 * listener that reads the current view model when clicked. mDirtyFlags is the state every method
 * shares: bit 0x1 means the view model changed and bit 0x2 means everything must be rebound.
 */
package com.pelratra.android.arbaggage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.kayak.arbaggage.ArbaggageViewModel;
import com.pelratra.android.arbaggage.BR;
import com.pelratra.android.arbaggage.R;
import com.pelratra.android.arbaggage.listener.ClickListener;

public class ArOnboardingBinding
        extends ArbaggageOnboardingBinding
        implements ClickListener.OnClickCallback
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 3 to 14 of the bindings array that the superclass casts. Slots 0 to
     * 2 have no entry here, so mapBindings finds them from binding tags on the views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put(R.id.ar_onboarding_scrollview, 3);
        sViewsWithIds.put(R.id.ar_onboarding, 4);
        sViewsWithIds.put(R.id.ar_onboarding_image, 5);
        sViewsWithIds.put(R.id.ar_onboarding_one, 6);
        sViewsWithIds.put(R.id.ar_onboarding_one_title, 7);
        sViewsWithIds.put(R.id.ar_onboarding_one_task, 8);
        sViewsWithIds.put(R.id.ar_onboarding_two, 9);
        sViewsWithIds.put(R.id.ar_onboarding_two_title, 10);
        sViewsWithIds.put(R.id.ar_onboarding_two_task, 11);
        sViewsWithIds.put(R.id.ar_onboarding_three, 12);
        sViewsWithIds.put(R.id.ar_onboarding_three_title, 13);
        sViewsWithIds.put(R.id.ar_onboarding_three_task, 14);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Start-button listener cached across rebinds. It is created on the first rebind that has a
     * view model, then reused with only its target swapped by setValue.
     */
    private OnboardingStartClickListener mViewModelClickOnboardingStartButtonAndroidViewViewOnClickListener;
    /**
     * Close-button listener built once with this binding as callback and source id 1. It is
     * attached only on a full rebind.
     */
    private final View.OnClickListener mCallback1;

    public ArOnboardingBinding(
            DataBindingComponent bindingComponent,
            View root)
    {
        // 15 is the size of the bindings array, one slot per indexed view from 0 to 14. It must
        // cover the highest index used in sViewsWithIds and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ArOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[4],
                (ImageView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (ScrollView) bindings[3],
                (Button) bindings[2],
                (TextView) bindings[12],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[10],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[1]);
        // Clears the lookup tags left on the tag-located views once mapping is done; setRootTag
        // then links the root view back to this binding.
        arOnboardingStartButton.setTag(null);
        arUi.setTag(null);
        close.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener already exists when the scheduled rebind
        // attaches it to the close button.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Replaces the flags with 0x2 rather than ORing, because the full-rebind bit alone
            // already covers both listeners in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and any other id returns false. An object of the wrong
        // type passed for this id fails the cast with ClassCastException.
        if (BR.viewModel == variableId)
        {
            setViewModel((ArbaggageViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ArbaggageViewModel viewModel)
    {
        // The field is written before the dirty bit so the rebind that requestRebind schedules
        // sees the new value. A null view model makes the next rebind remove the start-button
        // listener.
        this.mViewModel = viewModel;
        synchronized (this)
        {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The superclass was given a local field count of 0, so no observed field can report a
        // change and false is always returned.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view)
    {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // sourceId is ignored because mCallback1 is the only ClickListener built here. mViewModel
        // is read at click time, so a view model set later is used without a rebind, and a click
        // while it is null does nothing.
        ArbaggageViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull)
        {
            viewModel.onCloseButtonClicked();
        }
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Snapshot and clear under the lock; a change marked during this pass sets fresh bits
            // and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArbaggageViewModel viewModel = mViewModel;
        OnboardingStartClickListener viewModelClickOnboardingStartButtonAndroidViewViewOnClickListener = null;
        // dirty flag
        long dirtyFlagsOrZero = dirtyFlags & 0x3L;

        if ((dirtyFlagsOrZero != 0) && (viewModel != null))
        {
            viewModelClickOnboardingStartButtonAndroidViewViewOnClickListener = mViewModelClickOnboardingStartButtonAndroidViewViewOnClickListener;
            if (viewModelClickOnboardingStartButtonAndroidViewViewOnClickListener == null)
            {
                viewModelClickOnboardingStartButtonAndroidViewViewOnClickListener = new OnboardingStartClickListener();
                mViewModelClickOnboardingStartButtonAndroidViewViewOnClickListener = viewModelClickOnboardingStartButtonAndroidViewViewOnClickListener;
            }
            // The view model is non-null here, so setValue returns the cached listener. When it is
            // null this block is skipped, the local stays null, and the start button's listener is
            // removed below.
            viewModelClickOnboardingStartButtonAndroidViewViewOnClickListener = viewModelClickOnboardingStartButtonAndroidViewViewOnClickListener.setValue(viewModel);
        }
        if ((dirtyFlagsOrZero) != 0)
        {
            this.arOnboardingStartButton.setOnClickListener(viewModelClickOnboardingStartButtonAndroidViewViewOnClickListener);
        }
        // Only the full-rebind bit attaches mCallback1, since that listener does not depend on
        // which view model is set.
        if ((dirtyFlags & 0x2L) != 0)
        {
            this.close.setOnClickListener(mCallback1);
        }
    }

    /**
     * Forwards each click, with the clicked view, to onFloorSelected of the view model last passed
     * to setValue. onClick expects setValue to have been called with a non-null value first.
     */
    public static class OnboardingStartClickListener implements View.OnClickListener
    {
        private ArbaggageViewModel value;

        @Override
        public void onClick(View arg0)
        {
            this.value.onFloorSelected(arg0);
        }

        public OnboardingStartClickListener setValue(ArbaggageViewModel value)
        {
            this.value = value;
            // Returning null for a null view model lets the caller remove the button's listener
            // instead of installing one with no target.
            return value == null ? null : this;
        }
    }
}
