/*
 * Holds typed references to the views of the fragment_order_process layout and provides static
 * factories to inflate it or bind to an existing tree. Each factory passes
 * R.layout.fragment_order_process to ViewDataBinding, which builds the concrete subclass and fills
 * every final field through the protected constructor. The fields include an EditText, a
 * ConstraintLayout Group and a CircularProgressButton inside a ScrollView named rootRv. Callers
 * read and change these views directly instead of finding them by id. The overloads without a
 * component fall back to DataBindingUtil's default component.
 */
package bd.com.uddom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bd.com.uddom.R;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

/**
 * Abstract, so only a subclass that supplies every view can create it. All fields are final and
 * NonNull, set once during construction.
 */
public abstract class FragmentOrderProcessBinding extends ViewDataBinding {
  @NonNull
  public final View border;

  @NonNull
  public final View border2;

  /**
   * The only editable widget among the fields; its text must be read from the view itself, because
   * the binding holds no variable for it.
   */
  @NonNull
  public final EditText editTextNumber;

  @NonNull
  public final ConstraintLayout finalPriceBlock;

  @NonNull
  public final ConstraintLayout finalPriceBlockMargin;

  @NonNull
  public final TextView finaltextView16;

  @NonNull
  public final TextView finaltextView16margin;

  /**
   * A ConstraintLayout Group: setting its visibility or elevation applies to every view it
   * references, so callers can show or hide several views together through this one field.
   */
  @NonNull
  public final Group groupHint;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final ConstraintLayout op1;

  @NonNull
  public final ConstraintLayout op2;

  @NonNull
  public final ConstraintLayout priceBlock;

  /**
   * A CircularProgressButton rather than a plain Button, so it can switch to a progress animation
   * and back while an action runs.
   */
  @NonNull
  public final CircularProgressButton processOrderAdmargin;

  /**
   * The ProgressBar shares its field name with the one in CartFragmentBinding, but the two are
   * separate views in different layouts.
   */
  @NonNull
  public final ProgressBar progressBarCart;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * A ScrollView despite its name, so the content inside it scrolls as a single child tree rather
   * than as a recycled list.
   */
  @NonNull
  public final ScrollView rootRv;

  @NonNull
  public final ConstraintLayout supllierblock;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView111;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textViewYourMargin;

  @NonNull
  public final TextView textviewOrdertotal;

  @NonNull
  public final Toolbar toolbarAddMargin;

  @NonNull
  public final TextView tvAddmarginProcharge;

  @NonNull
  public final TextView tvSupMargin;

  /**
   * The view parameters follow the field order one for one. Many are TextViews, so a subclass that
   * passes them in the wrong order still compiles but binds the wrong widget to a field. For
   * example, textView25 follows textView23, with no textView24 between them.
   */
  protected FragmentOrderProcessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View border, View border2, EditText editTextNumber, ConstraintLayout finalPriceBlock,
      ConstraintLayout finalPriceBlockMargin, TextView finaltextView16, TextView finaltextView16margin,
      Group groupHint, AppCompatImageView imageView3, AppCompatImageView imageView4,
      AppCompatImageView imageView5, ConstraintLayout op1, ConstraintLayout op2,
      ConstraintLayout priceBlock, CircularProgressButton processOrderAdmargin,
      ProgressBar progressBarCart, RelativeLayout relativeLayout, ScrollView rootRv,
      ConstraintLayout supllierblock, TextView textView10, TextView textView111, TextView textView16,
      TextView textView17, TextView textView18, TextView textView19, TextView textView20,
      TextView textView21, TextView textView22, TextView textView23, TextView textView25,
      TextView textView26, TextView textView27, TextView textView7, TextView textViewYourMargin,
      TextView textviewOrdertotal, Toolbar toolbarAddMargin, TextView tvAddmarginProcharge,
      TextView tvSupMargin) {
    // Must come first under Java's rules; it hands the base class the component, the root view and
    // the number of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.border2 = border2;
    this.editTextNumber = editTextNumber;
    this.finalPriceBlock = finalPriceBlock;
    this.finalPriceBlockMargin = finalPriceBlockMargin;
    this.finaltextView16 = finaltextView16;
    this.finaltextView16margin = finaltextView16margin;
    this.groupHint = groupHint;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.op1 = op1;
    this.op2 = op2;
    this.priceBlock = priceBlock;
    this.processOrderAdmargin = processOrderAdmargin;
    this.progressBarCart = progressBarCart;
    this.relativeLayout = relativeLayout;
    this.rootRv = rootRv;
    this.supllierblock = supllierblock;
    this.textView10 = textView10;
    this.textView111 = textView111;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView7 = textView7;
    this.textViewYourMargin = textViewYourMargin;
    this.textviewOrdertotal = textviewOrdertotal;
    this.toolbarAddMargin = toolbarAddMargin;
    this.tvAddmarginProcharge = tvAddmarginProcharge;
    this.tvSupMargin = tvSupMargin;
  }

  /**
   * A non-null root gives the inflated layout that parent's layout parameters, and attachToRoot
   * controls whether the tree is added to it right away.
   */
  @NonNull
  public static FragmentOrderProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_order_process and returns the binding it creates,
    // typed by the explicit type argument.
    return ViewDataBinding.<FragmentOrderProcessBinding>inflateInternal(inflater, R.layout.fragment_order_process, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: the overload it calls passes a null root and false, so the caller
   * must attach the returned root itself.
   */
  @NonNull
  public static FragmentOrderProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderProcessBinding>inflateInternal(inflater, R.layout.fragment_order_process, null, false, component);
  }

  /**
   * Use this when the view tree was already inflated from this layout; it creates a binding over
   * it without inflating again.
   */
  public static FragmentOrderProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view; the cast narrows
    // its result to this type.
    return (FragmentOrderProcessBinding)bind(component, view, R.layout.fragment_order_process);
  }
}
