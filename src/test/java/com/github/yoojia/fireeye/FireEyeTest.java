package com.github.yoojia.fireeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The FireEye stand-in as the BLE gate test screens use it: every hex field must have exactly its
 * length.
 */
@RunWith(RobolectricTestRunner.class)
public class FireEyeTest {

    private Application context;
    private EditText two;
    private EditText eight;
    private Form form;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        two = new EditText(context);
        two.setId(1);
        eight = new EditText(context);
        eight.setId(2);
        root.addView(two);
        root.addView(eight);
        form = new Form(root);
    }

    @Test
    public void fieldsOfExactlyTheirLengthPass() {
        two.setText("AB");
        eight.setText("0123ABCD");
        assertTrue(check().passed);
        assertNull(two.getError());
    }

    @Test
    public void theFirstFieldOfAnotherLengthFailsAndShowsWhy() {
        two.setText("ABC");
        eight.setText("0123");
        Result result = check();
        assertFalse(result.passed);
        assertEquals(result.message, two.getError().toString());
        assertNull(eight.getError());
    }

    @Test
    public void eachFieldKeepsTheLengthGivenWhenItWasAdded() {
        two.setText("AB");
        eight.setText("AB");
        assertFalse(check().passed);
        assertEquals("最少输入8个字符", eight.getError().toString());
    }

    private Result check() {
        FireEye fireEye = new FireEye(context);
        fireEye.add(form.byId(1), ValuePattern.MaxLength.setValue(2), ValuePattern.MinLength.setValue(2));
        fireEye.add(form.byId(2), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        return fireEye.test();
    }
}
