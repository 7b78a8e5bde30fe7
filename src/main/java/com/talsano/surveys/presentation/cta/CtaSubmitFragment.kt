/*
 * Submits a successful CTA answer and, for link settings, opens the link in another app once the
 * fragment animation has ended. submitAndOpenLink first hands the answer to submitListener, then
 * builds an ACTION_VIEW intent and posts its launch with a delay. startActivity catches any launch
 * failure and can show a toast. resolveButtonText picks the button label from the settings' own
 * text, then the submit message, then a default chosen by the settings type.
 */
package com.talsano.surveys.presentation.cta

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.cta.ButtonCloseCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonLinkCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonNextCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.SubmitFragment

internal abstract class CtaSubmitFragment<T : ColorScheme> : SubmitFragment<T>() {
    /**
     * Any exception from the launch is swallowed, such as when no app can handle the URI. The
     * toast appears only when showMessage is true.
     */
    private fun startActivity(activity: FragmentActivity, intent: Intent, showMessage: Boolean) {
        @Suppress("TooGenericExceptionCaught")
        try {
            activity.startActivity(intent)
        } catch (e: java.lang.Exception) {
            if (showMessage) {
                Toast.makeText(activity, activity.getString(R.string.talsano_error_uri_app_missing), Toast.LENGTH_LONG).show()
            }
        }
    }

    // Waits until the fragment animation has finished before launching the intent.
    private fun startActivityDelayed(activity: FragmentActivity, intent: Intent, showMessage: Boolean) {
        // Handler() binds to the current thread's looper. The delay is the animation duration plus
        // 100 ms, so a 300 ms duration launches after 400 ms.
        Handler().postDelayed({
            startActivity(activity, intent, showMessage)
        }, (activity.resources.getInteger(R.integer.talsano_fragment_anim_duration) + 100).toLong())
    }

    protected fun submitAndOpenLink(ctaSurveyPoint: SurveyCtaSurveyPoint?, showMessage: Boolean) {
        val answer = SurveyAnswer()
        answer.ctaSuccess = true
        // Taken before the submit, which moves the survey on and so detaches this fragment.
        val activity = requireActivity()
        submitListener.onSubmit(answer)

        // Only link settings open anything. A null point, or next or close settings, just submit.
        // A null or blank link also returns after the submit has happened.
        if (ctaSurveyPoint?.ctaSettings is ButtonLinkCtaSettings) {
            val link = (ctaSurveyPoint.ctaSettings as ButtonLinkCtaSettings).link
            if (link.isNullOrBlank()) return

            val uri = Uri.parse(link)
            val intent = Intent(Intent.ACTION_VIEW, uri)

            startActivityDelayed(activity, intent, showMessage)
        }
    }

    /**
     * The label is chosen in this order: non-blank buttonText, then non-blank submitMessage, then
     * the default. For example, blank buttonText with the message "Done" yields "Done".
     */
    protected fun resolveButtonText(ctaSurveyPoint: SurveyCtaSurveyPoint?, submitMessage: String?): String {
        // Next and close settings map to their own strings. Any other settings, including null,
        // fall back to the link label. Without a context the default is empty.
        val defaultButtonText = when (ctaSurveyPoint?.ctaSettings) {
            is ButtonNextCtaSettings -> this.context?.getString(R.string.button_next)
            is ButtonCloseCtaSettings -> this.context?.getString(R.string.button_close)
            else -> this.context?.getString(R.string.button_link)
        } ?: ""

        return when {
            ctaSurveyPoint?.ctaSettings?.buttonText.isNullOrBlank().not() -> ctaSurveyPoint?.ctaSettings?.buttonText
            submitMessage.isNullOrBlank().not() -> submitMessage
            else -> defaultButtonText
        } ?: defaultButtonText
    }
}
