/*
 * Dismisses the detail screen's dialog when the D-pad centre key is released; Enter is not handled
 * here, and returning false leaves every key, such as back, to the dialog's own handling.
 */
package app.di

import android.content.DialogInterface
import android.view.KeyEvent
import br.cdn.tv.br.stbnative.presentation.DetailActivity

class DialogKeyListener(val activity: DetailActivity) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_DPAD_CENTER == keyCode && KeyEvent.ACTION_UP == event!!.action) {
            activity.dialog.dismiss()
        }
        return false
    }
}
