package norvivex.plugins.dguc.cross_server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;

/**
 * Reads the body of the server events about cross-server connections
 * and applies them to the connections list.
 */
public final class CSConnectionEvents
{
	private static final Logger logger =
			LoggerFactory.getLogger(CSConnectionEvents.class.getName());
	/**
	 * A single Gson instance is shared by all events.
	 */
	private static final Gson gson = new GsonBuilder().create();

	public static final String CONN_CREATE = "conn_create";
	public static final String CONN_UPDATE = "conn_update";
	public static final String CONN_DELETE = "conn_delete";

	public enum Kind
	{
		CREATED,
		UPDATED,
		DELETED
	}

	/**
	 * A change the server reported, resolved from the name of the event.
	 */
	public static final class Change
	{
		private final Kind kind;
		private final List<CSConnectionDto> connections;

		Change(Kind kind, List<CSConnectionDto> connections)
		{
			this.kind = kind;
			this.connections = connections;
		}

		public Kind kind()
		{
			return kind;
		}

		public List<CSConnectionDto> connections()
		{
			return connections;
		}
	}

	private CSConnectionEvents()
	{

	}

	/**
	 * Resolves the kind of an event out of its name.
	 *
	 * @param eventType The name of the event, one of {@link #CONN_CREATE},
	 *                  {@link #CONN_UPDATE} or {@link #CONN_DELETE}.
	 * @return The kind of the event, {@code null} when the name is not one of the known.
	 */
	public static Kind kindOf(String eventType)
	{
		if (CONN_CREATE.equals(eventType))
		{
			return Kind.CREATED;
		}
		else if (CONN_UPDATE.equals(eventType))
		{
			return Kind.UPDATED;
		}
		else if (CONN_DELETE.equals(eventType))
		{
			return Kind.DELETED;
		}
		return null;
	}

	/**
	 * Reads the body of a data event.
	 *
	 * @param eventType The name of the event.
	 * @param data The body of the event, the JSON-serialized
	 *             {@link CSConnectionDto DTOs}.
	 * @return The parsed change, or {@code null} when the event does not carry
	 *         connections.
	 */
	public static Change parse(String eventType, String data)
	{
		final Kind kind = kindOf(eventType);
		// A null result means there is nothing to apply, whether the name is unknown, the body is
		// empty or blank, the JSON is malformed, or no entry was usable.
		if (kind == null || data == null || data.isBlank())
		{
			return null;
		}

		final JsonElement root;
		try
		{
			root = JsonParser.parseString(data);
		}
		catch(RuntimeException malformed)
		{
			logger.error("Cannot read the body of server event '{}'", eventType, malformed);
			return null;
		}

		final List<CSConnectionDto> connections = new ArrayList<>();
		// The delete event may carry just the id of the removed connection.
		if (root.isJsonArray())
		{
			for(JsonElement element : root.getAsJsonArray())
			{
				addConnection(connections, element, kind, eventType);
			}
		}
		else
		{
			addConnection(connections, root, kind, eventType);
		}
		// When every entry was skipped, the result is null, never an empty Change.
		return connections.isEmpty() ? null
				: new Change(kind, connections);
	}

	private static void addConnection(List<CSConnectionDto> into,
			JsonElement element, Kind kind, String eventType)
	{
		CSConnectionDto connection = null;
		// A bare number is accepted as an id only for delete events; any other primitive, array or
		// null entry is dropped with a warning.
		if (element.isJsonObject())
		{
			try
			{
				connection = gson.fromJson(element, CSConnectionDto.class);
			}
			catch(RuntimeException notAConnection)
			{
				logger.error("Cannot read a connection out of server event '{}'", eventType,
						notAConnection);
				return;
			}
		}
		else if (kind == Kind.DELETED && element.isJsonPrimitive()
				&& element.getAsJsonPrimitive().isNumber())
		{
			connection = new CSConnectionDto();
			connection.setId(element.getAsInt());
		}
		// Every connection put into a Change has a non-null id, which apply and find rely on.
		if (connection == null || connection.getId() == null)
		{
			logger.warn("Server event '{}' carries nothing that can be applied to the connections",
					eventType);
			return;
		}
		into.add(connection);
	}

	/**
	 * Applies a change to the list of connections.
	 *
	 * <p>A connection that is not on this client yet is added only when {@code isLocalTrunk}
	 * reports that one of its points runs on the trunk of the connected server. One that is
	 * unknown and gets deleted is ignored.</p>
	 *
	 * <p>A known connection is changed only by the fields the event actually carries, so the
	 * others are kept as they are.</p>
	 *
	 * @param list The list with the connections on this client.
	 * @param change The change the server reported.
	 * @param isLocalTrunk Tells whether the trunk with the given id runs on the connected server.
	 * @return {@code true} when the list was changed.
	 */
	public static boolean apply(List<CSConnectionDto> list, Change change,
			IntPredicate isLocalTrunk)
	{
		if (list == null || change == null)
		{
			return false;
		}

		boolean changed = false;
		for(CSConnectionDto connection : change.connections())
		{
			if (change.kind() == Kind.DELETED)
			{
				// Removal matches by id, so a duplicate id in the list is removed in full, and an
				// id that is not on the list changes nothing.
				changed |= list.removeIf(existing -> connection.getId().equals(existing.getId()));
			}
			else
			{
				final CSConnectionDto known = find(list, connection.getId());
				if (known != null)
				{
					// A known connection is updated even if none of its points are local.
					changed |= writeInto(known, connection);
				}
				else if (hasLocalPoint(connection, isLocalTrunk))
				{
					// A new local connection is also required to have a non-blank name.
					if (isUsableName(connection.getName()))
					{
						list.add(connection);
						changed = true;
					}
					else
					{
						// The list on screen is sorted by the name, so a connection
						// without one is left out.
						logger.error("Connection {} was announced without a name and is not shown: "
										+ "the list on screen is sorted by it",
								connection.getId());
					}
				}
			}
		}
		return changed;
	}

	/**
	 * Writes the fields the event carries into a connection kept on this client, leaving the others
	 * untouched.
	 *
	 * @return {@code true} when the connection was changed.
	 */
	private static boolean writeInto(CSConnectionDto known, CSConnectionDto announced)
	{
		// A field counts as changed whenever the event carries it, even when the value equals the
		// current one, so an event that repeats the current values still reports a change.
		boolean changed = false;
		if (isUsableName(announced.getName()))
		{
			known.setName(announced.getName());
			changed = true;
		}
		if (announced.getPriority() != null)
		{
			known.setPriority(announced.getPriority());
			changed = true;
		}
		// The points are replaced as a whole list, never merged.
		if (announced.getPoints() != null)
		{
			known.setPoints(announced.getPoints());
			changed = true;
		}
		return changed;
	}

	private static boolean isUsableName(String name)
	{
		return name != null && !name.isBlank();
	}

	private static CSConnectionDto find(List<CSConnectionDto> list, Integer id)
	{
		for(CSConnectionDto known : list)
		{
			// The id is always non-null here, because addConnection rejects connections without
			// one.
			if (id.equals(known.getId()))
			{
				return known;
			}
		}
		return null;
	}

	private static boolean hasLocalPoint(CSConnectionDto connection,
			IntPredicate isLocalTrunk)
	{
		// With no points or no predicate, an unknown connection is never added.
		if (connection.getPoints() == null || isLocalTrunk == null)
		{
			return false;
		}
		for(CSConnectionDto.CSConnectionPointDto point : connection.getPoints())
		{
			if (point != null && point.getTrunkId() != null
					&& isLocalTrunk.test(point.getTrunkId()))
			{
				return true;
			}
		}
		return false;
	}
}
