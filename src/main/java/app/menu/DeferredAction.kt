/*
 * Runnable whose kind chooses one UI action and the type its target is cast to. Kinds 0 and 1
 * refresh the main activity's menu, 2 replays a pending selection, 3 hands focus back to the
 * guide's root layout, and 4 refreshes a guide row's grid. Kind 6 animates a menu icon, 7 syncs a
 * popup's icon with its showing state, and 22 restores the login button. Any other kind does
 * nothing. A target of the wrong type throws ClassCastException.
 */
package app.menu

import android.view.View
import android.view.ViewGroup
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import app.delegate.MenuDelegate
import app.delegate.PopupDelegate
import app.listeners.GuidePresenter
import app.guide.ProgramGuideRowHolder
import app.selection.PendingSelection

// Shared runnable; kind selects the action performed on target
class DeferredAction(
    private val target: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // CategoryAdapter posts this ten seconds after a category row gains focus; focusLocked
            // is set before refreshMenu runs.
            0 -> (target as CategoryAdapter).let {
                it.activity?.let { activity ->
                    activity.let { mainActivity ->
                        mainActivity.focusLocked = true
                        mainActivity.refreshMenu()
                    }
                }
            }

            // The listener must be a MainActivity, or the cast throws.
            1 -> (target as MenuAdapter).let {
                it.listener?.let { listener ->
                    (listener as MainActivity).let { mainActivity ->
                        mainActivity.menuVisible = true
                        mainActivity.refreshMenu()
                    }
                }
            }

            // The selection is applied only while a controller is present, using the index and
            // anchor view stored in PendingSelection.
            2 -> (target as PendingSelection).run {
                val c = controller
                if (c != null) {
                    val anchor = anchorView
                    c.select(index, anchor, true)
                }
            }

            3 -> {
                val tag = GuidePresenter.TAG
                val presenter = target as GuidePresenter
                (presenter.rootLayout() as ViewGroup).descendantFocusability =
                    ViewGroup.FOCUS_BEFORE_DESCENDANTS
                // pendingFocus is cleared before the root requests focus, and the focus catcher is
                // hidden afterwards.
                presenter.pendingFocus = null
                presenter.rootLayout().requestFocus()
                val hiddenView = presenter.view?.findViewById<View>(R.id.programguide_focus_catcher)
                hiddenView?.visibility = View.GONE
                GuidePresenter.onFocusReturned(presenter)
            }

            4 -> (target as ProgramGuideRowHolder).gridView.refresh()

            6 -> (target as MenuDelegate).animateIcon(true)

            7 -> (target as PopupDelegate).let { p ->
                val bool = p.autoCompleteTextView.isPopupShowing
                p.setIconChecked(bool)
                // The same showing state drives both the checked icon and menuOpen.
                p.menuOpen = bool
            }

            22 -> (target as LoginActivity).binding.run {
                progressBar.visibility = View.GONE
                loginButton.visibility = View.VISIBLE
            }
        }
    }
}
