package es.zentetec.emprego.mobem.utils.preference;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncryptHelper {

	private static byte[] KEY;

	static {
		try {
			String key = PreferenceManager.getCipherKey();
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
			byte[] rawKey = null;
			KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
			SecureRandom sr = new SecureRandom();
			keyGenerator.init(128, sr);
			SecretKey sk = keyGenerator.generateKey();
			rawKey = sk.getEncoded();
			return rawKey;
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

	private static Cipher getCipher(int what) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(KEY, "AES"); // may be null
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(what, skeySpec);
		return cipher;
	}

	public static String encrypt(String text) {
		try {
			return Arrays.toString(getCipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String decrypt(String decode) {
		try {
			byte[] enc = stringToByte(decode);
			return new String(getCipher(Cipher.DECRYPT_MODE).doFinal(enc), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
