/*
 * Holds one filter condition as a Gson-mapped bean: a code, a value and an operation, plus
 * optional nested restrictions, a logic type and a result count. Nesting through subRestrictions
 * lets one instance form a tree of conditions.
 */
package norvivex.plugins.indoor.beacon.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import norvivex.dc.common.restriction.LogicType;

public class Restriction {
    /**
     * Each SerializedName fixes the JSON key, so renaming a field does not change the wire format;
     * multi-word keys use snake case, such as logic_type.
     */
    @SerializedName(value = "code")
    private String code;
    @SerializedName(value = "value")
    private String value;
    @SerializedName(value = "operation")
    private Operation operation;
    /**
     * Recursive, since each element is itself a Restriction; stays null, not empty, when the key
     * is absent.
     */
    @SerializedName(value = "sub_restrictions")
    private List<Restriction> subRestrictions;
    @SerializedName(value = "logic_type")
    private LogicType logicType;
    /**
     * Boxed Integer so an absent result_count stays null instead of becoming zero.
     */
    @SerializedName(value = "result_count")
    private Integer resultCount;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public List<Restriction> getSubRestrictions() {
        return subRestrictions;
    }

    public void setSubRestrictions(List<Restriction> subRestrictions) { this.subRestrictions = subRestrictions; }

    public LogicType getLogicType() {
        return logicType;
    }

    public void setLogicType(LogicType logicType) {
        this.logicType = logicType;
    }

    public Integer getResultCount() {
        return resultCount;
    }

    public void setResultCount(Integer resultCount) {
        this.resultCount = resultCount;
    }
}
