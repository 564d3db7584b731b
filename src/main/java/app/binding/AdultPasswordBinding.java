// View binding of res/layout/adult_password.xml, written in the form the view binder generates.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.cdn.tv.br.stbnative.R;

/**
 * Holds the three views of the adult-password form, found once by bind so that callers read fields
 * instead of searching the tree again; once an instance exists, every field is non-null.
 */
public final class AdultPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final Button saveButton;

  private AdultPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText confirmPasswordInput, @NonNull EditText passwordInput, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.confirmPasswordInput = confirmPasswordInput;
    this.passwordInput = passwordInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdultPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added to parent here instead when
   * attachToParent is true, so a true flag with a null parent fails on addView.
   */
  @NonNull
  public static AdultPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adult_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdultPasswordBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labelled block, it still
    // holds the first view that was not found; the lookups stop at that point, e.g. a layout
    // lacking both passwordInput and saveButton reports only passwordInput.
    int id;
    missingId: {
      id = R.id.confirmPasswordInput;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element has another class fails
      // here with a ClassCastException rather than with the missing-view message.
      return new AdultPasswordBinding((LinearLayout) rootView, confirmPasswordInput, passwordInput, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
