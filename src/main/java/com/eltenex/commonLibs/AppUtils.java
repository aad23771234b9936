/*
 * Shows dialogs over an Activity: an invitation to join a fan page, a rate-the-app prompt and an
 * upgrade notice. The join and rate "IfNeed" methods decide from persisted Settings values whether
 * to show anything, and return whether they did. Each join or rate button handler writes back the
 * state those checks read, so answering or closing a dialog changes when it can appear again.
 * Rating state lives in the separate "rate_app.cfg" store, while join state uses the default
 * store. The upgrade check compares remote config values against the installed version. Join and
 * rate presses are reported by name to the optional OnActionListener after the dialog is
 * dismissed.
 */
package com.eltenex.commonLibs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.eltenex.OnActionListener;
import com.eltenex.commonLibs.utils.CommonUtils;
import com.eltenex.commonLibs.utils.Settings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Random;

public class AppUtils {
    /**
     * Checks three gates in order: a permanent opt-out flag, a random gate and a 30-minute
     * cooldown. It builds the dialog only if all three pass, and returns true only when the dialog
     * was shown.
     */
    public static boolean showJoinFacebookGroupIfNeed(final Activity activity, final OnActionListener actionListener) {
        // Once Join has been pressed this flag is saved as true, so the dialog does not appear
        // again.
        if (Settings.from(activity).getBoolean("kActionJoinFacebookGroupClicked", false)) {
            return false;
        }
        // nextInt(9) + 1 yields 1 to 9, and the passing values are 3, 5, 6 and 9; for example, 7
        // returns false here.
        int randomNumber = new Random().nextInt(9) + 1;
        if (randomNumber % 3 != 0 && randomNumber != 5) {
            // Only show for 4 of the 9 possible random values
            return false;
        }

        long now = System.currentTimeMillis();
        // Only the Close button writes this timestamp, and the default of 0 lets a first-time
        // check pass.
        long lastTimeClose = Settings.from(activity).getLong("kJoinFBDialogLastTimeClose", 0);
        if (now - lastTimeClose < 30 * 60 * 1000) { // 30 minutes
            return false;
        }

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_facebook_group);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int[] widthAndHeight = CommonUtils.ScreenSize(activity);
        // Width is four fifths of the first value returned by ScreenSize (for example, 1080 gives
        // 864), and height wraps the content.
        dialog.getWindow().setLayout(widthAndHeight[0]*4/5, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Open the fan page and remember that the user joined
        dialog.findViewById(R.id.btnJoin).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CommonUtils.openUrl(activity, FirebaseRemoteConfig.getInstance().getString("fanpage"));
                Settings.from(activity).save("kActionJoinFacebookGroupClicked", true);
                dialog.dismiss();
                if (actionListener != null) {
                    actionListener.onAction("clickJoin");
                }
            }
        });
        // Save time if close
        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Settings.from(activity).save("kJoinFBDialogLastTimeClose", System.currentTimeMillis());
                dialog.dismiss();
                if (actionListener != null) {
                    actionListener.onAction("clickClose");
                }
            }
        });

        dialog.show();

        return true;
    }

    /**
     * Builds and shows the rating dialog with no checks of its own. No opens a feedback e-mail,
     * Yes counts a rating and opens the store, and Not Now only closes.
     */
    public static void showDialogRate(final Activity activity, final OnActionListener actionListener) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_rate_app);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int[] widthAndHeight = CommonUtils.ScreenSize(activity);
        dialog.getWindow().setLayout(widthAndHeight[0]*4/5, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Send feedback by e-mail
        dialog.findViewById(R.id.tvDialogRateNo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CommonUtils.sendEmail(activity, "feedback@mail.example", activity.getString(R.string.send_feedback), null);
                dialog.dismiss();
                if (actionListener != null) {
                    actionListener.onAction("clickNo");
                }
            }
        });
        // Save old time and open google play
        dialog.findViewById(R.id.tvDialogRateYes).setOnClickListener(new View.OnClickListener() {
            // A higher kRatedNumber lengthens both the time wait and the launch interval used by
            // showDialogRateIfNeed.
            public void onClick(View v) {
                // Increase rate number and set back last time show.
                Settings.from(activity, "rate_app.cfg").increaseValue("kRatedNumber");
                CommonUtils.openAppInStore(activity);
                dialog.dismiss();
                if (actionListener != null) {
                    actionListener.onAction("ClickYes");
                }
            }
        });
        dialog.findViewById(R.id.tvDialogRateNotNow).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (actionListener != null) {
                    actionListener.onAction("clickNotNow");
                }
            }
        });
        // Runs on every dismissal, whichever button closed the dialog. This means kLastTimeShow
        // marks the most recent close, and that starts the time-based wait in
        // showDialogRateIfNeed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Settings.from(activity, "rate_app.cfg").save("kLastTimeShow", System.currentTimeMillis());
            }
        });

        dialog.show();
    }

    /**
     * 1. Check time, if time > 3*(kRatedNumber+1) days => show rate dialog (first rate number = 0)
     * 2. Count time open => mod 5 (mod 15 once rated) => show rate dialog
     */
    public static boolean showDialogRateIfNeed(Activity activity, final OnActionListener actionListener) {
        Settings settings = Settings.from(activity, "rate_app.cfg");
        long launchCount = settings.getLong("kLaunchCount", 0);
        long numberRate = settings.getLong("kRatedNumber", 0);

        // The count is incremented and saved on every call, whether or not the dialog shows, so
        // calling this more than once per launch advances it faster.
        launchCount++;
        settings.save("kLaunchCount", launchCount);

        boolean isShowed = false;
        // Before any rating, launches 5, 10, 15 and so on qualify; after at least one, only 15,
        // 30, 45 and so on qualify. Because && binds tighter than ||, the two cases stay separate.
        if (numberRate == 0 && launchCount % 5 == 0 || numberRate > 0 && launchCount % 15 == 0) {
            isShowed = true;
        }
        long lastTime = settings.getLong("kLastTimeShow", 0);
        long currentTime = System.currentTimeMillis();
        // lastTime stays 0 until the dialog has been dismissed once, so this path cannot fire
        // before the first showing. The wait is (numberRate + 1) times 3 days, which is 3 days
        // with no rating and 6 after one; it is computed in long because numberRate is long.
        if (lastTime>0 && currentTime - lastTime > (numberRate + 1) * 3 * 24 * 60 * 60 * 1000) {
            isShowed = true;
        }
        if (isShowed) {
            showDialogRate(activity, actionListener);
        }

        return isShowed;
    }

    /**
     * Shows the dialog only when the remote prod_version is larger than the installed version
     * code, for example 12 against 11.
     */
    public static void showUpgradeDialogIfNeed(final Activity activity) {
        long prod_version = FirebaseRemoteConfig.getInstance().getLong("prod_version");
        long current_version = CommonUtils.getAppVersionCode(activity);

        // A result of -1 from getAppVersionCode stops here without showing anything.
        if (current_version == -1) {
            return;
        }
        if (prod_version <= current_version) {
            return;
        }

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_upgrade_new_version);
        // Back presses and outside touches cannot close the dialog, and Upgrade does not dismiss
        // it. When visible, the cancel button is the only way to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Open the download link, or the store when there is none
        dialog.findViewById(R.id.btnUpgradeNow).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String download_link = FirebaseRemoteConfig.getInstance().getString("prod_version_link");
                // Only a link beginning with "http" is opened; anything else falls back to the
                // store listing.
                if (download_link != null && download_link.startsWith("http")) {
                    CommonUtils.openUrl(activity, download_link);
                } else {
                    CommonUtils.openAppInStore(activity);
                }
            }
        });

        final View btnUpgradeCancel = dialog.findViewById(R.id.btnUpgradeCancel);
        boolean require_upgrade = FirebaseRemoteConfig.getInstance().getBoolean("require_upgrade");
        // The require_upgrade flag from remote config decides whether the user can close the
        // dialog at all.
        if (require_upgrade) {
            // hide cancel button
            btnUpgradeCancel.setVisibility(View.GONE);
        } else {
            btnUpgradeCancel.setVisibility(View.VISIBLE);
        }
        btnUpgradeCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        String versionName = "";
        tvTitle.setText(String.format(activity.getString(R.string.upgrade_new_version), versionName));

        dialog.show();
    }

}
