package com.tallalix.zxing;

public final class R {
    public static final class drawable {
        public static final int qr_code_bg = 0x7f020188;
        public static final int scan_line = 0x7f02019d;
        public static final int shadow = 0x7f0201b3;
    }
    public static final class id {
        public static final int capture_container = 0x7f0e00bf;
        public static final int capture_crop_view = 0x7f0e00c1;
        public static final int capture_mask_bottom = 0x7f0e00c3;
        public static final int capture_mask_left = 0x7f0e00c4;
        public static final int capture_mask_right = 0x7f0e00c5;
        public static final int capture_mask_top = 0x7f0e00c0;
        public static final int capture_preview = 0x7f0e00be;
        public static final int capture_scan_line = 0x7f0e00c2;
        public static final int result_image = 0x7f0e00f8;
        public static final int result_text = 0x7f0e00f9;
    }
    public static final class layout {
        public static final int activity_capture = 0x7f04001d;
        public static final int activity_result = 0x7f040026;
    }
    public static final class raw {
        public static final int beep = 0x7f070000;
    }
    public static final class string {
        public static final int app_name = 0x7f08003a;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0a000c;
        public static final int AppTheme = 0x7f0a00ae;
    }
}
