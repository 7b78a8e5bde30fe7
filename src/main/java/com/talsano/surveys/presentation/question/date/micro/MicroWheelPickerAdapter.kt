/*
 * Supplies the rows for a wheel picker RecyclerView. Each row is a text label showing one string
 * from data, colored with the scheme's answer color when its holder is created. Assigning data
 * copies the list and refreshes every row.
 */
package com.talsano.surveys.presentation.question.date.micro

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

internal class MicroWheelPickerAdapter(private val colorScheme: MicroColorScheme) : RecyclerView.Adapter<MicroWheelPickerAdapter.WheelVH>() {

    var data: List<String> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // Copying into a new ArrayList stops later changes to the caller's list from reaching
            // the adapter without a notify. A full refresh is used because no diff is computed.
            field = ArrayList(value)
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: WheelVH, position: Int) {
        holder.onBind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WheelVH {
        return WheelVH(LayoutInflater.from(parent.context).inflate(R.layout.item_micro_wheel, parent, false))
    }

    override fun getItemCount(): Int = data.size

    inner class WheelVH(view: View) : RecyclerView.ViewHolder(view) {
        private val labelTextView: TextView = itemView.findViewById(R.id.item_micro_wheel_label)

        init {
            labelTextView.setTextColor(colorScheme.answer)
        }

        fun onBind(item: String) {
            labelTextView.text = item
        }
    }
}
