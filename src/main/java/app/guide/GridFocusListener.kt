/*
 * Keeps a guide row's container in step with focus changes anywhere in its view tree. The
 * container is marked activated while its grid holds focus.
 */
package app.guide

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import br.com.cdntv.R

class GridFocusListener(
    val container: ViewGroup,
    val holder: ProgramGuideRowHolder,
    val firstRowOnly: Boolean
) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        holder.gridView.let { grid ->
            container.run {
                // Both flags are recomputed on every focus change in the tree, not only on changes
                // inside this row.
                isActivated = grid.hasFocus()
                // Focusable only when focus lands on the row itself or on the grid's first item
                isFocusable = (firstRowOnly && newFocus != null
                        && (newFocus.id == R.id.guide_row_view || (grid.hasFocus() && (grid.layoutManager?.findViewByPosition(
                    0
                ) == newFocus))))
            }
        }
    }

}
