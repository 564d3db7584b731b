/*
 * Sends a click to one of four static ProfileActivity handlers chosen by handlerId. Each handler
 * receives the activity, the layout and the binding captured at construction, plus the clicked
 * view.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import android.widget.LinearLayout;

import handler.ActivityProfileBinding;

/**
 * Delega o clique para o método correspondente de {@link ProfileActivity}.
 */
public final class ProfileClickListener implements android.view.View.OnClickListener {

    /**
     * All four fields are public and final: set once by the constructor and read on every click.
     */
    public final int handlerId;
    public final ProfileActivity activity;
    public final LinearLayout left;
    public final ActivityProfileBinding binding;

    /**
     * handlerId decides which item method onClick calls. The other three are passed through
     * unchanged.
     */
    public ProfileClickListener(ProfileActivity activity, LinearLayout left, ActivityProfileBinding binding, int handlerId) {
        this.handlerId = handlerId;
        this.activity = activity;
        this.left = left;
        this.binding = binding;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Ids 0, 1 and 2 select the first three handlers. Any other value, whether 3, negative or
        // larger, falls through to onFourthItemClick; for example, handlerId 7 runs
        // onFourthItemClick.
        switch (handlerId) {
            case 0: ProfileActivity.onFirstItemClick(activity, left, binding, v);
                break;
            case 1: ProfileActivity.onSecondItemClick(activity, left, binding, v);
                break;
            case 2: ProfileActivity.onThirdItemClick(activity, left, binding, v);
                break;
            default: ProfileActivity.onFourthItemClick(activity, left, binding, v);
                break;
        }
    }
}
