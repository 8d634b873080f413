/*
 * Stand-in for the XML-to-Map class, written from this program's calls (gpx_service.ParseGPXFile);
 * not the maker's code. Uses the JDK's DOM parser. The result is a Map with the root element's name
 * as key. An element becomes: its text (a String) when it has neither attributes nor child elements;
 * otherwise a Map (Map.MyMap) of child name -> value, where a name that occurs more than once holds
 * a java.util.List of the values, the attributes sit under "Attributes" (a Map of name -> String)
 * and non-blank text under "Text".
 */
package b4j.udxlog_win;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

public class xml2map extends B4AClass.ImplB4AClass {

	public String _initialize(BA callerBa) throws Exception {
		if (ba == null)
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.xml2map", this);
		return "";
	}

	/** Parses the stream (and closes it). */
	public Map _parse2(File.InputStreamWrapper in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(false);
		f.setExpandEntityReferences(false);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element root;
		try (java.io.InputStream s = in.getObject()) {
			root = f.newDocumentBuilder().parse(s).getDocumentElement();
		}
		Map.MyMap m = new Map.MyMap();
		m.put(root.getTagName(), value(root));
		return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), m);
	}

	@SuppressWarnings("unchecked")
	private static Object value(Element e) {
		NamedNodeMap attrs = e.getAttributes();
		StringBuilder text = new StringBuilder();
		Map.MyMap m = new Map.MyMap();
		NodeList kids = e.getChildNodes();
		for (int i = 0; i < kids.getLength(); i++) {
			Node n = kids.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				String name = ((Element) n).getTagName();
				Object v = value((Element) n);
				Object old = m.get(name);
				if (old == null)
					m.put(name, v);
				else if (old instanceof ArrayList) // values are Strings or Maps, so a list is ours
					((ArrayList<Object>) old).add(v);
				else {
					ArrayList<Object> l = new ArrayList<Object>();
					l.add(old);
					l.add(v);
					m.put(name, l);
				}
			} else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(n.getNodeValue());
		}
		if (attrs.getLength() == 0 && m.isEmpty())
			return text.toString().trim();
		if (attrs.getLength() > 0) {
			Map.MyMap a = new Map.MyMap();
			for (int i = 0; i < attrs.getLength(); i++)
				a.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
			m.put("Attributes", a);
		}
		if (text.toString().trim().length() > 0)
			m.put("Text", text.toString().trim());
		return m;
	}
}
