// View binding of res/layout/main.xml, written in the form the view binder generates.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.cdn.tv.br.stbnative.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView artistsMenu;

  @NonNull
  public final View childMenu;

  @NonNull
  public final RecyclerView itemGrid;

  @NonNull
  public final TextView menuLabel;

  @NonNull
  public final View menuView;

  @NonNull
  public final TextView moviesMenu;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView seriesMenu;

  @NonNull
  public final RecyclerView verticalGrid;

  private MainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull TextView artistsMenu, @NonNull View childMenu, @NonNull RecyclerView itemGrid, @NonNull TextView menuLabel, @NonNull View menuView, @NonNull TextView moviesMenu, @NonNull View overlay, @NonNull TextView seriesMenu, @NonNull RecyclerView verticalGrid) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.artistsMenu = artistsMenu;
    this.childMenu = childMenu;
    this.itemGrid = itemGrid;
    this.menuLabel = menuLabel;
    this.menuView = menuView;
    this.moviesMenu = moviesMenu;
    this.overlay = overlay;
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
    int id;
    missingId: {
      id = R.id.artists_menu;
      TextView artistsMenu = ViewBindings.findChildViewById(rootView, id);
      if (artistsMenu == null) {
        break missingId;
      }

      id = R.id.child_menu;
      View childMenu = ViewBindings.findChildViewById(rootView, id);
      if (childMenu == null) {
        break missingId;
      }

      id = R.id.item_grid;
      RecyclerView itemGrid = ViewBindings.findChildViewById(rootView, id);
      if (itemGrid == null) {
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

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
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

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new MainBinding((DrawerLayout) rootView, drawerLayout, artistsMenu, childMenu, itemGrid, menuLabel, menuView, moviesMenu, overlay, seriesMenu, verticalGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
