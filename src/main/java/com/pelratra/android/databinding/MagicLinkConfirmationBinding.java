/*
 * Binds a MagicLinkConfirmationViewModel to a scrolling screen holding an explanation text, a
 * resend message, a LoadingLayout, an image, a title and a divider. setViewModel or setVariable
 * stores the view model, marks a dirty bit and requests a rebind. executeBindings then copies the
 * explanation text, the resend text with its movement method and the loading flag onto the views.
 * The image, title and divider are only located, never bound. No view model property is observed,
 * so changes appear only after the view model is set again or invalidateAll runs.
 */
package com.pelratra.android.databinding;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.login.magiclink.confirmation.MagicLinkConfirmationViewModel;

public class MagicLinkConfirmationBinding extends MagicLinkConfirmationFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Image, title and divider are found by resource id into slots 4, 5 and 6, with ids taken
        // from two different R classes; the remaining slots come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.divider, 6);
    }

    private final ScrollView scrollView;
    private final LoadingLayout loadingLayout;
    // 0x1: view model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public MagicLinkConfirmationBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a seven-slot array: slots 0 to 3 come from tags and slots 4 to 6
        // from the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MagicLinkConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base-class fields are passed in this order: divider (6), explanation (1), image (4),
        // resendMessage (2), title (5); scrollView (0) and loadingLayout (3) stay private to this
        // class.
        super(bindingComponent, root, 0, (View) bindings[6], (TextView) bindings[1], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[5]);
        this.explanation.setTag(null);
        this.scrollView = ((ScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.loadingLayout = ((LoadingLayout) bindings[3]);
        this.loadingLayout.setTag(null);
        this.resendMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 rather than OR-ing it in folds a pending 0x1 into the same full
            // rebind.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value of the wrong type throws ClassCastException in
        // the cast.
        if (86 == variableId) {
            setViewModel((MagicLinkConfirmationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MagicLinkConfirmationViewModel ViewModel) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a view model set during binding
            // marks new bits instead of being lost.
            mDirtyFlags = 0x0L;
        }

        final MovementMethod viewModelLinkMovementMethod;
        final boolean viewModelShowLoading;
        final SpannableStringBuilder viewModelResendEmailText;
        final SpannableString viewModelExplanationText;
        final MagicLinkConfirmationViewModel viewModel = mViewModel;

        // Either bit (0x3) triggers the same full copy, since all four bound values come from the
        // view model.
        if (((dirtyFlags & 0x3L) != 0)) {

                if (viewModel != null) {
                    viewModelLinkMovementMethod = viewModel.getLinkMovementMethod();
                    viewModelShowLoading = viewModel.getShowLoading();
                    viewModelResendEmailText = viewModel.getResendEmailText();
                    viewModelExplanationText = viewModel.getExplanationText();
                } else {
                    // With no view model the LoadingLayout is hidden, both texts are cleared and
                    // the movement method is removed.
                    viewModelLinkMovementMethod = null;
                    viewModelShowLoading = false;
                    viewModelResendEmailText = null;
                    viewModelExplanationText = null;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    TextViewBindingAdapter.setText(this.explanation, viewModelExplanationText);
                    // The LoadingLayout's visibility follows getShowLoading, and both texts are
                    // still set while it shows.
                    ViewBindings.setViewVisible(this.loadingLayout, viewModelShowLoading);
                    TextViewBindingAdapter.setText(this.resendMessage, viewModelResendEmailText);
                    // Only the resend message receives a movement method; the explanation text
                    // gets none.
                    TextViewBindings.setTextViewMovementMethod(this.resendMessage, viewModelLinkMovementMethod);
                }
            }
        }
}
