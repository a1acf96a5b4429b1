/*
 * Static helpers for CSV import and export, and for a reversible text form of flat JSON objects.
 * readCsvImportRows loads semicolon-separated rows. parseFieldsForExport turns reflected bean
 * fields and custom fields into header names. formatJsonIfNeed turns a string-to-string JSON
 * object into a quoted key=value; form, and deformJsonIfNeed turns it back; each returns input it
 * can't convert unchanged.
 */
package norvivex.plugins.ofsV3.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.opencsv.CSVParserBuilder;
import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.exceptions.CsvValidationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.ofsV3.redmine.bean.CSVField;
import norvivex.plugins.ofsV3.redmine.bean.IdName;
import norvivex.plugins.ofsV3.redmine.bean.RedmineCustomField;

public class OfsUtils {
    private static final String ID_SUFFIX = "_ID";
    private static final String NAME_SUFFIX = "_NAME";

    /**
     * Reads the whole file as UTF-8 with ';' as the separator and returns every row in file order,
     * header included; the try block closes both readers even when parsing throws.
     */
    public static List<String[]> readCsvImportRows(File file) throws IOException, CsvValidationException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
             CSVReader reader = new CSVReaderBuilder(in)
                     .withCSVParser(new CSVParserBuilder().withSeparator(';').build())
                     .build()) {

            List<String[]> rows = new ArrayList<>();
            String[] row;
            while ((row = reader.readNext()) != null) {
                rows.add(row);
            }
            return rows;
        }
    }

    /**
     * Builds header names in the map's iteration order, so the map the caller passes decides
     * column order; one entry can yield zero, one or two names.
     */
    public static String[] parseFieldsForExport(Map<Integer, Object> fields, boolean extended) {
        List<String> fieldNames = new ArrayList<>();
        fields.keySet().forEach(key -> {
            Object exportObject = fields.get(key);
            exportObjectToTitle(exportObject, fieldNames, extended);
        });
        return fieldNames.toArray(new String[0]);
    }

    public static void exportObjectToTitle(Object exportObject, List<String> fieldNames, boolean extended) {
        if (exportObject instanceof Field field) {
            CSVField ann = field.getDeclaredAnnotation(CSVField.class);
            // IdName fields split into two columns in extended mode, e.g. annotation name STATUS
            // gives STATUS_ID and STATUS_NAME; otherwise they give one column.
            if (field.getType().isAssignableFrom(IdName.class)) {
                if (ann != null) {
                    if (extended) {
                        fieldNames.add(ann.name() + ID_SUFFIX);
                        fieldNames.add(ann.name() + NAME_SUFFIX);
                    } else {
                        fieldNames.add(ann.name());
                    }
                }
            } else if (field.getType().isAssignableFrom(Date.class)) {
                fieldNames.add(ann.name());
            } else {
                fieldNames.add(ann.name());
            }
        } else if (exportObject instanceof RedmineCustomField) {
            fieldNames.add(((RedmineCustomField) exportObject).getName());
        }
    }

    /**
     * Gson returns null instead of throwing for null or empty input, so that case is raised as the
     * same exception malformed text gives; the LinkedHashMap keeps the key order of the text.
     */
    public static Map<String, String> tryToParseJson(String description) throws JsonSyntaxException {
        Type mapType = new TypeToken<LinkedHashMap<String, String>>() {
        }.getType();
        Map<String, String> map = new Gson().fromJson(description, mapType);
        if (map == null) {
            throw new JsonSyntaxException("Empty json string");
        }
        return map;
    }

    /**
     * Writes each entry as 'key'='value'; and leaves values made only of digits and spaces
     * unquoted, e.g. {"a":"x","b":"5"} becomes 'a'='x';'b'=5;.
     */
    private static String toFormattedJson(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        map.forEach((k, v) -> {
            stringBuilder.append("'");
            stringBuilder.append(k);
            stringBuilder.append("'");
            stringBuilder.append("=");
            if (!StringUtils.isNumericSpace(v)) {
                stringBuilder.append("'");
            }
            stringBuilder.append(v);
            if (!StringUtils.isNumericSpace(v)) {
                stringBuilder.append("'");
            }
            stringBuilder.append(";");
        });
        return stringBuilder.toString();
    }

    /**
     * Text that Gson can't read as a string map is returned as it is.
     */
    public static String formatJsonIfNeed(String json) {
        try {
            Map<String, String> map = OfsUtils.tryToParseJson(json);
            return OfsUtils.toFormattedJson(map);
        } catch (JsonSyntaxException e) {
            return json;
        }
    }

    /**
     * Reverses toFormattedJson, and only text starting with a quote is treated as formatted.
     * Trace: 'a'='x';'b'=5; splits into 'a'='x' and 'b'=5, because split drops the trailing empty
     * piece. Quotes are stripped only where present, so the result is {"a":"x","b":"5"} with the
     * number kept as a string.
     */
    public static String deformJsonIfNeed(String formattedJson) {
        if (formattedJson.startsWith("'")) {
            Map<String, String> map = new LinkedHashMap<>();
            String[] keyValues = formattedJson.split(";");
            for (String keyValueText : keyValues) {
                String[] keyValue = keyValueText.split("=");
                map.put(trim(keyValue[0]),
                        keyValue.length > 1 ?
                                (keyValue[1].charAt(0) == '\'' ? trim(keyValue[1]) : keyValue[1]) :
                                "");
            }
            return new Gson().toJson(map);
        } else return formattedJson;
    }

    /**
     * Drops the first and last character, which are the surrounding quotes written by
     * toFormattedJson.
     */
    private static String trim(String value) {
        return value.substring(1, value.length() - 1);
    }
}
