/*
 * A FrameLayout whose height is tied to its width, so its size follows the parent's width
 * constraint. The three constructors mirror the standard View constructors so it can be inflated
 * from XML.
 */
package com.lorlatec.jpgtopngconvertor.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parent's height spec is ignored entirely, so a height of match_parent or a fixed dp in
     * XML has no effect.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measure with the width spec for both dimensions to keep the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }
}
