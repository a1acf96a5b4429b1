package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Creates a generic list type.
 * <p/>
 * Usage: new CollectionTypeFactory<WaypointList>().createListType(WaypointList.class)
 */
public class CollectionTypeFactory<T> {

    /**
     * Creates a generic list type.
     *
     * @param elementClass the class of the list's elements
     * @return list type
     */
    public Type createListType(Class<T> elementClass) {
        return TypeToken.getParameterized(ArrayList.class, elementClass).getType();
    }
}
