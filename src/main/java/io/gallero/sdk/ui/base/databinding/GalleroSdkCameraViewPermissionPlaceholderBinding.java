/*
 * Gives typed access to the camera permission placeholder: an icon, a description and an
 * enable-camera button under a LinearLayout root, which is also exposed as cameraPermissionView.
 * inflate inflates without attaching, adds the root to the parent when asked, and calls bind. The
 * barcode camera binding also calls bind on the placeholder nested in its own layout.
 */
package io.gallero.sdk.ui.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.base.R;

/** View binding of layout gallero_sdk_camera_view_permission_placeholder (written by hand). */
public final class GalleroSdkCameraViewPermissionPlaceholderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cameraPermissionView;

  @NonNull
  public final ImageView cameraPermissionIcon;

  @NonNull
  public final TextView cameraPermissionDescription;

  @NonNull
  public final Button enableCameraBtn;

  private GalleroSdkCameraViewPermissionPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cameraPermissionIcon, @NonNull TextView cameraPermissionDescription,
      @NonNull Button enableCameraBtn) {
    this.rootView = rootView;
    this.cameraPermissionView = rootView;
    this.cameraPermissionIcon = cameraPermissionIcon;
    this.cameraPermissionDescription = cameraPermissionDescription;
    this.enableCameraBtn = enableCameraBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkCameraViewPermissionPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkCameraViewPermissionPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since it receives the root.
    View root = inflater.inflate(R.layout.gallero_sdk_camera_view_permission_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkCameraViewPermissionPlaceholderBinding bind(@NonNull View rootView) {
    // Each view is passed straight from findViewById with no missing-id check like the one the
    // other bindings make, so an absent id stores null in that field; a root that is not a
    // LinearLayout throws ClassCastException.
    return new GalleroSdkCameraViewPermissionPlaceholderBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.cameraPermissionIcon),
        rootView.findViewById(R.id.cameraPermissionDescription),
        rootView.findViewById(R.id.enableCameraBtn));
  }
}
