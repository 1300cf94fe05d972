/*
 * Connects the activity_choose_location views to a ChooseLocationViewModel variable. The
 * constructor maps the hierarchy into an 8-slot array, hands the views to the superclass and
 * invalidates. Because the layout binds no expressions, executeBindings only clears the dirty
 * flags and setViewModel only records the value.
 */
package com.app.mylibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mylibrary.BR;
import com.app.mylibrary.R;
import com.app.mylibrary.ui.choose_location_module.choose_location_frag.ChooseLocationViewModel;

public class ActivityChooseLocationBindingImpl extends ActivityChooseLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns each id'd view its slot in the bindings array; slot 0, not listed, is the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clSearch, 1);
        sViewsWithIds.put(R.id.ivSearch, 2);
        sViewsWithIds.put(R.id.edSearch, 3);
        sViewsWithIds.put(R.id.ivCancel, 4);
        sViewsWithIds.put(R.id.tvCancel, 5);
        sViewsWithIds.put(R.id.llRecycler, 6);
        sViewsWithIds.put(R.id.rvGoogleAddresses, 7);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityChooseLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven views named in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityChooseLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: for example edSearch is slot 3 but the second
        // view argument, and ivSearch is slot 2 but the fourth.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (EditText) bindings[3], (ImageView) bindings[4], (ImageView) bindings[2], (LinearLayout) bindings[6], (RecyclerView) bindings[7], (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true only for BR.viewModel; any other id is ignored and reported as false.
        if (BR.viewModel == variableId) {
            setViewModel((com.app.mylibrary.ui.choose_location_module.choose_location_frag.ChooseLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChooseLocationViewModel ViewModel) {
        // Only stores the view model for getViewModel; no dirty bit is set, no rebind is
        // requested, and executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock; since no views are bound to expressions, this is all a
        // rebind does.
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
