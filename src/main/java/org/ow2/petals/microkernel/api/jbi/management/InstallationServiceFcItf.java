/*
 * Forwards the InstallationService methods it implements to one delegate held in impl, adding only
 * a guard that fails fast when no delegate is present. setFcItfImpl is the only method in this
 * class that assigns impl, so it must be given a non-null InstallationService before any service
 * method is called. Until then, or after it is given null, each service method throws
 * NullPointerException without reaching the delegate. Results, including arrays and ObjectName
 * values, and exceptions thrown by the delegate reach the caller unchanged, because no method
 * wraps, copies or catches them.
 */
package org.ow2.petals.microkernel.api.jbi.management;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Extending the Julia BasicComponentInterface lets the Fractal runtime hold this object as a
 * component interface, while every service method below acts only through the impl field.
 */
public class InstallationServiceFcItf extends BasicComponentInterface implements InstallationService {
	    /**
	     * Internal shared reference on the implementation object.
	     **/
	    private InstallationService impl;
	    
	    /**
	     * Construct a not-initialized  object.
	     **/
	    public InstallationServiceFcItf () {
	    }
	    
	    /**
	     * Construct a  object, initializing its state.
	     **/
	    public InstallationServiceFcItf (Component _component, String _name,
	    				    Type _itfType, boolean _isInternal,
	    				    Object _impl) {
	    	// Calls super construct with same arguments.
	    	super(_component, _name, _itfType, _isInternal, _impl);
	    }
	    
	    /**
	     * Fractal method. Returns serializable references on this stub class.
	     **/
	    public Object getFcItfImpl () {
	    	// Returns whatever setFcItfImpl last stored, which is null if it was never called or
	    	// was last given null.
	    	return impl;
	    }
	    
	    /**
	     * Fractal method. Set serializable references on this stub class.
	     **/
	    public void setFcItfImpl (Object _impl) {
	    	// An argument that does not implement InstallationService fails here with
	    	// ClassCastException, and impl keeps its old value; null passes the cast and clears
	    	// the delegate, so later service calls stop at the null guard.
	    	impl = ((InstallationService)_impl);
	    }

/* Method translated :	public boolean stopComponent(java.lang.String param0) throws javax.jbi.JBIException*/
		public boolean stopComponent(java.lang.String param0) throws javax.jbi.JBIException { 
		// Every method below uses this same guard, so an unbound interface fails with a message
		// that names the cause instead of a bare NullPointerException from dereferencing impl.
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// param0 reaches the delegate unchanged, a JBIException from it propagates to the caller,
		// and the boolean is returned as the delegate gave it.
		boolean ret =  (impl.stopComponent(param0)); 
		return ret;
		}

/* Method translated :	public boolean startComponent(java.lang.String param0) throws javax.jbi.JBIException*/
		public boolean startComponent(java.lang.String param0) throws javax.jbi.JBIException { 
		// Example: if setFcItfImpl was last called with null, startComponent("x") stops here and
		// the delegate's startComponent is never reached.
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean ret =  (impl.startComponent(param0)); 
		return ret;
		}

/* Method translated :	public boolean uninstallSharedLibrary(java.lang.String param0)*/
		public boolean uninstallSharedLibrary(java.lang.String param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// This is the single-argument overload; the two-argument uninstallSharedLibrary further
		// down reaches a different delegate method.
		boolean ret =  (impl.uninstallSharedLibrary(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] shutdownAllComponents()*/
		public java.lang.String[] shutdownAllComponents() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The caller receives the delegate's own array reference, not a copy, so changes to its
		// elements are visible to anything else holding that array; a null from the delegate is
		// returned as null.
		java.lang.String[] ret =  (impl.shutdownAllComponents()); 
		return ret;
		}

/* Method translated :	public java.lang.String[] uninstallAllComponents()*/
		public java.lang.String[] uninstallAllComponents() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String[] ret =  (impl.uninstallAllComponents()); 
		return ret;
		}

/* Method translated :	public java.lang.String[] getInstallers()*/
		public java.lang.String[] getInstallers() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String[] ret =  (impl.getInstallers()); 
		return ret;
		}

/* Method translated :	public javax.management.ObjectName loadNewInstaller(java.lang.String param0)*/
		public javax.management.ObjectName loadNewInstaller(java.lang.String param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// A null ObjectName from the delegate is passed back as is, with no check here.
		javax.management.ObjectName ret =  (impl.loadNewInstaller(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String installSharedLibrary(java.lang.String param0)*/
		public java.lang.String installSharedLibrary(java.lang.String param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String ret =  (impl.installSharedLibrary(param0)); 
		return ret;
		}

/* Method translated :	public boolean uninstallSharedLibrary(java.lang.String param0, java.lang.String param1)*/
		public boolean uninstallSharedLibrary(java.lang.String param0, java.lang.String param1) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Java selects this overload by argument count, and both strings reach the delegate in the
		// same order they were received.
		boolean ret =  (impl.uninstallSharedLibrary(param0, param1)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] shutdownAllNoMoreUsedComponents()*/
		public java.lang.String[] shutdownAllNoMoreUsedComponents() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String[] ret =  (impl.shutdownAllNoMoreUsedComponents()); 
		return ret;
		}

/* Method translated :	public java.lang.String[] startAllComponents()*/
		public java.lang.String[] startAllComponents() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String[] ret =  (impl.startAllComponents()); 
		return ret;
		}

/* Method translated :	public boolean forceUnloadInstaller(java.lang.String param0)*/
		public boolean forceUnloadInstaller(java.lang.String param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean ret =  (impl.forceUnloadInstaller(param0)); 
		return ret;
		}

/* Method translated :	public boolean uninstallComponent(java.lang.String param0) throws javax.jbi.JBIException*/
		public boolean uninstallComponent(java.lang.String param0) throws javax.jbi.JBIException { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// This method neither catches nor wraps a JBIException, so the caller gets the delegate's
		// exception object itself.
		boolean ret =  (impl.uninstallComponent(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] uninstallAllSharedLibraries()*/
		public java.lang.String[] uninstallAllSharedLibraries() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String[] ret =  (impl.uninstallAllSharedLibraries()); 
		return ret;
		}

/* Method translated :	public java.lang.String[] stopAllComponents()*/
		public java.lang.String[] stopAllComponents() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String[] ret =  (impl.stopAllComponents()); 
		return ret;
		}

/* Method translated :	public java.lang.String[] getInstalledComponentsForSharedLibrary(java.lang.String param0, java.lang.String param1) throws java.lang.Exception*/
		public java.lang.String[] getInstalledComponentsForSharedLibrary(java.lang.String param0, java.lang.String param1) throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Because the signature allows any Exception, checked exceptions other than JBIException
		// also pass straight through from the delegate.
		java.lang.String[] ret =  (impl.getInstalledComponentsForSharedLibrary(param0, param1)); 
		return ret;
		}

/* Method translated :	public boolean unloadInstaller(java.lang.String param0, boolean param1)*/
		public boolean unloadInstaller(java.lang.String param0, boolean param1) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The boolean flag is handed on untouched; what it selects is decided by the delegate.
		boolean ret =  (impl.unloadInstaller(param0, param1)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] unloadAllInstallers(boolean param0)*/
		public java.lang.String[] unloadAllInstallers(boolean param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String[] ret =  (impl.unloadAllInstallers(param0)); 
		return ret;
		}

/* Method translated :	public boolean shutdownComponent(java.lang.String param0) throws javax.jbi.JBIException*/
		public boolean shutdownComponent(java.lang.String param0) throws javax.jbi.JBIException { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean ret =  (impl.shutdownComponent(param0)); 
		return ret;
		}

/* Method translated :	public void shutdown() throws java.lang.Exception*/
		public void shutdown() throws java.lang.Exception { 
		// The guard applies to this void method too, so an unbound shutdown throws instead of
		// silently doing nothing.
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		 // This is the only void method here: it returns once the delegate's shutdown returns, and
		 // any exception from it propagates.
		 impl.shutdown(); 
		return;
		}

/* Method translated :	public java.lang.String[] uninstallAllNoMoreUsedComponents()*/
		public java.lang.String[] uninstallAllNoMoreUsedComponents() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String[] ret =  (impl.uninstallAllNoMoreUsedComponents()); 
		return ret;
		}

/* Method translated :	public java.lang.String[][] getInstalledSharedLibraries()*/
		public java.lang.String[][] getInstalledSharedLibraries() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The outer array and its inner arrays are the delegate's own references; nothing is
		// copied on the way out.
		java.lang.String[][] ret =  (impl.getInstalledSharedLibraries()); 
		return ret;
		}

/* Method translated :	public javax.management.ObjectName loadInstaller(java.lang.String param0)*/
		public javax.management.ObjectName loadInstaller(java.lang.String param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Like loadNewInstaller, this returns the delegate's ObjectName as is.
		javax.management.ObjectName ret =  (impl.loadInstaller(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] uninstallAllNoMoreUsedSharedLibraries()*/
		public java.lang.String[] uninstallAllNoMoreUsedSharedLibraries() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// As with the other bulk operations, the array reaches the caller without any length or
		// null check.
		java.lang.String[] ret =  (impl.uninstallAllNoMoreUsedSharedLibraries()); 
		return ret;
		}

}
