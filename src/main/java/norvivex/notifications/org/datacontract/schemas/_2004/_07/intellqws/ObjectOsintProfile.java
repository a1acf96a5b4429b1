package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectOsintProfile complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectOsintProfile", propOrder = {
    "biArea",
    "error",
    "list",
    "sql",
    "totalGallery",
    "totalTable"
})
public class ObjectOsintProfile {

    // This class has the same element layout as ObjectOsintPost, except that its list holds
    // profile items.
    @XmlElementRef(name = "BIArea", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> biArea;
    @XmlElementRef(name = "Error", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> error;
    // Null means no List element was present, which is different from an empty profile array.
    @XmlElementRef(name = "List", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectOsintProfileItem> list;
    @XmlElementRef(name = "Sql", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sql;
    @XmlElementRef(name = "TotalGallery", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> totalGallery;
    // The totals are strings that are not checked or converted here.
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
        // Field access is set on the class, so JAXB bypasses these accessors when it marshals or
        // unmarshals.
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
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintProfileItem }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectOsintProfileItem> getList() {
        return list;
    }

    /**
     * Sets the value of the list property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintProfileItem }{@code >}
     *     
     */
    public void setList(JAXBElement<ArrayOfObjectOsintProfileItem> value) {
        // Replaces the wrapped list reference. Passing null omits the List element.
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
