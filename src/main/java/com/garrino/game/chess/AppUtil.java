/*
 * Static helpers that size dialogs and views from the shared AppStatic tables, pick small-button
 * backgrounds, and keep user settings and one saved game per mode in SharedPreferences. Settings
 * live in the "gameSetting" file. Each update method commits its values there and then copies the
 * same values into AppStatic fields, so the rest of the program reads settings from AppStatic once
 * loadUserPreference has run. Saved games go to "savedGameClassic" when the game type is 1 and to
 * "savedGameEndGame" for any other value. A "gameSaved" flag marks whether the stored fields count
 * as a saved game.
 */
package com.garrino.game.chess;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garrino.game.chess.shell.GameDataForRestore;

public final class AppUtil {
    /**
     * Stretches the dialog window to AppStatic.SCREEN_WIDTH by SCREEN_HEIGHT; the edited
     * attributes only take effect once they are written back through setAttributes.
     */
    public static void setDialogFullScreen(Dialog dag) {
        WindowManager.LayoutParams params = dag.getWindow().getAttributes();

        params.width = AppStatic.SCREEN_WIDTH;
        params.height = AppStatic.SCREEN_HEIGHT;

        dag.getWindow().setAttributes(params);
    }

    /**
     * Sizes the dialog from the AppStatic.LOCATION row for TYPE, read at the WIDTH and HEIGHT
     * indexes; a null row returns early and leaves the dialog as it was.
     */
    public static void setDialogWrapContent(Dialog dag, int TYPE) {

        WindowManager.LayoutParams params = dag.getWindow().getAttributes();
        if (AppStatic.LOCATION[TYPE] == null) {
            return;
        }
        params.width = AppStatic.LOCATION[TYPE][AppStatic.WIDTH];
        params.height = AppStatic.LOCATION[TYPE][AppStatic.HEIGHT];

        dag.getWindow().setAttributes(params);
    }

    // id 在 AppStatic.LOCATION 中的索引
    public static void setViewLayoutParams(View view, int TYPE, int padding) {
        // A null row is reported on standard output and skipped, so neither padding nor layout is
        // changed for that view.
        if (AppStatic.LOCATION[TYPE] == null) {
            System.out.println("AppStatic.LOCATION[TYPE] = " + TYPE + " 是空的");
            return;
        }

        // The same padding goes on all four sides; the view is then placed at the row's X,Y with
        // size WIDTH by HEIGHT, all taken from the same row.
        view.setPadding(padding, padding, padding, padding);

        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AppStatic.LOCATION[TYPE][AppStatic.WIDTH],
                AppStatic.LOCATION[TYPE][AppStatic.HEIGHT], AppStatic.LOCATION[TYPE][AppStatic.X],
                AppStatic.LOCATION[TYPE][AppStatic.Y]);

        view.setLayoutParams(lp);
    }

    /**
     * Unlike the three-argument overload this one has no null check, so TYPE must index a non-null
     * LOCATION row; the row's X and Y become left and top margins rather than absolute
     * coordinates.
     */
    public static void setViewLayoutParams(View view, int TYPE) {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppStatic.LOCATION[TYPE][AppStatic.WIDTH],
                AppStatic.LOCATION[TYPE][AppStatic.HEIGHT]);

        lp.leftMargin = AppStatic.LOCATION[TYPE][AppStatic.X];
        lp.topMargin = AppStatic.LOCATION[TYPE][AppStatic.Y];

        view.setLayoutParams(lp);
    }

    /**
     * highlight selects btn_menu_small, otherwise btn_small; setSmallBtnPressedBg supplies the
     * pressed look.
     */
    public static void setSmallBtnNormalBg(Button btn, boolean highlight) {

        if (highlight) {
            btn.setBackgroundResource(R.drawable.btn_menu_small);
        } else {
            btn.setBackgroundResource(R.drawable.btn_small);
        }
    }

    public static void setSmallBtnPressedBg(Button btn) {

        btn.setBackgroundResource(R.drawable.btn_small_pressed);
    }

    /**
     * Must run before other code reads the AppStatic settings. Keys missing from "gameSetting"
     * fall back to music, sound and animation on, classic side 0, classic AI and hint level 1,
     * endgame AI level 1 and endgame hint level 3.
     */
    public static final void loadUserPreference(Context context) {
        SharedPreferences settings = context.getSharedPreferences("gameSetting", Activity.MODE_PRIVATE);

        AppStatic.bgMusic = settings.getBoolean("bgMusic", true);
        AppStatic.gameSound = settings.getBoolean("gameSound", true);
        AppStatic.animation = settings.getBoolean("animation", true);

        AppStatic.classicSdHuman = settings.getInt("classicSdHuman", 0);
        AppStatic.classicAILevel = settings.getInt("classicAILevel", 1);
        AppStatic.classicHintLevel = settings.getInt("classicHintLevel", 1);

        AppStatic.endgameAILevel = settings.getInt("endgameAILevel", 1);
        AppStatic.endgameHintLevel = settings.getInt("endgameHintLevel", 3);
    }

    public static final void updateClassicUserPreference(Context context, int sdHuman, int aiLevel, int hintLevel) {
        SharedPreferences settings = context.getSharedPreferences("gameSetting", Activity.MODE_PRIVATE);
        Editor editor = settings.edit();

        editor.putInt("classicSdHuman", sdHuman);
        editor.putInt("classicAILevel", aiLevel);
        editor.putInt("classicHintLevel", hintLevel);

        // commit writes synchronously, and AppStatic is then set to the same values whatever
        // commit returns.
        editor.commit();

        AppStatic.classicSdHuman = sdHuman;
        AppStatic.classicAILevel = aiLevel;
        AppStatic.classicHintLevel = hintLevel;
    }

    /**
     * Same pattern as the classic update, for the two endgame keys only.
     */
    public static final void updateEndgameUserPreference(Context context, int aiLevel, int hintLevel) {
        SharedPreferences settings = context.getSharedPreferences("gameSetting", Activity.MODE_PRIVATE);
        Editor editor = settings.edit();

        editor.putInt("endgameAILevel", aiLevel);
        editor.putInt("endgameHintLevel", hintLevel);

        editor.commit();

        AppStatic.endgameAILevel = aiLevel;
        AppStatic.endgameHintLevel = hintLevel;
    }

    public static final void updateOtherPreference(Context context, boolean isBgMusic, boolean isGameSound,
            boolean isAnimation) {
        SharedPreferences settings = context.getSharedPreferences("gameSetting", Activity.MODE_PRIVATE);
        Editor editor = settings.edit();

        editor.putBoolean("bgMusic", isBgMusic);
        editor.putBoolean("gameSound", isGameSound);
        editor.putBoolean("animation", isAnimation);

        editor.commit();

        AppStatic.bgMusic = isBgMusic;
        AppStatic.gameSound = isGameSound;
        AppStatic.animation = isAnimation;

        // Music is paused or resumed right away so the new setting applies without waiting for
        // playback to restart.
        if (!AppStatic.bgMusic) {
            AppStatic.pauseMusic();
        } else {
            AppStatic.resumeMusic();
        }
    }

    /**
     * pref 1 checks the classic file and any other value checks the endgame file; the result is
     * true only until the save is read back or deleted.
     */
    public static final boolean savedGameExisted(Context context, int pref) {
        String filename = (pref == 1 ? "savedGameClassic" : "savedGameEndGame");
        SharedPreferences settings = context.getSharedPreferences(filename, Activity.MODE_PRIVATE);

        return settings.getBoolean("gameSaved", false);
    }

    public static final void saveGameDataForRestore(Context context, GameDataForRestore gdfr) {
        // gameType chooses the file but is not stored itself; the flag and all six fields are
        // written in one commit.
        String filename = (gdfr.gameType == 1 ? "savedGameClassic" : "savedGameEndGame");
        SharedPreferences settings = context.getSharedPreferences(filename, Activity.MODE_PRIVATE);

        Editor editor = settings.edit();
        editor.putBoolean("gameSaved", true);
        editor.putInt("egSetIdx", gdfr.egSetIdx);
        editor.putInt("egIdx", gdfr.egIdx);
        editor.putString("originalFen", gdfr.originalFen);
        editor.putString("mv", gdfr.mv);
        editor.putInt("AILevel", gdfr.AILevel);
        editor.putInt("sdHuman", gdfr.sdHuman);
        editor.commit();
    }

    /**
     * Reads the saved fields and clears only the gameSaved flag; the values stay in the file until
     * the next save overwrites them. The flag is not checked first, so with nothing saved this
     * returns the defaults: indexes 0, null FEN and move strings, AI level 2 and side 0.
     */
    public static final GameDataForRestore getSavedGameDataAndDelete(Context context, int gameType) {
        GameDataForRestore gdfr = new GameDataForRestore();
        String filename = (gameType == 1 ? "savedGameClassic" : "savedGameEndGame");
        final SharedPreferences settings = context.getSharedPreferences(filename, Activity.MODE_PRIVATE);

        gdfr.gameType = gameType;
        gdfr.egSetIdx = settings.getInt("egSetIdx", 0);
        gdfr.egIdx = settings.getInt("egIdx", 0);
        gdfr.originalFen = settings.getString("originalFen", null);
        gdfr.mv = settings.getString("mv", null);
        gdfr.AILevel = settings.getInt("AILevel", 2);
        gdfr.sdHuman = settings.getInt("sdHuman", 0);

        Editor editor = settings.edit();
        editor.putBoolean("gameSaved", false);
        editor.commit();

        return gdfr;
    }

    /**
     * Deleting only clears the flag, which is enough for savedGameExisted to report that no game
     * is saved.
     */
    public static final void deleteSavedGameData(Context context, int gameType) {
        String filename = (gameType == 1 ? "savedGameClassic" : "savedGameEndGame");
        final SharedPreferences settings = context.getSharedPreferences(filename, Activity.MODE_PRIVATE);

        Editor editor = settings.edit();
        editor.putBoolean("gameSaved", false);
        editor.commit();
    }

    // 下面函数暂时不需要
    public static final void loadEndgameData(Context context) {

    }

    public static final void setEndgameWin(Context context, int set, int idx) {

    }

    public static final void updateChoosedEG(Context context, int egSet, int egIdx) {

    }
}
