/*
 * Wraps a DOM element and runs XPath queries against it, wrapping each matched node again so
 * queries can be chained. getChildsByName just runs the name as an XPath expression, so a plain
 * name selects the direct child elements with that name.
 */
package de.bramezo.trizia;

import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.NodeList;

public class Element
{
    private final org.w3c.dom.Element element;

    public Element(org.w3c.dom.Element element)
    {
        this.element = element;
    }

    public String getAttribute(String name)
    {
        return element.getAttribute(name);
    }

    public List<Element> getChildsByName(String name) throws Exception
    {
        return selectElements(name);
    }

    public List<Element> selectElements(String path) throws Exception
    {
        // Evaluated relative to this element. The expression must match only elements, because
        // each node is cast to Element below.
        NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(path, element, XPathConstants.NODESET);
        List<Element> elements = new ArrayList<Element>();
        for(int i = 0; i < nodes.getLength(); i++)
        {
            elements.add(new Element((org.w3c.dom.Element) nodes.item(i)));
        }
        return elements;
    }

    public Element selectSingleElement(String path) throws Exception
    {
        List<Element> elements = selectElements(path);
        // Gives null when nothing matches, otherwise the first match.
        return elements.isEmpty() ? null : elements.get(0);
    }
}
