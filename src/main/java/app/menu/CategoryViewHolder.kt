/*
 * Holds the title text and icon views of one inflated menu row, which CategoryAdapter fills on
 * bind.
 */
package app.menu

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import app.databinding.MenuItemBinding

class CategoryViewHolder(binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val titleText: TextView = binding.menuItemText
    val iconImage: ShapeableImageView = binding.menuItemImage
}
