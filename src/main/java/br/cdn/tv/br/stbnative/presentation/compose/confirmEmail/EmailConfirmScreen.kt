/*
 * Lays out a full-screen column for confirming the account's e-mail. It reads every value it shows
 * from the EmailConfirmViewModel of the hosting activity and sends both button presses back to it.
 */
package br.cdn.tv.br.stbnative.presentation.compose.confirmEmail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import br.cdn.tv.br.stbnative.R

/**
 * The e-mail confirmation screen: send (then a countdown before resending), check, and the last
 * error.
 */
@Composable
fun EmailConfirmScreen() {
    // The cast means the screen can only run inside EmailConfirmActivity; any other host throws
    // ClassCastException.
    val activity = LocalContext.current as EmailConfirmActivity
    // Asks the activity's ViewModelProvider, so every recomposition gets the same
    // EmailConfirmViewModel instead of a new one.
    val viewModel = ViewModelProvider(activity)[EmailConfirmViewModel::class.java]
    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xFF0D1B2A)).padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.confirm_email_title), color = Color.White)
        Text(viewModel.email, color = Color.White)
        // The spinner shows while loading is true; the buttons below stay on screen meanwhile.
        if (viewModel.loading.value) {
            CircularProgressIndicator()
        }
        // Disabled while canResend is false, and the label then passes code's value into resend_in
        // as the remaining count.
        Button(onClick = { viewModel.sendConfirmation() }, enabled = viewModel.canResend.value) {
            Text(
                if (viewModel.canResend.value) stringResource(R.string.send_confirmation_email)
                else stringResource(R.string.resend_in, viewModel.code.value)
            )
        }
        // Always enabled, even during the resend countdown.
        Button(onClick = { viewModel.checkConfirmed() }) {
            Text(stringResource(R.string.already_confirmed))
        }
        // The error line is laid out only when errorMessage has text.
        if (viewModel.errorMessage.value.isNotEmpty()) {
            Text(viewModel.errorMessage.value, color = Color(0xFFFFC107))
        }
    }
}
