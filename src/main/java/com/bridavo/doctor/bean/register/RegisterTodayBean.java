package com.bridavo.doctor.bean.register;

/** Registrations of one day: date "yyyy-MM-dd", its weekday, how many registered and how many were seen. */
public class RegisterTodayBean {
    public String date;
    public String week;
    public String registerNumber;
    public String treatmentNumber;
}
