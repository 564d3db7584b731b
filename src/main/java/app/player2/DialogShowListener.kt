/*
 * Starts a ProgressTimer for the error dialog as soon as the dialog is shown, while
 * DialogDismissListener handles the dismiss side.
 */
package app.player2

import android.app.AlertDialog
import android.content.DialogInterface

class DialogShowListener(
    val owner: PlayerFragment,
    val errorDialog: AlertDialog
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        ProgressTimer(owner, errorDialog).start()
    }
}
