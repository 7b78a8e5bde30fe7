// Stand-in (device sensors): tells listeners when the device is moved strongly (accelerometer).
package io.gallero.sdk.camera.autosnapping

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

interface SignificantMoveListener {
    /** Change of acceleration (m/s², on any axis) that counts as a significant move. */
    fun getMoveThreshold(): Float
    fun setMoveThreshold(moveThreshold: Float)
    fun onSignificantMove()
}

class SignificantMoveCatcher(context: Context) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val listeners = LinkedHashSet<SignificantMoveListener>()
    private var last: FloatArray? = null

    fun registerSignificantMoveListener(listener: SignificantMoveListener) {
        if (listeners.isEmpty()) {
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }
        listeners.add(listener)
    }

    fun unregisterSignificantMoveListener(listener: SignificantMoveListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            sensorManager?.unregisterListener(this)
            last = null
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val previous = last
        last = event.values.copyOf()
        if (previous == null) return
        val change = (0 until minOf(3, event.values.size)).maxOf { abs(event.values[it] - previous[it]) }
        listeners.toList().filter { change > it.getMoveThreshold() }.forEach { it.onSignificantMove() }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
