/*
 * Gives fixed color strings for a custom dialog, in the #RRGGBB or #AARRGGBB forms that
 * Color.parseColor accepts. Top/bottom and left/right pairs are the two ends of gradients. With
 * eight digits the alpha comes first, so "#16000000" is black at alpha 0x16 = 22 of 255, about 9%
 * opacity, and "#34000000" is 52 of 255, about 20%. Six-digit values are fully opaque.
 */
package com.alvenor.modding.codes.cdialog.customize;

public class Colors {
    // Title
    public static String getTitleTextColor() { return "#ffffffff"; }
    /**
     * Each channel is 0xEB = 235 rather than 255, so the subtitle reads slightly dimmer than the
     * title.
     */
    public static String getSubtitleTextColor() { return "#ffebebeb"; }

    // Message
    public static String getMessageTextColor() { return "#fffefefe"; }

    // Buttons
    public static String getButtonTextColor() { return "#ffffffff"; }

    // Switch
    public static String getSwitchTextColor() { return "#ffdce4f0"; }

    // Dialog
    public static String getDialogBgTopColor() { return "#2196F3"; }
    /**
     * The same two colors are returned by every gradient pair below, so dialog, title, message and
     * button backgrounds all share one blend.
     */
    public static String getDialogBgBottomColor() { return "#21CBF3"; }

    // Title Container
    public static String getTitleBoxBgColor() { return "#16000000"; }
    public static String getTitleBgLeftColor() { return "#2196F3"; }
    public static String getTitleBgRightColor() { return "#21CBF3"; }

    // Message Box
    public static String getMessageBgTopColor() { return "#2196F3"; }
    public static String getMessageBgBottomColor() { return "#21CBF3"; }

    // Button Box
    public static String getButtonBgTopColor() { return "#2196F3"; }
    public static String getButtonBgBottomColor() { return "#21CBF3"; }

    // Switch Container
    public static String getSwitchBgColor() { return "#34000000"; }

    // Separator
    public static String getSeparatorColor() { return "#DDDDDD"; }

    // Stroke
    public static String getStrokeColor() { return "#DDDDDD"; }

    // Icon Stroke
    public static String getIconStrokeColor() { return "#DDDDDD"; }

    // Switch
    public static String getSwitchTrackColor() { return "#ffcccccc"; }              // غير مفعل
    /**
     * In the unchecked state the thumb is lighter than the track, so it stands out.
     */
    public static String getSwitchThumbColor() { return "#ffeeeeee"; }              // غير مفعل
    /**
     * Lowercase hex with an explicit full alpha is the same color as the gradients' first end,
     * because parseColor ignores case.
     */
    public static String getSwitchCheckedTrackColor() { return "#ff2196f3"; }       // مفعل
    public static String getSwitchCheckedThumbColor() { return "#ffffffff"; }       // مفعل
}
