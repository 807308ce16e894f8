/*
 * Connects listener objects to the update task by reflection. register scans a listener's declared
 * methods for the Updater annotation, adds each one to the Task's set for its type and maps it to
 * the listener instance. unregister removes both entries again.
 */
package eu.ixlalio.annotations.updater;

import java.lang.reflect.Method;
import java.util.HashSet;

public class UpdateRegister {
	
	public static void register(UpdaterListener listener) {
		// Only methods declared on the listener's own class are seen; inherited ones are skipped.
		Method[] methods = listener.getClass().getDeclaredMethods();
		for(Method m : methods){
		    if(m.isAnnotationPresent(Updater.class)){
		        Updater updater = m.getAnnotation(Updater.class);

		        addToHashMapList(updater.type(), m);
		        // Method equality depends on class and signature, not instance, so registering a
		        // second instance of the same class replaces the first as the call target.
		        Task.listener.put(m, listener);
		    }
		}
	}
	
	public static void unregister(UpdaterListener listener) {
		Method[] methods = listener.getClass().getDeclaredMethods();
		for(Method m : methods){
		    if(m.isAnnotationPresent(Updater.class)){
		        Updater updater = m.getAnnotation(Updater.class);
		        
		        removeFromHashMapList(updater.type(), m);
		        Task.listener.remove(m);
		    }
		}
	}
	
	private static void addToHashMapList(UpdateType type, Method m) {
		// A new set is made only when the type has none yet.
		HashSet<Method> methods = new HashSet<Method>();
		if(Task.methods.get(type) != null)
			methods = Task.methods.get(type);
		methods.add(m);
		Task.methods.put(type, methods);
	}
	
	private static void removeFromHashMapList(UpdateType type, Method m) {
		HashSet<Method> methods = Task.methods.get(type);
		// Unregistering from a type that never had methods does nothing.
		if(methods == null)
			return;
		methods.remove(m);
		Task.methods.put(type, methods);
	}

}
