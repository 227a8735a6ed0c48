/*
 * Maps six layout resource ids to their binding classes for the data-binding library. A static
 * SparseIntArray turns each layout id into a local code from 1 to 6. getDataBinder switches on
 * that code, checks the root view's tag against the expected "layout/<name>_0" string, and only
 * then constructs the matching binding. getLayoutId does the reverse, from tag string to layout
 * id, and convertBrIdToString turns binding-variable ids into names, both through nested holder
 * classes. collectDependencies returns a list holding one extra mapper, from the library's base
 * adapters.
 */
package bd.com.uddom;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bd.com.uddom.databinding.CartFragmentBindingImpl;
import bd.com.uddom.databinding.FragementCatlogDetailsBindingImpl;
import bd.com.uddom.databinding.FragmentOrderProcessBindingImpl;
import bd.com.uddom.databinding.HomeFragmentBindingImpl;
import bd.com.uddom.databinding.HomeItemBannerBindingImpl;
import bd.com.uddom.databinding.NotificationFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_CARTFRAGMENT = 1;

  private static final int LAYOUT_FRAGEMENTCATLOGDETAILS = 2;

  private static final int LAYOUT_FRAGMENTORDERPROCESS = 3;

  private static final int LAYOUT_HOMEFRAGMENT = 4;

  private static final int LAYOUT_HOMEITEMBANNER = 5;

  private static final int LAYOUT_NOTIFICATIONFRAGMENT = 6;

  /**
   * Sized for exactly the six layouts put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    // Keys are the app's layout resource ids and values are the local codes the switch in
    // getDataBinder matches on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(bd.com.uddom.R.layout.cart_fragment, LAYOUT_CARTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bd.com.uddom.R.layout.fragement_catlog_details, LAYOUT_FRAGEMENTCATLOGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bd.com.uddom.R.layout.fragment_order_process, LAYOUT_FRAGMENTORDERPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bd.com.uddom.R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bd.com.uddom.R.layout.home_item_banner, LAYOUT_HOMEITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(bd.com.uddom.R.layout.notification_fragment, LAYOUT_NOTIFICATIONFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unregistered layout id gives 0, which skips straight to returning null instead of
    // throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root view carries no tag is rejected at once, before any tag
      // comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own "_0" tag. For example, a home_fragment view tagged
      // "layout/cart_fragment_0" reaches the home case and throws IllegalArgumentException naming
      // home_fragment.
      switch(localizedLayoutId) {
        case  LAYOUT_CARTFRAGMENT: {
          if ("layout/cart_fragment_0".equals(tag)) {
            return new CartFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGEMENTCATLOGDETAILS: {
          if ("layout/fragement_catlog_details_0".equals(tag)) {
            return new FragementCatlogDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragement_catlog_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERPROCESS: {
          if ("layout/fragment_order_process_0".equals(tag)) {
            return new FragmentOrderProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_process is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMBANNER: {
          if ("layout/home_item_banner_0".equals(tag)) {
            return new HomeItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONFRAGMENT: {
          if ("layout/notification_fragment_0".equals(tag)) {
            return new NotificationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Only unknown layout ids reach this line, because every code 1 to 6 either returns a binding
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup happens.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked for null. No case builds a multi-view binding, so a
      // known layout with a tag still returns null below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same "not found" value used for unknown tags.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/home_fragment_0" gives R.layout.home_fragment, and "layout/other_0"
    // gives 0 because the map has no such key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 or 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns a new base-adapters mapper instance on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder is initialised by the JVM on its first use, so the name table is built only
   * when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "banner");
    }
  }

  /**
   * The keys must match, character for character, the tag strings that getDataBinder compares
   * against; otherwise getLayoutId and getDataBinder disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/cart_fragment_0", bd.com.uddom.R.layout.cart_fragment);
      sKeys.put("layout/fragement_catlog_details_0", bd.com.uddom.R.layout.fragement_catlog_details);
      sKeys.put("layout/fragment_order_process_0", bd.com.uddom.R.layout.fragment_order_process);
      sKeys.put("layout/home_fragment_0", bd.com.uddom.R.layout.home_fragment);
      sKeys.put("layout/home_item_banner_0", bd.com.uddom.R.layout.home_item_banner);
      sKeys.put("layout/notification_fragment_0", bd.com.uddom.R.layout.notification_fragment);
    }
  }
}
