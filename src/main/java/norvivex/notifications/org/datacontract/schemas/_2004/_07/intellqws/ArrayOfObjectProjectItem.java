package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfObjectProjectItem complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfObjectProjectItem">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjectProjectItem" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectProjectItem" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjectProjectItem", propOrder = {
    "objectProjectItem"
})
public class ArrayOfObjectProjectItem {

    @XmlElement(name = "ObjectProjectItem", nillable = true)
    protected List<ObjectProjectItem> objectProjectItem;

    /**
     * Gets the value of the objectProjectItem property.
     * 
     * <p>This accessor returns a reference to the live list, not a snapshot; an item added to it
     * is sent with the array.
     * 
     * @return
     *     the ObjectProjectItem items, never null
     */
    public List<ObjectProjectItem> getObjectProjectItem() {
        if (objectProjectItem == null) {
            objectProjectItem = new ArrayList<ObjectProjectItem>();
        }
        return this.objectProjectItem;
    }

}
