/*
 * Relays the InstallationServiceMBean operations to one delegate kept in impl, and setFcItfImpl is
 * the only method in this class that assigns it. Each operation first checks that a delegate is
 * present and, if not, throws a NullPointerException with a fixed message. Otherwise it calls the
 * same-named delegate method with the same arguments in the same order and returns the result,
 * letting any exception through. setFcItfImpl therefore has to receive a non-null
 * InstallationServiceMBean before any operation is used, and giving it null later returns every
 * operation to the failing state.
 */
package org.ow2.petals.microkernel.api.jbi.management;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Being a BasicComponentInterface lets the Fractal Julia runtime hold this object as a component
 * interface, while its InstallationServiceMBean methods act only through impl.
 */
public class InstallationServiceMBeanFcItf extends BasicComponentInterface implements InstallationServiceMBean {
	    /**
	     * Internal shared reference on the implementation object.
	     **/
	    private InstallationServiceMBean impl;
	    
	    /**
	     * Construct a not-initialized  object.
	     **/
	    public InstallationServiceMBeanFcItf () {
	    }
	    
	    /**
	     * Construct a  object, initializing its state.
	     **/
	    public InstallationServiceMBeanFcItf (Component _component, String _name,
	    				    Type _itfType, boolean _isInternal,
	    				    Object _impl) {
	    	// Calls super construct with same arguments.
	    	super(_component, _name, _itfType, _isInternal, _impl);
	    }
	    
	    /**
	     * Fractal method. Returns serializable references on this stub class.
	     **/
	    public Object getFcItfImpl () {
	    	// Yields whatever setFcItfImpl last stored, which is null before any call to it or
	    	// after it was given null.
	    	return impl;
	    }
	    
	    /**
	     * Fractal method. Set serializable references on this stub class.
	     **/
	    public void setFcItfImpl (Object _impl) {
	    	// A value that does not implement InstallationServiceMBean is rejected here with
	    	// ClassCastException and leaves impl unchanged; null is accepted and unbinds the
	    	// delegate.
	    	impl = ((InstallationServiceMBean)_impl);
	    }

/* Method translated :	public javax.management.ObjectName loadNewInstaller(java.lang.String param0)*/
		public javax.management.ObjectName loadNewInstaller(java.lang.String param0) { 
		// Every operation below has this same null guard; failing here with a descriptive message
		// means impl is never dereferenced while it is unset.
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// param0 is passed on untouched, and the delegate's ObjectName, null or not, comes back as
		// the result.
		javax.management.ObjectName ret =  (impl.loadNewInstaller(param0)); 
		return ret;
		}

/* Method translated :	public boolean uninstallSharedLibrary(java.lang.String param0)*/
		public boolean uninstallSharedLibrary(java.lang.String param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Example: with a bound delegate that returns false, this returns false; with no delegate
		// bound, the guard above throws before this line runs.
		boolean ret =  (impl.uninstallSharedLibrary(param0)); 
		return ret;
		}

/* Method translated :	public boolean startComponent(java.lang.String param0) throws javax.jbi.JBIException*/
		public boolean startComponent(java.lang.String param0) throws javax.jbi.JBIException { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// A JBIException raised by the delegate is not caught here, so callers handle it exactly
		// as if they had called the delegate directly.
		boolean ret =  (impl.startComponent(param0)); 
		return ret;
		}

/* Method translated :	public boolean stopComponent(java.lang.String param0) throws javax.jbi.JBIException*/
		public boolean stopComponent(java.lang.String param0) throws javax.jbi.JBIException { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean ret =  (impl.stopComponent(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] unloadAllInstallers(boolean param0)*/
		public java.lang.String[] unloadAllInstallers(boolean param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The boolean flag is forwarded without interpretation; what true or false selects is
		// decided by the delegate.
		java.lang.String[] ret =  (impl.unloadAllInstallers(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] shutdownAllComponents()*/
		public java.lang.String[] shutdownAllComponents() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// No copy is made: the caller gets the very array the delegate returned, so changes to its
		// elements are shared with anything else that holds that array.
		java.lang.String[] ret =  (impl.shutdownAllComponents()); 
		return ret;
		}

/* Method translated :	public boolean forceUnloadInstaller(java.lang.String param0)*/
		public boolean forceUnloadInstaller(java.lang.String param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The boolean outcome is returned as produced; this class keeps no record of which
		// installers were unloaded.
		boolean ret =  (impl.forceUnloadInstaller(param0)); 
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

/* Method translated :	public java.lang.String[] getInstalledComponentsForSharedLibrary(java.lang.String param0, java.lang.String param1) throws java.lang.Exception*/
		public java.lang.String[] getInstalledComponentsForSharedLibrary(java.lang.String param0, java.lang.String param1) throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Because the signature allows any Exception, checked exceptions other than JBIException
		// also pass through from the delegate untouched.
		java.lang.String[] ret =  (impl.getInstalledComponentsForSharedLibrary(param0, param1)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] uninstallAllNoMoreUsedComponents()*/
		public java.lang.String[] uninstallAllNoMoreUsedComponents() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String[] ret =  (impl.uninstallAllNoMoreUsedComponents()); 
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

/* Method translated :	public java.lang.String[] uninstallAllComponents()*/
		public java.lang.String[] uninstallAllComponents() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String[] ret =  (impl.uninstallAllComponents()); 
		return ret;
		}

/* Method translated :	public boolean uninstallComponent(java.lang.String param0) throws javax.jbi.JBIException*/
		public boolean uninstallComponent(java.lang.String param0) throws javax.jbi.JBIException { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		boolean ret =  (impl.uninstallComponent(param0)); 
		return ret;
		}

/* Method translated :	public boolean unloadInstaller(java.lang.String param0, boolean param1)*/
		public boolean unloadInstaller(java.lang.String param0, boolean param1) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The name and the flag reach the delegate in their original order.
		boolean ret =  (impl.unloadInstaller(param0, param1)); 
		return ret;
		}

/* Method translated :	public boolean uninstallSharedLibrary(java.lang.String param0, java.lang.String param1)*/
		public boolean uninstallSharedLibrary(java.lang.String param0, java.lang.String param1) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Java selects this overload by argument count, so it reaches the delegate's two-argument
		// uninstallSharedLibrary, which is separate from the single-argument one near the top.
		boolean ret =  (impl.uninstallSharedLibrary(param0, param1)); 
		return ret;
		}

/* Method translated :	public java.lang.String[][] getInstalledSharedLibraries()*/
		public java.lang.String[][] getInstalledSharedLibraries() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Returns the delegate's String[][] reference itself; neither the outer array nor the
		// inner arrays are copied.
		java.lang.String[][] ret =  (impl.getInstalledSharedLibraries()); 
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

/* Method translated :	public java.lang.String installSharedLibrary(java.lang.String param0)*/
		public java.lang.String installSharedLibrary(java.lang.String param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The delegate's String result, which may be null, is returned without inspection.
		java.lang.String ret =  (impl.installSharedLibrary(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] stopAllComponents()*/
		public java.lang.String[] stopAllComponents() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// This class holds no state besides impl, so each bulk operation reflects only what the
		// delegate does at the moment of the call.
		java.lang.String[] ret =  (impl.stopAllComponents()); 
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

/* Method translated :	public java.lang.String[] uninstallAllNoMoreUsedSharedLibraries()*/
		public java.lang.String[] uninstallAllNoMoreUsedSharedLibraries() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String[] ret =  (impl.uninstallAllNoMoreUsedSharedLibraries()); 
		return ret;
		}

/* Method translated :	public java.lang.String[] getInstallers()*/
		public java.lang.String[] getInstallers() { 
		// An unbound interface makes this throw instead of returning an empty or null array.
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		java.lang.String[] ret =  (impl.getInstallers()); 
		return ret;
		}

/* Method translated :	public javax.management.ObjectName loadInstaller(java.lang.String param0)*/
		public javax.management.ObjectName loadInstaller(java.lang.String param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Like loadNewInstaller, this returns the delegate's ObjectName exactly as received.
		javax.management.ObjectName ret =  (impl.loadInstaller(param0)); 
		return ret;
		}

}
