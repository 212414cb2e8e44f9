package org.ow2.petals.microkernel.api.jbi.management;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Fractal interface object that forwards every DeploymentServiceMBean call to the object held in
 * impl. Each call first checks that impl is set, so an unbound interface fails with a clear
 * message instead of a bare dereference.
 */
public class DeploymentServiceMBeanFcItf extends BasicComponentInterface implements DeploymentServiceMBean {
	    /**
	     * Internal shared reference on the implementation object.
	     **/
	    private DeploymentServiceMBean impl;
	    
	    /**
	     * Construct a not-initialized  object.
	     **/
	    public DeploymentServiceMBeanFcItf () {
	    }
	    
	    /**
	     * Construct a  object, initializing its state.
	     **/
	    public DeploymentServiceMBeanFcItf (Component _component, String _name,
	    				    Type _itfType, boolean _isInternal,
	    				    Object _impl) {
	    	// Calls super construct with same arguments.
	    	super(_component, _name, _itfType, _isInternal, _impl);
	    }
	    
	    /**
	     * Fractal method. Returns serializable references on this stub class.
	     **/
	    public Object getFcItfImpl () {
	    	// Returns the current delegate as is. It is null until setFcItfImpl has been given a
	    	// non-null object.
	    	return impl;
	    }
	    
	    /**
	     * Fractal method. Set serializable references on this stub class.
	     **/
	    public void setFcItfImpl (Object _impl) {
	    	// The cast fails with ClassCastException when the object is not a
	    	// DeploymentServiceMBean, and impl then keeps its previous value. Passing null passes
	    	// the cast and leaves the interface unbound, so later calls throw the
	    	// NullPointerException below.
	    	impl = ((DeploymentServiceMBean)_impl);
	    }

/* Method translated :	public java.lang.String undeploy(java.lang.String param0) throws java.lang.Exception*/
		public java.lang.String undeploy(java.lang.String param0) throws java.lang.Exception { 
		// This guard is repeated in every forwarding method. Keep it ahead of the delegate call so
		// an unbound interface reports the binding problem rather than a plain null dereference.
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Any exception from the delegate reaches the caller unchanged. The returned string is
		// passed back without being checked.
		java.lang.String ret =  (impl.undeploy(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String getServiceAssemblyDescriptor(java.lang.String param0) throws java.lang.Exception*/
		public java.lang.String getServiceAssemblyDescriptor(java.lang.String param0) throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The descriptor string comes straight from the delegate. A null result is returned as
		// null.
		java.lang.String ret =  (impl.getServiceAssemblyDescriptor(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String stop(java.lang.String param0) throws java.lang.Exception*/
		public java.lang.String stop(java.lang.String param0) throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The result is not inspected here. Any status text or exception comes from the delegate.
		java.lang.String ret =  (impl.stop(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] getDeployedServiceUnitList(java.lang.String param0) throws java.lang.Exception*/
		public java.lang.String[] getDeployedServiceUnitList(java.lang.String param0) throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Returns the delegate's array reference itself, so callers share it with the delegate.
		java.lang.String[] ret =  (impl.getDeployedServiceUnitList(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] shutdownAllServiceAssemblies()*/
		public java.lang.String[] shutdownAllServiceAssemblies() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// This method declares no checked exception, so only unchecked failures from the delegate
		// can escape. The same holds for the other methods without a throws clause.
		java.lang.String[] ret =  (impl.shutdownAllServiceAssemblies()); 
		return ret;
		}

/* Method translated :	public java.lang.String shutDown(java.lang.String param0) throws java.lang.Exception*/
		public java.lang.String shutDown(java.lang.String param0) throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Forwarded as is. This name differs from stop only in what the delegate does, not in any
		// handling here.
		java.lang.String ret =  (impl.shutDown(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] startAllServiceAssemblies()*/
		public java.lang.String[] startAllServiceAssemblies() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The array reference is returned unchanged, with no copy and no null replacement.
		java.lang.String[] ret =  (impl.startAllServiceAssemblies()); 
		return ret;
		}

/* Method translated :	public java.lang.String start(java.lang.String param0) throws java.lang.Exception*/
		public java.lang.String start(java.lang.String param0) throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The argument is handed to the delegate without validation, including null.
		java.lang.String ret =  (impl.start(param0)); 
		return ret;
		}

/* Method translated :	public boolean isDeployedServiceUnit(java.lang.String param0, java.lang.String param1) throws java.lang.Exception*/
		public boolean isDeployedServiceUnit(java.lang.String param0, java.lang.String param1) throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Both arguments keep their order when passed on. Swapping them here would change which
		// value the delegate receives as each parameter.
		boolean ret =  (impl.isDeployedServiceUnit(param0, param1)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] getDeployedServiceAssemblies() throws java.lang.Exception*/
		public java.lang.String[] getDeployedServiceAssemblies() throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// An empty or null array from the delegate reaches the caller unchanged.
		java.lang.String[] ret =  (impl.getDeployedServiceAssemblies()); 
		return ret;
		}

/* Method translated :	public boolean canDeployToComponent(java.lang.String param0)*/
		public boolean canDeployToComponent(java.lang.String param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The boolean result is returned exactly as the delegate gives it.
		boolean ret =  (impl.canDeployToComponent(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String deploy(java.lang.String param0) throws java.lang.Exception*/
		public java.lang.String deploy(java.lang.String param0) throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The argument, including null, is passed unchanged, and checked exceptions from the
		// delegate propagate.
		java.lang.String ret =  (impl.deploy(param0)); 
		return ret;
		}

/* Method translated :	public boolean forceUndeploy(java.lang.String param0)*/
		public boolean forceUndeploy(java.lang.String param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// No checked exception is declared, so the delegate's outcome can only come back as the
		// boolean or as an unchecked exception.
		boolean ret =  (impl.forceUndeploy(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String getState(java.lang.String param0) throws java.lang.Exception*/
		public java.lang.String getState(java.lang.String param0) throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The state string is returned verbatim from the delegate.
		java.lang.String ret =  (impl.getState(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] getComponentsForDeployedServiceAssembly(java.lang.String param0) throws java.lang.Exception*/
		public java.lang.String[] getComponentsForDeployedServiceAssembly(java.lang.String param0) throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The delegate's array is returned by reference.
		java.lang.String[] ret =  (impl.getComponentsForDeployedServiceAssembly(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] getServiceUnitForServiceAssembly(java.lang.String param0) throws java.lang.Exception*/
		public java.lang.String[] getServiceUnitForServiceAssembly(java.lang.String param0) throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// This call is forwarded without any handling of its result.
		java.lang.String[] ret =  (impl.getServiceUnitForServiceAssembly(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] undeployAllServiceAssemblies(boolean param0)*/
		public java.lang.String[] undeployAllServiceAssemblies(boolean param0) { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The flag is passed through unchanged. Its meaning is decided entirely by the delegate.
		java.lang.String[] ret =  (impl.undeployAllServiceAssemblies(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] getDeployedServiceAssembliesForComponent(java.lang.String param0) throws java.lang.Exception*/
		public java.lang.String[] getDeployedServiceAssembliesForComponent(java.lang.String param0) throws java.lang.Exception { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// The array reference from the delegate is returned to the caller without a copy.
		java.lang.String[] ret =  (impl.getDeployedServiceAssembliesForComponent(param0)); 
		return ret;
		}

/* Method translated :	public java.lang.String[] stopAllServiceAssemblies()*/
		public java.lang.String[] stopAllServiceAssemblies() { 
		if (impl == null) {
		throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		}
		// Forwarded as is. Only unchecked exceptions can escape because no throws clause is
		// declared.
		java.lang.String[] ret =  (impl.stopAllServiceAssemblies()); 
		return ret;
		}

}
