/*
 * Shop dialog with a close button and four pay buttons, each paired with a price image. Clicking a
 * pay button starts a payment for the product id at the same position in consts.cnchess_ids. Every
 * click closes the dialog.
 */
package com.garrino.game.chess.popwin;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.garrino.game.chess.ActivityChess;
import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.AppUtil;
import com.garrino.game.chess.R;
import com.garrino.game.libextensions.consts;

public class DialogShop extends DialogBase
{
	private ActivityChess activity;

	/**
	 * The two arrays are parallel by position. Slot i here, in AppStatic.SHOP_PRICE_INDEXES, in
	 * AppStatic.SHOP_BTN_PAY_INDEXES and in consts.cnchess_ids all describe the same offer, so
	 * those other arrays need at least four entries.
	 */
	private int[] btn_pay_resids = { R.id.shop_btn_pay_1, R.id.shop_btn_pay_2,
			R.id.shop_btn_pay_3, R.id.shop_btn_pay_4 };
	private int[] btn_pay_prices = { R.id.shop_price_1, R.id.shop_price_2,
			R.id.shop_price_3, R.id.shop_price_4 };
	
	public DialogShop(Context context)
	{
		super(context, AppStatic.GAME_SHOP);
		this.activity=(ActivityChess) context;
	}
	
	protected View inflateLayout()
	{
		return getLayoutInflater().inflate(R.layout.shop, null);
	}
	
	protected void initLayoutElements()
	{
		ClickListener clickListener=new ClickListener();
		
		initBtns(layout, R.id.shop_btn_close,
				AppStatic.SHOP_BTN_CLOSE,clickListener);
		
		for (int i = 0; i < btn_pay_prices.length; i++)
		{
			initPrices(layout, btn_pay_prices[i],
					AppStatic.SHOP_PRICE_INDEXES[i], i);
		}
		
		for (int i = 0; i < btn_pay_resids.length; i++)
		{
			initBtns(layout, btn_pay_resids[i],
					AppStatic.SHOP_BTN_PAY_INDEXES[i], clickListener);
		}
	}
	
	private void initPrices(View view, int resId, int index, int payIndex)
	{
		ImageView price = view.findViewById(resId);
		// This only sizes and places the price image through AppUtil; no image is set here, so
		// whatever it shows comes from the layout.
		AppUtil.setViewLayoutParams(price, index, 0);
	}
	
	/**
	 * 初始化按钮
	 * @param view
	 * @param resId
	 * @param index
	 */
	private void initBtns(View view, int resId, int index,
			ClickListener clickListener)
	{
		Button btn=view.findViewById(resId);
		AppUtil.setViewLayoutParams(btn, index, 0);
		btn.setOnClickListener(clickListener);
	}
	
	private class ClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			if(v.getId()==R.id.shop_btn_close)
			{
				System.out.println("shop close");
			}
			for (int i = 0; i < btn_pay_resids.length; i++)
			{
				// Buttons are matched by position: shop_btn_pay_3 has i equal to 2 and starts
				// payment for cnchess_ids[2].
				if (v.getId() == btn_pay_resids[i])
				{
					activity.startPay(consts.cnchess_ids[i]);
				}
			}
			dismiss();
		}
	}

}
