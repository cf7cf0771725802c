package com.media.app.plugin;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int plugin_x_layout_margin = 0x7f0200bf;
        public static final int plugin_x_layout_max = 0x7f0200c0;
        public static final int plugin_x_layout_min = 0x7f0200c1;
        public static final int plugin_x_layout_padding = 0x7f0200c2;
        public static final int plugin_x_layout_size = 0x7f0200c3;
        public static final int plugin_x_shape_radius = 0x7f0200c4;
        public static final int plugin_x_text_drawable_bounds = 0x7f0200c5;
        public static final int plugin_x_text_drawable_padding = 0x7f0200c6;
        public static final int plugin_x_text_size = 0x7f0200c7;

        private attr() {
        }
    }

    public static final class color {
        public static final int plugin_user_protocol_agree_text = 0x7f040071;
        public static final int plugin_user_protocol_bg = 0x7f040072;
        public static final int plugin_user_protocol_bg_dim = 0x7f040073;
        public static final int plugin_user_protocol_high_light = 0x7f040074;
        public static final int plugin_user_protocol_msg = 0x7f040075;
        public static final int plugin_user_protocol_refuse_text = 0x7f040076;
        public static final int plugin_user_protocol_title = 0x7f040077;

        private color() {
        }
    }

    public static final class drawable {
        public static final int plugin_user_protocol_agree_bg = 0x7f06011f;
        public static final int plugin_user_protocol_back = 0x7f060120;
        public static final int plugin_user_protocol_bg = 0x7f060121;

        private drawable() {
        }
    }

    public static final class id {
        public static final int plugin_user_protocol_back = 0x7f07010a;
        public static final int plugin_user_protocol_btn_agree = 0x7f07010b;
        public static final int plugin_user_protocol_btn_refuse = 0x7f07010c;
        public static final int plugin_user_protocol_msg = 0x7f07010d;
        public static final int plugin_user_protocol_title = 0x7f07010e;
        public static final int plugin_user_protocol_web = 0x7f07010f;

        private id() {
        }
    }

    public static final class layout {
        public static final int plugin_user_protocol_activity = 0x7f09004b;
        public static final int plugin_user_protocol_dialog = 0x7f09004c;

        private layout() {
        }
    }

    public static final class string {
        public static final int plugin_user_protocol_agree = 0x7f0a004f;
        public static final int plugin_user_protocol_msg = 0x7f0a0050;
        public static final int plugin_user_protocol_privacy_policy = 0x7f0a0051;
        public static final int plugin_user_protocol_privacy_policy_high_light = 0x7f0a0052;
        public static final int plugin_user_protocol_refuse = 0x7f0a0053;
        public static final int plugin_user_protocol_title = 0x7f0a0054;
        public static final int plugin_user_protocol_user_agreement = 0x7f0a0055;
        public static final int plugin_user_protocol_user_agreement_high_light = 0x7f0a0056;

        private string() {
        }
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] plugin_xview = new int[]{
                R.attr.plugin_x_layout_margin,
                R.attr.plugin_x_layout_max,
                R.attr.plugin_x_layout_min,
                R.attr.plugin_x_layout_padding,
                R.attr.plugin_x_layout_size,
                R.attr.plugin_x_shape_radius,
                R.attr.plugin_x_text_drawable_bounds,
                R.attr.plugin_x_text_drawable_padding,
                R.attr.plugin_x_text_size
        };

        public static final int plugin_xview_plugin_x_layout_margin = 0;
        public static final int plugin_xview_plugin_x_layout_max = 1;
        public static final int plugin_xview_plugin_x_layout_min = 2;
        public static final int plugin_xview_plugin_x_layout_padding = 3;
        public static final int plugin_xview_plugin_x_layout_size = 4;
        public static final int plugin_xview_plugin_x_shape_radius = 5;
        public static final int plugin_xview_plugin_x_text_drawable_bounds = 6;
        public static final int plugin_xview_plugin_x_text_drawable_padding = 7;
        public static final int plugin_xview_plugin_x_text_size = 8;
    }
}
