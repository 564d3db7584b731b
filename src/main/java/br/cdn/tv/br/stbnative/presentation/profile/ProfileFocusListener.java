/*
 * Forwards focus changes to one of five static ProfileActivity handlers selected by handlerId,
 * passing the stored binding, the view and the new focus state.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import handler.ActivityProfileBinding;

/**
 * Delega a resposta de foco para o método correspondente de {@link ProfileActivity}.
 */
public final class ProfileFocusListener implements android.view.View.OnFocusChangeListener {

    public final int handlerId;
    public final ActivityProfileBinding target;

    /**
     * index is stored as handlerId and handler as target; the parameter names do not match the
     * field names.
     */
    public ProfileFocusListener(ActivityProfileBinding handler, int index) {
        this.handlerId = index;
        this.target = handler;
    }

    @Override
    public final void onFocusChange(android.view.View v, boolean hasFocus) {
        // Values 0 to 3 map to the first four handlers; every other value, such as 4 or -1,
        // reaches onFifthItemFocusChange.
        switch (handlerId) {
            case 0: ProfileActivity.onFirstItemFocusChange(target, v, hasFocus);
                break;
            case 1: ProfileActivity.onSecondItemFocusChange(target, v, hasFocus);
                break;
            case 2: ProfileActivity.onThirdItemFocusChange(target, v, hasFocus);
                break;
            case 3: ProfileActivity.onFourthItemFocusChange(target, v, hasFocus);
                break;
            default: ProfileActivity.onFifthItemFocusChange(target, v, hasFocus);
                break;
        }
    }
}
