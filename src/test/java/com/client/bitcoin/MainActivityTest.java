package com.client.bitcoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.client.btcpond.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void freshStartShowsEmptyBalanceAndLocksMining() {
        MainActivity activity = Launch.start();
        assertEquals("0.00 BTC", text(activity, R.id.tt1));
        assertEquals("0.00 BTC", text(activity, R.id.tt2));
        assertEquals("Online", text(activity, R.id.statustext));
        assertEquals("START MINING", text(activity, R.id.btnMining));
        for (int id : new int[] {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btnMining, R.id.referral}) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
        String topics = activity.getSharedPreferences("com.google.android.gms.appid", 0)
                .getString("topic_operation_queue", "");
        assertTrue(topics.contains("S!" + activity.nmbr));
    }
}
