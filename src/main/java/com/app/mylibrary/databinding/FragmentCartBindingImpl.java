/*
 * Connects the cart screen's views to a CartViewModel variable. The constructor maps the hierarchy
 * into a 12-slot array, passes eleven views to FragmentCartBinding and invalidates. The layout
 * binds no expressions, so setViewModel only records the value and executeBindings only clears the
 * dirty flags.
 */
package com.app.mylibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mylibrary.BR;
import com.app.mylibrary.R;
import com.app.mylibrary.ui.cart_module.cart_frag.CartViewModel;
import com.app.mylibrary.ui.custom_views.BackImageView;

public class FragmentCartBindingImpl extends FragmentCartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns id'd views to slots 1 to 11 of the bindings array; slot 0, not listed, is the
        // root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlHeader, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvOrderCount, 3);
        sViewsWithIds.put(R.id.rvItems, 4);
        sViewsWithIds.put(R.id.txtSubTotal, 5);
        sViewsWithIds.put(R.id.tvSubTotal, 6);
        sViewsWithIds.put(R.id.txtTax, 7);
        sViewsWithIds.put(R.id.tvTax, 8);
        sViewsWithIds.put(R.id.txtTotal, 9);
        sViewsWithIds.put(R.id.tvTotal, 10);
        sViewsWithIds.put(R.id.btnConfirm, 11);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven views in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: btnConfirm is slot
        // 11 but comes first, and the total and tax labels are interleaved, for example slots 6, 8
        // and 10 before 5, 7 and 9.
        super(bindingComponent, root, 0, (TextView) bindings[11], (BackImageView) bindings[2], (RelativeLayout) bindings[1], (RecyclerView) bindings[4], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so a binding is pending until the first executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with 0x2 and requests a rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModel; other ids are reported as false, and a value of
        // another type makes the cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((com.app.mylibrary.ui.cart_module.cart_frag.CartViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CartViewModel ViewModel) {
        // Only stores the view model; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; no views depend on them, so no view is
        // updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
