/*
 * Gives callers direct, typed references to the views of the finder layout, so no repeated id
 * lookups are needed. Both inflate overloads create the view tree and pass its root to bind. bind
 * resolves every required id, fails on the first one that is absent, and wraps the included
 * permission placeholder in its own binding. Only then does the private constructor store the
 * references. The resulting object is immutable: every view field is final and set exactly once.
 */
package io.gallero.sdk.ui.docdetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.docdetection.ui.DocumentScannerView;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.docdetector.R;
import io.gallero.sdk.ui.view.widget.CancelView;
import io.gallero.sdk.ui.view.widget.CheckableFrameLayout;
import io.gallero.sdk.ui.view.widget.CheckableImageView;
import io.gallero.sdk.ui.view.widget.FadeAnimationView;
import io.gallero.sdk.ui.view.widget.ShutterButton;

/**
 * Binding of the layout gallero_sdk_finder_view: its root and the views the code uses.
 */
public final class GalleroSdkFinderViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same FrameLayout as rootView, because the constructor assigns both from one
   * argument. This field and getRoot are therefore interchangeable.
   */
  @NonNull
  public final FrameLayout cameraRootLayout;

  @NonNull
  public final DocumentScannerView documentScannerView;

  @NonNull
  public final LinearLayout cameraTopToolbar;

  @NonNull
  public final CancelView cancel;

  @NonNull
  public final CheckableFrameLayout flashBtn;

  @NonNull
  public final CheckableImageView flashIcon;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ShutterButton shutterBtn;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final FadeAnimationView fadeAnimationView;

  /**
   * A nested binding over the included permission placeholder, built in bind from the view with id
   * cameraPermissionView. Views inside the placeholder are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * Only bind calls this, and only after every lookup has passed its null check, so none of the
   * arguments is null here.
   */
  private GalleroSdkFinderViewBinding(@NonNull FrameLayout rootView, @NonNull DocumentScannerView documentScannerView, @NonNull LinearLayout cameraTopToolbar, @NonNull CancelView cancel, @NonNull CheckableFrameLayout flashBtn, @NonNull CheckableImageView flashIcon, @NonNull TextView hint, @NonNull ShutterButton shutterBtn, @NonNull ProgressBar progressView, @NonNull FadeAnimationView fadeAnimationView, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView) {
    this.rootView = rootView;
    this.cameraRootLayout = rootView;
    this.documentScannerView = documentScannerView;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancel = cancel;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.hint = hint;
    this.shutterBtn = shutterBtn;
    this.progressView = progressView;
    this.fadeAnimationView = fadeAnimationView;
    this.cameraPermissionView = cameraPermissionView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root is therefore neither attached nor given
   * layout params from a container.
   */
  @NonNull
  public static GalleroSdkFinderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent is dereferenced to add
   * the root.
   */
  @NonNull
  public static GalleroSdkFinderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. With attachToRoot true the inflater would return parent itself,
    // and bind needs the layout's own root. The add is therefore done separately below.
    View root = inflater.inflate(R.layout.gallero_sdk_finder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order. The first id that is missing throws
   * NullPointerException naming that id, so a layout lacking any of these views cannot be bound.
   * rootView must itself be a FrameLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static GalleroSdkFinderViewBinding bind(@NonNull View rootView) {
    DocumentScannerView documentScannerView = rootView.findViewById(R.id.documentScannerView);
    if (documentScannerView == null) {
      throw new NullPointerException("Missing required view with ID: documentScannerView");
    }
    LinearLayout cameraTopToolbar = rootView.findViewById(R.id.cameraTopToolbar);
    if (cameraTopToolbar == null) {
      throw new NullPointerException("Missing required view with ID: cameraTopToolbar");
    }
    CancelView cancel = rootView.findViewById(R.id.cancel);
    if (cancel == null) {
      throw new NullPointerException("Missing required view with ID: cancel");
    }
    CheckableFrameLayout flashBtn = rootView.findViewById(R.id.flashBtn);
    if (flashBtn == null) {
      throw new NullPointerException("Missing required view with ID: flashBtn");
    }
    CheckableImageView flashIcon = rootView.findViewById(R.id.flashIcon);
    if (flashIcon == null) {
      throw new NullPointerException("Missing required view with ID: flashIcon");
    }
    TextView hint = rootView.findViewById(R.id.hint);
    if (hint == null) {
      throw new NullPointerException("Missing required view with ID: hint");
    }
    ShutterButton shutterBtn = rootView.findViewById(R.id.shutterBtn);
    if (shutterBtn == null) {
      throw new NullPointerException("Missing required view with ID: shutterBtn");
    }
    ProgressBar progressView = rootView.findViewById(R.id.progressView);
    if (progressView == null) {
      throw new NullPointerException("Missing required view with ID: progressView");
    }
    FadeAnimationView fadeAnimationView = rootView.findViewById(R.id.fadeAnimationView);
    if (fadeAnimationView == null) {
      throw new NullPointerException("Missing required view with ID: fadeAnimationView");
    }
    View cameraPermissionViewView = rootView.findViewById(R.id.cameraPermissionView);
    if (cameraPermissionViewView == null) {
      throw new NullPointerException("Missing required view with ID: cameraPermissionView");
    }
    // The placeholder is bound only after its root view has been confirmed present.
    GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionViewView);
    return new GalleroSdkFinderViewBinding((FrameLayout) rootView, documentScannerView, cameraTopToolbar, cancel, flashBtn, flashIcon, hint, shutterBtn, progressView, fadeAnimationView, cameraPermissionView);
  }
}
