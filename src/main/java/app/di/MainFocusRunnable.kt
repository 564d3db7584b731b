/*
 * Deferred focus and selection actions for the main screen, posted so they run after layout; type
 * chooses the action.
 */
package app.di

import br.cdn.tv.br.stbnative.presentation.MainActivity

class MainFocusRunnable(
    val activity: MainActivity,
    val type: Int
) : Runnable {
    override fun run() {
        // Types 2 and 4 focus a verticalGrid item, at 0 or selectedPosition. Types 3 and 5 both
        // focus itemGrid item 0. Type 1 focuses and clicks the itemGrid item at selectedPosition.
        // Type 0 or any other value selects section 0.
        when (type) {
            0 -> {
                activity.selectSection(0)
            }

            1 -> {
                // If that item has no bound holder, e.g. it is scrolled off screen, the lookup
                // returns null and neither focus nor click happens.
                val holder = activity.binding.itemGrid.findViewHolderForAdapterPosition(activity.selectedPosition)
                holder?.itemView?.requestFocus()
                holder?.itemView?.performClick()
            }

            2 -> {
                activity.binding.verticalGrid.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            }

            3 -> {
                activity.binding.itemGrid.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            }

            4 -> {
                activity.binding.verticalGrid.findViewHolderForAdapterPosition(activity.selectedPosition)?.itemView?.requestFocus()
            }

            5 -> {
                activity.binding.itemGrid.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            }

            else -> {
                activity.selectSection(0)
            }
        }
    }
}
