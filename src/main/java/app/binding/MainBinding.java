// View binding of res/layout/main.xml, written in the form the view binder generates.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.cdn.tv.br.stbnative.R;

/**
 * Binds the main screen: a DrawerLayout root with the menu entries, the channel and category
 * titles, two RecyclerView grids, and the frames that hold the player and the side panel.
 * childMenu, menuView and overlay are typed plain View, so any view class with their IDs is
 * accepted.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView artistsMenu;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final View childMenu;

  @NonNull
  public final FrameLayout panelContainer;

  @NonNull
  public final TextView guideMenu;

  @NonNull
  public final RecyclerView itemGrid;

  @NonNull
  public final TextView logoutMenu;

  @NonNull
  public final TextView menuLabel;

  @NonNull
  public final View menuView;

  @NonNull
  public final TextView moviesMenu;

  @NonNull
  public final TextView noChannel;

  @NonNull
  public final View overlay;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView seriesMenu;

  @NonNull
  public final RecyclerView verticalGrid;

  /**
   * Private; reached only from bind after all sixteen lookups have succeeded, with the root passed
   * twice, as rootView and as drawerLayout.
   */
  private MainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull TextView artistsMenu, @NonNull TextView categoryTitle, @NonNull TextView channelTitle, @NonNull View childMenu, @NonNull FrameLayout panelContainer, @NonNull TextView guideMenu, @NonNull RecyclerView itemGrid, @NonNull TextView logoutMenu, @NonNull TextView menuLabel, @NonNull View menuView, @NonNull TextView moviesMenu, @NonNull TextView noChannel, @NonNull View overlay, @NonNull FrameLayout playerContainer, @NonNull TextView seriesMenu, @NonNull RecyclerView verticalGrid) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.artistsMenu = artistsMenu;
    this.categoryTitle = categoryTitle;
    this.channelTitle = channelTitle;
    this.childMenu = childMenu;
    this.panelContainer = panelContainer;
    this.guideMenu = guideMenu;
    this.itemGrid = itemGrid;
    this.logoutMenu = logoutMenu;
    this.menuLabel = menuLabel;
    this.menuView = menuView;
    this.moviesMenu = moviesMenu;
    this.noChannel = noChannel;
    this.overlay = overlay;
    this.playerContainer = playerContainer;
    this.seriesMenu = seriesMenu;
    this.verticalGrid = verticalGrid;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, but parent still supplies the root's layout params;
   * the root is added here only when attachToParent is true, in which case parent must not be
   * null.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each step stores its ID in id before the lookup; the first lookup to return null leaves the
    // block at once, so later views are not searched and the message names only that view, e.g. a
    // layout lacking both guide_menu and overlay reports guide_menu.
    int id;
    missingId: {
      id = R.id.artists_menu;
      // findChildViewById hands back whatever type the variable asks for, so a view found under a
      // TextView ID that is of another class fails here with a ClassCastException instead of the
      // missing-view message.
      TextView artistsMenu = ViewBindings.findChildViewById(rootView, id);
      if (artistsMenu == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.channel_title;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.child_menu;
      // Typed View, so this lookup fails only when no child has the ID, never on the class of the
      // view found.
      View childMenu = ViewBindings.findChildViewById(rootView, id);
      if (childMenu == null) {
        break missingId;
      }

      id = R.id.panel_container;
      FrameLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.guide_menu;
      TextView guideMenu = ViewBindings.findChildViewById(rootView, id);
      if (guideMenu == null) {
        break missingId;
      }

      id = R.id.item_grid;
      RecyclerView itemGrid = ViewBindings.findChildViewById(rootView, id);
      if (itemGrid == null) {
        break missingId;
      }

      id = R.id.logout_menu;
      TextView logoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (logoutMenu == null) {
        break missingId;
      }

      id = R.id.menu_label;
      TextView menuLabel = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel == null) {
        break missingId;
      }

      id = R.id.menu_view;
      View menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.movies_menu;
      TextView moviesMenu = ViewBindings.findChildViewById(rootView, id);
      if (moviesMenu == null) {
        break missingId;
      }

      id = R.id.no_channel;
      TextView noChannel = ViewBindings.findChildViewById(rootView, id);
      if (noChannel == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.series_menu;
      TextView seriesMenu = ViewBindings.findChildViewById(rootView, id);
      if (seriesMenu == null) {
        break missingId;
      }

      id = R.id.vertical_grid;
      RecyclerView verticalGrid = ViewBindings.findChildViewById(rootView, id);
      if (verticalGrid == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since findChildViewById searches only below it; a
      // layout whose top element is not a DrawerLayout fails here with a ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new MainBinding((DrawerLayout) rootView, drawerLayout, artistsMenu, categoryTitle, channelTitle, childMenu, panelContainer, guideMenu, itemGrid, logoutMenu, menuLabel, menuView, moviesMenu, noChannel, overlay, playerContainer, seriesMenu, verticalGrid);
    }
    // getResourceName turns the numeric ID into its resource name, so the message shows the ID as
    // it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
