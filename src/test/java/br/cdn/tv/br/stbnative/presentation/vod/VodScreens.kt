package br.cdn.tv.br.stbnative.presentation.vod

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.test.core.app.ActivityScenario
import br.cdn.tv.br.stbnative.presentation.ProgramViewModels
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Signs in at the stand-in and keeps the session in the Storage prefs, as the sign-in screen does. */
fun signIn(user: String, password: String): SharedPreferences {
    val program = ProgramViewModels()
    val session = program.signIn(user, password)
    program.prefs.edit().putString("token", session.token).putString("rtoken", session.rtoken)
        .putString("email", session.email).putString("validated_email", session.validatedEmail.toString()).commit()
    return program.prefs
}

/** What read gives on the scenario's activity. */
fun <A : Activity, T> ActivityScenario<A>.get(read: (A) -> T): T {
    var value: T? = null
    onActivity { value = read(it) }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

/** The activity the scenario's activity started last, if any. */
fun started(scenario: ActivityScenario<*>): Intent? {
    var intent: Intent? = null
    scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
    return intent
}

/** Lets the main looper's clock run for d (posted countdowns and timeouts). */
fun idle(d: Duration) = shadowOf(Looper.getMainLooper()).idleFor(d)

/** Lets n seconds pass a second at a time, as a ticking countdown sees them. */
fun seconds(n: Int) = repeat(n) { idle(Duration.ofSeconds(1)) }

/** A press of a remote key on the view. */
fun View.press(key: Int = KeyEvent.KEYCODE_DPAD_CENTER) {
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
}
