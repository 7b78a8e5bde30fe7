/*
 * Binds the generic document camera screen, whose FrameLayout root holds a camera view and a field
 * list view. inflate creates the tree and passes the root to bind. bind requires both ids to be
 * present and stores the two views together with the root. The host can then wire the camera and
 * the list through these fields without any lookups of its own.
 */
package io.gallero.sdk.ui.genericdocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.genericdocument.R;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraView;
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView;

/**
 * Binding of the layout gallero_sdk_activity_generic_document_camera: its root and the views the code uses.
 */
public final class GalleroSdkActivityGenericDocumentCameraBinding {
  /**
   * The root FrameLayout, exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GenericDocumentCameraView genericDocumentCameraView;

  /**
   * The field list view looked up with id genericDocumentListView. Its type is
   * GenericDocumentFieldListView even though the field name says ListView.
   */
  @NonNull
  public final GenericDocumentFieldListView genericDocumentListView;

  private GalleroSdkActivityGenericDocumentCameraBinding(@NonNull FrameLayout rootView, @NonNull GenericDocumentCameraView genericDocumentCameraView, @NonNull GenericDocumentFieldListView genericDocumentListView) {
    this.rootView = rootView;
    this.genericDocumentCameraView = genericDocumentCameraView;
    this.genericDocumentListView = genericDocumentListView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left detached and gets no parent-derived layout params.
   */
  @NonNull
  public static GalleroSdkActivityGenericDocumentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityGenericDocumentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent, which bind
    // casts. A non-null parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_generic_document_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The camera view is checked first, so when both ids are absent the exception names
   * genericDocumentCameraView.
   */
  @NonNull
  public static GalleroSdkActivityGenericDocumentCameraBinding bind(@NonNull View rootView) {
    GenericDocumentCameraView genericDocumentCameraView = rootView.findViewById(R.id.genericDocumentCameraView);
    if (genericDocumentCameraView == null) {
      throw new NullPointerException("Missing required view with ID: genericDocumentCameraView");
    }
    GenericDocumentFieldListView genericDocumentListView = rootView.findViewById(R.id.genericDocumentListView);
    if (genericDocumentListView == null) {
      throw new NullPointerException("Missing required view with ID: genericDocumentListView");
    }
    // ClassCastException results if the root is not a FrameLayout, even though both lookups
    // succeeded.
    return new GalleroSdkActivityGenericDocumentCameraBinding((FrameLayout) rootView, genericDocumentCameraView, genericDocumentListView);
  }
}
