/*
 * RecyclerView adapter that binds ChannelData items to MenuViewHolder rows. Each row shows "number
 * - name" and loads the channel logo with Coil as a circle-cropped image. Each row also gets a
 * ChannelClickListener and a MenuItemFocusListener that point back to this adapter. Those
 * listeners share handler and focusRunnable, and they post or cancel the runnable on focus
 * changes, so MainActivity.updateMenuState runs once an item has kept focus for the delay.
 */
package app.menu

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import com.google.android.material.imageview.ShapeableImageView
import app.databinding.MenuItemBinding
import app.image.ImageLoadListener
import br.cdn.tv.br.stbnative.R
import coil.Coil
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import coil.transform.CircleCropTransformation

/**
 * items is typed List<Any>, but onBindViewHolder casts every element to ChannelData, so any other
 * element throws ClassCastException.
 */
class MenuAdapter  (
    val items: List<Any>,
    val listener: MenuCallback?,
    val baseUrl: String?,
    val onItemFocused: (Int) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var decoration: MenuDecoration? = null
    /**
     * Built on the main looper, so runnables posted by the focus listener run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * A non-null listener must be a MainActivity, otherwise the cast throws when the runnable
     * runs.
     */
    val focusRunnable = Runnable {
        listener?.apply {
            (this as MainActivity).updateMenuState()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val menuHolder = holder as MenuViewHolder
        val channel = items[position] as ChannelData
        val icon: ShapeableImageView = menuHolder.icon

        // For example, number 5 and name "News" give "5 - News ", trailing space included.
        val title = "${channel.number} - ${channel.name} "
        menuHolder.title.text = title

        // For example, baseUrl "img/" and logo "abc" give "img/abc_50_50". A null baseUrl becomes
        // the text "null" at the start of the URL.
        val url = baseUrl + channel.logo + "_50_50"
        val imageLoader = Coil.imageLoader(icon.context)
        // Build the logo request for the item icon
        val requestBuilder = ImageRequest.Builder(icon.context)
            .data(url)
            .target(ImageViewTarget(icon))
            .crossfade(100)
            .transformations(CircleCropTransformation())
            .placeholder(R.drawable.ic_channel)
            .listener(ImageLoadListener(menuHolder, 2))

        imageLoader.enqueue(requestBuilder.build())

        // The listeners are created anew on each bind, so they hold the position and channel
        // currently shown by this holder.
        menuHolder.itemView.setOnClickListener(
            ChannelClickListener(
                adapter = this,
                position = position,
                channel = channel,
                holder = menuHolder
            )
        )

        // Set up focus change listener for scrolling text and text color change
        menuHolder.itemView.setOnFocusChangeListener(
            MenuItemFocusListener(
                adapter = this,
                position = position,
                holder = menuHolder
            )
        )
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        // onItemFocused goes to the holder as well as to the adapter's focus listeners.
        return MenuViewHolder(binding, onItemFocused)
    }

}
