package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectRequestLog complex type.</p>
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * <p>
 * <pre>
 * &lt;complexType name="ObjectRequestLog">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ErrorMessage" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidDataItem" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param1" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param10" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param11" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param12" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param13" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param14" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param15" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param16" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param17" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param18" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param19" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param20" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param3" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param4" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param5" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param6" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param7" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param8" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Param9" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectRequestLog", propOrder = {"errorMessage", "guidDataItem", "param1", "param10", "param11", "param12", "param13", "param14", "param15", "param16", "param17", "param18", "param19", "param2", "param20", "param3", "param4", "param5", "param6", "param7", "param8", "param9"})
public class ObjectRequestLog {

    // Fields appear in the order fixed by propOrder, which sorts names as strings, so Param10 to
    // Param19 come before Param2; marshalled XML follows that order, and reordering to numeric
    // order would no longer match the schema sequence.
    @XmlElementRef(name = "ErrorMessage", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> errorMessage;
    // Each element is optional (minOccurs 0), so the field is a JAXBElement: a null field means
    // the element is absent, while a JAXBElement whose value is nil means the element is present
    // but marked xsi:nil.
    @XmlElementRef(name = "GuidDataItem", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataItem;
    // Param1 through Param20 all map to plain strings in the same namespace; to add or remove one,
    // change the field, its accessors and the propOrder entry together, or JAXB will reject the
    // class when the context is created.
    @XmlElementRef(name = "Param1", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param1;
    // Param10 is placed straight after Param1 because the schema sequence lists names in string
    // order.
    @XmlElementRef(name = "Param10", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param10;
    @XmlElementRef(name = "Param11", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param11;
    @XmlElementRef(name = "Param12", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param12;
    @XmlElementRef(name = "Param13", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param13;
    @XmlElementRef(name = "Param14", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param14;
    @XmlElementRef(name = "Param15", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param15;
    @XmlElementRef(name = "Param16", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param16;
    @XmlElementRef(name = "Param17", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param17;
    @XmlElementRef(name = "Param18", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param18;
    @XmlElementRef(name = "Param19", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param19;
    @XmlElementRef(name = "Param2", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param2;
    // Param20 follows Param2 for the same string-order reason, and Param3 comes after it.
    @XmlElementRef(name = "Param20", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param20;
    @XmlElementRef(name = "Param3", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param3;
    @XmlElementRef(name = "Param4", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param4;
    @XmlElementRef(name = "Param5", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param5;
    @XmlElementRef(name = "Param6", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param6;
    @XmlElementRef(name = "Param7", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param7;
    @XmlElementRef(name = "Param8", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param8;
    @XmlElementRef(name = "Param9", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> param9;

    /**
     * Gets the value of the errorMessage property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getErrorMessage() {
        // Returns the wrapper itself, not the string; callers must check for null before calling
        // getValue, since an absent element leaves this field null.
        return errorMessage;
    }

    /**
     * Sets the value of the errorMessage property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setErrorMessage(JAXBElement<String> value) {
        // Passing null drops the element from output entirely; to send an explicit nil, pass a
        // JAXBElement with its nil flag set instead.
        this.errorMessage = value;
    }

    /**
     * Gets the value of the guidDataItem property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidDataItem() {
        return guidDataItem;
    }

    /**
     * Sets the value of the guidDataItem property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidDataItem(JAXBElement<String> value) {
        this.guidDataItem = value;
    }

    /**
     * Gets the value of the param1 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam1() {
        // The inner string may be null even when the wrapper is not null, so check both levels
        // before using the text.
        return param1;
    }

    /**
     * Sets the value of the param1 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam1(JAXBElement<String> value) {
        // The element name and namespace of the given JAXBElement should match the XmlElementRef
        // on this field, which is Param1 in the IntellQWS namespace; a wrapper built for another
        // element name does not belong here.
        this.param1 = value;
    }

    /**
     * Gets the value of the param10 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam10() {
        return param10;
    }

    /**
     * Sets the value of the param10 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam10(JAXBElement<String> value) {
        this.param10 = value;
    }

    /**
     * Gets the value of the param11 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam11() {
        return param11;
    }

    /**
     * Sets the value of the param11 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam11(JAXBElement<String> value) {
        this.param11 = value;
    }

    /**
     * Gets the value of the param12 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam12() {
        return param12;
    }

    /**
     * Sets the value of the param12 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam12(JAXBElement<String> value) {
        this.param12 = value;
    }

    /**
     * Gets the value of the param13 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam13() {
        return param13;
    }

    /**
     * Sets the value of the param13 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam13(JAXBElement<String> value) {
        this.param13 = value;
    }

    /**
     * Gets the value of the param14 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam14() {
        return param14;
    }

    /**
     * Sets the value of the param14 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam14(JAXBElement<String> value) {
        this.param14 = value;
    }

    /**
     * Gets the value of the param15 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam15() {
        return param15;
    }

    /**
     * Sets the value of the param15 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam15(JAXBElement<String> value) {
        this.param15 = value;
    }

    /**
     * Gets the value of the param16 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam16() {
        return param16;
    }

    /**
     * Sets the value of the param16 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam16(JAXBElement<String> value) {
        this.param16 = value;
    }

    /**
     * Gets the value of the param17 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam17() {
        return param17;
    }

    /**
     * Sets the value of the param17 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam17(JAXBElement<String> value) {
        this.param17 = value;
    }

    /**
     * Gets the value of the param18 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam18() {
        return param18;
    }

    /**
     * Sets the value of the param18 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam18(JAXBElement<String> value) {
        this.param18 = value;
    }

    /**
     * Gets the value of the param19 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam19() {
        return param19;
    }

    /**
     * Sets the value of the param19 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam19(JAXBElement<String> value) {
        this.param19 = value;
    }

    /**
     * Gets the value of the param2 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam2() {
        return param2;
    }

    /**
     * Sets the value of the param2 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam2(JAXBElement<String> value) {
        this.param2 = value;
    }

    /**
     * Gets the value of the param20 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam20() {
        return param20;
    }

    /**
     * Sets the value of the param20 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam20(JAXBElement<String> value) {
        this.param20 = value;
    }

    /**
     * Gets the value of the param3 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam3() {
        return param3;
    }

    /**
     * Sets the value of the param3 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam3(JAXBElement<String> value) {
        this.param3 = value;
    }

    /**
     * Gets the value of the param4 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam4() {
        return param4;
    }

    /**
     * Sets the value of the param4 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam4(JAXBElement<String> value) {
        this.param4 = value;
    }

    /**
     * Gets the value of the param5 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam5() {
        return param5;
    }

    /**
     * Sets the value of the param5 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam5(JAXBElement<String> value) {
        this.param5 = value;
    }

    /**
     * Gets the value of the param6 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam6() {
        return param6;
    }

    /**
     * Sets the value of the param6 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam6(JAXBElement<String> value) {
        this.param6 = value;
    }

    /**
     * Gets the value of the param7 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam7() {
        return param7;
    }

    /**
     * Sets the value of the param7 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam7(JAXBElement<String> value) {
        this.param7 = value;
    }

    /**
     * Gets the value of the param8 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam8() {
        return param8;
    }

    /**
     * Sets the value of the param8 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam8(JAXBElement<String> value) {
        this.param8 = value;
    }

    /**
     * Gets the value of the param9 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getParam9() {
        return param9;
    }

    /**
     * Sets the value of the param9 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setParam9(JAXBElement<String> value) {
        this.param9 = value;
    }

}
