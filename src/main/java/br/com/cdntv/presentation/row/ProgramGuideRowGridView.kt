package br.com.cdntv.presentation.row

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.cdntv.R

/**
 * The programmes of one guide row: a horizontal list (id program_container) of
 * ProgramGuideItemViews.
 */
class ProgramGuideRowGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val programs = RecyclerView(context).apply {
        id = R.id.program_container
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        itemAnimator = null
    }

    val layoutManager: RecyclerView.LayoutManager?
        get() = programs.layoutManager

    init {
        addView(programs, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Binds the visible programmes again (times and on-air state). */
    fun refresh() {
        val adapter = programs.adapter ?: return
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }
}
