/*
 * Micro design submit fragment for shape questions that adds no controls of its own and ignores
 * any color scheme it is given.
 */
package com.talsano.surveys.presentation.question.shape.micro

import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.question.shape.ShapeSubmitFragment

class MicroEmptyShapeSubmitFragment : ShapeSubmitFragment<MicroColorScheme>() {

    override fun applyColorScheme(colorScheme: MicroColorScheme?) {
        // intentionally empty
    }
}
