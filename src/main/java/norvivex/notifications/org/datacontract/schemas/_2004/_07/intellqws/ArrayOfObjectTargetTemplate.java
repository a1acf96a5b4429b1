package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfObjectTargetTemplate complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfObjectTargetTemplate">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjectTargetTemplate" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectTargetTemplate" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjectTargetTemplate", propOrder = {
    "objectTargetTemplate"
})
public class ArrayOfObjectTargetTemplate {

    @XmlElement(name = "ObjectTargetTemplate", nillable = true)
    protected List<ObjectTargetTemplate> objectTargetTemplate;

    /**
     * Gets the value of the objectTargetTemplate property.
     * 
     * <p>This accessor returns a reference to the live list, not a snapshot; an item added to it
     * is sent with the array.
     * 
     * @return
     *     the ObjectTargetTemplate items, never null
     */
    public List<ObjectTargetTemplate> getObjectTargetTemplate() {
        if (objectTargetTemplate == null) {
            objectTargetTemplate = new ArrayList<ObjectTargetTemplate>();
        }
        return this.objectTargetTemplate;
    }

}
