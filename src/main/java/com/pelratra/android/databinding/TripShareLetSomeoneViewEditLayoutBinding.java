/*
 * Declares the binding for the trip-share layout. It exposes the share-with-someone and
 * link-sharing titles and texts, the email and view-or-edit text views, the trip share link, the
 * shares and suggestions lists, a divider and a constraint Barrier, and it holds a
 * TripShareViewModel. setViewModel is implemented by a subclass that fills mViewModel. The static
 * inflate and bind overloads lead to calls tied to
 * R.layout.trip_share_let_someone_view_edit_layout, with the default component supplied when none
 * is given.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.share.TripShareViewModel;

public abstract class TripShareLetSomeoneViewEditLayoutBinding extends ViewDataBinding {
    /**
     * Held as a plain View, so only base View calls apply without a cast.
     */
    public final View divider;
    /**
     * emailEditText is typed as TextView, so code here sees only TextView methods on it.
     */
    public final TextView emailEditText;
    public final TextView letSomeone;
    public final TextView linkSharingOnText;
    public final TextView linkSharingOnTitle;
    public final TextView shareWithSomeoneText;
    public final TextView shareWithSomeoneTitle;
    public final TextView sharedWithTextView;
    /**
     * sharesList and suggestions are RecyclerViews, so what they show comes from the adapters set
     * on them.
     */
    public final RecyclerView sharesList;
    public final RecyclerView suggestions;
    public final TextView tripShareLink;
    public final TextView viewEditText;
    /**
     * A ConstraintLayout Barrier is positioned from the views it references, and code holding it
     * can change those references.
     */
    public final Barrier viewModeViewsBarrier;
    /**
     * Stays null until the subclass's setViewModel stores a model.
     */
    protected TripShareViewModel mViewModel;

    protected TripShareLetSomeoneViewEditLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View divider, TextView emailEditText, TextView letSomeone,
            TextView linkSharingOnText, TextView linkSharingOnTitle, TextView shareWithSomeoneText,
            TextView shareWithSomeoneTitle, TextView sharedWithTextView, RecyclerView sharesList,
            RecyclerView suggestions, TextView tripShareLink, TextView viewEditText,
            Barrier viewModeViewsBarrier) {
        // Eight TextView parameters and two RecyclerView parameters sit in one list, so swapping
        // two of the same type compiles but mixes up the fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.emailEditText = emailEditText;
        this.letSomeone = letSomeone;
        this.linkSharingOnText = linkSharingOnText;
        this.linkSharingOnTitle = linkSharingOnTitle;
        this.shareWithSomeoneText = shareWithSomeoneText;
        this.shareWithSomeoneTitle = shareWithSomeoneTitle;
        this.sharedWithTextView = sharedWithTextView;
        this.sharesList = sharesList;
        this.suggestions = suggestions;
        this.tripShareLink = tripShareLink;
        this.viewEditText = viewEditText;
        this.viewModeViewsBarrier = viewModeViewsBarrier;
    }

    /**
     * Implementations are expected to set mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(TripShareViewModel viewModel);

    public TripShareViewModel getViewModel() {
        // Returns the last model set, or null before any call.
        return mViewModel;
    }

    public static TripShareLetSomeoneViewEditLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TripShareLetSomeoneViewEditLayoutBinding inflate(LayoutInflater inflater) {
        // The default component comes from DataBindingUtil and is null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TripShareLetSomeoneViewEditLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root supplies only layout parameters and the view is returned
        // unattached.
        return ViewDataBinding.<TripShareLetSomeoneViewEditLayoutBinding>inflateInternal(inflater, R.layout.trip_share_let_someone_view_edit_layout, root, attachToRoot, component);
    }

    @Deprecated
    public static TripShareLetSomeoneViewEditLayoutBinding inflate(LayoutInflater inflater,
            Object component) {
        // No parent is given, so the caller attaches the returned view and gives it layout
        // parameters.
        return ViewDataBinding.<TripShareLetSomeoneViewEditLayoutBinding>inflateInternal(inflater, R.layout.trip_share_let_someone_view_edit_layout, null, false, component);
    }

    public static TripShareLetSomeoneViewEditLayoutBinding bind(View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TripShareLetSomeoneViewEditLayoutBinding bind(View view, Object component) {
        // The cast expects the root of a trip_share_let_someone_view_edit_layout layout.
        return (TripShareLetSomeoneViewEditLayoutBinding)bind(component, view, R.layout.trip_share_let_someone_view_edit_layout);
    }
}
