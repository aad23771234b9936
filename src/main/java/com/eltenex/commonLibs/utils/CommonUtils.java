/*
 * Static helpers used across screens: a network check that alerts when offline, date formatting
 * and parsing with SimpleDateFormat, screen size and orientation control, a recursive view search
 * by tag, intents for links, the store, sharing and email, and lookups of the app's locale and
 * version. The methods keep no state, and each works on the Context or Activity it is given.
 * formatRelativeDate, formattedDateTime, getPixelsFromDP and sendEmail only forward to another
 * method, so any change in behaviour belongs in the method they call.
 */
package com.eltenex.commonLibs.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.eltenex.commonLibs.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    public static boolean checkNetworkWithAlert(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and that counts as offline,
        // just like a network that is not connected.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        // The dialog does not block, so the caller gets false at once while the message is still
        // showing.
        showOkDialog(context, null, context.getString(R.string.no_network_connection), null);
        return false;
    }

    public static void showOkDialog(Context context, String title, String message, DialogInterface.OnClickListener onOkListener) {
        // Needs a Context that can show a window, such as an Activity. A null title gives no
        // title, and a null listener gives an OK button that only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOkListener)
                .show();
    }

    // Dates

    /**
     * "Today", "Yesterday" or "Tomorrow" (library strings) when the date is one of those days, else dd/MM/yyyy
     */
    public static String formatDateInRelative(Date date, Context context) {
        // The checks run in order, so a date that is today never reaches the later tests. Each
        // check compares calendar days in the default time zone, not 24-hour spans.
        long time = date.getTime();
        if (isToday(time)) {
            return context.getString(R.string.today);
        } else if (isYesterday(time)) {
            return context.getString(R.string.yesterday);
        } else if (isSameDay(time, 1)) {
            return context.getString(R.string.tomorrow);
        }
        // Any other day, past or future, falls through to this format: 5 March 2020 gives
        // 05/03/2020.
        return getFormattedTime(time, "dd/MM/yyyy");
    }

    public static String formatRelativeDate(long time, Context context) {
        return formatDateInRelative(new Date(time), context);
    }

    public static boolean isToday(long time) {
        return isSameDay(time, 0);
    }

    public static boolean isYesterday(long time) {
        return isSameDay(time, -1);
    }

    // Whether time falls on the day that is dayOffset days from today
    private static boolean isSameDay(long time, int dayOffset) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so an offset of -1 on 1 January gives 31
        // December of the year before.
        day.add(Calendar.DAY_OF_YEAR, dayOffset);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // YEAR must match as well, because DAY_OF_YEAR alone would treat the same date in
        // different years as the same day.
        return calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    public static String getFormattedTime(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static String formattedDateTime(long time, String pattern) {
        return getFormattedTime(time, pattern);
    }

    /**
     * Re-format value from inPattern to outPattern, null when value can't be parsed
     */
    public static String getFormattedTime(String value, String inPattern, String outPattern) {
        Date date = getDateFromString(value, inPattern);
        // Example: convertTime passes 14:05:30 with HH:mm:ss and HH:mm and gets 14:05. Text that
        // does not parse gives null instead of throwing.
        return date == null ? null : getFormattedTime(date.getTime(), outPattern);
    }

    /**
     * Parse value with pattern, null when it can't be parsed
     */
    public static Date getDateFromString(String value, String pattern) {
        try {
            // Catching Exception turns both a ParseException and the IllegalArgumentException from
            // an invalid pattern into null.
            return new SimpleDateFormat(pattern).parse(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Milliseconds of value parsed with pattern, 0 when it can't be parsed
     */
    public static long getMillisTimeStr(String value, String pattern) {
        Date date = getDateFromString(value, pattern);
        // A failed parse returns 0, which is the same value as the epoch instant.
        return date == null ? 0 : date.getTime();
    }

    /**
     * "HH:mm:ss" -> "HH:mm"
     */
    public static String convertTime(String time) {
        return getFormattedTime(time, "HH:mm:ss", "HH:mm");
    }

    // Screen

    public static int[] ScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Index 0 is the width and 1 the height, both in pixels and following the current
        // orientation.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int dpToPx(Context context, int dp) {
        // Example: 16 dp at density 1.5 is 24 px. Math.round sends halves up, so 3 dp at 1.5 (4.5)
        // gives 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getPixelsFromDP(int dp, Context context) {
        return dpToPx(context, dp);
    }

    public static boolean deviceIsLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void hideStatusBarLandscapeMode(Activity activity) {
        // Hides the bar only in landscape and never shows it again in portrait; showStatusBar does
        // that.
        if (deviceIsLandscape(activity)) {
            hideStatusBar(activity);
        }
    }

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void rotateLandscape(Activity activity) {
        // Locks the activity to landscape until another orientation is requested. The system may
        // recreate the activity to apply the change.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void rotatePortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static ArrayList<View> getViewsByTag(ViewGroup root, String tag) {
        ArrayList<View> views = new ArrayList<>();
        // The search is depth-first, so a group's matching descendants are added before the group
        // itself. Calling tag.equals means untagged views are skipped, while a null tag argument
        // throws.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                views.addAll(getViewsByTag((ViewGroup) child, tag));
            }
            if (tag.equals(child.getTag())) {
                views.add(child);
            }
        }
        return views;
    }

    // Intents

    public static void openUrl(Context context, String url) {
        // Throws ActivityNotFoundException when no app can handle the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Open the app's page in the store app, or in the browser when there is no store app
     */
    public static void openAppInStore(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // When no app handles the market scheme, the same package id opens the web store page
            // instead.
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void shareApp(Activity activity) {
        shareUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public static void shareUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to_friend)));
    }

    public static void sendEmail(Activity activity, String to, String subject, String body) {
        openComposerMail(activity, to, subject, body);
    }

    public static void openComposerMail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    // App

    public static void setAppLocale(Context context, String language) {
        // Sets both the JVM default Locale, which the SimpleDateFormat calls above use, and this
        // Context's resource configuration. Views already on screen keep their old text until they
        // are recreated.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * versionCode of the app, -1 when unknown
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
