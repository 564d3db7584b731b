/*
 * Shows each category as a menu row with its name and a circle-cropped icon loaded through Coil,
 * and wires focus and click handling onto each row. Each bind gives the row a
 * CategoryClickListener holding that row's position and category, and a mode 0 FocusChangeHandler
 * that reads this adapter's handler, refreshTask and activity. All rows of one adapter share the
 * same handler and refreshTask.
 */
package app.menu

import app.databinding.MenuItemBinding
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.channel.data.Categories
import coil.Coil
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import coil.transform.CircleCropTransformation
import app.image.ImageLoadListener

class CategoryAdapter(
    private val categories: List<Categories>,
    private val baseUrl: String,
    val activity: MainActivity?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: CategorySelectionListener? = null
    /**
     * Main-looper handler, so the delayed refresh runs on the UI thread; the focus handler cancels
     * through this same instance.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Kind 0 sets focusLocked on the activity and refreshes its menu when run.
     */
    val refreshTask = DeferredAction(this, 0)

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        val category = categories[position]
        viewHolder.titleText.text = category.name

        // For example, base "img/" and favicon "news" give "img/news_50_50"; the placeholder shows
        // until the load finishes.
        val imageUrl = baseUrl + category.favicon + "_50_50"
        val imageView = viewHolder.iconImage

        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context).apply {
            data(imageUrl)
            target(ImageViewTarget(imageView))
            crossfade(100)
            transformations(CircleCropTransformation())
            placeholder(R.drawable.ic_channel)
            listener(ImageLoadListener(viewHolder, 1))
        }.build()
        imageLoader.enqueue(request)

        // Listeners are set again on every bind, so a recycled row gets the current position and
        // category.
        viewHolder.itemView.setOnFocusChangeListener(FocusChangeHandler(0, this, viewHolder))
        viewHolder.itemView.setOnClickListener(CategoryClickListener(this, position, category))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        return CategoryViewHolder(MenuItemBinding.inflate(from, parent))
    }
}
