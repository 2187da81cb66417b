/*
 * Maps style and theme names to IDs from AppBaseTheme = 2131230720 (0x7F080000) up to Theme_dialog
 * = 2131230744 (0x7F080018).
 */
package com.car.app.voicenews;

public final class R$style {
    public static final int AppBaseTheme = 2131230720;
    public static final int AppTheme = 2131230721;
    /**
     * CustomDialog (2131230725) and customDialog (2131230723) differ only in letter case. Java
     * field names are case-sensitive, so they are two separate styles that never clash.
     */
    public static final int CustomDialog = 2131230725;
    public static final int CustomDialogOld = 2131230726;
    public static final int DialogAnimation = 2131230724;
    public static final int DialogWindowTitle = 2131230727;
    public static final int Theme_dialog = 2131230744;
    public static final int back_view = 2131230734;
    public static final int common_button = 2131230736;
    public static final int customDialog = 2131230723;
    public static final int dialog_btn = 2131230730;
    /**
     * dialog_tran (2131230728) and dialog_untran (2131230729) are adjacent but otherwise
     * independent IDs.
     */
    public static final int dialog_tran = 2131230728;
    public static final int dialog_untran = 2131230729;
    public static final int load_ProgressStyle = 2131230732;
    public static final int my_tips_mystyle = 2131230722;
    public static final int p_style = 2131230743;
    public static final int subscribe_flow_layout = 2131230741;
    public static final int subscribe_more_tip_text = 2131230742;
    public static final int subscribe_my_tip_text = 2131230739;
    public static final int subscribe_seperate_line = 2131230740;
    public static final int text_on_button = 2131230737;
    public static final int tips_mystyle = 2131230731;
    public static final int title_bar_button = 2131230735;
    public static final int title_bar_style = 2131230733;
    public static final int title_text_style = 2131230738;
}
