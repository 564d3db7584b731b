package app.auth

import app.fragment.PrefsFragment

/**
 * Base of the login-screen fragments: a Hilt fragment given the "Storage" preferences.
 */
abstract class BaseFragment : PrefsFragment()
