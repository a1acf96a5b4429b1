package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfObjectProjectSet complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfObjectProjectSet">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjectProjectSet" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectProjectSet" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjectProjectSet", propOrder = {
    "objectProjectSet"
})
public class ArrayOfObjectProjectSet {

    @XmlElement(name = "ObjectProjectSet", nillable = true)
    protected List<ObjectProjectSet> objectProjectSet;

    /**
     * Gets the value of the objectProjectSet property.
     * 
     * <p>This accessor returns a reference to the live list, not a snapshot; an item added to it
     * is sent with the array.
     * 
     * @return
     *     the ObjectProjectSet items, never null
     */
    public List<ObjectProjectSet> getObjectProjectSet() {
        if (objectProjectSet == null) {
            objectProjectSet = new ArrayList<ObjectProjectSet>();
        }
        return this.objectProjectSet;
    }

}
