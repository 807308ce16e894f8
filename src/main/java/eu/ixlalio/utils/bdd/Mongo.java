/*
 * Wraps one MongoDB collection. The constructor only stores connection settings, and initPool
 * builds the client and resolves the database and collection handles. getDocumentByUniqueId and
 * sendRequest then read or update single documents matched by their _id string. initPool must run
 * before those two methods or closePool, because the client, database and collection fields stay
 * null until then.
 */
package eu.ixlalio.utils.bdd;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Updates;

import org.bson.Document;
import org.bson.conversions.Bson;

public class Mongo {

    private MongoCollection<Document> collection;
    private MongoClient client;
    private MongoDatabase database;
    private String host;
    private String db;
    private String clt;
    private String user;
    private String pass;
    private int port;

    public Mongo(String host, String database, String collection, String user, String pass, int port) {
        this.host = host;
        this.db = database;
        this.clt = collection;
        this.user = user;
        this.pass = pass;
        this.port = port;
    }

    public int initPool() {
        return setupConnectionMongo();
    }

    public void closePool() {
        this.getClient().close();
    }

    /**
     * Credentials in the URI are checked against the admin database, and the database named by db
     * is opened afterwards. retryWrites and w=majority make writes retried on transient errors and
     * acknowledged by a majority of replica set members. Returns 1 once the three handles are
     * assigned.
     */
    private int setupConnectionMongo() {
        MongoClientURI uri = new MongoClientURI("mongodb://" + this.getUser() + ":" + this.getPass() + "@" + this.getHost() + ":" + this.getPort() + "/admin?retryWrites=true&w=majority");
        client = new MongoClient(uri);
        this.database = client.getDatabase(db);
        this.collection = database.getCollection(this.getClt());
        if(client != null) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the first document whose _id equals uuid, or null when none matches.
     */
    public Document getDocumentByUniqueId(String uuid) {
        Bson filter = Filters.eq("_id", uuid);
        return this.getCollection().find(filter).first();
    }

    /**
     * Sets the single field named by where to value in the document with that _id. With no match
     * nothing is written, because no upsert option is passed.
     */
    public void sendRequest(Object value, String where, String uuid) {
        Bson filter = Filters.eq("_id", uuid);
        Bson request = Updates.set(where, value);
        this.getCollection().updateOne(filter, request);
    }

    public int getPort() {
        return port;
    }

    public String getClt() {
        return clt;
    }

    public String getDb() {
        return db;
    }

    public MongoClient getClient() {
        return client;
    }

    public MongoCollection<Document> getCollection() {
        return collection;
    }

    public MongoDatabase getDatabase() {
        return database;
    }

    public String getHost() {
        return host;
    }

    public String getPass() {
        return pass;
    }

    public String getUser() {
        return user;
    }
}
