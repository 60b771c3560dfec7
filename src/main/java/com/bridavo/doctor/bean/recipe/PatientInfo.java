package com.bridavo.doctor.bean.recipe;

/** Reply of the endpoints that return it; fields join as their readers come into the app. */
public class PatientInfo {

    public static class PatientRemarkDTOBean {
    }
}
