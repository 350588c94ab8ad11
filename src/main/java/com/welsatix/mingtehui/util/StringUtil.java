/*
 * Static string helpers for placeholder substitution, null and control-character cleanup,
 * byte-length measurement, byte-bounded truncation, prefix masking, hex digests, and DES
 * encryption returned as Base64 via Base64Codec. Emptiness and digit checks delegate to
 * ValidationUtil. Several helpers catch exceptions and return "" or 0 instead of throwing.
 */
package com.welsatix.mingtehui.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 文字列処理ユーティリティ.
 */
public abstract class StringUtil {
    /** 空文字. */
    public static final String EMPTY = "";

    /**
     * 置換文字を含む文字列をフォーマット.
     * @param pattern 置換文字を含む文字列
     * @param args 置換文字列
     * @return フォーマット後文字列
     */
    public static String format(String pattern,Object... args){
        // An empty args array returns "" even when the pattern has no placeholders to fill.
        if (ValidationUtil.isEmpty(pattern) || ValidationUtil.isEmptyArray(args)){
            return StringUtil.EMPTY;
        }
        
        Pattern p = Pattern.compile("");
        Matcher matcher = p.matcher(pattern);         
        while (matcher.find()) {
        	int index= Integer.parseInt(matcher.group(1));
        	// An index at or beyond args.length leaves the match in place, and a null argument
        	// removes it. Each replace swaps every occurrence of that text at once.
        	if(index<args.length){
        		if(args[index]==null){
        			pattern=pattern.replace(matcher.group(), "");
        		}else{
        			pattern=pattern.replace(matcher.group(), args[index].toString());
        		}
        	}
        }
  
        return pattern;
    }

    /**
     * NULLを空文字に変換ののち、左右のスペース（LF・改行等含む）を削除します.
     */
    public static String trimToEmpty(final String input){
        if (input == null){
            return EMPTY;
        }else{
            return input.trim();
        }
    }
    
    public static String removeLineBreaks(final String input){
    	if (input == null){
            return null;
        }else{
            // Besides dropping \n, this turns double quotes into single quotes and, unlike
            // removeControlChars, keeps \r; null stays null.
            return input.replaceAll("\n", "").replaceAll("\"", "'");
        }
    }
    
    public static String removeControlChars(final String input){
    	if (input == null){
            return null;
        }else{
            // Strips every \r, \n, \t and \f; null input gives null output.
            return input
            		.replaceAll("\r", "")
            		.replaceAll("\n", "")
            		.replaceAll("\t", "")
            		.replaceAll("", "")
            		.replaceAll("\f", "");
        }
    }
    
    
    /**
     * Keeps, in order, only the characters for which Character.isUpperCase holds, so "AbCd" gives
     * "AC".
     */
    public static String extractUpperCase(String original){
    	char[] chs = original.toCharArray();
    	String ret="";
        for (char ch : chs) { 
            if (Character.isUpperCase(ch)) { 
            	ret+=ch;
            } 
        } 
    	
    	return ret;
    }
    /**
     * 指定した文字のバイト数を返す
     * @param str
     * @return int
     */
    public static int getByteLength(String str) {
        int len = 0;
        try {
            // Decoding as ISO8859_1 maps each byte to one char, so the length equals the encoded
            // byte count; any encoding failure is swallowed and yields 0.
            len = new String(str.getBytes(""),
                "ISO8859_1").length();
        } catch (Exception e) {

        }
        return len;
    }
    
    /**
     * 指定した文字が2バイト文字かどうかを返す
     * @param ch
     * @return boolean
     */
    public static boolean isDoubleByte(char ch) {
        return (getByteLength(String.valueOf(ch)) > 1);
    }
    
    /**
     * 指定した文字列に2バイト文字が含まれているかどうかを返す
     * @param str
     * @return boolean
     */
	public static boolean containsDoubleByte(String str) {
		// Stops at the first character counted as more than one byte.
		boolean check = false;
		
		char[] chs = str.toCharArray();
		for (char ch : chs) {
			if (getByteLength(String.valueOf(ch))>1) {
				check = true;
				break;
			}
		}

		return check;
	}
    
    /**
     * 文字列が数字（0～9）で構成されているかどうかを返します
     * @param str
     * @return boolean true:数字 false:数字以外
     */
    public static boolean isNumeric(String str){
        return ValidationUtil.isDigits(str);
    }
    
    /**
     * 文字列が所定の形式に一致するかどうかを返します
     * @param str
     * @return boolean
     */
    public static boolean matchesFormat(String str){
    	return ValidationUtil.matchesFormat(str);
    }
    
    /**
     * 文字列を指定バイト以下の長さで切り捨てた文字列を返します
     * @param value
     * @param len
     * @return String
     */
    public static String truncateBytes(String value , int len){
        String retu = "";

        if (null == value || "".equals(value)) {
            return retu;
        }
        
        // 長さが指定されていないかその値よりも文字列のバイト数が小さい場合そのまま返す
        if(len <= 0 || len >= getByteLength(value)){
        	return value;
        }
        
        // Each double-byte char shrinks the budget by one. Trace with "aXb", where X counts as
        // double-byte, and len 2: i=0 appends a; at i=1, X drops len to 1, so 1<1 fails and X is
        // skipped, leaving "a". With len 3 the same input gives "aX", which is 3 bytes.
        StringBuffer word = new StringBuffer();
        for (int i = 0; i < len; i++) { //一文字ずつカウント
            char c = value.charAt(i);
            if (isDoubleByte(c)) {
            	len--;
            }
            if (i < len) {
                word.append(c);
            }
        }
        return word.toString();
    }
    
    /**
     * 指定した文字列をハッシュ化した後に中間16桁のみを抜き出して返します
     * @param str
     * @return
     */
    public static String digestMiddle16(String str) {
        MessageDigest digest = null;
        try {
            // A missing algorithm ends the whole process via System.exit(-1) instead of returning.
            digest = MessageDigest.getInstance("");
            digest.reset();
            digest.update(str.getBytes("UTF-8")); 

        } catch (NoSuchAlgorithmException nsae) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] messageDigest = digest.digest();

        StringBuffer hexString = new StringBuffer();

        for (int i = 0; i < messageDigest.length; i++) {
            if (Integer.toHexString(0xFF & messageDigest[i]).length() == 1) {
                hexString.append("0").append(Integer.toHexString(0xFF & messageDigest[i]));
            } else {
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            }
        }
        String md5String = hexString.toString();
        // Keeps hex characters 8 through 23, 16 in all, so the digest must be at least 12 bytes
        // long.
        return md5String.substring(8,24);
    }

    /**
     * @param aStrInput nullを"null"へ変換する
     * @return
     */
    public static String nullToString(String aStrInput) {
        if (aStrInput == null) {
            return "null";
        } else {
            return aStrInput;
        }
    }
    
    /**
     * 指定した文字列の先頭から指定数分を「*」に置き換えて返します
     */
    public static String maskPrefix(String str,int prefixCount) {
    	// Example: ("abcdef", 2) gives "**cdef". A count beyond the length, or a negative one,
    	// makes substring throw; the exception is caught and "" is returned.
    	String retStr = "";
    	try{
    		retStr = str.substring(prefixCount, str.length());
    	
	    	StringBuffer sb = new StringBuffer();
	        for (int i = 0; i < prefixCount; i++) {
	            sb=sb.append("*");
	        }
	        return sb.toString() + retStr;
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    	return retStr;
    }
    
    
    public static void printTestMask(String[] str){
    	
    	String test = "";
    	
    	// The result is discarded; with "" and 7, substring throws, is caught, and only the stack
    	// trace is printed.
    	maskPrefix(test, 7);
    }

    public static String desEncrypt(String str){
        // Returns "" on any failure because the catch is empty; the input bytes come from the
        // platform default charset.
        String encryptStr = "";
        try {
            IvParameterSpec zeroIv = new IvParameterSpec(new byte[8]);
            DESKeySpec desKeySpec = new DESKeySpec("0a1b2c3d".getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
            encryptStr = Base64Codec.encodeBase64(cipher.doFinal(str.getBytes()));
        } catch ( Exception err ) {

        }
        return encryptStr;
    }


    public static double roundFloat(Float f,int scale){
        // The float is widened to double first, so rounding sees its exact binary value: 1.005f is
        // 1.00499999523..., so scale 2 yields 1.0, not 1.01.
        BigDecimal bd = new BigDecimal((double) f);
        bd = bd.setScale(scale, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

}
