/*
 * Gives typed access to five views of the fragement_catlog_details layout: a cart icon and a count
 * TextView, a RecyclerView, a CircularProgressButton and a Toolbar. The static inflate and bind
 * factories all pass R.layout.fragement_catlog_details to ViewDataBinding, which builds the
 * concrete subclass. That subclass supplies the views through the protected constructor, and the
 * forms without a component use DataBindingUtil's default one.
 */
package bd.com.uddom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bd.com.uddom.R;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

/**
 * Instances come only from a subclass; each NonNull field is final and assigned once in the
 * constructor.
 */
public abstract class FragementCatlogDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cartIcon1;

  @NonNull
  public final TextView countCart1;

  @NonNull
  public final RecyclerView rvCatalogDetails;

  @NonNull
  public final CircularProgressButton shareNowCatalogDetails1;

  @NonNull
  public final Toolbar toolbarCatalogDetails;

  /**
   * The view arguments match the field order. cartIcon1 and countCart1 have different types, so
   * swapping them would fail to compile, while the cast order in the subclass must still match.
   */
  protected FragementCatlogDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cartIcon1, TextView countCart1,
      RecyclerView rvCatalogDetails, CircularProgressButton shareNowCatalogDetails1,
      Toolbar toolbarCatalogDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartIcon1 = cartIcon1;
    this.countCart1 = countCart1;
    this.rvCatalogDetails = rvCatalogDetails;
    this.shareNowCatalogDetails1 = shareNowCatalogDetails1;
    this.toolbarCatalogDetails = toolbarCatalogDetails;
  }

  /**
   * A non-null root supplies layout parameters; attachToRoot decides whether the inflated tree is
   * added to it immediately.
   */
  @NonNull
  public static FragementCatlogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragementCatlogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragementCatlogDetailsBinding>inflateInternal(inflater, R.layout.fragement_catlog_details, root, attachToRoot, component);
  }

  /**
   * The overload it calls inflates with a null parent and false, so the returned root is not
   * attached to anything yet.
   */
  @NonNull
  public static FragementCatlogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragementCatlogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragementCatlogDetailsBinding>inflateInternal(inflater, R.layout.fragement_catlog_details, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static FragementCatlogDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragementCatlogDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for the view, and the cast narrows
    // the result to this type.
    return (FragementCatlogDetailsBinding)bind(component, view, R.layout.fragement_catlog_details);
  }
}
