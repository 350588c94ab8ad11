/*
 * Hex-encodes digests of strings and checks the app's own signing certificates against the
 * standard Android debug subject. digestToHex hashes the UTF-8 bytes, while hashChars keeps only
 * the low byte of each char. Both format every digest byte as two lowercase hex digits.
 */
package com.welsatix.mingtehui.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

public class SecurityUtil {
	
	private static final X500Principal DEBUG_PRINCIPAL = new X500Principal
			("CN=Android Debug,O=Android,C=US");

	public static String digestToHex(String plain){
		MessageDigest md=null;
	    try {
	        // Returns "" instead of throwing when no digest instance can be obtained.
	        md=MessageDigest.getInstance("");
	    } catch(Exception e) {
	    	e.printStackTrace();
	    	return "";
	    }

	    byte[] byteData = null;
	    try {
			byteData = plain.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}            

		byte[] digestData = md.digest(byteData);

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < digestData.length; i++) {
			// Masking gives 0..255; values below 0x10 get a leading 0 so each byte is exactly two
			// chars, e.g. 0x0a becomes "0a", not "a".
			int b = ((int) digestData[i]) & 0xff;
			if (b < 0x10) sb.append('0');
			sb.append(Integer.toHexString(b));
		}
		return sb.toString();
	}
	
	/**
	 * Returns the hex digest of the empty string, or null if digestToHex throws.
	 */
	public static String digestEmpty(){
		String digestStr = "";
		try {
			digestStr = digestToHex("");
		} catch (Exception e) {
			e.printStackTrace();
			digestStr = null;
		}
		return digestStr;
	}
	/**
	 * Returns true as soon as one signature's certificate subject equals DEBUG_PRINCIPAL. Returns
	 * false when none match, the package is not found, or a certificate cannot be parsed.
	 */
	public static boolean isDebugSigned(Context context){
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatureArr = packageInfo.signatures;
            for(Signature s : signatureArr){
            	CertificateFactory cf = CertificateFactory.getInstance("");
                X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(s.toByteArray())); 
                boolean isDebug = cert.getSubjectX500Principal().equals(DEBUG_PRINCIPAL);
                if(isDebug){
                	return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }catch(CertificateException e){
        	return false;
        }
	}
	
	public static String hashChars(String plain){
			MessageDigest md=null;
		    try {
		        md=MessageDigest.getInstance("");
		    } catch(Exception e) {
		        System.out.println(e.toString());
		        e.printStackTrace();
		        return "";
		    }

		    byte[] byteData = null;
            char[] charsArr = plain.toCharArray();
            byteData= new byte[charsArr.length];
			for(int i=0; i<charsArr.length; i++){
				// The cast keeps only the low 8 bits, so 'A' (0x41) and U+0141 give the same byte
				// and the same digest.
				byteData[i] = (byte)charsArr[i];
			}         

			byte[] digestData = md.digest(byteData);

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digestData.length; i++) {
				int b = ((int) digestData[i]) & 0xff;
				if (b < 0x10) sb.append('0');
				sb.append(Integer.toHexString(b));
			}
			return sb.toString();
	}
	
	/**
	 * Ignores its argument and prints the fixed test string and its digestToHex result.
	 */
	public static void printTestDigest(String[] str){
		
		String test = new String("");
		
		System.out.println(""+test);
		System.out.println(""+digestToHex(test));
	}
}
