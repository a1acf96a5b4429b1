package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfObjectOsintDataType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfObjectOsintDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjectOsintDataType" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectOsintDataType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjectOsintDataType", propOrder = {
    "objectOsintDataType"
})
public class ArrayOfObjectOsintDataType {

    @XmlElement(name = "ObjectOsintDataType", nillable = true)
    protected List<ObjectOsintDataType> objectOsintDataType;

    /**
     * Gets the value of the objectOsintDataType property.
     * 
     * <p>This accessor returns a reference to the live list, not a snapshot; an item added to it
     * is sent with the array.
     * 
     * @return
     *     the ObjectOsintDataType items, never null
     */
    public List<ObjectOsintDataType> getObjectOsintDataType() {
        if (objectOsintDataType == null) {
            objectOsintDataType = new ArrayList<ObjectOsintDataType>();
        }
        return this.objectOsintDataType;
    }

}
