/*
 * Concrete binding that resolves the layout's views into an array whose slots are fixed by
 * sViewsWithIds, then passes them to the parent constructor. Slots 0 and 1 have no id entry, so
 * mapBindings fills them from the binding tags on those views. The constructor then clears those
 * tags. The layout declares no variables or observed fields, so the dirty flag only records that a
 * pass is pending. invalidateAll sets the flag and schedules a rebind, and executeBindings clears
 * it without binding anything.
 */
package com.lorlatec.jpgtopngconvertor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorlatec.jpgtopngconvertor.R;
import com.google.android.material.card.MaterialCardView;

public class ActivityJpgToPngConvertBindingImpl extends ActivityJpgToPngConvertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; every slot must stay below the
        // array size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbarText, 4);
        sViewsWithIds.put(R.id.loadiamge, 5);
        sViewsWithIds.put(R.id.progrssimage, 6);
        sViewsWithIds.put(R.id.jpgconverter, 7);
        sViewsWithIds.put(R.id.jpegconverter, 8);
        sViewsWithIds.put(R.id.pngconverter, 9);
        sViewsWithIds.put(R.id.convertertype, 10);
        sViewsWithIds.put(R.id.Type, 11);
        sViewsWithIds.put(R.id.type_of_converter, 12);
        sViewsWithIds.put(R.id.save_file_path, 13);
        sViewsWithIds.put(R.id.savedpath, 14);
        sViewsWithIds.put(R.id.flPlaceHolder, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityJpgToPngConvertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 16 slots because the highest index used is 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityJpgToPngConvertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (MaterialCardView) bindings[1]
            , (CardView) bindings[10]
            , (FrameLayout) bindings[15]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[9]
            , (ProgressBar) bindings[6]
            , (CardView) bindings[13]
            , (TextView) bindings[14]
            , (View) bindings[2]
            , (Toolbar) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            );
        // Clears the binding tag that mapBindings relied on to locate this view.
        this.cardNative.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can later be found from the root view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use, so any pending work is recorded as this single
                // bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use when writing
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so the argument is never stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field is registered, so no change can request
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is only reset, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
