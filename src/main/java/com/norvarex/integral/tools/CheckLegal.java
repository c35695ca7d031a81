/*
 * Both checks reject null and need a full match. A phone with 12 digits fails. "abc123" passes as
 * a password, while "abc12" and "abc_123" fail.
 */
package com.norvarex.integral.tools;

import java.util.regex.Pattern;

/**
 * 手机号、密码格式校验
 */
public class CheckLegal {

	/** 大陆手机号：1开头的11位数字 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	/** 密码：6-16位字母或数字 */
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

	public static boolean isphone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static boolean isPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

}
