package com.bridavo.doctor.ui.mine;

import static com.bridavo.doctor.TestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.bridavo.doctor.TestSupport;
import com.example.sodoctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyComplaintActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @Test
    public void theHintsPhoneNumberDialsCustomerService() {
        MyComplaintActivity screen = Robolectric.buildActivity(MyComplaintActivity.class).setup().get();
        TextView hint = screen.findViewById(R.id.tv_hint);
        assertTrue(hint.getText().toString().contains("400-000-0000"));
        Spanned text = (Spanned) hint.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(hint);
        Intent dial = awaitStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
