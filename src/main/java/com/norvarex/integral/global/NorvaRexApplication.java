/*
 * Application subclass that holds process-wide state in public static fields, which every class in
 * the app reads and writes directly. onCreate() opens the private "NorvaRex" preferences file and
 * keeps a single shared editor for it. It also hands the application context to Utils and
 * initialises JPush. Because the fields are static, their values last only as long as the process
 * and start at their declared defaults after a restart.
 */
package com.norvarex.integral.global;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import cn.jpush.android.api.JPushInterface;

import com.norvarex.integral.tools.CaptchaDownTimer;
import com.norvarex.integral.tools.Utils;

public class NorvaRexApplication extends Application {
	
	public static CaptchaDownTimer timer;
	/**
	 * Both sp and editor stay null until onCreate() runs. All callers share this one editor, so
	 * pending edits from any of them are written together on the next commit or apply.
	 */
	public static SharedPreferences sp;
	public static SharedPreferences.Editor editor;
	
	public static String sid;
	public static int total;
	
	public static String qian_zhui = "http://203.0.113.10/index.php?m=Img&a=imgAction&img=";
	
	/**
	 * MainActivity's tab handlers set this to "Home", "Zone", "ShopCar", "Know" or "Member". It is
	 * null until a tab has been shown.
	 */
	public static String WhichFrag;
	

	public static String name_shop;
	public static String address;
	public static String shouhuoname;
	public static String shouhuophone;
	public static String shouhuodizhi;
	public static boolean flag_me = false;
	
	public static String head;
	public static String phone;
	public static String nickname;
	public static String username;
	public static String yidiantongid;
	
	public static String id_shop;
	public static String id_user;
	public static String fixshopname;
	public static String fixshopaddr;
	public static String fixquyu;
	public static String fixquyuid;
	public static String hometype;
	public static String id_position;
	public static String id_area;
	public static String fixcopyshopname;
	public static String fixcopyaddr;
	public static String fixcopyquyu;
	public static String fixcopyquyuid;
	public static String fixcopyimageshop;
	public static String fixcopyidshop;

	/**
	 * Bitmaps stored in these static fields stay reachable, and so stay in memory, until they are
	 * overwritten or the process ends.
	 */
	public static Bitmap FixShop;
	public static Bitmap FixShopCopy;
	public static Bitmap picture;

	public static String idwheelw;
	
	public static String zan;
	public static String quyu;

	public static boolean isShowHomeBg = false;
	
	public static boolean isShowDialog = false;
	public static boolean isLogin;
	public static String titleName;
	
	public static boolean isAddrToShop = false;
	public static boolean isShopToFirst = false;
	public static boolean isModifyToMycenter = false;
	public static boolean isJumpFromJPush = false;
	
	public static String jiangpindizhiphone;
	public static String jiangpindizhidizhi;
	public static String jiangpindizhiname;
	public static String jiangpindizhiid;
	
	public static String shangpindizhiphone;
	public static String shangpindizhidizhi;
	public static String shangpindizhiname;
	public static String shangpindizhiid;
	
	public static Bitmap picfirst;
	public static Bitmap picmodifyme;
	public static Bitmap picfankui;
	public static Bitmap picdinggou;
	
	public static String jiangpinid;
	public static String weixiudianquyu;
	
	public static int position;
	
	public static boolean isReward = false;
	
	public static String flag_tucao = "N";
	
	public static String flag_fankui = "N";
	
	public static String flag_yingxiangli = "zuo";
	
	public static boolean scanFlag=false;
	
	public static String scanname;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity is created, so activities can read sp and
		// editor once they start.
		sp = getSharedPreferences(SHARED_NAME, MODE_PRIVATE);
		editor = sp.edit();
		Utils.setmContext(getApplicationContext());
		// JPush is initialised once per process here. MainActivity then only reports its resume
		// and pause events.
		JPushInterface.init(this);
		
	}
	
	/**
	 * As a compile-time constant, this has its value even though it is declared after onCreate()
	 * uses it.
	 */
	public static final String SHARED_NAME = "NorvaRex";
}
