/*
 * Returns fixed layout sizes as integer constants: paddings, message text size, icon size, divider
 * thickness and corner radius.
 */
package com.alvenor.modding.toast.customize;

/**
 * Sizes in dp; getTextSize is in sp.
 */
public class dimens {

	public static int getMainPadding() { return 8; }

	public static int getTextSize() { return 14; }

	public static int getTextPadding() { return 10; }

	public static int getIconSize() { return 40; }

	public static int getIconPadding() { return 8; }

	public static int getDividerThickness() { return 2; }

	public static int getCornerRadius() { return 20; }

}
