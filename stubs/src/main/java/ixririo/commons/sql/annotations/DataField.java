// Stand-in for the maker's SQL library: a column.
package ixririo.commons.sql.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface DataField {

	String sqlType();
}
