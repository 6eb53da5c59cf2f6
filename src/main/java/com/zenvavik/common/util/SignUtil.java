/*
 * Builds request signatures by joining parameter names and values in sorted key order and hashing
 * the result to uppercase hex. The key-based pair wraps the string in the secret key and uses
 * SHA-1 in Java, while the native pair hashes the unwrapped string through JNILib with a
 * caller-given flag.
 */
package com.zenvavik.common.util;

import com.zenvavik.common.jni.JNILib;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * SignUtil for app signature
 *
 */
public class SignUtil {
	
	/**
	 * generate sign code
	 * @param params request params
	 * @param key secret key
	 * @return sign code
	 */
	public static String sign(Map<String, String> params, String key) {
        return signWithExclusions(params, null, key);
    }

	/**
	 * generate sign code
	 * @param flag value passed to the native digest
	 * @param params request params
	 * @return sign code
	 */
	public static String signNative(int flag, Map<String, String> params) {
		return signNativeWithExclusions(flag, params, null);
	}

    public static String signWithExclusions(Map<String, String> params, List<String> exclusions, String key) {
        try {
            StringBuilder sb = new StringBuilder();
            List<String> keyList = new ArrayList<String>(params.size());
            // The key set has no duplicates, so each remove drops at most one entry, and
            // exclusions that are not present are ignored.
            keyList.addAll(params.keySet());
            if (null != exclusions && exclusions.size() > 0) {
                for (String str : exclusions) {
                    keyList.remove(str);
                }
            }
            // Natural String order is case-sensitive, so uppercase keys sort before lowercase
            // ones.
            Collections.sort(keyList);
            sb.append(key);
            for (String k : keyList) {
                sb.append(k).append(params.get(k));
            }
            // For params {b=2, a=1} and key K the hashed string is Ka1b2K; a null value is
            // appended as the text null.
            sb.append(key);
            return toHex(sha1Bytes(sb.toString()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

	public static String signNativeWithExclusions(int flag, Map<String, String> params, List<String> exclusions) {
		try {
			StringBuilder sb = new StringBuilder();
			List<String> keyList = new ArrayList<String>(params.size());
			keyList.addAll(params.keySet());
			if (null != exclusions && exclusions.size() > 0) {
				for (String str : exclusions) {
					keyList.remove(str);
				}
			}
			Collections.sort(keyList);
			for (String k : keyList) {
				sb.append(k).append(params.get(k));
			}
			// Same ordering as signWithExclusions but without the key wrapping; any failure,
			// including one from the native call, is rethrown unchecked.
			return toHex(JNILib.nativeGetSHA1Digest(flag, sb.toString()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
    private static byte[] sha1Bytes(String input) throws IOException {
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-1");
            return digester.digest(input.getBytes("UTF-8"));
        } catch (GeneralSecurityException e) {
            throw new IOException(e.getMessage());
        }
    }
    
    private static String toHex(byte[] digest) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < digest.length; i++) {
			// Masking with 0xFF stops negative bytes from sign-extending; a single-digit result
			// such as a for 0x0A is padded to 0A, so each byte gives two characters.
			String hex = Integer.toHexString(digest[i] & 0xFF);
			if (1 == hex.length()) {
				result.append("0");
			}
			result.append(hex.toUpperCase());
		}
		return result.toString();
	}
}
