// Stand-in for the maker's SQL library: a JDBC connection.
package ixririo.commons.sql;

import java.sql.Connection;

import lombok.*;

@Getter
@RequiredArgsConstructor
public class WrappedConnection {

	private final Connection connection;
}
