package br.cdn.tv.br.stbnative.presentation

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.di.ActivityRetainedComponent
import app.di.SingletonComponent
import app.di.ViewModelComponent
import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.data.di.AppModule
import br.cdn.tv.br.stbnative.presentation.auth.AuthDTO
import br.cdn.tv.br.stbnative.presentation.auth.AuthResponseDTO
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * The view models as the program builds them: the singleton graph of the application, a
 * view-model component, and its map by class name (the path HiltViewModelFactory takes).
 */
class ProgramViewModels {
    val app: Application = ApplicationProvider.getApplicationContext()
    val singleton = SingletonComponent(ApplicationContextModule(app))
    val component = ViewModelComponent(singleton, ActivityRetainedComponent(singleton))
    val prefs = singleton.sharedPreferencesProvider.get()

    inline fun <reified T : ViewModel> build(): T =
        component.hiltViewModelMap[T::class.java.name]!!.get() as T

    /** Signs in at the stand-in server, as the sign-in screen's request does. */
    fun signIn(user: String, password: String): AuthResponseDTO = runBlocking {
        StandIn.server
        AppModule.provideAuthRepository(singleton.retrofit()).authenticate(AuthDTO(user, password)).body()!!
    }

    fun close() = singleton.databaseProvider.get().close()
}

/** Runs what reaches the main looper (view-model coroutines resume there) until done holds. */
fun idleMainUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
