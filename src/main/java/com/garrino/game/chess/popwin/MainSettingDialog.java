/*
 * Main-menu settings dialog with music and sound switches, plus rows that open the privacy,
 * user-agreement, anti-gambling and icp_info pages. Unlike the DialogBase subclasses, it builds
 * its view in the constructor, and its switches start from the AppStatic globals rather than
 * GamePrefs. Confirm copies the switches to the globals, saves them through the activity's
 * gamePrefs and calls resetMusic. Cancel closes without changes.
 */
package com.garrino.game.chess.popwin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.garrino.game.chess.ActivityChess;
import com.garrino.game.chess.AppStatic;
import com.garrino.game.chess.R;
import com.garrino.game.libextensions.PrivacyUtil;

public class MainSettingDialog extends Dialog {
    private Switch musicSwitch;
    private Switch soundSwitch;
    private ActivityChess activity;

    public MainSettingDialog(Context context) {
        super(context);
        activity = (ActivityChess) context;
        init();
    }

    private void init(){
        // The no-title feature must be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_setting, null);
        setContentView(view);
        Window window = getWindow();
        if(window != null) {
            // Only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.gravity = Gravity.CENTER;
            // 动画
            window.setWindowAnimations(android.R.style.Animation_Dialog);
            // setAttributes pushes the changed gravity to the window; editing the attributes
            // object alone does not apply it.
            window.setAttributes(attr);
            // A dim of 0.7 on the 0-to-1 scale darkens the screen behind strongly but leaves it
            // visible.
            window.setDimAmount(0.7f);
        }

        musicSwitch = view.findViewById(R.id.setting_music_switch);
        soundSwitch = view.findViewById(R.id.setting_sound_switch);
        LinearLayout privacy = view.findViewById(R.id.privacy_layout);
        LinearLayout agreement = view.findViewById(R.id.agreement_layout);
        LinearLayout addiction = view.findViewById(R.id.anti_gambling_layout);
        TextView icpInfo = view.findViewById(R.id.icp_info);
        Button cancel = view.findViewById(R.id.setting_btn_cancel);
        Button confirm = view.findViewById(R.id.setting_btn_confirm);
        musicSwitch.setChecked(AppStatic.bgMusic);
        soundSwitch.setChecked(AppStatic.gameSound);
        cancel.setOnClickListener(view1 -> MainSettingDialog.this.dismiss());
        confirm.setOnClickListener(view1 -> {
            // The globals are set from the switches first and the prefs are written from those
            // globals, so both hold the same values before resetMusic runs.
            AppStatic.bgMusic = musicSwitch.isChecked();
            AppStatic.gameSound = soundSwitch.isChecked();
            activity.gamePrefs.setMusic(AppStatic.bgMusic);
            activity.gamePrefs.setSound(AppStatic.gameSound);
            activity.resetMusic();
            MainSettingDialog.this.dismiss();
        });
        privacy.setOnClickListener(view1 -> PrivacyUtil.openPrivacy(activity));
        agreement.setOnClickListener(view1 -> PrivacyUtil.openUser(activity));
        addiction.setOnClickListener(view1 -> {
            // Each tap builds and shows a new DialogAntiGambling over this one without closing it.
            DialogAntiGambling dialog = new DialogAntiGambling(activity);
            dialog.show();
        });
        icpInfo.setOnClickListener(view1 -> PrivacyUtil.openBeian(activity));
    }

}
