/*
 * Binds a layout whose root is itself the description TextView. bind finds that view by id and
 * uses the one reference both as the root and as finderDescription.
 */
package io.gallero.sdk.ui.ehic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.ehic.R;

/**
 * Binding of the layout gallero_sdk_hic_description_view: its root and the views the code uses.
 */
public final class GalleroSdkHicDescriptionViewBinding {
  /**
   * The same object as finderDescription; see bind.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView finderDescription;

  private GalleroSdkHicDescriptionViewBinding(@NonNull TextView rootView, @NonNull TextView finderDescription) {
    this.rootView = rootView;
    this.finderDescription = finderDescription;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the TextView is not attached and has no parent-derived layout params.
   */
  @NonNull
  public static GalleroSdkHicDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkHicDescriptionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the TextView itself rather than parent. A
    // non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_hic_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkHicDescriptionViewBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on. When rootView itself carries the
    // finderDescription id, the lookup returns rootView.
    TextView finderDescription = rootView.findViewById(R.id.finderDescription);
    if (finderDescription == null) {
      throw new NullPointerException("Missing required view with ID: finderDescription");
    }
    // The found view is passed as both arguments, so getRoot and finderDescription return the same
    // TextView. No cast of rootView is needed.
    return new GalleroSdkHicDescriptionViewBinding(finderDescription, finderDescription);
  }
}
