// Stand-in for the part of androidx.tv:tv-material that the app calls (Maven Central does not
// serve that library): a full surface drawn with Compose foundation, and the opt-in marker.
package androidx.tv.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@RequiresOptIn
annotation class ExperimentalTvMaterial3Api

@Composable
fun Surface(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(modifier = modifier.background(Color(0xFF0D1B2A)), content = content)
}
