package com.coder.vincent.smart_dialog;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorAccent = 2131034166;
        public static int colorPrimary = 2131034167;
        public static int colorPrimaryDark = 2131034168;
        public static int default_cancel_btn_color = 2131034169;
        public static int default_edt_hint_color = 2131034170;
        public static int default_text_color = 2131034171;
        public static int smart_show_edt_cursor_color = 2131034919;
        public static int smart_show_light_gray = 2131034920;

        private color() {
        }
    }

    public static final class drawable {
        public static int smart_show_circle_choose = 2131165524;
        public static int smart_show_circle_unchoose = 2131165525;
        public static int smart_show_cube_choose = 2131165526;
        public static int smart_show_cube_unchoose = 2131165527;
        public static int smart_show_dialog_btn_bg = 2131165528;
        public static int smart_show_edt_cursor_drawable = 2131165529;
        public static int smart_show_input_clear = 2131165530;
        public static int smart_show_loading_anim = 2131165531;
        public static int smart_show_loading_bg = 2131165532;
        public static int smart_show_loading_img = 2131165533;
        public static int smart_show_round_dialog_bg = 2131165534;
        public static int smart_show_round_edt_bg = 2131165535;

        private drawable() {
        }
    }

    public static final class id {
        public static int list_item = 2131296602;
        public static int separator_between_btn = 2131296850;
        public static int smartShowLoadingPart = 2131296861;
        public static int smart_show_clear_input = 2131296862;
        public static int smart_show_dialog_body_wrapper = 2131296863;
        public static int smart_show_dialog_cancel_btn = 2131296864;
        public static int smart_show_dialog_confirm_btn = 2131296865;
        public static int smart_show_dialog_confirm_delay_btn = 2131296866;
        public static int smart_show_dialog_message_view = 2131296867;
        public static int smart_show_dialog_title_view = 2131296868;
        public static int smart_show_error_tip = 2131296869;
        public static int smart_show_error_tip_line = 2131296870;
        public static int smart_show_input_count_mark = 2131296871;
        public static int smart_show_input_edt = 2131296872;
        public static int smart_show_list_view = 2131296873;
        public static int smart_show_loading_message_view = 2131296874;
        public static int smart_show_loading_progress_bar = 2131296875;
        public static int smart_show_num_unit = 2131296876;
        public static int smart_show_num_unit_left_parentheses = 2131296877;
        public static int smart_show_num_unit_right_parentheses = 2131296878;

        private id() {
        }
    }

    public static final class layout {
        public static int list_item_choice = 2131492949;
        public static int list_item_click = 2131492950;
        public static int smart_show_choose_list_dialog = 2131493034;
        public static int smart_show_click_list_dialog = 2131493036;
        public static int smart_show_ensure_dialog = 2131493038;
        public static int smart_show_input_num = 2131493039;
        public static int smart_show_input_text_dialog = 2131493040;
        public static int smart_show_loading_dialog = 2131493041;
        public static int smart_show_notification_dialog = 2131493042;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131820576;

        private string() {
        }
    }

    public static final class style {
        public static int smart_show_dialog = 2131887216;
        public static int smart_show_dialog_button = 2131887217;
        public static int smart_show_no_dim_dialog = 2131887218;

        private style() {
        }
    }
}
