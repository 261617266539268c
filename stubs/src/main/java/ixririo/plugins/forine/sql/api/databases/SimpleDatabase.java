// Stand-in for ForineSQL's table of @DataField columns.
package ixririo.plugins.forine.sql.api.databases;

import java.lang.reflect.Field;
import java.sql.*;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

import ixririo.commons.sql.*;
import ixririo.commons.sql.annotations.*;
import ixririo.plugins.forine.sql.api.databases.entry.AbstractDataEntry;
import lombok.SneakyThrows;

public class SimpleDatabase<K, V extends AbstractDataEntry> {

	protected final WrappedConnection connection;
	protected final Class<V> type;
	protected final String table;
	private final List<Field> fields = new ArrayList<>();
	private Field key;

	public SimpleDatabase(WrappedConnection connection, Class<V> type, String keyColumn) {
		this.connection = connection;
		this.type = type;
		table = "`" + type.getAnnotation(DataTable.class).name() + "`";
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(DataField.class)) {
					field.setAccessible(true);
					fields.add(field);
					key = field.getName().equals(keyColumn) ? field : key;
				}
			}
		}
	}

	private String columns(Function<Field, String> column) {
		return fields.stream().map(column).collect(Collectors.joining(", "));
	}

	@SneakyThrows
	public void createTableIfNotExists() {
		connection.getConnection().createStatement().execute("CREATE TABLE IF NOT EXISTS " + table + " ("
				+ columns(f -> "`" + f.getName() + "` " + f.getAnnotation(DataField.class).sqlType()) + ", PRIMARY KEY (`" + key.getName() + "`))");
	}

	public Set<V> select(String sql) {
		try (ResultSet rows = connection.getConnection().createStatement().executeQuery(sql)) {
			Set<V> entries = new LinkedHashSet<>();
			while (rows.next()) {
				V entry = type.getConstructor().newInstance();
				entry.setUsable();
				for (Field field : fields) {
					Object value = rows.getObject(field.getName());
					field.set(entry, value == null || field.getType().isInstance(value) ? value : field.getType().getConstructor(String.class).newInstance(value.toString()));
				}
				entries.add(entry);
			}
			return entries;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public V selectOne(String sql) {
		Set<V> entries = select(sql);
		return entries == null || entries.isEmpty() ? null : entries.iterator().next();
	}

	/** A new entry without a key gets the next number, 0 for the first. */
	@SneakyThrows
	public void saveObject(V entry) {
		if (!entry.isUsable()) {
			return;
		}
		if (key.get(entry) == null) {
			ResultSet next = connection.getConnection().createStatement().executeQuery("SELECT COALESCE(MAX(`" + key.getName() + "`) + 1, 0) FROM " + table);
			next.next();
			key.set(entry, next.getInt(1));
		}
		PreparedStatement statement = connection.getConnection().prepareStatement(
				"REPLACE INTO " + table + " (" + columns(f -> "`" + f.getName() + "`") + ") VALUES (" + columns(f -> "?") + ")");
		for (int i = 0; i < fields.size(); i++) {
			Object value = fields.get(i).get(entry);
			statement.setObject(i + 1, value instanceof Collection<?> set ? SQLBoilerplate.toText(set) : value instanceof Number ? value : Objects.toString(value, null));
		}
		statement.executeUpdate();
	}
}
