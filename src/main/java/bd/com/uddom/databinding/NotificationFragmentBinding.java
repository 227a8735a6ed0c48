package bd.com.uddom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bd.com.uddom.R;

/**
 * Holds one final reference for each of the seven views with an id in the notification_fragment
 * layout. Every field is set once in the constructor and stays non-null for the life of the
 * binding.
 */
public abstract class NotificationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button button2;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final AppCompatImageView cartIcon19;

  @NonNull
  public final TextView countCart19;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvOrderlistDetails;

  @NonNull
  public final TextView textView47;

  /**
   * A subclass must pass the views in exactly this order, because views are matched by position,
   * not name.
   */
  protected NotificationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button2, Button buttonRefresh, AppCompatImageView cartIcon19,
      TextView countCart19, SwipeRefreshLayout refreshView, RecyclerView rvOrderlistDetails,
      TextView textView47) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.buttonRefresh = buttonRefresh;
    this.cartIcon19 = cartIcon19;
    this.countCart19 = countCart19;
    this.refreshView = refreshView;
    this.rvOrderlistDetails = rvOrderlistDetails;
    this.textView47 = textView47;
  }

  /**
   * Uses the process-wide default binding component. With attachToRoot true the inflated tree is
   * added to root; with false, root only supplies layout params.
   */
  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationFragmentBinding>inflateInternal(inflater, R.layout.notification_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, layout_ attributes on the layout's root element are not turned into layout
   * params until the caller adds the view to a container.
   */
  @NonNull
  @Deprecated
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationFragmentBinding>inflateInternal(inflater, R.layout.notification_fragment, null, false, component);
  }

  /**
   * view must be the root of an inflated notification_fragment layout, because the cast assumes
   * the binding found for it belongs to that layout.
   */
  public static NotificationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the base ViewDataBinding type, hence the cast.
    return (NotificationFragmentBinding)bind(component, view, R.layout.notification_fragment);
  }
}
