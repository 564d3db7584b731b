/*
 * Routes focus changes on views to one of three static AdultPasswordFragment handlers, handing
 * over the stored binding, the view and the focus flag.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

import android.view.View;

import app.binding.AdultPasswordBinding;

/**
 * Forwards focus changes to the fragment handler selected by {@code kind}.
 */
public final class AdultPasswordFocusListener implements View.OnFocusChangeListener {
    /**
     * kind never changes after construction and chooses the handler on every focus change.
     */
    public AdultPasswordFocusListener(AdultPasswordBinding target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final AdultPasswordBinding target;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0: {
                AdultPasswordFragment.onFirstItemFocusChange(this.target, v, hasFocus);
                break;
            }
            case 1: {
                AdultPasswordFragment.onSecondItemFocusChange(this.target, v, hasFocus);
                break;
            }

            // Every kind other than 0 or 1, for example 2 or -1, falls through to the third
            // handler.
            default: {
                AdultPasswordFragment.onThirdItemFocusChange(this.target, v, hasFocus);
                break;
            }
        }
    }
}
