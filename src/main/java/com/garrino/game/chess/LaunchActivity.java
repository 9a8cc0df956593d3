/*
 * Entry screen that shows the privacy consent layout in full-screen portrait until the user
 * answers. If agreement is already stored, it goes straight on to SplashActivity. Agreeing now
 * records the consent, initialises MyApplication and opens ActivityChess directly, while refusing
 * ends the process.
 */
package com.garrino.game.chess;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.garrino.game.libextensions.Prefs;
import com.garrino.game.libextensions.PrivacyUtil;
import com.garrino.game.mypay.MyApplication;

public class LaunchActivity extends AppCompatActivity {
    /**
     * Created in onCreate, so onBtnClick relies on onCreate having run first.
     */
    private Prefs prefs=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(com.garrino.game.libextensions.R.layout.activity_launch_portait);
        prefs = new Prefs(this);
        // With consent already stored, the activity finishes at once and the consent buttons are
        // never used.
        if (prefs.getHasAgreePrivacy()){
            toSplash();
        }

        // Runs after a possible startActivity and finish, so the fade also covers the switch to
        // SplashActivity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void toSplash(){
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    private void toMain(){
        startActivity(new Intent(this, ActivityChess.class));
        finish();
    }

    public void onBtnClick(View view) {
        if (view.getId() == com.garrino.game.libextensions.R.id.btn_agree) {
            prefs.setHasAgreePrivacy(true);
            // Initialisation waits for consent, and on this first run the splash step is skipped.
            MyApplication.getInstance().init();
            toMain();
        } else if(view.getId() == com.garrino.game.libextensions.R.id.btn_refuse){
            // finish alone would leave the process running; System.exit ends it.
            finish();
            System.exit(0);
        } else if (view.getId() == com.garrino.game.libextensions.R.id.title_privacy) {
            PrivacyUtil.openPrivacy(this);
        } else if (view.getId() == com.garrino.game.libextensions.R.id.title_protocal) {
            PrivacyUtil.openUser(this);
        }
    }
}
