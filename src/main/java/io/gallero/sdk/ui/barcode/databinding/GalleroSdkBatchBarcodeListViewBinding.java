/*
 * Gives typed access to the batch barcode list panel: a header with an item count and clear and
 * submit buttons, an empty-state text, and a RecyclerView. inflate inflates the layout, optionally
 * adds it to the parent, and calls bind. bind looks up every view except the bottom sheet by id
 * and throws NullPointerException naming the first missing id. The bottom sheet is the root
 * itself, so rootView and batchBarcodeBottomSheet are the same LinearLayout. Instances come only
 * from bind, so no public field is null.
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
import androidx.recyclerview.widget.RecyclerView;
import io.gallero.sdk.ui.barcode.R;

/**
 * Binding of the layout gallero_sdk_batch_barcode_list_view: its root and the views the code uses.
 */
public final class GalleroSdkBatchBarcodeListViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout batchBarcodeBottomSheet;

  @NonNull
  public final LinearLayout batchBarcodeHeader;

  @NonNull
  public final TextView batchBarcodeItemsCount;

  @NonNull
  public final Button batchBarcodeClearButton;

  @NonNull
  public final Button batchBarcodeSubmitButton;

  @NonNull
  public final TextView batchBarcodeVerticalEmptyView;

  @NonNull
  public final RecyclerView batchBarcodeVerticalRecyclerView;

  private GalleroSdkBatchBarcodeListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout batchBarcodeBottomSheet, @NonNull LinearLayout batchBarcodeHeader,
      @NonNull TextView batchBarcodeItemsCount, @NonNull Button batchBarcodeClearButton,
      @NonNull Button batchBarcodeSubmitButton, @NonNull TextView batchBarcodeVerticalEmptyView,
      @NonNull RecyclerView batchBarcodeVerticalRecyclerView) {
    this.rootView = rootView;
    this.batchBarcodeBottomSheet = batchBarcodeBottomSheet;
    this.batchBarcodeHeader = batchBarcodeHeader;
    this.batchBarcodeItemsCount = batchBarcodeItemsCount;
    this.batchBarcodeClearButton = batchBarcodeClearButton;
    this.batchBarcodeSubmitButton = batchBarcodeSubmitButton;
    this.batchBarcodeVerticalEmptyView = batchBarcodeVerticalEmptyView;
    this.batchBarcodeVerticalRecyclerView = batchBarcodeVerticalRecyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkBatchBarcodeListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's XML layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkBatchBarcodeListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added below only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_batch_barcode_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkBatchBarcodeListViewBinding bind(@NonNull View rootView) {
    // Cast, not looked up: a root that is not a LinearLayout throws ClassCastException here,
    // before any id lookup.
    LinearLayout batchBarcodeBottomSheet = (LinearLayout) rootView;
    // Lookups go in field order; for example, without batchBarcodeItemsCount the header is found
    // first and the error names batchBarcodeItemsCount.
    LinearLayout batchBarcodeHeader = rootView.findViewById(R.id.batchBarcodeHeader);
    if (batchBarcodeHeader == null) {
      throw new NullPointerException("Missing required view with ID: batchBarcodeHeader");
    }
    TextView batchBarcodeItemsCount = rootView.findViewById(R.id.batchBarcodeItemsCount);
    if (batchBarcodeItemsCount == null) {
      throw new NullPointerException("Missing required view with ID: batchBarcodeItemsCount");
    }
    Button batchBarcodeClearButton = rootView.findViewById(R.id.batchBarcodeClearButton);
    if (batchBarcodeClearButton == null) {
      throw new NullPointerException("Missing required view with ID: batchBarcodeClearButton");
    }
    Button batchBarcodeSubmitButton = rootView.findViewById(R.id.batchBarcodeSubmitButton);
    if (batchBarcodeSubmitButton == null) {
      throw new NullPointerException("Missing required view with ID: batchBarcodeSubmitButton");
    }
    TextView batchBarcodeVerticalEmptyView = rootView.findViewById(R.id.batchBarcodeVerticalEmptyView);
    if (batchBarcodeVerticalEmptyView == null) {
      throw new NullPointerException("Missing required view with ID: batchBarcodeVerticalEmptyView");
    }
    // findViewById searches the whole subtree, so these views may sit at any depth below the root,
    // including inside the header.
    RecyclerView batchBarcodeVerticalRecyclerView =
        rootView.findViewById(R.id.batchBarcodeVerticalRecyclerView);
    if (batchBarcodeVerticalRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: batchBarcodeVerticalRecyclerView");
    }
    // The root is passed twice, once as rootView and once as the bottom sheet.
    return new GalleroSdkBatchBarcodeListViewBinding((LinearLayout) rootView, batchBarcodeBottomSheet,
        batchBarcodeHeader, batchBarcodeItemsCount, batchBarcodeClearButton, batchBarcodeSubmitButton,
        batchBarcodeVerticalEmptyView, batchBarcodeVerticalRecyclerView);
  }
}
