/*
 * Gives typed access to the barcode finder description layout, whose root is itself the
 * description TextView. inflate works as in the other bindings and then calls bind, which looks
 * nothing up.
 */
package io.gallero.sdk.ui.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.barcode.R;

/**
 * Binding of the layout gallero_sdk_barcode_description_view, whose root is the finder description.
 */
public final class GalleroSdkBarcodeDescriptionViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView finderDescription;

  private GalleroSdkBarcodeDescriptionViewBinding(@NonNull TextView rootView,
      @NonNull TextView finderDescription) {
    this.rootView = rootView;
    this.finderDescription = finderDescription;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkBarcodeDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkBarcodeDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since it receives the root.
    View root = inflater.inflate(R.layout.gallero_sdk_barcode_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkBarcodeDescriptionViewBinding bind(@NonNull View rootView) {
    // The root and finderDescription are the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView finderDescription = (TextView) rootView;
    return new GalleroSdkBarcodeDescriptionViewBinding((TextView) rootView, finderDescription);
  }
}
