/*
 * Pins display names for server codes. Hospital grade codes map to labels, with an empty string
 * for an unknown code such as 9 and for null. Gender 1 and 2 map to their names, while 0 and null
 * share the same fallback name.
 */
package com.bridavo.doctor.ui.main.fragment;

import static org.junit.Assert.assertEquals;

import com.bridavo.doctor.bean.main.HospitalType;

import org.junit.Test;

import app.mine.GenderMapper;

/** The names the Mine tab and its cards show for the server's codes. */
public class MineNamesTest {

    @Test
    public void hospitalGradeAndGenderNames() {
        assertEquals("三甲", HospitalType.getName("1"));
        assertEquals("二乙", HospitalType.getName("4"));
        assertEquals("", HospitalType.getName("9"));
        assertEquals("", HospitalType.getName(null));
        assertEquals("男", GenderMapper.companion.getGenderName(1));
        assertEquals("女", GenderMapper.companion.getGenderName(2));
        assertEquals("保密", GenderMapper.companion.getGenderName(0));
        assertEquals("保密", GenderMapper.companion.getGenderName(null));
    }
}
