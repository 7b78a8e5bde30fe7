/*
 * Maps each kind of survey point to the fragment the classic theme draws for it, through one
 * DisplayDesignFactory create method per point part. Single, multiple, date, form and NPS points
 * get a classic fragment built by its newInstance, with the point as argument. Text questions,
 * numerical scales and shape ratings go to notInTheme with the point type's name and "classic",
 * because this theme has no fragments for them. The smiley scale is split in two: its content part
 * is an empty fragment, and the whole scale is drawn in the submit part.
 */
package com.talsano.surveys.presentation.design

import com.talsano.surveys.entities.models.SubmitValidationType
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ClassicDefaultSubmitFragment
import com.talsano.surveys.presentation.form.classic.ClassicFormFragment
import com.talsano.surveys.presentation.nps.classic.ClassicNpsSubmitFragment
import com.talsano.surveys.presentation.question.date.classic.ClassicQuestionDateFragment
import com.talsano.surveys.presentation.question.multiple.classic.ClassicQuestionMultipleFragment
import com.talsano.surveys.presentation.question.single.classic.ClassicQuestionSingleFragment
import com.talsano.surveys.presentation.question.smileyscale.classic.ClassicEmptySmileyScaleContentFragment
import com.talsano.surveys.presentation.question.smileyscale.classic.ClassicSmileyScaleSubmitFragment

/** The classic theme's fragments. */
internal class ClassicDisplayDesignFactory : DisplayDesignFactory() {

    /**
     * Only the submit text and the validation type reach the fragment; the color scheme argument
     * is not passed on.
     */
    override fun createDefaultSubmitFragment(submitText: String?, colorScheme: ColorScheme, validationType: SubmitValidationType) =
        ClassicDefaultSubmitFragment.newInstance(submitText, validationType)

    override fun createDateFragment(point: SurveyQuestionSurveyPoint) = ClassicQuestionDateFragment.newInstance(point)

    override fun createMultipleQuestionFragment(point: SurveyQuestionSurveyPoint) = ClassicQuestionMultipleFragment.newInstance(point)

    override fun createSingleQuestionFragment(point: SurveyQuestionSurveyPoint) = ClassicQuestionSingleFragment.newInstance(point)

    override fun createTextQuestionFragment(point: SurveyQuestionSurveyPoint) = notInTheme("text question", "classic")

    override fun createNumericalContentFragment(point: SurveyQuestionSurveyPoint) = notInTheme("numerical scale", "classic")

    override fun createNumericalSubmitFragment(point: SurveyQuestionSurveyPoint) = notInTheme("numerical scale", "classic")

    override fun createShapeContentFragment(point: SurveyQuestionSurveyPoint) = notInTheme("shape rating", "classic")

    override fun createShapeSubmitFragment(point: SurveyQuestionSurveyPoint) = notInTheme("shape rating", "classic")

    /**
     * The point is not used here: the classic smiley content is always the same empty fragment,
     * and createSmileyScaleSubmitFragment below gets the point and draws the smileys.
     */
    override fun createSmileyScaleContentFragment(point: SurveyQuestionSurveyPoint) = ClassicEmptySmileyScaleContentFragment()

    override fun createSmileyScaleSubmitFragment(point: SurveyQuestionSurveyPoint) = ClassicSmileyScaleSubmitFragment.newInstance(point)

    override fun createFormFragment(point: SurveyFormSurveyPoint) = ClassicFormFragment.newInstance(point)

    override fun createNpsSubmitFragment(point: SurveyNpsSurveyPoint) = ClassicNpsSubmitFragment.newInstance(point)
}
