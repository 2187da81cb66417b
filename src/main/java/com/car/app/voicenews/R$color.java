/*
 * Maps color resource names to IDs in the 0x7F06xxxx range; for example, default_background_color
 * = 2131099648 = 0x7F060000. The int identifies a color resource and is not an ARGB value itself,
 * so it has to be resolved through the app's Resources before use as a color.
 */
package com.car.app.voicenews;

public final class R$color {
    /**
     * Fields are listed by name, but values are not in that order: bg_cell_half_nor is 2131099673
     * while bg_cell_half_ted is 2131099672.
     */
    public static final int bg_cell_half_nor = 2131099673;
    public static final int bg_cell_half_ted = 2131099672;
    public static final int black = 2131099668;
    public static final int black_divider = 2131099669;
    public static final int btn_common_text = 2131099699;
    public static final int btn_press_color = 2131099660;
    public static final int btn_unpress_color = 2131099661;
    public static final int category_subscribe_text = 2131099691;
    public static final int cl_1 = 2131099663;
    public static final int cl_2 = 2131099664;
    public static final int cl_3 = 2131099665;
    public static final int cl_4 = 2131099666;
    public static final int cl_5 = 2131099667;
    public static final int default_background_color = 2131099648;
    public static final int default_progress_color = 2131099649;
    public static final int default_stroke_color = 2131099650;
    public static final int default_text = 2131099689;
    public static final int default_text_color = 2131099651;
    /**
     * default_text_night (2131099675) and default_text (2131099689) are independent IDs 14 apart.
     * Nothing in this class links a night entry to its day counterpart, so switching between them
     * is up to the code that reads these fields.
     */
    public static final int default_text_night = 2131099675;
    public static final int dialog_bg = 2131099659;
    public static final int divider_color = 2131099657;
    public static final int drawer_item_bg = 2131099692;
    public static final int drawer_line_color = 2131099693;
    public static final int his_cell_desc = 2131099654;
    public static final int msg_color = 2131099658;
    public static final int pop_bottom_bg = 2131099655;
    public static final int pro_roud_redcolor = 2131099662;
    public static final int set_light_grey = 2131099671;
    public static final int subscribe_activity_bg = 2131099696;
    public static final int subscribe_bg = 2131099697;
    public static final int subscribe_item_disabled_bg = 2131099683;
    public static final int subscribe_item_disabled_stroke = 2131099682;
    public static final int subscribe_item_drag_bg = 2131099679;
    public static final int subscribe_item_drag_stroke = 2131099678;
    public static final int subscribe_item_normal_bg = 2131099687;
    public static final int subscribe_item_normal_stroke = 2131099686;
    public static final int subscribe_item_pressed_bg = 2131099685;
    public static final int subscribe_item_pressed_stroke = 2131099684;
    public static final int subscribe_item_selected_bg = 2131099680;
    public static final int subscribe_item_selected_stroke = 2131099681;
    public static final int subscribe_item_selected_stroke_night = 2131099677;
    /**
     * subscribe_item_text_color holds the highest value in this class, 2131099700 (0x7F060034).
     */
    public static final int subscribe_item_text_color = 2131099700;
    public static final int subscribe_item_text_color_normal = 2131099688;
    public static final int subscribe_item_text_color_normal_night = 2131099674;
    public static final int subscribe_item_text_color_pressed = 2131099690;
    public static final int subscribe_item_text_color_pressed_night = 2131099676;
    public static final int subscribe_seperate_line = 2131099698;
    public static final int subscribe_tip_text = 2131099695;
    public static final int text_color = 2131099656;
    public static final int title_text_color = 2131099694;
    /**
     * transparent here is 2131099670 (0x7F060016), a different resource from
     * R$drawable.transparent (2130837722). The type byte in the ID keeps same-named fields in
     * different R classes apart.
     */
    public static final int transparent = 2131099670;
    public static final int white_pure = 2131099652;
    public static final int yell_ted = 2131099653;
}
