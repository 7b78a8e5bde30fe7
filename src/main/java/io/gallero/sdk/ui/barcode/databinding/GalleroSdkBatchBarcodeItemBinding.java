/*
 * Gives typed access to one row of the batch barcode list: a format label, a text label and a
 * delete button under a LinearLayout root. inflate inflates the row without attaching it, adds it
 * to the parent when asked, and calls bind. bind finds the three views by id and throws
 * NullPointerException naming the first missing one.
 */
package io.gallero.sdk.ui.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.barcode.R;

/**
 * Binding of the layout gallero_sdk_batch_barcode_item: one row of the batch list.
 */
public final class GalleroSdkBatchBarcodeItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batchBarcodeItemFormat;

  @NonNull
  public final TextView batchBarcodeItemText;

  @NonNull
  public final Button batchBarcodeItemDelete;

  private GalleroSdkBatchBarcodeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batchBarcodeItemFormat, @NonNull TextView batchBarcodeItemText,
      @NonNull Button batchBarcodeItemDelete) {
    this.rootView = rootView;
    this.batchBarcodeItemFormat = batchBarcodeItemFormat;
    this.batchBarcodeItemText = batchBarcodeItemText;
    this.batchBarcodeItemDelete = batchBarcodeItemDelete;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkBatchBarcodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied; use the
    // three-argument form with the parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkBatchBarcodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the root is added by addView below only on request, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_batch_barcode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkBatchBarcodeItemBinding bind(@NonNull View rootView) {
    TextView batchBarcodeItemFormat = rootView.findViewById(R.id.batchBarcodeItemFormat);
    if (batchBarcodeItemFormat == null) {
      throw new NullPointerException("Missing required view with ID: batchBarcodeItemFormat");
    }
    TextView batchBarcodeItemText = rootView.findViewById(R.id.batchBarcodeItemText);
    if (batchBarcodeItemText == null) {
      throw new NullPointerException("Missing required view with ID: batchBarcodeItemText");
    }
    Button batchBarcodeItemDelete = rootView.findViewById(R.id.batchBarcodeItemDelete);
    if (batchBarcodeItemDelete == null) {
      throw new NullPointerException("Missing required view with ID: batchBarcodeItemDelete");
    }
    // The root is cast to LinearLayout, so another root type throws ClassCastException.
    return new GalleroSdkBatchBarcodeItemBinding((LinearLayout) rootView, batchBarcodeItemFormat,
        batchBarcodeItemText, batchBarcodeItemDelete);
  }
}
