/*
 * Pairs int[] attribute lists with index constants for reading custom view attributes. Each array
 * holds attribute resource IDs in ascending order, and each Name_attr constant is that attribute's
 * position in array Name. That position is the index into the values returned by a
 * styled-attribute lookup made with the array. Framework attributes such as 16842964 (0x010100D4)
 * have lower IDs than the app's 0x7F01xxxx ones, so they take the lowest indices. An array's order
 * and its index constants must change together; a stale index reads a different attribute's value.
 */
package com.car.app.voicenews;

public final class R$styleable {
    public static final int FoldingMenu_foldNumber = 0;
    /**
     * Index 0 of ProgressButton is 16842964. focusable (index 1, 16842970) comes before clickable
     * (index 2, 16842981) because the indices follow ID order, not the order the names suggest.
     */
    public static final int ProgressButton_android_background = 0;
    public static final int ProgressButton_android_clickable = 2;
    public static final int ProgressButton_android_focusable = 1;
    public static final int ProgressButton_animating = 12;
    public static final int ProgressButton_animationDelay = 14;
    public static final int ProgressButton_animationSpeed = 13;
    public static final int ProgressButton_animationStripWidth = 15;
    public static final int ProgressButton_circleColor = 5;
    public static final int ProgressButton_innerSize = 10;
    public static final int ProgressButton_max = 4;
    public static final int ProgressButton_pinned = 11;
    public static final int ProgressButton_pinnedDrawable = 8;
    /**
     * For example, index 3 selects element 2130771969 of the ProgressButton array, which equals
     * R$attr.progress.
     */
    public static final int ProgressButton_progress = 3;
    public static final int ProgressButton_progressColor = 6;
    public static final int ProgressButton_shadowDrawable1 = 7;
    /**
     * Index 9 selects 2130771975, which lies between pinnedDrawable (index 8, 2130771974) and
     * innerSize (index 10, 2130771976).
     */
    public static final int ProgressButton_unpinnedDrawable = 9;
    /**
     * The three android_ entries of ProgressPieView take indices 0 to 2 in ID order: textSize
     * 16842901, then textColor 16842904, then text 16843087.
     */
    public static final int ProgressPieView_android_text = 2;
    public static final int ProgressPieView_android_textColor = 1;
    public static final int ProgressPieView_android_textSize = 0;
    public static final int ProgressPieView_backgroundColor = 7;
    public static final int ProgressPieView_image = 13;
    public static final int ProgressPieView_max1 = 4;
    public static final int ProgressPieView_progress1 = 3;
    public static final int ProgressPieView_progressColor1 = 8;
    /**
     * progressFillType is the last index, 14, of ProgressPieView and maps to 2130771993.
     */
    public static final int ProgressPieView_progressFillType = 14;
    public static final int ProgressPieView_showStroke = 10;
    public static final int ProgressPieView_showText = 11;
    public static final int ProgressPieView_startAngle = 5;
    public static final int ProgressPieView_strokeColor = 9;
    public static final int ProgressPieView_strokeWidth = 6;
    public static final int ProgressPieView_typeface = 12;
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    /**
     * The PullToRefresh indices run from 0 (ptrRefreshableViewBackground, 2130772011) to 18
     * (ptrDrawableBottom, 2130772029). Each index equals the attribute ID minus 2130772011.
     */
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * Index 5 maps to 2130772007, the R$attr.max_RoundProgressBar entry, and not to R$attr.max.
     */
    public static final int RoundProgressBar_max_RoundProgressBar = 5;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_style = 7;
    public static final int RoundProgressBar_textColor = 3;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int RoundProgressBar_textSize = 4;
    /**
     * android_scaleType, ID 16843037, is the only framework attribute in RoundedImageView, so it
     * takes index 0 ahead of the five app attributes.
     */
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_border_color = 3;
    public static final int RoundedImageView_border_width = 2;
    public static final int RoundedImageView_corner_radius = 1;
    public static final int RoundedImageView_is_oval = 5;
    public static final int RoundedImageView_round_background = 4;
    /**
     * This lower-case set indexes the separate roundedimageview array. border_thickness is index 0
     * because its ID, 2130771999, is the lowest of the three.
     */
    public static final int roundedimageview_border_inside_color = 1;
    public static final int roundedimageview_border_outside_color = 2;
    public static final int roundedimageview_border_thickness = 0;
    /**
     * Single-element array, so FoldingMenu_foldNumber can only be 0.
     */
    public static final int[] FoldingMenu = {2130772010};
    /**
     * ProgressButton has 16 elements: three framework IDs followed by 2130771969 to 2130771981.
     */
    public static final int[] ProgressButton = {16842964, 16842970, 16842981, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
    /**
     * ProgressPieView has 15 elements: three framework IDs followed by 2130771982 to 2130771993.
     */
    public static final int[] ProgressPieView = {16842901, 16842904, 16843087, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993};
    /**
     * PullToRefresh has 19 elements, all app attributes from 2130772011 to 2130772029.
     */
    public static final int[] PullToRefresh = {2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029};
    /**
     * RoundProgressBar has 8 elements, 2130772002 to 2130772009, matching indices 0 to 7.
     */
    public static final int[] RoundProgressBar = {2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009};
    /**
     * RoundedImageView has 6 elements: one framework ID, then 2130771994 to 2130771998.
     */
    public static final int[] RoundedImageView = {16843037, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998};
    /**
     * roundedimageview has 3 elements, 2130771999 to 2130772001. It is a separate array from
     * RoundedImageView, and only the letter case of the field names tells the two apart.
     */
    public static final int[] roundedimageview = {2130771999, 2130772000, 2130772001};
}
