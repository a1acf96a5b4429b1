/*
 * One filter condition pairing a filter type and comparison with either a URL-encoded string or an
 * unencoded list of strings. listFlag records which constructor built it, and the unused value
 * slot stays null.
 */
package norvivex.plugins.ofsV3.redmine.bean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class IssueFilterObject {
    private final IssueFilterField.FilterType filterType;
    private final IssueFilterField.FilterCompareType filterCompareType;
    private String value = null;
    private List<String> listValue = null;
    private boolean listFlag = false;

    public IssueFilterObject(IssueFilterField.FilterType filterType, IssueFilterField.FilterCompareType filterCompareType,
            String value) {
        this.filterType = filterType;
        this.filterCompareType = filterCompareType;
        try {
            // URLEncoder uses form encoding, turning spaces into + and a literal + into %2B, so
            // replacing + afterwards rewrites only spaces: "a b+c" becomes "a%20b%2Bc". A null
            // value makes encode throw NullPointerException.
            this.value = URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public IssueFilterObject(IssueFilterField.FilterType filterType, IssueFilterField.FilterCompareType filterCompareType,
            List<String> listValue) {
        this.filterType = filterType;
        this.filterCompareType = filterCompareType;
        // List entries are stored as given, without URL encoding.
        this.listValue = listValue;
        listFlag = true;
    }

    public IssueFilterField.FilterType getFilterType() {
        return filterType;
    }

    public IssueFilterField.FilterCompareType getFilterCompareType() {
        return filterCompareType;
    }

    public String getValue() {
        return value;
    }

    public List<String> getListValue() {
        return listValue;
    }

    public boolean isListFlag() {
        return listFlag;
    }
}
