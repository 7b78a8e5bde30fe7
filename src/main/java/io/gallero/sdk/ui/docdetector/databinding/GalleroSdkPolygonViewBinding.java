/*
 * Binds the polygon-editing layout: a RelativeLayout root holding the editable image, a magnifier,
 * five action buttons, a progress bar, a fade view, two bars and a hint text. inflate builds the
 * tree and passes the root to bind. bind resolves each view by id and throws on the first one that
 * is absent. The private constructor then stores the checked references in final fields. There is
 * no nested binding here, and the root is reachable only through getRoot.
 */
package io.gallero.sdk.ui.docdetector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.gallero.sdk.ui.docdetector.R;
import io.gallero.sdk.ui.view.widget.EditPolygonImageView;
import io.gallero.sdk.ui.view.widget.FadeAnimationView;
import io.gallero.sdk.ui.view.widget.MagnifierView;

/**
 * Binding of the layout gallero_sdk_polygon_view: its root and the views the code uses.
 */
public final class GalleroSdkPolygonViewBinding {
  /**
   * The RelativeLayout that bind received, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditPolygonImageView image;

  @NonNull
  public final MagnifierView magnifier;

  @NonNull
  public final Button rotate;

  @NonNull
  public final Button reset;

  @NonNull
  public final Button detect;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button done;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FadeAnimationView fadeAnimationView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView hintTextView;

  /**
   * Reached only from bind, after all thirteen references have been checked for null.
   */
  private GalleroSdkPolygonViewBinding(@NonNull RelativeLayout rootView, @NonNull EditPolygonImageView image, @NonNull MagnifierView magnifier, @NonNull Button rotate, @NonNull Button reset, @NonNull Button detect, @NonNull Button cancel, @NonNull Button done, @NonNull ProgressBar progress, @NonNull FadeAnimationView fadeAnimationView, @NonNull LinearLayout topBar, @NonNull LinearLayout bottomBar, @NonNull TextView hintTextView) {
    this.rootView = rootView;
    this.image = image;
    this.magnifier = magnifier;
    this.rotate = rotate;
    this.reset = reset;
    this.detect = detect;
    this.cancel = cancel;
    this.done = done;
    this.progress = progress;
    this.fadeAnimationView = fadeAnimationView;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.hintTextView = hintTextView;
  }

  /**
   * Returns the root view that a host sets as content or adds to a container. It is the same
   * object that was inflated or passed to bind.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and gets no parent-derived layout params.
   */
  @NonNull
  public static GalleroSdkPolygonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since it is dereferenced for addView.
   */
  @NonNull
  public static GalleroSdkPolygonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root rather
    // than parent, so bind receives the RelativeLayout. The parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.gallero_sdk_polygon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order, image first and hintTextView last. A missing id throws
   * NullPointerException with that id in the message, so the first absent view decides the error.
   * The search covers rootView and all of its descendants.
   */
  @NonNull
  public static GalleroSdkPolygonViewBinding bind(@NonNull View rootView) {
    EditPolygonImageView image = rootView.findViewById(R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: image");
    }
    MagnifierView magnifier = rootView.findViewById(R.id.magnifier);
    if (magnifier == null) {
      throw new NullPointerException("Missing required view with ID: magnifier");
    }
    Button rotate = rootView.findViewById(R.id.rotate);
    if (rotate == null) {
      throw new NullPointerException("Missing required view with ID: rotate");
    }
    Button reset = rootView.findViewById(R.id.reset);
    if (reset == null) {
      throw new NullPointerException("Missing required view with ID: reset");
    }
    Button detect = rootView.findViewById(R.id.detect);
    if (detect == null) {
      throw new NullPointerException("Missing required view with ID: detect");
    }
    Button cancel = rootView.findViewById(R.id.cancel);
    if (cancel == null) {
      throw new NullPointerException("Missing required view with ID: cancel");
    }
    Button done = rootView.findViewById(R.id.done);
    if (done == null) {
      throw new NullPointerException("Missing required view with ID: done");
    }
    ProgressBar progress = rootView.findViewById(R.id.progress);
    if (progress == null) {
      throw new NullPointerException("Missing required view with ID: progress");
    }
    FadeAnimationView fadeAnimationView = rootView.findViewById(R.id.fadeAnimationView);
    if (fadeAnimationView == null) {
      throw new NullPointerException("Missing required view with ID: fadeAnimationView");
    }
    LinearLayout topBar = rootView.findViewById(R.id.topBar);
    if (topBar == null) {
      throw new NullPointerException("Missing required view with ID: topBar");
    }
    LinearLayout bottomBar = rootView.findViewById(R.id.bottomBar);
    if (bottomBar == null) {
      throw new NullPointerException("Missing required view with ID: bottomBar");
    }
    TextView hintTextView = rootView.findViewById(R.id.hintTextView);
    if (hintTextView == null) {
      throw new NullPointerException("Missing required view with ID: hintTextView");
    }
    // The cast requires the bound root to be a RelativeLayout. Any other root type throws
    // ClassCastException here, after every id check has already passed.
    return new GalleroSdkPolygonViewBinding((RelativeLayout) rootView, image, magnifier, rotate, reset, detect, cancel, done, progress, fadeAnimationView, topBar, bottomBar, hintTextView);
  }
}
