/*
 * Parses the XML asset once, on first use, into a tree of Resource nodes. Each node holds an
 * optional value attribute and its element children, keyed by their name attribute. resource()
 * builds the tree under the class lock and afterwards only walks it. getResource never returns
 * null, so lookups can be chained, e.g. resource("a").getResource("b").getValue().
 */
package cn.almerio.zlibrary.core.resources;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import cn.almerio.zlibrary.ui.android.library.ZLAndroidApplication;

/**
 * 界面文本资源：assets/resources/application.xml 中按名字嵌套的node。
 * 找不到的名字得到一个没有值的资源。
 */
public final class Resource {
    private static Resource root;

    private final String value;
    private final Map<String, Resource> children = new HashMap<String, Resource>();

    private Resource(Element element) {
        // A null element builds the empty placeholder, with a null value and no children.
        value = element != null && element.hasAttribute("value") ? element.getAttribute("value") : null;
        if (element != null) {
            NodeList nodes = element.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node instanceof Element) {
                    // Children are built recursively and non-element nodes are skipped; a later
                    // sibling with the same name replaces the earlier one in the map.
                    children.put(((Element) node).getAttribute("name"), new Resource((Element) node));
                }
            }
        }
    }

    public static synchronized Resource resource(String key) {
        if (root == null) {
            try {
                InputStream in = ZLAndroidApplication.Instance().getAssets().open("resources/application.xml");
                try {
                    root = new Resource(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(in).getDocumentElement());
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return new Resource(null);
            }
        }
        return root.getResource(key);
    }

    public Resource getResource(String key) {
        Resource child = children.get(key);
        return child != null ? child : new Resource(null);
    }

    public String getValue() {
        return value;
    }
}
