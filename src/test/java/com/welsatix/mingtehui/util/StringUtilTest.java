package com.welsatix.mingtehui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.junit.Test;

/**
 * Checks that desEncrypt returns Base64 text that does not contain its input and that decrypts
 * back to it with DES in CBC mode, PKCS5 padding and the key and IV given below.
 */
public class StringUtilTest {

	@Test
	public void desEncryptGivesCiphertextThatTheSharedKeyDecrypts() throws Exception {
		String plain = "88000001#123456";
		String encrypted = StringUtil.desEncrypt(plain);
		assertFalse(encrypted.isEmpty());
		assertFalse(encrypted.contains(plain));

		// A change to the algorithm, mode, padding, key or IV in desEncrypt would make this
		// decryption fail.
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("0a1b2c3d".getBytes())),
				new IvParameterSpec(new byte[8]));
		assertEquals(plain, new String(cipher.doFinal(Base64Codec.decodeBase64(encrypted))));
	}
}
