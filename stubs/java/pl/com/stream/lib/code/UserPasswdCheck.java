/*
 * Stand-in for the maker's library pl.com.stream.lib.code, which no registry serves: only the
 * members this program calls. SYS_USER.PASSWORD holds the upper-case hex MD5 of the user's id, a
 * colon and the upper-cased password (see stubs/db/system.sql).
 */
package pl.com.stream.lib.code;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UserPasswdCheck {

	public static boolean checkPassword(Integer idUser, String storedPassword, String typedPasswordUpperCase) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest((idUser + ":" + typedPasswordUpperCase).getBytes(StandardCharsets.UTF_8));
			return String.format("%032X", new BigInteger(1, digest)).equals(storedPassword);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
