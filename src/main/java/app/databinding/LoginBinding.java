// View binding of res/layout/login.xml, written in the form the view binder generates.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.cdn.tv.br.stbnative.R;

/**
 * Binds the login screen: username and password inputs, the login button, a progress bar, error
 * and help texts, a provider text, a details text, and background and logo images, all under a
 * ConstraintLayout root.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView providerText;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final EditText usernameInput;

  /**
   * Private; reached only from bind, once all ten views have been found.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage, @NonNull TextView errorText, @NonNull TextView helpText, @NonNull Button loginButton, @NonNull ImageView logoImage, @NonNull EditText passwordInput, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView providerText, @NonNull TextView tvDetails, @NonNull EditText usernameInput) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.errorText = errorText;
    this.helpText = helpText;
    this.loginButton = loginButton;
    this.logoImage = logoImage;
    this.passwordInput = passwordInput;
    this.progressBar = progressBar;
    this.providerText = providerText;
    this.tvDetails = tvDetails;
    this.usernameInput = usernameInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, but parent still supplies the root's layout params;
   * the root is added here only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Ten lookups run in the order below, each setting id first; the first one that returns null
    // leaves the labelled block with id still holding its ID, so the message names that view and
    // the remaining lookups are skipped, e.g. a layout lacking both helpText and tvDetails reports
    // helpText.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.providerText;
      // Asked for as AppCompatTextView, which is narrower than the other text fields, so a view
      // with this ID that is not an AppCompatTextView fails here with a ClassCastException.
      AppCompatTextView providerText = ViewBindings.findChildViewById(rootView, id);
      if (providerText == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.usernameInput;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element has another class
      // fails here with a ClassCastException, after all ten lookups have succeeded.
      return new LoginBinding((ConstraintLayout) rootView, backgroundImage, errorText, helpText, loginButton, logoImage, passwordInput, progressBar, providerText, tvDetails, usernameInput);
    }
    // getResourceName turns the stored numeric ID into its resource name for the message; it is
    // reached only through a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
