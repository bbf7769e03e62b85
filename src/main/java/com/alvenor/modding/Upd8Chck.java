/*
 * Checks a remote JSON document for a newer release of the installed app and, if it finds one,
 * shows a dialog that cannot be cancelled, offering to open a download link or end the process.
 * chk or shw starts a background AsyncTask that fetches U_URL with OkHttp and parses the body.
 * onPostExecute then runs on the main thread and compares the server's versionCode and versionName
 * with the installed package's. One static instance per Context keeps the last dialog, so shw
 * starts no new check while that dialog is showing. The JSON must carry the keys versionCode,
 * versionName, Msg and downloadLink.
 */
package com.alvenor.modding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.widget.Button;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Upd8Chck {

    private static Upd8Chck instance;
    /**
     * Stays null until the first update prompt is built; shw reads it to avoid starting a check
     * while a prompt is visible.
     */
    private AlertDialog dialog;
    private final String updateText = "تحديث الأن";
    public final String U_URL = "https://www.demomods.example/raw05050/update";
    public final Context ctx;

    Upd8Chck(Context context) {
        this.ctx = context;
    }

    /**
     * A call with another Context than the kept one replaces the instance, so dialogs are built on
     * the caller's Context and no finished Activity is kept.
     */
    public static Upd8Chck getInst(Context context) {
        if (instance == null || instance.ctx != context)
            instance = new Upd8Chck(context);
        return instance;
    }

    public static void chk(Context context) {
        Upd8Chck.getInst(context).shw();
    }

    public void shw() {
        // A missing or dismissed dialog lets a check start, so each call made while no prompt is
        // showing starts its own task.
        if (dialog == null || !dialog.isShowing())
            new CheckUpdateTask().execute();
    }

    private class CheckUpdateTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... voids) {
            OkHttpClient client = new OkHttpClient();
            try {
                Request request = new Request.Builder()
                        .url(U_URL)
                        .build();
                Response response = client.newCall(request).execute();
                // Only a successful HTTP status reads and parses the body; any other status closes
                // the response and falls through to null.
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    return new JSONObject(json);
                }
                response.close();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (result != null) {
                try {
                    // A missing key makes getInt or getString throw JSONException, which is caught
                    // below, so no dialog is shown.
                    int newVersionCode = result.getInt("versionCode");
                    String newVersionName = result.getString("versionName");
                    String newMsg = result.getString("Msg");
                    String newDLink = result.getString("downloadLink");
                    PackageManager packageManager = ctx.getPackageManager();
                    if (packageManager != null) {
                        PackageInfo packageInfo = pkgInfo(packageManager);
                        int currentVersionCode = vCode(packageInfo);
                        String currentVersionName = packageInfo.versionName;
                        // Either test alone shows the prompt: installed 1.2 with code 12 and
                        // server 1.2 with code 13 shows it, and so does server 1.1 with code 11,
                        // because the names differ.
                        if (!currentVersionName.equals(newVersionName) || newVersionCode > currentVersionCode) {
                            shwUpd8Dlg(newVersionName, newMsg, newDLink);
                        }
                    }
                } catch (PackageManager.NameNotFoundException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * From Android 13 the PackageInfoFlags overload is used, and before that the int overload;
     * flags 0 ask for no extra data.
     */
    public PackageInfo pkgInfo(PackageManager packageManager) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return packageManager.getPackageInfo(ctx.getPackageName(), PackageManager.PackageInfoFlags.of(0));
        } else {
            return packageManager.getPackageInfo(ctx.getPackageName(), 0);
        }
    }

    public int vCode(PackageInfo packageInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getLongVersionCode puts versionCodeMajor in the upper 32 bits, and the int cast
            // keeps only the lower 32, which hold versionCode.
            return (int) packageInfo.getLongVersionCode();
        } else {
            return packageInfo.versionCode;
        }
    }

	public void shwUpd8Dlg(String versionName, String msg, String downloadLink) {
		// ctx must be able to host a window, as an Activity does, for show() to succeed.
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        PackageManager packageManager = ctx.getPackageManager();
		String appName = ctx.getApplicationInfo().loadLabel(packageManager).toString();
        // An app labelled "Foo" with server versionName "2.0" gives the title "Foo: v2.0".
        String title = appName + ": v" + versionName;
        builder.setTitle(title);
		builder.setIcon(ctx.getApplicationInfo().icon);
        builder.setMessage(msg);
        // The builder gets null listeners, and the real ones go straight onto the buttons after
        // show(); that replaces the builder's click handling, which would otherwise dismiss the
        // dialog, so the prompt stays open after a click.
        builder.setPositiveButton(updateText, null);
        builder.setNegativeButton("ليس الآن", null);
        dialog = builder.create();
        // Back and outside touches do not dismiss it, so one of the two buttons has to be used.
        dialog.setCancelable(false);
        dialog.setIcon(ctx.getApplicationInfo().icon);
        // getButton returns buttons only after the dialog is created, which show() does, so show()
        // must come first.
        dialog.show();
        Button buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setOnClickListener(new UpdateClickListener(downloadLink));
        Button buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonNegative.setOnClickListener(new ExitClickListener());
    }

    class UpdateClickListener implements View.OnClickListener {
        private final String link;

        UpdateClickListener(String link) {
            this.link = link;
        }

        @Override
        public void onClick(View v) {
            // ACTION_VIEW passes the link to whichever installed app handles that URI, and the
            // prompt stays on screen behind it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            ctx.startActivity(intent);
        }
    }

    class ExitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The negative button ends the process instead of closing the prompt.
            exitApp();
        }
    }

    private void exitApp() {
        System.exit(0);
        Process.killProcess(Process.myPid());
    }
}
