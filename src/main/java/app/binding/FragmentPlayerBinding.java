// View binding of res/layout/fragment_player.xml, written in the form the view binder generates.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.cdn.tv.br.stbnative.R;

/**
 * Binds the player screen: a PlayerView for the video, a title text and a progress bar, all under
 * a CoordinatorLayout root that is exposed twice, as getRoot() and as container.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final PlayerView exoView;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPlayerBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout container, @NonNull PlayerView exoView, @NonNull TextView programTitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.exoView = exoView;
    this.programTitle = programTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, but parent still supplies the root's layout params;
   * the root is added here only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Lookups run in the order exo_view, program_title, progressBar; the first one that returns
    // null leaves the block with id still holding its ID, and the later ones are skipped.
    int id;
    missingId: {
      id = R.id.exo_view;
      PlayerView exoView = ViewBindings.findChildViewById(rootView, id);
      if (exoView == null) {
        break missingId;
      }

      id = R.id.program_title;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // container is not looked up: it is the root itself, since ViewBindings.findChildViewById
      // searches only below the view it is given, so container and getRoot() return the same
      // object.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      return new FragmentPlayerBinding((CoordinatorLayout) rootView, container, exoView, programTitle, progressBar);
    }
    // getResourceName turns the numeric ID into its resource name for the message, e.g. a layout
    // lacking the title reports program_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
