/*
 * Maps raw resource names to IDs in the 0x7F05xxxx range, rising by one per entry in the listed
 * name order. The 92 entries run from background_loading_music001 = 2131034112 (0x7F050000) to
 * voice_end_tips = 2131034203 (0x7F05005B). A raw resource is read by its ID as an unprocessed
 * file, so these ints are what code hands to the resource system to open the audio or data.
 * Because the values track name order, code should use the fields rather than numbers derived by
 * hand.
 */
package com.car.app.voicenews;

public final class R$raw {
    public static final int background_loading_music001 = 2131034112;
    /**
     * The eight c_ entries take the consecutive values 2131034113 to 2131034120.
     */
    public static final int c_gongwuyaun = 2131034113;
    public static final int c_hulianwang = 2131034114;
    public static final int c_jinrong = 2131034115;
    public static final int c_meiti = 2131034116;
    public static final int c_qita = 2131034117;
    public static final int c_xuesheng = 2131034118;
    public static final int c_yishu = 2131034119;
    public static final int c_zhiyuan = 2131034120;
    public static final int cut_news_push = 2131034121;
    public static final int like_sister = 2131034122;
    /**
     * local_music_playbyfail_net (2131034123) keeps its name exactly as spelled. Callers must
     * match it character for character, since the field name is the only handle Java code has.
     */
    public static final int local_music_playbyfail_net = 2131034123;
    /**
     * Within the luoli series the IDs are consecutive by name order. Suffix 001 is 2131034124, and
     * a suffix n of 3 or more sits at 2131034124 + (n − 2); for example, luoli_010 = 2131034124 +
     * 8 = 2131034132 and luoli_019 = 2131034141.
     */
    public static final int luoli_001 = 2131034124;
    public static final int luoli_003 = 2131034125;
    public static final int luoli_004 = 2131034126;
    public static final int luoli_005 = 2131034127;
    public static final int luoli_006 = 2131034128;
    public static final int luoli_007 = 2131034129;
    public static final int luoli_008 = 2131034130;
    public static final int luoli_009 = 2131034131;
    public static final int luoli_010 = 2131034132;
    public static final int luoli_011 = 2131034133;
    public static final int luoli_012 = 2131034134;
    public static final int luoli_013 = 2131034135;
    public static final int luoli_014 = 2131034136;
    public static final int luoli_015 = 2131034137;
    public static final int luoli_016 = 2131034138;
    public static final int luoli_017 = 2131034139;
    public static final int luoli_018 = 2131034140;
    public static final int luoli_019 = 2131034141;
    /**
     * The moren series follows the same pattern from moren_001 = 2131034142. For example,
     * moren_019 = 2131034142 + 17 = 2131034159, which is 18 entries after luoli_001.
     */
    public static final int moren_001 = 2131034142;
    public static final int moren_003 = 2131034143;
    public static final int moren_004 = 2131034144;
    public static final int moren_005 = 2131034145;
    public static final int moren_006 = 2131034146;
    public static final int moren_007 = 2131034147;
    public static final int moren_008 = 2131034148;
    public static final int moren_009 = 2131034149;
    public static final int moren_010 = 2131034150;
    public static final int moren_011 = 2131034151;
    public static final int moren_012 = 2131034152;
    public static final int moren_013 = 2131034153;
    public static final int moren_014 = 2131034154;
    public static final int moren_015 = 2131034155;
    public static final int moren_016 = 2131034156;
    public static final int moren_017 = 2131034157;
    public static final int moren_018 = 2131034158;
    public static final int moren_019 = 2131034159;
    /**
     * net_buffing, net_fail and no_popple (2131034160 to 2131034162) sort between moren_019 and
     * nvshen_001. That is why the next series starts at 2131034163 rather than 2131034160.
     */
    public static final int net_buffing = 2131034160;
    public static final int net_fail = 2131034161;
    public static final int no_popple = 2131034162;
    /**
     * In the nvshen series, nvshen_001 = 2131034163 and a suffix n of 3 or more is 2131034163 + (n
     * − 2); for example, nvshen_019 = 2131034180.
     */
    public static final int nvshen_001 = 2131034163;
    public static final int nvshen_003 = 2131034164;
    public static final int nvshen_004 = 2131034165;
    public static final int nvshen_005 = 2131034166;
    public static final int nvshen_006 = 2131034167;
    public static final int nvshen_007 = 2131034168;
    public static final int nvshen_008 = 2131034169;
    public static final int nvshen_009 = 2131034170;
    public static final int nvshen_010 = 2131034171;
    public static final int nvshen_011 = 2131034172;
    public static final int nvshen_012 = 2131034173;
    public static final int nvshen_013 = 2131034174;
    public static final int nvshen_014 = 2131034175;
    public static final int nvshen_015 = 2131034176;
    public static final int nvshen_016 = 2131034177;
    public static final int nvshen_017 = 2131034178;
    public static final int nvshen_018 = 2131034179;
    public static final int nvshen_019 = 2131034180;
    public static final int s_finding = 2131034181;
    public static final int s_guide = 2131034182;
    /**
     * In the sajiao series, sajiao_001 = 2131034183 and a suffix n of 3 or more is 2131034183 + (n
     * − 2); for example, sajiao_019 = 2131034200. The series sits after s_finding and s_guide
     * (2131034181, 2131034182).
     */
    public static final int sajiao_001 = 2131034183;
    public static final int sajiao_003 = 2131034184;
    public static final int sajiao_004 = 2131034185;
    public static final int sajiao_005 = 2131034186;
    public static final int sajiao_006 = 2131034187;
    public static final int sajiao_007 = 2131034188;
    public static final int sajiao_008 = 2131034189;
    public static final int sajiao_009 = 2131034190;
    public static final int sajiao_010 = 2131034191;
    public static final int sajiao_011 = 2131034192;
    public static final int sajiao_012 = 2131034193;
    public static final int sajiao_013 = 2131034194;
    public static final int sajiao_014 = 2131034195;
    public static final int sajiao_015 = 2131034196;
    public static final int sajiao_016 = 2131034197;
    public static final int sajiao_017 = 2131034198;
    public static final int sajiao_018 = 2131034199;
    public static final int sajiao_019 = 2131034200;
    public static final int sys_reccommend = 2131034201;
    /**
     * voice_begin_tips (2131034202) and voice_end_tips (2131034203) are the last two raw IDs.
     */
    public static final int voice_begin_tips = 2131034202;
    public static final int voice_end_tips = 2131034203;
}
