package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectAccountPassword complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ObjectAccountPassword">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Account" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Password" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SearchAccount" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SearchAccountExact" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SearchVectorExact1" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SearchVectorExact2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SearchVectorExact3" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SearchVectorExact4" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SearchVectorTerm1" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SearchVectorTerm2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SearchVectorTerm3" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SearchVectorTerm4" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Total" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectAccountPassword", propOrder = {"account", "password", "searchAccount", "searchAccountExact", "searchVectorExact1", "searchVectorExact2", "searchVectorExact3", "searchVectorExact4", "searchVectorTerm1", "searchVectorTerm2", "searchVectorTerm3", "searchVectorTerm4", "total"})
public class ObjectAccountPassword {

    // Each field is a JAXBElement rather than a plain String so that three states stay distinct: a
    // null field means the element is left out of the XML entirely, while an element whose value
    // is nil is written with xsi:nil="true". The schema marks every element minOccurs="0", and
    // required = false matches that, so any field may be null.
    @XmlElementRef(name = "Account", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> account;
    // The password travels as an ordinary string element in the same namespace as the account. The
    // class stores it as given and applies no masking or encoding of its own.
    @XmlElementRef(name = "Password", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> password;
    @XmlElementRef(name = "SearchAccount", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> searchAccount;
    @XmlElementRef(name = "SearchAccountExact", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> searchAccountExact;
    // The propOrder list on the class fixes element order on the wire, and the schema declares a
    // sequence, so a new field must also go into propOrder at its schema position. The element
    // name here must match the schema name exactly, including case, or the value is silently
    // skipped on unmarshalling.
    @XmlElementRef(name = "SearchVectorExact1", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> searchVectorExact1;
    @XmlElementRef(name = "SearchVectorExact2", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> searchVectorExact2;
    @XmlElementRef(name = "SearchVectorExact3", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> searchVectorExact3;
    @XmlElementRef(name = "SearchVectorExact4", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> searchVectorExact4;
    // The four SearchVectorTerm fields mirror the four SearchVectorExact fields by number. Keep
    // the pairs in the same order as in propOrder if the schema is extended.
    @XmlElementRef(name = "SearchVectorTerm1", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> searchVectorTerm1;
    @XmlElementRef(name = "SearchVectorTerm2", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> searchVectorTerm2;
    @XmlElementRef(name = "SearchVectorTerm3", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> searchVectorTerm3;
    @XmlElementRef(name = "SearchVectorTerm4", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> searchVectorTerm4;
    // Total is typed as a string in the schema even if it carries a count, so it keeps whatever
    // text the service sends. Callers must parse it themselves and handle null, nil or non-numeric
    // content.
    @XmlElementRef(name = "Total", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> total;

    /**
     * Gets the value of the account property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAccount() {
        // This may return null when the Account element was absent from the message. Check for
        // null before calling getValue(), and expect getValue() itself to be null when the element
        // was sent as nil.
        return account;
    }

    /**
     * Sets the value of the account property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAccount(JAXBElement<String> value) {
        // Passing null drops the Account element from the output on marshalling. To send it
        // explicitly empty, pass a JAXBElement whose value is null and which is flagged as nil.
        this.account = value;
    }

    /**
     * Gets the value of the password property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getPassword() {
        // This may return null when the Password element was absent, and its getValue() may be
        // null when it was sent as nil.
        return password;
    }

    /**
     * Sets the value of the password property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setPassword(JAXBElement<String> value) {
        this.password = value;
    }

    /**
     * Gets the value of the searchAccount property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSearchAccount() {
        // Like every getter here, this returns the stored JAXBElement itself, so changing its
        // value through setValue also changes this object.
        return searchAccount;
    }

    /**
     * Sets the value of the searchAccount property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSearchAccount(JAXBElement<String> value) {
        // The element is kept by reference, so later changes to the passed JAXBElement show up in
        // this object. Null removes the element from the output.
        this.searchAccount = value;
    }

    /**
     * Gets the value of the searchAccountExact property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSearchAccountExact() {
        return searchAccountExact;
    }

    /**
     * Sets the value of the searchAccountExact property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSearchAccountExact(JAXBElement<String> value) {
        // The JAXBElement's name should match "SearchAccountExact" in the service namespace. The
        // field annotation selects by element name, and a mismatched name may not round-trip.
        this.searchAccountExact = value;
    }

    /**
     * Gets the value of the searchVectorExact1 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSearchVectorExact1() {
        return searchVectorExact1;
    }

    /**
     * Sets the value of the searchVectorExact1 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSearchVectorExact1(JAXBElement<String> value) {
        this.searchVectorExact1 = value;
    }

    /**
     * Gets the value of the searchVectorExact2 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSearchVectorExact2() {
        return searchVectorExact2;
    }

    /**
     * Sets the value of the searchVectorExact2 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSearchVectorExact2(JAXBElement<String> value) {
        this.searchVectorExact2 = value;
    }

    /**
     * Gets the value of the searchVectorExact3 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSearchVectorExact3() {
        return searchVectorExact3;
    }

    /**
     * Sets the value of the searchVectorExact3 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSearchVectorExact3(JAXBElement<String> value) {
        this.searchVectorExact3 = value;
    }

    /**
     * Gets the value of the searchVectorExact4 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSearchVectorExact4() {
        return searchVectorExact4;
    }

    /**
     * Sets the value of the searchVectorExact4 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSearchVectorExact4(JAXBElement<String> value) {
        this.searchVectorExact4 = value;
    }

    /**
     * Gets the value of the searchVectorTerm1 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSearchVectorTerm1() {
        return searchVectorTerm1;
    }

    /**
     * Sets the value of the searchVectorTerm1 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSearchVectorTerm1(JAXBElement<String> value) {
        this.searchVectorTerm1 = value;
    }

    /**
     * Gets the value of the searchVectorTerm2 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSearchVectorTerm2() {
        return searchVectorTerm2;
    }

    /**
     * Sets the value of the searchVectorTerm2 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSearchVectorTerm2(JAXBElement<String> value) {
        this.searchVectorTerm2 = value;
    }

    /**
     * Gets the value of the searchVectorTerm3 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSearchVectorTerm3() {
        return searchVectorTerm3;
    }

    /**
     * Sets the value of the searchVectorTerm3 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSearchVectorTerm3(JAXBElement<String> value) {
        this.searchVectorTerm3 = value;
    }

    /**
     * Gets the value of the searchVectorTerm4 property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSearchVectorTerm4() {
        return searchVectorTerm4;
    }

    /**
     * Sets the value of the searchVectorTerm4 property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSearchVectorTerm4(JAXBElement<String> value) {
        this.searchVectorTerm4 = value;
    }

    /**
     * Gets the value of the total property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getTotal() {
        // This may return null when Total was absent, and its value may be nil or any string the
        // service chooses.
        return total;
    }

    /**
     * Sets the value of the total property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setTotal(JAXBElement<String> value) {
        // Null removes Total from the output, in the same way as every other setter in this class.
        this.total = value;
    }

}
