/*
 * Maps each animation resource name to its Android resource ID as a compile-time int constant.
 * Javac copies such static final int values into every class that reads them, so a changed value
 * reaches callers only after they are recompiled.
 */
package com.car.app.voicenews;

public final class R$anim {
    /**
     * Values rise by one per entry in the listed name order: click_scale_list is 2130968576
     * (0x7F040000) and tip, the last of 20 entries, is 2130968595 (0x7F040013).
     */
    public static final int click_scale_list = 2130968576;
    public static final int click_scale_small = 2130968577;
    public static final int diag_push_in = 2130968578;
    public static final int diag_push_out = 2130968579;
    public static final int loading_scale = 2130968580;
    public static final int loading_translate = 2130968581;
    public static final int p_loading = 2130968582;
    public static final int page_loading = 2130968583;
    public static final int push_down_out = 2130968584;
    public static final int push_up_in = 2130968585;
    public static final int round_circle = 2130968586;
    public static final int slide_in_from_bottom = 2130968587;
    public static final int slide_in_from_top = 2130968588;
    public static final int slide_in_left = 2130968589;
    public static final int slide_in_right = 2130968590;
    public static final int slide_out_left = 2130968591;
    public static final int slide_out_right = 2130968592;
    public static final int slide_out_to_bottom = 2130968593;
    public static final int slide_out_to_top = 2130968594;
    public static final int tip = 2130968595;
}
