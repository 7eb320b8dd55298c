/*
 * Declares the view references and NoteRow slot for a road-trip note row: an avatar image in its
 * container, a creator-initial label, the note text and two vertical line views. It also provides
 * static factories that inflate or bind the road_trip_detail_section_item_note layout and cast the
 * result to this type. A subclass supplies the mapped views and implements setModel.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.details.place.NoteRow;

public abstract class RoadTripDetailSectionNoteItemBinding extends ViewDataBinding {
    public final ImageView guideNoteItemAvatar;
    public final FrameLayout guideNoteItemAvatarContainer;
    public final TextView guideNoteItemCreatorInitial;
    public final TextView guideNoteItemText;
    public final View mainVerticalLine;
    public final View topVerticalLine;
    /**
     * Last row passed to setModel; getModel returns it unchanged, and it is null until one is set.
     */
    protected NoteRow mModel;

    /**
     * Each view is assigned once from the subclass's mapping and never replaced; _localFieldCount
     * is the number of observable slots the subclass tracks.
     */
    protected RoadTripDetailSectionNoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView guideNoteItemAvatar, FrameLayout guideNoteItemAvatarContainer
            , TextView guideNoteItemCreatorInitial, TextView guideNoteItemText, View mainVerticalLine
            , View topVerticalLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideNoteItemAvatar = guideNoteItemAvatar;
        this.guideNoteItemAvatarContainer = guideNoteItemAvatarContainer;
        this.guideNoteItemCreatorInitial = guideNoteItemCreatorInitial;
        this.guideNoteItemText = guideNoteItemText;
        this.mainVerticalLine = mainVerticalLine;
        this.topVerticalLine = topVerticalLine;
    }

    public abstract void setModel(NoteRow Model);

    public NoteRow getModel() {
        return mModel;
    }

    /**
     * Delegates to the four-argument overload with the default DataBindingComponent.
     */
    public static RoadTripDetailSectionNoteItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoadTripDetailSectionNoteItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (RoadTripDetailSectionNoteItemBinding) ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.road_trip_detail_section_item_note, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with a null parent and attachToRoot false, so the caller must add the row
     * to its container.
     */
    public static RoadTripDetailSectionNoteItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoadTripDetailSectionNoteItemBinding inflate(LayoutInflater inflater, Object component) {
        return (RoadTripDetailSectionNoteItemBinding) ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.road_trip_detail_section_item_note, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static RoadTripDetailSectionNoteItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoadTripDetailSectionNoteItemBinding bind(View view, Object component) {
        return (RoadTripDetailSectionNoteItemBinding) bind(component, view, GuideResources.GuideLayouts.road_trip_detail_section_item_note);
    }
}
