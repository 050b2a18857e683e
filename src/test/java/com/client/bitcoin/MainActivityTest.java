/*
 * Robolectric tests of the main screen. They cover address validation unlocking the amount
 * buttons, the mining countdown that opens btnscreen with the chosen amount and a referral flag,
 * referral code rules, the offline dialog, a restored balance, and the push sent when mining ends.
 * Each test gets its own loopback FcmServer, whose URL is written to my_preference under fcm_api
 * before any activity starts, and which is closed afterwards. Timers on the main looper advance
 * only when a test idles it, while Volley's answers come back on other threads and have to be
 * polled for.
 */
package com.client.bitcoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.client.btcpond.R;

import fcm.FcmServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * 34 characters long. The address check accepts this and rejects WALLET.substring(1), which
     * has 33.
     */
    static final String WALLET = "test-wallet-address-not-real-12345";

    private final FcmServer fcm;
    private MainActivity activity;

    public MainActivityTest() throws Exception {
        // JUnit creates a new instance for every test, so each test gets its own server on a fresh
        // port.
        fcm = new FcmServer();
    }

    @Before
    public void pointAtStandIn() {
        // commit writes synchronously, so the URL is already stored when Launch.start creates the
        // activity that reads it.
        prefs("my_preference").edit().putString("fcm_api", fcm.url()).commit();
    }

    @After
    public void stopStandIn() {
        fcm.close();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Setting the text alone runs the activity's address check. No key events or focus changes are
     * needed, as addressLongerThan33CharactersUnlocksTheAmounts shows.
     */
    private void enter(String wallet, String referral) {
        ((TextView) activity.findViewById(R.id.ed_nmbr)).setText(wallet);
        ((TextView) activity.findViewById(R.id.refenter)).setText(referral);
    }

    /** Mines the amount behind the button with the referral code and returns what opens at the countdown's end. */
    private Intent mine(int amount, String referral) {
        activity = Launch.start();
        enter(WALLET, referral);
        click(amount);
        click(R.id.btnMining);
        // 100 simulated seconds covers the whole countdown. miningCountsDownThenOpensTheResult
        // shows it is still running at 50 seconds and finished at 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        // Null when nothing was started, for example after a referral code is refused.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets Volley's answer reach the main thread: idles it until the toast shows or the time is up. */
    private String toastWithin(long millis, String expected) throws InterruptedException {
        // Polls in real time, every 20 ms up to millis, because Volley calls back from its own
        // threads. Each idle lets the callback it posted to the main thread run.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (expected.equals(ShadowToast.getTextOfLatestToast())) {
                break;
            }
        }
        // Returns the latest toast even on timeout, so a failed assertion shows what actually
        // appeared.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void freshStartShowsEmptyBalanceAndLocksMining() {
        activity = Launch.start();
        assertEquals("0.00 BTC", text(R.id.tt1));
        assertEquals("0.00 BTC", text(R.id.tt2));
        assertEquals("Online", text(R.id.statustext));
        assertEquals("START MINING", text(R.id.btnMining));
        for (int id : new int[] {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btnMining, R.id.referral}) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
        // Firebase queues pending topic operations in this preference. An entry starting with S!
        // is a subscription, here to the topic named by the activity's nmbr field.
        String topics = activity.getSharedPreferences("com.google.android.gms.appid", 0)
                .getString("topic_operation_queue", "");
        assertTrue(topics.contains("S!" + activity.nmbr));
    }

    @Test
    public void addressLongerThan33CharactersUnlocksTheAmounts() {
        activity = Launch.start();
        int[] miningButtons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btnMining};
        enter(WALLET, "");
        for (int id : miningButtons) {
            assertTrue(activity.findViewById(id).isEnabled());
        }
        // At 33 characters the address is refused with a toast, and the buttons that were just
        // unlocked are locked again.
        enter(WALLET.substring(1), "");
        assertEquals("Please enter a valid BTC Address", ShadowToast.getTextOfLatestToast());
        for (int id : miningButtons) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
    }

    @Test
    public void miningCountsDownThenOpensTheResult() {
        activity = Launch.start();
        enter(WALLET, "");
        click(R.id.btn2);
        click(R.id.btnMining);
        assertEquals("Mining has started", ShadowToast.getTextOfLatestToast());
        assertEquals("Mining...", text(R.id.statustext));
        // Both inputs are locked while mining runs. The address and the referral code, even an
        // empty one, are saved when mining starts.
        assertFalse(activity.findViewById(R.id.ed_nmbr).isEnabled());
        assertFalse(activity.findViewById(R.id.refenter).isEnabled());
        assertEquals(WALLET, prefs("my_preference").getString("walletadd1", null));
        assertEquals("", prefs("my_preference").getString("refercode", null));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        // Halfway through, the progress bar is still indeterminate and no screen has been started.
        assertTrue(((ProgressBar) activity.findViewById(R.id.simpleProgressBar)).isIndeterminate());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        Intent result = ScreensTest.started(activity, btnscreen.class);
        // btn2 maps to 0.35, and an empty referral code is passed on as "no". MainActivity
        // finishes once btnscreen starts.
        assertEquals("0.35", result.getStringExtra("id"));
        assertEquals("no", result.getStringExtra("refc"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void miningNeedsAnAmountAndANetwork() {
        activity = Launch.start();
        enter(WALLET, "");
        click(R.id.btnMining);
        assertEquals("Please Select BTC Amount First", ShadowToast.getTextOfLatestToast());

        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are marked disconnected, so the activity's connection check fails.
        // It shows the dialog instead of starting, and the status stays Online.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(network).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        click(R.id.btn1);
        click(R.id.btnMining);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("No Internet Connection", dialog.getMessage().toString());
        // -1 is DialogInterface.BUTTON_POSITIVE.
        assertEquals("Close App", ShadowAlertDialog.getLatestAlertDialog().getButton(-1).getText().toString());
        assertEquals("Online", text(R.id.statustext));

        // A connected Wi-Fi network alone is enough. btn1 is still selected from before, so the
        // click starts mining.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(R.id.btnMining);
        assertEquals("Mining...", text(R.id.statustext));
    }

    @Test
    public void referralCodeOfBpAndFiveCharactersAddsTheBonus() {
        // A lowercase "bp-" followed by five characters is accepted. btn3's 0.50 is passed on
        // unchanged with refc "yes", and the 20% bonus is added later on btnscreen.
        Intent result = mine(R.id.btn3, "bp-12345");
        assertEquals("0.50", result.getStringExtra("id"));
        assertEquals("yes", result.getStringExtra("refc"));
        assertEquals("bp-12345", prefs("my_preference").getString("refercode", null));
    }

    @Test
    public void otherReferralCodesAreRefused() {
        // "BP-1234" has only four characters after the dash, and "XP-12345" has the wrong prefix.
        // Both are refused before the countdown begins, so mine returns null.
        for (String code : new String[] {"BP-1234", "XP-12345"}) {
            assertNull(mine(R.id.btn1, code));
            assertEquals("Referral Code Invalid", ShadowToast.getTextOfLatestToast());
            assertEquals("Online", text(R.id.statustext));
        }
    }

    @Test
    public void storedBalanceOffersWithdrawAndReferral() {
        // The balance lives in the abc1 file under nmbr1, where btnscreen writes it. The address
        // and referral code live in my_preference. With a stored balance the screen opens in its
        // completed state, with the address field locked.
        prefs("abc1").edit().putString("nmbr1", "0.42").commit();
        prefs("my_preference").edit().putString("walletadd1", WALLET).putString("refercode", "BP-12345").commit();
        activity = Launch.start();
        assertEquals("0.42 BTC", text(R.id.tt1));
        assertEquals("0.42 BTC", text(R.id.tt2));
        assertEquals("You can withdraw your balance now.", text(R.id.statustext));
        assertEquals("Completed", text(R.id.btnMining));
        assertEquals(WALLET, text(R.id.ed_nmbr));
        assertEquals("BP-12345", text(R.id.refenter));
        assertFalse(activity.findViewById(R.id.ed_nmbr).isEnabled());

        // btn passes the balance and the address to the withdraw screen, and referral passes the
        // address on to Referral.
        click(R.id.btn);
        Intent withdraw = ScreensTest.started(activity, withdrawActivity.class);
        assertEquals("0.42", withdraw.getStringExtra("id"));
        assertEquals(WALLET, withdraw.getStringExtra("wallet"));
        click(R.id.referral);
        assertEquals(WALLET, ScreensTest.started(activity, Referral.class).getStringExtra("wallet"));
    }

    @Test
    public void miningsEndPushesToTheTopic() throws Exception {
        mine(R.id.btn1, "");
        // Waits up to 250 × 20 ms = 5 s of real time for Volley's POST to reach the loopback
        // server.
        for (int i = 0; i < 250 && fcm.messages.isEmpty(); i++) {
            Thread.sleep(20);
        }
        JSONObject push = fcm.messages.get(0);
        // The push goes to the same topic the activity subscribed to at start, and btn1's 0.20
        // appears in the message text.
        assertEquals("/topics/" + activity.nmbr, push.getString("to"));
        assertEquals("Your Bitcoin's has been Mined Successfully", push.getJSONObject("data").getString("title"));
        assertEquals("Added to Balance 0.20 BTC", push.getJSONObject("data").getString("message"));
        // Every accepted request carried this fixed key header.
        assertEquals("key=YOUR_FCM_SERVER_KEY", fcm.keys.get(0));
        // A successful push shows no "Network Error" within a second, so the latest toast is still
        // the one from the start of mining.
        assertEquals("Mining has started", toastWithin(1000, "Network Error"));
    }

    @Test
    public void failedPushShowsNetworkError() throws Exception {
        // With the server already closed, the POST to the stored URL fails, and Volley's error
        // path shows "Network Error" within five seconds.
        fcm.close();
        mine(R.id.btn1, "");
        assertEquals("Network Error", toastWithin(5000, "Network Error"));
    }

    @Test
    public void backClosesTheAppAndStopsMining() {
        Launch.host();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        enter(WALLET, "");
        click(R.id.btn1);
        click(R.id.btnMining);
        // Back finishes the activity. After destroy, 100 idle seconds start nothing, which shows
        // the countdown is stopped rather than left to open btnscreen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        app.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
