/*
 * Opens each secondary screen directly, with the extras MainActivity would pass, and checks what
 * it shows, what its buttons copy or store, and which screen it starts next. open builds an Intent
 * from alternating key and value strings and runs the activity through setup. started takes the
 * next started Intent and asserts its target class.
 */
package com.client.bitcoin;

import static com.client.bitcoin.MainActivityTest.WALLET;
import static com.client.bitcoin.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.client.btcpond.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras must come in key, value pairs. An odd count throws on extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent started(Activity from, Class<?> screen) {
        // Each call removes the Intent it returns. When nothing was started the result is null,
        // and the next line throws, failing the test.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks the button with this label, as the layout's android:onClick joins it. */
    private static void press(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view whose text contains the label, ignoring case. get(0) clicks the first
        // match in tree order and throws if there is none.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is null if nothing was copied, so a missing copy fails here.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void resultStoresTheBalanceAndReturnsToMain() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted first so the later check proves the button clears
        // notifications.
        notifications.notify(1, new Notification());
        btnscreen result = open(btnscreen.class, "id", "0.35", "refc", "no");
        assertEquals("0.35 BTC", text(result, R.id.msg));
        assertEquals("+0% from Referral Code", text(result, R.id.msg1));
        assertEquals("Final Balance: 0.35 BTC", text(result, R.id.msg2));
        // The button stores the final balance in abc1 under nmbr1 and starts MainActivity, which
        // is where the main screen reads it back.
        result.findViewById(R.id.email_sign_in_button).performClick();
        assertEquals("0.35", prefs("abc1").getString("nmbr1", null));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        started(result, MainActivity.class);
    }

    @Test
    public void referralCodeAddsTwentyPercentToEachAmount() {
        // Pairs of passed amount and expected final balance, each 1.2 times the amount shown to
        // two decimals: 0.20 → 0.24, 0.35 → 0.42, 0.50 → 0.60.
        String[][] amounts = {{"0.20", "0.24"}, {"0.35", "0.42"}, {"0.50", "0.60"}};
        for (String[] amount : amounts) {
            btnscreen result = open(btnscreen.class, "id", amount[0], "refc", "yes");
            assertEquals("+20% from Referral Code", text(result, R.id.msg1));
            assertEquals("Final Balance: " + amount[1] + " BTC", text(result, R.id.msg2));
            result.findViewById(R.id.email_sign_in_button).performClick();
            // Each pass overwrites the same key, so this reads the value that pass just wrote.
            assertEquals(amount[1], prefs("abc1").getString("nmbr1", null));
        }
    }

    @Test
    public void withdrawShowsTheBalanceAndCopiesTheAddress() {
        withdrawActivity withdraw = open(withdrawActivity.class, "id", "0.42", "wallet", WALLET);
        assertEquals("0.42 BTC", text(withdraw, R.id.t2));
        assertEquals(WALLET, text(withdraw, R.id.addd));
        press(withdraw, "Copy");
        // Copy puts sentadd's text on the clipboard, not the wallet address shown in addd.
        assertEquals(text(withdraw, R.id.sentadd), clipboard());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        press(withdraw, "Back");
        started(withdraw, MainActivity.class);
    }

    @Test
    public void referralCodeComesFromTheWallet() {
        Referral referral = open(Referral.class, "wallet", WALLET);
        // For this wallet the screen shows BP-12345, and Redeem only shows a toast.
        assertEquals("BP-12345", text(referral, R.id.codemo));
        press(referral, "Copy code");
        assertEquals("BP-12345", clipboard());
        press(referral, "Redeem");
        assertEquals("Not enough Invite Points", ShadowToast.getTextOfLatestToast());
        referral.findViewById(R.id.help).performClick();
        // The wallet extra travels on to the help screen, and its Back button hands it back to
        // Referral.
        assertEquals(WALLET, started(referral, referralhelp.class).getStringExtra("wallet"));
        press(referral, "Back");
        started(referral, MainActivity.class);
    }

    @Test
    public void referralHelpReturnsToReferralWithTheWallet() {
        referralhelp help = open(referralhelp.class, "wallet", WALLET);
        press(help, "Back");
        assertEquals(WALLET, started(help, Referral.class).getStringExtra("wallet"));
    }

    @Test
    public void helpCopiesTheSupportAddress() {
        MainActivity main = Launch.start();
        main.findViewById(R.id.help).performClick();
        // started only checks the Intent. Robolectric does not launch that screen, so it is built
        // separately with open.
        started(main, helpscreen.class);
        helpscreen help = open(helpscreen.class);
        press(help, "Copy support e-mail");
        assertEquals("support@helpdesk.example", clipboard());
        press(help, "Back");
        started(help, MainActivity.class);
    }

    @Test
    public void miningCompleteReturnsToMain() {
        miningcomplete complete = open(miningcomplete.class);
        press(complete, "Back");
        started(complete, MainActivity.class);
    }
}
