/*
 * Connects the multiple-objects camera layout to typed view references. inflate builds the view
 * tree from the layout resource and may add it to a parent, then bind looks up each required child
 * by id and passes them all to the private constructor. Every field is set once there and the
 * binding keeps no other state. A layout that lacks any of the listed ids makes bind fail with a
 * NullPointerException naming that id, so the layout and this class must change together. The
 * nested permission placeholder gets its own binding, built from the view found under
 * cameraPermissionView.
 */
package io.gallero.sdk.ui.multipleobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.multipleobjects.R;
import io.gallero.sdk.ui.view.widget.CheckableFrameLayout;
import io.gallero.sdk.ui.view.widget.CheckableImageView;
import io.gallero.sdk.ui.view.widget.MultiplePolygonsView;
import io.gallero.sdk.ui.view.widget.ShutterButton;

/**
 * Binding of the layout gallero_sdk_multiple_objects_camera_view: its root and the views the code uses.
 */
public final class GalleroSdkMultipleObjectsCameraViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to FrameLayout, so the layout's top
   * element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, exposed a second time under the id the layout gives its root. The
   * constructor fills both from one argument, so they can never differ.
   */
  @NonNull
  public final FrameLayout cameraRootLayout;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  @NonNull
  public final MultiplePolygonsView polygonView;

  @NonNull
  public final LinearLayout topToolbar;

  @NonNull
  public final FrameLayout bottomToolbar;

  @NonNull
  public final CheckableFrameLayout flashButton;

  @NonNull
  public final CheckableImageView flashButtonIcon;

  @NonNull
  public final TextView flashButtonText;

  @NonNull
  public final CheckableFrameLayout batchButton;

  @NonNull
  public final CheckableImageView batchButtonIcon;

  @NonNull
  public final TextView batchButtonText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ShutterButton shutterButton;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Holds a binding of the included placeholder layout, not a plain view, so the placeholder's own
   * children are reached through it.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private GalleroSdkMultipleObjectsCameraViewBinding(@NonNull FrameLayout rootView, @NonNull GalleroCameraContainerView galleroCameraView, @NonNull MultiplePolygonsView polygonView, @NonNull LinearLayout topToolbar, @NonNull FrameLayout bottomToolbar, @NonNull CheckableFrameLayout flashButton, @NonNull CheckableImageView flashButtonIcon, @NonNull TextView flashButtonText, @NonNull CheckableFrameLayout batchButton, @NonNull CheckableImageView batchButtonIcon, @NonNull TextView batchButtonText, @NonNull Button saveButton, @NonNull Button cancelButton, @NonNull ShutterButton shutterButton, @NonNull ProgressBar progressView, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView) {
    this.rootView = rootView;
    this.cameraRootLayout = rootView;
    this.galleroCameraView = galleroCameraView;
    this.polygonView = polygonView;
    this.topToolbar = topToolbar;
    this.bottomToolbar = bottomToolbar;
    this.flashButton = flashButton;
    this.flashButtonIcon = flashButtonIcon;
    this.flashButtonText = flashButtonText;
    this.batchButton = batchButton;
    this.batchButtonIcon = batchButtonIcon;
    this.batchButtonText = batchButtonText;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.shutterButton = shutterButton;
    this.progressView = progressView;
    this.cameraPermissionView = cameraPermissionView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkMultipleObjectsCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout attributes are not resolved against any
    // container and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkMultipleObjectsCameraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false for attaching even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent. The parent, when given, is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.gallero_sdk_multiple_objects_camera_view, parent, false);
    // attachToParent true requires a non-null parent. Adding the view here, after inflation, keeps
    // root pointing at the layout's own view for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each required view up under rootView in a fixed order and stops at the first missing
   * one, so the exception names only that id even if several are missing.
   */
  @NonNull
  public static GalleroSdkMultipleObjectsCameraViewBinding bind(@NonNull View rootView) {
    GalleroCameraContainerView galleroCameraView = rootView.findViewById(R.id.galleroCameraView);
    if (galleroCameraView == null) {
      throw new NullPointerException("Missing required view with ID: galleroCameraView");
    }
    MultiplePolygonsView polygonView = rootView.findViewById(R.id.polygonView);
    if (polygonView == null) {
      throw new NullPointerException("Missing required view with ID: polygonView");
    }
    LinearLayout topToolbar = rootView.findViewById(R.id.topToolbar);
    if (topToolbar == null) {
      throw new NullPointerException("Missing required view with ID: topToolbar");
    }
    FrameLayout bottomToolbar = rootView.findViewById(R.id.bottomToolbar);
    if (bottomToolbar == null) {
      throw new NullPointerException("Missing required view with ID: bottomToolbar");
    }
    CheckableFrameLayout flashButton = rootView.findViewById(R.id.flashButton);
    if (flashButton == null) {
      throw new NullPointerException("Missing required view with ID: flashButton");
    }
    CheckableImageView flashButtonIcon = rootView.findViewById(R.id.flashButtonIcon);
    if (flashButtonIcon == null) {
      throw new NullPointerException("Missing required view with ID: flashButtonIcon");
    }
    TextView flashButtonText = rootView.findViewById(R.id.flashButtonText);
    if (flashButtonText == null) {
      throw new NullPointerException("Missing required view with ID: flashButtonText");
    }
    CheckableFrameLayout batchButton = rootView.findViewById(R.id.batchButton);
    if (batchButton == null) {
      throw new NullPointerException("Missing required view with ID: batchButton");
    }
    CheckableImageView batchButtonIcon = rootView.findViewById(R.id.batchButtonIcon);
    if (batchButtonIcon == null) {
      throw new NullPointerException("Missing required view with ID: batchButtonIcon");
    }
    TextView batchButtonText = rootView.findViewById(R.id.batchButtonText);
    if (batchButtonText == null) {
      throw new NullPointerException("Missing required view with ID: batchButtonText");
    }
    Button saveButton = rootView.findViewById(R.id.saveButton);
    if (saveButton == null) {
      throw new NullPointerException("Missing required view with ID: saveButton");
    }
    Button cancelButton = rootView.findViewById(R.id.cancelButton);
    if (cancelButton == null) {
      throw new NullPointerException("Missing required view with ID: cancelButton");
    }
    ShutterButton shutterButton = rootView.findViewById(R.id.shutterButton);
    if (shutterButton == null) {
      throw new NullPointerException("Missing required view with ID: shutterButton");
    }
    ProgressBar progressView = rootView.findViewById(R.id.progressView);
    if (progressView == null) {
      throw new NullPointerException("Missing required view with ID: progressView");
    }
    // The placeholder is first looked up as a plain view, so its absence gives the same kind of
    // message as the other required views.
    View cameraPermissionViewView = rootView.findViewById(R.id.cameraPermissionView);
    if (cameraPermissionViewView == null) {
      throw new NullPointerException("Missing required view with ID: cameraPermissionView");
    }
    // Wraps the found view in the placeholder's own binding, which is how cameraPermissionView
    // exposes that layout's children.
    GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionViewView);
    // The cast throws ClassCastException if the layout's root is not a FrameLayout. The same view
    // becomes both rootView and cameraRootLayout.
    return new GalleroSdkMultipleObjectsCameraViewBinding((FrameLayout) rootView, galleroCameraView, polygonView, topToolbar, bottomToolbar, flashButton, flashButtonIcon, flashButtonText, batchButton, batchButtonIcon, batchButtonText, saveButton, cancelButton, shutterButton, progressView, cameraPermissionView);
  }
}
