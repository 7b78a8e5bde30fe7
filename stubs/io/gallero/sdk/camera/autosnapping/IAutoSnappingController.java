// Stand-in (camera device): the SDK camera layer's auto-snapping controller contract.
package io.gallero.sdk.camera.autosnapping;

/** Takes a picture on its own once the detection has been good for long enough. */
public interface IAutoSnappingController {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    Callback getAutoSnappingCallback();

    void setAutoSnappingCallback(Callback callback);

    /** Asked before an automatic shot; true when the callback took over. */
    interface Callback {
        boolean onAutoSnapping();
    }

    /** Follows the countdown of an automatic shot (e.g. to draw its progress). */
    interface AutoSnappingStateListener {
        void onAutoSnappingIn(long ms);

        void onAutoSnappingCanceled();

        void onAutoSnappingFinished();
    }
}
