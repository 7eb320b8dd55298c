/*
 * Binds a SearchDisplayMessageStackedItem onto a ConstraintLayout that holds header, message and
 * link TextViews plus a bullet view. setViewModel stores the item, marks bit 0x1 and schedules a
 * rebind. executeBindings then reads eight values from the item in one pass and pushes text,
 * visibility, the link's click listener and the message's movement method onto the views. The
 * dirty mask is 0x2 after construction and gains 0x1 with each new view model. Both bits are
 * cleared together under the instance lock. The bullet is located by id and receives no values.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pelratra.android.checkfelix.R;

public class MessageHeaderBinding extends com.pelratra.android.databinding.SearchDisplayMessageStackedBannerItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only messageBullet is registered by id, at slot 4. The other views are located through
        // the tags mapBindings reads, so the map holds a single entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.messageBullet, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MessageHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 the header, 2 the text, 3 the link and 4 the bullet
        // registered above. The super call receives them in the order 1, 3, 4, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MessageHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are reset on the four tagged views only. The bullet, located by id, is left alone.
        this.header.setTag(null);
        this.link.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.list.common.SearchDisplayMessageStackedItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.streamingsearch.results.list.common.SearchDisplayMessageStackedItem ViewModel) {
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
        int viewModelMessageVisibility = 0;
        int viewModelLinkVisibility = 0;
        int viewModelHeaderVisibility = 0;
        java.lang.String viewModelHeaderText = null;
        com.pelratra.android.streamingsearch.results.list.common.SearchDisplayMessageStackedItem viewModel = mViewModel;
        java.lang.String viewModelLinkText = null;
        android.text.method.MovementMethod viewModelMovementMethod = null;
        java.lang.CharSequence viewModelMessageText = null;
        android.view.View.OnClickListener viewModelLinkClickListener = null;

        // Bit 0x1 and bit 0x2 lead to the same full read. For example, a mask of 0x2 alone after
        // invalidateAll still re-reads every property.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every local keeps its default. Texts, listener and
                // movement method become null, and each visibility stays 0, which is View.VISIBLE,
                // so all three text views show empty.
                if (viewModel != null) {
                    // read viewModel.messageVisibility
                    viewModelMessageVisibility = viewModel.getMessageVisibility();
                    // read viewModel.linkVisibility
                    viewModelLinkVisibility = viewModel.getLinkVisibility();
                    // read viewModel.headerVisibility
                    viewModelHeaderVisibility = viewModel.getHeaderVisibility();
                    // read viewModel.headerText
                    viewModelHeaderText = viewModel.getHeaderText();
                    // read viewModel.linkText
                    viewModelLinkText = viewModel.getLinkText();
                    // read viewModel.movementMethod
                    viewModelMovementMethod = viewModel.getMovementMethod();
                    // read viewModel.messageText
                    viewModelMessageText = viewModel.getMessageText();
                    // read viewModel.linkClickListener
                    viewModelLinkClickListener = viewModel.getLinkClickListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, viewModelHeaderText);
            this.header.setVisibility(viewModelHeaderVisibility);
            // A null linkClickListener removes whatever listener an earlier item left on the link.
            // This matters when the row is reused for another message.
            this.link.setOnClickListener(viewModelLinkClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.link, viewModelLinkText);
            this.link.setVisibility(viewModelLinkVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelMessageText);
            this.text.setVisibility(viewModelMessageVisibility);
            // Runs after the message text is set, so the movement method applies to the text just
            // bound.
            com.pelratra.android.appbase.binding2.TextViewBindings.setTextViewMovementMethod(this.text, viewModelMovementMethod);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
