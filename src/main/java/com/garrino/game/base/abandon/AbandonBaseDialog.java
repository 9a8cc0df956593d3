/*
 * Builds a styled dialog whose text contentOf picks from the type. Both buttons are wired to
 * report that type to the optional listener and then close the dialog. The listener may be set
 * after construction, because the click handlers read the field only when a button is pressed.
 */
package com.garrino.game.base.abandon;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garrino.game.base.R;

/**
 * Tells the player why the game cannot go on (type 0 time out, 1 child time, 2/3/4 pay limits, 5 not logged in,
 * 6 no real name, 7 exit) and reports the button pressed with that type.
 */
public class AbandonBaseDialog extends Dialog {
    /**
     * Final, so the click handlers, which run later, always report the type the dialog was built
     * with.
     */
    private final int type;
    private BaseDialogClickListener listener;

    public interface BaseDialogClickListener {
        void performConfirm(int type);

        void performCancel(int type);
    }

    public AbandonBaseDialog(Activity activity, int type) {
        super(activity, R.style.abandon_dialog);
        this.type = type;
        // Must come before the findViewById calls below, which look up views inside this layout.
        setContentView(R.layout.abandon_new_dialog);
        ((TextView) findViewById(R.id.uniform_dialog_content)).setText(contentOf(type));
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.performConfirm(AbandonBaseDialog.this.type);
                }
                // Dismissal follows the callback on both buttons, so the dialog closes even when
                // no listener is set.
                dismiss();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.performCancel(AbandonBaseDialog.this.type);
                }
                dismiss();
            }
        });
    }

    public void setOnClickListener(BaseDialogClickListener listener) {
        this.listener = listener;
    }

    private static int contentOf(int type) {
        switch (type) {
            case 0:
                return R.string.txt_time_out;
            case 1:
                return R.string.txt_child_time;
            case 2:
                return R.string.txt_nopay_for_age8;
            case 3:
                return R.string.txt_nopay_for_50;
            case 4:
                return R.string.txt_nopay_for_200;
            case 5:
                return R.string.txt_nologin;
            case 6:
                return R.string.txt_no_real_name;
            case 7:
            // Any type outside 0..6, negative ones included, also shows the exit text.
            default:
                return com.garrino.game.libextensions.R.string.txt_exit;
        }
    }
}
