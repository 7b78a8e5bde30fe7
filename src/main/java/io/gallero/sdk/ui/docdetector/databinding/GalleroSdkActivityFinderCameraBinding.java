/*
 * Inflates or adopts the finder camera layout and exposes its root FrameLayout and its
 * FinderDocumentScannerCameraView. Both inflate paths finish in bind. bind finds the camera view
 * by ID and throws a NullPointerException naming that ID when it is missing.
 */
package io.gallero.sdk.ui.docdetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.docdetector.R;
import io.gallero.sdk.ui.view.camera.FinderDocumentScannerCameraView;

/**
 * Binding of the layout gallero_sdk_activity_finder_camera: its root and the views the code uses.
 */
public final class GalleroSdkActivityFinderCameraBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FinderDocumentScannerCameraView cameraView;

  private GalleroSdkActivityFinderCameraBinding(@NonNull FrameLayout rootView, @NonNull FinderDocumentScannerCameraView cameraView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and without attaching.
   */
  @NonNull
  public static GalleroSdkActivityFinderCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityFinderCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater; the manual addView below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_finder_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityFinderCameraBinding bind(@NonNull View rootView) {
    FinderDocumentScannerCameraView cameraView = rootView.findViewById(R.id.cameraView);
    if (cameraView == null) {
      throw new NullPointerException("Missing required view with ID: cameraView");
    }
    // The root must be a FrameLayout, otherwise this cast fails.
    return new GalleroSdkActivityFinderCameraBinding((FrameLayout) rootView, cameraView);
  }
}
