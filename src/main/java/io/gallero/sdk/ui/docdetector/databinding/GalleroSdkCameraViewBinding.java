/*
 * Inflates or adopts the document scanner camera layout and exposes its root plus the controls the
 * camera screen needs. These include checkable toggles, each with separate icon and label views,
 * and a nested binding for the permission placeholder. Both inflate overloads finish in bind. bind
 * resolves nineteen views by ID in a fixed order and throws on the first missing one. Only after
 * every lookup succeeds is the constructor called with all of them.
 */
package io.gallero.sdk.ui.docdetector.databinding;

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
import io.gallero.sdk.docdetection.ui.DocumentScannerView;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.docdetector.R;
import io.gallero.sdk.ui.view.widget.CheckableFrameLayout;
import io.gallero.sdk.ui.view.widget.CheckableImageView;
import io.gallero.sdk.ui.view.widget.FadeAnimationView;
import io.gallero.sdk.ui.view.widget.ShutterButton;

/**
 * Binding of the layout gallero_sdk_camera_view: its root and the views the code uses.
 */
public final class GalleroSdkCameraViewBinding {
  /**
   * Returned by getRoot(); it is the same object as cameraRootLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by ID: the constructor sets it to the root itself, so the two fields always
   * refer to one view.
   */
  @NonNull
  public final FrameLayout cameraRootLayout;

  @NonNull
  public final DocumentScannerView documentScannerView;

  /**
   * The top toolbar must be a LinearLayout and the bottom one a FrameLayout; other container types
   * in the layout make bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout cameraTopToolbar;

  @NonNull
  public final FrameLayout cameraBottomToolbar;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button saveBtn;

  /**
   * The three checkable toggles are linked to the icon and text fields below only by name; nothing
   * in this class connects them.
   */
  @NonNull
  public final CheckableFrameLayout autoSnapBtn;

  @NonNull
  public final CheckableFrameLayout multiPageBtn;

  @NonNull
  public final CheckableFrameLayout flashBtn;

  @NonNull
  public final CheckableImageView flashIcon;

  @NonNull
  public final CheckableImageView automaticIcon;

  @NonNull
  public final CheckableImageView multiPageIcon;

  @NonNull
  public final TextView flashTextView;

  @NonNull
  public final TextView automaticText;

  @NonNull
  public final TextView multiPageText;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ShutterButton shutterBtn;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final FadeAnimationView fadeAnimationView;

  /**
   * A nested binding rather than a View; any exception from its own bind comes out of this class's
   * bind.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * Private, so instances come only from bind, which has found every argument first;
   * cameraRootLayout has no parameter of its own.
   */
  private GalleroSdkCameraViewBinding(@NonNull FrameLayout rootView, @NonNull DocumentScannerView documentScannerView, @NonNull LinearLayout cameraTopToolbar, @NonNull FrameLayout cameraBottomToolbar, @NonNull Button cancelBtn, @NonNull Button saveBtn, @NonNull CheckableFrameLayout autoSnapBtn, @NonNull CheckableFrameLayout multiPageBtn, @NonNull CheckableFrameLayout flashBtn, @NonNull CheckableImageView flashIcon, @NonNull CheckableImageView automaticIcon, @NonNull CheckableImageView multiPageIcon, @NonNull TextView flashTextView, @NonNull TextView automaticText, @NonNull TextView multiPageText, @NonNull TextView hint, @NonNull ShutterButton shutterBtn, @NonNull ProgressBar progressView, @NonNull FadeAnimationView fadeAnimationView, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView) {
    this.rootView = rootView;
    // The same reference as rootView; no separate lookup backs it.
    this.cameraRootLayout = rootView;
    this.documentScannerView = documentScannerView;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cameraBottomToolbar = cameraBottomToolbar;
    this.cancelBtn = cancelBtn;
    this.saveBtn = saveBtn;
    this.autoSnapBtn = autoSnapBtn;
    this.multiPageBtn = multiPageBtn;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.automaticIcon = automaticIcon;
    this.multiPageIcon = multiPageIcon;
    this.flashTextView = flashTextView;
    this.automaticText = automaticText;
    this.multiPageText = multiPageText;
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
   * Same as inflate(inflater, null, false): it returns a detached hierarchy that the caller must
   * add itself.
   */
  @NonNull
  public static GalleroSdkCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because attaching happens through
   * parent.addView.
   */
  @NonNull
  public static GalleroSdkCameraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, and bind needs that root as its FrameLayout.
    View root = inflater.inflate(R.layout.gallero_sdk_camera_view, parent, false);
    // The view is added after inflation and before bind, so if binding then throws, the view is
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in declaration order, and the first missing ID throws a NullPointerException naming
   * it. The error therefore reports one absent view even when several are missing.
   */
  @NonNull
  public static GalleroSdkCameraViewBinding bind(@NonNull View rootView) {
    // findViewById searches the whole subtree, so these views may sit at any depth, not only as
    // direct children.
    DocumentScannerView documentScannerView = rootView.findViewById(R.id.documentScannerView);
    if (documentScannerView == null) {
      throw new NullPointerException("Missing required view with ID: documentScannerView");
    }
    // A view with this ID that is not a LinearLayout makes this assignment throw
    // ClassCastException.
    LinearLayout cameraTopToolbar = rootView.findViewById(R.id.cameraTopToolbar);
    if (cameraTopToolbar == null) {
      throw new NullPointerException("Missing required view with ID: cameraTopToolbar");
    }
    FrameLayout cameraBottomToolbar = rootView.findViewById(R.id.cameraBottomToolbar);
    if (cameraBottomToolbar == null) {
      throw new NullPointerException("Missing required view with ID: cameraBottomToolbar");
    }
    Button cancelBtn = rootView.findViewById(R.id.cancelBtn);
    if (cancelBtn == null) {
      throw new NullPointerException("Missing required view with ID: cancelBtn");
    }
    Button saveBtn = rootView.findViewById(R.id.saveBtn);
    if (saveBtn == null) {
      throw new NullPointerException("Missing required view with ID: saveBtn");
    }
    // The toggles are bound as CheckableFrameLayout and the icons as CheckableImageView. Each of
    // these IDs needs that class or a subclass in the layout.
    CheckableFrameLayout autoSnapBtn = rootView.findViewById(R.id.autoSnapBtn);
    if (autoSnapBtn == null) {
      throw new NullPointerException("Missing required view with ID: autoSnapBtn");
    }
    CheckableFrameLayout multiPageBtn = rootView.findViewById(R.id.multiPageBtn);
    if (multiPageBtn == null) {
      throw new NullPointerException("Missing required view with ID: multiPageBtn");
    }
    CheckableFrameLayout flashBtn = rootView.findViewById(R.id.flashBtn);
    if (flashBtn == null) {
      throw new NullPointerException("Missing required view with ID: flashBtn");
    }
    CheckableImageView flashIcon = rootView.findViewById(R.id.flashIcon);
    if (flashIcon == null) {
      throw new NullPointerException("Missing required view with ID: flashIcon");
    }
    CheckableImageView automaticIcon = rootView.findViewById(R.id.automaticIcon);
    if (automaticIcon == null) {
      throw new NullPointerException("Missing required view with ID: automaticIcon");
    }
    CheckableImageView multiPageIcon = rootView.findViewById(R.id.multiPageIcon);
    if (multiPageIcon == null) {
      throw new NullPointerException("Missing required view with ID: multiPageIcon");
    }
    // The labels are plain TextViews; any TextView subclass with these IDs passes.
    TextView flashTextView = rootView.findViewById(R.id.flashTextView);
    if (flashTextView == null) {
      throw new NullPointerException("Missing required view with ID: flashTextView");
    }
    TextView automaticText = rootView.findViewById(R.id.automaticText);
    if (automaticText == null) {
      throw new NullPointerException("Missing required view with ID: automaticText");
    }
    TextView multiPageText = rootView.findViewById(R.id.multiPageText);
    if (multiPageText == null) {
      throw new NullPointerException("Missing required view with ID: multiPageText");
    }
    TextView hint = rootView.findViewById(R.id.hint);
    if (hint == null) {
      throw new NullPointerException("Missing required view with ID: hint");
    }
    // ShutterButton and the two views after it are SDK widget classes, so the layout must use
    // those classes or subclasses for these IDs.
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
    // Looked up as a plain View because it is handed on whole to the placeholder binding.
    View cameraPermissionViewView = rootView.findViewById(R.id.cameraPermissionView);
    if (cameraPermissionViewView == null) {
      throw new NullPointerException("Missing required view with ID: cameraPermissionView");
    }
    // Delegates the placeholder's own checks; anything its bind throws propagates out of this
    // bind.
    GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionViewView);
    // The root is cast to FrameLayout here, last, so a wrong root type shows up only after all IDs
    // have been found.
    return new GalleroSdkCameraViewBinding((FrameLayout) rootView, documentScannerView, cameraTopToolbar, cameraBottomToolbar, cancelBtn, saveBtn, autoSnapBtn, multiPageBtn, flashBtn, flashIcon, automaticIcon, multiPageIcon, flashTextView, automaticText, multiPageText, hint, shutterBtn, progressView, fadeAnimationView, cameraPermissionView);
  }
}
