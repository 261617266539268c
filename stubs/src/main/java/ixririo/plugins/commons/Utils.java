// Stand-in for the maker's text helpers.
package ixririo.plugins.commons;

public class Utils {

	public static String numeralInCase(int n, String one, String few, String many) {
		int last = n % 10;
		return n + " " + (n % 100 / 10 == 1 ? many : last == 1 ? one : last >= 2 && last <= 4 ? few : many);
	}
}
