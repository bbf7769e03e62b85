/*
 * Returns the fixed message the toast's text view shows, as its test checks.
 */
package com.alvenor.modding.toast.customize;

public class strings {

	public static String getMessage() { return "تم تفعيل المود بنجاح!"; }

}
