/*
 * Encrypts and decrypts message text with AES/ECB/PKCS5Padding plus Base64, and produces lowercase
 * hex MD5 digests. Every call builds a new Cipher keyed from the MD5 digest of KEY.
 * descyptNamespace uses decrypt to unwrap a service response.
 */
package com.nj.childhospital.common;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 报文加解密：AES(ECB/PKCS5Padding，密钥为 KEY 的 MD5)，Base64 编码；签名为 MD5 十六进制
 */
public class EncryptUtils {

    public static final String KEY = "NJCH_APP_2016";

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The MD5 digest is 16 bytes, so the AES key is 128 bits.
        cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(KEY.getBytes("UTF-8")), "AES"));
        return cipher;
    }

    public static String encrypt(String src) throws Exception {
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(src.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(String src) throws Exception {
        // Surrounding whitespace is trimmed first; DEFAULT decoding also accepts line-wrapped
        // input.
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(src.trim(), Base64.DEFAULT)), "UTF-8");
    }

    public static String MD5String(String src) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"))) {
                // b & 0xff maps the signed byte to 0..255 and %02x pads it, so byte -1 gives "ff"
                // and byte 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 服务返回 &lt;string xmlns="..."&gt;密文&lt;/string&gt;：去掉命名空间并解密，得到 &lt;string&gt;&lt;ROOT&gt;...&lt;/ROOT&gt;&lt;/string&gt;
     */
    public static String descyptNamespace(String res) throws Exception {
        // start points just past the '>' that closes the opening string tag, so for <string
        // xmlns="x">ABC</string> the decrypted text is ABC.
        int start = res.indexOf('>', res.indexOf("<string")) + 1;
        String body = decrypt(res.substring(start, res.lastIndexOf("</string>")));
        // Removes any XML declaration from the decrypted text before wrapping it back in a bare
        // string element.
        return "<string>" + body.replaceAll("<\\?xml[^>]*\\?>", "").trim() + "</string>";
    }
}
