/*
 * Holds fixed text for the custom dialog: title, subtitle, message body, the two button labels,
 * the link behind the positive button, the switch label and an icon file name.
 */
package com.alvenor.modding.codes.cdialog.customize;

public class Strings {

	public static String getTitle() { return "مرحبًا!"; }

	public static String getSubtitle() { return "ياسين تيفي DemoMods مهكر 😍"; }

	public static String getMessage() { return "مرحبًا! استمتع بجميع مميزات ياسين تيفي DemoMods مهكر مجانًا في النسخة المهكرة من DemoMods. نأمل أن تكون تجربتك رائعة! شكرًا لك!"; }

	public static String getPositiveButton() { return "انضمام"; }

	public static String getNegativeButton() { return "تخطي"; }
	
	public static String getPositiveButtonLink() { return "https://t.me/example_channel"; }
	
	public static String getSwitch() { return "لا تظهر مرة أخرى."; }
	
	/**
	 * Only a bare file name is returned, with no folder.
	 */
	public static String getIconName() { return "avatar.png"; }

}
