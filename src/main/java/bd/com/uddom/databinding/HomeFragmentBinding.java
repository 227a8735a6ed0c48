package bd.com.uddom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bd.com.uddom.R;

/**
 * Holds one final reference for each view with an id in the home_fragment layout, so callers reach
 * views without findViewById. Every field is set once in the constructor and stays non-null for
 * the life of the binding.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cartIcon;

  @NonNull
  public final TextView countCart;

  @NonNull
  public final RecyclerView homeParenRv;

  @NonNull
  public final ImageView searchIcon;

  /**
   * A subclass must pass the views in exactly this order. Views are matched by position, not name.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cartIcon, TextView countCart, RecyclerView homeParenRv,
      ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartIcon = cartIcon;
    this.countCart = countCart;
    this.homeParenRv = homeParenRv;
    this.searchIcon = searchIcon;
  }

  /**
   * Uses the process-wide default binding component. With attachToRoot true the inflated tree is
   * added to root; with false, root only supplies layout params.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, layout_ attributes on the layout's root element are not turned into layout
   * params until the caller adds the view to a container.
   */
  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  /**
   * view must be the root of an inflated home_fragment layout, because the cast assumes the
   * binding found for it belongs to that layout.
   */
  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the base ViewDataBinding type, hence the cast.
    return (HomeFragmentBinding)bind(component, view, R.layout.home_fragment);
  }
}
