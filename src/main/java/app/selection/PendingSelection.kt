// Minimal type for a library fragment kept in app/menu/DeferredAction.kt; the app never reaches it.
package app.selection

import android.view.View

class PendingSelection(val index: Int, val anchorView: View?, var controller: Controller?) {
    interface Controller {
        fun select(index: Int, anchor: View?, fromUser: Boolean)
    }
}
