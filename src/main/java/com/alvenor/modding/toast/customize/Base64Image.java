package com.alvenor.modding.toast.customize;

/**
 * The toast's icon as a Base64 PNG: a 64×48 orange placeholder, cut to a circle by ToastMessage.
 */
public class Base64Image {

	public static String getBase64Image() { return "iVBORw0KGgoAAAANSUhEUgAAAEAAAAAwCAIAAAAuKetIAAAAQklEQVR42u3PQQkAAAgEsOufwLZeBb/CYAWWnbwWAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAYGrAjP+FR6XwYScAAAAAElFTkSuQmCC"; }

}
