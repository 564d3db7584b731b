package app.ui.providers

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of the provider list: its "name - edge" text.
 */
class ProviderViewHolder(view: ConstraintLayout) : RecyclerView.ViewHolder(view) {
    lateinit var textView: TextView
}
