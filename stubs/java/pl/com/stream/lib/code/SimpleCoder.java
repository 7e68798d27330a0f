/*
 * Stand-in for the maker's library pl.com.stream.lib.code, which no registry serves: only the
 * members this program calls. The SMTP password is stored reversibly as Base64 of its UTF-8 bytes.
 */
package pl.com.stream.lib.code;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class SimpleCoder {

	public static String encode(String value) {
		return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Decodes a value that starts with the prefix; any other value, null included, comes back as
	 * it is.
	 */
	public static String decodeIfStartsWith(String prefix, String value) {
		if (value == null || !value.startsWith(prefix)) {
			return value;
		}
		return new String(Base64.getDecoder().decode(value.substring(prefix.length())), StandardCharsets.UTF_8);
	}
}
