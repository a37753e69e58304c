/*
 * Process-wide publish and subscribe hub. register files a listener under an exact event class,
 * and broadcast looks up the handler method by reflection on every call. Dispatch uses only the
 * event's runtime class, so a listener filed under ContactEvent receives nothing for a
 * BeginContactEvent.
 */
package com.pelvalio.hotel.managers;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each broadcast event to the listeners registered under the event's class, by calling
 * their public method "handle" followed by the event class's simple name, e.g.
 * handleBeginContactEvent( BeginContactEvent e ).
 */
public class EventManager {
    private static EventManager instance;

    private Map<Class<?>, List<EventListener>> listeners = new HashMap<>();

    public static EventManager get_instance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    public void register(Class<?> eventClass, EventListener listener) {
        // Registering the same listener twice files it twice, so it is called twice per broadcast.
        listeners.computeIfAbsent(eventClass, c -> new ArrayList<>()).add(listener);
    }

    public void broadcast(Object event) {
        String handlerName = "handle" + event.getClass().getSimpleName();
        // An event with no listeners filed under its class is dropped without error.
        for (EventListener listener : listeners.getOrDefault(event.getClass(), List.of())) {
            try {
                // getMethod finds only public methods whose parameter type is exactly the event's
                // class, which is why ContactHandlerTest's Recorder and its handlers are public.
                listener.getClass().getMethod(handlerName, event.getClass()).invoke(listener, event);
            } catch (InvocationTargetException e) {
                // Rethrows the handler's own exception as the cause, and delivery to any later
                // listeners stops there.
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(listener + " has no public " + handlerName, e);
            }
        }
    }
}
