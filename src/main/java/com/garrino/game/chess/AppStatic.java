/*
 * Holds the app's process-wide layout, image and audio state as static fields that other classes
 * read directly. initStaticData must run first with an Activity. It reads the display size,
 * derives a scale ratio from a 720-pixel-wide design (initRatio), and fills the LOCATION table of
 * per-element width, height, x and y from that ratio (initDimension). It then decodes and scales
 * every shared bitmap with the same matrix (initBitmap) and loads sound effects and background
 * music (initSounds). Playback helpers check the gameSound and bgMusic flags before touching the
 * SoundPool or MediaPlayer, and a few game settings and lookup helpers share the same static
 * store.
 */
package com.garrino.game.chess;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.Display;

import java.util.HashMap;
import java.util.Random;

/**
 * Only static members, so every screen shares one copy of the layout and media; the layout, bitmap
 * and sound fields hold their zero or null defaults until initStaticData has run.
 */
public final class AppStatic {

	/**
	 * Raw display size in pixels, set by initStaticData from the default display's metrics; most
	 * centred LOCATION entries are computed against these values.
	 */
	public static int SCREEN_WIDTH = 0;
	public static int SCREEN_HEIGHT = 0;
	/**
	 * Left margin in pixels when the screen is wider than 2:3: half of the width beyond the 2:3
	 * band, and zero otherwise (see initRatio).
	 */
	public static int SCREEN_WIDTH_GAP = 0;
	/**
	 * Scaled by scaleMatrix in initBitmap and null until then.
	 */
	public static Bitmap SELECTED_BITMAP;
	public static Bitmap ERR_BITMAP;
	/**
	 * Fourteen piece images, the red set in slots 0–6 and the black set in 7–13 in the same order;
	 * getPiece maps piece codes onto these slots.
	 */
	public static Bitmap[] PIECE_BITMAP;
	/**
	 * Digit strips cut into equal slices by decodeSplitAndScaleBitmap; UPPERCASE_BITMAP has 11
	 * slices, the others 10.
	 */
	public static Bitmap[] SCORE_BITMAP;
	public static Bitmap[] SETTLE_SCORE_BITMAP;
	public static Bitmap[] ENDGAME_LEVEL_BITMAP;
	public static Bitmap[] UPPERCASE_BITMAP;
	public static Bitmap[] TAKEBACK_BITMAP;
	/**
	 * Row numbers into LOCATION for four shop pay buttons and four price labels; initDimension
	 * stacks each group in its own loop and places every price label left of the first pay
	 * button's X.
	 */
	public static final int SHOP_BTN_PAY_INDEXES[] = { 67, 68, 69, 70 };
	public static final int SHOP_PRICE_INDEXES[] = { 71, 72, 73, 74 };
	/**
	 * Activity passed to initStaticData; playMusic and resumeMusic reuse it to recreate the
	 * MediaPlayer after autoReleaseMusic has released it.
	 */
	private static Activity context = null;
	
	// Main Menu
	public static final int MAIN_MENU = 0; // 主界面菜单
	/**
	 * MAIN_MENU and the int constants below it, apart from the AI_LEVEL values, are row numbers
	 * into LOCATION, which has 103 rows, so any new element index must stay below LOCATION.length.
	 */
	public static final int MAIN_LOGO = 25; // 主界面标题

	// Map Menu
	public static final int MAP_LOGO = 31; // 地图界面标题
	public static final int MAP_CLOUD = 32; // 地图界面title下云朵
	public static final int MAP_EXIT = 37; // 地图界面exit键
	/**
	 * Four stacked buttons on the map screen, positioned together by a loop in initDimension.
	 */
	public static final int MAP_FULLGAME_BTN_INDEXES[] = { 33, 34, 35, 36 };

	// Game Page
	public static final int GAME_BANNER_UPPER = 1; // 游戏界面上边
	public static final int GAME_BANNER_NOTATION = 2; // 游戏界面用来显示对局双方红黑和棋
	public static final int GAME_BANNER_LOWER = 3; // 游戏界面下边
	public static final int GAME_MENU = 4; // 游戏界面中间角标
	public static final int GAME_BOARD = 5; // 游戏界面中间棋盘
	public static final int GAME_TOKEN = 6; // 开局时的勋章
	public static final int GAME_SHOP = 20; // 游戏界面商店
	public static final int POP_GIFT = 12; // 展示礼品内容
	public static final int GIFT_BTN = 13; // 观看视频送金币
	/**
	 * Four square buttons in the lower banner of the game screen, laid out left to right by a loop
	 * in initDimension; TAKEBACK_TIMES_BG takes its Y from the first of them.
	 */
	public static final int GAME_BTN_INDEXES[] = { 38, 39, 40, 41 };

	// Menu Buttons
	public static final int MAIN_BTN_START = 28; // 开始游戏
	public static final int MAIN_BTN_ENDGAME = 29; // 残局挑战
	public static final int MAIN_BTN_EXIT = 30; // 退出游戏
	public static final int MAIN_BTN_MORE = 88; // 更多游戏
	public static final int MAIN_BTN_ABOUT = 87; // 关于AI大师
	public static final int MAIN_BTN_USER_AGREEMENT = 93; // 用户协议
	public static final int MAIN_BTN_USER_PRIVACY = 94; // 用户隐私政策
	public static final int MAIN_BTN_WARNING_AGE = 95; // 16岁以上
	public static final int MAIN_BTN_GET_GIFT = 96; // 领取礼物
	public static final int MAIN_BTN_CONTACT_ME = 99; // 联系信息客服
	public static final int MAIN_BTN_SETTING = 102; // 主菜单右边的设置入口
	public static final int MAIN_BTN_BEIAN = 101; // 左下角备案号
	public static final int MAIN_BTN_AGREEMENT_PREFIX = 92;
	// 观看视频按钮
	public static final int MAIN_BTN_WATCHVIDEO = 91;
	public static final int MAIN_BTN_BAN_GAMBLING = 100; // 禁止赌博声明按钮
	public static final int ABOUT_CLOSE = 90; // 关于关闭按钮
	public static final int MAIN_ABOUT = 89; // 介绍游戏画面
	public static final int MAIN_PUSH = 84; // 领取勋章
	public static final int MAIN_HALF_CHESS = 26; // 背面半个棋盘
	public static final int MAIN_HORSE = 27; // 界面下方的马
	public static final int PUSH_GET = 85;
	public static final int PUSH_CLOSE = 86;

	// Setting Pop Menu
	public static final int GAME_SETTING = 54; // 游戏设置界面
	public static final int SETTING_CONFIRM = 56; // 设置确认键
	public static final int SETTING_CANCEL = 55; // 设置取消键
	public static final int SETTING_MUSIC = 57; // 音乐设置
	public static final int SETTING_SOUND = 58; // 音效设置
	public static final int SETTING_ANIMATION = 59; // 走棋动画设置
	public static final int SETTING_STATUS = 60; // 状态切换
	public static final int SETTING_LEFT = 61; // left
	public static final int SETTING_RIGHT = 62; // right

	// Warning Pop Menu
	public static final int GAME_WARNING = 63; // 警告菜单
	public static final int WARNING_CANCEL = 64; // 警告取消键
	public static final int WARNING_CONFIRM = 65; // 警告确认键
	public static final int WARNING_TITLE = 66; // 警告标题

	// Shop Menu
	public static final int PAY_BTN_HINT = 17; // 购买提示键
	public static final int PAY_BTN_BACK = 18; // 购买悔棋键
	public static final int PAY_BTN_ALL = 19; // 购买全剧
	public static final int PAY_BTN = 16; // 购买按钮
	public static final int SHOP_BTN_CLOSE = 24; // 商店关闭键

	// 清除提示键和悔棋数
	public static final int TAKEBACK_TIMES = 14;
	public static final int TAKEBACK_TIMES_BG = 75;
	public static final int HINT_TIMES = 15;
	public static final int HINT_TIMES_BG = 76;

	// Menu Blackground
	public static final int GAME_SCORE_BG = 21;
	public static final int GAME_ADD_SCORE = 22;

	// Rank Menu
	public static final int GAME_OPTION = 49; // 游戏信息界面
	public static final int OPTION_CLOSE = 77; // 信息界面关闭键
	public static final int OPTION_RESTART = 50; // 重新开局键
	public static final int OPTION_MAIN = 51; // 回到主界面
	public static final int OPTION_SETTING = 52; // 设置
	public static final int OPTION_SHARE = 53; // 分享

	// Settle Menu
	public static final int GAME_SETTLE = 42; // 结算界面
	public static final int SETTLE_LOGO = 43; // 输赢消息标题
	public static final int SETTLE_CANCEL = 44; // 结算界面取消键
	public static final int SETTLE_CONFIRM = 45; // 结算界面确认键
	public static final int SETTLE_SCORE_RANK_LABEL = 46; // 等级标示
	public static final int SETTLE_SCORE = 47; // 结算界面分数
	public static final int SETTLE_RANK = 48; // 结算界面软件排名

	// Send Score Menu
	public static final int GAME_SENDSCORE = 80; // 结算界面确认框
	public static final int SENDSCORE_TITLE = 81; // 结算界面确认框标题
	public static final int SENDSCORE_CONFIRM = 82; // 结算界面确认键

	// AD Menu
	public static final int SPLASH = 83; // 开场动画广告
	public static final int GAME_CLASSIC_TITLE = 79; // 残局标题

	public static final int VERIFY_CODE_TITLE = 97; // 验证码标题
	public static final int VERIFY_CODE = 98; // 验证码

	// Pop Menu use
	public static final int POP_MENU = 11; // 基础弹出框
	public static final int POP_ENDGAME_CHOOSER = 7; // 残局选择弹出框
	public static final int POP_CLASSIC_SETTING = 10; // 古典残局设置弹出框
	public static final int POP_WARNNING = 8; // 警告确认框
	public static final int POP_ADJUST_ENDGAME = 9; // 调整残局棋盘棋子

	/**
	 * AI strength levels 0 to 4; these are not LOCATION rows, even though their values overlap
	 * element indices such as MAIN_MENU and GAME_BANNER_UPPER.
	 */
	public static final int AI_LEVEL_1 = 0; // AI 能力一级
	public static final int AI_LEVEL_2 = 1; // AI 能力二级
	public static final int AI_LEVEL_3 = 2; // AI 能力三级
	public static final int AI_LEVEL_4 = 3; // AI 能力四级
	public static final int AI_LEVEL_5 = 4; // AI 能力五级

	public static final int ENDGAME_LEVEL = 23; // 残局星级图标

	public static final int DARK = 78; // 屏幕暗度 - 变暗
	/**
	 * Public paddings recomputed from ratio by initDimension; they stay 0 until then.
	 */
	public static int MAIN_PADDING = 0;
	public static int MAIN_BTN_PADDING = 0;
	public static int MAP_FULLGAME_BTN_PADDING = 0;
	public static int GAME_BANNER_PADDING = 0;
	public static int GAME_BTN_PADDING = 0;
	public static int BOARD_PADDING = 0;
	public static int BOARD_INNER_PADDING = 0;

	/**
	 * Paddings used only inside initDimension to place children within the settle, option,
	 * setting, warning and shop dialogs.
	 */
	private static int SETTLE_BTN_HOR_PADDING = 0;
	private static int SETTLE_BTN_VER_PADDING = 0;

	private static int OPTION_BTN_HOR_PADDING = 0;
	private static int OPTION_BTN_VER_PADDING = 0;

	private static int SETTING_BTN_HOR_PADDING = 0;
	private static int SETTING_BTN_VER_PADDING = 0;

	private static int SETTING_ITEM_HOR_PADDING = 0;
	private static int SETTING_ITEM_VER_PADDING = 0;
	private static int SETTING_ITEM_LR_PADDING = 0;

	private static int WARNING_BTN_HOR_PADDING = 0;
	private static int WARNING_BTN_VER_PADDING = 0;

	private static int SHOP_BTN_HOR_PADDING = 0;
	private static int SHOP_BTN_VER_PADDING = 0;
	private static int SHOP_BTN_CLOSE_PADDING = 0;
	private static int SHOP_PRICE_HOR_PADDING = 0;
	private static int SHOP_PRICE_VER_PADDING = 0;

	public static int ENDGAME_IDX_X = 0;
	public static int ENDGAME_IDX_Y = 0;

	public static int HINT_TIME_PADDING_X = 0;

	/**
	 * Piece grid metrics in float screen pixels, set together with the paddings in initDimension.
	 */
	public static float PIECE_BOUND_X = 0f;
	public static float PIECE_BOUND_Y = 0f;
	public static float PIECE_DELTA = 0f;
	public static float PIECE_X_OFFSET = 0f;
	public static float PIECE_Y_OFFSET = 0f;
	/**
	 * Starts at the design height 52 and is overwritten with 52 times ratio, truncated, by
	 * initDimension.
	 */
	public static int STANDERD_ITEM_HEITHT = 52;

	/**
	 * One row per element index, each a four-int array read with the WIDTH, HEIGHT, X and Y column
	 * numbers below. Rows are created in initDimension, so LOCATION[i] is null before
	 * initStaticData. Coordinates of dialog children are relative to their dialog's top-left, not
	 * to the screen.
	 */
	public static int[][] LOCATION = new int[103][];
	/**
	 * Column numbers within a LOCATION row: 0 width, 1 height, 2 x, 3 y.
	 */
	public static int WIDTH = 0;
	public static int HEIGHT = 1;
	public static int X = 2;
	public static int Y = 3;

	/**
	 * Created in initSounds with room for two simultaneous streams on the music stream type.
	 */
	private static SoundPool soundPlayer = null;
	private static MediaPlayer mediaPlayer = null;
	/**
	 * Base effect volume from 0 to 1; initSounds sets it from the music stream's current over
	 * maximum level, and setPlayerVolumeRatio can replace it.
	 */
	private static float volume = 0f; // audio volume
	/**
	 * Keyed by the sound ID as a string, with the same ID as the value; playSound only checks the
	 * values, to reject IDs that were never loaded here.
	 */
	public static HashMap<String, Integer> soundMap = null;
	/**
	 * Uniform scale by ratio on both axes, applied to every bitmap decoded in initBitmap.
	 */
	public static Matrix scaleMatrix = null;
	/**
	 * Design-to-screen factor: usable width divided by 720, where usable width is capped at two
	 * thirds of the screen height.
	 */
	public static float ratio = 0f;

	/**
	 * Master switch checked by playSound; when false, every effect call returns without playing.
	 */
	public static boolean gameSound = true;

	/**
	 * SoundPool IDs returned by load in initSounds and passed to playSound; they stay 0 until
	 * initSounds assigns them.
	 */
	public static int btnSound = 0;
	public static int selectSound = 0;
	public static int captureSound = 0;
	public static int moveHumanSound = 0;
	public static int movePcSound = 0;
	public static int winSound = 0;
	public static int loseSound = 0;
	public static int illegalSound = 0;
	public static int jiangjuSound = 0;

	// background music
	public static int music = 0;

	// common setttings;
	public static boolean bgMusic;
	public static boolean animation = false;
	/**
	 * Shared generator used by getARandomClassicTitle.
	 */
	public static Random random = new Random();

	public static int LOAD_TIME_MIN = 5000;
	public static int DELAY_TO_SHOW_SETTLE_DIALOG = 3000;
	public static long DELAT_TO_TAKEBACK = 1000L;

	public static int classicAILevel;
	public static int endgameAILevel;
	public static int classicHintLevel;
	public static int endgameHintLevel;
	public static int classicSdHuman = 0;

	public static int ongoingSetIdx = 2;
	public static int[] ongoingSetFinishStatus = { 0xAAAAAAAA, 0xAAAAAAAA, 0xAAAAAAAA, 0xAAAAAAAA, 0xAAAAAAAA, 0xAAAAAAAA,
			0xAAAAAAAA, 0xAAAAAAAA };
	public static int preChoosedSetIdx = 1;
	public static int[] choosedEGIdx = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Seventeen drawable IDs; getARandomClassicTitle returns one of them at random.
	 */
	private static int[] classic_titles = { R.drawable.classic_title_1, R.drawable.classic_title_2, R.drawable.classic_title_3,
			R.drawable.classic_title_4, R.drawable.classic_title_5, R.drawable.classic_title_6, R.drawable.classic_title_7, R.drawable.classic_title_8,
			R.drawable.classic_title_9, R.drawable.classic_title_10, R.drawable.classic_title_11, R.drawable.classic_title_12, R.drawable.classic_title_13,
			R.drawable.classic_title_14, R.drawable.classic_title_15, R.drawable.classic_title_16, R.drawable.classic_title_17 };

	/**
	 * Call once from the starting Activity before any drawing or sound; the four init steps below
	 * must keep their order.
	 */
	public static final void initStaticData(Activity activity) {

		// Kept for later MediaPlayer recreation in playMusic and resumeMusic.
		context = activity;
		// Gets the size of the screen
		DisplayMetrics metric = new DisplayMetrics();
		// Pixel size of the default display at the moment of this call; the fields do not change
		// afterwards unless this method runs again.
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(metric);
		SCREEN_HEIGHT = metric.heightPixels;
		SCREEN_WIDTH = metric.widthPixels;

		// initDimension multiplies everything by ratio and initBitmap scales through scaleMatrix,
		// both set by initRatio, so initRatio must come first or every element would be laid out
		// with ratio 0.
		initRatio();
		initDimension();
		initBitmap(activity.getResources());
		initSounds(activity);
	}

	/**
	 * Maps a piece code to a PIECE_BITMAP slot: codes 8–14 give slots 0–6 and codes 16–22 give
	 * slots 7–13. For example, 8 gives slot 0 and 19 gives 19 − 9 = 10. Callers should pass codes
	 * from these two ranges.
	 */
	public static Bitmap getPiece(int piece) {
		int idx = 0;
		// The one-step difference between the two offsets lets the second range start at 16 while
		// its slots continue at 7, right after slot 6.
		if (piece < 16) {
			idx = piece - 8;
		} else {
			idx = piece - 9;
		}
		return PIECE_BITMAP[idx];
	}

	/**
	 * 根据屏幕宽度计算缩放比例，宽屏时按2:3限定宽度并居中
	 */
	private static final void initRatio() {
		// Usable width is the full width unless that would exceed two thirds of the height.
		// Example: 1080×1920 gives 3240 ≤ 3840, so the gap is 0 and the ratio 1.5. A 1200×1600
		// screen gives 3600 > 3200, so usable width is 1066, the gap (1200 − 1066) / 2 = 67, and
		// the ratio 1066 / 720 ≈ 1.48.
		int realWidth = SCREEN_WIDTH;
		// Integer form of width / height > 2 / 3, which needs no division.
		if (realWidth * 3 > SCREEN_HEIGHT * 2) {
			realWidth = SCREEN_HEIGHT * 2 / 3;
			SCREEN_WIDTH_GAP = (SCREEN_WIDTH - realWidth) / 2;
		} else {
			SCREEN_WIDTH_GAP = 0;
		}
		// 720 is the design width that every dimension number in initDimension is written for.
		ratio = realWidth / 720.0f;
		// A new Matrix on each call, so running initialisation again does not compound the scale.
		scaleMatrix = new Matrix();
		scaleMatrix.postScale(ratio, ratio);
	}

	/**
	 * 计算各界面元素的位置和尺寸
	 */
	private static final void initDimension() {

		// Basic Padding
		MAIN_PADDING = (int) (ratio * 60);
		// Every number below is in design pixels on the 720-wide layout. Multiplying by ratio and
		// casting truncates toward zero, so at ratio 1.48 a 60 becomes 88 and a 40 becomes 59.
		MAIN_BTN_PADDING = (int) (ratio * 40);
		MAP_FULLGAME_BTN_PADDING = (int) (ratio * 20);
		GAME_BANNER_PADDING = (int) (ratio * 30);
		GAME_BTN_PADDING = (int) (ratio * 40);

		SETTLE_BTN_HOR_PADDING = (int) (ratio * 80);
		SETTLE_BTN_VER_PADDING = (int) (ratio * 40);

		OPTION_BTN_HOR_PADDING = (int) (ratio * 80);
		OPTION_BTN_VER_PADDING = (int) (ratio * 80);

		SETTING_BTN_HOR_PADDING = (int) (ratio * 70);
		SETTING_BTN_VER_PADDING = (int) (ratio * 60);

		SETTING_ITEM_HOR_PADDING = (int) (ratio * 40);
		SETTING_ITEM_VER_PADDING = (int) (ratio * 40);
		SETTING_ITEM_LR_PADDING = (int) (ratio * 30);

		WARNING_BTN_HOR_PADDING = (int) (ratio * 60);
		WARNING_BTN_VER_PADDING = (int) (ratio * 40);

		SHOP_BTN_CLOSE_PADDING = (int) (ratio * 20);
		SHOP_BTN_HOR_PADDING = (int) (ratio * 70);
		SHOP_BTN_VER_PADDING = (int) (ratio * 80);
		SHOP_PRICE_HOR_PADDING = (int) (ratio * 0);
		SHOP_PRICE_VER_PADDING = (int) (ratio * 110);

		ENDGAME_IDX_X = (int) (ratio * 236);
		ENDGAME_IDX_Y = (int) (ratio * 6);
		HINT_TIME_PADDING_X = (int) (ratio * 3);

		// Board geometry for piece placement: a 77-unit step between grid lines, with small x and
		// y offsets from the board edge.
		BOARD_PADDING = (int) (ratio * 16); // board border
		BOARD_INNER_PADDING = (int) (ratio * 13); // inner padding
		PIECE_X_OFFSET = ratio * 15; // border gap between first row and column
		PIECE_Y_OFFSET = ratio * 7; // border gap between first row and column
		PIECE_DELTA = ratio * 77; // increase of each row/column
		// The grid spans nine steps across and ten steps down; at ratio 1.5 the step is 115.5, so
		// the bounds are 1039.5 by 1155.
		PIECE_BOUND_X = 9 * PIECE_DELTA; // total w
		PIECE_BOUND_Y = PIECE_BOUND_X + PIECE_DELTA; // total h

		// Each call replaces every row with a fresh zeroed array, so any entry not assigned below,
		// such as SPLASH or most of SETTLE_RANK, stays 0.
		for (int i = 0, len = LOCATION.length; i < len; i++) {
			LOCATION[i] = new int[4];
		}

		STANDERD_ITEM_HEITHT = (int) (52 * ratio);

		// The upper banner sits at the padding in the top-left corner. The notation, token, board,
		// menu and endgame-level entries are derived from it, so it must be set first.
		LOCATION[GAME_BANNER_UPPER][WIDTH] = (int) (516 * ratio);
		LOCATION[GAME_BANNER_UPPER][HEIGHT] = (int) (130 * ratio);
		LOCATION[GAME_BANNER_UPPER][X] = GAME_BANNER_PADDING;
		LOCATION[GAME_BANNER_UPPER][Y] = GAME_BANNER_PADDING;

		LOCATION[GAME_CLASSIC_TITLE][WIDTH] = (int) (516 * ratio);
		LOCATION[GAME_CLASSIC_TITLE][HEIGHT] = (int) (130 * ratio);
		LOCATION[GAME_CLASSIC_TITLE][X] = (int)(GAME_BANNER_PADDING * 1.2f);
		LOCATION[GAME_CLASSIC_TITLE][Y] = GAME_BANNER_PADDING;

		LOCATION[GAME_BANNER_NOTATION][WIDTH] = (int) (142 * ratio);
		LOCATION[GAME_BANNER_NOTATION][HEIGHT] = (int) (150 * ratio);
		// Centres the notation badge in the strip between the upper banner's right edge (padding
		// plus width) and the screen's right edge. At ratio 1 and width 720: (720 + 516 + 30 −
		// 142) / 2 = 562, whose centre 633 is midway between 546 and 720.
		LOCATION[GAME_BANNER_NOTATION][X] = (SCREEN_WIDTH + LOCATION[GAME_BANNER_UPPER][WIDTH] + GAME_BANNER_PADDING - LOCATION[GAME_BANNER_NOTATION][WIDTH])/2;
		LOCATION[GAME_BANNER_NOTATION][Y] = GAME_BANNER_PADDING;

		LOCATION[GAME_BANNER_LOWER][WIDTH] = (int) (679 * ratio);
		LOCATION[GAME_BANNER_LOWER][HEIGHT] = (int) (224 * ratio);
		LOCATION[GAME_BANNER_LOWER][X] = (SCREEN_WIDTH - LOCATION[GAME_BANNER_LOWER][WIDTH]) / 2;
		// The lower banner is anchored to the bottom with one padding gap; the board, the option
		// panel and the game buttons are positioned from this Y.
		LOCATION[GAME_BANNER_LOWER][Y] = SCREEN_HEIGHT - LOCATION[GAME_BANNER_LOWER][HEIGHT] - GAME_BANNER_PADDING;

		LOCATION[GAME_BOARD][WIDTH] = (int) (713 * ratio);
		LOCATION[GAME_BOARD][HEIGHT] = (int) (780 * ratio);
		LOCATION[GAME_BOARD][X] = (SCREEN_WIDTH - LOCATION[GAME_BOARD][WIDTH]) / 2;
		// Centres the board vertically between the bottom of the upper banner (its padding Y plus
		// height) and the top of the lower banner. At ratio 1 and height 1280, the lower Y is 1280
		// − 224 − 30 = 1026, so Y = 160 + (1026 − 160 − 780) / 2 = 203.
		LOCATION[GAME_BOARD][Y] = LOCATION[GAME_BANNER_UPPER][HEIGHT] + GAME_BANNER_PADDING + (LOCATION[GAME_BANNER_LOWER][Y]
				- LOCATION[GAME_BANNER_UPPER][HEIGHT] - GAME_BANNER_PADDING - LOCATION[GAME_BOARD][HEIGHT]) / 2;

		LOCATION[GAME_MENU][WIDTH] = (int) (356 * ratio);
		LOCATION[GAME_MENU][HEIGHT] = (int) (84 * ratio);
		// Integer division happens before the doubling. At ratio 1 and width 720: (720 − 84 − 356)
		// / 3 = 93, times 2 is 186, plus 84 gives an X of 270.
		LOCATION[GAME_MENU][X] = (SCREEN_WIDTH - LOCATION[GAME_MENU][HEIGHT] - LOCATION[GAME_MENU][WIDTH]) / 3 * 2 + LOCATION[GAME_MENU][HEIGHT];
		// Uses the heights of the notation badge and both banners; at ratio 1 this is 150 + (224 −
		// 130 − 84) / 3 + 260 = 413.
		LOCATION[GAME_MENU][Y] = LOCATION[GAME_BANNER_NOTATION][HEIGHT]
				+ (LOCATION[GAME_BANNER_LOWER][HEIGHT] - LOCATION[GAME_BANNER_UPPER][HEIGHT] - LOCATION[GAME_MENU][HEIGHT]) / 3
				+ LOCATION[GAME_BANNER_UPPER][HEIGHT] * 2;

		LOCATION[GAME_TOKEN][WIDTH] = (int) (142 * ratio);
		LOCATION[GAME_TOKEN][HEIGHT] = (int) (130 * ratio);
		// The token shares the notation badge's horizontal centring and sits half a padding below
		// the upper banner.
		LOCATION[GAME_TOKEN][X] = (LOCATION[GAME_BANNER_UPPER][WIDTH] + SCREEN_WIDTH + GAME_BANNER_PADDING - LOCATION[GAME_TOKEN][WIDTH]) / 2;
		LOCATION[GAME_TOKEN][Y] = LOCATION[GAME_BANNER_UPPER][Y] + LOCATION[GAME_BANNER_UPPER][HEIGHT] + (int) (0.5 * GAME_BANNER_PADDING);

		LOCATION[GAME_SHOP][WIDTH] = (int) (684 * ratio);
		LOCATION[GAME_SHOP][HEIGHT] = (int) (742 * ratio);
		LOCATION[GAME_SHOP][X] = (SCREEN_WIDTH - LOCATION[GAME_SHOP][WIDTH]) / 2;
		LOCATION[GAME_SHOP][Y] = (SCREEN_HEIGHT - LOCATION[GAME_SHOP][HEIGHT]) / 2;

		LOCATION[GAME_SCORE_BG][WIDTH] = (int) (200 * ratio);
		LOCATION[GAME_SCORE_BG][HEIGHT] = (int) (43 * ratio);
		LOCATION[GAME_SCORE_BG][X] = (int) (0 * ratio);
		// The score background sits 60 design pixels above the game menu, so GAME_MENU must be
		// computed first; GAME_ADD_SCORE then hangs 12 below it.
		LOCATION[GAME_SCORE_BG][Y] = LOCATION[GAME_MENU][Y] - (int) (60 * ratio);

		LOCATION[GAME_ADD_SCORE][WIDTH] = (int) (25 * ratio);
		LOCATION[GAME_ADD_SCORE][HEIGHT] = (int) (25 * ratio);
		LOCATION[GAME_ADD_SCORE][X] = (int) (150 * ratio);
		LOCATION[GAME_ADD_SCORE][Y] = LOCATION[GAME_SCORE_BG][Y] + (int) (12 * ratio);


		// 子页面
		LOCATION[POP_ENDGAME_CHOOSER][WIDTH] = (int) (450 * ratio);
		LOCATION[POP_ENDGAME_CHOOSER][HEIGHT] = (int) (552 * ratio);
		// This group of popups is centred on the full screen with the same (screen − size) / 2
		// rule.
		LOCATION[POP_ENDGAME_CHOOSER][X] = (SCREEN_WIDTH - LOCATION[POP_ENDGAME_CHOOSER][WIDTH]) / 2;
		LOCATION[POP_ENDGAME_CHOOSER][Y] = (SCREEN_HEIGHT - LOCATION[POP_ENDGAME_CHOOSER][HEIGHT]) / 2;

		LOCATION[POP_WARNNING][WIDTH] = (int) (382 * ratio);
		LOCATION[POP_WARNNING][HEIGHT] = (int) (253 * ratio);
		LOCATION[POP_WARNNING][X] = (SCREEN_WIDTH - LOCATION[POP_WARNNING][WIDTH]) / 2;
		LOCATION[POP_WARNNING][Y] = (SCREEN_HEIGHT - LOCATION[POP_WARNNING][HEIGHT]) / 2;
		
		// 调整残局并显示
		LOCATION[POP_ADJUST_ENDGAME][WIDTH] = (int) (450 * ratio);
		LOCATION[POP_ADJUST_ENDGAME][HEIGHT] = (int) (357 * ratio);
		LOCATION[POP_ADJUST_ENDGAME][X] = (SCREEN_WIDTH - LOCATION[POP_ADJUST_ENDGAME][WIDTH]) / 2;
		LOCATION[POP_ADJUST_ENDGAME][Y] = (SCREEN_HEIGHT - LOCATION[POP_ADJUST_ENDGAME][HEIGHT]) / 2;

		
		LOCATION[POP_CLASSIC_SETTING][WIDTH] = (int) (450 * ratio);
		LOCATION[POP_CLASSIC_SETTING][HEIGHT] = (int) (422 * ratio);
		LOCATION[POP_CLASSIC_SETTING][X] = (SCREEN_WIDTH - LOCATION[POP_CLASSIC_SETTING][WIDTH]) / 2;
		LOCATION[POP_CLASSIC_SETTING][Y] = (SCREEN_HEIGHT - LOCATION[POP_CLASSIC_SETTING][HEIGHT]) / 2;
		
		LOCATION[POP_MENU][WIDTH] = (int) (212 * ratio);
		LOCATION[POP_MENU][HEIGHT] = (int) (240 * ratio);
		// The right edges of the popup menu and the game menu line up, and the popup sits above
		// the menu with BOARD_PADDING between them.
		LOCATION[POP_MENU][X] = LOCATION[GAME_MENU][X] + (LOCATION[GAME_MENU][WIDTH] - LOCATION[POP_MENU][WIDTH]);
		LOCATION[POP_MENU][Y] = LOCATION[GAME_MENU][Y] - LOCATION[POP_MENU][HEIGHT] - BOARD_PADDING;

		/** 主菜单*/
		LOCATION[MAIN_MENU][WIDTH] = (int) (496 * ratio);
		LOCATION[MAIN_MENU][HEIGHT] = (int) (546 * ratio);
		LOCATION[MAIN_MENU][X] = MAIN_PADDING;
		// The main menu frame and the endgame button share the same vertical centre and left
		// padding.
		LOCATION[MAIN_MENU][Y] = (SCREEN_HEIGHT - LOCATION[MAIN_MENU][HEIGHT]) / 2;

		/** 主标题*/
		LOCATION[MAIN_LOGO][WIDTH] = (int) (669 * ratio);
		LOCATION[MAIN_LOGO][HEIGHT] = (int) (299 * ratio);
		LOCATION[MAIN_LOGO][X] = SCREEN_WIDTH - LOCATION[MAIN_LOGO][WIDTH];
		LOCATION[MAIN_LOGO][Y] = MAIN_PADDING;

		/** 弹出领取勋章窗口*/
		LOCATION[MAIN_PUSH][WIDTH] = (int) (552 * ratio);
		LOCATION[MAIN_PUSH][HEIGHT] = (int) (664 * ratio);
		LOCATION[MAIN_PUSH][X] = (SCREEN_WIDTH - LOCATION[MAIN_PUSH][WIDTH]) / 2;
		// Places the medal popup so 40% of its height is above the screen's vertical centre; at
		// height 1280 and ratio 1, Y = (int) (640 − 265.6) = 374.
		LOCATION[MAIN_PUSH][Y] = (int) (SCREEN_HEIGHT / 2 - LOCATION[MAIN_PUSH][HEIGHT] * 0.4);
		
		/** 领取 */
		LOCATION[PUSH_GET][WIDTH] = (int) (154 * ratio);
		LOCATION[PUSH_GET][HEIGHT] = (int) (83 * ratio);
		// The get and close buttons are relative to the medal popup's top-left, not to the screen.
		LOCATION[PUSH_GET][X] = (int)(LOCATION[MAIN_PUSH][WIDTH] / 2 - LOCATION[PUSH_GET][WIDTH] * 0.58f);
		LOCATION[PUSH_GET][Y] = (int)(LOCATION[MAIN_PUSH][HEIGHT] / 2 + LOCATION[PUSH_GET][HEIGHT] * 1.4f);
		
		/** 关闭领取勋章按钮*/
		LOCATION[PUSH_CLOSE][WIDTH] = (int) (47 * ratio);
		LOCATION[PUSH_CLOSE][HEIGHT] = (int) (47 * ratio);
		LOCATION[PUSH_CLOSE][X] = LOCATION[MAIN_PUSH][WIDTH] - LOCATION[PUSH_CLOSE][WIDTH];
		// Uses the width as the top offset; width and height are both 47 design pixels.
		LOCATION[PUSH_CLOSE][Y] = LOCATION[PUSH_CLOSE][WIDTH];

		/** 半边棋盘 */
		LOCATION[MAIN_HALF_CHESS][WIDTH] = (int) (325 * ratio);
		LOCATION[MAIN_HALF_CHESS][HEIGHT] = (int) (656 * ratio);
		LOCATION[MAIN_HALF_CHESS][X] = SCREEN_WIDTH - LOCATION[MAIN_HALF_CHESS][WIDTH];
		LOCATION[MAIN_HALF_CHESS][Y] = (SCREEN_HEIGHT - LOCATION[MAIN_HALF_CHESS][HEIGHT]) / 2;
		/** 主菜单下边的马 */
		LOCATION[MAIN_HORSE][WIDTH] = (int) (713 * ratio);
		LOCATION[MAIN_HORSE][HEIGHT] = (int) (278 * ratio);
		// The offset is one twenty-second of the spare width, which keeps the horse near the left
		// edge.
		LOCATION[MAIN_HORSE][X] = (SCREEN_WIDTH - LOCATION[MAIN_HORSE][WIDTH]) / 22;
		LOCATION[MAIN_HORSE][Y] = SCREEN_HEIGHT - LOCATION[MAIN_HORSE][HEIGHT] - MAIN_PADDING;

		LOCATION[MAIN_BTN_ENDGAME][WIDTH] = (int) (496 * ratio);
		LOCATION[MAIN_BTN_ENDGAME][HEIGHT] = (int) (162 * ratio);

		LOCATION[MAIN_BTN_ENDGAME][X] = MAIN_PADDING;
		LOCATION[MAIN_BTN_ENDGAME][Y] = (SCREEN_HEIGHT - LOCATION[MAIN_BTN_ENDGAME][HEIGHT]) / 2;

		LOCATION[MAIN_BTN_START][WIDTH] = LOCATION[MAIN_BTN_ENDGAME][WIDTH];
		LOCATION[MAIN_BTN_START][HEIGHT] = LOCATION[MAIN_BTN_ENDGAME][HEIGHT];
		LOCATION[MAIN_BTN_START][X] = MAIN_PADDING;
		// Start sits above the centred endgame button and exit below it, each one button height
		// plus MAIN_BTN_PADDING away, forming a three-button column.
		LOCATION[MAIN_BTN_START][Y] = LOCATION[MAIN_BTN_ENDGAME][Y] - LOCATION[MAIN_BTN_START][HEIGHT] - MAIN_BTN_PADDING;

		LOCATION[MAIN_BTN_EXIT][WIDTH] = LOCATION[MAIN_BTN_ENDGAME][WIDTH];
		LOCATION[MAIN_BTN_EXIT][HEIGHT] = LOCATION[MAIN_BTN_ENDGAME][HEIGHT];
		LOCATION[MAIN_BTN_EXIT][X] = MAIN_PADDING;
		LOCATION[MAIN_BTN_EXIT][Y] = LOCATION[MAIN_BTN_ENDGAME][Y] + LOCATION[MAIN_BTN_START][HEIGHT] + MAIN_BTN_PADDING;

		LOCATION[MAIN_BTN_ABOUT][WIDTH] = (int) (103 * ratio);
		LOCATION[MAIN_BTN_ABOUT][HEIGHT] = (int) (44 * ratio);
		// About sits half its width in from the right edge. More shares the same row, its X three
		// widths from the right edge, so half a width separates the two.
		LOCATION[MAIN_BTN_ABOUT][X] = SCREEN_WIDTH - LOCATION[MAIN_BTN_ABOUT][WIDTH] * 3 / 2;
		LOCATION[MAIN_BTN_ABOUT][Y] = SCREEN_HEIGHT - LOCATION[MAIN_BTN_ABOUT][HEIGHT] * 3 / 2;

		LOCATION[MAIN_BTN_MORE][WIDTH] = LOCATION[MAIN_BTN_ABOUT][WIDTH];
		LOCATION[MAIN_BTN_MORE][HEIGHT] = LOCATION[MAIN_BTN_ABOUT][HEIGHT];
		LOCATION[MAIN_BTN_MORE][X] = SCREEN_WIDTH - LOCATION[MAIN_BTN_ABOUT][WIDTH] *3;
		LOCATION[MAIN_BTN_MORE][Y] = LOCATION[MAIN_BTN_ABOUT][Y];

		LOCATION[MAIN_BTN_WATCHVIDEO][WIDTH] = (int) (121 * ratio);
		LOCATION[MAIN_BTN_WATCHVIDEO][HEIGHT] = (int) (140 * ratio);
		LOCATION[MAIN_BTN_WATCHVIDEO][X] = SCREEN_WIDTH - LOCATION[MAIN_BTN_WATCHVIDEO][WIDTH] * 1;
		LOCATION[MAIN_BTN_WATCHVIDEO][Y] = SCREEN_HEIGHT * 2 / 3 + LOCATION[MAIN_BTN_WATCHVIDEO][HEIGHT];

		LOCATION[MAIN_BTN_GET_GIFT][WIDTH] = (int) (120 * ratio);
		LOCATION[MAIN_BTN_GET_GIFT][HEIGHT] = (int) (120 * ratio);
		// The gift button uses the watch-video button's width to share that button's left edge,
		// and it is anchored to the bottom edge.
		LOCATION[MAIN_BTN_GET_GIFT][X] = SCREEN_WIDTH - LOCATION[MAIN_BTN_WATCHVIDEO][WIDTH] * 1;
		LOCATION[MAIN_BTN_GET_GIFT][Y] = SCREEN_HEIGHT - LOCATION[MAIN_BTN_GET_GIFT][HEIGHT] * 1;

		// 用户《地区和区域》
		LOCATION[MAIN_BTN_AGREEMENT_PREFIX][WIDTH] = (int) (158 * ratio);
		LOCATION[MAIN_BTN_AGREEMENT_PREFIX][HEIGHT] = (int) (53 * ratio);
		LOCATION[MAIN_BTN_AGREEMENT_PREFIX][X] = SCREEN_WIDTH / 2 - LOCATION[MAIN_BTN_AGREEMENT_PREFIX][WIDTH] * 2;
		LOCATION[MAIN_BTN_AGREEMENT_PREFIX][Y] = (int) (SCREEN_HEIGHT - ratio * 80);

		// 用户 《用户隐私政策》
		LOCATION[MAIN_BTN_USER_PRIVACY][WIDTH] = (int) (160 * ratio);
		LOCATION[MAIN_BTN_USER_PRIVACY][HEIGHT] = (int) (41 * ratio);
		LOCATION[MAIN_BTN_USER_PRIVACY][X] = (int) (20 * ratio);
		LOCATION[MAIN_BTN_USER_PRIVACY][Y] = (int) (SCREEN_HEIGHT - ratio * 60);

		// 用户《用户协议》
		LOCATION[MAIN_BTN_USER_AGREEMENT][WIDTH] = (int) (134 * ratio);
		LOCATION[MAIN_BTN_USER_AGREEMENT][HEIGHT] = (int) (38 * ratio);
		LOCATION[MAIN_BTN_USER_AGREEMENT][X] = (int) (SCREEN_WIDTH / 2 - LOCATION[MAIN_BTN_USER_AGREEMENT][WIDTH] * 1.4);
		LOCATION[MAIN_BTN_USER_AGREEMENT][Y] = (int) (SCREEN_HEIGHT - ratio * 60);

		// 用户《禁止赌博声明》
		LOCATION[MAIN_BTN_BAN_GAMBLING][WIDTH] = (int) (134 * ratio);
		LOCATION[MAIN_BTN_BAN_GAMBLING][HEIGHT] = (int) (38 * ratio);
		// Placed left of the user-agreement link with a fixed 5-pixel gap that ratio does not
		// scale.
		LOCATION[MAIN_BTN_BAN_GAMBLING][X] = LOCATION[MAIN_BTN_USER_AGREEMENT][X] - LOCATION[MAIN_BTN_BAN_GAMBLING][WIDTH] - 5;
		LOCATION[MAIN_BTN_BAN_GAMBLING][Y] = LOCATION[MAIN_BTN_USER_AGREEMENT][Y];

		// 《备案》
		LOCATION[MAIN_BTN_BEIAN][WIDTH] = (int) (90 * ratio);
		LOCATION[MAIN_BTN_BEIAN][HEIGHT] = (int) (32 * ratio);
		LOCATION[MAIN_BTN_BEIAN][X] = (int) (15 * ratio);
		// The 5-pixel bottom margin is in screen pixels, not design pixels.
		LOCATION[MAIN_BTN_BEIAN][Y] = SCREEN_HEIGHT - LOCATION[MAIN_BTN_BEIAN][HEIGHT] - 5;

		// 用户《16岁以上》
		LOCATION[MAIN_BTN_WARNING_AGE][WIDTH] = (int) (88 * ratio);
		LOCATION[MAIN_BTN_WARNING_AGE][HEIGHT] = (int) (99 * ratio);
		LOCATION[MAIN_BTN_WARNING_AGE][X] = (int) (SCREEN_WIDTH - LOCATION[MAIN_BTN_WARNING_AGE][WIDTH] * 1.2f);
		LOCATION[MAIN_BTN_WARNING_AGE][Y] = (int) (SCREEN_HEIGHT * 2 / 3 - LOCATION[MAIN_BTN_WARNING_AGE][HEIGHT] * 0.2);

		// 联系客服
		LOCATION[MAIN_BTN_CONTACT_ME][WIDTH] = (int) (227 * ratio);
		LOCATION[MAIN_BTN_CONTACT_ME][HEIGHT] = (int) (41 * ratio);
		LOCATION[MAIN_BTN_CONTACT_ME][X] = (int) (200 * ratio);
		LOCATION[MAIN_BTN_CONTACT_ME][Y] = (int) (SCREEN_HEIGHT - ratio * 80);

		// AboutMe
		LOCATION[MAIN_ABOUT][WIDTH] = (int) (423 * ratio);
		LOCATION[MAIN_ABOUT][HEIGHT] = (int) (461 * ratio);
		// The about panel sits above and left of the about button, its right edge a third of the
		// button's width in from the screen edge.
		LOCATION[MAIN_ABOUT][X] = SCREEN_WIDTH - LOCATION[MAIN_ABOUT][WIDTH] - LOCATION[MAIN_BTN_ABOUT][WIDTH] / 3;
		LOCATION[MAIN_ABOUT][Y] = SCREEN_HEIGHT - LOCATION[MAIN_ABOUT][HEIGHT] - LOCATION[MAIN_BTN_ABOUT][HEIGHT] * 3 / 2;

		// ABOUT_CLOSE
		LOCATION[ABOUT_CLOSE][WIDTH] = (int) (47 * ratio);
		LOCATION[ABOUT_CLOSE][HEIGHT] = (int) (47 * ratio);
		// Relative to the about panel's top-left: half its size down, and one and a half of its
		// widths in from the panel's right.
		LOCATION[ABOUT_CLOSE][X] = LOCATION[MAIN_ABOUT][WIDTH] - LOCATION[ABOUT_CLOSE][WIDTH] * 3 / 2;
		LOCATION[ABOUT_CLOSE][Y] = LOCATION[ABOUT_CLOSE][HEIGHT] / 2;

		LOCATION[MAP_LOGO][WIDTH] = (int) (720 * ratio);
		LOCATION[MAP_LOGO][HEIGHT] = (int) (171 * ratio);
		LOCATION[MAP_LOGO][X] = (SCREEN_WIDTH - LOCATION[MAP_LOGO][WIDTH]) / 2;
		LOCATION[MAP_LOGO][Y] = MAIN_PADDING;

		LOCATION[MAP_CLOUD][WIDTH] = (int) (720 * ratio);
		LOCATION[MAP_CLOUD][HEIGHT] = (int) (295 * ratio);
		// Centred with the logo's width; both are 720 design pixels.
		LOCATION[MAP_CLOUD][X] = (SCREEN_WIDTH - LOCATION[MAP_LOGO][WIDTH]) / 2;
		LOCATION[MAP_CLOUD][Y] = SCREEN_HEIGHT - LOCATION[MAP_CLOUD][HEIGHT] + MAIN_PADDING;

		int fullgamebuttonsize = MAP_FULLGAME_BTN_INDEXES.length;
		// Centres the four-button stack vertically. At ratio 1 and height 1280, 4 × 162 + 3 × 20 =
		// 708, so the top is 286 and the buttons start at 286, 468, 650 and 832.
		int fullgame_top = (int) (SCREEN_HEIGHT - (fullgamebuttonsize * 162 * ratio + (fullgamebuttonsize - 1) * MAP_FULLGAME_BTN_PADDING)) / 2;
		for (int idx = 0; idx < fullgamebuttonsize; idx++) {
			int loc = MAP_FULLGAME_BTN_INDEXES[idx];
			LOCATION[loc][WIDTH] = (int) (496 * ratio);
			LOCATION[loc][HEIGHT] = (int) (162 * ratio);
			LOCATION[loc][X] = (SCREEN_WIDTH - LOCATION[loc][WIDTH]) / 2;
			LOCATION[loc][Y] = fullgame_top + idx * (LOCATION[loc][HEIGHT] + MAP_FULLGAME_BTN_PADDING);
		}

		LOCATION[MAP_EXIT][WIDTH] = (int) (201 * ratio);
		LOCATION[MAP_EXIT][HEIGHT] = (int) (201 * ratio);
		LOCATION[MAP_EXIT][X] = (SCREEN_WIDTH - LOCATION[MAP_EXIT][WIDTH]) / 2;
		LOCATION[MAP_EXIT][Y] = SCREEN_HEIGHT - LOCATION[MAP_EXIT][HEIGHT] - MAP_FULLGAME_BTN_PADDING;

		int gamebuttonsize = GAME_BTN_INDEXES.length;
		// Despite its name, this is the left X of the first button, centring the row horizontally.
		// At ratio 1 and width 720, 4 × 118 + 3 × 40 = 592, so the X values are 64, 222, 380 and
		// 538.
		int top = (int) (SCREEN_WIDTH - (gamebuttonsize * 118 * ratio + (gamebuttonsize - 1) * GAME_BTN_PADDING)) / 2;

		for (int idx = 0; idx < gamebuttonsize; idx++) {
			int loc = GAME_BTN_INDEXES[idx];
			LOCATION[loc][WIDTH] = (int) (118 * ratio);
			LOCATION[loc][HEIGHT] = (int) (118 * ratio);
			LOCATION[loc][X] = top + idx * (LOCATION[loc][WIDTH] + GAME_BTN_PADDING);
			// Centres each button on the lower banner's middle line, SCREEN_HEIGHT − padding −
			// half the banner height.
			LOCATION[loc][Y] = SCREEN_HEIGHT - (GAME_BANNER_PADDING + LOCATION[GAME_BANNER_LOWER][HEIGHT] / 2 + LOCATION[loc][HEIGHT] / 2);
		}

		// 结算界面
		LOCATION[GAME_SETTLE][WIDTH] = (int) (684 * ratio);
		LOCATION[GAME_SETTLE][HEIGHT] = (int) (742 * ratio);
		LOCATION[GAME_SETTLE][X] = (SCREEN_WIDTH - LOCATION[GAME_SETTLE][WIDTH]) / 2;
		LOCATION[GAME_SETTLE][Y] = (SCREEN_HEIGHT - LOCATION[GAME_SETTLE][HEIGHT]) / 2;

		LOCATION[SETTLE_LOGO][WIDTH] = (int) (278 * ratio);
		LOCATION[SETTLE_LOGO][HEIGHT] = (int) (132 * ratio);
		// Settle dialog children are relative to GAME_SETTLE's top-left. The logo is right-aligned
		// with a fifth of its width as margin and placed above the dialog's middle.
		LOCATION[SETTLE_LOGO][X] = LOCATION[GAME_SETTLE][WIDTH] - (int) (LOCATION[SETTLE_LOGO][WIDTH] * 1.2);
		LOCATION[SETTLE_LOGO][Y] = LOCATION[GAME_SETTLE][HEIGHT] / 2 - (int) (LOCATION[SETTLE_LOGO][HEIGHT] * 1.3);

		LOCATION[SETTLE_CANCEL][WIDTH] = (int) (180 * ratio);
		LOCATION[SETTLE_CANCEL][HEIGHT] = (int) (88 * ratio);
		LOCATION[SETTLE_CANCEL][X] = SETTLE_BTN_HOR_PADDING;
		// Cancel and confirm share one bottom row, inset by the settle paddings from the left and
		// right edges.
		LOCATION[SETTLE_CANCEL][Y] = LOCATION[GAME_SETTLE][HEIGHT] - LOCATION[SETTLE_CANCEL][HEIGHT] - SETTLE_BTN_VER_PADDING;

		LOCATION[SETTLE_CONFIRM][WIDTH] = (int) (180 * ratio);
		LOCATION[SETTLE_CONFIRM][HEIGHT] = (int) (88 * ratio);
		LOCATION[SETTLE_CONFIRM][X] = LOCATION[GAME_SETTLE][WIDTH] - LOCATION[SETTLE_CONFIRM][WIDTH] - SETTLE_BTN_HOR_PADDING;
		LOCATION[SETTLE_CONFIRM][Y] = LOCATION[SETTLE_CANCEL][Y];

		LOCATION[SETTLE_SCORE_RANK_LABEL][WIDTH] = (int) (208 * ratio);
		LOCATION[SETTLE_SCORE_RANK_LABEL][HEIGHT] = (int) (129 * ratio);
		LOCATION[SETTLE_SCORE_RANK_LABEL][X] = SETTLE_BTN_HOR_PADDING;
		// At ratio 1: (742 + 129 − 40) / 2 = 415 from the dialog top.
		LOCATION[SETTLE_SCORE_RANK_LABEL][Y] = (LOCATION[GAME_SETTLE][HEIGHT] + LOCATION[SETTLE_SCORE_RANK_LABEL][HEIGHT] - SETTLE_BTN_VER_PADDING) / 2;

		LOCATION[SETTLE_SCORE][WIDTH] = (int) (500 * ratio);
		LOCATION[SETTLE_SCORE][HEIGHT] = LOCATION[SETTLE_SCORE_RANK_LABEL][HEIGHT];
		// The horizontal position uses the vertical settle padding, starting 40 design pixels left
		// of the dialog's middle at ratio 1.
		LOCATION[SETTLE_SCORE][X] = LOCATION[GAME_SETTLE][WIDTH] / 2 - SETTLE_BTN_VER_PADDING;
		LOCATION[SETTLE_SCORE][Y] = LOCATION[SETTLE_SCORE_RANK_LABEL][Y] + (int) (SETTLE_BTN_VER_PADDING * 0.16);

		// Only Y is set for the rank row; its width, height and X stay 0 from the row allocation.
		LOCATION[SETTLE_RANK][Y] = (int) (80 * ratio);

		// 信息界面
		LOCATION[GAME_OPTION][WIDTH] = (int) (556 * ratio);
		LOCATION[GAME_OPTION][HEIGHT] = (int) (520 * ratio);
		LOCATION[GAME_OPTION][X] = (int) (10 * ratio);
		// The option panel sits at the left, directly on top of the lower banner.
		LOCATION[GAME_OPTION][Y] = LOCATION[GAME_BANNER_LOWER][Y] - LOCATION[GAME_OPTION][HEIGHT];

		LOCATION[OPTION_CLOSE][WIDTH] = (int) (47 * ratio);
		LOCATION[OPTION_CLOSE][HEIGHT] = (int) (47 * ratio);
		// Option buttons are relative to the panel. Restart and main form the top row and setting
		// and share the bottom row, each inset by the option paddings; close uses half those
		// paddings in the top-right corner.
		LOCATION[OPTION_CLOSE][X] = LOCATION[GAME_OPTION][WIDTH] - LOCATION[OPTION_CLOSE][WIDTH] - OPTION_BTN_HOR_PADDING / 2;
		LOCATION[OPTION_CLOSE][Y] = OPTION_BTN_VER_PADDING / 2;

		LOCATION[OPTION_RESTART][WIDTH] = (int) (172 * ratio);
		LOCATION[OPTION_RESTART][HEIGHT] = (int) (139 * ratio);
		LOCATION[OPTION_RESTART][X] = OPTION_BTN_HOR_PADDING;
		LOCATION[OPTION_RESTART][Y] = OPTION_BTN_VER_PADDING;

		LOCATION[OPTION_MAIN][WIDTH] = LOCATION[OPTION_RESTART][WIDTH];
		LOCATION[OPTION_MAIN][HEIGHT] = LOCATION[OPTION_RESTART][HEIGHT];
		LOCATION[OPTION_MAIN][X] = LOCATION[GAME_OPTION][WIDTH] - LOCATION[OPTION_MAIN][WIDTH] - OPTION_BTN_HOR_PADDING;
		LOCATION[OPTION_MAIN][Y] = OPTION_BTN_VER_PADDING;

		LOCATION[OPTION_SETTING][WIDTH] = LOCATION[OPTION_RESTART][WIDTH];
		LOCATION[OPTION_SETTING][HEIGHT] = LOCATION[OPTION_RESTART][HEIGHT];
		LOCATION[OPTION_SETTING][X] = LOCATION[OPTION_RESTART][X];
		LOCATION[OPTION_SETTING][Y] = LOCATION[GAME_OPTION][HEIGHT] - LOCATION[OPTION_SETTING][HEIGHT] - OPTION_BTN_VER_PADDING;

		LOCATION[OPTION_SHARE][WIDTH] = LOCATION[OPTION_RESTART][WIDTH];
		LOCATION[OPTION_SHARE][HEIGHT] = LOCATION[OPTION_RESTART][HEIGHT];
		LOCATION[OPTION_SHARE][X] = LOCATION[OPTION_MAIN][X];
		LOCATION[OPTION_SHARE][Y] = LOCATION[OPTION_SETTING][Y];

		LOCATION[GAME_SETTING][WIDTH] = (int) (556 * ratio);
		LOCATION[GAME_SETTING][HEIGHT] = (int) (520 * ratio);
		LOCATION[GAME_SETTING][X] = (SCREEN_WIDTH - LOCATION[GAME_SETTING][WIDTH]) / 2;
		LOCATION[GAME_SETTING][Y] = (SCREEN_HEIGHT - LOCATION[GAME_SETTING][HEIGHT]) / 2;

		LOCATION[SETTING_CANCEL][WIDTH] = (int) (180 * ratio);
		LOCATION[SETTING_CANCEL][HEIGHT] = (int) (88 * ratio);
		LOCATION[SETTING_CANCEL][X] = SETTING_BTN_HOR_PADDING;
		LOCATION[SETTING_CANCEL][Y] = LOCATION[GAME_SETTING][HEIGHT] - LOCATION[SETTING_CANCEL][HEIGHT] - SETTING_BTN_VER_PADDING;

		LOCATION[SETTING_CONFIRM][WIDTH] = (int) (180 * ratio);
		LOCATION[SETTING_CONFIRM][HEIGHT] = (int) (88 * ratio);
		LOCATION[SETTING_CONFIRM][X] = LOCATION[GAME_SETTING][WIDTH] - LOCATION[SETTING_CONFIRM][WIDTH] - SETTING_BTN_HOR_PADDING;
		LOCATION[SETTING_CONFIRM][Y] = LOCATION[SETTING_CANCEL][Y];

		LOCATION[SETTING_MUSIC][WIDTH] = (int) (224 * ratio);
		LOCATION[SETTING_MUSIC][HEIGHT] = (int) (89 * ratio);
		LOCATION[SETTING_MUSIC][X] = LOCATION[GAME_SETTING][WIDTH] - LOCATION[SETTING_MUSIC][WIDTH] - SETTING_ITEM_HOR_PADDING;
		LOCATION[SETTING_MUSIC][Y] = SETTING_ITEM_VER_PADDING;

		LOCATION[SETTING_SOUND][WIDTH] = LOCATION[SETTING_MUSIC][WIDTH];
		LOCATION[SETTING_SOUND][HEIGHT] = LOCATION[SETTING_MUSIC][HEIGHT];
		LOCATION[SETTING_SOUND][X] = LOCATION[SETTING_MUSIC][X];
		// Music, sound and animation items form a right-aligned column, each below the previous by
		// one item height plus 0.6 of the item padding.
		LOCATION[SETTING_SOUND][Y] = LOCATION[SETTING_MUSIC][Y] + LOCATION[SETTING_MUSIC][HEIGHT] + (int) (SETTING_ITEM_VER_PADDING * 0.6);

		LOCATION[SETTING_ANIMATION][WIDTH] = LOCATION[SETTING_MUSIC][WIDTH];
		LOCATION[SETTING_ANIMATION][HEIGHT] = LOCATION[SETTING_MUSIC][HEIGHT];
		LOCATION[SETTING_ANIMATION][X] = LOCATION[SETTING_MUSIC][X];
		LOCATION[SETTING_ANIMATION][Y] = LOCATION[SETTING_SOUND][Y] + LOCATION[SETTING_MUSIC][HEIGHT] + (int) (SETTING_ITEM_VER_PADDING * 0.6);

		LOCATION[SETTING_STATUS][WIDTH] = (int) (224 * ratio);
		LOCATION[SETTING_STATUS][HEIGHT] = (int) (89 * ratio);
		LOCATION[SETTING_STATUS][X] = 0;
		// Left at 0, 0; unlike the items, it gets no offset here.
		LOCATION[SETTING_STATUS][Y] = 0;

		LOCATION[SETTING_LEFT][WIDTH] = (int) (30 * ratio);
		LOCATION[SETTING_LEFT][HEIGHT] = (int) (47 * ratio);
		LOCATION[SETTING_LEFT][X] = SETTING_ITEM_LR_PADDING;
		// The arrows are relative to a setting item: vertically centred in its height and inset by
		// SETTING_ITEM_LR_PADDING from each side.
		LOCATION[SETTING_LEFT][Y] = (LOCATION[SETTING_MUSIC][HEIGHT] - LOCATION[SETTING_LEFT][HEIGHT]) / 2;

		LOCATION[SETTING_RIGHT][WIDTH] = LOCATION[SETTING_LEFT][WIDTH];
		LOCATION[SETTING_RIGHT][HEIGHT] = LOCATION[SETTING_LEFT][HEIGHT];
		LOCATION[SETTING_RIGHT][X] = LOCATION[SETTING_MUSIC][WIDTH] - LOCATION[SETTING_RIGHT][WIDTH] - SETTING_ITEM_LR_PADDING;
		LOCATION[SETTING_RIGHT][Y] = LOCATION[SETTING_LEFT][Y];

		LOCATION[GAME_WARNING][WIDTH] = (int) (679 * ratio);
		LOCATION[GAME_WARNING][HEIGHT] = (int) (390 * ratio);
		LOCATION[GAME_WARNING][X] = (SCREEN_WIDTH - LOCATION[GAME_WARNING][WIDTH]) / 2;
		LOCATION[GAME_WARNING][Y] = (SCREEN_HEIGHT - LOCATION[GAME_WARNING][HEIGHT]) / 2;

		// Warning buttons borrow the setting buttons' size, so SETTING_CANCEL and SETTING_CONFIRM
		// must be set first.
		LOCATION[WARNING_CANCEL][WIDTH] = LOCATION[SETTING_CANCEL][WIDTH];
		LOCATION[WARNING_CANCEL][HEIGHT] = LOCATION[SETTING_CANCEL][HEIGHT];
		LOCATION[WARNING_CANCEL][X] = WARNING_BTN_HOR_PADDING;
		LOCATION[WARNING_CANCEL][Y] = LOCATION[GAME_WARNING][HEIGHT] - LOCATION[WARNING_CANCEL][HEIGHT] - WARNING_BTN_VER_PADDING;

		LOCATION[WARNING_CONFIRM][WIDTH] = LOCATION[SETTING_CONFIRM][WIDTH];
		LOCATION[WARNING_CONFIRM][HEIGHT] = LOCATION[SETTING_CONFIRM][HEIGHT];
		LOCATION[WARNING_CONFIRM][X] = LOCATION[GAME_WARNING][WIDTH] - LOCATION[WARNING_CONFIRM][WIDTH] - WARNING_BTN_HOR_PADDING;
		LOCATION[WARNING_CONFIRM][Y] = LOCATION[WARNING_CANCEL][Y];

		LOCATION[WARNING_TITLE][WIDTH] = (int) (603 * ratio);
		LOCATION[WARNING_TITLE][HEIGHT] = (int) (192 * ratio);
		LOCATION[WARNING_TITLE][X] = (LOCATION[GAME_WARNING][WIDTH] - LOCATION[WARNING_TITLE][WIDTH]) / 2;
		LOCATION[WARNING_TITLE][Y] = WARNING_BTN_VER_PADDING;

		LOCATION[POP_GIFT][WIDTH] = (int) (400 * ratio);
		LOCATION[POP_GIFT][HEIGHT] = (int) (300 * ratio);
		LOCATION[POP_GIFT][X] = (SCREEN_WIDTH - LOCATION[POP_GIFT][WIDTH]) / 2;
		LOCATION[POP_GIFT][Y] = (SCREEN_HEIGHT - LOCATION[POP_GIFT][HEIGHT]) / 2;

		LOCATION[GIFT_BTN][WIDTH] = (int) (180 * ratio);
		LOCATION[GIFT_BTN][HEIGHT] = (int) (50 * ratio);
		LOCATION[GIFT_BTN][X] = (int) (80 * ratio);
		LOCATION[GIFT_BTN][Y] = (int) (190 * ratio);

		// 支付界面信息
		LOCATION[PAY_BTN][WIDTH] = (int) (85*ratio);
		LOCATION[PAY_BTN][HEIGHT] = (int) (30*ratio);
		LOCATION[PAY_BTN][X] = (int) (115*ratio);
		LOCATION[PAY_BTN][Y] = (int) (200*ratio);
		
		LOCATION[SHOP_BTN_CLOSE][WIDTH] = (int) (47 * ratio);
		LOCATION[SHOP_BTN_CLOSE][HEIGHT] = (int) (47 * ratio);
		LOCATION[SHOP_BTN_CLOSE][X] = LOCATION[GAME_SHOP][WIDTH] - LOCATION[SHOP_BTN_CLOSE][WIDTH] - SHOP_BTN_CLOSE_PADDING;
		LOCATION[SHOP_BTN_CLOSE][Y] = SHOP_BTN_CLOSE_PADDING;

		int buysize = SHOP_BTN_PAY_INDEXES.length;
		// Vertical start of the pay-button column inside the shop, centred using the row heights
		// plus SHOP_BTN_VER_PADDING gaps. Each row then advances an extra 15 design pixels. At
		// ratio 1: (742 − 260 − 240) / 2 = 121, so the rows are at 121, 281, 441 and 601.
		int buytop = (LOCATION[GAME_SHOP][HEIGHT] - (int) (65 * ratio) * buysize - (buysize - 1) * SHOP_BTN_VER_PADDING) / 2;
		for (int idx = 0; idx < buysize; idx++) {
			int loc = SHOP_BTN_PAY_INDEXES[idx];
			LOCATION[loc][WIDTH] = (int) (129 * ratio);
			LOCATION[loc][HEIGHT] = (int) (65 * ratio);
			LOCATION[loc][X] = LOCATION[GAME_SHOP][WIDTH] - LOCATION[loc][WIDTH] - SHOP_BTN_HOR_PADDING;
			LOCATION[loc][Y] = buytop + idx * (LOCATION[loc][HEIGHT] + SHOP_BTN_VER_PADDING + (int) (15 * ratio));
		}

		int buytip = SHOP_PRICE_INDEXES.length;
		// Same scheme for the price labels, with 36-pixel rows and 110 gaps: (742 − 144 − 330) / 2
		// = 134 at ratio 1, giving rows at 134, 295, 456 and 617.
		int pricetop = (LOCATION[GAME_SHOP][HEIGHT] - (int) (36 * ratio) * buytip - (buytip - 1) * SHOP_PRICE_VER_PADDING) / 2;
		for (int idx = 0; idx < buytip; idx++) {
			int loc = SHOP_PRICE_INDEXES[idx];
			LOCATION[loc][WIDTH] = (int) (165 * ratio);
			LOCATION[loc][HEIGHT] = (int) (36 * ratio);
			// Each price label ends at the left edge of the first pay button. At ratio 1 that
			// button's X is 684 − 129 − 70 = 485, so the labels start at 320.
			LOCATION[loc][X] = LOCATION[SHOP_BTN_PAY_INDEXES[0]][X] - LOCATION[loc][WIDTH] - SHOP_PRICE_HOR_PADDING;
			LOCATION[loc][Y] = pricetop + idx * (LOCATION[loc][HEIGHT] + SHOP_PRICE_VER_PADDING + (int) (15 * ratio));
		}
		// Hint, back and all share PAY_BTN's size and Y and differ only in X, so PAY_BTN must be
		// filled first.
		LOCATION[PAY_BTN_HINT][WIDTH] = LOCATION[PAY_BTN][WIDTH];
		LOCATION[PAY_BTN_HINT][HEIGHT] = LOCATION[PAY_BTN][HEIGHT];
		LOCATION[PAY_BTN_HINT][X] = (int) (10 * ratio);
		LOCATION[PAY_BTN_HINT][Y] = LOCATION[PAY_BTN][Y];

		LOCATION[PAY_BTN_BACK][WIDTH] = LOCATION[PAY_BTN][WIDTH];
		LOCATION[PAY_BTN_BACK][HEIGHT] = LOCATION[PAY_BTN][HEIGHT];
		LOCATION[PAY_BTN_BACK][X] = (int) (32 * ratio);
		LOCATION[PAY_BTN_BACK][Y] = LOCATION[PAY_BTN][Y];

		LOCATION[PAY_BTN_ALL][WIDTH] = LOCATION[PAY_BTN][WIDTH];
		LOCATION[PAY_BTN_ALL][HEIGHT] = LOCATION[PAY_BTN][HEIGHT];
		LOCATION[PAY_BTN_ALL][X] = (int) (34 * ratio);
		LOCATION[PAY_BTN_ALL][Y] = LOCATION[PAY_BTN][Y];

		LOCATION[TAKEBACK_TIMES_BG][WIDTH] = (int) (40 * ratio);
		LOCATION[TAKEBACK_TIMES_BG][HEIGHT] = (int) (40 * ratio);
		LOCATION[TAKEBACK_TIMES_BG][X] = (int) (480 * ratio);
		// The counter badges line up with the first game button's top, so the game-button loop
		// must run before this.
		LOCATION[TAKEBACK_TIMES_BG][Y] = LOCATION[GAME_BTN_INDEXES[0]][Y];

		LOCATION[TAKEBACK_TIMES][WIDTH] = (int) (60 * ratio);
		LOCATION[TAKEBACK_TIMES][HEIGHT] = (int) (24 * ratio);
		LOCATION[TAKEBACK_TIMES][X] = (int) (488 * ratio);
		LOCATION[TAKEBACK_TIMES][Y] = LOCATION[TAKEBACK_TIMES_BG][Y] + (int) (8 * ratio);

		LOCATION[HINT_TIMES_BG][WIDTH] = LOCATION[TAKEBACK_TIMES_BG][WIDTH];
		LOCATION[HINT_TIMES_BG][HEIGHT] = LOCATION[TAKEBACK_TIMES_BG][HEIGHT];
		LOCATION[HINT_TIMES_BG][X] = (int) (625 * ratio);
		LOCATION[HINT_TIMES_BG][Y] = LOCATION[TAKEBACK_TIMES_BG][Y];

		LOCATION[HINT_TIMES][WIDTH] = LOCATION[TAKEBACK_TIMES][WIDTH];
		LOCATION[HINT_TIMES][HEIGHT] = LOCATION[TAKEBACK_TIMES][HEIGHT];
		LOCATION[HINT_TIMES][X] = (int) (632 * ratio);
		LOCATION[HINT_TIMES][Y] = LOCATION[TAKEBACK_TIMES][Y];


		LOCATION[ENDGAME_LEVEL][WIDTH] = (int) (510 * ratio);
		LOCATION[ENDGAME_LEVEL][HEIGHT] = (int) (45 * ratio);

		// The endgame level strip starts a fifth of the way across the upper banner and is
		// vertically centred on it.
		LOCATION[ENDGAME_LEVEL][X] = (int)(GAME_BANNER_PADDING + LOCATION[GAME_BANNER_UPPER][WIDTH] * 0.2f);

		LOCATION[ENDGAME_LEVEL][Y] = GAME_BANNER_PADDING + LOCATION[GAME_BANNER_UPPER][HEIGHT]/2 - LOCATION[ENDGAME_LEVEL][HEIGHT]/2;
		
		// Full-screen overlay rectangle anchored at the origin.
		LOCATION[DARK][WIDTH] = SCREEN_WIDTH;
		LOCATION[DARK][HEIGHT] = SCREEN_HEIGHT;
		LOCATION[DARK][X] = 0;
		LOCATION[DARK][Y] = 0;

		LOCATION[GAME_SENDSCORE][WIDTH] = (int) (679 * ratio);
		LOCATION[GAME_SENDSCORE][HEIGHT] = (int) (390 * ratio);
		LOCATION[GAME_SENDSCORE][X] = (SCREEN_WIDTH - LOCATION[GAME_SENDSCORE][WIDTH]) / 2;
		LOCATION[GAME_SENDSCORE][Y] = (SCREEN_HEIGHT - LOCATION[GAME_SENDSCORE][HEIGHT]) / 2;

		LOCATION[SENDSCORE_TITLE][WIDTH] = (int) (500 * ratio);
		LOCATION[SENDSCORE_TITLE][HEIGHT] = (int) (147 * ratio);
		LOCATION[SENDSCORE_TITLE][X] = (LOCATION[GAME_SENDSCORE][WIDTH] - LOCATION[SENDSCORE_TITLE][WIDTH]) / 2;
		LOCATION[SENDSCORE_TITLE][Y] = (int) (60 * ratio);

		LOCATION[SENDSCORE_CONFIRM][WIDTH] = (int) (180 * ratio);
		LOCATION[SENDSCORE_CONFIRM][HEIGHT] = (int) (88 * ratio);
		LOCATION[SENDSCORE_CONFIRM][X] = (LOCATION[GAME_SENDSCORE][WIDTH] - LOCATION[SENDSCORE_CONFIRM][WIDTH]) / 2;
		// Confirm is centred horizontally in the send-score dialog, with half its height left
		// below it.
		LOCATION[SENDSCORE_CONFIRM][Y] = LOCATION[GAME_SENDSCORE][HEIGHT] - LOCATION[SENDSCORE_CONFIRM][HEIGHT] * 3 / 2;

		// 验证码
		LOCATION[VERIFY_CODE][WIDTH] = (int) (480 *  ratio);
		LOCATION[VERIFY_CODE][HEIGHT] = (int) (100 * ratio);
		LOCATION[VERIFY_CODE][X] = (int) (40 *  ratio);
		LOCATION[VERIFY_CODE][Y] = (int) (100 *ratio);

		// 主菜单设置入口
		LOCATION[MAIN_BTN_SETTING][WIDTH] = (int) (50*ratio);
		LOCATION[MAIN_BTN_SETTING][HEIGHT] = (int) (50*ratio);
		// The 20-pixel margins from the right and bottom are screen pixels that ratio does not
		// scale.
		LOCATION[MAIN_BTN_SETTING][X] = SCREEN_WIDTH - LOCATION[MAIN_BTN_SETTING][WIDTH] - 20;
		LOCATION[MAIN_BTN_SETTING][Y] = SCREEN_HEIGHT - LOCATION[MAIN_BTN_SETTING][HEIGHT] - 20;
	}

	/**
	 * 加载图片资源 STATIC
	 */
	private static final void initBitmap(Resources res) {
		// Every image is decoded and then scaled by scaleMatrix, so each ends up ratio times its
		// resource size; initRatio must already have run.
		SELECTED_BITMAP = decodeAndScaleBitmap(res, R.drawable.indicator_pc);
		ERR_BITMAP = decodeAndScaleBitmap(res, R.drawable.indicator_err);

		// Red images fill slots 0–6 and black images fill 7–13 in matching order, which the two
		// offsets in getPiece rely on.
		PIECE_BITMAP = new Bitmap[14];
		PIECE_BITMAP[0] = decodeAndScaleBitmap(res, R.drawable.pc_k_red);
		PIECE_BITMAP[1] = decodeAndScaleBitmap(res, R.drawable.pc_a_red);
		PIECE_BITMAP[2] = decodeAndScaleBitmap(res, R.drawable.pc_b_red);
		PIECE_BITMAP[3] = decodeAndScaleBitmap(res, R.drawable.pc_n_red);
		PIECE_BITMAP[4] = decodeAndScaleBitmap(res, R.drawable.pc_r_red);
		PIECE_BITMAP[5] = decodeAndScaleBitmap(res, R.drawable.pc_c_red);
		PIECE_BITMAP[6] = decodeAndScaleBitmap(res, R.drawable.pc_p_red);

		PIECE_BITMAP[7] = decodeAndScaleBitmap(res, R.drawable.pc_k_black);
		PIECE_BITMAP[8] = decodeAndScaleBitmap(res, R.drawable.pc_a_black);
		PIECE_BITMAP[9] = decodeAndScaleBitmap(res, R.drawable.pc_b_black);
		PIECE_BITMAP[10] = decodeAndScaleBitmap(res, R.drawable.pc_n_black);
		PIECE_BITMAP[11] = decodeAndScaleBitmap(res, R.drawable.pc_r_black);
		PIECE_BITMAP[12] = decodeAndScaleBitmap(res, R.drawable.pc_c_black);
		PIECE_BITMAP[13] = decodeAndScaleBitmap(res, R.drawable.pc_p_black);

		// Each strip resource is cut into as many equal slices as the array has slots, so the
		// array length decides the slice width.
		UPPERCASE_BITMAP = new Bitmap[11];
		decodeSplitAndScaleBitmap(UPPERCASE_BITMAP, res, R.drawable.number_uppercase);

		ENDGAME_LEVEL_BITMAP = new Bitmap[10];
		decodeSplitAndScaleBitmap(ENDGAME_LEVEL_BITMAP, res, R.drawable.number_endgame_level);

		SCORE_BITMAP = new Bitmap[10];
		decodeSplitAndScaleBitmap(SCORE_BITMAP, res, R.drawable.number_score);

		SETTLE_SCORE_BITMAP = new Bitmap[10];
		decodeSplitAndScaleBitmap(SETTLE_SCORE_BITMAP, res, R.drawable.number_settle_score);

		TAKEBACK_BITMAP = new Bitmap[10];
		decodeSplitAndScaleBitmap(TAKEBACK_BITMAP, res, R.drawable.number_takeback);
	}

	/**
	 * decode并且根据ratio缩放Bitmap
	 * 
	 * @param res
	 * @param resourceId
	 * @return bitmap
	 */
	private static Bitmap decodeAndScaleBitmap(Resources res, int resourceId) {
		// Decodes the resource, then produces the scaled result through scaleMatrix with filtering
		// enabled.
		Bitmap bitmap = BitmapFactory.decodeResource(res, resourceId);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true);
	}

	/**
	 * 将指定fileId的图片等份切割后缩放存入bitmaps
	 * 
	 * @param bitmaps
	 * @param res
	 * @param fileId
	 */
	private static void decodeSplitAndScaleBitmap(Bitmap[] bitmaps, Resources res, int fileId) {
		Bitmap bitmap = BitmapFactory.decodeResource(res, fileId);
		// The slice width is a float so the truncated offsets spread evenly. A 300-pixel strip cut
		// into 11 slots gives 27.27, so slice 10 starts at 272, is 27 wide and ends inside the
		// strip; cut into 10 slots, each slice is 30.
		float unitWidth = bitmap.getWidth() / (float) bitmaps.length;
		for (int i = 0; i < bitmaps.length; i++) {
			bitmaps[i] = Bitmap.createBitmap(bitmap, (int) (i * unitWidth), 0, (int) unitWidth, bitmap.getHeight(), scaleMatrix, true);
		}
	}

	/**
	 * 初始化音效资源
	 * 
	 * @param context
	 */
	private static final void initSounds(Activity context) {
		// 播放器
		soundPlayer = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Effect volume starts as the music stream's current level over its maximum; for example,
		// 7 of 15 gives about 0.47.
		volume = (float) mgr.getStreamVolume(AudioManager.STREAM_MUSIC) / mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// construct sound map
		soundMap = new HashMap<String, Integer>();
		btnSound = soundPlayer.load(context, R.raw.click, 1);
		// Each ID is stored as both key and value; playSound checks membership by value.
		soundMap.put(btnSound + "", btnSound);
		loseSound = soundPlayer.load(context, R.raw.lose, 1);
		soundMap.put(loseSound + "", loseSound);
		winSound = soundPlayer.load(context, R.raw.win, 1);
		soundMap.put(winSound + "", winSound);
		illegalSound = soundPlayer.load(context, R.raw.illegal, 1);
		soundMap.put(illegalSound + "", illegalSound);
		captureSound = soundPlayer.load(context, R.raw.capture, 1);
		soundMap.put(captureSound + "", captureSound);
		selectSound = soundPlayer.load(context, R.raw.select, 1);
		soundMap.put(selectSound + "", selectSound);
		moveHumanSound = soundPlayer.load(context, R.raw.move_player, 1);
		soundMap.put(moveHumanSound + "", moveHumanSound);
		movePcSound = soundPlayer.load(context, R.raw.move_pc, 1);
		soundMap.put(movePcSound + "", movePcSound);
		jiangjuSound = soundPlayer.load(context, R.raw.jiangju, 1);
		soundMap.put(jiangjuSound + "", jiangjuSound);

		// background music
		mediaPlayer = MediaPlayer.create(context, R.raw.background);
	}

	/**
	 * 播放器音量比例(0~1)
	 * 
	 * @param volume
	 */
	public static void setPlayerVolumeRatio(float volume) {
		// Replaces the base volume, which playSound multiplies by each call's own ratio; no
		// clamping is done here, so callers must keep it within 0 to 1.
		AppStatic.volume = volume;
	}

	/**
	 * 设置SoundPool声音属性
	 * 
	 * @param soundIndex
	 * @param volumeRatio
	 * @param priority
	 * @param loop
	 * @param rate
	 */
	public static void playSound(int soundIndex, float volumeRatio, int priority, int loop, float rate) {
		// 音效或者音量不开启
		if (!gameSound) {
			return;
		}
		// Skips IDs that initSounds did not produce, and calls made before it ran.
		if (soundMap == null || !soundMap.containsValue(soundIndex) || soundPlayer == null) {
			return;
		}
		// Both channels get volume × volumeRatio; with a volume of 0.5 and a ratio of 0.8, each
		// side plays at 0.4.
		soundPlayer.play(soundIndex, volume * volumeRatio, volume * volumeRatio, priority, loop, rate);
	}

	/**
	 * 播放游戏音效
	 * 
	 * @param soundIndex
	 */
	public static void playSound(int soundIndex) {
		// Defaults: full ratio, priority 1, no loop and normal rate.
		playSound(soundIndex, 1f, 1, 0, 1f);
	}

	/**
	 * playGoundMusic BackgroundMusic
	 */
	public static void playMusic() {
		// bgMusic has no assignment in this class, so it keeps the Java default of false and music
		// stays off until something sets it.
		if (!bgMusic) {
			return;
		}
		// Recreates the player after autoReleaseMusic has cleared it; MediaPlayer.create returns
		// null on failure, hence the second check.
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(context, R.raw.background);
		}
		if (mediaPlayer != null) {
			// Looping is set on every call so the track repeats; start is skipped while already
			// playing, so a repeated call leaves the current playback alone.
			mediaPlayer.setLooping(true);
			if (!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Same steps as playMusic, including recreation after a release.
	 */
	public static void resumeMusic() {
		if (!bgMusic) {
			return;
		}
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(context, R.raw.background);
		}

		if (mediaPlayer != null) {
			mediaPlayer.setLooping(true);
			if (!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}
		}
	}

	public static void pauseMusic() {
		// Pauses only while playing, leaving a player in any other state untouched.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public static void autoPauseSound() {
		if (soundPlayer != null) {
			// Pauses every active SoundPool stream; autoResumeSound resumes the streams paused
			// this way.
			soundPlayer.autoPause();
		}
	}

	public static void autoResumeSound() {
		if (soundPlayer != null) {
			soundPlayer.autoResume();
		}
	}

	/**
	 * 释放背景声资源
	 */
	public static void autoReleaseMusic() {
		if (mediaPlayer != null) {
			// Frees the player and clears the field, so the next playMusic or resumeMusic builds a
			// new one.
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	public static int getARandomClassicTitle(){
		// Uniform pick over all seventeen entries.
		int index = random.nextInt(classic_titles.length);
		return classic_titles[index];
	}

	/**
	 * Returns a step value that falls as the score rises. A score of 2400 and up gives 5, 2200
	 * gives 15, 2000 gives 20, 1800 gives 25, 1400 gives 30 and 1000 gives 60. Anything lower,
	 * including negatives, gives 120. Example: 2100 fails the first two checks and returns 20.
	 */
	public static int getScoreKValue(int score) {
		if (score >= 2400) {
			return 5;
		} else if (score >= 2200) {
			return 15;
		} else if (score >= 2000) {
			return 20;
		} else if (score >= 1800) {
			return 25;
		} else if (score >= 1400) {
			return 30;
		} else if (score >= 1000) {
			return 60;
		} else {
			return 120;
		}
	}
}
