/*
 * Manages five overlay ImageViews on an absolute layout: an error flash, the moving piece,
 * last-move source and destination markers, and a selection marker. Each overlay is placed through
 * Game.getSquareLocRelativeToScreen and sized to SELECTED_BITMAP. startMoveAnim slides the piece
 * bitmap from source to destination over 400 ms, then calls Game.pcAnimDone. This callback is how
 * Game learns that a move's animation has finished.
 */
package com.garrino.game.chess.shell;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.core.Static;

public final class Indicator
{
	private Game game;
	private ImageView[] imgGroup;
	/**
	 * Indexes into imgGroup, which therefore needs at least five views.
	 */
	public static final byte ERR_IDX = 0,PC_IDX = 1,SRC_IDX = 2,DST_IDX = 3,SELECT_IDX = 4;
	private Animation errAnim = null;
	private Animation pcAnim = null;


	public Indicator(Game game,ImageView[] imgGroup)
	{
		this.game = game;
		this.imgGroup = imgGroup;
		for(ImageView img:imgGroup)
			img.setVisibility(View.INVISIBLE);
		// Error flash fades from opaque to transparent over 300 ms.
		errAnim = new AlphaAnimation(1,0);
		errAnim.setDuration(300);
		this.imgGroup[ERR_IDX].setImageBitmap(AppStatic.ERR_BITMAP);
		this.imgGroup[SRC_IDX].setImageBitmap(AppStatic.SELECTED_BITMAP);
		this.imgGroup[DST_IDX].setImageBitmap(AppStatic.SELECTED_BITMAP);
		this.imgGroup[SELECT_IDX].setImageBitmap(AppStatic.SELECTED_BITMAP);
	}
	public void showSelectIndicator(int idx)
	{
		setIndicatorLocation(idx, imgGroup[SELECT_IDX]);
		imgGroup[SELECT_IDX].setVisibility(View.VISIBLE);
	}
	public void hideSelectIndicator()
	{
		imgGroup[SELECT_IDX].setVisibility(View.INVISIBLE);
	}
	public void showMoveIndicator(int mv)
	{
		// A move with square 0 at either end hides the markers instead of placing them.
		if(Static.SRC(mv) == 0 ||Static.DST(mv) == 0)
		{
			hideMoveIndicator();
			return;
		}
		setIndicatorLocation(Static.SRC(mv),imgGroup[SRC_IDX]);
		setIndicatorLocation(Static.DST(mv),imgGroup[DST_IDX]);
		imgGroup[SRC_IDX].setVisibility(View.VISIBLE);
		imgGroup[DST_IDX].setVisibility(View.VISIBLE);
	}
	public void hideMoveIndicator()
	{
		imgGroup[SRC_IDX].setVisibility(View.INVISIBLE);
		imgGroup[DST_IDX].setVisibility(View.INVISIBLE);
	}
	private void setIndicatorLocation(int idx,ImageView v)
	{
		int[] location = new int[2];
		game.getSquareLocRelativeToScreen(location, idx);
		// AbsoluteLayout params take width, height, x and y; every overlay uses the selection
		// bitmap's size.
		v.setLayoutParams(new AbsoluteLayout.LayoutParams(
				(AppStatic.SELECTED_BITMAP.getWidth()),
				(AppStatic.SELECTED_BITMAP.getHeight()),
				location[0], location[1]));
	}
	public void startErrAnim(int idx)
	{
		setIndicatorLocation(idx,imgGroup[ERR_IDX]);
		// A fresh listener replaces the previous one on each call and hides the flash when it
		// ends.
		errAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				imgGroup[ERR_IDX].setVisibility(View.INVISIBLE);
			}
		});
		imgGroup[ERR_IDX].setVisibility(View.VISIBLE);
		imgGroup[ERR_IDX].startAnimation(errAnim);
	}
	
	public void startMoveAnim(int mv,Bitmap piece)
	{
		imgGroup[PC_IDX].setImageBitmap(piece);
		int[] loc1 = new int[2];
		int[] loc2 = new int[2];
		game.getSquareLocRelativeToScreen(loc1, Static.SRC(mv));
		game.getSquareLocRelativeToScreen(loc2, Static.DST(mv));
		setIndicatorLocation(Static.SRC(mv), imgGroup[PC_IDX]);
		imgGroup[PC_IDX].setVisibility(View.VISIBLE);
		// The translation is relative to the view already placed on the source square, so its
		// deltas are destination minus source in screen pixels.
		pcAnim = new TranslateAnimation(0,loc2[0]-loc1[0],0,loc2[1]-loc1[1]);
		pcAnim.setDuration(400);
		pcAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				// Notifies Game that the move animation finished, which drives sounds, repaints
				// and the takeback chain.
				game.pcAnimDone();
				imgGroup[PC_IDX].setVisibility(View.INVISIBLE);
			}
		});
		imgGroup[PC_IDX].startAnimation(pcAnim);
	}
	
	/**
	 * Only the move animation is cancelled; a running error flash is left alone.
	 */
	public void stopAnim()
	{
		if(pcAnim!=null)
		{
			pcAnim.cancel();
			pcAnim.reset();
		}
	}
	
	

}
