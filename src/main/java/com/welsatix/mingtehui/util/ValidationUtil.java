/*
 * Null-or-empty checks for strings, boxed numbers, arrays and collections, regex checks that
 * reject null and "" before matching, and a connectivity test on the active network.
 */
package com.welsatix.mingtehui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class ValidationUtil {

	  /**
	   * 指定した引数がNullかどうかを返します
	   * @param obj
	   * @return boolean
	   */
	  public static boolean isNull(Object obj){
		  return (obj==null) ;
	  }
	  /**
	   * 文字列が空かどうか（null、長さ0）
	   * @param str
	   * @return boolean
	   */
	  public static boolean isEmpty (String str){
	    return (str == null) || (str.length() == 0) ;
	  }

	  /**
	   * Intで使用されるときのnull又は0チェック
	   */
	  public static boolean isNullOrZero(Integer integer){
		  return (integer == null) || (integer == 0);
	  }

	  /**
	   * Longで使用されるときのnull又は0チェック
	   */
	  public static boolean isNullOrZero(Long value){
		  return (value == null) || (value == 0);
	  }

	  /**
	   * Booleanで使用されるときのnull又はfalseチェック
	   */
	  public static boolean isNullOrFalse(Boolean bool){
		  return (bool == null) || (!bool);
	  }

	  public static <T> boolean isEmptyArray(T[] array){
	    return array == null || array.length == 0;
	  }

	  public static boolean isEmptyList(List<? extends Object> list){
	    return list == null || list.isEmpty();
	  }

	  public static boolean isEmptyMap(Map<? extends Object,? extends Object> map){
	    return map == null || map.isEmpty();
	  }

	  public static boolean isEmptySet(Set<? extends Object> set){
	    return set == null || set.isEmpty();
	  }

	  /**
	   * 文字列が数字のみで構成されているか判定.
	   */
	  public static boolean isDigits(String str){
	    if (isEmpty(str)){
	      return false;
	    }
	    // The isEmpty check above matters because ^[0-9]*$ alone would accept "".
	    return Pattern.compile("^[0-9]*$").matcher(str).matches();
	  }

	  /**
	   * 文字列が正の整数であるか判定.
	   */
	  public static boolean isPositiveInteger(String str){
	    if (isEmpty(str)){
	      return false;
	    }
	    // Allows one leading + and forbids leading zeros: "+12" and "7" pass, while "012" and "0"
	    // fail.
	    return Pattern.compile("^\\+?[1-9][0-9]*$").matcher(str).matches();
	  }

	  /**
	   * 文字列が所定の形式に一致するか判定.
	   */
	  public static boolean matchesFormat(String str){
	    if (isEmpty(str)){
	      return false;
	    }
	    return Pattern.compile("").matcher(str).matches();
	  }
	  
	  /**
	   * ネットワークの接続状態を調べる.
	   * @param context コンテキスト
	   * @return ネットワークの接続が切れている場合は、falseを戻します。
	   */
	  public static boolean isNetworkConnected(Context context){

	    // Returns true only when an active network exists, reports isConnected and is in state
	    // CONNECTED; a null context or a missing ConnectivityManager gives false.
	    if (context == null) return false;
	    ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (manager != null) {
	      android.net.NetworkInfo info = manager.getActiveNetworkInfo();
	      if (info != null && info.isConnected()) {
	        if (info.getState() == android.net.NetworkInfo.State.CONNECTED) {
	        	return true;
	        }
	      }
	    }
	    
	    //ネットワーク接続がない
	    return false;
	 }
}
