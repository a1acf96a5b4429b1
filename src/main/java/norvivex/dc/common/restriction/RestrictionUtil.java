/*
 * Reads paging and filter data from the flattened conditions of a restriction. getPerPageValue
 * takes the page size from the per_page condition. getJson turns every other condition into a map
 * of field, operator key and value, and Gson serializes the maps as a JSON array.
 */
package norvivex.dc.common.restriction;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norvivex.dc.common.restriction.condition.Condition;

public class RestrictionUtil {
    private static final Gson gson = new GsonBuilder().create();

    public static <T> int getPerPageValue(Restriction<T> restriction) {
        // The first per_page condition wins, and its value must parse as an int or
        // Integer.parseInt throws; without one the page size is 100.
        for (Condition<T> condition : restriction.getConditions()) {
            if (condition.getCode().equals("per_page")) {
                return Integer.parseInt(condition.getStringValue());
            }
        }
        return 100;
    }

    public static <T> String getJson(Restriction<T> restriction) {
        List<Map<String, Object>> jsonMapList = new ArrayList<>();
        for (Condition<T> condition : restriction.getConditions()) {
            if (!condition.getCode().equals("per_page")) {
                jsonMapList.add(toMap(condition));
            }
        }
        return gson.toJson(jsonMapList);
    }

    private static <T> Map<String, Object> toMap(Condition<T> condition) {
        String field = condition.getCode();
        String value = condition.getStringValue();
        String operation = "";
        // Maps operation codes to short keys, and codes other than the six listed keep the initial
        // key. Example: price >= 10 becomes {field: price, gte: 10}.
        switch (condition.getOperation().getCode()) {
            case "<":
                operation = "lt";
                break;
            case "<=":
                operation = "lte";
                break;
            case "=":
                operation = "eq";
                break;
            case ">":
                operation = "gt";
                break;
            case ">=":
                operation = "gte";
                break;
            case "contains":
                operation = "ct";
                break;
            default:
        }
        Map<String, Object> map = new HashMap<>();
        map.put("field", field);
        map.put(operation, value);
        // Only these two field codes get the time_value flag.
        if (field.equals("created_at") || field.equals("time")) {
            map.put("time_value", true);
        }
        return map;
    }
}
