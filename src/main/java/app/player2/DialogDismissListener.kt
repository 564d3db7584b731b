/*
 * When the error dialog is dismissed, shows the progress bar, cancels a ProgressTimer built for
 * the dialog and clears dialogShowing. If there is no active connection or connectionLost is set,
 * it also shows the no-connection screen.
 */
package app.player2

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View

class DialogDismissListener(
    val owner: PlayerFragment,
    val errorDialog: AlertDialog
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        owner.playerBinding.progressBar.visibility = View.VISIBLE
        ProgressTimer(owner, errorDialog).cancel()
        owner.dialogShowing = false
        val connectivityManager = owner.requireActivity()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // A null active network counts as disconnected.
        val isConnected = activeNetwork?.isConnectedOrConnecting == true
        if (!isConnected || owner.connectionLost) {
            owner.showNoConnection()
        }
    }
}
