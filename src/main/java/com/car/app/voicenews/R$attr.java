/*
 * Holds the resource IDs of the custom XML attributes, all in the 0x7F01xxxx range; for example,
 * progressButtonStyle = 2130771968 = 0x7F010000. Every constant except progressButtonStyle also
 * appears as an element of one of the int[] arrays in R$styleable. A view therefore reads an
 * attribute through the styleable index constant, not through the number here.
 */
package com.car.app.voicenews;

public final class R$attr {
    /**
     * Values here do not follow name order: animating is 2130771978, animationSpeed is 2130771979
     * and animationDelay is 2130771980. Neighbouring fields can't be assumed to hold consecutive
     * IDs.
     */
    public static final int animating = 2130771978;
    public static final int animationDelay = 2130771980;
    public static final int animationSpeed = 2130771979;
    public static final int animationStripWidth = 2130771981;
    public static final int backgroundColor = 2130771986;
    /**
     * border_color (2130771996) is an element of R$styleable.RoundedImageView. border_thickness,
     * border_inside_color and border_outside_color (2130771999, 2130772000, 2130772001) instead
     * make up the separate lower-case roundedimageview array, at indices 0, 1 and 2.
     */
    public static final int border_color = 2130771996;
    public static final int border_inside_color = 2130772000;
    public static final int border_outside_color = 2130772001;
    public static final int border_thickness = 2130771999;
    public static final int border_width = 2130771995;
    public static final int circleColor = 2130771971;
    public static final int corner_radius = 2130771994;
    /**
     * foldNumber (2130772010) is the only element of R$styleable.FoldingMenu, which is why
     * FoldingMenu_foldNumber is 0.
     */
    public static final int foldNumber = 2130772010;
    public static final int image = 2130771992;
    public static final int innerSize = 2130771976;
    public static final int is_oval = 2130771998;
    /**
     * max, max1 and max_RoundProgressBar are three separate attributes (2130771970, 2130771983,
     * 2130772007). They sit at index 4 of ProgressButton, index 4 of ProgressPieView and index 5
     * of RoundProgressBar, so each view reads its own maximum.
     */
    public static final int max = 2130771970;
    public static final int max1 = 2130771983;
    public static final int max_RoundProgressBar = 2130772007;
    public static final int pinned = 2130771977;
    public static final int pinnedDrawable = 2130771974;
    /**
     * progress = 2130771969 is element 3 of R$styleable.ProgressButton, which gives
     * ProgressButton_progress the value 3. progress1 = 2130771982 fills the same position, index
     * 3, in ProgressPieView.
     */
    public static final int progress = 2130771969;
    public static final int progress1 = 2130771982;
    public static final int progressButtonStyle = 2130771968;
    public static final int progressColor = 2130771972;
    public static final int progressColor1 = 2130771987;
    public static final int progressFillType = 2130771993;
    /**
     * The 19 ptr attributes span 2130772011 to 2130772029 and form all of
     * R$styleable.PullToRefresh in ascending ID order, not name order. For example,
     * ptrRefreshableViewBackground (2130772011) is index 0 and ptrDrawableBottom (2130772029) is
     * index 18.
     */
    public static final int ptrAdapterViewBackground = 2130772027;
    public static final int ptrAnimationStyle = 2130772023;
    public static final int ptrDrawable = 2130772017;
    public static final int ptrDrawableBottom = 2130772029;
    public static final int ptrDrawableEnd = 2130772019;
    public static final int ptrDrawableStart = 2130772018;
    public static final int ptrDrawableTop = 2130772028;
    public static final int ptrHeaderBackground = 2130772012;
    public static final int ptrHeaderSubTextColor = 2130772014;
    public static final int ptrHeaderTextAppearance = 2130772021;
    public static final int ptrHeaderTextColor = 2130772013;
    public static final int ptrListViewExtrasEnabled = 2130772025;
    public static final int ptrMode = 2130772015;
    public static final int ptrOverScroll = 2130772020;
    public static final int ptrRefreshableViewBackground = 2130772011;
    public static final int ptrRotateDrawableWhilePulling = 2130772026;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130772024;
    public static final int ptrShowIndicator = 2130772016;
    public static final int ptrSubHeaderTextAppearance = 2130772022;
    public static final int roundColor = 2130772002;
    public static final int roundProgressColor = 2130772003;
    public static final int roundWidth = 2130772004;
    public static final int round_background = 2130771997;
    public static final int shadowDrawable1 = 2130771973;
    public static final int showStroke = 2130771989;
    public static final int showText = 2130771990;
    public static final int startAngle = 2130771984;
    public static final int strokeColor = 2130771988;
    public static final int strokeWidth = 2130771985;
    /**
     * style (2130772009) is the last element of R$styleable.RoundProgressBar, at index 7.
     */
    public static final int style = 2130772009;
    public static final int textColor = 2130772005;
    public static final int textIsDisplayable = 2130772008;
    public static final int textSize = 2130772006;
    public static final int typeface = 2130771991;
}
