/*
 * Builds and shows a long custom toast: a rounded, coloured horizontal bar holding a round icon
 * decoded from a Base64 string, a thin vertical divider and bold message text. Sizes come from
 * dimens in dp and are turned into pixels through the screen density. Colors come from colors and
 * are read with Color.parseColor. A bounce animation moves the bar first. IconBlinkListener is
 * handed the logo and an endlessly repeating fade.
 */
package com.alvenor.modding.toast;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvenor.modding.toast.customize.Base64Image;
import com.alvenor.modding.toast.customize.colors;
import com.alvenor.modding.toast.customize.dimens;
import com.alvenor.modding.toast.customize.strings;

public class ToastMessage {

	public static void showToast(Context context) {
		LinearLayout container = new LinearLayout(context);
		LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT
		);
		container.setLayoutParams(parentParams);
		container.setGravity(Gravity.CENTER);
		container.setOrientation(LinearLayout.HORIZONTAL);
		styleView(container);
		// Horizontal padding only; the height comes from the icon and the text.
		int mainPadding = dpToPx(context, dimens.getMainPadding());
		container.setPadding(mainPadding, 0, mainPadding, 0);
		// Text
		TextView txt = new TextView(context);
		txt.setText(strings.getMessage());
		// Sizing in sp means the user's font scale also applies.
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimens.getTextSize());
		int textPadding = dpToPx(context, dimens.getTextPadding());
		txt.setPadding(textPadding, 0, textPadding, 0);
		txt.setTypeface(Typeface.DEFAULT_BOLD);
		// A malformed color string throws here, outside the icon's try block, so the toast is not
		// shown.
		txt.setTextColor(Color.parseColor(colors.getMessageColor()));
		// Icon
		ImageView logo = new ImageView(context);
		logo.setAdjustViewBounds(true);
		// Together with adjustViewBounds, these limits fit the image inside a square of the icon
		// size while keeping its aspect ratio.
		logo.setMaxHeight(dpToPx(context, dimens.getIconSize()));
		logo.setMaxWidth(dpToPx(context, dimens.getIconSize()));
		int iconPadding = dpToPx(context, dimens.getIconPadding());
		logo.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
		// Bad Base64 throws in decode, and undecodable bytes make decodeByteArray return null, so
		// toCircleBitmap throws; both are caught and logged, and the toast appears without an
		// image.
		try {
			String base64Image = Base64Image.getBase64Image();
			byte[] decodedBytes = Base64.decode(base64Image, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
			logo.setImageBitmap(toCircleBitmap(bitmap));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Divider
		View verticalLine = new View(context);
		// The divider is as wide as the thickness setting, and MATCH_PARENT stretches it to the
		// container's height.
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
			dpToPx(context, dimens.getDividerThickness()),
			LinearLayout.LayoutParams.MATCH_PARENT
		);
		verticalLine.setLayoutParams(lineParams);
		verticalLine.setBackgroundColor(Color.parseColor(colors.getDividerColor()));
		// Add Views
		container.addView(logo);
		container.addView(verticalLine);
		container.addView(txt);
		// Animation
		ObjectAnimator bounce = ObjectAnimator.ofFloat(container, "translationY", 0f, -dpToPx(context, 40), 0f);
		bounce.setDuration(800);
		bounce.setInterpolator(new BounceInterpolator());
		AnimatorSet set = new AnimatorSet();
		// The single animator is wrapped in a set so the listener below can be attached to it.
		set.playTogether(bounce);
		// Blink Animation
		AlphaAnimation blinkAnimation = new AlphaAnimation(1, 0);
		blinkAnimation.setDuration(600);
		blinkAnimation.setRepeatMode(Animation.REVERSE);
		blinkAnimation.setRepeatCount(Animation.INFINITE);
		set.addListener(new IconBlinkListener(logo, blinkAnimation));
		set.start();
		// Toast
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(container);
		toast.show();
	}
	
	private static void styleView(View v) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(Color.parseColor(colors.getBgColor()));
		gradientDrawable.setCornerRadius(dpToPx(v.getContext(), dimens.getCornerRadius()));
		// The 5 dp elevation casts a shadow under the rounded background.
		v.setElevation(dpToPx(v.getContext(), 5));
		v.setBackground(gradientDrawable);
	}
	
	private static Bitmap toCircleBitmap(Bitmap bitmap) {
		// The source is cropped to its shorter side, starting at the origin: a 200x150 bitmap
		// gives a 150x150 output taken from its top-left square.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, size, size);
		RectF rectF = new RectF(rect);
		float radius = size / 2f;
		paint.setAntiAlias(true);
		// The output starts fully transparent, so pixels outside the circle stay see-through.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.BLACK);
		// The black circle serves only as a mask; its opaque pixels mark where the image may
		// appear.
		canvas.drawCircle(radius, radius, radius, paint);
		// SRC_IN keeps the bitmap's pixels only where the circle is already opaque, so the corners
		// remain transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	private static int dpToPx(Context c, int dp) {
		// dp times density, rounded: 12 dp at density 2.75 gives 33 px, and 5 dp at 1.5 gives 7.5,
		// which rounds to 8.
		return Math.round(dp * (c.getResources().getDisplayMetrics().density));
	}

}
