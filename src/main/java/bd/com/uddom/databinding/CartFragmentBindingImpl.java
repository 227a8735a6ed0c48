/*
 * Builds the concrete binding for cart_fragment. It maps the inflated tree into an array of views
 * by id, passes the matching slots to the superclass constructor, and tracks pending rebinds in
 * one dirty-flag long. The layout declares no variables and no observed fields, so setVariable,
 * onFieldChange and executeBindings do no binding work beyond answering and clearing that flag.
 * invalidateAll, hasPendingBindings and executeBindings all read or write mDirtyFlags while
 * holding the instance lock.
 */
package bd.com.uddom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bd.com.uddom.R;

public class CartFragmentBindingImpl extends CartFragmentBinding {

    /**
     * Null because this layout pulls in no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a view id to its slot in the bindings array. Slot 0 is kept for the root,
        // so the entries use slots 1 to 29. For example, R.id.textView10 goes to slot 2, and the
        // private constructor later reads bindings[2] into the textView10 field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231644, 1);
        sViewsWithIds.put(R.id.textView10, 2);
        sViewsWithIds.put(2131231418, 3);
        sViewsWithIds.put(2131231310, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.textView11, 6);
        sViewsWithIds.put(R.id.textView15, 7);
        sViewsWithIds.put(2131231393, 8);
        sViewsWithIds.put(R.id.border, 9);
        sViewsWithIds.put(2131231311, 10);
        sViewsWithIds.put(R.id.imageView21, 11);
        sViewsWithIds.put(R.id.textView111, 12);
        sViewsWithIds.put(R.id.textView151, 13);
        sViewsWithIds.put(2131231392, 14);
        sViewsWithIds.put(R.id.price_block, 15);
        sViewsWithIds.put(R.id.textView16, 16);
        sViewsWithIds.put(R.id.textView17, 17);
        sViewsWithIds.put(2131231606, 18);
        sViewsWithIds.put(2131231607, 19);
        sViewsWithIds.put(2131231574, 20);
        sViewsWithIds.put(R.id.textView40, 21);
        sViewsWithIds.put(R.id.final_price_block, 22);
        sViewsWithIds.put(R.id.finaltextView16, 23);
        sViewsWithIds.put(2131231314, 24);
        sViewsWithIds.put(R.id.supllierblock, 25);
        sViewsWithIds.put(2131231729, 26);
        sViewsWithIds.put(R.id.relativeLayout, 27);
        sViewsWithIds.put(2131231355, 28);
        sViewsWithIds.put(2131231384, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root and fills a 30-element array: index 0 holds the root and indices
     * 1 to 29 follow sViewsWithIds. The size must exceed the largest slot used, 29, or the library
     * could not place that view.
     */
    public CartFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass parameter order, not slot order. border comes first from
     * bindings[9], and the toolbar is second-to-last from bindings[1].
     */
    private CartFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[28]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[26]
            );
        // The root was stored in slot 0. Its plain tag is cleared, and setRootTag then attaches
        // this binding to the root so library lookups from the view can find it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty flag starts with all bits set; this narrows it to one bit and schedules the
        // first rebind.
        invalidateAll();
    }

    /**
     * One bit is enough because no variables are declared. requestRebind runs outside the lock,
     * after the flag is already visible to other threads.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from invalidateAll until executeBindings resets the flag to zero; it reads
     * under the same lock that guards the writes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any variableId, because the layout declares no variables
     * to receive it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every field id, so no observable change ever schedules a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to apply, a rebind only clears the flag, which makes hasPendingBindings
     * return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
