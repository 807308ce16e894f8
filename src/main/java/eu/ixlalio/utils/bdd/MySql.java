/*
 * Wraps a HikariCP pool of MySQL connections and runs raw SQL strings through it. The constructor
 * stores settings, and initPool builds the pool from toURI and the credentials. Each query method
 * borrows a connection through getConnection, which also builds the pool on first use, and hands
 * it back through try-with-resources. Updates run either on the calling thread or on a Bukkit
 * asynchronous task. Reads either pass the ResultSet to a callback or return one column of the
 * last row as a typed value, and each method logs, prints or rethrows errors in its own way.
 */
package eu.ixlalio.utils.bdd;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import eu.ixlalio.API;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.logging.Level;

import org.bukkit.Bukkit;

public class MySql {

    private HikariDataSource hikariDataSource;
    private String host;
    private String database;
    private String user;
    private String pass;
    private int port;

    public MySql(String host, String database, String user, String pass, int port) {
        this.host = host;
        this.database = database;
        this.user = user;
        this.pass = pass;
        this.port = port;
    }

    /**
     * The pool holds between 5 idle and 20 total connections. Idle connections above the minimum
     * are retired after 30 s, and every connection after 2,000,000 ms, about 33 minutes. A borrow
     * waits at most 30 s, and a connection held longer than 60 s is logged as a possible leak.
     * Returns 1 once the data source is assigned.
     */
    private int setupHikariCP() {
        HikariConfig hikariConfig = new HikariConfig();
        hikariConfig.setMaximumPoolSize(20);
        hikariConfig.setJdbcUrl(toURI());
        hikariConfig.setUsername(this.getUser());
        hikariConfig.setPassword(this.getPass());
        hikariConfig.setIdleTimeout(30000);
        hikariConfig.setMinimumIdle(5);
        hikariConfig.setMaxLifetime(2000000);
        hikariConfig.setConnectionTimeout(30000);
        hikariConfig.setLeakDetectionThreshold(60000);
        hikariDataSource = new HikariDataSource(hikariConfig);
        if(hikariDataSource != null) {
            return 1;
        } else {
            return 0;
        }
    }

    public int initPool() {
        return setupHikariCP();
    }

    /**
     * Throws NullPointerException if the pool was never built.
     */
    public void closePool() {
        this.hikariDataSource.close();
    }

    /**
     * Builds the pool lazily when initPool was not called, so the first caller pays for setup.
     * Each later call borrows a pooled connection, which the caller's try-with-resources returns
     * to the pool on close.
     */
    public Connection getConnection() throws SQLException {
        if (hikariDataSource == null) {
            System.out.println("Not connected");
            setupHikariCP();
        }
        return this.hikariDataSource.getConnection();
    }

    /**
     * Runs the statement on a Bukkit async worker thread, so the caller returns at once and never
     * sees a row count or an exception. Failures only reach the console and the plugin logger at
     * SEVERE.
     */
    public void asyncUpdate(String qry) {
        Bukkit.getScheduler().runTaskAsynchronously(API.getInstance(), () -> {
            try (Connection c = getConnection();
                 PreparedStatement state = c.prepareStatement(qry)
            ) {
                state.executeUpdate();
            } catch (Exception ex) {
                Bukkit.getConsoleSender().sendMessage("failed.");
                API.getInstance().getLogger().log(Level.SEVERE, ex.getMessage());
            }
        });
    }

    /**
     * Same as asyncUpdate, but it blocks the calling thread until the statement finishes.
     */
    public void update(String qry) {
        try (Connection c = getConnection();
        PreparedStatement state = c.prepareStatement(qry)
        ) {
            state.executeUpdate();
        } catch (Exception ex) {
            Bukkit.getConsoleSender().sendMessage("failed.");
            API.getInstance().getLogger().log(Level.SEVERE, ex.getMessage());
        }
    }

    /**
     * Passes the open ResultSet to the function and returns whatever it computes. The set,
     * statement and connection close right afterwards, so the function must copy out any data it
     * needs. An SQLException from the pool or the query becomes an IllegalStateException that
     * carries its message.
     */
    public Object query(String qry, Function<ResultSet, Object> consumer) {
        try (Connection c = getConnection();
             PreparedStatement state = c.prepareStatement(qry);
             ResultSet resultSet = state.executeQuery()) {
            return consumer.apply(resultSet);
        } catch (SQLException e) {
            throw new IllegalStateException("Some things went wrong..." + e.getMessage());
        }
    }

    /**
     * Consumer variant of query, with the same lifetime and error rules, for callers that need no
     * return value.
     */
    public void query(String qry, Consumer<ResultSet> consumer) {
        try (Connection c = getConnection();
             PreparedStatement state = c.prepareStatement(qry);
             ResultSet resultSet = state.executeQuery()) {
            consumer.accept(resultSet);
        } catch (SQLException e) {
            throw new IllegalStateException("Some things went wrong..." + e.getMessage());
        }
    }

    /**
     * Reads column research on every row and keeps the last value, so rows holding 3 then 7 give 7
     * and an empty result gives 0. An SQLException is printed and also yields 0. The ResultSet
     * closes together with its statement.
     */
    public int getInt(String qry, String research) {
        try (Connection c = getConnection();
             PreparedStatement q = c.prepareStatement(qry)) {
            int valeur = 0;
            ResultSet rs = q.executeQuery();
            while (rs.next()) {
                valeur = rs.getInt(research);
            }
            q.close();
            return valeur;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses the same last-row rule as getInt. No rows give an empty string while an SQLException
     * gives null, so callers can tell the two cases apart.
     */
    public String getString(String qry, String research) {
        try (Connection c = getConnection();
             PreparedStatement q = c.prepareStatement(qry)) {
            String valeur = "";
            ResultSet rs = q.executeQuery();
            while (rs.next()) {
                valeur = rs.getString(research);
            }
            q.close();
            return valeur;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same last-row rule; both no rows and an SQLException give false.
     */
    public boolean getBoolean(String qry, String research) {
        try (Connection c = getConnection();
             PreparedStatement q = c.prepareStatement(qry)) {
            boolean valeur = false;
            ResultSet rs = q.executeQuery();
            while (rs.next()) {
                valeur = rs.getBoolean(research);
            }
            q.close();
            return valeur;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same last-row rule; both no rows and an SQLException give 0.
     */
    public long getLong(String qry, String research) {
        try (Connection c = getConnection();
             PreparedStatement q = c.prepareStatement(qry)) {
            long valeur = 0;
            ResultSet rs = q.executeQuery();
            while (rs.next()) {
                valeur = rs.getLong(research);
            }
            q.close();
            return valeur;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String toURI() {
        StringBuilder sb = new StringBuilder();
        sb.append("jdbc:mysql://").append(this.host).append(":").append(this.port).append("/").append(this.database).append("?useSSL=false");
        return sb.toString();
    }

    public String getHost() {
        return host;
    }

    public String getDatabase() {
        return database;
    }

    public String getUser() {
        return user;
    }

    public String getPass() {
        return pass;
    }

    public int getPort() {
        return port;
    }
}
