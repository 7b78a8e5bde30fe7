/*
 * Wraps one inflated layout so callers get its FrameLayout root and the MRZCameraView inside it as
 * final fields. Both inflate overloads go through bind, which finds the child by ID, throws
 * NullPointerException naming it when absent, and otherwise builds the instance.
 */
package io.gallero.sdk.ui.mrz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.mrz.R;
import io.gallero.sdk.ui.view.mrz.MRZCameraView;

/**
 * Binding of the layout gallero_sdk_activity_mrz_camera: its root and the views the code uses.
 */
public final class GalleroSdkActivityMrzCameraBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MRZCameraView mrzCameraView;

  private GalleroSdkActivityMrzCameraBinding(@NonNull FrameLayout rootView, @NonNull MRZCameraView mrzCameraView) {
    this.rootView = rootView;
    this.mrzCameraView = mrzCameraView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityMrzCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityMrzCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the new root, not the parent, is returned; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_mrz_camera, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityMrzCameraBinding bind(@NonNull View rootView) {
    MRZCameraView mrzCameraView = rootView.findViewById(R.id.mrzCameraView);
    if (mrzCameraView == null) {
      throw new NullPointerException("Missing required view with ID: mrzCameraView");
    }
    // The cast throws ClassCastException if rootView is not a FrameLayout.
    return new GalleroSdkActivityMrzCameraBinding((FrameLayout) rootView, mrzCameraView);
  }
}
