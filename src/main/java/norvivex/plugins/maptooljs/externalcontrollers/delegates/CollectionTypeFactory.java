package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Creates a generic list type.
 * <p/>
 * Usage: new CollectionTypeFactory<WaypointList>().createListType()
 */
public class CollectionTypeFactory<T> {

    /**
     * Creates a generic list type.
     *
     * @return list type
     */
    public Type createListType() {
        // The anonymous subclass captures ArrayList<T>, but T is erased at runtime, so the element
        // type is not the concrete class named at the call site.
        return new TypeToken<ArrayList<T>>() {
        }.getType();
    }
}
