package app.player2

import app.fragment.PrefsFragment

/**
 * Base of the main screen's fragments: a Hilt fragment given the "Storage" preferences
 * (sharedPreferences) when it is attached.
 */
abstract class BaseFragment : PrefsFragment()
