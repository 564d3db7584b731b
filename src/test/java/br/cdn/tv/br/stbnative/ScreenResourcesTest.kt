/*
 * Checks under Robolectric that the app's layouts, view bindings and resources match what its code
 * expects. It covers the initial state of the login and provider-search forms, the views held by
 * menu view holders, the view types in layouts inflated by name, resource ids written as literal
 * numbers, and the exit text in three languages. One activity supplies the inflater, theme and
 * configuration for each test.
 */
package br.cdn.tv.br.stbnative

import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.AdultPasswordBinding
import app.binding.FragmentPlayerBinding
import app.binding.MainBinding
import app.databinding.LoginBinding
import app.databinding.MenuItemBinding
import app.menu.CategoryViewHolder
import app.menu.MenuViewHolder
import binding.FragmentLanguageBinding
import databinding.ActivitySearchProvidersBinding
import handler.ActivityProfileBinding
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenResourcesTest {
    /**
     * setup() takes the activity through create, start and resume, so it has a window for
     * setContentView and a theme for the AppCompat views. JUnit builds a new test instance per
     * method, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val inflater = activity.layoutInflater
    /**
     * A parent with a layout manager, so rows inflated against it get RecyclerView layout params
     * without being added.
     */
    private val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }

    /**
     * Copies the current configuration and changes only the locale, so getString on the returned
     * context reads that language's values while density and size stay the same.
     */
    private fun inLanguage(language: String) = activity.createConfigurationContext(
        Configuration(activity.resources.configuration).apply { setLocale(Locale(language)) })

    @Test
    fun everyViewBindingFindsTheViewsItNames() {
        // bind() throws when a named view is missing or of another type
        MainBinding.inflate(inflater)
        FragmentPlayerBinding.inflate(inflater)
        AdultPasswordBinding.inflate(inflater)
        FragmentLanguageBinding.inflate(inflater)
        ActivityProfileBinding.inflate(inflater)
        ActivitySearchProvidersBinding.inflate(inflater)
    }

    @Test
    fun loginFormStartsOnTheProviderFieldWithTheProgressHidden() {
        val binding = LoginBinding.inflate(inflater)
        activity.setContentView(binding.root)

        // requestFocus returns true only when the provider field can take focus, so this checks
        // that the form can start there.
        assertTrue(binding.providerText.requestFocus())
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(View.GONE, binding.errorText.visibility)
        assertEquals(View.VISIBLE, binding.loginButton.visibility)
    }

    @Test
    fun providerSearchButtonIsAnAppCompatButtonAndTheFieldEndsWithDone() {
        val binding = ActivitySearchProvidersBinding.inflate(inflater)

        assertTrue(binding.button is AppCompatButton)
        // The mask keeps only the action bits of imeOptions, so other IME flags set beside the
        // action don't change the compared value.
        assertEquals(EditorInfo.IME_ACTION_DONE, binding.searchInput.imeOptions and EditorInfo.IME_MASK_ACTION)
    }

    @Test
    fun providerRowIsFoundByTheNumbersTheAdapterUses() {
        // The parent is given with attachToRoot false, so the row gets layout params without being
        // added. The numbers are literal ids, so this fails if the resources they name move.
        val row = inflater.inflate(2131624017, list, false)

        assertTrue(row is ConstraintLayout)
        // findChildViewById searches only the row's own tree, so each number must name a view
        // inside the row.
        assertNotNull(ViewBindings.findChildViewById<ConstraintLayout>(row, 2131427553))
        assertNotNull(ViewBindings.findChildViewById<TextView>(row, 2131428260))
    }

    @Test
    fun menuRowsAreInflatedForTheListWithoutBeingAdded() {
        val category = CategoryViewHolder(MenuItemBinding.inflate(inflater, list))
        // The trailing lambda is the holder's callback; it stays empty because no click happens
        // here.
        val channel = MenuViewHolder(MenuItemBinding.inflate(inflater, list)) {}

        // Both inflate calls above received the list as parent, so a count of 0 shows that they
        // inflate without attaching.
        assertEquals(0, list.childCount)
        assertTrue(category.itemView.isFocusable)
        assertSame(category.itemView.findViewById<View>(R.id.menu_item_text), category.titleText)
        assertSame(channel.itemView.findViewById<View>(R.id.menu_item_image), channel.icon)
    }

    @Test
    fun layoutsInflatedByNameHoldTheLookedUpViews() {
        // With a null parent the root's layout params are dropped, which is enough here because
        // only the ids and classes of the tree are checked.
        val vodPage = inflater.inflate(R.layout.overlay_vod_page_layout, null)
        for (id in listOf(R.id.titleText, R.id.yearText, R.id.ratingText, R.id.durationText, R.id.subtitleText, R.id.countText)) {
            assertTrue(vodPage.findViewById<View>(id) is TextView)
        }
        assertTrue(vodPage.findViewById<View>(R.id.posterImage) is ImageView)
        assertTrue(vodPage.findViewById<View>(R.id.backgroundImage) is ImageView)
        assertTrue(vodPage.findViewById<View>(R.id.content_layout) is LinearLayout)
        assertTrue(vodPage.findViewById<View>(R.id.top_layout_menu) is ConstraintLayout)
        assertTrue(vodPage.findViewById<View>(R.id.bottom_layout_menu) is ConstraintLayout)
        assertTrue(vodPage.findViewById<View>(R.id.list_container) is FrameLayout)

        assertTrue(inflater.inflate(R.layout.fragment_session, null).findViewById<View>(R.id.logout) is Button)
        val loginFragment = inflater.inflate(R.layout.login_fragment, null)
        assertTrue(loginFragment.findViewById<View>(R.id.login_btn) is Button)
        assertTrue(loginFragment.findViewById<View>(R.id.progressBar) is ProgressBar)
        // For this dialog only inflation is checked: a missing resource or an unknown view class
        // would throw.
        inflater.inflate(R.layout.dialog_buy_vod, null)
    }

    @Test
    fun resourceNumbersWrittenInTheCodeKeepTheirResources() {
        assertNotNull(activity.getDrawable(2131231043))
        assertEquals(R.drawable.ic_channel, 2131231043)
        assertNotNull(activity.getDrawable(2131231195))
        // The pt configuration makes getString read the Portuguese values.
        assertEquals("Temporada", inLanguage("pt").getString(2132083066))
        assertEquals("programguide_focus_catcher", activity.resources.getResourceEntryName(2131428063))
        // the guide's views read their ids from the second R class
        assertEquals(R.id.guide_row_view, br.com.cdntv.R.id.guide_row_view)
    }

    @Test
    fun textsComeInPortugueseEnglishAndSpanish() {
        // Each call builds a context for one language and reads the same id, so every language's
        // own text is compared.
        fun exitText(language: String) = inLanguage(language).getString(R.string.exiting_the_app)

        assertEquals("Pressione voltar de novo para sair", exitText("pt"))
        assertEquals("Press back again to exit", exitText("en"))
        assertEquals("Pulse atrás de nuevo para salir", exitText("es"))
    }
}
