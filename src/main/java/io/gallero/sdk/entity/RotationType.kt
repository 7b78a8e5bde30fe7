/*
 * Rotations in 90-degree steps; rotateClockwise moves to the next constant in declaration order,
 * so ROTATION_270 wraps to ROTATION_0.
 */
package io.gallero.sdk.entity

/**
 * A rotation in quarter turns, clockwise.
 */
enum class RotationType(val degrees: Int) {
    ROTATION_0(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    companion object {
        @JvmStatic
        fun rotateClockwise(rotation: RotationType): RotationType = values()[(rotation.ordinal + 1) % values().size]
    }
}
