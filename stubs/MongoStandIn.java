/*
 * Serves the Mongo checks from memory, running its own nonce login and dropping each connection's
 * state when it closes.
 */
package stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.MongoVersion;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.Document;
import de.bwaldvogel.mongo.exception.MongoServerError;

import io.netty.channel.Channel;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the MongoDB servers of the Mongo checks: an in-memory server that reports version
 * 2.6 (wire version 2), so that the driver authenticates with MONGODB-CR, checks the user's
 * password and lists the databases only to an authenticated connection. Started with: port, user,
 * password, database names.
 */
public class MongoStandIn extends MemoryBackend {
	private final String user;
	private final String password;
	private final Map<Channel, String> nonces = new ConcurrentHashMap<>();
	private final Set<Channel> authenticated = ConcurrentHashMap.newKeySet();

	MongoStandIn(String user, String password) {
		this.user = user;
		this.password = password;
		version(new MongoVersion() {
			public List<Integer> getVersionArray() {
				return List.of(2, 6, 0);
			}

			public int getWireVersion() {
				return 2;
			}
		});
	}

	public static MongoServer start(int port, String user, String password, String... databases) {
		MongoStandIn backend = new MongoStandIn(user, password);
		for (String database : databases) {
			backend.resolveDatabase(database).createCollectionOrThrowIfExists("health");
		}
		MongoServer server = new MongoServer(backend);
		server.bind("localhost", port);
		return server;
	}

	@Override
	public Document handleCommand(Channel channel, String databaseName, String command, Document query) {
		switch (command) {
		case "getnonce":
			String nonce = new BigInteger(64, new SecureRandom()).toString(16);
			nonces.put(channel, nonce);
			return new Document("nonce", nonce).append("ok", 1.0);
		case "authenticate":
			String key = md5(nonces.remove(channel) + user + md5(user + ":mongo:" + password));
			if (!user.equals(query.get("user")) || !key.equals(query.get("key"))) {
				throw new MongoServerError(18, "auth failed");
			}
			authenticated.add(channel);
			return new Document("dbname", databaseName).append("user", user).append("ok", 1.0);
		// Only listDatabases needs a login here, whereas a MongoDB server with authorization on
		// refuses other commands too from an unauthenticated connection.
		case "listDatabases":
			if (!authenticated.contains(channel)) {
				throw new MongoServerError(13, "not authorized on admin to execute command listDatabases");
			}
		}
		return super.handleCommand(channel, databaseName, command, query);
	}

	@Override
	public void handleClose(Channel channel) {
		nonces.remove(channel);
		authenticated.remove(channel);
		super.handleClose(channel);
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) {
		start(Integer.parseInt(args[0]), args[1], args[2], Arrays.copyOfRange(args, 3, args.length));
	}
}
