/*
 * In a single regex pass over the text, each tag's point is looked up in AnswersStore and the
 * escaped answer text is put in the tag's place. A null text stays null, and text without tags
 * comes back unchanged.
 */
package com.talsano.surveys.presentation.base

import android.text.TextUtils
import com.talsano.surveys.infrastructure.storage.interfaces.AnswersStore

/**
 * Recalls earlier answers in a title or introduction: each tag {{answer:ID}} is replaced by the
 * answer given to point ID (its answers joined by ", "), or by nothing when that point has no
 * answer yet. The recalled text is HTML-escaped, since titles are shown as HTML.
 */
class TextRecallingManager internal constructor(private val answersStore: AnswersStore) {

    fun replaceTags(text: String?): String? = text?.replace(TAG) { match ->
        val pointId = match.groupValues[1].toLong()
        // Each answer contributes its answer text, or its content when that is null; entries with
        // both null are skipped. For example, answers "Red" and content "Blue" give "Red, Blue".
        val recalled = answersStore.findAnswer(pointId)?.answers.orEmpty()
            .mapNotNull { it.answer ?: it.content }
            .joinToString(", ")
        // Escaping comes after joining, so the recalled values are escaped while the ", "
        // separator is unaffected; "A&B" becomes "A&amp;B".
        TextUtils.htmlEncode(recalled)
    }

    private companion object {
        /**
         * Only numeric ids match, so a tag like {{answer:x}} stays in the text as written.
         */
        val TAG = Regex("""\{\{answer:(\d+)\}\}""")
    }
}
