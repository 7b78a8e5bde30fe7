package io.gallero.sdk.ui.view.interactor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class CheckCameraPermissionUseCase @Inject constructor(private val context: Context) {

    /**
     * Checks if user has granted Camera permission and
     * returns a boolean as the result of this check.
     */
    fun checkCameraPermission(): Flow<Boolean> {
        // The flow reads the permission each time it is collected, not when the use case is built,
        // so a grant made later is seen. It emits once.
        return flow {
            val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            emit(permission == PackageManager.PERMISSION_GRANTED)
        }.take(1)
    }
}
