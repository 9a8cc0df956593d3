/*
 * Runs a game between a human and the AI engine. It checks the human's taps against GameData and
 * applies AI results that GameHandler delivers from the engine. After each move it repaints the
 * Board and drives Indicator animations. A human move goes through humanDoneHandler, which sends
 * message 503 to the activity after a delay; turnToPc starts the engine, and its AI_RETURN result
 * reaches aiReturnHandler. The end of each piece animation calls pcAnimDone, which plays sounds
 * and, during a takeback, re-enters tackback. The flags humanTurn, gameOver, aiHint and tbStage
 * together decide which input is accepted.
 */
package com.garrino.game.chess.shell;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.garrino.game.chess.ActivityChess;
import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.R;
import com.garrino.game.chess.core.AIEngine;
import com.garrino.game.chess.core.EndGameFen;
import com.garrino.game.chess.core.GameData;
import com.garrino.game.chess.core.MsgHandlerBearer;
import com.garrino.game.chess.core.Static;
import com.garrino.game.chess.popwin.DialogBase;

import java.lang.ref.WeakReference;

//此类为逻辑齿轮，接受交互指令和AI返回结果，并将其派发给引擎和界面
public final class Game extends MsgHandlerBearer
{
	/**
	 * aiHint marks the next engine result as a hint to be played for the human; gameOver starts
	 * true, so taps, hints and takebacks are ignored until a setup method runs.
	 */
	public boolean aiHint = false,gameOver = true,humanTurn = false;
	/**
	 * Square of the currently selected human piece; 0 means no selection.
	 */
	public int hSeleteSquare = 0;
	/**
	 * Takeback state, stepping TB_PRE to TB_ON to TB_FINALIZE and back to TB_PRE, once per
	 * finished animation.
	 */
	public byte tbStage = TB_PRE;
	public Board board;
	public Indicator indicator = null;
	public ImageView token;
	public AIEngine ai=null;
	public GameData gd=null;
	public int sdHuman;
	/**
	 * gameType is 1 for classic and 2 for endgame, as set by the setup methods.
	 */
	private int gameType,egSetIdx,egIdx,AILevel,hintLevel;
	private ActivityChess ga;
	public static final int DELAY_TURN_TO_PC = 1000;
	public static final byte TB_PRE = 0;
	public static final byte TB_ON = 1;
	public static final byte TB_FINALIZE = 2;
	/**
	 * Result factors fed to calculateScore: win, draw, loss.
	 */
	public static final float RESULT_WIN = 1;
	public static final float RESULT_HEQI = 0.5f;
	public static final float RESULT_FAIL = -1;
	
	/**
	 * Holds the Game only weakly, so a pending message does not keep the game alive.
	 */
	static class GameHandler extends Handler
	{
		private final WeakReference<Game> hostWRef;
		public static final int AI_RETURN = 0;
		public GameHandler(Game _host)
		{
			this.hostWRef = new WeakReference<Game>(_host);
		}
		public void handleMessage(Message msg)
		{
			Game host = hostWRef.get();
			switch(msg.what)
			{
				case AI_RETURN:
				Log.e("msg received time",
						System.currentTimeMillis()+"");				
					// A normal result is applied as the computer's move; a hint result is applied
					// as the human's own move, which then passes the turn to the computer.
					if(!host.aiHint)
						host.aiReturnHandler(msg.arg1);
					else
					{
						host.aiHint = false;
						host.humanDoneHandler(msg.arg1);
					}
					break;
				default:
			}
		}
	}
	
	public Game(ActivityChess ga,Board board,ImageView[] imgGroup,ImageView token)
	{
		this.ga = ga;
		this.board = board;
		this.indicator = new Indicator(this,imgGroup);
		this.token = token;
		handler = new GameHandler(this);
		getCleanAsset();
	}
	
	//确保AI引擎和局面对象可用，旧引擎不干净时提取其哈希表重建
	private final void getCleanAsset()
	{
		if(gd==null)
			gd = new GameData();
		if(ai==null)
			ai = new AIEngine(this,null);
		else if(!ai.isAIEngineClean())
		{
			// The hash table is moved into the new engine, and GameData is replaced at the same
			// time, so the new engine starts on a fresh position.
			Object hashExtract = ai.abandonAndExtractHash();
			ai = new AIEngine(this,hashExtract);
			gd = new GameData();
			Log.e("旧表重建AIEngine","旧表重建AIEngine");
		}
		else Log.e("重用AIEngine","重用AIEngine");
	}
	
	/**
	 * Clearing gameOver here is what re-enables input; any selection and takeback in progress are
	 * dropped.
	 */
	private void reSetGameParams(int gt,int egIdx,int AILevel,int hintLevel,int sdHuman)
	{
		this.gameType = gt;
		this.egIdx = egIdx;
		this.AILevel = AILevel;
		this.hintLevel = hintLevel;
		this.sdHuman = sdHuman;
		aiHint = false;
		gameOver = false;
		hSeleteSquare = 0;
		tbStage = TB_PRE;
	}
	
	public final void setupNewClassic(String fen,int sdHuman,int AILevel,int hintLevel)
	{
		indicator.stopAnim();
		getCleanAsset();
		gd.setupNew(fen);
		reSetGameParams(1,0,AILevel,hintLevel,sdHuman);
		setupFinalize();
	}
	public final void setupNewEndgame(int egSetIdx,int egIdx,int sdHuman,int AILevel,int hintLevel)
	{
		// Reuses the classic setup with the endgame FEN, then marks the game as type 2 and records
		// which endgame it is.
		setupNewClassic(EndGameFen.FEN[egSetIdx][egIdx],sdHuman,AILevel,hintLevel);
		this.gameType = 2;
		this.egSetIdx = egSetIdx;
		this.egIdx = egIdx;
	}
	public final void setupRestore(GameDataForRestore gdInfo)
	{
		getCleanAsset();
		gd.setupRestore(gdInfo);
		reSetGameParams(gdInfo.gameType,gdInfo.egIdx,gdInfo.AILevel,gdInfo.hintLevel,gdInfo.sdHuman);
		// egSetIdx is not covered by reSetGameParams, so it is copied separately.
		this.egSetIdx = gdInfo.egSetIdx;
		setupFinalize();
	}
    private final void setupFinalize()
    {
    	// The board is flipped whenever the human plays any side other than 0.
    	board.setBoardOrientation(sdHuman!=0);
    	board.rePaintNormalNoAnim(gd);
    	indicator.showMoveIndicator(gd.getLastMV());
    	setToken();
		// If the computer is to move, the engine starts at once; for example, a fresh game where
		// the human chose side 1 while side 0 is to move.
		if(gd.sdPlayer == sdHuman)
			humanTurn = true;
		else
		{
			humanTurn = false;
			ai.startEngine(AILevel, gd);
		}
    }
    
	/**
	 * Returns null once the game is over, so no finished game is ever restored.
	 */
	public final GameDataForRestore saveForRestoreAndExit()
	{
		if(gameOver)
			return null;
		GameDataForRestore gdInfo = new GameDataForRestore();
		gdInfo.gameType = gameType;
		gdInfo.egSetIdx = egSetIdx;
		gdInfo.egIdx = egIdx;
		gdInfo.AILevel = AILevel;
		gdInfo.hintLevel = hintLevel;
		gdInfo.sdHuman = sdHuman;
		gd.saveForRestore(gdInfo);
		return gdInfo;
	}

	public final void destoryGame()
	{
		gd = null;
		ai.abandonAndExtractHash();
		ai = null;
	}
	
	
	/**
	 * Sets aiHint before posting message 504 with a 1000 ms delay, so taps and takebacks are
	 * blocked while the hint is pending.
	 */
	public final void hint()
	{
		if(!humanTurn||gameOver||aiHint)
			return ;
		aiHint = true;
		ga.handler.sendEmptyMessageDelayed(504,DELAY_TURN_TO_PC);		
	}
	/**
	 * Searches at hintLevel; the result returns as AI_RETURN while aiHint is still set.
	 */
	public void delayToHint()
	{
		ai.startEngine(hintLevel, gd);
	}	

	/**
	 * One takeback removes two plies: TB_PRE undoes the latest move, TB_ON the one before it, and
	 * TB_FINALIZE repaints and gives the turn back. The first two stages each start a reverse
	 * animation whose end calls pcAnimDone, which calls this method again while tbStage is not
	 * TB_PRE.
	 */
	public void tackback()
	{
		if(aiHint)
			return ;		
		if(gameOver)
			return ;
		switch(tbStage)
		{
		case TB_PRE:
			if(humanTurn && gd.takeBackOk(sdHuman))
			{
				gameOver = false;
				humanTurn = false;
				tbStage = TB_ON;
				gd.undoMakeMoveDecided();
				board.rePaintTakebackAnim(gd);
				// The reversed move animates from where the piece stood back to its restored
				// square, and the bitmap is read from that restored square.
				int mv = Static.REVERSE_MOVE(gd.getTakebackMV());
				Bitmap piece = AppStatic.getPiece(gd.pcSquare[Static.DST(mv)]);				
				indicator.showMoveIndicator(mv);
				indicator.startMoveAnim(mv, piece);
			}
			break;
		case TB_ON:
			tbStage = TB_FINALIZE;
			gd.undoMakeMoveDecided();
			board.rePaintTakebackAnim(gd);
			int mv = Static.REVERSE_MOVE(gd.getTakebackMV());
			Bitmap piece = AppStatic.getPiece(gd.pcSquare[Static.DST(mv)]);		
			indicator.showMoveIndicator(mv);
			indicator.startMoveAnim(mv, piece);
			break;
		case TB_FINALIZE:
			tbStage = TB_PRE;
			board.rePaintOldDataNoAnim();
			indicator.showMoveIndicator(gd.getLastMV());
			humanTurn = true;
			// A takeback is charged only after both plies are undone.
			ga.reduceOneTakebackTime();
			break;
		}
	}
	
	private void aiReturnHandler(int mv)
	{
		gd.makeMoveDecided(mv);		
		board.rePaintNormalAnim(gd);
    	indicator.showMoveIndicator(mv);
    	indicator.startMoveAnim(mv, AppStatic.getPiece(gd.pcSquare[Static.DST(mv)]));
		// repStatus returns a positive value only when a repetition is found; repValue turns it
		// into a score for the side to move, here the human. For example, -9900 gives RESULT_FAIL
		// and the lose sound.
		int vlRep = gd.repStatus(3);
		if(gd.isMate())
		{
			gameOver = true;
			humanTurn = true;
			ga.setScore(calculateScore(RESULT_FAIL));
			AppStatic.playSound(AppStatic.loseSound);
			ga.newGamePrepare(gameType,DialogBase.MENU_RESULT_NEW,false);
		}
		else if (vlRep > 0)
		{
			vlRep = gd.repValue(vlRep);
			gameOver = true;
			humanTurn = true;
			String msg = vlRep < -9800 ? "长打做负，请再接再厉"
					: vlRep > 9800 ? "电脑长打，恭喜您取得胜利" : "双方不变做和，幸苦了";
			Toast.makeText(board.getContext(), msg, Toast.LENGTH_LONG).show();
			float score = vlRep < -9800?RESULT_FAIL:(vlRep > 9800?RESULT_WIN:RESULT_HEQI);
			// A draw also counts as a win for the sound and the result dialog.
			boolean win = vlRep < -9800?false:true;
			ga.setScore(calculateScore(score));
			AppStatic.playSound(win?AppStatic.winSound:AppStatic.loseSound);
			ga.newGamePrepare(gameType,DialogBase.MENU_RESULT_NEW,win);
		}
		else
			humanTurn = true;
	}
	private void humanDoneHandler(int mv)
	{
		// A false return means the move was rejected, so only a toast is shown and the human keeps
		// the turn.
		if (gd.makeMoveDecided(mv))
		{
			board.rePaintNormalAnim(gd);
			indicator.hideSelectIndicator();
	    	indicator.showMoveIndicator(mv);
	    	indicator.startMoveAnim(mv, AppStatic.getPiece(gd.pcSquare[Static.DST(mv)]));
			int vlRep = gd.repStatus(3);
			if (gd.isMate())
			{
				gameOver = true;
				ga.setScore(calculateScore(RESULT_WIN));
				AppStatic.playSound(AppStatic.winSound);
				ga.newGamePrepare(gameType,DialogBase.MENU_RESULT_NEW,true);
			}
			else if (vlRep > 0)
			{
				vlRep = gd.repValue(vlRep);
				gameOver = true;
				String msg = vlRep > 9800 ? "长打作负，再接再厉"
						: vlRep < -9800 ? "电脑长打，恭喜您取得胜利" : "双方不变作和，幸苦了";
				Toast.makeText(board.getContext(), msg, Toast.LENGTH_LONG).show();
				//此时轮到电脑走，局面分值以电脑一方为准
				float score = vlRep > 9800?RESULT_FAIL:(vlRep < -9800?RESULT_WIN:RESULT_HEQI);
				boolean win = vlRep > 9800?false:true;
				ga.setScore(calculateScore(score));
				AppStatic.playSound(win?AppStatic.winSound:AppStatic.loseSound);
				ga.newGamePrepare(gameType,DialogBase.MENU_RESULT_NEW,win);
			}
			else
			{
				humanTurn = false;
				// The computer's turn starts through message 503 to the activity after 1000 ms.
				ga.handler.sendEmptyMessageDelayed(503,DELAY_TURN_TO_PC);
			}
		}
		else
			Toast.makeText(board.getContext(), "这将导致将军", Toast.LENGTH_LONG).show();
	}
	public void turnToPc()
	{
		ai.startEngine(AILevel, gd);
	}
	/**
	 * Called when each move animation ends. humanTurn is true after a computer move, which selects
	 * movePcSound. Check overrides capture, and both are silenced during a takeback. Then the
	 * token is updated, the board repainted and any takeback continued.
	 */
	public void pcAnimDone()
	{
		boolean isTakeback = (tbStage!=TB_PRE);
		int id = -1;
		if(humanTurn)
		{
			id = AppStatic.movePcSound;
		    if(gd.captured()&&(!isTakeback)) 
		    	id = AppStatic.captureSound;			
		}
		else
		{
			id = AppStatic.moveHumanSound;
		    if(gd.captured()&&(!isTakeback)) 
		    	id = AppStatic.captureSound;
		}
		if(gd.inCheck() &&(!isTakeback))
			id = AppStatic.jiangjuSound;
		AppStatic.playSound(id);
		setToken();
		board.rePaintOldDataNoAnim();
		if(tbStage!=TB_PRE)
			tackback();
	}	
	
	
	public void selectSquareAttempt(int x,int y)
	{
		if(gameOver||(!humanTurn)||aiHint)
			return ;
		// Turns the tap into board coordinates by subtracting the board's layout offset; -1 means
		// no square was hit.
		x -= AppStatic.LOCATION[AppStatic.GAME_BOARD][AppStatic.X];
		y -= AppStatic.LOCATION[AppStatic.GAME_BOARD][AppStatic.Y];
		int selectedSqIdx = board.getSelectedSqIdx(x,y);
		if(selectedSqIdx==-1)
			return ;
		selectSquareHandler(selectedSqIdx);
	}
	/**
	 * The parameter shadows the field; this.hSeleteSquare holds the earlier selection. The first
	 * tap must hit an own piece (side-tag bit test). The second tap tries a move, selects again on
	 * another own piece, or else flashes an error and hides the highlight.
	 */
	private void selectSquareHandler(int hSeleteSquare)
	{
		if(gameOver)
			return ;
		if(this.hSeleteSquare==0)
		{
			//是否已经选子
			if((gd.pcSquare[hSeleteSquare]&Static.SIDE_TAG(sdHuman))!=0)
			{
				//选子
    			AppStatic.playSound(AppStatic.selectSound);
				this.hSeleteSquare = hSeleteSquare;
				indicator.showSelectIndicator(hSeleteSquare);
			}
			else
			{
				indicator.startErrAnim(hSeleteSquare);
    			AppStatic.playSound(AppStatic.illegalSound);
			}
		}
		else
		{
			// Packs the previous selection as source and the tapped square as destination.
			int mv = Static.MOVE(this.hSeleteSquare, hSeleteSquare);
			//尝试走子
            if (gd.legalMove(mv))
            {
            	this.hSeleteSquare = 0;
            	indicator.hideSelectIndicator();
    			humanDoneHandler(mv);
            }
            else if ((gd.pcSquare[hSeleteSquare]&Static.SIDE_TAG(sdHuman))!=0)
            {
                //选子
                this.hSeleteSquare = hSeleteSquare;
    			indicator.showSelectIndicator(hSeleteSquare);
    			AppStatic.playSound(AppStatic.selectSound);
            }
            else
            {
            	//走子失败
            	indicator.hideSelectIndicator();
        		indicator.startErrAnim(hSeleteSquare);
    			AppStatic.playSound(AppStatic.illegalSound);
            }			
		}
	}
	public final void getSquareLocRelativeToScreen(int[] loc,int sq)
	{
		board.getSquareLocRelativeToScreen(loc,sq);
	}
	/**
	 * Side 0 shows the red token, any other side the black one.
	 */
	private void setToken()
	{
        if (gd.sdPlayer == 0)
        	token.setBackgroundResource(R.drawable.token_red);
        else
        	token.setBackgroundResource(R.drawable.token_black);
	}

	/**
	 * New levels are read at the next startEngine call.
	 */
	public void adjust(int AILevel,int hintLevel)
	{
		this.AILevel = AILevel;
		this.hintLevel = hintLevel;
	}
	public int getAILevel()
	{
		return AILevel;
	}
	public int getHintLevel()
	{
		return hintLevel;
	}
	public int getSdHuman()
	{
		return sdHuman;
	}
	public int getEgIdx()
	{
		return egIdx;
	}
	
	/**
	 * Adds (AILevel+1)*100 times the result factor and floors the total at 0: with a score of 500
	 * and AILevel 2, a loss gives 500-300=200; at AILevel 0 a draw adds 50.
	 */
	private int calculateScore(float rs)
	{
		int score = ga.getScore()+(int)((AILevel+1)*rs*100);
		return score <=0?0:score;
	}
}
