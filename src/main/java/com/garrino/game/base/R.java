package com.garrino.game.base;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorAccent = 2131034159;
        public static int colorPrimary = 2131034168;
        public static int colorPrimaryDark = 2131034169;
        public static int dialog_title = 2131034213;

        private color() {
        }
    }

    public static final class drawable {
        public static int fill_stroke = 2131165515;
        public static int ic_launcher_background = 2131165598;
        public static int ic_launcher_foreground = 2131165599;
        public static int ic_message_alert = 2131165603;
        public static int popup_full_bright_emui = 2131165718;

        private drawable() {
        }
    }

    public static final class id {
        public static int agree_tip = 2131296328;
        public static int base_okBtn = 2131296350;
        public static int btn_cancel = 2131296360;
        public static int btn_confirm = 2131296362;
        public static int center_content = 2131296381;
        public static int center_layout = 2131296383;
        public static int tip_content = 2131296958;
        public static int uniform_dialog_content = 2131296987;
        public static int uniform_dialog_title = 2131296988;

        private id() {
        }
    }

    public static final class layout {
        public static int abandon_dialog_protocol = 2131492864;
        public static int abandon_new_dialog = 2131492865;
        public static int abandon_protocol_base_dialog_bottom = 2131492866;
        public static int abandon_protocol_dialog_content = 2131492867;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131820618;
        public static int btn_cancel = 2131820627;
        public static int btn_confirm = 2131820629;
        public static int iknown = 2131820817;
        public static int notip = 2131820915;
        public static int protocol_content = 2131820927;
        public static int title_tip = 2131820959;
        public static int txt_child_time = 2131820960;
        public static int txt_is_doing_real_name = 2131820961;
        public static int txt_no_real_name = 2131820962;
        public static int txt_nologin = 2131820963;
        public static int txt_nopay_for_200 = 2131820964;
        public static int txt_nopay_for_50 = 2131820965;
        public static int txt_nopay_for_age8 = 2131820966;
        public static int txt_time_out = 2131820967;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886094;
        public static int abandon_dialog = 2131887208;

        private style() {
        }
    }
}
