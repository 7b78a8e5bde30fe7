package io.gallero.sdk.connectivity

import android.content.SharedPreferences

/**
 * Remembers which blobs are present.
 */
class BlobsStorage(private val preferences: SharedPreferences)
