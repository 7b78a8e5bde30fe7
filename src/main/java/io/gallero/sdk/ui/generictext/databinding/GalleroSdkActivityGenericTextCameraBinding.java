/*
 * Wraps one inflated layout so callers reach its FrameLayout root and the TextDataCameraView
 * inside it through final fields instead of repeated lookups. Both inflate overloads funnel into
 * bind, which finds the child, checks that it exists and only then builds the instance through the
 * private constructor.
 */
package io.gallero.sdk.ui.generictext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.generictext.R;
import io.gallero.sdk.ui.view.generictext.TextDataCameraView;

/**
 * Binding of the layout gallero_sdk_activity_generic_text_camera: its root and the views the code uses.
 */
public final class GalleroSdkActivityGenericTextCameraBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextDataCameraView genericTextCameraView;

  private GalleroSdkActivityGenericTextCameraBinding(@NonNull FrameLayout rootView, @NonNull TextDataCameraView genericTextCameraView) {
    this.rootView = rootView;
    this.genericTextCameraView = genericTextCameraView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityGenericTextCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityGenericTextCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params for the root and
    // inflate returns the new root itself rather than the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_generic_text_camera, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityGenericTextCameraBinding bind(@NonNull View rootView) {
    TextDataCameraView genericTextCameraView = rootView.findViewById(R.id.genericTextCameraView);
    if (genericTextCameraView == null) {
      throw new NullPointerException("Missing required view with ID: genericTextCameraView");
    }
    // The cast throws ClassCastException if the given root is not a FrameLayout.
    return new GalleroSdkActivityGenericTextCameraBinding((FrameLayout) rootView, genericTextCameraView);
  }
}
