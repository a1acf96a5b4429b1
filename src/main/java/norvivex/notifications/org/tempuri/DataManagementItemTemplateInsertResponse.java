/*
 * Holds the DataManagementItemTemplate_InsertResponse root element: JAXB unmarshals the XML into
 * this object and places its optional DataManagementItemTemplate_InsertResult string child in the
 * one field.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataManagementItemTemplateInsertResult" })
@XmlRootElement(name = "DataManagementItemTemplate_InsertResponse")
public class DataManagementItemTemplateInsertResponse {

    // When the result child is absent from the XML, the field stays null, so callers must check it
    // before calling getValue() on it.
    @XmlElementRef(name = "DataManagementItemTemplate_InsertResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemTemplateInsertResult;

    public JAXBElement<String> getDataManagementItemTemplateInsertResult() {
        return dataManagementItemTemplateInsertResult;
    }

    public void setDataManagementItemTemplateInsertResult(JAXBElement<String> value) {
        this.dataManagementItemTemplateInsertResult = value;
    }

}
