/*
 * Keeps four card-entry text fields and the getters and setters of an AddAnonymousCardActivity in
 * step, in both directions. Setting the activity or invalidating sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and copies
 * card number, expiry date, CVV and confirm-CVV into the fields. On a full invalidation it also
 * attaches the four InverseBindingListener instances as text watchers, which then push each edit
 * back into the matching activity setter. The constructor calls invalidateAll so that the first
 * bind attaches those watchers.
 */
package com.app.mylibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.mylibrary.BR;
import com.app.mylibrary.R;
import com.app.mylibrary.ui.activities.add_anonymous_card_activity.AddAnonymousCardActivity;
import com.app.mylibrary.ui.custom_views.BackImageView;

public class ActivityAddAnonymousCardBindingImpl extends ActivityAddAnonymousCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the array that mapBindings fills: ids at slots 5 to 8 are
        // views with no bound expressions, while slots 1 to 4, not listed here, hold the four
        // EditTexts and slot 0 the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlHeader, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.textView16, 7);
        sViewsWithIds.put(R.id.btnConfirm, 8);
    }
    /**
     * The layout root, taken from slot 0; the constructor clears its tag.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCardNumbermandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of etCardNumber once setTextWatcher has attached this listener.
        // It copies the current text into the activity through setCardNumber and does nothing
        // while no activity is set, so edits made before setActivity are not stored.
        @Override
        public void onChange() {
            // Get value of etCardNumber.getText().toString()
            String etCardNumbergetTextToString = TextViewBindingAdapter.getTextString(etCardNumber);
            // activity != null
            boolean activitycardNumberJavaLangObjectNull = false;
            // activity.getCardNumber()
            String activitygetCardNumber = null;
            // activity
            AddAnonymousCardActivity activity = mActivity;

            activitycardNumberJavaLangObjectNull = (activity) != (null);
            if (activitycardNumberJavaLangObjectNull) {
                activity.setCardNumber(etCardNumbergetTextToString);
            }
        }
    };
    private InverseBindingListener etConfirmCvvandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for the confirm-CVV field, writing through setConfirmCvv and skipping the
        // write while mActivity is null.
        @Override
        public void onChange() {
            // Get value of etConfirmCvv.getText().toString()
            String etConfirmCvvgetTextToString = TextViewBindingAdapter.getTextString(etConfirmCvv);
            // activity != null
            boolean activityconfirmCvvJavaLangObjectNull = false;
            // activity.getConfirmCvv()
            String activitygetConfirmCvv = null;
            // activity
            AddAnonymousCardActivity activity = mActivity;

            activityconfirmCvvJavaLangObjectNull = (activity) != (null);
            if (activityconfirmCvvJavaLangObjectNull) {
                activity.setConfirmCvv(etConfirmCvvgetTextToString);
            }
        }
    };
    private InverseBindingListener etCvvandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for the CVV field, writing through setCvv.
        @Override
        public void onChange() {
            // Get value of etCvv.getText().toString()
            String etCvvgetTextToString = TextViewBindingAdapter.getTextString(etCvv);
            // activity.getCvv()
            String activitygetCvv = null;
            // activity != null
            boolean activitycvvJavaLangObjectNull = false;
            // activity
            AddAnonymousCardActivity activity = mActivity;

            activitycvvJavaLangObjectNull = (activity) != (null);
            if (activitycvvJavaLangObjectNull) {
                activity.setCvv(etCvvgetTextToString);
            }
        }
    };
    private InverseBindingListener etExpiryDateandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for the expiry date field, writing through setExpiryDate.
        @Override
        public void onChange() {
            // Get value of etExpiryDate.getText().toString()
            String etExpiryDategetTextToString = TextViewBindingAdapter.getTextString(etExpiryDate);
            // activity != null
            boolean activityexpiryDateJavaLangObjectNull = false;
            // activity.getExpiryDate()
            String activitygetExpiryDate = null;
            // activity
            AddAnonymousCardActivity activity = mActivity;

            activityexpiryDateJavaLangObjectNull = (activity) != (null);
            if (activityexpiryDateJavaLangObjectNull) {
                activity.setExpiryDate(etExpiryDategetTextToString);
            }
        }
    };

    public ActivityAddAnonymousCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills a 9-slot array, with slot 0 for the root
        // and the other slots found by the id map or by the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityAddAnonymousCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: btnConfirm is slot 8 but the first argument,
        // and etExpiryDate is slot 2 but the fifth argument. A local field count of 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0, (TextView) bindings[8], (EditText) bindings[1], (EditText) bindings[4], (EditText) bindings[3], (EditText) bindings[2], (BackImageView) bindings[6], (RelativeLayout) bindings[5], (TextView) bindings[7]);
        // The tags of the bound views and the root are cleared once the views have been located.
        this.etCardNumber.setTag(null);
        this.etConfirmCvv.setTag(null);
        this.etCvv.setTag(null);
        this.etExpiryDate.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so that a later lookup on the same view can find it.
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings both fills the texts and attaches the text
        // watchers.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them; 0x2 alone passes both the 0x3 and the
                // 0x2 checks in executeBindings, so all work is redone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * True while any dirty bit is set, that is, from a change until the next executeBindings
     * clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns true only for BR.activity and false for any other id, which it ignores; a value of
     * the wrong type makes the cast throw.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.app.mylibrary.ui.activities.add_anonymous_card_activity.AddAnonymousCardActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable AddAnonymousCardActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 0x1 alone refreshes the four texts but leaves the watchers attached earlier in
            // place.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property listeners that the activity variable changed, then
        // schedules the rebind.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String activityCvv = null;
        String activityCardNumber = null;
        String activityConfirmCvv = null;
        String activityExpiryDate = null;
        AddAnonymousCardActivity activity = mActivity;

        // With a null activity the getters are skipped and all four fields are set with null.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            activityCvv = activity.getCvv();
            activityCardNumber = activity.getCardNumber();
            activityConfirmCvv = activity.getConfirmCvv();
            activityExpiryDate = activity.getExpiryDate();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.etCardNumber, activityCardNumber);
            TextViewBindingAdapter.setText(this.etConfirmCvv, activityConfirmCvv);
            TextViewBindingAdapter.setText(this.etCvv, activityCvv);
            TextViewBindingAdapter.setText(this.etExpiryDate, activityExpiryDate);
        }
        // Worked case: after the constructor dirtyFlags is 0x2, so both blocks run. A later
        // setActivity leaves 0x1, so 0x1 & 0x3 is nonzero and the texts refresh, while 0x1 & 0x2
        // is zero and the watchers are not reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etCardNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCardNumbermandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etConfirmCvv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etConfirmCvvandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etCvv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCvvandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etExpiryDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etExpiryDateandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
