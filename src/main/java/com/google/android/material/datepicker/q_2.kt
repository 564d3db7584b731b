// Minimal type for a library fragment kept in app/player/ClickHandler.kt; the app never reaches it.
package com.google.android.material.datepicker

interface q_2 {
    fun e()
}
