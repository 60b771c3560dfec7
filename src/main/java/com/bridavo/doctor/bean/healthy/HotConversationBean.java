/*
 * A class with no fields or methods; instances carry no data.
 */
package com.bridavo.doctor.bean.healthy;

public class HotConversationBean {
}
