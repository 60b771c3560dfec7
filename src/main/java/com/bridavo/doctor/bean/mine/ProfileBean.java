/*
 * Empty class with no fields or methods; carries no data.
 */
package com.bridavo.doctor.bean.mine;

public class ProfileBean {
}
