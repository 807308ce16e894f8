package eu.ixlalio.utils.bdd;

import static eu.ixlalio.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mongodb.MongoSecurityException;

import eu.ixlalio.TestServer;
import eu.ixlalio.stub.MongoAuthServer;

import java.sql.*;
import java.util.*;
import java.util.function.*;
import java.util.logging.Level;

import org.bson.Document;
import org.junit.jupiter.api.Test;

import redis.clients.jedis.JedisCluster;

/** The MySQL, Redis and Mongo helpers. */
class BddTest {

	/**
	 * Reads name from the first row and wraps SQLException, so it fits both the Function and the
	 * Consumer lambdas below.
	 */
	static Object name(ResultSet rs) {
		try {
			rs.next();
			return rs.getString("name");
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	void mySqlUpdatesAndQueries() throws Exception {
		TestServer.start(null);
		MySql m = new MySql("127.0.0.1", "test", "root", "", 3306);
		assertEquals(1, m.initPool());
		String t = "t" + System.nanoTime(), one = "SELECT * FROM " + t + " WHERE id = 1";
		m.update("CREATE TABLE " + t + " (id INT, name VARCHAR(9), ok BOOLEAN, big BIGINT)");
		try {
			m.update("INSERT INTO " + t + " VALUES (1, 'a', true, 9000000000)");
			// The async insert may land later, so the test awaits COUNT(*) reaching 2 before it
			// reads anything.
			m.asyncUpdate("INSERT INTO " + t + " VALUES (2, 'b', false, 0)");
			await(() -> m.getInt("SELECT COUNT(*) n FROM " + t, "n") == 2);
			assertEquals("a", m.getString(one, "name"));
			assertTrue(m.getBoolean(one, "ok"));
			// 9000000000 is past int range, so this shows the BIGINT column is read whole.
			assertEquals(9000000000L, m.getLong(one, "big"));
			// The casts pick which query overload runs: the Function one returns the mapped value,
			// the Consumer one only feeds the row.
			assertEquals("a", m.query(one, (Function<ResultSet, Object>) BddTest::name));
			List<Object> got = new ArrayList<>();
			m.query(one, (Consumer<ResultSet>) rs -> got.add(name(rs)));
			assertEquals(List.of("a"), got);
			// Bad SQL in update is logged at INFO and SEVERE rather than thrown.
			m.update("BAD SQL");
			assertTrue(logged(Level.INFO, "failed.") && logged(Level.SEVERE, "SQL syntax"));
			// With bad SQL, query throws but getInt returns 0.
			assertThrows(IllegalStateException.class, () -> m.query("BAD", (Consumer<ResultSet>) rs -> {}));
			assertEquals(0, m.getInt("BAD", "n"));
		} finally {
			// Dropping the table in finally removes it even when an assertion above fails.
			m.update("DROP TABLE " + t);
		}
		m.closePool();
		assertThrows(SQLException.class, m::getConnection);
	}

	@Test
	void redisConnectsWithOnePortOrAList() {
		String k = "bdd:" + UUID.randomUUID();
		// The same checks run for a helper built with one port and for one built with a list of
		// ports.
		for (Redis d : List.of(new Redis("127.0.0.1", "ixlalio", 7000), new Redis("127.0.0.1", "ixlalio", List.of(1, 7000)))) {
			assertEquals(1, d.initPool());
			assertFalse(d.isValue(k));
			d.getJedis().set(k, "1");
			assertTrue(d.isValue(k));
			d.getJedis().del(k);
			JedisCluster j = d.getJedis();
			d.closePool();
			// After closePool, getJedis gives a different object, and a second closePool must not
			// throw.
			assertNotSame(j, d.getJedis());
			d.closePool();
		}
	}

	@Test
	void mongoFindsAndSetsFieldsAfterLogin() {
		MongoAuthServer s = new MongoAuthServer("u", "p");
		int port = s.bind().getPort();
		try {
			Mongo m = new Mongo("127.0.0.1", "db", "c", "u", "p", port);
			assertEquals(1, m.initPool());
			m.getCollection().insertOne(new Document("_id", "id1").append("n", 1));
			assertEquals(1, m.getDocumentByUniqueId("id1").get("n"));
			assertNull(m.getDocumentByUniqueId("x"));
			// The arguments are value, field and id, so this sets f to v on document id1.
			m.sendRequest("v", "f", "id1");
			assertEquals("v", m.getDocumentByUniqueId("id1").get("f"));
			m.closePool();
			assertThrows(IllegalStateException.class, () -> m.getDocumentByUniqueId("id1"));
			// A wrong password still lets initPool return; the MongoSecurityException only comes
			// with the first query.
			Mongo w = new Mongo("127.0.0.1", "db", "c", "u", "bad", port);
			w.initPool();
			assertThrows(MongoSecurityException.class, () -> w.getDocumentByUniqueId("id1"));
			w.closePool();
		} finally {
			s.shutdownNow();
		}
	}
}
