package com.coder.vincent.smart_toast;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int emotion_toast_enter = 2130771997;
        public static int emotion_toast_exit = 2130771998;

        private anim() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131034166;
        public static int colorPrimary = 2131034167;
        public static int colorPrimaryDark = 2131034168;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_smart_toast_complete = 2131165377;
        public static int ic_smart_toast_error = 2131165378;
        public static int ic_smart_toast_fail = 2131165379;
        public static int ic_smart_toast_forbid = 2131165380;
        public static int ic_smart_toast_info = 2131165381;
        public static int ic_smart_toast_success = 2131165382;
        public static int ic_smart_toast_wait = 2131165383;
        public static int ic_smart_toast_warning = 2131165384;
        public static int vincent_series_smart_toast_default_bg = 2131165539;

        private drawable() {
        }
    }

    public static final class id {
        public static int emotion_icon = 2131296480;
        public static int emotion_message = 2131296481;
        public static int smart_toast_message = 2131296879;
        public static int vincent_series_custom_toast_msg = 2131297053;

        private id() {
        }
    }

    public static final class layout {
        public static int smart_show_classic_toast = 2131493035;
        public static int smart_show_emotion_toast = 2131493037;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131820576;

        private string() {
        }
    }

    public static final class style {
        public static int vincent_series_dialog_toast_style = 2131887219;
        public static int vincent_series_emotion_toast_anim = 2131887220;

        private style() {
        }
    }
}
