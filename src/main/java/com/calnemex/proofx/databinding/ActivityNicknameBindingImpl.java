/*
 * Fills ActivityNicknameBinding's fields from an activity_nickname tree by having mapBindings
 * place the views into a five-slot array, then casting slots 3, 4, 1 and 2 into the superclass's
 * parameter order. The binding holds no variables, so the dirty flag only records that a rebind is
 * pending.
 */
package com.calnemex.proofx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnemex.proofx.R;

public class ActivityNicknameBindingImpl extends ActivityNicknameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_back, 1);
        sViewsWithIds.put(R.id.ll_save, 2);
        sViewsWithIds.put(R.id.et_nickname, 3);
        // iv_clear takes the last slot, 4, so mapBindings is asked for 5 slots, counting the root
        // at 0.
        sViewsWithIds.put(R.id.iv_clear, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityNicknameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNicknameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The layout's root must be a LinearLayout for this cast to succeed.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first scheduled rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Only the flag changes; no view is written, so a rebind never alters the EditText's
        // contents.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
