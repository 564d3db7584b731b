// View binding of res/layout/activity_profile.xml, written in the form the view binder generates.
package handler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.cdn.tv.br.stbnative.R;

/**
 * Holds the root LinearLayout and the seven child views of activity_profile, among them the menu
 * items and the fragment container, all looked up in bind.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutItem;

  @NonNull
  public final TextView backItem;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView languageItem;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final TextView profileItem;

  @NonNull
  public final TextView restrictAccessItem;

  /**
   * The constructor is private: instances come only from bind once all seven views are found, so
   * the NonNull fields hold.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutItem, @NonNull TextView backItem, @NonNull FrameLayout fragmentContainer, @NonNull TextView languageItem, @NonNull LinearLayout left, @NonNull TextView profileItem, @NonNull TextView restrictAccessItem) {
    this.rootView = rootView;
    this.aboutItem = aboutItem;
    this.backItem = backItem;
    this.fragmentContainer = fragmentContainer;
    this.languageItem = languageItem;
    this.left = left;
    this.profileItem = profileItem;
    this.restrictAccessItem = restrictAccessItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches. The root is added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it is the id of the view that was not found.
    int id;
    // Lookups run in field order. The first null breaks out to the throw below, and passing all
    // seven returns the binding.
    missingId: {
      id = R.id.aboutItem;
      TextView aboutItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.backItem;
      TextView backItem = ViewBindings.findChildViewById(rootView, id);
      if (backItem == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.languageItem;
      TextView languageItem = ViewBindings.findChildViewById(rootView, id);
      if (languageItem == null) {
        break missingId;
      }

      id = R.id.left;
      // left is looked up as a LinearLayout, so a view with that id but another type throws
      // ClassCastException rather than breaking.
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.profileItem;
      TextView profileItem = ViewBindings.findChildViewById(rootView, id);
      if (profileItem == null) {
        break missingId;
      }

      id = R.id.restrictAccessItem;
      TextView restrictAccessItem = ViewBindings.findChildViewById(rootView, id);
      if (restrictAccessItem == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a layout whose root has another type fails
      // here after every child is found.
      return new ActivityProfileBinding((LinearLayout) rootView, aboutItem, backItem, fragmentContainer, languageItem, left, profileItem, restrictAccessItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing backItem gives a message ending in its resource name, in the form
    // package:id/backItem.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
