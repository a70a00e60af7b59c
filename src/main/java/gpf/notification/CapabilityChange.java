/*
 * Holds a target, a capability and an enabled flag, with no constructor or accessors.
 */
package gpf.notification;

public class CapabilityChange<T,C> {
   protected T target;
   protected C capability;
   protected boolean enabled;
}
