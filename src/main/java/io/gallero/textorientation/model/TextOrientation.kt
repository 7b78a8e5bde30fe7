/*
 * Lists the four directions the text of an image can run, plus a value for text not recognized.
 */
package io.gallero.textorientation.model

/**
 * Which way the text of an image runs.
 */
enum class TextOrientation {
    TEXT_ORIENTATION_UP,
    TEXT_ORIENTATION_RIGHT,
    TEXT_ORIENTATION_DOWN,
    TEXT_ORIENTATION_LEFT,
    TEXT_ORIENTATION_NOTRECOGNIZED
}
