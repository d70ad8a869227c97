/*
 * Process-wide Observable singleton, created lazily with double-checked locking on a volatile
 * field. post keeps the object as the latest data, marks the observable changed and notifies every
 * registered observer with it.
 */
package app.event2;

import java.util.Observable;

public class EventManager  extends Observable {

    public static volatile EventManager instance ;
    public Object data;

    public static EventManager getInstance(){
        if(instance  == null){
            synchronized (EventManager.class){
                if(instance == null){
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    public void post(Object object){
        data = object;
        // Without setChanged, java.util.Observable's notifyObservers would return without calling
        // any observer.
        setChanged();
        notifyObservers(object);
    }

    public  Object getData(){
        return  data;
    }
}
