package com.alviren.client.view;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.alviren.client.activity.MainActivityTest;
import com.alviren.client.fragment.AirportPickupFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomDatePickerTest {

    private TextView field;

    // Opens the picker from the pickup form's date field showing `shown`, presses that button, and answers the field's text.
    private String pick(String shown, int button) {
        field.setText(shown);
        field.performClick();
        TestApp.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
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
    public void wheelsRunFromNowToOneYearOnAndCancelKeepsTheField() throws Exception {
        TestApp.start();
        View form = MainActivityTest.<AirportPickupFragment>tab(MainActivityTest.home(), 0).getView();
        field = form.findViewById(R.id.et_departure_time);
        assertNear(0, pick("", R.id.tv_confirm));
        // Times outside the range are held at its ends.
        assertNear(1, pick("2999-01-01 00:00", R.id.tv_confirm));
        assertNear(0, pick("2000-01-01 00:00", R.id.tv_confirm));
        assertEquals("2000-01-01 00:00", pick("2000-01-01 00:00", R.id.tv_cancel));
    }
}
