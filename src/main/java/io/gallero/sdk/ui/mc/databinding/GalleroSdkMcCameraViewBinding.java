/*
 * Gives typed access to a camera screen's views under a ConstraintLayout root: the camera
 * container, finder overlay, a toolbar with a cancel button and flash controls, a permission
 * placeholder, a hint text, a progress bar, a fade animation view and an inner finder view. Both
 * inflate overloads end in bind. bind looks up each ID in declaration order and throws
 * NullPointerException for the first one that is missing, so a constructed binding never holds a
 * null field. The fields are final, set once by the private constructor, and not refreshed if the
 * tree changes later.
 */
package io.gallero.sdk.ui.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.mc.R;
import io.gallero.sdk.ui.view.widget.CheckableFrameLayout;
import io.gallero.sdk.ui.view.widget.CheckableImageView;
import io.gallero.sdk.ui.view.widget.FadeAnimationView;
import io.gallero.sdk.ui.view.widget.FinderOverlayView;

/**
 * Binding of the layout gallero_sdk_mc_camera_view: its root and the views the code uses.
 */
public final class GalleroSdkMcCameraViewBinding {
  /**
   * Unlike the other camera bindings, the root here is a ConstraintLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  @NonNull
  public final FinderOverlayView finderOverlay;

  @NonNull
  public final LinearLayout cameraTopToolbar;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CheckableFrameLayout flashBtn;

  @NonNull
  public final CheckableImageView flashIcon;

  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final FadeAnimationView fadeAnimationView;

  /**
   * Typed only as View, so callers get just the base View API for it without a cast.
   */
  @NonNull
  public final View innerFinder;

  private GalleroSdkMcCameraViewBinding(@NonNull ConstraintLayout rootView, @NonNull GalleroCameraContainerView galleroCameraView, @NonNull FinderOverlayView finderOverlay, @NonNull LinearLayout cameraTopToolbar, @NonNull Button cancelBtn, @NonNull CheckableFrameLayout flashBtn, @NonNull CheckableImageView flashIcon, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView, @NonNull TextView hint, @NonNull ProgressBar progressView, @NonNull FadeAnimationView fadeAnimationView, @NonNull View innerFinder) {
    this.rootView = rootView;
    this.galleroCameraView = galleroCameraView;
    this.finderOverlay = finderOverlay;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelBtn = cancelBtn;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.cameraPermissionView = cameraPermissionView;
    this.hint = hint;
    this.progressView = progressView;
    this.fadeAnimationView = fadeAnimationView;
    this.innerFinder = innerFinder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkMcCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkMcCameraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root; parent only supplies layout
    // params, and attaching is done below when asked for.
    View root = inflater.inflate(R.layout.gallero_sdk_mc_camera_view, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; passing a null parent with true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkMcCameraViewBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and every descendant, so the same bind works whether or not
    // the root is already attached.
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
    Button cancelBtn = rootView.findViewById(R.id.cancelBtn);
    if (cancelBtn == null) {
      throw new NullPointerException("Missing required view with ID: cancelBtn");
    }
    CheckableFrameLayout flashBtn = rootView.findViewById(R.id.flashBtn);
    if (flashBtn == null) {
      throw new NullPointerException("Missing required view with ID: flashBtn");
    }
    CheckableImageView flashIcon = rootView.findViewById(R.id.flashIcon);
    if (flashIcon == null) {
      throw new NullPointerException("Missing required view with ID: flashIcon");
    }
    // Looked up as a plain View because it is passed to the nested binding's bind instead of being
    // stored.
    View cameraPermissionViewView = rootView.findViewById(R.id.cameraPermissionView);
    if (cameraPermissionViewView == null) {
      throw new NullPointerException("Missing required view with ID: cameraPermissionView");
    }
    // The nested bind runs in the middle of the sequence, so its failure would surface before
    // hint, progressView, fadeAnimationView or innerFinder are checked.
    GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionViewView);
    TextView hint = rootView.findViewById(R.id.hint);
    if (hint == null) {
      throw new NullPointerException("Missing required view with ID: hint");
    }
    ProgressBar progressView = rootView.findViewById(R.id.progressView);
    if (progressView == null) {
      throw new NullPointerException("Missing required view with ID: progressView");
    }
    FadeAnimationView fadeAnimationView = rootView.findViewById(R.id.fadeAnimationView);
    if (fadeAnimationView == null) {
      throw new NullPointerException("Missing required view with ID: fadeAnimationView");
    }
    // Checked last; a layout lacking only innerFinder still fails with a NullPointerException that
    // names it.
    View innerFinder = rootView.findViewById(R.id.innerFinder);
    if (innerFinder == null) {
      throw new NullPointerException("Missing required view with ID: innerFinder");
    }
    // The cast throws ClassCastException unless rootView is a ConstraintLayout.
    return new GalleroSdkMcCameraViewBinding((ConstraintLayout) rootView, galleroCameraView, finderOverlay, cameraTopToolbar, cancelBtn, flashBtn, flashIcon, cameraPermissionView, hint, progressView, fadeAnimationView, innerFinder);
  }
}
