/*
 * Holds typed references to the views of the cart_fragment layout, and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Every inflate path
 * ends in ViewDataBinding.inflateInternal with R.layout.cart_fragment, and every bind path ends in
 * the library's bind with that same layout id. The library then builds the concrete subclass,
 * which hands each view to the protected constructor once. Callers read fields such as
 * rvCartProducts or processOrder directly instead of looking views up by id. The overloads without
 * a component argument fill in the default component from DataBindingUtil.
 */
package bd.com.uddom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bd.com.uddom.R;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

/**
 * Abstract, so an instance exists only through a subclass that supplies every view to the
 * constructor. The fields are final and marked NonNull, so each is set exactly once at
 * construction and callers need no null checks.
 */
public abstract class CartFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View border;

  @NonNull
  public final ConstraintLayout finalPriceBlock;

  @NonNull
  public final TextView finaltextView16;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ConstraintLayout op1;

  @NonNull
  public final ConstraintLayout op2;

  @NonNull
  public final TextView ordertoal;

  @NonNull
  public final ConstraintLayout priceBlock;

  @NonNull
  public final CircularProgressButton processOrder;

  @NonNull
  public final ProgressBar progressBarCart;

  @NonNull
  public final RadioButton radioButtonCod;

  @NonNull
  public final RadioButton radioButtonOnline;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView rvCartProducts;

  @NonNull
  public final ConstraintLayout supllierblock;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView111;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView151;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textViewProductCharge;

  @NonNull
  public final TextView textViewShippingCharge;

  @NonNull
  public final Toolbar toolbarCartDetails;

  @NonNull
  public final TextView tvSupliearCart;

  /**
   * After the three ViewDataBinding arguments, the view parameters follow the field order one for
   * one. Many share a type, such as the TextViews, so a subclass that passes them in the wrong
   * order still compiles but wires the wrong widget to a field.
   */
  protected CartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View border, ConstraintLayout finalPriceBlock, TextView finaltextView16,
      ImageView imageView2, ImageView imageView21, ConstraintLayout op1, ConstraintLayout op2,
      TextView ordertoal, ConstraintLayout priceBlock, CircularProgressButton processOrder,
      ProgressBar progressBarCart, RadioButton radioButtonCod, RadioButton radioButtonOnline,
      RelativeLayout relativeLayout, RecyclerView rvCartProducts, ConstraintLayout supllierblock,
      TextView textView10, TextView textView11, TextView textView111, TextView textView15,
      TextView textView151, TextView textView16, TextView textView17, TextView textView39,
      TextView textView40, TextView textViewProductCharge, TextView textViewShippingCharge,
      Toolbar toolbarCartDetails, TextView tvSupliearCart) {
    // Must run first under Java's rules; it gives the base class the root view and the count of
    // observed local fields before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.finalPriceBlock = finalPriceBlock;
    this.finaltextView16 = finaltextView16;
    this.imageView2 = imageView2;
    this.imageView21 = imageView21;
    this.op1 = op1;
    this.op2 = op2;
    this.ordertoal = ordertoal;
    this.priceBlock = priceBlock;
    this.processOrder = processOrder;
    this.progressBarCart = progressBarCart;
    this.radioButtonCod = radioButtonCod;
    this.radioButtonOnline = radioButtonOnline;
    this.relativeLayout = relativeLayout;
    this.rvCartProducts = rvCartProducts;
    this.supllierblock = supllierblock;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView111 = textView111;
    this.textView15 = textView15;
    this.textView151 = textView151;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textViewProductCharge = textViewProductCharge;
    this.textViewShippingCharge = textViewShippingCharge;
    this.toolbarCartDetails = toolbarCartDetails;
    this.tvSupliearCart = tvSupliearCart;
  }

  /**
   * Pass a parent as root so the inflated layout gets that parent's layout parameters;
   * attachToRoot decides whether the tree is also added to it. The call delegates with the default
   * component.
   */
  @NonNull
  public static CartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.cart_fragment and returns the binding it creates, typed as
    // CartFragmentBinding through the explicit type argument.
    return ViewDataBinding.<CartFragmentBinding>inflateInternal(inflater, R.layout.cart_fragment, root, attachToRoot, component);
  }

  /**
   * For inflation without a parent: the overload it calls passes a null root and false, so the
   * view gets no parent layout parameters and stays detached until the caller adds it.
   */
  @NonNull
  public static CartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CartFragmentBinding>inflateInternal(inflater, R.layout.cart_fragment, null, false, component);
  }

  /**
   * Use this when the view tree already exists, for example when it was inflated elsewhere, to
   * wrap it in a binding without inflating again.
   */
  public static CartFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the given view; the cast
    // then narrows its ViewDataBinding result to this type.
    return (CartFragmentBinding)bind(component, view, R.layout.cart_fragment);
  }
}
