/*
 * Static Android helpers: listing the activities that can handle an intent, reading the display
 * size, converting between dp and pixels by display density, and a per-character XOR decode that
 * decodeString, getText and logTag all pass straight through to. XOR with the same key twice
 * restores a character, so decode is its own inverse.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.WindowManager;

import com.hj.classes.Models.OrderDetails;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

import java.util.ArrayList;
import java.util.List;

public class AndroidUtils {

	private static final String EMPTY = "";

	/**
	 * A null context or intent returns null; otherwise a lookup that throws or yields null becomes
	 * an empty list, so callers with valid inputs never get null.
	 */
	public static List<ResolveInfo> queryActivities(Context context, Intent intent){
		List<ResolveInfo> activities = null;
		if(null != context && null != intent){
			PackageManager pm = context.getPackageManager();
			try {
				activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			}catch (Exception e){

			}
			if(null == activities){
				activities =  new ArrayList<ResolveInfo>();
			}
		}
		return activities;
	}

	/**
	 * True only when at least one activity matches; null inputs give false.
	 */
	public static boolean canResolveIntent(Context context, Intent intent){
		boolean retValue = false;
		if(null != context && null != intent){
			List<ResolveInfo> activities = queryActivities(context, intent);
			if(null != activities && activities.size() > 0){
				retValue = true;
			}
		}
		return retValue;
	}

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(OrderDetails.decode(""));
		if (wm == null) {
			return 0;
		}
		return wm.getDefaultDisplay().getWidth();
	}

	/**
	 * Adds 0.5 before the int cast to round: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, so
	 * 26. A null context treats the density as 1.
	 */
	public static int dpToPx(Context context, float dip) {
		if (context == null) {
			return (int) dip;
		}
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(DisplayNameStrings.decode(""));
		if (wm == null) {
			return 0;
		}
		return wm.getDefaultDisplay().getHeight();
	}

	/**
	 * No rounding here, unlike dpToPx: 30 px at density 1.5 gives 20.0.
	 */
	public static float pxToDp(Context context, int px) {
		if (context == null) {
			return px;
		}
		float scale = context.getResources().getDisplayMetrics().density;
		return px / scale;
	}

	// XOR-decodes a string from the end: odd positions from the end with 7, the others with 'h'
	public  static  String decode(String enString) {
		char[] hexString=enString.toCharArray();
		int len=hexString.length;
		char a='h';
		char b=7;
		for(int i=len-1;i>=0;i--) {
			hexString[i]=(char)(hexString[i]^b);
			// For odd lengths index 0 takes the 7 key and the loop stops here, so the 'h' step
			// never reads index -1; length 3 runs index 2 with 7, 1 with 'h', 0 with 7.
			if(i-1<0) {
				break;
			}
			i--;
			hexString[i]=(char)(hexString[i]^a);
		}
		return new String(hexString);
	}

	public static String decodeString(String str) {
		return decode(str);
	}

	public static String getText(String str) {
		return decode(str);
	}

	public static String logTag(String str) {
		return decode(str);
	}
}
