/*
 * Checks that the main screen's bottom tabs work as one selection: the home tab starts selected,
 * and tapping the mine tab moves the selection to it.
 */
package com.bridavo.doctor.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridavo.doctor.TestSupport;
import com.example.sodoctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    @Test
    public void tabsSwitch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.signIn()).setup().get();
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
        main.findViewById(R.id.tv_tab_mine).performClick();
        assertTrue(main.findViewById(R.id.tv_tab_mine).isSelected());
        // Home losing its selection shows the tabs are exclusive rather than toggled on one by
        // one.
        assertFalse(main.findViewById(R.id.tv_tab_home).isSelected());
    }
}
