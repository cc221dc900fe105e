/*
 * Holds precompiled patterns for the login identifiers. Each check uses matches(), so the whole
 * text must fit the pattern, not just a part of it, and a null text throws NullPointerException
 * from matcher.
 */
package es.zentetec.emprego.mobem.utils;

import java.util.regex.Pattern;

/**
 * Comprobaciones de formato de los datos de acceso
 */
public final class RegexUtils {
	private static final Pattern DNI = Pattern.compile("[0-9]{8}[A-Za-z]");
	private static final Pattern NIE = Pattern.compile("[XYZxyz][0-9]{7}[A-Za-z]");
	private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

	public static boolean isDNI(String text) {
		return DNI.matcher(text).matches();
	}

	public static boolean isNIE(String text) {
		return NIE.matcher(text).matches();
	}

	public static boolean isEmail(String text) {
		return EMAIL.matcher(text).matches();
	}
}
