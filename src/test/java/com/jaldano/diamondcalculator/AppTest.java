/*
 * Runs the app's screens under Robolectric and checks them through their views, dialogs, toasts,
 * started intents and the shared preferences they write. Helpers start an activity through its
 * whole startup lifecycle, type into and click views, and drain the main looper so posted work
 * runs. Another helper reads the class name of the next activity a screen started. Within a test,
 * saveRequest and submit store a request through PreferenceUtils before a screen reads it. The ad
 * tests build MyBanner and MyInterstitial against ad classes that fail an empty ID at once and
 * load any other ID.
 */
package com.jaldano.diamondcalculator;

import static com.jaldano.diamondcalculator.PreferenceUtils.getBoolean;
import static com.jaldano.diamondcalculator.PreferenceUtils.getString;
import static com.jaldano.diamondcalculator.PreferenceUtils.putBoolean;
import static com.jaldano.diamondcalculator.PreferenceUtils.putLong;
import static com.jaldano.diamondcalculator.PreferenceUtils.putString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldano.diamondcalculator.adspro.AdCallback;
import com.jaldano.diamondcalculator.adspro.AdConfig;
import com.jaldano.diamondcalculator.adspro.MyBanner;
import com.jaldano.diamondcalculator.adspro.MyInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Drives the screens as a user does, and the parts they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The application context whose preferences and shadowed ConnectivityManager the screens under
     * test read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts how often MyInterstitial called back; JUnit makes a new instance for each test
     * method, so the count starts at 0 every time.
     */
    private int runs;

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so the
     * views built in onCreate and any work it posts are in place.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Runs every task already due on the main looper; delayed work still waits for idleFor to move
     * the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Accepts either an activity or a dialog, since both look the id up in their own window; any
     * other object fails the cast.
     */
    private static String text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((Dialog) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so asking again for the same start
     * gives null.
     */
    private static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Passing null makes getActiveNetworkInfo return null, which ConnectionUlti.isOnline reads as
     * offline.
     */
    private void setNetwork(NetworkInfo networkInfo) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(networkInfo);
    }

    /**
     * Stores a submitted request as if it had been made the given number of hours ago; for
     * example, 31 sets time to now minus 111,600,000 ms. The tests below expect 31 hours to read
     * as still pending and 33 as expired.
     */
    private void saveRequest(long hours) {
        putBoolean(context, "ok", true);
        putLong(context, "time", System.currentTimeMillis() - hours * 3600000L);
        putString(context, "hack", "Bob");
        putString(context, "kc", "5");
        putString(context, "vang", "6");
        putString(context, "theluc", "7");
    }

    /**
     * Fills the main screen as a user would, with a saved name and three numbers, then presses the
     * hack button. It returns with the rate dialog open and the request stored.
     */
    private MainActivity submit() {
        putString(context, "name", "Alex");
        MainActivity main = start(MainActivity.class);
        type(main, R.id.kc, "1");
        type(main, R.id.vang, "2");
        type(main, R.id.theluc, "3");
        click(main, R.id.hack);
        return main;
    }

    /**
     * Sets only the IDs and the order; an empty ID is what makes that network's load fail.
     */
    private static AdConfig config(String fanID, String admobID, boolean showAdmobFirst) {
        AdConfig adConfig = new AdConfig();
        adConfig.fanID = fanID;
        adConfig.admobID = admobID;
        adConfig.showAdmobFirst = showAdmobFirst;
        return adConfig;
    }

    /**
     * Each callback run adds one to runs, so the count shows how many times MyInterstitial called
     * back.
     */
    private void showAd(MyInterstitial interstitial) {
        interstitial.showAd(new AdCallback() {
            @Override
            public void doNext() {
                runs++;
            }
        });
    }

    @Test
    public void launcherSplashOpensNameScreenAfterFiveSeconds() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // idleFor moves the looper clock, so delayed posts fire: after one second the seek bar is
        // past 10 but no screen has been opened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((SeekBar) splash.findViewById(R.id.sb_check)).getProgress() > 10);
        assertNull(opened(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(NameActivity.class.getName(), opened(splash));
        assertTrue(splash.isFinishing());

        // A splash that is paused, stopped and destroyed before its five seconds run out must
        // start nothing once that time has passed.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(opened(left));
    }

    @Test
    public void offlineSplashShowsNetworkErrorThatChecksAgain() {
        setNetwork(null);
        start(SplashActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The network error dialog cannot be dismissed with back or by touching outside it; the
        // user must pick Exit or Try again.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Network Error", text(dialog, android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("Check the network and try again", text(dialog, android.R.id.message));
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Try again", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Still offline, so Try again checks once more and puts up a new dialog rather than
        // reusing the old one.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nameGoesOnAfterTheInterstitialAndSavedOkSkipsTheScreen() {
        NameActivity name = start(NameActivity.class);
        type(name, R.id.username, "Alex");
        // No activity opens until the looper is drained, so the move to MainActivity runs from
        // posted work rather than inside the click.
        name.findViewById(R.id.btn_start).performClick();
        assertNull(opened(name));
        idle();
        assertEquals("Alex", getString(context, "name"));
        assertEquals(MainActivity.class.getName(), opened(name));
        assertTrue(name.isFinishing());

        // With ok saved, a new name screen goes straight on to MainActivity.
        putBoolean(context, "ok", true);
        assertEquals(MainActivity.class.getName(), opened(start(NameActivity.class)));
    }

    @Test
    public void emptyOrNullNameStaysOnTheNameScreen() {
        // Both the empty string and the literal text null are refused: nothing starts, the screen
        // stays, and no name is stored.
        for (String typed : new String[]{"", "null"}) {
            NameActivity name = start(NameActivity.class);
            type(name, R.id.username, typed);
            click(name, R.id.btn_start);
            assertNull(opened(name));
            assertFalse(name.isFinishing());
            assertNull(getString(context, "name"));
        }
    }

    @Test
    public void submitSavesRequestAndShowsRateDialog() {
        MainActivity main = submit();
        assertEquals("Alex", text(main, R.id.edt_name));
        assertTrue(getBoolean(context, "ok"));
        // Checks four stored fields at once: hack holds the name, and kc, vang and theluc hold the
        // three typed numbers.
        assertEquals("Alex1 2 3", getString(context, "hack") + getString(context, "kc") + " "
                + getString(context, "vang") + " " + getString(context, "theluc"));
        // time was stamped within the last minute, that is, when the request was submitted.
        assertTrue(System.currentTimeMillis() - PreferenceUtils.getLong(context, "time") < 60000L);
        assertEquals("Calculating", text(main, R.id.tv_status));
        assertEquals("Please wait for results after 24 hours", text(ShadowDialog.getLatestDialog(), R.id.txtMessage));
    }

    @Test
    public void rateDialogOpensTheMarketOrCancels() {
        MainActivity main = submit();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btnRate).performClick();
        assertFalse(rate.isShowing());
        // Rate closes the dialog and opens the app's own store page with ACTION_VIEW.
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.jaldano.diamondcalculator", market.getDataString());

        // A second submit brings up a fresh rate dialog. Cancel closes it and starts nothing, and
        // opened reads null because the market intent was already consumed above.
        click(main, R.id.hack);
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btnrateCancel).performClick();
        assertFalse(rate.isShowing());
        assertNull(opened(main));
    }

    @Test
    public void submitRefusesEmptyNameAndOfflineStatus() {
        MainActivity main = start(MainActivity.class);
        // With no name typed, the button only shows a toast. With a name but a status label
        // reading OFFLINE, it shows a server error toast and stores nothing.
        click(main, R.id.hack);
        assertEquals("Enter Username", ShadowToast.getTextOfLatestToast());
        type(main, R.id.edt_name, "Alex");
        type(main, R.id.tv_status, "OFFLINE");
        click(main, R.id.hack);
        assertEquals("Error connecting to server.", ShadowToast.getTextOfLatestToast());
        assertFalse(getBoolean(context, "ok"));
    }

    @Test
    public void pendingRequestIsRestored() {
        // A request 31 hours old is still pending, so the screen shows Calculating and refills its
        // fields from storage.
        saveRequest(31);
        MainActivity main = start(MainActivity.class);
        assertEquals("Calculating", text(main, R.id.tv_status));
        assertEquals("Bob5 6 7", text(main, R.id.edt_name) + text(main, R.id.kc) + " "
                + text(main, R.id.vang) + " " + text(main, R.id.theluc));
    }

    @Test
    public void expiredRequestShowsErrorDialogWhoseButtonsClearIt() {
        // Runs the same check for each of the error dialog's two buttons; saveRequest writes the
        // request again before each pass because the previous click cleared it.
        for (int button : new int[]{R.id.btnOk, R.id.btnhuy}) {
            saveRequest(33);
            start(MainActivity.class);
            Dialog error = ShadowDialog.getLatestDialog();
            assertEquals("Error. Server App is overloaded .Please try again", text(error, R.id.hacktv));
            error.findViewById(button).performClick();
            assertFalse(error.isShowing());
            assertFalse(getBoolean(context, "ok"));
            // hack is reset to an empty string rather than removed.
            assertEquals("", getString(context, "hack"));
        }
    }

    @Test
    public void offlineMainScreenWarnsInRedAndIgnoresTheButton() {
        // Offline, the button changes nothing: the status warns in red, ok stays false and no
        // dialog appears at all.
        setNetwork(null);
        putString(context, "name", "Alex");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.hack);
        assertEquals("Please turn on the network connection", text(main, R.id.tv_status));
        assertEquals(ContextCompat.getColor(context, R.color.red), ((TextView) main.findViewById(R.id.tv_status)).getCurrentTextColor());
        assertFalse(getBoolean(context, "ok"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerFillsItsContainerAndFallsBackToTheOtherNetwork() {
        // The banner that MainActivity sets up leaves a FAN view in its container.
        RelativeLayout adContainer = start(MainActivity.class).findViewById(R.id.adContainer);
        assertTrue(adContainer.getChildAt(0) instanceof com.facebook.ads.AdView);
        adContainer.removeAllViews();
        // With FAN preferred and given an empty ID, FAN fails at once and its view is removed; the
        // AdMob retry then leaves exactly one child.
        new MyBanner(start(Activity.class), config("", "admob", false), adContainer).loadAd();
        assertEquals(1, adContainer.getChildCount());
        assertTrue(adContainer.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void interstitialRunsDoNextWhenClosedOrAtOnceWhenNoneIsLoaded() {
        // AdMob is preferred but has an empty ID, so it fails and FAN loads; showAd then shows the
        // FAN ad and the callback waits for the dismissal the looper delivers.
        MyInterstitial interstitial = new MyInterstitial(start(Activity.class), config("fan", "", true));
        interstitial.loadAd();
        showAd(interstitial);
        assertEquals(0, runs);
        idle();
        assertEquals(1, runs);
        // Showing the ad used it up, so the next showAd runs the callback at once.
        showAd(interstitial);
        assertEquals(2, runs);
        // A fresh load followed by onDestroy leaves no ad, so the callback again runs straight
        // away.
        interstitial.loadAd();
        interstitial.onDestroy();
        showAd(interstitial);
        assertEquals(3, runs);
    }

    @Test
    public void settingsAreKeptInRomconfig() {
        putString(context, "name", "Alex");
        putLong(context, "time", 42L);
        PreferenceUtils.putInt(context, "count", 7);
        putBoolean(context, "ok", true);
        // The helpers write to the private preferences file romconfig, read here directly to check
        // the name.
        assertEquals("Alex", context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).getString("name", null));
        assertEquals(42L, PreferenceUtils.getLong(context, "time"));
        assertEquals(7, PreferenceUtils.getInt(context, "count"));
        assertTrue(getBoolean(context, "ok"));
    }

    @Test
    public void isOnlineOnlyWhenTheActiveNetworkIsConnected() {
        // The default Robolectric network counts as online; an active Wi-Fi network in the
        // DISCONNECTED state does not.
        assertTrue(ConnectionUlti.isOnline(context));
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(ConnectionUlti.isOnline(context));
    }
}
