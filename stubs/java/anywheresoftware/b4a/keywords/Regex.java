/*
 * Stand-in for the B4J runtime's Regex keyword, written from this program's calls: java.util.regex
 * underneath. Split behaves as Pattern.split (trailing empty strings are dropped). Split2's options
 * are Pattern flags (2 = case insensitive). Members are static: the code calls them both on the class
 * and through Common.Regex.
 */
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Regex {
	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}

	public static String[] Split2(String pattern, int options, String text) {
		return Pattern.compile(pattern, options).split(text);
	}

	/** True when the whole text matches. */
	public static boolean IsMatch(String pattern, String text) {
		return Pattern.compile(pattern).matcher(text).matches();
	}

	public static MatcherWrapper Matcher(String pattern, String text) {
		MatcherWrapper m = new MatcherWrapper();
		m.setObject(Pattern.compile(pattern).matcher(text));
		return m;
	}

	public static class MatcherWrapper extends AbsObjectWrapper<java.util.regex.Matcher> {
		public boolean Find() {
			return getObject().find();
		}

		public String getMatch() {
			return getObject().group();
		}

		public String Group(int index) {
			return getObject().group(index);
		}
	}
}
