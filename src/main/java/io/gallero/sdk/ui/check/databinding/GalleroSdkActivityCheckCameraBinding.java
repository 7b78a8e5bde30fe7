/*
 * View binding for the check camera screen. inflate builds the layout and hands its root to bind,
 * which looks up the one required CheckCameraView and fails fast if it is absent.
 */
package io.gallero.sdk.ui.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.check.R;
import io.gallero.sdk.ui.view.check.CheckCameraView;

/**
 * Binding of the layout gallero_sdk_activity_check_camera: its root and the views the code uses.
 */
public final class GalleroSdkActivityCheckCameraBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckCameraView checkCameraView;

  private GalleroSdkActivityCheckCameraBinding(@NonNull FrameLayout rootView, @NonNull CheckCameraView checkCameraView) {
    this.rootView = rootView;
    this.checkCameraView = checkCameraView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityCheckCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityCheckCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root, not the parent.
    // Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_check_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityCheckCameraBinding bind(@NonNull View rootView) {
    CheckCameraView checkCameraView = rootView.findViewById(R.id.checkCameraView);
    if (checkCameraView == null) {
      throw new NullPointerException("Missing required view with ID: checkCameraView");
    }
    // The cast requires the layout's root to be a FrameLayout; any other type throws
    // ClassCastException.
    return new GalleroSdkActivityCheckCameraBinding((FrameLayout) rootView, checkCameraView);
  }
}
