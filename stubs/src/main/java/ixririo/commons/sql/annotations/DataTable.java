// Stand-in for the maker's SQL library: a table.
package ixririo.commons.sql.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface DataTable {

	String name();
}
