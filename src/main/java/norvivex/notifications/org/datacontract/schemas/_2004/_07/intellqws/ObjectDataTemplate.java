/*
 * Holds one data-template record as a JAXB-bound value object whose twelve optional elements map
 * onto XML in the IntellQWS data-contract namespace. JAXB reads and writes the protected fields
 * directly, so the getters and setters are for application code and are not called during
 * marshalling or unmarshalling. Each field holds a JAXBElement or null, which lets a caller tell
 * an omitted element (null) from one sent as nil (a present element whose isNil() is true). Two
 * fields carry binary payloads as byte arrays; the rest carry text, including the dates and the
 * age, which are kept unparsed.
 */
package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists Java field names, not XML element names, and fixes the order in which elements
 * are written; renaming or adding a field without updating this list makes JAXB reject the class
 * when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectDataTemplate", propOrder = {
    "age",
    "dateCreated",
    "dateCreatedLabel",
    "gender",
    "guidDataItem",
    "guidDataSet",
    "guidDataTemplate",
    "image",
    "name",
    "template",
    "userCreatedGuid",
    "userCreatedUsername"
})
public class ObjectDataTemplate {

    // Age arrives as text rather than a number, so any comparison or arithmetic needs the caller
    // to parse it; with required = false the element may be absent, which leaves this field null
    // after unmarshalling.
    @XmlElementRef(name = "Age", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> age;
    // Kept as the raw string from the XML; no date parsing or format check happens here, so a
    // malformed date only shows up in code that later parses it.
    @XmlElementRef(name = "DateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreated;
    @XmlElementRef(name = "DateCreatedLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreatedLabel;
    @XmlElementRef(name = "Gender", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gender;
    @XmlElementRef(name = "GuidDataItem", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataItem;
    @XmlElementRef(name = "GuidDataSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataSet;
    @XmlElementRef(name = "GuidDataTemplate", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataTemplate;
    // Binary content travels in XML as base64 text and is decoded into this byte array by JAXB on
    // unmarshal.
    @XmlElementRef(name = "Image", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> image;
    @XmlElementRef(name = "Name", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    // Template is a second binary payload handled like Image: base64 in the XML and a byte array
    // here.
    @XmlElementRef(name = "Template", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> template;
    @XmlElementRef(name = "UserCreatedGuid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedGuid;
    @XmlElementRef(name = "UserCreatedUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedUsername;

    // Like every getter in this class, returns the field reference with no copy; a null result
    // means the element was absent, which differs from a present element whose isNil() is true.
    public JAXBElement<String> getAge() {
        return age;
    }

    // Like every setter here, stores the given element without checking its name or namespace; the
    // element is written under the QName it carries, so a hand-built one needs the name Age in the
    // IntellQWS namespace.
    public void setAge(JAXBElement<String> value) {
        this.age = value;
    }

    public JAXBElement<String> getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(JAXBElement<String> value) {
        this.dateCreated = value;
    }

    public JAXBElement<String> getDateCreatedLabel() {
        return dateCreatedLabel;
    }

    public void setDateCreatedLabel(JAXBElement<String> value) {
        this.dateCreatedLabel = value;
    }

    public JAXBElement<String> getGender() {
        return gender;
    }

    public void setGender(JAXBElement<String> value) {
        this.gender = value;
    }

    public JAXBElement<String> getGuidDataItem() {
        return guidDataItem;
    }

    public void setGuidDataItem(JAXBElement<String> value) {
        this.guidDataItem = value;
    }

    public JAXBElement<String> getGuidDataSet() {
        return guidDataSet;
    }

    public void setGuidDataSet(JAXBElement<String> value) {
        this.guidDataSet = value;
    }

    public JAXBElement<String> getGuidDataTemplate() {
        return guidDataTemplate;
    }

    public void setGuidDataTemplate(JAXBElement<String> value) {
        this.guidDataTemplate = value;
    }

    // Returns the same byte array JAXB decoded, not a copy, so writing into it changes what a
    // later marshal sends.
    public JAXBElement<byte[]> getImage() {
        return image;
    }

    public void setImage(JAXBElement<byte[]> value) {
        this.image = value;
    }

    public JAXBElement<String> getName() {
        return name;
    }

    public void setName(JAXBElement<String> value) {
        this.name = value;
    }

    public JAXBElement<byte[]> getTemplate() {
        return template;
    }

    public void setTemplate(JAXBElement<byte[]> value) {
        this.template = value;
    }

    public JAXBElement<String> getUserCreatedGuid() {
        return userCreatedGuid;
    }

    public void setUserCreatedGuid(JAXBElement<String> value) {
        this.userCreatedGuid = value;
    }

    public JAXBElement<String> getUserCreatedUsername() {
        return userCreatedUsername;
    }

    public void setUserCreatedUsername(JAXBElement<String> value) {
        this.userCreatedUsername = value;
    }
}
