/*
 * Builds a three-wheel day, month and year picker inside a FrameLayout and keeps the chosen date
 * in a mutable Calendar. setup seeds the calendar, fills each wheel with its options and
 * selection, and installs listeners. Each listener shifts the calendar by the difference between
 * the wheel's new value and the current field value, and month and year changes then rebuild the
 * day wheel for the new month length. applyColorScheme tints the overlay and passes the scheme to
 * every wheel, and callers read the result through the calendar property.
 */
package com.talsano.surveys.presentation.question.date.micro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The year wheel spans YEARS_BACK years before and YEARS_FORWARD years after the current year,
 * both ends included, giving 101 entries.
 */
private const val YEARS_BACK = 80
private const val YEARS_FORWARD = 20

internal class MicroDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttrs: Int = 0
) : FrameLayout(context, attrs, defAttrs) {

    /**
     * LLLL gives the standalone full month name in the default locale. The same strings are later
     * used to map a wheel value back to a month.
     */
    private val monthDateFormatter = SimpleDateFormat("LLLL", Locale.getDefault())
    /**
     * Starting on January 1 and adding one month per step yields the names January through
     * December, so index i matches Calendar.MONTH value i.
     */
    private val monthsCalendar = Calendar.getInstance().apply { set(2020, Calendar.JANUARY, 1) }
    private val currentMonths: List<String> = (1..12).map {
        monthDateFormatter.format(monthsCalendar.time).also {
            monthsCalendar.add(Calendar.MONTH, 1)
        }
    }

    /**
     * Holds the selected date, which only this view can change; MicroQuestionDateFragment reads it
     * for the answer and for saved state.
     */
    var calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        private set

    private val dayWheelView: MicroWheelPickerView
    private val monthWheelView: MicroWheelPickerView
    private val yearWheelView: MicroWheelPickerView
    private val wheelOverlayView: View

    init {
        val view = View.inflate(context, R.layout.view_micro_date, this)
        dayWheelView = view.findViewById(R.id.view_micro_date_day_wheel)
        monthWheelView = view.findViewById(R.id.view_micro_date_month_wheel)
        yearWheelView = view.findViewById(R.id.view_micro_date_year_wheel)
        wheelOverlayView = view.findViewById(R.id.view_micro_date_overlay)
    }

    /**
     * Rebuilds the day options for the calendar's current month length and reselects the current
     * day, which may already have been clamped by the preceding add.
     */
    private fun recalculateDaysCount() {
        val daysInCurrentMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        val dayData = (1..daysInCurrentMonth).map { it.toString() }
        dayWheelView.setWheelData(dayData)
        dayWheelView.setNewValue(calendar.get(Calendar.DAY_OF_MONTH).toString())
    }

    /**
     * Does the same as recalculateDaysCount and also installs the change listener; it is called
     * once, from setup.
     */
    private fun setupDayWheel(listener: (String) -> Unit) {
        val daysInCurrentMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        val dayData = (1..daysInCurrentMonth).map { it.toString() }
        dayWheelView.setWheelData(dayData)
        dayWheelView.setNewValue(calendar.get(Calendar.DAY_OF_MONTH).toString())
        dayWheelView.onValueChanged = listener
    }

    private fun setupMonthWheel(listener: (String) -> Unit) {
        monthWheelView.setWheelData(currentMonths)
        // Selects the month by its name, relying on currentMonths being indexed by Calendar.MONTH,
        // where 0 is January.
        monthWheelView.setNewValue(currentMonths[calendar.get(Calendar.MONTH)])
        monthWheelView.onValueChanged = listener
    }

    private fun setupYearWheel(listener: (String) -> Unit) {
        // The range is built around today's year, not the selected date's year, so for a current
        // year Y it runs from Y-80 to Y+20. A selected year outside that range has no matching
        // entry.
        val yearData = (Calendar.getInstance().get(Calendar.YEAR).let { it - YEARS_BACK..it + YEARS_FORWARD })
            .map { it.toString() }

        yearWheelView.setWheelData(yearData)
        yearWheelView.setNewValue(calendar.get(Calendar.YEAR).toString())
        yearWheelView.onValueChanged = listener
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        val pickerColorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ColorHelper.getArgbValue(colorScheme.answer, MicroColorControlOpacity.DatePickerOverlay.opacityValue),
            BlendModeCompat.SRC_IN
        )
        // SRC_IN keeps the overlay drawable's alpha shape and fills it with the answer color at
        // the date-picker overlay opacity.
        wheelOverlayView.background.colorFilter = pickerColorFilter

        dayWheelView.setupView(colorScheme)
        monthWheelView.setupView(colorScheme)
        yearWheelView.setupView(colorScheme)
    }

    fun setup(date: Date?) {
        // A null date keeps the calendar's existing value, which starts as the moment the view was
        // created.
        if (date != null) calendar.time = date

        // Each listener turns an absolute wheel value into a delta for Calendar.add; for example,
        // moving the day wheel from 5 to 12 adds 7 days.
        setupDayWheel { newValue ->
            updateCalendar(calendar.get(Calendar.DAY_OF_MONTH), newValue.toInt(), Calendar.DAY_OF_MONTH)
        }
        setupMonthWheel {
            // A month name maps back to its Calendar.MONTH value through its position in
            // currentMonths.
            val month = currentMonths.indexOf(it)
            updateCalendar(calendar.get(Calendar.MONTH), month, Calendar.MONTH)
            // The day wheel must be rebuilt after the month moves, because the month length, and
            // possibly the clamped day, have changed.
            recalculateDaysCount()
        }
        setupYearWheel { newValue ->
            updateCalendar(calendar.get(Calendar.YEAR), newValue.toInt(), Calendar.YEAR)
            recalculateDaysCount()
        }
    }

    /**
     * Adding the difference instead of setting the field lets Calendar clamp the day when the
     * target month is shorter. For example, moving March 31 to February gives February 28 or 29.
     */
    private fun updateCalendar(currentValue: Int, newValue: Int, field: Int) {
        calendar.add(field, newValue - currentValue)
    }
}
