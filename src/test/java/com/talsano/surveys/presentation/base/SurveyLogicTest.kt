/*
 * Exercises SurveyLogic's next-point lookup for text, date, choice and range answers. Each lookup
 * takes an answer and a list of rules and returns the next point id of the first rule that
 * matches, in list order. It returns null when no rule matches, so later rules only decide for
 * answers that the earlier ones let through.
 */
package com.talsano.surveys.presentation.base

import com.talsano.surveys.entities.survey.questions.question.Logic
import org.junit.Assert.assertEquals
import org.junit.Test

class SurveyLogicTest {
    private val logic = SurveyLogic()

    /**
     * Values are passed as strings for every kind of answer, ids and numbers included.
     */
    private fun rule(operator: String, next: Long, vararg values: String) = Logic(operator, values.toList(), next)

    @Test
    fun textRulesMatchInOrderIgnoringCase() {
        val rules = listOf(rule(Logic.EMPTY, 1), rule(Logic.CONTAINS, 2, "refund"), rule(Logic.EQUAL, 3, "great"), rule(Logic.FILLED, 4))
        // An answer of whitespace only counts as empty.
        assertEquals(1L, logic.getTextQuestionNextPointId("  ", rules))
        // This answer is also filled, but the CONTAINS rule comes before FILLED and wins, matching
        // despite the upper case.
        assertEquals(2L, logic.getTextQuestionNextPointId("I want a REFUND", rules))
        assertEquals(3L, logic.getTextQuestionNextPointId("Great", rules))
        assertEquals(4L, logic.getTextQuestionNextPointId("ok", rules))
        // An operator the lookup does not know matches nothing, even when its value equals the
        // answer.
        assertEquals(null, logic.getTextQuestionNextPointId("ok", listOf(rule("unknown", 9, "ok"))))
    }

    @Test
    fun dateRulesCompareIsoDates() {
        val rules = listOf(rule(Logic.LESS, 1, "2020-01-01"), rule(Logic.EQUAL, 2, "2024-02-29"), rule(Logic.GREATER, 3, "2030-12-31"))
        assertEquals(1L, logic.getDateQuestionNextPointId("2019-12-31", rules))
        assertEquals(2L, logic.getDateQuestionNextPointId("2024-02-29", rules))
        assertEquals(3L, logic.getDateQuestionNextPointId("2031-01-01", rules))
        assertEquals(null, logic.getDateQuestionNextPointId("2025-06-01", rules))
        // A missing date matches no rule.
        assertEquals(null, logic.getDateQuestionNextPointId(null, rules))
    }

    @Test
    fun choiceRulesLookAtTheChosenIds() {
        val rules = listOf(rule(Logic.EQUAL, 1, "10", "11"), rule(Logic.CONTAINS, 2, "12"), rule(Logic.NOT_CONTAINS, 3, "10"))
        // EQUAL compares the whole set of chosen ids, so 11 and 10 in either order match the
        // values 10 and 11.
        assertEquals(1L, logic.getMultipleQuestionNextPointId(listOf(11, 10), rules))
        assertEquals(2L, logic.getMultipleQuestionNextPointId(listOf(10, 12), rules))
        assertEquals(3L, logic.getMultipleQuestionNextPointId(listOf(13), rules))
        // Choosing only 10 is not the set of 10 and 11, does not contain 12, and does contain 10,
        // so no rule applies.
        assertEquals(null, logic.getMultipleQuestionNextPointId(listOf(10), rules))
    }

    @Test
    fun rangeRulesCompareTheValue() {
        val rules = listOf(rule(Logic.LESS, 1, "7"), rule(Logic.EQUAL, 2, "9", "10"), rule(Logic.NOT_EQUAL, 3, "8"))
        assertEquals(1L, logic.getRangeQuestionNextPointId(6, rules))
        // 10 is one of the EQUAL values 9 and 10, and matching any listed value is enough.
        assertEquals(2L, logic.getRangeQuestionNextPointId(10, rules))
        // 8 is not below 7, equals neither 9 nor 10, and fails NOT_EQUAL 8, so the result is null.
        assertEquals(null, logic.getRangeQuestionNextPointId(8, rules))
    }
}
