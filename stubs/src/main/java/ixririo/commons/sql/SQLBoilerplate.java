// Stand-in for the maker's SQL library: sets as comma-separated text.
package ixririo.commons.sql;

import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

public class SQLBoilerplate {

	public static <T> Set<T> parseSet(String text, Function<String, T> parser) {
		Set<T> set = new HashSet<>();
		if (text != null && !text.isEmpty()) {
			for (String item : text.split(",")) {
				set.add(parser.apply(item));
			}
		}
		return set;
	}

	public static String toText(Collection<?> set) {
		return set.stream().map(String::valueOf).collect(Collectors.joining(","));
	}
}
