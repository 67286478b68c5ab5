/*
 * Produces a Base64 SHA1-with-RSA signature of a UTF-8 string, using an RSA private key given as
 * Base64-encoded PKCS#8.
 */
package com.nj.childhospital.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

	/**
	 * RSA 签名（SHA1WithRSA），私钥为 PKCS#8 Base64，返回 Base64
	 */
	public static String sign(String content, String privateKey) {
		// Any failure, such as a malformed key or an unsupported algorithm, is printed and becomes
		// a null return, so callers must check for null.
		try {
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the signature on one line, without the line breaks DEFAULT would
			// insert.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
