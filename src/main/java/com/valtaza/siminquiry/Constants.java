/*
 * Holds static, mutable strings shared across screens; each starts null, and
 * DetailSimInquiryActivity copies each one into a text view.
 */
package com.valtaza.siminquiry;

public class Constants {
	public static String know_your_number;
	public static String customer_care;
	public static String net_balance_3g;
	public static String net_balance_2g;
	public static String message_balance;
	public static String main_balance;
	public static String how_to_recharge;
	public static String title;
}
