package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfObjectUserGroupUser complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfObjectUserGroupUser">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjectUserGroupUser" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectUserGroupUser" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjectUserGroupUser", propOrder = {
    "objectUserGroupUser"
})
public class ArrayOfObjectUserGroupUser {

    @XmlElement(name = "ObjectUserGroupUser", nillable = true)
    protected List<ObjectUserGroupUser> objectUserGroupUser;

    /**
     * Gets the value of the objectUserGroupUser property.
     * 
     * <p>This accessor returns a reference to the live list, not a snapshot; an item added to it
     * is sent with the array.
     * 
     * @return
     *     the ObjectUserGroupUser items, never null
     */
    public List<ObjectUserGroupUser> getObjectUserGroupUser() {
        if (objectUserGroupUser == null) {
            objectUserGroupUser = new ArrayList<ObjectUserGroupUser>();
        }
        return this.objectUserGroupUser;
    }

}
