// Stand-in for ForineSQL's player table, cached in memory.
package ixririo.plugins.forine.sql.api.databases.players.impl.caching;

import java.sql.PreparedStatement;
import java.util.*;

import ixririo.commons.sql.WrappedConnection;
import ixririo.plugins.forine.sql.api.databases.SimpleDatabase;
import ixririo.plugins.forine.sql.api.databases.players.entry.AbstractPlayerDataEntry;
import org.bukkit.entity.Player;

public class BukkitCachingPlayerDatabase<T extends AbstractPlayerDataEntry> extends SimpleDatabase<UUID, T> {

	private final Map<UUID, T> cache = new HashMap<>();

	public BukkitCachingPlayerDatabase(WrappedConnection connection, Class<T> type) {
		super(connection, type, "uuid");
	}

	public T loadPlayer(Player player) {
		return cache.computeIfAbsent(player.getUniqueId(), this::read);
	}

	private T read(UUID uuid) {
		try (PreparedStatement statement = connection.getConnection().prepareStatement("SELECT * FROM " + table + " WHERE `uuid` = ?")) {
			statement.setString(1, uuid.toString());
			T entry = type.getDeclaredConstructor().newInstance();
			entry.load(uuid, statement.executeQuery());
			return entry;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void savePlayer(T entry) {
		saveObject(entry);
	}
}
