/*
 * Shows the toast from a Robolectric activity and inspects its view: an icon, a divider with
 * positive width and the bold message, in that child order. It then checks that a blink starts on
 * the icon only after main-looper time passes.
 */
package com.alvenor.modding.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvenor.modding.toast.customize.strings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastMessageTest {

    @Test
    public void showsIconDividerAndMessageThenBlinksTheIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastMessage.showToast(activity);

        LinearLayout container = (LinearLayout) ShadowToast.getLatestToast().getView();
        assertEquals(3, container.getChildCount());
        ImageView logo = (ImageView) container.getChildAt(0);
        Bitmap icon = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        // The decoded icon bitmap is expected to be 48 by 48 pixels.
        assertEquals(48, icon.getWidth());
        assertEquals(48, icon.getHeight());
        assertTrue(container.getChildAt(1).getLayoutParams().width > 0);
        TextView text = (TextView) container.getChildAt(2);
        assertEquals(strings.getMessage(), text.getText().toString());
        assertEquals(Typeface.DEFAULT_BOLD, text.getTypeface());

        // No animation is on the logo right after showing; after one second of main-looper time it
        // carries an AlphaAnimation.
        assertNull(logo.getAnimation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logo.getAnimation() instanceof AlphaAnimation);
    }
}
