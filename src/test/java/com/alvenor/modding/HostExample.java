package com.alvenor.modding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvenor.modding.toast.ToastMessage;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The host app's part, run by `mvn -B -q test -Dtest=HostExample`: its launcher activity shows the
 * toast and checks for an update against the stand-in server serving stubs/update.json.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Upd8ChckTest.install(activity, "1.0", 1);

        ToastMessage.showToast(activity);
        // Serves stubs/update.json, calls Upd8Chck.chk(activity) and waits for the check.
        AlertDialog dialog = Upd8ChckTest.check(activity, 200, Files.readString(Path.of("stubs/update.json")));

        LinearLayout toast = (LinearLayout) ShadowToast.getLatestToast().getView();
        System.out.println("Toast:  " + ((TextView) toast.getChildAt(2)).getText());
        System.out.println("Dialog: " + shadowOf(dialog).getTitle());
        System.out.println("        " + shadowOf(dialog).getMessage());
        System.out.println("        [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
    }
}
