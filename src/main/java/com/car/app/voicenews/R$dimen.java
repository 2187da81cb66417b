/*
 * Maps dimension resource names to IDs from activity_horizontal_margin = 2131296256 (0x7F090000)
 * up to header_footer_top_bottom_padding = 2131296272 (0x7F090010). Each int must be resolved
 * through Resources to obtain an actual size.
 */
package com.car.app.voicenews;

public final class R$dimen {
    /**
     * LargeTextSize and TitleTextSize come first because upper-case letters sort before lower-case
     * ones, not because of their values (2131296267 and 2131296266).
     */
    public static final int LargeTextSize = 2131296267;
    public static final int TitleTextSize = 2131296266;
    public static final int activity_horizontal_margin = 2131296256;
    public static final int activity_vertical_margin = 2131296257;
    public static final int dialog_bottom_margin = 2131296261;
    public static final int dialog_btn_close_right_margin = 2131296262;
    public static final int dialog_btn_close_top_margin = 2131296263;
    public static final int dialog_left_margin = 2131296258;
    public static final int dialog_right_margin = 2131296260;
    public static final int dialog_title_height = 2131296265;
    public static final int dialog_title_logo_left_margin = 2131296264;
    public static final int dialog_top_margin = 2131296259;
    public static final int header_footer_left_right_padding = 2131296271;
    public static final int header_footer_top_bottom_padding = 2131296272;
    public static final int indicator_corner_radius = 2131296269;
    public static final int indicator_internal_padding = 2131296270;
    public static final int indicator_right_padding = 2131296268;
}
