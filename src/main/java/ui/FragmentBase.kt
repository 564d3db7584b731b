package ui

import androidx.fragment.app.Fragment

/**
 * Plain fragment base of the Hilt fragment InjectedFragment (VodPageFragment's base).
 */
abstract class FragmentBase : Fragment()
