/*
 * Inflates or adopts the cropping layout and exposes its root FrameLayout, an EditPolygonView and
 * a background view. Inflation always goes through bind. bind resolves each view by ID in order
 * and throws on the first one that is missing, so a half-filled binding is never built.
 */
package io.gallero.sdk.ui.docdetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.docdetector.R;
import io.gallero.sdk.ui.view.edit.EditPolygonView;

/**
 * Binding of the layout gallero_sdk_activity_cropping: its root and the views the code uses.
 */
public final class GalleroSdkActivityCroppingBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditPolygonView polygonView;

  @NonNull
  public final View backgroundView;

  private GalleroSdkActivityCroppingBinding(@NonNull FrameLayout rootView, @NonNull EditPolygonView polygonView, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.polygonView = polygonView;
    this.backgroundView = backgroundView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached hierarchy; the caller adds getRoot() wherever it is needed.
   */
  @NonNull
  public static GalleroSdkActivityCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityCroppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only; when attachToParent is true, the explicit addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_cropping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityCroppingBinding bind(@NonNull View rootView) {
    EditPolygonView polygonView = rootView.findViewById(R.id.polygonView);
    if (polygonView == null) {
      throw new NullPointerException("Missing required view with ID: polygonView");
    }
    // Typed as a plain View, so a view of any class with this ID is accepted.
    View backgroundView = rootView.findViewById(R.id.backgroundView);
    if (backgroundView == null) {
      throw new NullPointerException("Missing required view with ID: backgroundView");
    }
    // Casting the root throws ClassCastException unless the root is a FrameLayout.
    return new GalleroSdkActivityCroppingBinding((FrameLayout) rootView, polygonView, backgroundView);
  }
}
