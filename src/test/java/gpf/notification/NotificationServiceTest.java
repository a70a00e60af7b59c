/*
 * Tests that ObjectNotificationService delivers fired events and state changes to a registered
 * observer in firing order. It also checks that a firing reaches an observer only while a matching
 * registration is in place. The Recorder logs each callback as a string, so the whole sequence of
 * calls is compared as one list.
 */
package gpf.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import gpi.notification.ObjectObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NotificationServiceTest {

    /** Records every call it receives as "kind:value". */
    static class Recorder implements ObjectObserver<Boolean, String, Boolean, Object> {
        /**
         * One entry per callback in arrival order, as "kind:value", except that events are logged
         * as a plain "event".
         */
        List<String> calls = new ArrayList<String>();
        /**
         * Keeps the event objects themselves, so a test can check identity and not just count
         * calls.
         */
        List<Object> events = new ArrayList<Object>();
        public void capabilityChanged(Boolean capability) { calls.add("capability:" + capability); }
        public void stateChanged(String state) { calls.add("state:" + state); }
        public void behaviourChanged(Boolean behaviour) { calls.add("behaviour:" + behaviour); }
        public void eventOccured(Object event) { calls.add("event"); events.add(event); }
    }

    @Test
    public void anObjectObserverReceivesTheEventsFiredByTheService() {
        ObjectNotificationService<Boolean, String, Boolean, Object> service = new ObjectNotificationService<>();
        Recorder observer = new Recorder();
        service.addObjectObserver(observer);
        SimpleEvent<String> event = new SimpleEvent<String>("tray");
        service.fireEvent(event);
        service.fireStateChanged("sent");
        assertEquals(List.of("event", "state:sent"), observer.calls);
        // The observer receives the very event instance that was fired.
        assertSame(event, observer.events.get(0));
    }

    @Test
    public void firingBeforeAnyObserverOrAfterRemovalReachesNoOne() {
        ObjectNotificationService<Boolean, String, Boolean, Object> service = new ObjectNotificationService<>();
        // No observer is registered yet, so this change is dropped, and the assert shows it is not
        // replayed later.
        service.fireCapabilityChanged(true);
        Recorder observer = new Recorder();
        service.addObjectObserver(observer);
        // The same Recorder is registered both as an object observer and as a capability observer.
        service.addCapabilityObserver(observer);
        service.fireCapabilityChanged(false);
        service.removeObjectObserver(observer);
        service.fireBehaviourChanged(true);
        // Only the capability change arrives, and only once despite the two registrations; the
        // behaviour change fired after removal reaches nothing.
        assertEquals(List.of("capability:false"), observer.calls);
    }
}
