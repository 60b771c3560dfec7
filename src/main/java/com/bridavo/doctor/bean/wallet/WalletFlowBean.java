/*
 * An empty class in the wallet bean package, declaring no fields and no methods.
 */
package com.bridavo.doctor.bean.wallet;

public class WalletFlowBean {
}
