/*
 * Wraps a screen launched through an ActivityResultContract: subclasses supply the contract, a
 * screen name, result handling and closing, while this base builds launch intents and routes
 * returned results. A configuration stored by setConfiguration lets createIntent(context) work
 * without arguments; otherwise callers pass one explicitly. Results arrive at
 * handleResult(delegate, resultCode, intent), which parses them with the contract and passes the
 * typed value to the subclass handler.
 */
package io.gallero.sdk.sdk_native_wrapper.wrapper.ui.base

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions

abstract class SBNWRtuWrapper<ConfigurationType: Any, ResultType> {

    private var _isActive: Boolean = false

    private var configuration: ConfigurationType? = null

    fun setConfiguration(configuration: ConfigurationType) {
        this.configuration = configuration
    }

    /**
     * Each read calls createResultContract again, so callers get a newly created contract rather
     * than a cached one.
     */
    val contract: ActivityResultContract<ConfigurationType, ResultType> get() = createResultContract()

    protected abstract fun createResultContract(): ActivityResultContract<ConfigurationType, ResultType>

    private val _resultContract: ActivityResultContract<ConfigurationType, ResultType> by lazy { createResultContract() }

    abstract fun getScreenName(): String

    val isActive: Boolean get() = _isActive

    protected abstract fun handleResult(resultEntity: ResultType, delegate: SBNWProxyDelegate)

    protected abstract fun onClose(context: Context)

    fun close(context: Context = SBNWOperations.wrapper.application) {
        onClose(context)
    }

    fun createIntent(context: Context): Intent {
        val config = configuration
        // Without an earlier setConfiguration call there is nothing to launch with, so this fails
        // with an SDK error.
        if (config == null) {
            throw SBNWCommonExceptions.SBSDKFunctionError("You should first set a configuration, or call createIntent(context, configuration) instead")
        } else {
            return createIntent(context, config)
        }
    }

    fun createIntent(context: Context, configuration: ConfigurationType): Intent {
        return createResultContract().createIntent(context, configuration)
    }

    fun handleResult(delegate: SBNWProxyDelegate, resultCode: Int, intent: Intent?) {
        val result = createResultContract().parseResult(resultCode, intent)
        handleResult(result, delegate)
    }

}
