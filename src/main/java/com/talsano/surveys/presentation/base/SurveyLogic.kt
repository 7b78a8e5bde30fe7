/*
 * Holds no state, so DisplayEngine keeps one instance for the whole survey. Each method maps the
 * operators to a test on its own answer form and hands that test to firstMatch.
 */
package com.talsano.surveys.presentation.base

import com.talsano.surveys.entities.survey.questions.question.Logic

/**
 * Picks the next point of a question from its rules: the first rule whose operator and values
 * match the answer gives its nextSurveyPointId; with no match the result is null (the following
 * point). Unknown operators match nothing.
 */
class SurveyLogic {

    /** Text: equal / not_equal (ignoring case), contains / not_contains, filled / empty. */
    fun getTextQuestionNextPointId(text: String?, logic: List<Logic>): Long? = firstMatch(logic) { rule ->
        val value = text?.trim().orEmpty()
        // A rule with null values acts like one with none: equal then never matches and not_equal
        // always does.
        val values = rule.values.orEmpty()
        when (rule.operator) {
            // The answer is trimmed and compared ignoring case: " Yes " matches a value "yes".
            Logic.EQUAL -> values.any { it.equals(value, ignoreCase = true) }
            Logic.NOT_EQUAL -> values.none { it.equals(value, ignoreCase = true) }
            // Contains looks for each value inside the answer: "very good" contains "good". Less
            // and greater reach the else and match nothing for text.
            Logic.CONTAINS -> values.any { value.contains(it, ignoreCase = true) }
            Logic.NOT_CONTAINS -> values.none { value.contains(it, ignoreCase = true) }
            else -> filledOrEmpty(rule, value.isNotEmpty())
        }
    }

    /** Date as yyyy-MM-dd: equal / not_equal, less (before values[0]) / greater (after), filled / empty. */
    fun getDateQuestionNextPointId(date: String?, logic: List<Logic>): Long? = firstMatch(logic) { rule ->
        val values = rule.values.orEmpty()
        when {
            // Checked first: a null or blank date matches only empty, so no later branch sees a
            // missing date; with a date present, filled matches and empty does not.
            date.isNullOrBlank() -> rule.operator == Logic.EMPTY
            rule.operator == Logic.EQUAL -> values.contains(date)
            rule.operator == Logic.NOT_EQUAL -> !values.contains(date)
            // Compared as strings, which orders correctly only because fixed-width, zero-padded
            // year-month-day text sorts in the same order as the days it names.
            rule.operator == Logic.LESS -> values.firstOrNull()?.let { date < it } == true
            rule.operator == Logic.GREATER -> values.firstOrNull()?.let { date > it } == true
            else -> filledOrEmpty(rule, true)
        }
    }

    /**
     * Chosen option ids: equal (exactly the rule's ids) / not_equal, contains (any of them) /
     * not_contains (none of them), filled / empty.
     */
    fun getMultipleQuestionNextPointId(answerIds: List<Long>, logic: List<Logic>): Long? = firstMatch(logic) { rule ->
        val ruleIds = rule.values.orEmpty().mapNotNull { it.trim().toLongOrNull() }.toSet()
        when (rule.operator) {
            // Compared as sets, so order and repeats do not matter: answers [3, 5, 3] equal the
            // values ["5", " 3"].
            Logic.EQUAL -> answerIds.toSet() == ruleIds
            Logic.NOT_EQUAL -> answerIds.toSet() != ruleIds
            Logic.CONTAINS -> answerIds.any { it in ruleIds }
            Logic.NOT_CONTAINS -> answerIds.none { it in ruleIds }
            else -> filledOrEmpty(rule, answerIds.isNotEmpty())
        }
    }

    /** A value on a scale (option id or score): equal / not_equal (one of the values), less / greater than values[0]. */
    fun getRangeQuestionNextPointId(value: Long, logic: List<Logic>): Long? = firstMatch(logic) { rule ->
        val values = rule.values.orEmpty().mapNotNull { it.trim().toLongOrNull() }
        // Filled and empty are not handled here and match nothing, like any other operator.
        when (rule.operator) {
            Logic.EQUAL -> value in values
            Logic.NOT_EQUAL -> value !in values
            Logic.LESS -> values.firstOrNull()?.let { value < it } == true
            Logic.GREATER -> values.firstOrNull()?.let { value > it } == true
            else -> false
        }
    }

    private fun filledOrEmpty(rule: Logic, filled: Boolean): Boolean = when (rule.operator) {
        Logic.FILLED -> filled
        Logic.EMPTY -> !filled
        else -> false
    }

    /**
     * Rules are tried in list order and the first match wins, even if a later rule would also
     * match. A matching rule whose nextSurveyPointId is null gives null, the same result as no
     * match.
     */
    private inline fun firstMatch(logic: List<Logic>, matches: (Logic) -> Boolean): Long? =
        logic.firstOrNull(matches)?.nextSurveyPointId
}
