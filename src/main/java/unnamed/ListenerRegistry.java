/*
 * Stores listener holders by key in two maps; add and remove pick the map from the holder's
 * isEnabled value, while lookups pick it from the caller's flag.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ListenerRegistry {
	public final Map<ListenerKey, ListenerHolder<?>> registeredListeners;
	public final Map<ListenerKey, ListenerHolder<?>> enabledListeners;

	public ListenerRegistry() {
		this.registeredListeners = new HashMap<>();
		this.enabledListeners = new HashMap<>();
	}

	public ListenerHolder<?> getListener(ListenerKey key, boolean enabled) {
		return this.getListenerMap(enabled).get(key);
	}

	public void removeListener(ListenerKey key, ListenerHolder<?> holder) {
		Map<ListenerKey, ListenerHolder<?>> listenerMap = this.getListenerMap(holder.isEnabled());
		// Removes only when the stored holder equals this one, so a different holder put under the
		// same key later is kept.
		if (holder.equals(listenerMap.get(key)))
			listenerMap.remove(key);
	}

	public final Map<ListenerKey, ListenerHolder<?>> getListenerMap(boolean enabled) {
		return enabled ? this.enabledListeners : this.registeredListeners;
	}

	public void addListener(ListenerKey key, ListenerHolder<?> holder) {
		this.getListenerMap(holder.isEnabled()).put(key, holder);
	}
}
