/*
 * Keeps the server base address in a mutable public static string.
 */
package com.norvarex.integral.model.webService;

public class UrlCtnt {
	//服务器地址
	public static String BASEIP = "https://admin.integral.example/svip/server.php/";
	
	
}
