package org.ow2.petals.microkernel.container;

/**
 * Content of the container controller.
 */
public class ContainerControllerImpl implements ContainerController {
}
