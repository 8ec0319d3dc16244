/*
 * getDataBinder checks the layout id, then checks that the root view's tag names this layout, and
 * builds the binding; getLayoutId maps the tag back to the layout.
 */
package com.lorlatec.jpgtopngconvertor;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorlatec.jpgtopngconvertor.databinding.ActivityJpgToPngConvertBindingImpl;

/**
 * What the data binding compiler generates for this app: its one binding layout,
 * activity_jpg_to_png_convert, maps to ActivityJpgToPngConvertBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG_ACTIVITY_JPG_TO_PNG_CONVERT = "layout/activity_jpg_to_png_convert_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_jpg_to_png_convert) {
            // A matching layout with any other tag, a null tag included, throws
            // IllegalArgumentException.
            if (TAG_ACTIVITY_JPG_TO_PNG_CONVERT.equals(view.getTag())) {
                return new ActivityJpgToPngConvertBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_jpg_to_png_convert is invalid. Received: " + view.getTag());
        }
        // Other layout ids get null, leaving them to the other mappers merged with this one.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root binding returns null for every layout id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Unknown tags give 0.
        return TAG_ACTIVITY_JPG_TO_PNG_CONVERT.equals(tag) ? R.layout.activity_jpg_to_png_convert : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
