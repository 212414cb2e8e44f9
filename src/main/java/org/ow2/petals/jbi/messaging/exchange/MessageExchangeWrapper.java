package org.ow2.petals.jbi.messaging.exchange;

/**
 * A message exchange as a component sees it, wrapping a MessageExchangeImpl.
 */
public class MessageExchangeWrapper {
}
