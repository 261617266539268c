// Stand-in for ForineSQL: connects to the setting forine.sql.url, by default an H2 file.
package ixririo.plugins.forine.sql.api;

import java.sql.*;
import java.util.*;

import ixririo.commons.sql.WrappedConnection;
import lombok.*;
import org.bukkit.plugin.java.JavaPlugin;

@RequiredArgsConstructor
public class SQLConnectionAPI {

	private static final List<Connection> opened = new ArrayList<>();
	private final Connection connection;

	@SneakyThrows
	public static SQLConnectionAPI getConnection(JavaPlugin plugin) {
		Connection connection = DriverManager.getConnection(System.getProperty("forine.sql.url", "jdbc:h2:./forine;MODE=MySQL"));
		opened.add(connection);
		return new SQLConnectionAPI(connection);
	}

	@SneakyThrows
	public static void closeAll() {
		for (Connection connection : opened) {
			connection.close();
		}
	}

	public WrappedConnection toWrappedConnection() {
		return new WrappedConnection(connection);
	}
}
