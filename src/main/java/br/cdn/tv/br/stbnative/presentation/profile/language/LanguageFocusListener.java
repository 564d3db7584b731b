/*
 * Routes focus changes on views to one of three static LanguageFragment handlers, passing along
 * the stored binding, the view and the new focus state.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language;

import android.view.View;

import binding.FragmentLanguageBinding;

/**
 * Forwards focus changes to the fragment handler selected by {@code kind}.
 */
public final class LanguageFocusListener implements View.OnFocusChangeListener {
    /**
     * kind is fixed for the listener's life and chooses the handler on every focus change.
     */
    public LanguageFocusListener(FragmentLanguageBinding target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final FragmentLanguageBinding target;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                LanguageFragment.onFirstOptionFocusChange(this.target, v, hasFocus);
                break;
            case 1:
                LanguageFragment.onSecondOptionFocusChange(this.target, v, hasFocus);
                break;
            // Any kind other than 0 or 1, such as 2 or -1, goes to the third handler.
            default:
                LanguageFragment.onThirdOptionFocusChange(this.target, v, hasFocus);
                break;
        }
    }
}
