/*
 * Holds one message of an exchange: its content kept as XML text, a serializable property map, and
 * transient attachments and security subject. setContent serializes any Source through an identity
 * transformer, and getContent wraps the text in a fresh reader. readObject rebuilds the attachment
 * map after deserialization.
 */
package org.ow2.petals.jbi.messaging.exchange;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import javax.activation.DataHandler;
import javax.jbi.messaging.Fault;
import javax.jbi.messaging.MessagingException;
import javax.jbi.messaging.NormalizedMessage;
import javax.security.auth.Subject;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * A message of an exchange. It is serializable; its attachments and security subject stay in
 * memory only.
 */
public class NormalizedMessageImpl implements NormalizedMessage, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The content as XML text, so that it can be read more than once and stored.
     */
    private String content;

    /**
     * Serialized with the message, so its values must be serializable for storing to succeed.
     */
    private final HashMap<String, Object> properties = new HashMap<>();

    private transient Map<String, DataHandler> attachments = new HashMap<>();

    private transient Subject securitySubject;

    public void addAttachment(final String id, final DataHandler handler) {
        this.attachments.put(id, handler);
    }

    /**
     * A new source of the content each time, or null.
     */
    public Source getContent() {
        // A StreamSource is consumed when read, so a new one per call lets the content be read any
        // number of times.
        return this.content == null ? null : new StreamSource(new StringReader(this.content));
    }

    public DataHandler getAttachment(final String id) {
        return this.attachments.get(id);
    }

    public Set<String> getAttachmentNames() {
        return this.attachments.keySet();
    }

    public void removeAttachment(final String id) {
        this.attachments.remove(id);
    }

    /**
     * Null clears the content. On a transform failure the earlier content stays, since the field
     * is only assigned after success.
     */
    public void setContent(final Source content) throws MessagingException {
        if (content == null) {
            this.content = null;
            return;
        }
        StringWriter writer = new StringWriter();
        try {
            // A transformer built without a stylesheet copies the source unchanged into the
            // writer.
            TransformerFactory.newInstance().newTransformer().transform(content, new StreamResult(writer));
        } catch (TransformerException e) {
            throw new MessagingException(e);
        }
        this.content = writer.toString();
    }

    public void setProperty(final String name, final Object value) {
        this.properties.put(name, value);
    }

    public void setSecuritySubject(final Subject subject) {
        this.securitySubject = subject;
    }

    public Set<String> getPropertyNames() {
        return this.properties.keySet();
    }

    public Object getProperty(final String name) {
        return this.properties.get(name);
    }

    public Subject getSecuritySubject() {
        return this.securitySubject;
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Transient fields come back null, so the map is rebuilt empty to keep the attachment
        // methods working; the subject stays null.
        this.attachments = new HashMap<>();
    }

    /**
     * A fault message.
     */
    public static class FaultImpl extends NormalizedMessageImpl implements Fault {

        private static final long serialVersionUID = 1L;
    }
}
