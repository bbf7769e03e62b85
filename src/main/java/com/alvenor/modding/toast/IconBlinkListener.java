/*
 * Starts a preset blink Animation on a logo view when the Animator it listens to ends; the view
 * and the blink are both fixed at construction.
 */
package com.alvenor.modding.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Starts the icon's blink once the container's bounce has ended.
 */
class IconBlinkListener extends AnimatorListenerAdapter {

	private final ImageView logo;
	private final Animation blinkAnimation;

	IconBlinkListener(ImageView logo, Animation blinkAnimation) {
		this.logo = logo;
		this.blinkAnimation = blinkAnimation;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Each end of the animator starts the blink again.
		logo.startAnimation(blinkAnimation);
	}

}
