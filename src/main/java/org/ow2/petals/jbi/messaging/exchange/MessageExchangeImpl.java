package org.ow2.petals.jbi.messaging.exchange;

/**
 * A message exchange as the container holds it.
 */
public class MessageExchangeImpl {
}
