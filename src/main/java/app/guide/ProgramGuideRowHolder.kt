/*
 * A view holder for one program-guide row. It looks up its grid, container, title, description and
 * logo views once, then installs a focus listener on the container's view tree. The listener reads
 * this holder's gridView, which is safe because the property initializers run before init.
 */
package app.guide

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.cdntv.R
import br.com.cdntv.presentation.row.ProgramGuideRowGridView

class ProgramGuideRowHolder(itemView: View, firstRowOnly: Boolean) :
    RecyclerView.ViewHolder(itemView) {

    val gridView: ProgramGuideRowGridView = (itemView as ViewGroup).findViewById(
        R.id.guide_row_grid
    )
    val rowContainer: View = itemView.findViewById(R.id.guide_row_view)

    val titleView: TextView = itemView.findViewById(R.id.guide_row_title)
    val descriptionView: TextView = itemView.findViewById(R.id.guide_row_description)
    val channelLogo: ImageView = itemView.findViewById(R.id.guide_row_channel_logo)

    init {
        // This is the same view as rowContainer, cast to ViewGroup. If guide_row_view is not a
        // ViewGroup, the cast throws ClassCastException.
        val container = itemView.findViewById<View>(R.id.guide_row_view) as ViewGroup
        // The listener is attached to the whole tree observer and is not removed here.
        container.viewTreeObserver.addOnGlobalFocusChangeListener(
            GridFocusListener(
                container,
                holder = this,
                firstRowOnly = firstRowOnly
            )
        )
    }
}
