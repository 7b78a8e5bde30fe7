/*
 * Binds the generic document camera view layout: a camera container, a finder overlay, a toolbar
 * with cancel and flash controls, the permission placeholder, and a toast view. inflate builds the
 * view tree and passes the root to bind. bind checks each id in turn and throws on the first one
 * absent. It binds the placeholder as a nested binding before the private constructor stores the
 * final references.
 */
package io.gallero.sdk.ui.genericdocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.genericdocument.R;
import io.gallero.sdk.ui.view.widget.CancelView;
import io.gallero.sdk.ui.view.widget.CheckableFrameLayout;
import io.gallero.sdk.ui.view.widget.CheckableImageView;
import io.gallero.sdk.ui.view.widget.FinderOverlayView;
import io.gallero.sdk.ui.view.widget.ToastView;

/**
 * Binding of the layout gallero_sdk_generic_document_camera_view: its root and the views the code uses.
 */
public final class GalleroSdkGenericDocumentCameraViewBinding {
  /**
   * The root FrameLayout, reachable only via getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  @NonNull
  public final FinderOverlayView finderOverlay;

  @NonNull
  public final LinearLayout cameraTopToolbar;

  @NonNull
  public final CancelView cancelView;

  @NonNull
  public final CheckableFrameLayout flashBtn;

  @NonNull
  public final CheckableImageView flashIcon;

  /**
   * A nested binding over the permission placeholder, built from the view with id
   * cameraPermissionView. The placeholder's inner views are reached through it.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * The toast view looked up by id genericDocumentToastView, and the last view checked in bind.
   */
  @NonNull
  public final ToastView genericDocumentToastView;

  /**
   * Used only by bind, after every argument has passed its null check.
   */
  private GalleroSdkGenericDocumentCameraViewBinding(@NonNull FrameLayout rootView, @NonNull GalleroCameraContainerView galleroCameraView, @NonNull FinderOverlayView finderOverlay, @NonNull LinearLayout cameraTopToolbar, @NonNull CancelView cancelView, @NonNull CheckableFrameLayout flashBtn, @NonNull CheckableImageView flashIcon, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView, @NonNull ToastView genericDocumentToastView) {
    this.rootView = rootView;
    this.galleroCameraView = galleroCameraView;
    this.finderOverlay = finderOverlay;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelView = cancelView;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.cameraPermissionView = cameraPermissionView;
    this.genericDocumentToastView = genericDocumentToastView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static GalleroSdkGenericDocumentCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkGenericDocumentCameraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root, not parent, so bind can cast
    // it. Attachment is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_generic_document_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are resolved in a fixed order, and the first missing one throws NullPointerException
   * naming it. The root must be a FrameLayout, or the final cast fails.
   */
  @NonNull
  public static GalleroSdkGenericDocumentCameraViewBinding bind(@NonNull View rootView) {
    GalleroCameraContainerView galleroCameraView = rootView.findViewById(R.id.galleroCameraView);
    if (galleroCameraView == null) {
      throw new NullPointerException("Missing required view with ID: galleroCameraView");
    }
    FinderOverlayView finderOverlay = rootView.findViewById(R.id.finderOverlay);
    if (finderOverlay == null) {
      throw new NullPointerException("Missing required view with ID: finderOverlay");
    }
    LinearLayout cameraTopToolbar = rootView.findViewById(R.id.cameraTopToolbar);
    if (cameraTopToolbar == null) {
      throw new NullPointerException("Missing required view with ID: cameraTopToolbar");
    }
    CancelView cancelView = rootView.findViewById(R.id.cancelView);
    if (cancelView == null) {
      throw new NullPointerException("Missing required view with ID: cancelView");
    }
    CheckableFrameLayout flashBtn = rootView.findViewById(R.id.flashBtn);
    if (flashBtn == null) {
      throw new NullPointerException("Missing required view with ID: flashBtn");
    }
    CheckableImageView flashIcon = rootView.findViewById(R.id.flashIcon);
    if (flashIcon == null) {
      throw new NullPointerException("Missing required view with ID: flashIcon");
    }
    View cameraPermissionViewView = rootView.findViewById(R.id.cameraPermissionView);
    if (cameraPermissionViewView == null) {
      throw new NullPointerException("Missing required view with ID: cameraPermissionView");
    }
    // The nested bind runs before the toast view is checked. A layout missing only
    // genericDocumentToastView fails after the placeholder has already been bound.
    GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionViewView);
    ToastView genericDocumentToastView = rootView.findViewById(R.id.genericDocumentToastView);
    if (genericDocumentToastView == null) {
      throw new NullPointerException("Missing required view with ID: genericDocumentToastView");
    }
    return new GalleroSdkGenericDocumentCameraViewBinding((FrameLayout) rootView, galleroCameraView, finderOverlay, cameraTopToolbar, cancelView, flashBtn, flashIcon, cameraPermissionView, genericDocumentToastView);
  }
}
