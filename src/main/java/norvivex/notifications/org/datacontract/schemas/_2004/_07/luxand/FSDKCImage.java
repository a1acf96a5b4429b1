package norvivex.notifications.org.datacontract.schemas._2004._07.luxand;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
* Данные для типа сообщения "FSDK.CImage".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FSDK.CImage")
public class FSDKCImage {

}
