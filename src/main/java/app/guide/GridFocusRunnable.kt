/*
 * Requests focus on the row grid when run. Mode 0 and every other mode take identical paths.
 */
package app.guide

import br.com.cdntv.presentation.row.ProgramGuideRowGridView

class GridFocusRunnable(
    val gridView: ProgramGuideRowGridView,
    val mode: Int
) : Runnable {

    override fun run() {
        if (mode == 0) {
            gridView.run {
                requestFocus()
            }

        } else {
            gridView.run {
                requestFocus()
            }
        }
    }
}
