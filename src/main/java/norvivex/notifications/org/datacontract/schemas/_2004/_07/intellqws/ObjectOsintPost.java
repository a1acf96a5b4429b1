package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectOsintPost complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectOsintPost", propOrder = {
    "biArea",
    "error",
    "list",
    "sql",
    "totalGallery",
    "totalTable"
})
public class ObjectOsintPost {

    // Every field here is a JAXBElement rather than a plain value, so an absent element (null
    // field) can be told apart from one sent as nil.
    @XmlElementRef(name = "BIArea", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> biArea;
    @XmlElementRef(name = "Error", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> error;
    // The list is wrapped in an ArrayOf type, so item order and emptiness come from that wrapper,
    // not from this class.
    @XmlElementRef(name = "List", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectOsintPostItem> list;
    @XmlElementRef(name = "Sql", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sql;
    @XmlElementRef(name = "TotalGallery", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> totalGallery;
    // The totals are strings, so counts are not validated or converted, and an empty string is
    // kept as it is.
    @XmlElementRef(name = "TotalTable", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> totalTable;

    /**
     * Gets the value of the biArea property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBIArea() {
        // Field access is set on the class, so JAXB reads the fields directly and these accessors
        // are not called during marshalling.
        return biArea;
    }

    /**
     * Sets the value of the biArea property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBIArea(JAXBElement<String> value) {
        this.biArea = value;
    }

    /**
     * Gets the value of the error property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getError() {
        return error;
    }

    /**
     * Sets the value of the error property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setError(JAXBElement<String> value) {
        this.error = value;
    }

    /**
     * Gets the value of the list property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintPostItem }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectOsintPostItem> getList() {
        // Null means no List element was present, which is different from an empty list.
        return list;
    }

    /**
     * Sets the value of the list property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintPostItem }{@code >}
     *     
     */
    public void setList(JAXBElement<ArrayOfObjectOsintPostItem> value) {
        // Replaces the whole wrapped list. Nothing is merged with an earlier value.
        this.list = value;
    }

    /**
     * Gets the value of the sql property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSql() {
        return sql;
    }

    /**
     * Sets the value of the sql property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSql(JAXBElement<String> value) {
        this.sql = value;
    }

    /**
     * Gets the value of the totalGallery property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTotalGallery() {
        return totalGallery;
    }

    /**
     * Sets the value of the totalGallery property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTotalGallery(JAXBElement<String> value) {
        this.totalGallery = value;
    }

    /**
     * Gets the value of the totalTable property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTotalTable() {
        return totalTable;
    }

    /**
     * Sets the value of the totalTable property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTotalTable(JAXBElement<String> value) {
        this.totalTable = value;
    }

}
