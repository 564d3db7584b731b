package app.di

import br.cdn.tv.br.stbnative.presentation.DetailActivity
import kotlin.jvm.internal.Ref

/**
 * Run on the UI thread when the detail page could not load its title: marks failed and shows the
 * error with the return button.
 */
class DetailLoadFailed(private val activity: DetailActivity, private val failed: Ref.BooleanRef) : Runnable {

    override fun run() {
        failed.element = true
        activity.showLoadFailed()
    }
}
