package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfObjectOsintSource complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfObjectOsintSource">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjectOsintSource" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectOsintSource" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjectOsintSource", propOrder = {
    "objectOsintSource"
})
public class ArrayOfObjectOsintSource {

    @XmlElement(name = "ObjectOsintSource", nillable = true)
    protected List<ObjectOsintSource> objectOsintSource;

    /**
     * Gets the value of the objectOsintSource property.
     * 
     * <p>This accessor returns a reference to the live list, not a snapshot; an item added to it
     * is sent with the array.
     * 
     * @return
     *     the ObjectOsintSource items, never null
     */
    public List<ObjectOsintSource> getObjectOsintSource() {
        if (objectOsintSource == null) {
            objectOsintSource = new ArrayList<ObjectOsintSource>();
        }
        return this.objectOsintSource;
    }

}
