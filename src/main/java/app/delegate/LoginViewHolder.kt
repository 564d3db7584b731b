// Minimal type for library fragments kept in app/delegate/ListenerDelegate.kt and ui/animation/AnimatorUpdateHandler.kt; the app never reaches them.
package app.delegate

import android.view.View
import android.widget.AutoCompleteTextView

class LoginViewHolder(val view: View, val autoCompleteTextView: AutoCompleteTextView?)
