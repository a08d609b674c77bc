/*
 * Turns an inflated layout tree into the typed view fields of ActivityLoginBinding. The public
 * constructor has mapBindings walk the tree once into a 27-slot array, placing each view at the
 * slot sViewsWithIds gives its id. The private constructor then casts the slots to their view
 * types and passes them up. There are no variables or observed fields, so the single dirty bit
 * only tracks whether a rebind is pending: invalidateAll sets it and schedules one, and
 * executeBindings clears it without touching any view.
 */
package com.calnemex.proofx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnemex.proofx.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * No included layouts take part, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This id-to-slot table is shared by every instance and filled once, when the class loads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the views' order in the layout; slot 0 is the root.
        sViewsWithIds.put(R.id.antiGravityView, 1);
        sViewsWithIds.put(R.id.ll_back, 2);
        sViewsWithIds.put(R.id.tv_welcome, 3);
        sViewsWithIds.put(R.id.ll_login, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
        sViewsWithIds.put(R.id.v_login, 6);
        sViewsWithIds.put(R.id.ll_register, 7);
        sViewsWithIds.put(R.id.tv_register, 8);
        sViewsWithIds.put(R.id.v_register, 9);
        sViewsWithIds.put(R.id.ll_login_form, 10);
        sViewsWithIds.put(R.id.et_login_phone, 11);
        sViewsWithIds.put(R.id.et_login_password, 12);
        sViewsWithIds.put(R.id.tv_login_forget, 13);
        sViewsWithIds.put(R.id.ll_register_form, 14);
        sViewsWithIds.put(R.id.login_switch_type, 15);
        sViewsWithIds.put(R.id.et_register, 16);
        sViewsWithIds.put(R.id.et_register_verify_code, 17);
        sViewsWithIds.put(R.id.btn_send_verify_code, 18);
        sViewsWithIds.put(R.id.et_register_name, 19);
        sViewsWithIds.put(R.id.et_register_password, 20);
        sViewsWithIds.put(R.id.tv_commit, 21);
        sViewsWithIds.put(R.id.ll_xieyi, 22);
        sViewsWithIds.put(R.id.iv_select, 23);
        sViewsWithIds.put(R.id.tv_agreement, 24);
        sViewsWithIds.put(R.id.tv_policy, 25);
        // The highest slot is 26, so the constructor asks mapBindings for 27 slots; adding an id
        // here means raising that count.
        sViewsWithIds.put(R.id.tv_one_key_login, 26);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * mapBindings runs inside the this(...) argument because a constructor cannot run statements
     * before delegating, and the superclass needs the views as arguments.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. The arguments follow the parameter order
        // of the ActivityLoginBinding constructor, not slot order, so slot 18 comes second. Each
        // cast throws ClassCastException if the layout holds another view type at that slot.
        super(bindingComponent, root, 0
            , (com.calnemex.proofx.view.AntiGravityView) bindings[1]
            , (com.calnemex.proofx.view.VerifyCodeTimerWidget) bindings[18]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (com.calnemex.proofx.view.LoginSwitchTypeView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer set the flag to all ones after super returned; this call replaces
        // it with 1 and schedules the first rebind once every field is in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // share.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
     * No variables are held, so the value is dropped and true comes back for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so a rebind only clears the flag, and
            // hasPendingBindings then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
