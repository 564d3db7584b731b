// The channel list's rows use the same view binding as the category list's (res/layout/menu_item.xml).
package databinding

typealias MenuItemBinding = app.databinding.MenuItemBinding
