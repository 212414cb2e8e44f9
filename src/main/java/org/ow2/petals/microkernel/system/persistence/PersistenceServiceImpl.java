package org.ow2.petals.microkernel.system.persistence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.namespace.QName;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.ow2.petals.jbi.messaging.exchange.MessageExchangeImpl;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.system.persistence.PersistenceService;

/**
 * Content of the persistence service: message exchanges in an embedded HSQLDB database in the
 * folder persistence of the repository (server property petals.repository.path). Each exchange is
 * stored serialized, beside the columns that the queries select on, and the time at which it was
 * first stored with each status makes its history. Adding an exchange purges the exchanges added
 * longer than the storage duration ago.
 */
public class PersistenceServiceImpl implements PersistenceService, BindingController, LifeCycleController {

    private ConfigurationService configuration;

    /**
     * Null exactly while stopped; getFcState relies on it.
     */
    private Connection connection;

    /**
     * In milliseconds; 0 keeps the exchanges.
     */
    private long storageDuration;

    public String[] listFc() {
        return new String[] {"configuration"};
    }

    public Object lookupFc(final String clientItfName) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            return this.configuration;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void bindFc(final String clientItfName, final Object serverItf) throws NoSuchInterfaceException {
        switch (clientItfName) {
        case "configuration":
            this.configuration = (ConfigurationService) serverItf;
            break;
        default:
            throw new NoSuchInterfaceException(clientItfName);
        }
    }

    public void unbindFc(final String clientItfName) throws NoSuchInterfaceException {
        bindFc(clientItfName, null);
    }

    public String getFcState() {
        return this.connection == null ? STOPPED : STARTED;
    }

    public void startFc() throws IllegalLifeCycleException {
        // The database files go under the repository folder, as persistence/exchanges.
        File db = new File(this.configuration.getServerProperties().getProperty("petals.repository.path"), "persistence/exchanges");
        try {
            // shutdown=true has HSQLDB close the database when its last connection closes, so
            // stopFc closing the only connection writes it out.
            this.connection = DriverManager.getConnection("jdbc:hsqldb:file:" + db.getAbsolutePath() + ";shutdown=true", "SA", "");
            try (Statement s = this.connection.createStatement()) {
                // IF NOT EXISTS keeps stored rows across restarts. data holds the serialized
                // exchange, up to 16777216 bytes.
                s.execute("CREATE TABLE IF NOT EXISTS exchange (id VARCHAR(256) PRIMARY KEY, service VARCHAR(1024), interface VARCHAR(1024), operation VARCHAR(1024), endpoint VARCHAR(1024), source VARCHAR(1024), target VARCHAR(1024), created BIGINT, data VARBINARY(16777216))");
                // ON DELETE CASCADE drops an exchange's history with it, whether on purge, delete
                // or clear. The key (id, status) keeps one time per status.
                s.execute("CREATE TABLE IF NOT EXISTS exchange_time (id VARCHAR(256) REFERENCES exchange (id) ON DELETE CASCADE, status VARCHAR(16), reached BIGINT, PRIMARY KEY (id, status))");
            }
        } catch (SQLException e) {
            throw (IllegalLifeCycleException) new IllegalLifeCycleException(e.toString()).initCause(e);
        }
    }

    public void stopFc() throws IllegalLifeCycleException {
        try {
            this.connection.close();
            // Cleared only after a successful close, so a failed close leaves the state STARTED.
            this.connection = null;
        } catch (SQLException e) {
            throw (IllegalLifeCycleException) new IllegalLifeCycleException(e.toString()).initCause(e);
        }
    }

    /**
     * Stores the exchange's new values. forceStoreMessages and isInOnly are not used: the whole
     * exchange is always stored.
     */
    public void updateMessageExchange(final MessageExchangeImpl me, final boolean forceStoreMessages, final Boolean isInOnly) throws SQLException, IOException {
        // Serialized first, so an exchange that cannot be serialized fails before any row changes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(me);
        }
        // Changes no row when the id was never added; addMessageExchange inserts that row first.
        execute("UPDATE exchange SET service = ?, interface = ?, operation = ?, endpoint = ?, source = ?, target = ?, data = ? WHERE id = ?",
            me.getService(), me.getInterfaceName(), me.getOperation(), me.getEndpointName(), me.getSource(), me.getTarget(), bytes.toByteArray(), me.getExchangeId());
        try {
            execute("INSERT INTO exchange_time VALUES (?, ?, ?)", me.getExchangeId(), me.getStatus().toString(), System.currentTimeMillis());
        } catch (SQLIntegrityConstraintViolationException e) {
            // the exchange had this status before: the first time stays
        }
    }

    /**
     * History goes too, through the cascade. SQL failures become IllegalStateException because the
     * method declares no checked exception.
     */
    public void clearExchangeStorage() {
        try {
            execute("DELETE FROM exchange");
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The ids of the exchanges added between firstTime and lastTime (inclusive, in milliseconds),
     * with the given names (the operation as its QName string gives it); a null name matches any.
     */
    public java.util.List<java.lang.String> getMessageExchangeIds(final QName serviceName, final QName interfaceName, final String operation, final QName endpointName, final long firstTime, final long lastTime) throws SQLException {
        return ids(select("id", serviceName, interfaceName, operation, endpointName, firstTime, lastTime));
    }

    public void addMessageExchange(final MessageExchangeImpl exchangeImpl, final boolean forceStoreMessages, final Boolean isInOnly) throws SQLException, IOException {
        long now = System.currentTimeMillis();
        // For example, with a duration of 3600000 and now at 10000000, exchanges created before
        // 6400000 are deleted. A duration of 0 or less purges nothing.
        if (this.storageDuration > 0) {
            execute("DELETE FROM exchange WHERE created < ?", now - this.storageDuration);
        }
        // Inserting the bare row first gives the update below a row to fill. Adding the same id
        // twice fails on the primary key.
        execute("INSERT INTO exchange (id, created) VALUES (?, ?)", exchangeImpl.getExchangeId(), now);
        updateMessageExchange(exchangeImpl, forceStoreMessages, isInOnly);
    }

    public long getExchangeStorageDuration() {
        return this.storageDuration;
    }

    /**
     * The ids of the exchanges with the given source and target; null matches any.
     */
    public java.util.List<java.lang.String> getMessageExchangeIds(final String source, final String target) throws SQLException, IOException {
        // For example, source "a" with a null target selects the ids whose source is "a", whatever
        // their target.
        return ids(select("id", "source =", source, "target =", target));
    }

    public void setExchangeStorageDuration(final long duration) {
        this.storageDuration = duration;
    }

    /**
     * The time (in milliseconds) at which the exchange was first stored with each status, by
     * status name, in time order.
     */
    public Map<String, Long> getMessageExchangeHistory(final String exchangeId) throws SQLException {
        Map<String, Long> history = new LinkedHashMap<>();
        // Ordered by time, and the LinkedHashMap keeps that order. An unknown id gives an empty
        // map.
        try (PreparedStatement s = prepare("SELECT status, reached FROM exchange_time WHERE id = ? ORDER BY reached", exchangeId);
                ResultSet r = s.executeQuery()) {
            while (r.next()) {
                history.put(r.getString(1), r.getLong(2));
            }
        }
        return history;
    }

    public void deleteMessageExchange(final String exchangeId) throws SQLException {
        // An unknown id deletes nothing.
        execute("DELETE FROM exchange WHERE id = ?", exchangeId);
    }

    /**
     * The stored exchange, or null when there is none with that id.
     */
    public MessageExchangeImpl getMessageExchange(final String exchangeId) throws SQLException, IOException, ClassNotFoundException {
        try (PreparedStatement s = prepare("SELECT data FROM exchange WHERE id = ?", exchangeId); ResultSet r = s.executeQuery()) {
            if (!r.next()) {
                return null;
            }
            // Deserializes with the classes this code can see; a missing class fails with
            // ClassNotFoundException.
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(r.getBytes(1)))) {
                return (MessageExchangeImpl) in.readObject();
            }
        }
    }

    /**
     * The number of the exchanges that getMessageExchangeIds gives for the same arguments.
     */
    public int getMessageExchanges(final QName serviceName, final QName interfaceName, final String operation, final QName endpointName, final long firstTime, final long lastTime) throws SQLException {
        try (PreparedStatement s = select("COUNT(*)", serviceName, interfaceName, operation, endpointName, firstTime, lastTime);
                ResultSet r = s.executeQuery()) {
            // COUNT always yields exactly one row.
            r.next();
            return r.getInt(1);
        }
    }

    private PreparedStatement select(final String what, final QName serviceName, final QName interfaceName, final String operation, final QName endpointName, final long firstTime, final long lastTime) throws SQLException {
        // The times are boxed and never null, so both bounds always apply, inclusive at each end.
        return select(what, "service =", serviceName, "interface =", interfaceName, "operation =", operation, "endpoint =", endpointName,
            "created >=", firstTime, "created <=", lastTime);
    }

    /**
     * SELECT what FROM exchange, keeping the rows where each condition ("column operator") holds
     * for the value after it, when that value is not null.
     */
    private PreparedStatement select(final String what, final Object... conditions) throws SQLException {
        // WHERE TRUE lets every condition start with AND, even when none applies. conditions must
        // hold pairs. For example, ("id", "source =", "a", "target =", null) gives SELECT id FROM
        // exchange WHERE TRUE AND source = ? with the single value a.
        StringBuilder sql = new StringBuilder("SELECT " + what + " FROM exchange WHERE TRUE");
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < conditions.length; i += 2) {
            if (conditions[i + 1] != null) {
                sql.append(" AND ").append(conditions[i]).append(" ?");
                values.add(conditions[i + 1]);
            }
        }
        return prepare(sql.toString(), values.toArray());
    }

    private static List<String> ids(final PreparedStatement statement) throws SQLException {
        List<String> ids = new ArrayList<>();
        // Closes the statement as well as its result set once the rows are read.
        try (statement; ResultSet r = statement.executeQuery()) {
            while (r.next()) {
                ids.add(r.getString(1));
            }
        }
        return ids;
    }

    private void execute(final String sql, final Object... values) throws SQLException {
        try (PreparedStatement s = prepare(sql, values)) {
            s.executeUpdate();
        }
    }

    /**
     * A statement with its parameters set to the values, a QName as its string.
     */
    private PreparedStatement prepare(final String sql, final Object... values) throws SQLException {
        PreparedStatement s = this.connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // JDBC parameters count from 1. A QName binds as its {namespace}local string, the same
            // form in which updateMessageExchange stores names, so queries match stored values.
            s.setObject(i + 1, values[i] instanceof QName ? values[i].toString() : values[i]);
        }
        return s;
    }
}
