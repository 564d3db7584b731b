package app.menu

/**
 * Receives category clicks from CategoryAdapter; CategoryClickListener requires the PlayerFragment.
 */
interface CategorySelectionListener
