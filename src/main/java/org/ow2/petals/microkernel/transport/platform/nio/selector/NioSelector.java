package org.ow2.petals.microkernel.transport.platform.nio.selector;

import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;

/**
 * The selector that the NIO server and clients register their channels with.
 */
public interface NioSelector {

    /**
     * Registers the non-blocking channel for the operations: the selector thread calls the
     * handler each time one of them is ready. The channel is closed when the selector stops.
     */
    void register(SelectableChannel channel, int ops, Handler handler) throws IOException;

    /**
     * What the selector thread calls when a registered channel is ready.
     */
    interface Handler {

        /**
         * Handles the ready operations of the key; an IOException closes its channel.
         */
        void ready(SelectionKey key) throws IOException;
    }
}
