package com.alvenor.modding.toast.customize;

/**
 * Values are "#RRGGBB" (opaque) or "#AARRGGBB" with alpha first.
 */
public class colors {

	public static String getBgColor() { return "#E6212121"; }

	public static String getMessageColor() { return "#ffffffff"; }

	public static String getDividerColor() { return "#2196F3"; }

}
