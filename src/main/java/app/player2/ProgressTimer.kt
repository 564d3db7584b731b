package app.player2

import android.app.AlertDialog
import android.os.CountDownTimer
import br.cdn.tv.br.stbnative.R

/**
 * Countdown of the connection-error dialog: the message shows the seconds left, and at zero the
 * dialog closes and playback is retried. The running countdown is kept by the fragment, so cancel()
 * on any instance stops it.
 */
class ProgressTimer(
    private val owner: PlayerFragment,
    private val dialog: AlertDialog
) {
    fun start() {
        cancel()
        owner.retryTimer = object : CountDownTimer(RETRY_MILLIS, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                dialog.setMessage(owner.getString(R.string.connection_error, (millisUntilFinished / 1000L).toInt() + 1))
            }

            override fun onFinish() {
                owner.retryTimer = null
                if (dialog.isShowing) {
                    dialog.dismiss()
                    PlayerStateAction(owner, 0).invoke()
                }
            }
        }.start()
    }

    fun cancel() {
        owner.retryTimer?.cancel()
        owner.retryTimer = null
    }

    companion object {
        const val RETRY_MILLIS = 10_000L
    }
}
