/*
 * Gives typed access to the views of the activity_add_anonymous_card layout and holds one bindable
 * activity variable. Callers get an instance through one of the static inflate or bind methods,
 * each of which passes this layout's resource id to the data binding runtime. The concrete
 * subclass supplies setActivity and keeps the views and the variable in sync. The constructor
 * fixes each view field once; mActivity changes through setActivity and is read back through
 * getActivity.
 */
package com.app.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.mylibrary.R;
import com.app.mylibrary.ui.activities.add_anonymous_card_activity.AddAnonymousCardActivity;
import com.app.mylibrary.ui.custom_views.BackImageView;

@SuppressWarnings("unchecked")
public abstract class ActivityAddAnonymousCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final EditText etCardNumber;
    @NonNull
    public final EditText etConfirmCvv;
    @NonNull
    public final EditText etCvv;
    @NonNull
    public final EditText etExpiryDate;
    @NonNull
    public final BackImageView ivBack;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final TextView textView16;
    /**
     * Backing value for getActivity; set by the subclass in setActivity and null until that is
     * called.
     */
    @Bindable
    protected AddAnonymousCardActivity mActivity;

    /**
     * Receives views already found in the inflated hierarchy and stores each in its final field;
     * _localFieldCount tells the base class how many observable fields the subclass watches.
     */
    protected ActivityAddAnonymousCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnConfirm, EditText etCardNumber, EditText etConfirmCvv, EditText etCvv, EditText etExpiryDate, BackImageView ivBack, RelativeLayout rlHeader, TextView textView16) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etCardNumber = etCardNumber;
        this.etConfirmCvv = etConfirmCvv;
        this.etCvv = etCvv;
        this.etExpiryDate = etExpiryDate;
        this.ivBack = ivBack;
        this.rlHeader = rlHeader;
        this.textView16 = textView16;
    }

    /**
     * Implementations store the activity and schedule a rebind so the views pick up its values;
     * null is accepted.
     */
    public abstract void setActivity(@Nullable AddAnonymousCardActivity activity);

    @Nullable
    public AddAnonymousCardActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityAddAnonymousCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddAnonymousCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime returns a general ViewDataBinding for this layout id, hence the cast to this
        // type.
        return ((ActivityAddAnonymousCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_anonymous_card, root, attachToRoot, component));
    }

    @NonNull
    public static ActivityAddAnonymousCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddAnonymousCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a hierarchy.
        return ((ActivityAddAnonymousCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_anonymous_card, null, false, component));
    }

    public static ActivityAddAnonymousCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddAnonymousCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated rather than creating one; the base method returns
        // a general binding, hence the cast.
        return (ActivityAddAnonymousCardBinding)bind(component, view, R.layout.activity_add_anonymous_card);
    }
}
