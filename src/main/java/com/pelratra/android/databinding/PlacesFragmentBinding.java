/*
 * Binds the places_fragment layout to a PlacesViewModel and exposes its views. These are an add
 * button, description texts, an empty-state title and image, and the RecyclerView that lists
 * places. A binding is obtained either by inflating the layout through the static inflate
 * overloads or by wrapping an existing view with bind. Each overload lacking a component argument
 * delegates to the one that takes it, passing DataBindingUtil.getDefaultComponent(). getViewModel
 * returns mViewModel, and setViewModel is left to the concrete subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.places.PlacesViewModel;

public abstract class PlacesFragmentBinding extends ViewDataBinding {
  public final Button addPlacesButton;

  public final TextView description;

  public final TextView emptyStateTitle;

  public final ImageView ivEmptyState;

  /**
   * The list view; its adapter and layout manager are not set in this class.
   */
  public final RecyclerView placesList;

  public final TextView tvPageDescription;

  /**
   * Null on a fresh binding until a view model is assigned.
   */
  protected PlacesViewModel mViewModel;

  protected PlacesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addPlacesButton, TextView description, TextView emptyStateTitle, ImageView ivEmptyState,
      RecyclerView placesList, TextView tvPageDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlacesButton = addPlacesButton;
    this.description = description;
    this.emptyStateTitle = emptyStateTitle;
    this.ivEmptyState = ivEmptyState;
    this.placesList = placesList;
    this.tvPageDescription = tvPageDescription;
  }

  public abstract void setViewModel(PlacesViewModel viewModel);

  public PlacesViewModel getViewModel() {
    return mViewModel;
  }

  public static PlacesFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PlacesFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlacesFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<PlacesFragmentBinding>inflateInternal(inflater, R.layout.places_fragment, root, attachToRoot, component);
  }

  @Deprecated
  public static PlacesFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<PlacesFragmentBinding>inflateInternal(inflater, R.layout.places_fragment, null, false, component);
  }

  public static PlacesFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlacesFragmentBinding bind(View view, Object component) {
    // Wraps a view already inflated from places_fragment instead of inflating it again.
    return (PlacesFragmentBinding)bind(component, view, R.layout.places_fragment);
  }
}
