/*
 * Thin wrappers that hand a view to the finder view controller as its top or bottom safe area.
 */
package io.gallero.sdk.ui.camera

import android.view.View
import io.gallero.sdk.ui.IFinderViewController

/** Keeps the finder of [finderViewController] below [view] (e.g. the top bar). */
fun setViewAsTopSafeArea(finderViewController: IFinderViewController, view: View) {
    finderViewController.setTopSafeAreaView(view)
}

/**
 * Renames the extension for Java, because its static signature would otherwise equal the
 * two-argument function's.
 */
@JvmName("setViewAsTopSafeAreaOf")
fun IFinderViewController.setViewAsTopSafeArea(view: View) = setViewAsTopSafeArea(this, view)

/** Keeps the finder above [view] (e.g. a bottom sheet). */
fun IFinderViewController.setViewAsBottomSafeArea(view: View) {
    setBottomSafeAreaView(view)
}
