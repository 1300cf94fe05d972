/*
 * Typed holder for the cart layout. The constructor stores one final reference per view in the
 * layout and keeps a cart view model in a bindable field. The abstract setViewModel is implemented
 * by a concrete subclass. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.fragment_cart, and the result is cast to this type.
 */
package com.app.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mylibrary.R;
import com.app.mylibrary.ui.cart_module.cart_frag.CartViewModel;
import com.app.mylibrary.ui.custom_views.BackImageView;

/**
 * inflate and bind return the object ViewDataBinding builds for fragment_cart; the casts throw
 * ClassCastException if that object is not a FragmentCartBinding.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentCartBinding extends ViewDataBinding {
    /**
     * Every view field is final and set only in the constructor, so a binding always points at the
     * views of the single layout it was built from.
     */
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final BackImageView ivBack;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final TextView tvOrderCount;
    @NonNull
    public final TextView tvSubTotal;
    @NonNull
    public final TextView tvTax;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final TextView txtSubTotal;
    @NonNull
    public final TextView txtTax;
    @NonNull
    public final TextView txtTotal;
    @Bindable
    protected CartViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the binding tracks; the
     * view arguments must come in the same order as the fields they fill.
     */
    protected FragmentCartBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnConfirm, BackImageView ivBack, RelativeLayout rlHeader, RecyclerView rvItems, TextView tvOrderCount, TextView tvSubTotal, TextView tvTax, TextView tvTotal, TextView txtSubTotal, TextView txtTax, TextView txtTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivBack = ivBack;
        this.rlHeader = rlHeader;
        this.rvItems = rvItems;
        this.tvOrderCount = tvOrderCount;
        this.tvSubTotal = tvSubTotal;
        this.tvTax = tvTax;
        this.tvTotal = tvTotal;
        this.txtSubTotal = txtSubTotal;
        this.txtTax = txtTax;
        this.txtTotal = txtTotal;
    }

    /**
     * getViewModel reads mViewModel, so an implementation must store the value there for it to be
     * returned.
     */
    public abstract void setViewModel(@Nullable CartViewModel viewModel);

    @Nullable
    public CartViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot true the view is added to root,
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component; the other overloads with a root end here.
     */
    @Deprecated
    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((FragmentCartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cart, root, attachToRoot, component));
    }

    /**
     * Root-less inflation: the view is attached nowhere, so the caller must add getRoot() to a
     * parent.
     */
    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((FragmentCartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cart, null, false, component));
    }

    /**
     * Wraps an already inflated view; the view must come from fragment_cart, since that layout id
     * is passed with it.
     */
    public static FragmentCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCartBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCartBinding)bind(component, view, R.layout.fragment_cart);
    }
}
