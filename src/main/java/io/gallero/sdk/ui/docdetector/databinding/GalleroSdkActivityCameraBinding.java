/*
 * Inflates or adopts the camera activity layout and exposes its root FrameLayout and its
 * DocumentScannerCameraView. Both inflate overloads end in bind. bind looks the camera view up by
 * ID, fails at once if it is absent, and wraps the root.
 */
package io.gallero.sdk.ui.docdetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.docdetector.R;
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraView;

/**
 * Binding of the layout gallero_sdk_activity_camera: its root and the views the code uses.
 */
public final class GalleroSdkActivityCameraBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DocumentScannerCameraView cameraView;

  private GalleroSdkActivityCameraBinding(@NonNull FrameLayout rootView, @NonNull DocumentScannerCameraView cameraView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated without attaching, so parent only contributes layout
    // parameters. Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityCameraBinding bind(@NonNull View rootView) {
    // A view with this ID but of another class makes this assignment throw ClassCastException.
    DocumentScannerCameraView cameraView = rootView.findViewById(R.id.cameraView);
    if (cameraView == null) {
      throw new NullPointerException("Missing required view with ID: cameraView");
    }
    // The root must be a FrameLayout, else this cast throws ClassCastException.
    return new GalleroSdkActivityCameraBinding((FrameLayout) rootView, cameraView);
  }
}
