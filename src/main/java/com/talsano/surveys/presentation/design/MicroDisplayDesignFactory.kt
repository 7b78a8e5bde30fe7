/*
 * Maps each point type to its micro-theme fragment and keeps the engine so it can ask, for each
 * default submit fragment, whether the footer is hidden. For numerical, shape and smiley scale,
 * the content fragments get the point while the submit fragments are empty classes built without
 * it. Form and NPS throw UnsupportedOperationException, as does any type this theme lacks.
 */
package com.talsano.surveys.presentation.design

import com.talsano.surveys.entities.models.SubmitValidationType
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.MicroDefaultSubmitFragment
import com.talsano.surveys.presentation.question.date.micro.MicroQuestionDateFragment
import com.talsano.surveys.presentation.question.multiple.micro.MicroQuestionMultipleFragment
import com.talsano.surveys.presentation.question.numerical.micro.MicroEmptyNumericalSubmitFragment
import com.talsano.surveys.presentation.question.numerical.micro.MicroNumericalContentFragment
import com.talsano.surveys.presentation.question.shape.micro.MicroEmptyShapeSubmitFragment
import com.talsano.surveys.presentation.question.shape.micro.MicroShapeContentFragment
import com.talsano.surveys.presentation.question.single.micro.MicroQuestionSingleFragment
import com.talsano.surveys.presentation.question.smileyscale.micro.MicroEmptySmileyScaleSubmitFragment
import com.talsano.surveys.presentation.question.smileyscale.micro.MicroSmileyScaleContentFragment
import com.talsano.surveys.presentation.question.text.micro.MicroQuestionTextFragment

/** The micro theme's fragments. */
internal class MicroDisplayDesignFactory(private val displayEngine: DisplayEngine) : DisplayDesignFactory() {

    override fun createDefaultSubmitFragment(submitText: String?, colorScheme: ColorScheme, validationType: SubmitValidationType) =
        MicroDefaultSubmitFragment.Factory.newInstance(submitText, displayEngine.shouldHideFooter(), validationType)

    override fun createDateFragment(point: SurveyQuestionSurveyPoint) = MicroQuestionDateFragment.Factory.newInstance(point)

    override fun createMultipleQuestionFragment(point: SurveyQuestionSurveyPoint) = MicroQuestionMultipleFragment.Factory.newInstance(point)

    override fun createSingleQuestionFragment(point: SurveyQuestionSurveyPoint) = MicroQuestionSingleFragment.Factory.newInstance(point)

    /**
     * Text questions exist only in this theme; the classic factory throws for them.
     */
    override fun createTextQuestionFragment(point: SurveyQuestionSurveyPoint) = MicroQuestionTextFragment.Factory.newInstance(point)

    override fun createNumericalContentFragment(point: SurveyQuestionSurveyPoint) = MicroNumericalContentFragment.Factory.newInstance(point)

    /**
     * Built without the point; QuestionNumericalDisplayer takes this as its submit part, while the
     * scale itself comes from createNumericalContentFragment.
     */
    override fun createNumericalSubmitFragment(point: SurveyQuestionSurveyPoint) = MicroEmptyNumericalSubmitFragment()

    override fun createShapeContentFragment(point: SurveyQuestionSurveyPoint) = MicroShapeContentFragment.Factory.newInstance(point)

    override fun createShapeSubmitFragment(point: SurveyQuestionSurveyPoint) = MicroEmptyShapeSubmitFragment()

    override fun createSmileyScaleContentFragment(point: SurveyQuestionSurveyPoint) = MicroSmileyScaleContentFragment.Factory.newInstance(point)

    override fun createSmileyScaleSubmitFragment(point: SurveyQuestionSurveyPoint) = MicroEmptySmileyScaleSubmitFragment()

    /**
     * Because forTheme sends every non-classic theme here, a form or NPS point under any such
     * theme fails when its displayer builds this fragment.
     */
    override fun createFormFragment(point: SurveyFormSurveyPoint) = notInTheme("form", "micro")

    override fun createNpsSubmitFragment(point: SurveyNpsSurveyPoint) = notInTheme("NPS", "micro")
}
