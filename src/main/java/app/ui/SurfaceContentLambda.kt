package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import br.cdn.tv.br.stbnative.presentation.compose.confirmEmail.EmailConfirmScreen

// Content placed inside the full-size surface of the e-mail confirmation screen.
internal val surfaceContent: @Composable BoxScope.() -> Unit = {
    EmailConfirmScreen()
}
