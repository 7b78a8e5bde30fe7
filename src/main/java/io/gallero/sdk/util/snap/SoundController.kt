/*
 * The tone generator is created on the first beep and kept for later ones until it is released.
 * The completion action is always posted to the main looper rather than called directly, so it
 * runs after playBleepSound has returned. onDestroy drops any such pending call.
 */
package io.gallero.sdk.util.snap

import android.app.Activity
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Plays the short success beep of the scanner screens and then runs [onBleepCompleteAction].
 * The action runs in every case (beep switched off, or no tone available), because the screens
 * finish only there. Registered as a lifecycle observer it releases its tone on destroy.
 */
class SoundController(private val activity: Activity) : DefaultLifecycleObserver {

    var isBleepEnabled: Boolean = false

    var onBleepCompleteAction: (() -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())
    private var toneGenerator: ToneGenerator? = null

    fun playBleepSound() {
        // A finishing activity gets no beep, only the posted action.
        if (isBleepEnabled && !activity.isFinishing) {
            try {
                // Created on first use; a failure to create it lands in the catch below.
                val tone = toneGenerator ?: ToneGenerator(AudioManager.STREAM_NOTIFICATION, VOLUME).also { toneGenerator = it }
                if (tone.startTone(ToneGenerator.TONE_PROP_BEEP, BLEEP_DURATION_MS)) {
                    // The action waits for the beep's length, so the screen goes on only after the
                    // sound.
                    handler.postDelayed({ onBleepCompleteAction?.invoke() }, BLEEP_DURATION_MS.toLong())
                    return
                }
            } catch (e: RuntimeException) {
                // No tone on this device: the screen goes on without the beep.
            }
        }
        // Reached when the beep is off, when the activity is finishing, when startTone returns
        // false or when the generator throws.
        handler.post { onBleepCompleteAction?.invoke() }
    }

    fun release() {
        toneGenerator?.release()
        toneGenerator = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removes pending completion actions, so none of them runs after destroy.
        handler.removeCallbacksAndMessages(null)
        release()
    }

    private companion object {
        const val VOLUME = 80
        const val BLEEP_DURATION_MS = 150
    }
}
