package com.alviren.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alviren.client.R;
import com.alviren.client.TestApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmergencyContactActivityTest {
    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @Test
    public void addEditAndDeleteTheContactOnTheServer() {
        TestApp.login("15970040002");
        ActivityController<EmergencyContactActivity> controller =
                Robolectric.buildActivity(EmergencyContactActivity.class).setup();
        EmergencyContactActivity list = controller.get();
        TestApp.settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_add_contacts).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.ll_contacts).getVisibility());

        list.findViewById(R.id.ll_add_contacts).performClick();
        TestApp.settle();
        EmergencyContactDetailsActivity add = details(shadowOf(list).getNextStartedActivity());
        assertEquals(View.GONE, add.findViewById(R.id.ll_delete).getVisibility());
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900001111");
        ((Switch) add.findViewById(R.id.mSwitch)).setChecked(true);
        add.findViewById(R.id.tv_right).performClick();
        TestApp.settle();
        assertTrue(add.isFinishing());
        assertEquals(contact("13900001111", "张三", "1"), TestApp.server.user("15970040002").get("contact"));

        controller.pause().resume();
        TestApp.settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_contacts).getVisibility());
        assertEquals("张三", ((TextView) list.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13900001111", ((TextView) list.findViewById(R.id.tv_phone)).getText().toString());

        list.findViewById(R.id.tv_manage).performClick();
        TestApp.settle();
        EmergencyContactDetailsActivity edit = details(shadowOf(list).getNextStartedActivity());
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertTrue(((Switch) edit.findViewById(R.id.mSwitch)).isChecked());
        ((EditText) edit.findViewById(R.id.et_name)).setText("李四");
        edit.findViewById(R.id.tv_right).performClick();
        TestApp.settle();
        assertEquals(contact("13900001111", "李四", "1"), TestApp.server.user("15970040002").get("contact"));

        list.findViewById(R.id.tv_manage).performClick();
        TestApp.settle();
        EmergencyContactDetailsActivity delete = details(shadowOf(list).getNextStartedActivity());
        delete.findViewById(R.id.ll_delete).performClick();
        TestApp.settle();
        assertTrue(delete.isFinishing());
        assertEquals(contact("", "", "0"), TestApp.server.user("15970040002").get("contact"));
        controller.pause().resume();
        TestApp.settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_add_contacts).getVisibility());
    }

    @Test
    public void blankFieldsAreRefused() {
        TestApp.login("15970040010");
        EmergencyContactDetailsActivity add = details(new Intent().putExtra("value", 0));
        EditText name = add.findViewById(R.id.et_name);
        EditText phone = add.findViewById(R.id.et_phone);
        String[][] cases = {{"张三", " ", "请输入手机号"}, {" ", "13900001111", "请输入姓名"}};
        for (String[] c : cases) {
            name.setText(c[0]);
            phone.setText(c[1]);
            add.findViewById(R.id.tv_right).performClick();
            TestApp.settle();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(add.isFinishing());
        assertEquals(contact("", "", "0"), TestApp.server.user("15970040010").get("contact"));
    }

    private static EmergencyContactDetailsActivity details(Intent intent) {
        return Robolectric.buildActivity(EmergencyContactDetailsActivity.class, intent).setup().get();
    }

    private static JsonObject contact(String phone, String name, String autoShare) {
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        o.addProperty("contact", name);
        o.addProperty("auto_share", autoShare);
        return o;
    }
}
