/*
 * Holds typed references to the views of the activity_jpg_to_png_convert layout and offers static
 * entry points that either inflate that layout or attach to a view that is already inflated. The
 * inflate and bind overloads that take no component fetch DataBindingUtil's default component and
 * pass it to the deprecated overloads. Those overloads hand the layout id to ViewDataBinding,
 * which builds the concrete binding. Every view reference is final and is supplied once through
 * the protected constructor.
 */
package com.lorlatec.jpgtopngconvertor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlatec.jpgtopngconvertor.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityJpgToPngConvertBinding extends ViewDataBinding {
  @NonNull
  public final TextView Type;

  @NonNull
  public final MaterialCardView cardNative;

  @NonNull
  public final CardView convertertype;

  @NonNull
  public final FrameLayout flPlaceHolder;

  @NonNull
  public final LinearLayout jpegconverter;

  @NonNull
  public final LinearLayout jpgconverter;

  @NonNull
  public final ImageView loadiamge;

  @NonNull
  public final LinearLayout pngconverter;

  @NonNull
  public final ProgressBar progrssimage;

  @NonNull
  public final CardView saveFilePath;

  @NonNull
  public final TextView savedpath;

  /**
   * Typed only as View, so callers must cast it before using any subclass-specific methods.
   */
  @NonNull
  public final View shimmerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView typeOfConverter;

  /**
   * _localFieldCount sizes the parent's table of observed fields. The subclass in this document
   * passes 0 because the layout observes nothing.
   */
  protected ActivityJpgToPngConvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView Type, MaterialCardView cardNative, CardView convertertype, FrameLayout flPlaceHolder,
      LinearLayout jpegconverter, LinearLayout jpgconverter, ImageView loadiamge,
      LinearLayout pngconverter, ProgressBar progrssimage, CardView saveFilePath,
      TextView savedpath, View shimmerLayout, Toolbar toolbar, TextView toolbarText,
      TextView typeOfConverter) {
    // The parent must be initialised first, because it keeps _root as the binding's root view
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.Type = Type;
    this.cardNative = cardNative;
    this.convertertype = convertertype;
    this.flPlaceHolder = flPlaceHolder;
    this.jpegconverter = jpegconverter;
    this.jpgconverter = jpgconverter;
    this.loadiamge = loadiamge;
    this.pngconverter = pngconverter;
    this.progrssimage = progrssimage;
    this.saveFilePath = saveFilePath;
    this.savedpath = savedpath;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.typeOfConverter = typeOfConverter;
  }

  @NonNull
  public static ActivityJpgToPngConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so both inflate paths end in the same inflateInternal
    // call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityJpgToPngConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new hierarchy gets no layout params from a parent and
    // is not attached; the caller must add the root view itself.
    return ViewDataBinding.<ActivityJpgToPngConvertBinding>inflateInternal(inflater, R.layout.activity_jpg_to_png_convert, null, false, component);
  }

  @NonNull
  public static ActivityJpgToPngConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityJpgToPngConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, its layout params are applied to the inflated root, and attachToRoot
    // true also adds the hierarchy to root.
    return ViewDataBinding.<ActivityJpgToPngConvertBinding>inflateInternal(inflater, R.layout.activity_jpg_to_png_convert, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJpgToPngConvertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityJpgToPngConvertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the lookup is keyed on this layout id, which resolves to this
    // binding type.
    return (ActivityJpgToPngConvertBinding)bind(component, view, R.layout.activity_jpg_to_png_convert);
  }
}
