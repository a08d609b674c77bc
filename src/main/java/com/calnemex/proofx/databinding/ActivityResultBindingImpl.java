/*
 * Fills ActivityResultBinding's fields from an activity_result tree. mapBindings walks the tree
 * once into a 22-slot array keyed by the id table below, and the private constructor casts slots 1
 * to 21 into the superclass's name-sorted parameter order, keeping slot 0 as the LinearLayout
 * root. The binding has no variables or observed fields, so one dirty bit, set by invalidateAll
 * and cleared by executeBindings, is all the state it keeps.
 */
package com.calnemex.proofx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnemex.proofx.R;

public class ActivityResultBindingImpl extends ActivityResultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_back, 1);
        sViewsWithIds.put(R.id.ll_location_permission, 2);
        sViewsWithIds.put(R.id.tv_to_setting, 3);
        sViewsWithIds.put(R.id.fl_data, 4);
        sViewsWithIds.put(R.id.ll_warning, 5);
        sViewsWithIds.put(R.id.tv_warning, 6);
        sViewsWithIds.put(R.id.iv_warning, 7);
        sViewsWithIds.put(R.id.iv_logo, 8);
        sViewsWithIds.put(R.id.iv_pass_icon, 9);
        sViewsWithIds.put(R.id.tv_pass_word, 10);
        sViewsWithIds.put(R.id.tv_pass_desc, 11);
        sViewsWithIds.put(R.id.ll_count, 12);
        sViewsWithIds.put(R.id.tv_count, 13);
        sViewsWithIds.put(R.id.ll_config, 14);
        sViewsWithIds.put(R.id.ll_trace, 15);
        sViewsWithIds.put(R.id.ll_social, 16);
        sViewsWithIds.put(R.id.rv_social, 17);
        sViewsWithIds.put(R.id.ll_flagship, 18);
        sViewsWithIds.put(R.id.rv_flagship, 19);
        sViewsWithIds.put(R.id.ll_not_proofx, 20);
        // tv_info holds the top slot, 21, so 22 slots are requested.
        sViewsWithIds.put(R.id.tv_info, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means no observable fields. The slot numbers jump around because the
        // arguments follow the superclass's parameter order: flData in slot 4 comes first, then
        // the ImageViews in slots 8, 9 and 7.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared now that mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the scheduled rebind sees every field set; it also overwrites the
        // all-ones value that the field initializer stored after super returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this lock by three methods.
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
        // No observable fields are registered, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written, so clearing the flag is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
