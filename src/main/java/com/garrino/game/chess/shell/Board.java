/*
 * Draws the board and the pieces of the GameData it was last given, and maps between view points
 * and square numbers in both orientations. The rePaint methods store the data and one destination
 * square to leave blank, then invalidate, so onDraw runs later. onDraw paints the background,
 * frame, grid, river gap and palace diagonals before the pieces. getSelectedSqIdx turns a touch
 * into a square, and getSquareLocRelativeToScreen does the reverse for placing an indicator; both
 * use the same flip that drawing uses.
 */
package com.garrino.game.chess.shell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.core.GameData;
import com.garrino.game.chess.core.Static;

/**
 * The board at LOCATION[GAME_BOARD] with the pieces of a GameData. Column c (0..8) and row r
 * (0..9) as drawn hold square (r+3)*16+c+3, or the opposite square when the board is upside
 * down. The cell of (c,r) starts at PIECE_X_OFFSET+c*PIECE_DELTA, PIECE_Y_OFFSET+r*PIECE_DELTA
 * and is PIECE_DELTA wide; the lines run through the cells' centres, framed BOARD_INNER_PADDING
 * beyond the outer ones.
 */
public final class Board extends View
{
	private static final int BOARD_COLOR = Color.rgb(238,200,140);
	private static final int LINE_COLOR = Color.rgb(90,50,20);
	/**
	 * Null until the first rePaint, and onDraw draws only the empty board while it is null.
	 */
	private GameData gd = null;
	private boolean upsideDown = false;
	// The square a moving piece is bound for, left empty while Indicator animates the piece.
	private int hiddenSq = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Board(Context context)
	{
		super(context);
	}
	public Board(Context context,AttributeSet attrs)
	{
		super(context,attrs);
	}

	/**
	 * Only stores the flag without invalidating, so the new orientation shows on the next rePaint.
	 */
	public void setBoardOrientation(boolean upsideDown)
	{
		this.upsideDown = upsideDown;
	}
	public void rePaintNormalNoAnim(GameData gd)
	{
		// A hiddenSq of 0 hides nothing, because square 0 is never on the board.
		rePaint(gd,0);
	}
	public void rePaintNormalAnim(GameData gd)
	{
		// Leaves the last move's destination blank, so the moving piece is not drawn twice while
		// it is animated.
		rePaint(gd,Static.DST(gd.getLastMV()));
	}
	public void rePaintTakebackAnim(GameData gd)
	{
		// After the undo the piece is back on the taken-back move's source, where Indicator moves it.
		rePaint(gd,Static.SRC(gd.getTakebackMV()));
	}
	public void rePaintOldDataNoAnim()
	{
		// Redraws the stored GameData and clears any hidden square.
		rePaint(gd,0);
	}
	private void rePaint(GameData gd,int hiddenSq)
	{
		this.gd = gd;
		this.hiddenSq = hiddenSq;
		// invalidate only schedules onDraw, so several rePaints before the next frame produce a
		// single draw.
		invalidate();
	}

	/**
	 * x and y are relative to the board; a point outside every cell gives -1.
	 */
	public int getSelectedSqIdx(int x,int y)
	{
		// For example, x = PIECE_X_OFFSET + 2.5*PIECE_DELTA gives c = 2.
		int c = (int)Math.floor((x - AppStatic.PIECE_X_OFFSET) / AppStatic.PIECE_DELTA);
		int r = (int)Math.floor((y - AppStatic.PIECE_Y_OFFSET) / AppStatic.PIECE_DELTA);
		if(c < 0 || c > 8 || r < 0 || r > 9)
			return -1;
		if(upsideDown)
		{
			// Flipping both axes maps the drawn cell to the square at the opposite position. For
			// example, drawn (0,0) upside down becomes c 8 and r 9, which is square 12*16+11 =
			// 203.
			c = 8 - c;
			r = 9 - r;
		}
		return (r + 3) * 16 + c + 3;
	}
	/**
	 * The top left of the square's cell on the screen, where an indicator of SELECTED_BITMAP's
	 * size covers the cell.
	 */
	public void getSquareLocRelativeToScreen(int[] loc,int sq)
	{
		// Adds the board view's own position from LOCATION, so the result is in screen coordinates
		// rather than view coordinates.
		loc[0] = AppStatic.LOCATION[AppStatic.GAME_BOARD][AppStatic.X] + (int)cellX(sq);
		loc[1] = AppStatic.LOCATION[AppStatic.GAME_BOARD][AppStatic.Y] + (int)cellY(sq);
	}
	private float cellX(int sq)
	{
		// The low 4 bits are the column in the 16-wide array, less the 3-column margin. For
		// example, sq 199 (0xC7) gives c = 4.
		int c = (sq & 15) - 3;
		return AppStatic.PIECE_X_OFFSET + (upsideDown ? 8 - c : c) * AppStatic.PIECE_DELTA;
	}
	private float cellY(int sq)
	{
		// The high 4 bits are the row. Square 199 gives r = 12-3 = 9, the bottom row unless the
		// board is upside down.
		int r = (sq >> 4) - 3;
		return AppStatic.PIECE_Y_OFFSET + (upsideDown ? 9 - r : r) * AppStatic.PIECE_DELTA;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float d = AppStatic.PIECE_DELTA,pad = AppStatic.BOARD_INNER_PADDING;
		// Lines pass through cell centres, so they start half a cell in from the offsets. Nine
		// columns and ten rows give 8 and 9 gaps.
		float left = AppStatic.PIECE_X_OFFSET + d / 2,top = AppStatic.PIECE_Y_OFFSET + d / 2;
		float right = left + 8 * d,bottom = top + 9 * d;
		canvas.drawColor(BOARD_COLOR);
		paint.setColor(LINE_COLOR);
		// The stroke scales with the screen ratio but is never thinner than one pixel.
		paint.setStrokeWidth(Math.max(1,2 * AppStatic.ratio));
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(left - pad,top - pad,right + pad,bottom + pad,paint);
		for(int r = 0;r < 10;r++)
			canvas.drawLine(left,top + r * d,right,top + r * d,paint);
		// Inner files stop at the river, between rows 4 and 5.
		for(int c = 0;c < 9;c++)
		{
			float x = left + c * d;
			if(c == 0 || c == 8)
				canvas.drawLine(x,top,x,bottom,paint);
			else
			{
				canvas.drawLine(x,top,x,top + 4 * d,paint);
				canvas.drawLine(x,top + 5 * d,x,bottom,paint);
			}
		}
		// The two palaces' diagonals.
		for(float y:new float[]{top,top + 7 * d})
		{
			// Each palace spans columns 3 to 5 and two row gaps: rows 0 to 2 at the top and rows 7
			// to 9 at the bottom.
			canvas.drawLine(left + 3 * d,y,left + 5 * d,y + 2 * d,paint);
			canvas.drawLine(left + 5 * d,y,left + 3 * d,y + 2 * d,paint);
		}
		if(gd == null)
			return;
		for(int sq = 0;sq < 256;sq++)
		{
			int pc = gd.pcSquare[sq];
			if(pc == 0 || sq == hiddenSq)
				continue;
			Bitmap piece = AppStatic.getPiece(pc);
			// Centres the bitmap in its cell, so pieces of any size sit on the line crossings. For
			// example, a bitmap d-10 wide starts 5 in from the cell's left edge.
			canvas.drawBitmap(piece,cellX(sq) + (d - piece.getWidth()) / 2,cellY(sq) + (d - piece.getHeight()) / 2,null);
		}
	}
}
