/*
 * Keeps one AES key for the process and turns strings into the text form of a signed byte list
 * ("[12, -3, 7]") and back. The static block loads that key through PreferenceManager, or creates
 * and stores one, so PreferenceManager.init must have run first; otherwise the lookup throws and
 * KEY stays unset. encrypt writes a random 12-byte IV followed by the GCM output. decrypt reads
 * that layout first, and when GCM rejects the data it deciphers the whole array in ECB mode.
 */
package es.zentetec.emprego.mobem.utils.preference;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptHelper {

	/**
	 * Raw 16-byte key shared by every cipher; stays null if the static block fails.
	 */
	private static byte[] KEY;

	/**
	 * Each value is ciphered in GCM mode with its own random IV, stored before the ciphered bytes
	 */
	private static final int IV_LENGTH = 12;

	static {
		try {
			String key = PreferenceManager.getCipherKey();
			// No stored key means first use: the new key is saved in the same bracketed form that
			// stringToByte parses back.
			if (key == null || key.isEmpty()) {
				byte[] generatedKey = getKey();
				PreferenceManager.saveCipherKey(Arrays.toString(generatedKey));
				KEY = generatedKey;
			} else {
				KEY = stringToByte(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static byte[] getKey() {
		try {
			KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
			SecureRandom sr = new SecureRandom();
			keyGenerator.init(128, sr);
			SecretKey sk = keyGenerator.generateKey();
			return sk.getEncoded();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static byte[] stringToByte(String strBytes) {
		if (strBytes != null) {
			try {
				// Parses the "[b1, b2, ...]" format produced by Arrays.toString
				String array = strBytes.substring(1, strBytes.length() - 1);
				// Example: "[12, -3, 7]" becomes "12, -3, 7" and then three bytes; "[]" gives
				// [""], whose parse throws, so the result is null.
				String[] split = array.split(", ");
				byte[] bytes = new byte[split.length];
				for (int i = 0; i < split.length; i++) {
					bytes[i] = Byte.parseByte(split[i]);
				}
				return bytes;
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Without an IV, the ECB mode of the values saved before the IV was added
	 */
	private static Cipher getCipher(int what, byte[] iv) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(KEY, "AES"); // may be null
		// A null IV selects padded ECB; otherwise GCM with a 128-bit tag, which needs no padding.
		Cipher cipher = Cipher.getInstance(iv == null ? "AES/ECB/PKCS5Padding" : "AES/GCM/NoPadding");
		if (iv == null) {
			cipher.init(what, skeySpec);
		} else {
			cipher.init(what, skeySpec, new GCMParameterSpec(128, iv));
		}
		return cipher;
	}

	public static String encrypt(String text) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			new SecureRandom().nextBytes(iv);
			byte[] enc = getCipher(Cipher.ENCRYPT_MODE, iv).doFinal(text.getBytes());
			// copyOf keeps the IV at the front and sizes the array for it; a 5-byte text gives 21
			// GCM bytes, so 33 bytes are stored.
			byte[] stored = Arrays.copyOf(iv, IV_LENGTH + enc.length);
			System.arraycopy(enc, 0, stored, IV_LENGTH, enc.length);
			return Arrays.toString(stored);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String decrypt(String decode) {
		try {
			byte[] enc = stringToByte(decode);
			try {
				// A tag mismatch throws a GeneralSecurityException and triggers the ECB retry; a
				// null parse result throws NullPointerException instead, which the outer handler
				// turns into null.
				return new String(getCipher(Cipher.DECRYPT_MODE, Arrays.copyOf(enc, IV_LENGTH)).doFinal(enc, IV_LENGTH, enc.length - IV_LENGTH), "UTF-8");
			} catch (GeneralSecurityException e) {
				// Saved before the IV was added
				return new String(getCipher(Cipher.DECRYPT_MODE, null).doFinal(enc), "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
