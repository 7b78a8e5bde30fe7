package com.talsano.surveys.entities

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.cta.ButtonLinkCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormField
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.Logic
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The points travel to their fragments in Parcels (arguments, saved state): nothing may be lost or shifted. */
@RunWith(RobolectricTestRunner::class)
class SurveyPointParcelTest {

    private fun <T : Parcelable> roundTrip(value: T): T {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(value, 0)
        parcel.setDataPosition(0)
        return parcel.readParcelable<T>(javaClass.classLoader)!!.also { parcel.recycle() }
    }

    @Test
    fun everyPointKindKeepsItsFieldsAndSettingsType() {
        val question = roundTrip(SurveyQuestionSurveyPoint().apply {
            id = 7; title = "Rate"; introduction = "Please"; type = "rating"
            answers = listOf(QuestionPointAnswer(70, "1").apply { addingCommentAvailable = true; comment = "meh" })
            settings = SurveyPointShapeSettings().apply {
                shape = "stars"; leftText = "Bad"; rightText = "Good"; randomizeAnswers = true
                logic = listOf(Logic(Logic.LESS, listOf("72"), null))
            }
        })
        val shape = question.settings as SurveyPointShapeSettings
        assertEquals(listOf(7L, "Rate", "Please", "rating"), listOf(question.id, question.title, question.introduction, question.type))
        assertEquals(listOf("meh", true), listOf(question.answers.single().comment, question.answers.single().addingCommentAvailable))
        assertEquals(listOf("stars", "Bad", "Good", true), listOf(shape.shape, shape.leftText, shape.rightText, shape.randomizeAnswers))
        assertEquals(listOf(Logic.LESS, listOf("72"), null), shape.logic.single().let { listOf(it.operator, it.values, it.nextSurveyPointId) })

        val cta = roundTrip(SurveyCtaSurveyPoint().apply { id = 9; ctaSettings = ButtonLinkCtaSettings().apply { link = "https://example.org"; buttonText = "Go" }; nextSurveyPointId = 3 })
        val link = cta.ctaSettings as ButtonLinkCtaSettings
        assertEquals(listOf("https://example.org", "Go", 3L), listOf(link.link, link.buttonText, cta.nextSurveyPointId))

        val form = roundTrip(SurveyFormSurveyPoint().apply { id = 20; fields = listOf(SurveyFormField(1, "email", "Email", true)) })
        assertEquals(listOf(1L, "email", "Email", true), form.getAllFields().single().let { listOf(it.id, it.fieldType, it.label, it.required) })

        val nps = roundTrip(SurveyNpsSurveyPoint().apply { id = 24; settings = SurveyNpsPointSettings().apply { textOnTheLeft = "Never"; textOnTheRight = "Surely" } })
        assertEquals(listOf(24L, "Never", "Surely"), listOf(nps.id, nps.settings.textOnTheLeft, nps.settings.textOnTheRight))
    }
}
