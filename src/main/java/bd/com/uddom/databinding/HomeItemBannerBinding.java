package bd.com.uddom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bd.com.uddom.R;

import com.smarteist.autoimageslider.SliderView;

/**
 * Holds one final reference for each view with an id in the home_item_banner layout, so callers
 * reach views without findViewById. Every field is set once in the constructor and stays non-null
 * for the life of the binding.
 */
public abstract class HomeItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final SliderView imageSlider;

  protected HomeItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SliderView imageSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSlider = imageSlider;
  }

  /**
   * Uses the process-wide default binding component. With attachToRoot true the inflated tree is
   * added to root; with false, root only supplies layout params.
   */
  @NonNull
  public static HomeItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeItemBannerBinding>inflateInternal(inflater, R.layout.home_item_banner, root, attachToRoot, component);
  }

  @NonNull
  public static HomeItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, layout_ attributes on the layout's root element are not turned into layout
   * params until the caller adds the view to a container.
   */
  @NonNull
  @Deprecated
  public static HomeItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeItemBannerBinding>inflateInternal(inflater, R.layout.home_item_banner, null, false, component);
  }

  /**
   * view must be the root of an inflated home_item_banner layout, because the cast assumes the
   * binding found for it belongs to that layout.
   */
  public static HomeItemBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the base ViewDataBinding type, hence the cast.
    return (HomeItemBannerBinding)bind(component, view, R.layout.home_item_banner);
  }
}
