// View binding of res/layout/menu_item.xml, written in the form the view binder generates.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.cdn.tv.br.stbnative.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds one menu row: a ShapeableImageView and its label under a ConstraintLayout root. Callers
 * get the row with inflate or bind and then set the image and text through the two fields.
 */
public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView menuItemImage;

  @NonNull
  public final TextView menuItemText;

  private MenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView menuItemImage, @NonNull TextView menuItemText) {
    this.rootView = rootView;
    this.menuItemImage = menuItemImage;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The adapters' form: the row is inflated against the list for its layout params, but not added
   * to it (the RecyclerView adds it itself).
   */
  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * parent is passed to the inflater even when the row is not attached, so the root takes its
   * layout params from it; with attachToParent true the root is added here, and parent must then
   * not be null.
   */
  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, on a break, it names the view that was missing;
    // menu_item_image is checked first, so when both views are absent only menu_item_image is
    // reported.
    int id;
    missingId: {
      id = R.id.menu_item_image;
      ShapeableImageView menuItemImage = ViewBindings.findChildViewById(rootView, id);
      if (menuItemImage == null) {
        break missingId;
      }

      id = R.id.menu_item_text;
      TextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a row layout whose top element has another class
      // fails here with a ClassCastException.
      return new MenuItemBinding((ConstraintLayout) rootView, menuItemImage, menuItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
