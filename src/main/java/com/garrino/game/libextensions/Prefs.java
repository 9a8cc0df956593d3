/*
 * Keeps these values in a preferences file separate from the game's settings. Writes use apply,
 * which returns at once and writes to disk later. Of the three values, only privacy consent has a
 * getter here.
 */
package com.garrino.game.libextensions;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings: privacy consent, whether the pay SDK's init has run, and the total paid.
 */
public class Prefs {
    private static final String FILE = "libextensions";
    private static final String HAS_AGREE_PRIVACY = "hasAgreePrivacy";
    private static final String HAS_CALL_INIT = "hasCallInit";
    private static final String COST = "cost";

    private final SharedPreferences sp;

    public Prefs(Context context) {
        sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean getHasAgreePrivacy() {
        return sp.getBoolean(HAS_AGREE_PRIVACY, false);
    }

    public void setHasAgreePrivacy(boolean agree) {
        sp.edit().putBoolean(HAS_AGREE_PRIVACY, agree).apply();
    }

    public void setHasCallInit(boolean hasCallInit) {
        sp.edit().putBoolean(HAS_CALL_INIT, hasCallInit).apply();
    }

    public void addCost(int cost) {
        // Reads the running total, 0 if none is stored yet, and stores that plus cost. For
        // example, adding 5 and then 10 leaves 15.
        sp.edit().putInt(COST, sp.getInt(COST, 0) + cost).apply();
    }
}
