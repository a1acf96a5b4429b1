package com.microsoft.schemas._2003._10.serialization;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry of the Microsoft serialization schema (http://schemas.microsoft.com/2003/10/Serialization/)
 * that the WCF service imports. IService1 lists it in @XmlSeeAlso; none of its element
 * declarations travels in the messages this client uses, so it declares none.
 */
@XmlRegistry
public class ObjectFactory {

}
