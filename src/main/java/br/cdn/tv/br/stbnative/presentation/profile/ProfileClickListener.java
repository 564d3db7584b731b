package br.cdn.tv.br.stbnative.presentation.profile;

import android.widget.LinearLayout;

import handler.ProfileHandler;

/**
 * Delega o clique para o método correspondente de {@link ProfileActivity}.
 */
public final class ProfileClickListener implements android.view.View.OnClickListener {

    public final int handlerId;
    public final ProfileActivity activity;
    public final LinearLayout left;
    public final ProfileHandler ph;

    /**
     * Argument m becomes handlerId and decides which item method onClick calls. The other three
     * are passed through unchanged.
     */
    public ProfileClickListener(ProfileActivity a, LinearLayout l, ProfileHandler i, int m) {
        this.handlerId = m;
        this.activity = a;
        this.left = l;
        this.ph = i;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Values 0, 1 and 2 select the first three items. Every other value, including negatives
        // and 4 or more, falls through to the fourth item's click handler.
        switch (handlerId) {
            case 0: ProfileActivity.onFirstItemClick(activity, left, ph, v);
                break;
            case 1: ProfileActivity.onSecondItemClick(activity, left, ph, v);
                break;
            case 2: ProfileActivity.onThirdItemClick(activity, left, ph, v);
                break;
            default: ProfileActivity.onFourthItemClick(activity, left, ph, v);
                break;
        }
    }
}
