/*
 * Runnable that returns focus to the verticalGrid item at the activity's savedPosition. Type 0 and
 * any other value focus that item only if its view holder is already bound. Type 1 scrolls there
 * and focuses the grid itself.
 */
package app.di

import app.binding.MainBinding
import br.cdn.tv.br.stbnative.presentation.MainActivity

class MainFocusRequester(
    val binding: MainBinding,
    val activity: MainActivity,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> binding.verticalGrid.findViewHolderForAdapterPosition(activity.savedPosition)?.itemView?.requestFocus()
            1 -> {
                binding.verticalGrid.scrollToPosition(activity.savedPosition)
                binding.verticalGrid.requestFocus()
            }

            else -> binding.verticalGrid.findViewHolderForAdapterPosition(activity.savedPosition)?.itemView?.requestFocus()
        }
    }
}
