/*
 * Splash screen that loads a MySplash ad into a container and then moves on to ActivityChess,
 * however the ad ends. Three paths lead to startMainActivity. The first is the MySplash onJump
 * callback. The second is a 2-second fallback used when the container is missing, consent is not
 * stored or setup throws. The third is an 8-second safety timer posted first. hasJumped is set on
 * the first jump so the other paths do nothing, and lifecycle events are forwarded to MySplash
 * while it exists.
 */
package com.garrino.game.chess;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garrino.game.base.MySplashListner;
import com.garrino.game.libextensions.Prefs;
import com.garrino.game.mypay.MySplash;

public class SplashActivity extends AppCompatActivity implements MySplashListner {
    private static final String TAG = "SplashActivity";
    private FrameLayout adContainer;  // 开屏广告的容器
    private MySplash mySplash;
    /**
     * Bound to the looper of the thread creating the activity; onDestroy removes all of its
     * pending runnables.
     */
    private final Handler mHandler = new Handler();
    private boolean hasJumped = false;  // 防止重复跳转的标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: starting");

        // 设置内容视图为占位布局
        setContentView(R.layout.activity_oppo_splash);
        Log.d(TAG, "Content view set");

        // 设置安全超时机制，确保即使广告加载失败也能进入主页面
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted before the try block, so even an exception during setup cannot keep the
                // user on this screen; 8000 ms is the longest wait when the ad never calls back.
                if (!hasJumped) {
                    Log.d(TAG, "Safety timeout triggered");
                    startMainActivity();
                }
            }
        }, 8000);

        // Any exception in setup falls back to the 2-second direct jump.
        try {
            // 确保market变量已设置
            if (ActivityChess.market == null) {
                Log.e(TAG, "Market variable is null, using default OPPO");
                // market is a static field on ActivityChess and gets "oppo" only when nothing else
                // has set it.
                ActivityChess.market = "oppo";
            }

            // 获取广告容器视图
            adContainer = findViewById(R.id.splash_ad_container);
            // findViewById gives null when the layout lacks this id; in that case no ad is
            // attempted.
            if (adContainer == null) {
                Log.e(TAG, "Ad container not found in layout");
                startDirectJump();
                return;
            }
            adContainer.setVisibility(View.VISIBLE);
            Log.d(TAG, "Ad container set to visible");

            // 在隐私协议同意后再初始化和加载开屏
            if (!new Prefs(this).getHasAgreePrivacy()) {
                // Without stored consent MySplash is never created, so mySplash stays null and the
                // lifecycle forwarding below is skipped.
                Log.w(TAG, "Privacy not agreed yet, skip loading splash ad");
                startDirectJump();
                return;
            }

            Log.d(TAG, "Creating MySplash after consent");
            // 创建开屏广告实例
            mySplash = new MySplash(this, this);

            // 加载开屏广告
            Log.d(TAG, "Loading ad after consent");
            // From here the ad drives the flow through onJump, and the 8-second timer still covers
            // a missing callback.
            mySplash.loadAd(adContainer);
        } catch (Exception e) {
            Log.e(TAG, "Error in onCreate: " + e.getMessage(), e);
            startDirectJump();
        }
    }

    /**
     * 直接跳转到主页面
     */
    private void startDirectJump() {
        Log.d(TAG, "Starting direct jump");
        // Waits 2000 ms rather than jumping at once; the hasJumped check inside keeps it from
        // jumping a second time if the safety timer or onJump got there first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasJumped) {
                    startMainActivity();
                }
            }
        }, 2000);  // 如果开屏不成功，2秒后进入主页
    }

    @Override
    public void onJump() {
        Log.d(TAG, "onJump called");
        // 广告结束或跳过，进入主要Activity
        if (!hasJumped) {
            // Guarded because a timer may already have opened the main screen.
            startMainActivity();
        }
    }


    @Override
    public void onShowProtocolDialog() {
        // Only logs; no dialog is shown.
        Log.d(TAG, "onShowProtocolDialog called (not implemented)");
    }

    /**
     * 启动主页面
     */
    private void startMainActivity() {
        // Set before the start attempt, so even a failure below stops the pending timers from
        // trying again.
        hasJumped = true;
        try {
            Intent intent = new Intent(this, ActivityChess.class);
            // With CLEAR_TOP, if ActivityChess is already in the task, the activities above it are
            // closed instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();  // 结束当前活动，防止返回键再次回到开屏页
        } catch (Exception e) {
            Log.e(TAG, "Error starting main activity: " + e.getMessage(), e);
            try {
                // 尝试使用应用程序上下文启动
                Log.d(TAG, "Trying final fallback method");
                // The application context is not an activity, which is why NEW_TASK is required
                // for this retry.
                Intent intent = new Intent(getApplicationContext(), ActivityChess.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getApplicationContext().startActivity(intent);
                finish();
            } catch (Exception ex) {
                Log.e(TAG, "Final fallback also failed: " + ex.getMessage(), ex);
                finish();  // 至少结束当前活动，防止卡在开屏页
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // 通知SDK应用已经回到前台
        try {
            if (mySplash != null) {
                // Guarded because mySplash stays null on every fallback path.
                mySplash.onResume();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in onResume: " + e.getMessage(), e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // 通知SDK应用已经进入后台
        try {
            if (mySplash != null) {
                mySplash.onPause();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in onPause: " + e.getMessage(), e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // 清理资源
        try {
            // Removing the callbacks stops both delayed jumps from opening ActivityChess after
            // this screen is gone.
            mHandler.removeCallbacksAndMessages(null);
            if (mySplash != null) {
                mySplash.onDestroy();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in onDestroy: " + e.getMessage(), e);
        }
    }
}
