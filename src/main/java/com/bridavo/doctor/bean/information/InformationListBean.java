package com.bridavo.doctor.bean.information;

/** Reply of the endpoints that return it; fields join as their readers come into the app. */
public class InformationListBean {
}
