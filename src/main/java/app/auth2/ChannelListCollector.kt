/*
 * Handles the channel list loaded after login. A non-empty list stores the token, then saves the
 * channels and current categories through the login view model's repositories on the IO dispatcher
 * before moving to the main screen. An empty list opens MainActivity in its no-channel mode and
 * closes the login screen.
 */
package app.auth2

import android.content.Intent
import androidx.lifecycle.viewModelScope
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ChannelListCollector(
    private val activity: LoginActivity,
    private val token: String
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The value must be a List or the cast throws; element types are not checked here.
        val channelList = value as List<ChannelData>
        if (channelList.isNotEmpty()) {
            val editor = activity.pref.edit()
            editor.putString("token", token).apply()
            val loginViewModel = activity.loginViewModel
            // Categories are read once, when the list arrives.
            val categories = activity.channelViewModel.value.categoriesFlow.value
            // Persist channels, then categories, on the IO dispatcher before continuing
            loginViewModel.viewModelScope.launch(Dispatchers.IO) {
                loginViewModel.channelRepository.saveAllChannels(channelList)
                loginViewModel.categoryRepository.saveAllCategories(categories)
                activity.navigateToMainActivity()
            }
        } else if (channelList.isEmpty()) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("openNoChannel", true)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
