/*
 * Binds the health insurance card camera screen, whose FrameLayout root holds a single card camera
 * view. inflate builds the tree, and bind checks that the camera view exists before storing both
 * references.
 */
package io.gallero.sdk.ui.ehic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.ehic.R;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraView;

/**
 * Binding of the layout gallero_sdk_activity_hic_camera: its root and the views the code uses.
 */
public final class GalleroSdkActivityHicCameraBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HealthInsuranceCardCameraView hicCameraView;

  private GalleroSdkActivityHicCameraBinding(@NonNull FrameLayout rootView, @NonNull HealthInsuranceCardCameraView hicCameraView) {
    this.rootView = rootView;
    this.hicCameraView = hicCameraView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityHicCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityHicCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so that the returned view is this layout's root. A non-null
    // parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_hic_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if hicCameraView is absent. It throws ClassCastException if the
   * root is not a FrameLayout.
   */
  @NonNull
  public static GalleroSdkActivityHicCameraBinding bind(@NonNull View rootView) {
    HealthInsuranceCardCameraView hicCameraView = rootView.findViewById(R.id.hicCameraView);
    if (hicCameraView == null) {
      throw new NullPointerException("Missing required view with ID: hicCameraView");
    }
    return new GalleroSdkActivityHicCameraBinding((FrameLayout) rootView, hicCameraView);
  }
}
