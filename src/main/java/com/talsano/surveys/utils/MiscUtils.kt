/*
 * Top-level helpers: two read a Survey's settings to decide recurrence, and one builds a string
 * from every instance field of an object by reflection.
 */
package com.talsano.surveys.utils

import com.talsano.surveys.entities.survey.Survey
import java.lang.reflect.Modifier
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit

fun ifRecurringApplies(
    survey: Survey,
    lastPresented: Date?,
): Boolean {
    // A null settings object or recurring flag that is not true falls through to false; a
    // recurring survey never presented is always due.
    when {
        survey.settings?.recurring == true && lastPresented == null -> return true
        survey.settings?.recurring == true && lastPresented != null -> {
            // Elapsed time is measured in seconds and must strictly exceed recurringPeriod, so
            // equal values return false.
            return survey.settings!!.recurringPeriod < DateUtils.DifferenceBetweenDates(lastPresented, Date(), TimeUnit.SECONDS)
        }
        else -> return false
    }
}

fun isRecurring(survey: Survey): Boolean {
    return survey.settings?.recurring == true
}

fun reflectionToString(obj: Any): String {
    val result = LinkedList<String>()
    var clazz: Class<in Any>? = obj.javaClass
    // Walks up the superclass chain until null, so inherited fields follow the subclass's own
    // fields.
    while (clazz != null) {
        val fields = clazz.declaredFields
            .filter { field -> !Modifier.isStatic(field.modifiers) }
        fields.forEach { field ->
            field.isAccessible = true
            result.add("${field.name}=${field.get(obj)?.toString()?.trim()}")
        }
        clazz = clazz.superclass
    }

    // Produces output such as Foo=[a=1, b=null].
    return "${obj.javaClass.simpleName}=[${result.joinToString(", ")}]"
}
