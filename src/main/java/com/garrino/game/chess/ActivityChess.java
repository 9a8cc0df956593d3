/*
 * Drives a single Activity that holds both pages. onCreate positions and wires every view, builds
 * Game around the board, starts MyPay with this Activity as its listener, and listens for
 * TimeService's countdown. Every button tap reaches onBtnClick, and dialog answers arrive through
 * dialogHandler. Hint and takeback counts and the score live in GamePrefs, and showCounts redraws
 * them after each change; public methods such as reduceOneTakebackTime and setScore let other
 * classes change them. A running game is saved when the player leaves it or the Activity stops,
 * and every lifecycle callback is forwarded to MyPay.
 */
package com.garrino.game.chess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrino.game.base.MyPayListener;
import com.garrino.game.base.User;
import com.garrino.game.chess.popwin.DialogBase;
import com.garrino.game.chess.popwin.DialogGift;
import com.garrino.game.chess.popwin.DialogSendScore;
import com.garrino.game.chess.popwin.DialogSetting;
import com.garrino.game.chess.popwin.DialogShop;
import com.garrino.game.chess.popwin.DialogWarning;
import com.garrino.game.chess.popwin.MainSettingDialog;
import com.garrino.game.chess.shell.Board;
import com.garrino.game.chess.shell.Game;
import com.garrino.game.chess.shell.GameDataForRestore;
import com.garrino.game.chess.util.GamePrefs;
import com.garrino.game.libextensions.consts;
import com.garrino.game.mypay.MyPay;

/**
 * The game screen: a main page (start, endgame, exit, setting, gift) and a game page (the board,
 * options, shop, takeback, hint, their counts and the score). Every view stands where
 * AppStatic.LOCATION puts it. Game types are 1 classic and 2 endgame.
 */
public class ActivityChess extends AppCompatActivity implements MyPayListener {
    /** The store this build is for. */
    public static String market = "huawei";
    /**
     * The full starting position, red to move, used for every new classic game.
     */
    private static final String CLASSIC_FEN = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w";

    public GamePrefs gamePrefs;
    /** Game's delayed steps: 503 the computer's turn, 504 the hint's search. */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Bound to the main looper, so game.turnToPc and game.delayToHint run on the UI thread and
        // never at the same time as a tap handler.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 503) {
                game.turnToPc();
            } else if (msg.what == 504) {
                game.delayToHint();
            }
        }
    };
    /**
     * Created near the end of onCreate; every lifecycle override below forwards to it.
     */
    private MyPay myPay;
    Game game;
    private View mainPage, gamePage, optionPage;
    private TextView scoreView, takebackTimesView, hintTimesView;
    private User user;
    /**
     * The type of the game last set up or restored; restartGame starts another game of that type.
     */
    private int gameType = 1;

    /**
     * Registered at the end of onCreate and unregistered in onDestroy, so it lives for the
     * Activity's life.
     */
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // TimeService sends the seconds left every second; at none the play time is over.
            if (intent.getIntExtra("times", -1) == 0) {
                myPay.timeOut();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call stays
        // ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppStatic.initStaticData(this);
        AppUtil.loadUserPreference(this);
        gamePrefs = new GamePrefs(this);
        setContentView(R.layout.activity_chess);

        mainPage = findViewById(R.id.main_page);
        initBtn(R.id.main_btn_start, AppStatic.MAIN_BTN_START);
        initBtn(R.id.main_btn_endgame, AppStatic.MAIN_BTN_ENDGAME);
        initBtn(R.id.main_btn_exit, AppStatic.MAIN_BTN_EXIT);
        initBtn(R.id.main_btn_setting, AppStatic.MAIN_BTN_SETTING);
        initBtn(R.id.main_btn_gift, AppStatic.MAIN_BTN_GET_GIFT);

        gamePage = findViewById(R.id.game_page);
        Board board = findViewById(R.id.board);
        AppUtil.setViewLayoutParams(board, AppStatic.GAME_BOARD, 0);
        // Game takes the tap in screen units and makes it relative to the board itself.
        board.setOnTouchListener((v, e) -> {
            // Only ACTION_DOWN selects a square. Returning true for every event keeps the board
            // receiving the rest of the gesture.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                game.selectSquareAttempt((int) e.getX() + AppStatic.LOCATION[AppStatic.GAME_BOARD][AppStatic.X],
                        (int) e.getY() + AppStatic.LOCATION[AppStatic.GAME_BOARD][AppStatic.Y]);
            }
            return true;
        });
        ImageView token = findViewById(R.id.game_token);
        AppUtil.setViewLayoutParams(token, AppStatic.GAME_TOKEN, 0);
        // In Indicator's order: ERR_IDX, PC_IDX, SRC_IDX, DST_IDX, SELECT_IDX.
        ImageView[] imgGroup = { findViewById(R.id.indicator_err), findViewById(R.id.indicator_pc),
                findViewById(R.id.indicator_src), findViewById(R.id.indicator_dst), findViewById(R.id.indicator_select) };
        // The touch listener above reads game only when it fires, which is after this assignment.
        game = new Game(this, board, imgGroup, token);
        // The counters stand at the top right of the third and fourth game buttons.
        int[] gameBtns = { R.id.game_btn_options, R.id.game_btn_shop, R.id.game_btn_takeback, R.id.game_btn_hint };
        for (int i = 0; i < gameBtns.length; i++) {
            // GAME_BTN_INDEXES must list its four LOCATION indexes in the same order as gameBtns.
            initBtn(gameBtns[i], AppStatic.GAME_BTN_INDEXES[i]);
        }
        scoreView = initText(R.id.game_score, AppStatic.GAME_SCORE_BG);
        takebackTimesView = initText(R.id.game_takeback_times, AppStatic.TAKEBACK_TIMES);
        hintTimesView = initText(R.id.game_hint_times, AppStatic.HINT_TIMES);
        // Needs all three TextViews assigned, which is why it comes after the initText calls.
        showCounts();

        optionPage = findViewById(R.id.option_page);
        AppUtil.setViewLayoutParams(optionPage, AppStatic.GAME_OPTION, 0);
        initBtn(R.id.option_btn_restart, AppStatic.OPTION_RESTART);
        initBtn(R.id.option_btn_main, AppStatic.OPTION_MAIN);
        initBtn(R.id.option_btn_setting, AppStatic.OPTION_SETTING);
        initBtn(R.id.option_btn_close, AppStatic.OPTION_CLOSE);

        // market picks the store implementation. The product ids, prices and names are set right
        // after, before any purchase can start.
        myPay = new MyPay(this, this, market);
        myPay.setPayInfos(consts.cnchess_ids, consts.cnchess_prices, consts.cnchess_names, null);
        registerReceiver(timeReceiver, new IntentFilter(TimeService.SETTINGS_UPDATE_UI));
        // The receiver is registered first, so the service's earliest countdown broadcast is not
        // lost.
        startService(new Intent(this, TimeService.class));
    }

    private void initBtn(int resId, int index) {
        View btn = findViewById(resId);
        AppUtil.setViewLayoutParams(btn, index, 0);
        // Every positioned button shares onBtnClick, which tells the buttons apart by view id.
        btn.setOnClickListener(this::onBtnClick);
    }

    private TextView initText(int resId, int index) {
        TextView tv = findViewById(resId);
        AppUtil.setViewLayoutParams(tv, index, 0);
        // Text is sized in pixels to 80% of the view's LOCATION height; for example, a height of
        // 50 gives 40 px.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStatic.LOCATION[index][AppStatic.HEIGHT] * 0.8f);
        return tv;
    }

    private void onBtnClick(View v) {
        int id = v.getId();
        // A tap on any button inside the option panel hides the panel first, which is all
        // option_btn_close does.
        if (v.getParent() == optionPage) {
            optionPage.setVisibility(View.GONE);
        }
        if (id == R.id.main_btn_start) {
            startGame(1);
        } else if (id == R.id.main_btn_endgame) {
            startGame(2);
        } else if (id == R.id.main_btn_exit) {
            new DialogWarning(this, DialogBase.WARNING_TYPE_EXIT_GAME).show();
        } else if (id == R.id.main_btn_setting) {
            new MainSettingDialog(this).show();
        } else if (id == R.id.main_btn_gift) {
            new DialogGift(this).show();
        } else if (id == R.id.game_btn_options) {
            optionPage.setVisibility(optionPage.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.game_btn_shop) {
            new DialogShop(this).show();
        } else if (id == R.id.game_btn_takeback) {
            // With no takebacks left, the shop opens instead. Otherwise a takeback starts only
            // while Game is in its TB_PRE stage, so repeated taps during one takeback do nothing.
            if (gamePrefs.getTakebackTimes() <= 0) {
                new DialogShop(this).show();
            } else if (game.tbStage == Game.TB_PRE) {
                // The count is spent when the takeback is done (reduceOneTakebackTime).
                game.tackback();
            }
        } else if (id == R.id.game_btn_hint) {
            if (gamePrefs.getHintTimes() <= 0) {
                new DialogShop(this).show();
            } else if (!game.aiHint) {
                game.hint();
                // Game takes a hint only on the player's turn in a running game.
                if (game.aiHint) {
                    gamePrefs.setHintTimes(gamePrefs.getHintTimes() - 1);
                    showCounts();
                }
            }
        } else if (id == R.id.option_btn_restart) {
            restartGame();
        } else if (id == R.id.option_btn_main) {
            new DialogWarning(this, DialogBase.WARNING_TYPE_RETURN_MAINPAGE).show();
        } else if (id == R.id.option_btn_setting) {
            new DialogSetting(this).show();
        }
    }

    /**
     * Redraws the three counters from GamePrefs; every method that changes a count or the score
     * calls it afterwards.
     */
    private void showCounts() {
        takebackTimesView.setText(String.valueOf(gamePrefs.getTakebackTimes()));
        hintTimesView.setText(String.valueOf(gamePrefs.getHintTimes()));
        scoreView.setText(getString(R.string.game_score, gamePrefs.getScore()));
    }

    /**
     * Adds to both stored counts, hints first, matching the column order of gift_times and
     * cnchess_times.
     */
    private void addTimes(int hintTimes, int takebackTimes) {
        gamePrefs.setHintTimes(gamePrefs.getHintTimes() + hintTimes);
        gamePrefs.setTakebackTimes(gamePrefs.getTakebackTimes() + takebackTimes);
        showCounts();
    }

    private void showGamePage(boolean shown) {
        // Steps still pending belong to the game left behind.
        handler.removeCallbacksAndMessages(null);
        mainPage.setVisibility(shown ? View.GONE : View.VISIBLE);
        gamePage.setVisibility(shown ? View.VISIBLE : View.GONE);
        optionPage.setVisibility(View.GONE);
    }

    /**
     * A start from the main page: a saved game of the type is offered first.
     */
    private void startGame(int type) {
        // When MyPay refuses play, the tap does nothing more.
        if (!myPay.canPlayGame()) return;
        // A saved game of the same type is offered through DialogWarning. The CONTINUE results
        // handled in dialogHandler then either restore it, or delete it and start a fresh game.
        if (AppUtil.savedGameExisted(this, type)) {
            new DialogWarning(this, type == 1 ? DialogBase.WARNING_TYPE_CONTINUE_CLASSIC
                    : DialogBase.WARNING_TYPE_CONTINUE_ENDGAME).show();
        } else {
            newGame(type);
        }
    }

    private void newGame(int type) {
        gameType = type;
        // The page switch comes first, so any delayed step of the previous game is cleared before
        // the new game is set up.
        showGamePage(true);
        if (type == 1) {
            game.setupNewClassic(CLASSIC_FEN, AppStatic.classicSdHuman, AppStatic.classicAILevel, AppStatic.classicHintLevel);
        } else {
            // The puzzle is the one chosen for the current set, since choosedEGIdx holds one
            // chosen index per set.
            game.setupNewEndgame(AppStatic.ongoingSetIdx, AppStatic.choosedEGIdx[AppStatic.ongoingSetIdx], 0,
                    AppStatic.endgameAILevel, AppStatic.endgameHintLevel);
        }
    }

    private void restoreGame(int type) {
        gameType = type;
        showGamePage(true);
        // The saved copy is deleted as it is read, so it is offered again only after
        // saveRunningGame writes a new one.
        game.setupRestore(AppUtil.getSavedGameDataAndDelete(this, type));
    }

    private void saveRunningGame() {
        // A finished game gives nothing to save.
        GameDataForRestore gdfr = game.saveForRestoreAndExit();
        if (gdfr != null) {
            AppUtil.saveGameDataForRestore(this, gdfr);
        }
    }

    public void restartGame() {
        newGame(gameType);
    }

    /**
     * Not clamped at zero here; the takeback button starts a takeback only while the count is
     * above zero.
     */
    public void reduceOneTakebackTime() {
        gamePrefs.setTakebackTimes(gamePrefs.getTakebackTimes() - 1);
        showCounts();
    }

    public int getScore() {
        return gamePrefs.getScore();
    }

    public void setScore(int score) {
        gamePrefs.setScore(score);
        showCounts();
    }

    /**
     * The game of gameType is over: its saved game goes, and the send-score dialog follows.
     */
    public void newGamePrepare(int gameType, byte type, boolean win) {
        // The delete happens at once, while the dialog waits DELAY_TO_SHOW_SETTLE_DIALOG on
        // handler. showGamePage clears that handler, so leaving or restarting before the delay
        // cancels the dialog.
        AppUtil.deleteSavedGameData(this, gameType);
        handler.postDelayed(() -> new DialogSendScore(this).show(), AppStatic.DELAY_TO_SHOW_SETTLE_DIALOG);
    }

    /**
     * Follows AppStatic.bgMusic: plays when it is on, pauses when it is off.
     */
    public void resetMusic() {
        if (AppStatic.bgMusic) {
            AppStatic.playMusic();
        } else {
            AppStatic.pauseMusic();
        }
    }

    /**
     * A gift code of consts.gift_codes adds its hints and takebacks.
     */
    public boolean verifyCode(String code) {
        // Surrounding spaces are ignored and the match is case-insensitive. The first matching
        // code wins, and its hint and takeback amounts are gift_times[i][0] and [1].
        code = code.trim();
        // A blank code is reported separately from a wrong one and adds nothing.
        if (code.isEmpty()) {
            Toast.makeText(this, R.string.gift_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        for (int i = 0; i < consts.gift_codes.length; i++) {
            if (consts.gift_codes[i].equalsIgnoreCase(code)) {
                addTimes(consts.gift_times[i][0], consts.gift_times[i][1]);
                Toast.makeText(this, getString(R.string.gift_ok, consts.gift_times[i][0], consts.gift_times[i][1]),
                        Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        Toast.makeText(this, R.string.gift_wrong, Toast.LENGTH_SHORT).show();
        return false;
    }

    public void startPay(String productId) {
        myPay.startPay(productId);
    }

    /**
     * Only the six results below act; any other result value is ignored.
     */
    public void dialogHandler(byte result, Object data) {
        switch (result) {
            case DialogBase.WARNING_RESULT_EXIT_GAME_CONFIRMED:
                finish();
                break;
            case DialogBase.WARNING_RESULT_RETURN_MAINPAGE_CONFIRMED:
                // The running game is saved before the page switch, which also drops Game's
                // pending delayed steps.
                saveRunningGame();
                showGamePage(false);
                break;
            case DialogBase.WARNING_RESULT_CONTINUE_CLASSIC_CONFIRMED:
                restoreGame(1);
                break;
            case DialogBase.WARNING_RESULT_CONTINUE_ENDGAME_CONFIRMED:
                restoreGame(2);
                break;
            case DialogBase.WARNING_RESULT_CONTINUE_CLASSIC_REJECTED:
                // Declining the offer removes the saved game before a fresh one starts, so it is
                // not offered again.
                AppUtil.deleteSavedGameData(this, 1);
                newGame(1);
                break;
            case DialogBase.WARNING_RESULT_CONTINUE_ENDGAME_REJECTED:
                AppUtil.deleteSavedGameData(this, 2);
                newGame(2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it goes through the same exit confirmation as the
        // exit button.
        new DialogWarning(this, DialogBase.WARNING_TYPE_EXIT_GAME).show();
    }

    @Override
    public void onUpdateRank(int rank) {
    }

    @Override
    public void onPayFailed(int code, String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Product i of consts.cnchess_ids adds consts.cnchess_times[i]: hints, takebacks.
     */
    @Override
    public void onPaySuccess(String productId) {
        for (int i = 0; i < consts.cnchess_ids.length; i++) {
            // Every entry with an equal id adds its amounts; an unknown id changes nothing.
            if (consts.cnchess_ids[i].equals(productId)) {
                addTimes(consts.cnchess_times[i][0], consts.cnchess_times[i][1]);
            }
        }
    }

    @Override
    public void onUserInfo(User user) {
        this.user = user;
    }

    @Override
    protected void onStart() {
        super.onStart();
        myPay.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        myPay.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        myPay.onResume();
        // Music follows the Activity's visibility: it starts on resume and pauses, with sounds, on
        // pause.
        AppStatic.playMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        myPay.onPause();
        AppStatic.pauseMusic();
        AppStatic.autoPauseSound();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a game on screen is saved; from the main page there is nothing to save.
        if (gamePage.getVisibility() == View.VISIBLE) {
            saveRunningGame();
        }
        myPay.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppStatic.autoReleaseMusic();
        // Must stay ahead of myPay.onDestroy so that it still runs.
        unregisterReceiver(timeReceiver);
        // MyPay ends the process here.
        myPay.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        myPay.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        myPay.onActivityResult(requestCode, resultCode, data);
    }
}
