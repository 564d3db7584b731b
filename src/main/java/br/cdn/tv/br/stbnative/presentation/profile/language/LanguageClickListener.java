package br.cdn.tv.br.stbnative.presentation.profile.language;

import android.view.View;

import binding.FragmentLanguageBinding;

/**
 * Forwards clicks to the fragment handler selected by {@code kind}.
 */
public final class LanguageClickListener implements View.OnClickListener {
    /**
     * target and fragment are handed to the static click handler unchanged on every click.
     */
    public LanguageClickListener(FragmentLanguageBinding target, LanguageFragment fragment, int kind) {
        this.kind = kind;
        this.target = target;
        this.fragment = fragment;
    }

    public final int kind;
    public final FragmentLanguageBinding target;
    public final LanguageFragment fragment;

    @Override
    public final void onClick(View v) {
        // kind 0 and 1 select the first and second option; every other value falls through to the
        // third handler.
        switch (kind) {
            case 0:
                LanguageFragment.onFirstOptionClick(this.target, this.fragment, v);
                break;
            case 1:
                LanguageFragment.onSecondOptionClick(this.target, this.fragment, v);
                break;
            default:
                LanguageFragment.onThirdOptionClick(this.target, this.fragment, v);
                break;
        }
    }
}
