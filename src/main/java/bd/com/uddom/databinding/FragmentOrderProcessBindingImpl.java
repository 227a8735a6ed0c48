/*
 * Data binding for the fragment_order_process layout. A static table gives each view id its slot.
 * The public constructor has mapBindings fill a 39-slot array from the inflated tree, and the
 * private constructor hands those views to the parent in the parent's parameter order. There are
 * no variables or observed fields, so the only state is one dirty flag: construction and
 * invalidateAll set it and request a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package bd.com.uddom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bd.com.uddom.R;

/**
 * Concrete binding for fragment_order_process. It declares no variables or expressions, so it only
 * wires views and tracks one dirty bit.
 */
public class FragmentOrderProcessBindingImpl extends FragmentOrderProcessBinding {

    /**
     * Stays null because the layout includes no other layouts, so mapBindings assigns slots from
     * sViewsWithIds alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array, in layout order. Slot 0 is
        // the root and is not listed. Slots must stay unique and below the count passed to
        // mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_add_margin, 1);
        sViewsWithIds.put(R.id.root_rv, 2);
        sViewsWithIds.put(R.id.relativeLayout, 3);
        sViewsWithIds.put(R.id.supllierblock, 4);
        sViewsWithIds.put(R.id.textView10, 5);
        sViewsWithIds.put(R.id.tv_sup_margin, 6);
        sViewsWithIds.put(R.id.op1, 7);
        sViewsWithIds.put(R.id.imageView5, 8);
        sViewsWithIds.put(R.id.textView26, 9);
        sViewsWithIds.put(R.id.textView27, 10);
        sViewsWithIds.put(R.id.op2, 11);
        sViewsWithIds.put(R.id.imageView3, 12);
        sViewsWithIds.put(R.id.textView7, 13);
        sViewsWithIds.put(R.id.imageView4, 14);
        sViewsWithIds.put(R.id.group_hint, 15);
        sViewsWithIds.put(R.id.price_block, 16);
        sViewsWithIds.put(R.id.textView111, 17);
        sViewsWithIds.put(R.id.textView16, 18);
        sViewsWithIds.put(R.id.textView18, 19);
        sViewsWithIds.put(R.id.textView17, 20);
        sViewsWithIds.put(R.id.textView19, 21);
        sViewsWithIds.put(R.id.border, 22);
        sViewsWithIds.put(R.id.final_price_block, 23);
        sViewsWithIds.put(R.id.finaltextView16, 24);
        sViewsWithIds.put(R.id.textview_ordertotal, 25);
        sViewsWithIds.put(R.id.final_price_block_margin, 26);
        sViewsWithIds.put(R.id.textView20, 27);
        sViewsWithIds.put(R.id.finaltextView16margin, 28);
        sViewsWithIds.put(R.id.textView22, 29);
        sViewsWithIds.put(R.id.editTextNumber, 30);
        sViewsWithIds.put(R.id.textView21, 31);
        sViewsWithIds.put(R.id.tv_addmargin_procharge, 32);
        sViewsWithIds.put(R.id.border2, 33);
        sViewsWithIds.put(R.id.textView23, 34);
        sViewsWithIds.put(R.id.textView_your_margin, 35);
        sViewsWithIds.put(R.id.textView25, 36);
        sViewsWithIds.put(R.id.process_order_admargin, 37);
        sViewsWithIds.put(R.id.progress_bar_cart, 38);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The bindings array is built before the parent constructor runs, which is why the views
     * arrive through a second constructor rather than being looked up afterwards.
     */
    public FragmentOrderProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the bindings array length: the root in slot 0 plus slots 1 to 38 above. Adding a
        // view means growing this count and the map together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentOrderProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot mapped for that view and must follow the parent constructor's
        // parameter order. For example, border reads slot 22, the slot registered for R.id.border.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[33]
            , (android.widget.EditText) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[37]
            , (android.widget.ProgressBar) bindings[38]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[6]
            );
        // The root has no entry in sViewsWithIds; mapBindings always places it in slot 0, so this
        // cast depends on the layout's root staying a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout put on the root for mapBindings to find it; the tag has served
        // its purpose once the slots are filled.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding call on that view
        // returns this same instance instead of mapping the tree again.
        setRootTag(root);
        // Must run last, after every view field is assigned, because it marks the binding dirty
        // and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Only bit 0x1 carries meaning here; any nonzero value means a rebind is pending, so the
     * field's all-ones start value and 0x1 act the same.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the lock is held only for the flag write and not
        // while the rebind is scheduled.
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use. Right after
     * construction the flag is 0x1, so this returns true until the first executeBindings sets it
     * to 0.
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
     * Returns true for every variableId and keeps nothing, because the layout declares no
     * variables for the value to feed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The parent was given a local field count of 0, so no observable is registered and no field
     * change can ask for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so the views keep the values set in the layout and the
     * only work is clearing the dirty flag.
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
