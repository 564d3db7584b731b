// Minimal type for a library fragment kept in app/player/ClickHandler.kt; no job reaches it.
package com.google.android.material.datepicker

interface q_2 {
    fun e()
}
