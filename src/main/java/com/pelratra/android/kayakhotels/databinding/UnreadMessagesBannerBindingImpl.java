/*
 * Fills the unread messages banner from a BannerItem. setModel stores the item and marks it dirty.
 * The next rebind pass copies the count, brief, red-dot state, author image URL and content
 * description into the views, and points the whole banner's click at the item. The item is read
 * once per pass and nothing on it is observed, so a change inside the same item appears only after
 * setModel or invalidateAll is called again. Dirty bits are swapped out under the object's lock,
 * so a setter on another thread cannot lose a mark.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.kayakhotels.R;
import com.pelratra.android.kayakhotels.chat.banner.BannerItem;

/**
 * Binding for view_kayak_hotels_chat_unread_messages_banner: the unread count and its red dot, the
 * latest message brief, the author image, and a tap on the banner that opens the chat.
 */
public class UnreadMessagesBannerBindingImpl extends UnreadMessagesBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authorImage, 1);
        sViewsWithIds.put(R.id.messageBrief, 2);
        sViewsWithIds.put(R.id.messageCount, 3);
        sViewsWithIds.put(R.id.redDot, 4);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public UnreadMessagesBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four named views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UnreadMessagesBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]
        );
        this.mboundView0 = (View) bindings[0];
        // The root's tag is cleared so that setRootTag can store this binding there.
        this.mboundView0.setTag(null);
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
            // True from a setModel or invalidateAll call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id other than the model's is rejected by returning false.
        if (38 == variableId) {
            setModel((BannerItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable BannerItem model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field or LiveData is registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerItem model = mModel;
        CharSequence messageCount = null;
        CharSequence messageBrief = null;
        boolean redDotVisible = false;
        String authorImage = null;
        String authorContentDescription = null;
        // Either bit (a new item 0x1 or a full rebind 0x2) redraws every view, since all of them
        // come from the one item.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no item, the defaults apply: empty texts, no image URL, the red dot gone and no
            // click listener.
            if (model != null) {
                messageCount = model.getMessageCount();
                messageBrief = model.getMessageBrief();
                redDotVisible = model.isRedDotVisible();
                authorImage = model.getAuthorImage();
                authorContentDescription = model.getAuthorContentDescription();
            }
            TextViewBindingAdapter.setText(this.messageCount, messageCount);
            TextViewBindingAdapter.setText(this.messageBrief, messageBrief);
            // GONE rather than INVISIBLE, so a hidden dot takes no room in the layout.
            this.redDot.setVisibility(redDotVisible ? View.VISIBLE : View.GONE);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageFromUrl(this.authorImage, authorImage);
            this.authorImage.setContentDescription(authorContentDescription);
            final BannerItem item = model;
            // The method reference is bound to this pass's item, so taps go to the item of the
            // latest pass. A null item removes the listener.
            this.mboundView0.setOnClickListener(item == null ? null : item::onClicked);
        }
    }
}
