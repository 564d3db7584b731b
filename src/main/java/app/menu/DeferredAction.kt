package app.menu

import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper
import androidx.room.InvalidationTracker
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import app.delegate.MenuDelegate
import app.delegate.PopupDelegate
import app.listeners.GuidePresenter
import app.guide.ProgramGuideRowHolder
import app.selection.PendingSelection
import app.sheet.SheetSettler
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.MainThreadDisposable
import java.util.ArrayList

// Shared runnable; kind selects the action performed on target
class DeferredAction(
    private val target: Any,
    private val kind: Int
) : Runnable {

    /**
     * Each kind expects one target type; a mismatched target throws ClassCastException when the
     * action runs.
     */
    override fun run() {
        when (kind) {
            // Kind 0 is CategoryAdapter's refreshTask, posted 10 seconds after an item gains
            // focus; it locks focus and refreshes the menu.
            0 -> (target as CategoryAdapter).let {
                it.activity?.let { activity ->
                    (activity as MainActivity).let { mainActivity ->
                        mainActivity.focusLocked = true
                        mainActivity.refreshMenu()
                    }
                }
            }

            // Kind 1 does nothing when the MenuAdapter has no listener.
            1 -> (target as MenuAdapter).let {
                it.listener?.let { listener ->
                    (listener as MainActivity).let { mainActivity ->
                        mainActivity.menuVisible = true
                        mainActivity.refreshMenu()
                    }
                }
            }

            2 -> (target as PendingSelection).run {
                val c = controller
                // The selection is skipped when no controller is attached at the moment this runs.
                if (c != null) {
                    val anchor = anchorView
                    c.select(index, anchor, true)
                }
            }

            3 -> {
                val tag = GuidePresenter.TAG
                // The root is switched to FOCUS_BEFORE_DESCENDANTS so it can take the focus
                // request itself before its children.
                val presenter = target as GuidePresenter
                (presenter.rootLayout() as ViewGroup).descendantFocusability =
                    ViewGroup.FOCUS_BEFORE_DESCENDANTS
                presenter.pendingFocus = null
                (presenter.rootLayout() as View).requestFocus()
                val hiddenView = presenter.view?.findViewById<View>(2131428063)
                hiddenView?.visibility = View.GONE
                GuidePresenter.onFocusReturned(presenter)
            }

            4 -> (target as ProgramGuideRowHolder).gridView.refresh()

            5 -> (target as SheetSettler).run {
                // settling is cleared first; if the drag is still settling, settle(state) runs
                // again, otherwise e1.f(state) runs only when e1.l is 2.
                settling = false
                val e1 = behavior as SideSheetBehavior<*>
                val m = e1.m_2
                if (m == null || !m.continueSettling(true)) {
                    val i = e1.l
                    if (i == 2) {
                        e1.f(state)
                    }
                } else {
                    settle(state)
                }
            }

            6 -> (target as MenuDelegate).animateIcon(true)

            // menuOpen and the icon mirror whether the popup is showing when this runs, not when
            // it was posted.
            7 -> (target as PopupDelegate).let { p ->
                val bool = p.autoCompleteTextView.isPopupShowing
                p.setIconChecked(bool)
                p.menuOpen = bool
            }

            8 -> (target as TextInputLayout).f.requestLayout()

            9 -> RippleHostView.a(target as RippleHostView)

            10 -> AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)

            11 -> TextInputServiceAndroid.a(target as TextInputServiceAndroid)

            12 -> Carousel.a(target as Carousel)

            13 -> DefaultSpecialEffectsController.g(target as ArrayList<*>)

            14 -> Fragment.d(target as Fragment)

            15 -> DefaultAnalyticsCollector.Q(target as DefaultAnalyticsCollector)

            16 -> DefaultPreloadManager.h(target as DefaultPreloadManager)

            17 -> PlaybackVideoGraphWrapper.b(target as PlaybackVideoGraphWrapper)

            18 -> InvalidationTracker.a(target as InvalidationTracker)

            19 -> (target as com.google.android.material.timepicker.e).a()

            20 -> (target as Disposable).dispose()

            21 -> (target as MainThreadDisposable).onDispose()

            // Kind 22 puts the login button back in place of the progress bar.
            22 -> (target as LoginActivity).binding.run {
                progressBar.visibility = View.GONE
                loginButton.visibility = View.VISIBLE
            }

            else -> (target as CarouselLayoutManager).a()
        }
    }
}
