package app.image

import androidx.recyclerview.widget.RecyclerView
import app.menu.CategoryViewHolder
import app.menu.MenuViewHolder
import br.cdn.tv.br.stbnative.R
import coil.request.ErrorResult
import coil.request.ImageRequest

/**
 * Logo/icon load result of a menu row: kind 1 is a category row, kind 2 a channel row. A failed
 * load leaves the row with the channel placeholder.
 */
class ImageLoadListener(
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : ImageRequest.Listener {

    override fun onError(request: ImageRequest, result: ErrorResult) {
        val icon = when (kind) {
            1 -> (holder as CategoryViewHolder).iconImage
            else -> (holder as MenuViewHolder).icon
        }
        icon.setImageResource(R.drawable.ic_channel)
    }
}
