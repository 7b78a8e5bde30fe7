/*
 * Binds the generic document list layout: a CoordinatorLayout holding a bottom sheet with a peek
 * arrow, confidence and field-count texts, a vertical RecyclerView, and clear and submit buttons.
 * inflate creates the tree and passes the root to bind. bind resolves the seven ids in order and
 * throws on the first one absent. The private constructor stores the verified references in final
 * fields, so the binding does not change after creation.
 */
package io.gallero.sdk.ui.genericdocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import io.gallero.sdk.ui.genericdocument.R;

/**
 * Binding of the layout gallero_sdk_generic_document_list_view: its root and the views the code uses.
 */
public final class GalleroSdkGenericDocumentListViewBinding {
  /**
   * The CoordinatorLayout root, reached only through getRoot. The bottom sheet below is one of its
   * descendants.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The bottom sheet container, checked first in bind. If every id is missing, the exception names
   * this one.
   */
  @NonNull
  public final LinearLayout genericDocumentBottomSheet;

  @NonNull
  public final ImageView genericDocumentBottomSheetPeekArrow;

  @NonNull
  public final TextView genericDocumentConfidenceView;

  @NonNull
  public final TextView genericDocumentFieldsCount;

  @NonNull
  public final RecyclerView genericDocumentVerticalRecyclerView;

  @NonNull
  public final Button genericDocumentClearButton;

  @NonNull
  public final Button genericDocumentSubmitButton;

  /**
   * Invoked only from bind, after all seven lookups have passed their null checks.
   */
  private GalleroSdkGenericDocumentListViewBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout genericDocumentBottomSheet, @NonNull ImageView genericDocumentBottomSheetPeekArrow, @NonNull TextView genericDocumentConfidenceView, @NonNull TextView genericDocumentFieldsCount, @NonNull RecyclerView genericDocumentVerticalRecyclerView, @NonNull Button genericDocumentClearButton, @NonNull Button genericDocumentSubmitButton) {
    this.rootView = rootView;
    this.genericDocumentBottomSheet = genericDocumentBottomSheet;
    this.genericDocumentBottomSheetPeekArrow = genericDocumentBottomSheetPeekArrow;
    this.genericDocumentConfidenceView = genericDocumentConfidenceView;
    this.genericDocumentFieldsCount = genericDocumentFieldsCount;
    this.genericDocumentVerticalRecyclerView = genericDocumentVerticalRecyclerView;
    this.genericDocumentClearButton = genericDocumentClearButton;
    this.genericDocumentSubmitButton = genericDocumentSubmitButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no parent-derived layout params.
   */
  @NonNull
  public static GalleroSdkGenericDocumentListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkGenericDocumentListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the CoordinatorLayout itself rather than parent,
    // which bind needs for its cast. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_generic_document_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches the whole subtree under rootView. The messages name ids, not types, so a
   * view with the right id but a different class is not caught by these checks.
   */
  @NonNull
  public static GalleroSdkGenericDocumentListViewBinding bind(@NonNull View rootView) {
    LinearLayout genericDocumentBottomSheet = rootView.findViewById(R.id.genericDocumentBottomSheet);
    if (genericDocumentBottomSheet == null) {
      throw new NullPointerException("Missing required view with ID: genericDocumentBottomSheet");
    }
    ImageView genericDocumentBottomSheetPeekArrow = rootView.findViewById(R.id.genericDocumentBottomSheetPeekArrow);
    if (genericDocumentBottomSheetPeekArrow == null) {
      throw new NullPointerException("Missing required view with ID: genericDocumentBottomSheetPeekArrow");
    }
    TextView genericDocumentConfidenceView = rootView.findViewById(R.id.genericDocumentConfidenceView);
    if (genericDocumentConfidenceView == null) {
      throw new NullPointerException("Missing required view with ID: genericDocumentConfidenceView");
    }
    TextView genericDocumentFieldsCount = rootView.findViewById(R.id.genericDocumentFieldsCount);
    if (genericDocumentFieldsCount == null) {
      throw new NullPointerException("Missing required view with ID: genericDocumentFieldsCount");
    }
    RecyclerView genericDocumentVerticalRecyclerView = rootView.findViewById(R.id.genericDocumentVerticalRecyclerView);
    if (genericDocumentVerticalRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: genericDocumentVerticalRecyclerView");
    }
    Button genericDocumentClearButton = rootView.findViewById(R.id.genericDocumentClearButton);
    if (genericDocumentClearButton == null) {
      throw new NullPointerException("Missing required view with ID: genericDocumentClearButton");
    }
    Button genericDocumentSubmitButton = rootView.findViewById(R.id.genericDocumentSubmitButton);
    if (genericDocumentSubmitButton == null) {
      throw new NullPointerException("Missing required view with ID: genericDocumentSubmitButton");
    }
    // The cast requires the bound root to be a CoordinatorLayout. Any other root type throws
    // ClassCastException, even when every child view was found.
    return new GalleroSdkGenericDocumentListViewBinding((CoordinatorLayout) rootView, genericDocumentBottomSheet, genericDocumentBottomSheetPeekArrow, genericDocumentConfidenceView, genericDocumentFieldsCount, genericDocumentVerticalRecyclerView, genericDocumentClearButton, genericDocumentSubmitButton);
  }
}
