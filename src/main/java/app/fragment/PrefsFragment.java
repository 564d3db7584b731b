package app.fragment;

import android.content.SharedPreferences;

/**
 * A Hilt fragment given the "Storage" preferences on attach (HiltFragment injects this field).
 */
public abstract class PrefsFragment extends HiltFragment {
    public SharedPreferences sharedPreferences;
}
