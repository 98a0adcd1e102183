/*
 * Concrete binding for the camera control layout. It locates the twenty id-tagged views plus the
 * root and hands them to the abstract parent. The public constructor runs mapBindings over the
 * root into a 21-slot array, and the private constructor casts each slot to the parent's field
 * type. The layout binds no variables or observable fields, so the dirty-flag logic only records
 * that a rebind was requested, and executeBindings just clears it.
 */
package com.pribenex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pribenex.R;
import com.pribenex.widget.CameraControlScaleImageView;
import com.pribenex.widget.rangeseekbar.VerticalRangeSeekBar;

public class LayoutCameraControlBindingImpl extends LayoutCameraControlBinding {

    /**
     * No included layouts are merged into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // numbering starts at 1 and the array needs 21 entries (20 ids plus the root).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.finish, 1);
        sViewsWithIds.put(R.id.round_border, 2);
        sViewsWithIds.put(R.id.dot, 3);
        sViewsWithIds.put(R.id.countdown, 4);
        sViewsWithIds.put(R.id.volume, 5);
        sViewsWithIds.put(R.id.control_cl, 6);
        sViewsWithIds.put(R.id.photograph, 7);
        sViewsWithIds.put(R.id.shift_left, 8);
        sViewsWithIds.put(R.id.shift_right, 9);
        sViewsWithIds.put(R.id.shift_top, 10);
        sViewsWithIds.put(R.id.shift_bottom, 11);
        sViewsWithIds.put(R.id.seek_bar, 12);
        sViewsWithIds.put(R.id.enlarge, 13);
        sViewsWithIds.put(R.id.enlarge_bg, 14);
        sViewsWithIds.put(R.id.enlarge_txt, 15);
        sViewsWithIds.put(R.id.center, 16);
        sViewsWithIds.put(R.id.narrow, 17);
        sViewsWithIds.put(R.id.narrow_bg, 18);
        sViewsWithIds.put(R.id.narrow_txt, 19);
        sViewsWithIds.put(R.id.rest, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCameraControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers in the casts below come from sViewsWithIds. For example, bindings[16] is the
     * view with id center, which becomes the parent's first view parameter.
     */
    private LayoutCameraControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.pribenex.widget.CameraControlScaleImageView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (com.pribenex.widget.CameraControlScaleImageView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (com.pribenex.widget.rangeseekbar.VerticalRangeSeekBar) bindings[12]
            , (com.pribenex.widget.CameraControlScaleImageView) bindings[11]
            , (com.pribenex.widget.CameraControlScaleImageView) bindings[8]
            , (com.pribenex.widget.CameraControlScaleImageView) bindings[9]
            , (com.pribenex.widget.CameraControlScaleImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            );
        // Slot 0 is the root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to root so later bind
        // calls on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used because the layout binds no variables.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing, and always returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind here, after which hasPendingBindings returns
            // false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
