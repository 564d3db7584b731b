/*
 * Maps each Status constant's ordinal to a case number: SUCCESS to 1, ERROR to 2, and any other
 * constant to 0.
 */
package app.fragment;

import br.cdn.tv.br.stbnative.utils.Status;

// Switch indices for Status constants.
public abstract class StatusMapping {
    public static final int[] $SwitchMap$br$cdn$tv$br$stbnative$utils$Status;

    static {
        int[] mapping = new int[Status.values().length];
        // A constant that is missing at run time raises NoSuchFieldError, which is caught so that
        // its slot stays 0.
        try {
            mapping[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$br$cdn$tv$br$stbnative$utils$Status = mapping;
    }
}
