/*
 * Shows one schedule entry as a focusable, clickable text cell of at most two lines. Assigning
 * schedule rewrites the text and the activated state together, so the on-air look always matches
 * the entry shown.
 */
package br.com.cdntv.presentation.item

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.model.Schedule
import br.com.cdntv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One programme cell of the guide: its start time and title; activated while on air.
 */
class ProgramGuideItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var schedule: Schedule? = null
        set(value) {
            field = value
            // The start time is read as epoch milliseconds and formatted in the default time zone.
            // A 09:30 start of "News" gives "09:30  News", and null gives empty text.
            text = value?.let { TIME.format(Date(it.startTime)) + "  " + it.program.title } ?: ""
            isActivated = value?.onAir == true
        }

    init {
        isFocusable = true
        isClickable = true
        maxLines = 2
        gravity = Gravity.CENTER_VERTICAL
        setPadding(12, 4, 12, 4)
        setBackgroundResource(R.drawable.guide_item_background)
        setTextColor(ContextCompat.getColorStateList(context, R.color.focus_text))
    }

    companion object {
        private val TIME = SimpleDateFormat("HH:mm", Locale.ROOT)
    }
}
