/*
 * Gives typed access to the views of the activity_choose_location layout, namely a search bar, its
 * cancel controls and an address list, plus a bindable view model. The static inflate and bind
 * methods all route to the data binding runtime with this layout's id and return the concrete
 * subclass. The constructor fixes each view field; the view model is stored through setViewModel
 * and read back through getViewModel.
 */
package com.app.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mylibrary.R;
import com.app.mylibrary.ui.choose_location_module.choose_location_frag.ChooseLocationViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityChooseLocationBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clSearch;
    @NonNull
    public final EditText edSearch;
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final LinearLayout llRecycler;
    @NonNull
    public final RecyclerView rvGoogleAddresses;
    @NonNull
    public final TextView tvCancel;
    /**
     * Backing value for getViewModel; set through setViewModel and null until then.
     */
    @Bindable
    protected ChooseLocationViewModel mViewModel;

    /**
     * Receives views already found in the inflated hierarchy and stores each in a final field;
     * _localFieldCount is passed on so the base class can size its observable field tracking.
     */
    protected ActivityChooseLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clSearch, EditText edSearch, ImageView ivCancel, ImageView ivSearch, LinearLayout llRecycler, RecyclerView rvGoogleAddresses, TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSearch = clSearch;
        this.edSearch = edSearch;
        this.ivCancel = ivCancel;
        this.ivSearch = ivSearch;
        this.llRecycler = llRecycler;
        this.rvGoogleAddresses = rvGoogleAddresses;
        this.tvCancel = tvCancel;
    }

    /**
     * The subclass decides what storing a view model triggers; null is accepted.
     */
    public abstract void setViewModel(@Nullable ChooseLocationViewModel viewModel);

    @Nullable
    public ChooseLocationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime returns a general ViewDataBinding for this layout id, hence the cast.
        return ((ActivityChooseLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_location, root, attachToRoot, component));
    }

    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        return ((ActivityChooseLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_location, null, false, component));
    }

    public static ActivityChooseLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChooseLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of inflating a new one; the general result
        // is cast to this type.
        return (ActivityChooseLocationBinding)bind(component, view, R.layout.activity_choose_location);
    }
}
