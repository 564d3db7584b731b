/*
 * Keeps the title text view and icon image view from a MenuItemBinding, so MenuAdapter and its
 * listeners can reach them directly.
 */
package app.menu

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import app.databinding.MenuItemBinding

class MenuViewHolder(
    binding: MenuItemBinding,
    onItemFocused: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val title: TextView = binding.menuItemText
    val icon: ShapeableImageView = binding.menuItemImage
}
