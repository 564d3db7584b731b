package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Surface

// Root content: a surface filling the whole screen that hosts the confirmation content.
@OptIn(ExperimentalTvMaterial3Api::class)
internal val fullSizeSurface: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.fillMaxSize(),
        content = surfaceContent
    )
}
