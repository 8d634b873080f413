/*
 * Stand-in for the Reflection library object, written from this program's calls: AddEventFilter
 * puts an event filter on Target (a node, scene or window) for an event type given by name, such as
 * "javafx.scene.input.KeyEvent.ANY"; each event raises <eventName>_Filter(event wrapper) on ba.
 */
package anywheresoftware.b4j.agraham.reflection;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.NodeWrapper;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;

public class Reflection {
	public Object Target;

	public void AddEventFilter(final BA ba, String eventName, String eventType) throws Exception {
		int dot = eventType.lastIndexOf('.');
		Class<?> c = Class.forName(eventType.substring(0, dot));
		EventType<?> type = (EventType<?>) c.getField(eventType.substring(dot + 1)).get(null);
		final String event = eventName + "_Filter";
		final Object target = Target;
		EventHandler<Event> h = e -> {
			NodeWrapper.ConcreteEventWrapper w = new NodeWrapper.ConcreteEventWrapper();
			w.setObject(e);
			ba.raiseEvent(target, event, w);
		};
		target.getClass().getMethod("addEventFilter", EventType.class, EventHandler.class).invoke(target, type, h);
	}
}
