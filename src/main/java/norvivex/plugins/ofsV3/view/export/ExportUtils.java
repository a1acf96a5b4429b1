package norvivex.plugins.ofsV3.view.export;

import java.util.HashMap;
import java.util.Map;

public class ExportUtils {

    private static final HashMap<Character, String> htmlEncodeChars;

    private ExportUtils()
    {

    }

    static
    {
        htmlEncodeChars = new HashMap<>();
        htmlEncodeChars.put('\n', "&br;");
        htmlEncodeChars.put('&', "&amp;");
        htmlEncodeChars.put('"', "&quot;");
    }

    public static String encodeHtml(String source) {
        return encode(source, htmlEncodeChars);
    }

    /**
     * Each character found in the table is replaced by its entity, and the text between matches is
     * copied over in blocks. Example: "a&b" gives "a&amp;b".
     */
    private static String encode(final String source, final HashMap<Character, String> encodingTable) {
        // check required information against allowed values
        if ((null==source)
                || source.length()==0
                || (null == encodingTable))
        {
            // Null or empty input comes back unchanged. So does input when no table is given.
            return source;
        } // if (source not valid)

        StringBuffer encoded_string = null;
        final char[] string_to_encode_array = source.toCharArray();
        char char_to_encode;
        int last_match = -1;
        int difference = 0;

        // check and replace each char that needs to be encoded
        for (int i = 0; i < string_to_encode_array.length; i++) {
            char_to_encode = string_to_encode_array[i];

            if (encodingTable.containsKey(char_to_encode)) {
                // if this is the first match we have, create the string buffer to work with
                if (null == encoded_string) {
                    // The buffer is only created at the first match, so input with nothing to
                    // encode is returned as the same instance.
                    encoded_string = new StringBuffer(source.length());
                } // if (null == encoded_string)

                // treat it almost like a substring
                difference = i - (last_match + 1);
                if (difference > 0)
                {
                    encoded_string.append(string_to_encode_array, last_match + 1, difference);
                } // if (difference > 0)

                // add the encoded replacement
                encoded_string.append(encodingTable.get(char_to_encode));

                // set to last match
                last_match = i;
            } // if (we need to alter this character)
        } // for (each character of input)

        // if no matches, return original
        if (encoded_string == null)
        {
            return source;
        } // if (no matches)
        // otherwise, add the remaining characters on, and return the new string
        else
        {
            // After the last match, the rest of the input is copied unchanged.
            difference = string_to_encode_array.length - (last_match + 1);
            if (difference > 0)
            {
                encoded_string.append(string_to_encode_array, last_match + 1, difference);
            } // if (difference > 0)

            return encoded_string.toString();
        } // end else (adjust buffer with ending characters and return it)
    }


    public static String decodeHtml(String source)
    {
        return decode(source, htmlEncodeChars);
    }

    private static String decode(final String source, final HashMap<Character, String> encodingTable)
    {
        // check required information against allowed values
        if ((null==source)
                || source.length()==0
                || (null == encodingTable))
        {
            return source;
        } // if (source not valid)


        StringBuilder encoded_string = new StringBuilder(source.length());
        int end=0;


        for (int index = 0; index < source.length(); index++) {
            char symbol = 0;

            if (source.charAt(index) == '&') {
                end = source.indexOf(';', index + 1);
                // Only a ';' fewer than ten characters after the '&' can end an entity. Anything
                // else is copied literally.
                if (end != -1 && end - index < 10) {
                    String unkey = source.substring(index, end + 1);
                    if (unkey != null && unkey.length() > 1) {
                        for (Map.Entry<Character, String> characterStringEntry : encodingTable.entrySet()) {
                            if (unkey.equals(characterStringEntry.getValue())) {
                                symbol = characterStringEntry.getKey();
                                // The index is moved to the ';'. The loop's increment then resumes
                                // right after the entity. Example: "&amp;" at index 0 gives index
                                // 4.
                                index += (end - index);
                                break;
                            }
                        }
                    }
                }
            }

            // A zero symbol means nothing was decoded, so the original character is kept. A table
            // key of '\0' could therefore never be decoded.
            if (symbol != 0)
            {
                encoded_string.append(symbol);
            } // if (we need to alter this character)
            else
            {
                encoded_string.append(source.charAt(index));
            }
        } // for (each character of input)


        // The decoded text is returned only when it is shorter than the source. An equal length
        // means nothing was replaced, so the original instance comes back.
        if ((null != encoded_string)
                && source.length() != encoded_string.length())
        {
            return encoded_string.toString();
        }


        return source;
    }
}
