/*
 * Collects static helpers for reading an asset as UTF-8 text, null-safe list checks and chunking,
 * lookups in prebuilt SQLite files under the app's database path, an MD5 login signature, and
 * layout tweaks for TabLayout and Toolbar. The database lookups open the file read-only, read only
 * the first matching row, and return null when the file, the row or the input is missing or when
 * any exception occurs. Tab spacing is handed to TabMarginTask, which is posted to the TabLayout's
 * message queue.
 */
package com.dalbenix.smartkeyphone.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.ImageButton;

import com.dalbenix.smartkeyphone.jni.MyConstant;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class CommonUtils {
	/**
	 * 读取Assets资源
	 * @param context
	 * @param filename asset name
	 * @return
	 */
	public static String readAssetFile(Context context, String filename) {
		String res = "";
		try {
			InputStream inputStream = context.getResources().getAssets().open(filename);
			// Sizes the buffer from available() and reads once; on any failure the empty string is
			// returned.
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	public static <T> boolean isListEmpty(List<T> list) {
		return list == null || list.size() == 0;
	}

	public static <T> boolean isListNotEmpty(List<T> list) {
		return list != null && list.size()>0;
	}

	/**
	 * @param number 电话号码(自动取前7位)
	 * @return 当前电话号所在省份和运营商
	 */
	public static String getPhoneLocation(Context context,String number){
		String phoneLocations = null;
		try {
			// After spaces are removed, the first seven characters are the lookup key, e.g. "138
			// 1234 5678" gives "1381234"; a shorter number makes substring throw, which is caught
			// and yields null.
			number = number.replaceAll(" ","");//去掉空格
			String phone_location_number = number.substring(0, 7);
			File nember_adress = context.getDatabasePath(
					"numberaddress.db");
			if (!nember_adress.exists()) {
				return phoneLocations;
			}
			SQLiteDatabase database = SQLiteDatabase.openDatabase(
					nember_adress.getPath(), null,
					SQLiteDatabase.OPEN_READONLY);

			if (database.isOpen()) {
				Cursor cursor = database.rawQuery("select * from numberaddress where number=?",
						new String[]{phone_location_number});
				// The result is province and telecom joined with no separator.
				if(cursor.moveToFirst()){
					phoneLocations = cursor.getString(cursor.getColumnIndex("province"))
							+ cursor.getString(cursor.getColumnIndex("telecom"));
				}
				cursor.close();
				database.close();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return phoneLocations;
	}

	/**
	 * 根据百度城市码(baiducode),查询城市码
	 * @param context
	 * @param baiduCode
	 * @return
	 */
	public static String getCityCode(Context context, String baiduCode){
		String cityCode = null;
		try{
			if(baiduCode == null){
				return cityCode;
			}
			File cityFile = context.getDatabasePath("china_city.db");
			if(!cityFile.exists()){
				return cityCode;
			}
			SQLiteDatabase database = SQLiteDatabase.openDatabase(
					cityFile.getPath(), null,
					SQLiteDatabase.OPEN_READONLY);
			if (database.isOpen()) {
				Cursor cursor = database.rawQuery("select * from city where baiducode=?",
						new String[]{baiduCode});
				if(cursor.moveToFirst()){
					cityCode = cursor.getString(cursor.getColumnIndex("citycode"));
				}
				cursor.close();
				database.close();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return cityCode;
	}

	/**
	 * 构建签名
	 * @param context
	 * @param safeUrlStr
	 * @return
	 */
	public static String buildLoginSign(Context context, String safeUrlStr) {
		// Signs by appending the URL, wrapped in braces, to the key from MyConstant and hashing
		// the whole string with Md5Util2.md5.
		return Md5Util2.md5(MyConstant.getEaseLoginKey(context) +
				"{" + safeUrlStr + "}");
	}

	/**
	 * 将一个List分割为多个List
	 * @param list 被分割的List
	 * @param size 每个List的size
	 * @return
	 */
	public static <T> List<List<T>> splitList(List<T> list,int size){
		// Null or empty input returns null, not an empty list.
		if(list == null || list.size() == 0){
			return null;
		}
		List<List<T>> result = new ArrayList<>();
		//记录每次截取的起点
		int index = 0;
		while (index < list.size()){
			List<T> subList = new ArrayList<>();
			// Each chunk is copied into its own ArrayList so it is not a view of the source; 5
			// items with size 2 give chunks of 2, 2 and 1.
			subList.addAll(list.subList(
					index,(index+size>list.size()?list.size():index+size)
			));
			result.add(subList);
			index+=size;
		}
		return result;
	}

	/**
	 * 以post方式给指定的TabLayout设置相邻tab的间距
	 * @param tabLayout TabLayout
	 * @param margin 间距
	 */
	public static void postTabMargin(TabLayout tabLayout,int margin) {
		if (tabLayout != null && margin != 0) {
			// Posting runs the margin change later on the view's message queue instead of
			// immediately; a zero margin or a null layout posts nothing.
			tabLayout.post(TabMarginTask.create(tabLayout,margin));
		}
	}

	/**
	 * 将Toolbar中的导航按钮设置为垂直居中
	 * @param toolbar
	 */
	public static void centerNavButton(Toolbar toolbar){
		try {
			//反射获取Toolbar中的ImageButton字段
			Field field = Toolbar.class.getDeclaredField("\u85df");
			field.setAccessible(true);
			ImageButton button = (ImageButton) field.get(toolbar);
			if (button != null) {
				Toolbar.LayoutParams params = (Toolbar.LayoutParams) button.getLayoutParams();
				params.gravity = Gravity.CENTER_VERTICAL;
				button.setLayoutParams(params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
