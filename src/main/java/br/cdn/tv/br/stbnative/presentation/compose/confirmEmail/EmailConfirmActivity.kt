/*
 * Hosts the e-mail confirmation Compose screen and finishes once the view model's events value
 * turns true, which happens after the server reports the address validated.
 */
package br.cdn.tv.br.stbnative.presentation.compose.confirmEmail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmailConfirmActivity : Hilt_EmailConfirmActivity() {

    /**
     * Scoped to this activity, so the view model and its events outlive configuration changes.
     */
    private val viewModel: EmailConfirmViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Close the screen once the view model signals completion
        viewModel.events.observe(this) { finished ->
            if (finished == true) finish()
        }

        setContent {
            EmailConfirmScreen()
        }
    }
}
