package com.alviren.client.view;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.fragment.AirportPickupFragment;
import com.alviren.client.fragment.AirportPickupFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomDatePickerTest {

    private AirportPickupFragmentTest.Host host;

    // Opens the picker from the fragment's date field showing `shown`, confirms, and answers the field's new text.
    private String pick(String shown) {
        TextView field = host.findViewById(R.id.et_departure_time);
        field.setText(shown);
        TestApp.settle();
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        return field.getText().toString();
    }

    // Within two minutes before `years` years on from now.
    private static void assertNear(int years, String time) throws Exception {
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.YEAR, years);
        long diff = expected.getTimeInMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d") && diff >= 0 && diff < 120000);
    }

    @Test
    public void pickedTimeFillsTheFieldAndLooksTheFlightUp() throws Exception {
        TestApp.start();
        host = Robolectric.buildActivity(AirportPickupFragmentTest.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AirportPickupFragment()).commitNow();
        ((EditText) host.findViewById(R.id.et_fight_number)).setText("CA1502");
        assertNear(0, pick(""));
        TestApp.settle();
        assertEquals("北京首都国际机场", ((TextView) host.findViewById(R.id.et_origin)).getText().toString());
        // The wheels run from now to one year on: times outside are held at the ends.
        assertNear(1, pick("2999-01-01 00:00"));
        assertNear(0, pick("2000-01-01 00:00"));
    }
}
