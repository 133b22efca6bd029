// Stand-in for the appkefu customer-service chat SDK's XMPP helper
// (com.appkefu.smack.util.StringUtils): the name part of an XMPP address.
package com.appkefu.smack.util;

public class StringUtils {

	/** The part of "name@server/resource" before the last '@', or "" when there is none. */
	public static String parseName(String address) {
		if (address == null) {
			return null;
		}
		int atIndex = address.lastIndexOf('@');
		if (atIndex <= 0) {
			return "";
		}
		return address.substring(0, atIndex);
	}
}
