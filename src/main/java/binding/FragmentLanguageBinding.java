// View binding of res/layout/fragment_language.xml, written in the form the view binder generates.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.cdn.tv.br.stbnative.R;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionEnglish;

  @NonNull
  public final TextView optionPortuguese;

  @NonNull
  public final TextView optionSpanish;

  /**
   * Private: instances come only from bind, after all three views have been found.
   */
  private FragmentLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView optionEnglish, @NonNull TextView optionPortuguese, @NonNull TextView optionSpanish) {
    this.rootView = rootView;
    this.optionEnglish = optionEnglish;
    this.optionPortuguese = optionPortuguese;
    this.optionSpanish = optionSpanish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent can still supply layout params; the root is added
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it searches, so on a break, id names the first absent view
    // in the order English, Portuguese, Spanish.
    missingId: {
      id = R.id.optionEnglish;
      TextView optionEnglish = ViewBindings.findChildViewById(rootView, id);
      if (optionEnglish == null) {
        break missingId;
      }

      id = R.id.optionPortuguese;
      TextView optionPortuguese = ViewBindings.findChildViewById(rootView, id);
      if (optionPortuguese == null) {
        break missingId;
      }

      id = R.id.optionSpanish;
      TextView optionSpanish = ViewBindings.findChildViewById(rootView, id);
      if (optionSpanish == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLanguageBinding((LinearLayout) rootView, optionEnglish, optionPortuguese, optionSpanish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child becomes a NullPointerException that names its full resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
