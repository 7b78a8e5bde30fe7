/*
 * Connects the document scanner screen to the native-wrapper delegate. The overrides give the base
 * wrapper a screen name, a contract that starts the scanner with a DocumentScannerConfiguration, a
 * handler that turns the scanner's result into one delegate message, and a hook that force-closes
 * the screen.
 */
package io.gallero.sdk.sdk_native_wrapper.wrapper.ui

import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate.Companion.sendCanceled
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate.Companion.sendFailure
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate.Companion.sendSuccess
import io.gallero.sdk.sdk_native_wrapper.converters.toJson
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.base.SBNWRtuWrapper
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfiguration

internal class SBNWRtuDocumentScanner : SBNWRtuWrapper<DocumentScannerConfiguration, DocumentScannerActivity.Result>() {

    override fun getScreenName(): String = "DocumentScanner"

    override fun createResultContract(): ActivityResultContract<DocumentScannerConfiguration, DocumentScannerActivity.Result> {
        return DocumentScannerActivity.ResultContract()
    }

    /**
     * The checks run in a fixed order. A result that is not OK is reported as canceled before the
     * page list is read. A missing page list is reported as a failure. Each branch returns, so the
     * delegate gets exactly one message.
     */
    override fun handleResult(resultEntity: DocumentScannerActivity.Result, delegate: SBNWProxyDelegate) {
        if (!resultEntity.resultOk) {
            delegate.sendCanceled()
            return
        }

        val pages = resultEntity.result
        if (pages == null) {
            delegate.sendFailure("Cannot parse Document Scanner result")
            return
        }

        // Pages are converted in their original order, so an empty page list still succeeds,
        // sending an empty "pages" list.
        val resultMap = mapOf("pages" to pages.map { it.toJson() })

        // toMap passes the delegate a new read-only copy of the map, which has one entry.
        delegate.sendSuccess(resultMap.toMap())
    }

    override fun onClose(context: Context) = DocumentScannerActivity.forceClose(context, false)

}
