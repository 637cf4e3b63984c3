/*
 * Builds small XML message strings. The two build methods create a DOM whose root MSG element has
 * the category as its type attribute, add text child elements through appendTextElement, and
 * serialize the result with documentToString. Exceptions the code catches are logged, and the
 * result is then "" or the child element is left out.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlUtil {

    /**
     * 为Document添加Element节点
     *
     */
    public static void appendTextElement(Document doc, Element root, String name, String value) {
        // A null document or parent makes the call do nothing, without any log entry.
        if (doc == null || root == null) {
            return;
        }
        // An invalid element name, such as one containing a space, throws DOMException; it is
        // logged and the element is left out, while the rest of the message is still built.
        try {
            Element eNode = doc.createElement(name);
            eNode.setTextContent(value);
            root.appendChild(eNode);
        } catch (DOMException e) {
            Log.e("addElement", e.toString());
        }
    }

    /**
     * 将Document转换为String
     *
     */
    public static String documentToString(Document doc) {
        if (doc == null) {
            return "";
        }
        try {
            TransformerFactory tf = TransformerFactory.newInstance();
            // If the factory does not support this JAXP feature, setFeature throws a
            // TransformerConfigurationException, which is a TransformerException, so the method
            // returns "".
            tf.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            Transformer tran = tf.newTransformer();
            tran.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            // The XML declaration states UTF-8 encoding and standalone="yes".
            tran.setOutputProperty(OutputKeys.STANDALONE, "yes");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            DOMSource dom = new DOMSource(doc);
            StreamResult sr = new StreamResult(outputStream);
            tran.transform(dom, sr);
            // The bytes are decoded with the same UTF-8 charset they were written in, so non-ASCII
            // text comes back intact.
            return outputStream.toString("UTF-8");
        } catch (TransformerException | UnsupportedEncodingException e) {
            Log.e("docToString", e.toString());
        }
        return "";
    }

    /**
     * @param category 消息类型
     * @param item     节点标签
     * @param content  节点内容
     * @return XML格式的消息字符串
     */
    public static String buildMessageXml(String category, String item, String content) {
        Document doc;
        String msgStr = "";
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            doc = db.newDocument();

            Element msgElement = doc.createElement("MSG");
            // For example, buildMessageXml("A", "B", "c") yields a root of <MSG
            // type="A"><B>c</B></MSG>.
            msgElement.setAttribute("type", category);
            XmlUtil.appendTextElement(doc, msgElement, item, content);
            doc.appendChild(msgElement);
            doc.setXmlStandalone(true);
            msgStr = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException e) {
            Log.e(category, e.toString());
        }
        return msgStr;
    }

    /**
     * @param category 消息类型
     * @param version  版本
     * @param item     节点标签
     * @param content  节点内容
     * @return 带有version元素的XML格式的消息字符串
     */
    public static String buildVersionedMessageXml(String category, String version,
                                                  String item, String content) {
        Document doc;
        String msgStr = "";
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            doc = db.newDocument();

            Element msgElement = doc.createElement("MSG");
            msgElement.setAttribute("type", category);
            // The version element is appended first, so it comes before the item element: <MSG
            // type="A"><version>1</version><B>c</B></MSG>.
            XmlUtil.appendTextElement(doc, msgElement, "version", version);
            XmlUtil.appendTextElement(doc, msgElement, item, content);
            doc.appendChild(msgElement);
            doc.setXmlStandalone(true);
            msgStr = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException e) {
            Log.e(category, e.toString());
        }
        return msgStr;
    }
}
