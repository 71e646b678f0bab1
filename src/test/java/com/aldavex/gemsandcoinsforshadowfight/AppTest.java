/*
 * Runs MainActivity and LoadingActivity under Robolectric and checks what a user sees: the launch
 * screen, the two steppers, Generate, the blank-name toast, the double back press, the ad calls,
 * the timed loading run and sharing. The helpers build activities and read view text, image
 * resource ids and the "Ads" log lines that the ad stubs write, so ad behaviour is checked through
 * those log lines alone. Toasts, started intents and logs are read through Robolectric shadows
 * rather than a real device.
 */
package com.aldavex.gemsandcoinsforshadowfight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One test a job of the app, through its real activities. A loading run goes on for 20 s on its own thread,
 * so the one test that leaves one behind (the share test) runs last. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppTest {
    /**
     * Robolectric's application, used for building intents and for reading the package name and
     * package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity main() {
        // setup() takes the activity through create, start, resume and visible, so views are
        // attached and isShown() can be true.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private LoadingActivity loading() {
        // These extras differ from MainActivity's defaults (10000 and 2000000), so the loading
        // test can tell its values came from this intent. They are passed as strings, as
        // MainActivity sends them.
        Intent intent = new Intent(app, LoadingActivity.class).putExtra(MainActivity.USER_PLAYER, "Ann")
                .putExtra(MainActivity.USER_GEMS, "30000").putExtra(MainActivity.USER_GOLD, "4000000");
        return Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int image(Activity activity, int id) {
        // Reads the resource id the ImageView's drawable was created from, so asserts compare
        // R.drawable ids rather than images.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> ads() {
        List<String> messages = new ArrayList<>();
        // Only lines under the "Ads" tag, which the ad stubs write, are kept, in the order they
        // were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchShowsMainScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = main();
        assertEquals("10000", text(main, R.id.et_gems));
        assertEquals("2000000", text(main, R.id.et_gold));
        assertEquals("Generate", text(main, R.id.btnGenerate));
        // isShown() also needs every ancestor to be visible, so this checks that the controls
        // really appear on screen.
        for (int id : new int[] {R.id.et_player, R.id.bt_gems_plus, R.id.bt_gems_moins, R.id.bt_gold_plus, R.id.bt_gold_moins, R.id.adView}) {
            assertTrue(main.findViewById(id).isShown());
        }
    }

    /**
     * Takes the starting value as the minimum. For gems (start 10000, step 10000, max 50000): one
     * plus gives 20000 and enables the minus icon, and three more reach 50000. An extra plus stays
     * at 50000 with the plus icon disabled. Minus gives 40000 and re-enables plus, three more
     * reach 10000, and an extra minus stays at 10000 with minus disabled.
     */
    private void stepper(int field, int plus, int minus, int step, int max) {
        MainActivity main = main();
        int min = Integer.parseInt(text(main, field));
        main.findViewById(plus).performClick();
        assertEquals(String.valueOf(min + step), text(main, field));
        assertEquals(R.drawable.but_moins, image(main, minus));
        // Ends only when the value reaches max; a plus click that stopped raising the value would
        // make this loop forever.
        while (Integer.parseInt(text(main, field)) < max) {
            main.findViewById(plus).performClick();
        }
        main.findViewById(plus).performClick();
        assertEquals(String.valueOf(max), text(main, field));
        assertEquals(R.drawable.bt_disabled_plus, image(main, plus));
        main.findViewById(minus).performClick();
        assertEquals(String.valueOf(max - step), text(main, field));
        assertEquals(R.drawable.but_plus, image(main, plus));
        while (Integer.parseInt(text(main, field)) > min) {
            main.findViewById(minus).performClick();
        }
        main.findViewById(minus).performClick();
        assertEquals(String.valueOf(min), text(main, field));
        assertEquals(R.drawable.bt_disabled_moins, image(main, minus));
    }

    @Test
    public void gemsStepperStaysWithinBounds() {
        stepper(R.id.et_gems, R.id.bt_gems_plus, R.id.bt_gems_moins, 10000, 50000);
    }

    @Test
    public void goldStepperStaysWithinBounds() {
        // Gold goes 2000000 to 6000000, so two plus clicks reach the cap.
        stepper(R.id.et_gold, R.id.bt_gold_plus, R.id.bt_gold_moins, 2000000, 6000000);
    }

    @Test
    public void generateOpensLoadingWithPlayerGemsAndGold() {
        MainActivity main = main();
        ((TextView) main.findViewById(R.id.et_player)).setText("Ann");
        // One plus click makes gems 20000 while gold stays at its default, which is what the
        // extras below expect.
        main.findViewById(R.id.bt_gems_plus).performClick();
        main.findViewById(R.id.btnGenerate).performClick();
        // Robolectric records the intent rather than starting the activity, so the test inspects
        // it directly.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Ann", started.getStringExtra(MainActivity.USER_PLAYER));
        assertEquals("20000", started.getStringExtra(MainActivity.USER_GEMS));
        assertEquals("2000000", started.getStringExtra(MainActivity.USER_GOLD));
    }

    @Test
    public void blankPlayerShowsToastAndStays() {
        MainActivity main = main();
        ((TextView) main.findViewById(R.id.et_player)).setText("   ");
        main.findViewById(R.id.btnGenerate).performClick();
        assertEquals(main.getString(R.string.notif_player_account), ShadowToast.getTextOfLatestToast());
        // Null shows that no activity was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = main();
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_exit_app), ShadowToast.getTextOfLatestToast());
        // Waits past the two-second window in real time, so the next press counts as a first press
        // again and shows a second toast instead of exiting.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // This press comes at once after the previous toast, inside the window, so the activity
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adsLoadShowAndReload() {
        MainActivity main = main();
        // Creating the activity logs exactly these three lines: setup with the banner ad unit id,
        // then the banner, then the interstitial.
        assertEquals(Arrays.asList("initialized: " + main.getString(R.string.banner_ad_unit_id), "banner loaded",
                "interstitial loaded"), ads());
        ((TextView) main.findViewById(R.id.et_player)).setText("Ann");
        main.findViewById(R.id.btnGenerate).performClick();
        List<String> ads = ads();
        // Skips the three creation lines. The stub closes an interstitial as soon as it is shown,
        // so the "loaded" line after "shown" comes from the app reloading it on close.
        assertEquals(Arrays.asList("interstitial shown", "interstitial loaded"), ads.subList(3, ads.size()));
    }

    @Test
    public void loadingRunEndsWithResult() throws Exception {
        long start = System.nanoTime();
        LoadingActivity loading = loading();
        assertTrue(ads().contains("banner loaded"));
        List<String> statuses = new ArrayList<>();
        // Polls for at most 600 × 50 ms = 30 s. Each round idles the main looper so that UI
        // updates posted from the loading thread run. A status is recorded only when it differs
        // from the last one, so repeats collapse into one entry.
        for (int i = 0; i < 600 && !statuses.contains("Congratulations!"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            String status = text(loading, R.id.tv_progress);
            if (!status.isEmpty() && (statuses.isEmpty() || !statuses.get(statuses.size() - 1).equals(status))) {
                statuses.add(status);
            }
        }
        assertEquals(Arrays.asList("WORKING...", "Requesting Servers...", "Attemping Connection for Ann...",
                "Waiting for Server...", "Connection established", "Connected to: Ann \n Generating: 30000 GEMS | 4000000 Gold ",
                "Generating resources...", "User verification : Success", "Congratulations!"), statuses);
        // 18 s in nanoseconds: the run cannot end faster than its timed steps allow.
        assertTrue("a line every 0.5 s", System.nanoTime() - start > 18_000_000_000L);
        String console = text(loading, R.id.tv_console);
        // The -1 limit keeps trailing empty parts, so parts minus one counts every "\n \n"
        // separator, which is 39 console lines.
        assertEquals(39, console.split("\n \n", -1).length - 1);
        assertTrue(console.startsWith(" >Preparing Generator!"));
        assertTrue(console.contains(">WAITING FOR USER"));
        assertEquals("You have generated 30000 Gems and 4000000 Gold!", text(loading, R.id.tv_result));
        assertEquals(View.GONE, loading.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(View.VISIBLE, loading.findViewById(R.id.linearResult).getVisibility());
        assertTrue(ads().contains("interstitial shown"));
        View scroll = loading.findViewById(R.id.scrollv1);
        // Returning true means the listener consumes a move event before the scroll view handles
        // it.
        assertTrue(shadowOf(scroll).getOnTouchListener().onTouch(scroll, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0)));
    }

    @Test
    public void shareResultOpensChooser() {
        LoadingActivity loading = loading();
        loading.findViewById(R.id.btnShare).performClick();
        // The chooser carries the actual send intent under EXTRA_INTENT.
        Intent chooser = shadowOf(loading).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String name = loading.getString(R.string.app_name);
        assertEquals(name, send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("30000") && text.contains("4000000") && text.contains(name));
        // The text must end with a store-style link built from the package name.
        assertTrue(text, text.endsWith("details?id=" + app.getPackageName()));
    }
}
