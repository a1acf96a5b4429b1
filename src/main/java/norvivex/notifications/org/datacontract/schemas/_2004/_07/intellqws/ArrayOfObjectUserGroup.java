package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfObjectUserGroup complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfObjectUserGroup">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjectUserGroup" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectUserGroup" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjectUserGroup", propOrder = {
    "objectUserGroup"
})
public class ArrayOfObjectUserGroup {

    @XmlElement(name = "ObjectUserGroup", nillable = true)
    protected List<ObjectUserGroup> objectUserGroup;

    /**
     * Gets the value of the objectUserGroup property.
     * 
     * <p>This accessor returns a reference to the live list, not a snapshot; an item added to it
     * is sent with the array.
     * 
     * @return
     *     the ObjectUserGroup items, never null
     */
    public List<ObjectUserGroup> getObjectUserGroup() {
        if (objectUserGroup == null) {
            objectUserGroup = new ArrayList<ObjectUserGroup>();
        }
        return this.objectUserGroup;
    }

}
