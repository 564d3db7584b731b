// View binding of res/layout/activity_search_providers.xml, written in the form the view binder generates.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.cdn.tv.br.stbnative.R;

/**
 * Holds the root and the six child views of activity_search_providers, each found once in bind.
 */
public final class ActivitySearchProvidersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  /**
   * The constructor is private: only bind builds an instance, after every lookup has succeeded, so
   * no field is null.
   */
  private ActivitySearchProvidersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage, @NonNull Button button, @NonNull TextView emptyText, @NonNull ImageView logo, @NonNull RecyclerView recyclerView, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.button = button;
    this.emptyText = emptyText;
    this.logo = logo;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchProvidersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached during inflation. With attachToParent true it is added
    // afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_providers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchProvidersBinding bind(@NonNull View rootView) {
    // After a break, id holds the lookup that failed, and that id names the missing view in the
    // message.
    int id;
    // Each lookup breaks out of this block on null; only passing all six lookups reaches the
    // return.
    missingId: {
      id = R.id.bgImage;
      // findChildViewById looks among rootView's descendants, not at rootView itself.
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root passes the lookups and then throws
      // ClassCastException here.
      return new ActivitySearchProvidersBinding((ConstraintLayout) rootView, bgImage, button, emptyText, logo, recyclerView, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both button and logo are missing, the checks stop at button, so only button is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
