/*
 * Builds XML control messages for screen sharing and annotation and hands each one, with the
 * conference handle, to the Conference singleton's confHandleMsg. Each send method creates a fresh
 * DOM document with a single MSG root whose type attribute names the message, appends one text
 * child per argument through XmlUtil, serialises it and passes it on with a fixed command code.
 * The annotation messages also carry sharerUserNo, so setConfHandle and setSharerUserNo need to
 * run before any send; until then both go out as 0. The YUV frame path instead goes to
 * confHandleViewYuvData together with its three plane buffers.
 */
package unnamed;

import android.util.Log;

import com.huawei.mediaaux.data.Conference;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 注解实例：用于实现共享的基本功能，包括发送注解消息、发送共享图片等。
 */
public class ConfAnnotMessenger implements ConfShareApi
{
    /**
     * Fetched once when the instance is built; every message from this class goes through this one
     * object.
     */
    public final Conference conf = Conference.getInstance();

    // 会议句柄
    public int confHandle = 0;

    /**
     * Written into every Annot_ and annot_ message as the sharerUserNo element; the As_ and YUV
     * messages leave it out.
     */
    public long sharerUserNo = 0;

    // 注解回调
    public ShareManagerApi annotListener = null;

    // 会议日志管理类
    public final TupConfLogger logger = TupConfLogger.getInstance();

    /**
     * sessionId and sessionMode are only assigned together by setSession and are returned
     * unchanged by getSessionId and getSessionMode.
     */
    public long sessionId = 0;

    public long sessionMode = 0;

    // 共享权限
    public int sharePermission = 0;

    // 共享状态
    public int shareState = 0;

    public ByteBuffer bufferCache = null;

    public void setSharerUserNo(long sharerUserNo) {
        // The null check only guards the log call, so the new value is stored whether or not a
        // logger exists.
        if(logger != null){
            logger.info("ConfInstance", "setSharerUserNo, sharerUserNo = " + sharerUserNo);
        }
        this.sharerUserNo = sharerUserNo;
    }

    public void setConfHandle(int handle){
        if(logger != null){
            logger.info("ConfInstance", "setconfhandle, confhandle = " + handle);
        }
        this.confHandle = handle;
    }

    /**设置辅流会话
     * @param sessionid 辅流sessionId
     * @param mode 辅流共享模式
     * @return 0
     */
    public int setSession(long sessionid, int mode) {
        // The int mode is widened into the long field, and since the getters ignore their type
        // argument, this one pair answers for every type.
        sessionId = sessionid;
        sessionMode = mode;
        return 0;
    }

    /**
     * 创建一个图片类标注
     * @param ciid 会议客户标识符
     * @param localIndex 本地Index，小于0时不发送
     * @param eTadingType 图片格式
     * @param displeft 左上角x坐标
     * @param dispright 右下角x坐标
     * @param disptop  左上角y坐标
     * @param dispbottom 右下角y坐标
     * @param file 图片地址文件
     * @return int
     */
    public int sendCreateCustomerUpdate(int ciid, int localIndex, int eTadingType, int displeft, int dispright, int disptop, int dispbottom, String file) {
        // Stays empty if the parser cannot be configured; the catch only logs, so the message is
        // still sent with an empty body, and the same holds for every send method below.
        String strXml = "";
        try
        {
            // A new factory and builder are made on every call, so no parser state is shared
            // between sends.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            MSG.setAttribute("type", "Annot_CreateCustomerUpdate");
            XmlUtil.appendTextElement(doc, MSG, "ciid", ciid + "");
            XmlUtil.appendTextElement(doc, MSG, "sharerUserNo", sharerUserNo + "");
            // A negative localIndex drops the element entirely, e.g. -1 yields a message with no
            // localIndex child at all.
            if (localIndex >= 0) {
                XmlUtil.appendTextElement(doc, MSG, "localIndex", localIndex + "");
            }
            XmlUtil.appendTextElement(doc, MSG, "pic_format", eTadingType + "");
            // The elements go out in left, top, right, bottom order although the parameters arrive
            // as left, right, top, bottom, so callers must pass dispright before disptop.
            XmlUtil.appendTextElement(doc, MSG, "disprect_left", displeft + "");
            XmlUtil.appendTextElement(doc, MSG, "disprect_top", disptop + "");
            XmlUtil.appendTextElement(doc, MSG, "disprect_right", dispright + "");
            XmlUtil.appendTextElement(doc, MSG, "disprect_bottom", dispbottom + "");
            XmlUtil.appendTextElement(doc, MSG, "pic_filename", file + "");
            // The root is attached only after all children are added; the document is then marked
            // standalone and serialised by XmlUtil.documentToString.
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce)
        {
            Log.e("Annot_CreateCustomerUpdate", pce.toString());
        }
        // The int returned is whatever confHandleMsg reports; this method adds no status of its
        // own.
        return conf.confHandleMsg(confHandle, 0x324, strXml, null);
    }

    /**
     * 标注结束时发送
     * @param ciid 会议客户标识符
     * @param x_ x坐标
     * @param y_ y坐标
     * @param isCancel 是否取消标注的绘制，false为结束标注，true为取消标注
     * @return int
     */
    public int sendCreateDone(int ciid, float x_, float y_, boolean isCancel) {
        String strXml = "";
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            MSG.setAttribute("type", "Annot_CreateDone");
            XmlUtil.appendTextElement(doc, MSG, "ciid", ciid + "");
            XmlUtil.appendTextElement(doc, MSG, "sharerUserNo", sharerUserNo + "");
            // The int cast truncates toward zero, e.g. 12.9 becomes 12 and -3.7 becomes -3.
            XmlUtil.appendTextElement(doc, MSG, "point_x", "" + (int)x_);
            XmlUtil.appendTextElement(doc, MSG, "point_y", "" + (int)y_);
            // The boolean is sent as 1 for cancelling the drawing and 0 for finishing it.
            XmlUtil.appendTextElement(doc, MSG, "bCancel", "" + (isCancel ? 1 : 0));
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce)
        {
            Log.e("Annot_CreateDone", pce.toString());
        }
        return conf.confHandleMsg(confHandle, 0x326, strXml, null);
    }

    /**
     * 发送创建标注移动的消息
     * @param ciid 会议客户标识符
     * @return int
     */
    public int sendCreateDrawingUpdate(int ciid, float x_, float y_) {
        // Carries only ciid, sharerUserNo and the current point, truncated to int the same way as
        // in sendCreateDone.
        String strXml = "";
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            MSG.setAttribute("type", "Annot_CreateDrawingUpdate");
            XmlUtil.appendTextElement(doc, MSG, "ciid", ciid + "");
            XmlUtil.appendTextElement(doc, MSG, "sharerUserNo", sharerUserNo + "");
            XmlUtil.appendTextElement(doc, MSG, "point_x", "" + (int)x_);
            XmlUtil.appendTextElement(doc, MSG, "point_y", "" + (int)y_);
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce)
        {
            Log.e("Annot_CreateDrawingUpdate", pce.toString());
        }
        return conf.confHandleMsg(confHandle, 0x325, strXml, null);
    }

    /**
     * 创建一个文本、直线、矩形、椭圆类注解
     * @param ciid 会议客户标识符
     * @param docId docId
     * @param pageId pageId
     * @param type 标注类型
     * @param subType 文本子类型
     * @param x_ x坐标
     * @param y_ y坐标
     * @return int
     */
    public int sendCreateStart(int ciid, long docId, long pageId, int type, int subType, float x_, float y_) {
        // Only this start message names the docId and pageId with the annotation type and subType;
        // the drawing-update and done messages for the same ciid send just a point.
        String strXml = "";
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            MSG.setAttribute("type", "Annot_CreateStart");
            XmlUtil.appendTextElement(doc, MSG, "ciid", ciid + "");
            XmlUtil.appendTextElement(doc, MSG, "sharerUserNo", sharerUserNo + "");
            XmlUtil.appendTextElement(doc, MSG, "docId", docId + "");
            XmlUtil.appendTextElement(doc, MSG, "pageId", pageId + "");
            XmlUtil.appendTextElement(doc, MSG, "type", type + "");
            XmlUtil.appendTextElement(doc, MSG, "subType", subType + "");
            XmlUtil.appendTextElement(doc, MSG, "point_x", "" + (int)x_);
            XmlUtil.appendTextElement(doc, MSG, "point_y", "" + (int)y_);
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce)
        {
            Log.e("Annot_CreateStart", pce.toString());
        }
        return conf.confHandleMsg(confHandle, 0x323, strXml, null);

    }

    /**
     * 删除标注
     * @param ciid 会议客户标识符
     * @return int
     */
    public int sendDelete(int ciid) {

        // The annotation to remove is identified only by ciid and sharerUserNo.
        String strXml = "";
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            MSG.setAttribute("type", "Annot_Delete");
            XmlUtil.appendTextElement(doc, MSG, "ciid", ciid + "");
            XmlUtil.appendTextElement(doc, MSG, "sharerUserNo", sharerUserNo + "");
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce)
        {
            Log.e("Annot_LaserStop", pce.toString());
        }
        return conf.confHandleMsg(confHandle, 0x332, strXml, null);

    }

    /**
     * 编辑标注结束
     * @param ciid 会议客户标识符
     * @param x_ x坐标
     * @param y_ y坐标
     * @param isCancel 是否取消标注
     * @return int
     */
    public int sendEditDone(int ciid, int x_, int y_, int isCancel) {
        // isCancel arrives as an int and is written unchanged, so any value reaches bCancel,
        // whereas sendCreateDone maps its boolean to 1 or 0.
        String strXml = "";
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            // The type string is written exactly as given, so this message is annot_edit_done
            // while its start and update partners are Annot_EditStart and Annot_EditUpdate.
            MSG.setAttribute("type", "annot_edit_done");
            XmlUtil.appendTextElement(doc, MSG, "ciid", ciid + "");
            XmlUtil.appendTextElement(doc, MSG, "sharerUserNo", sharerUserNo + "");
            XmlUtil.appendTextElement(doc, MSG, "point_x", x_ + "");
            XmlUtil.appendTextElement(doc, MSG, "point_y", y_ + "");
            XmlUtil.appendTextElement(doc, MSG, "bCancel", isCancel + "");
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce)
        {
            Log.e("annot_edit_done", pce.toString());
        }
        return conf.confHandleMsg(confHandle, 0x32F, strXml, null);
    }

    /**
     * 编辑标注开始
     * @param ciid 会议客户标识符
     * @param x_ x坐标
     * @param y_ y坐标
     * @return int
     */
    public int sendEditStart(int ciid, int x_, int y_) {
        // Edit messages take int coordinates, so unlike the create messages nothing is truncated
        // here.
        String strXml = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            MSG.setAttribute("type", "Annot_EditStart");
            XmlUtil.appendTextElement(doc, MSG, "ciid", ciid + "");
            XmlUtil.appendTextElement(doc, MSG, "sharerUserNo", sharerUserNo + "");
            XmlUtil.appendTextElement(doc, MSG, "point_x", x_ + "");
            XmlUtil.appendTextElement(doc, MSG, "point_y", y_ + "");
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce) {
            Log.e("Annot_EditStart", pce.toString());
        }
        return conf.confHandleMsg(confHandle, 0x32D, strXml, null);
    }

    /**
     * 编辑标注移动时发送
     * @param ciid 会议客户标识符
     * @param x_ x坐标
     * @param y_ y坐标
     * @return int
     */
    public int sendEditUpdate(int ciid, int x_, int y_) {
        String strXml = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            MSG.setAttribute("type", "Annot_EditUpdate");
            XmlUtil.appendTextElement(doc, MSG, "ciid", ciid + "");
            XmlUtil.appendTextElement(doc, MSG, "sharerUserNo", sharerUserNo + "");
            XmlUtil.appendTextElement(doc, MSG, "point_x", x_ + "");
            XmlUtil.appendTextElement(doc, MSG, "point_y", y_ + "");
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce) {
            Log.e("Annot_EditUpdate", pce.toString());
        }
        return conf.confHandleMsg(confHandle, 0x32E, strXml, null);
    }

    /**
     * 在某个位置查找对应的注解
     * @param ciid 会议客户标识符
     * @param docId docId
     * @param pageId pageId
     * @param x x坐标
     * @param y y坐标
     * @param hitMode hitMode
     * @param userId userId
     * @param reDraw reDraw
     * @return int
     */

    public int sendHittestPoint(int ciid, long docId, long pageId, int x, int y, int hitMode, long userId, int reDraw) {
        // userId is sent as its own element next to sharerUserNo, both long values written as
        // decimal text.
        String strXml = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            MSG.setAttribute("type", "annot_hittest_point");
            XmlUtil.appendTextElement(doc, MSG, "ciid", ciid + "");
            XmlUtil.appendTextElement(doc, MSG, "sharerUserNo", sharerUserNo + "");
            XmlUtil.appendTextElement(doc, MSG, "docId", docId + "");
            XmlUtil.appendTextElement(doc, MSG, "pageId", pageId + "");
            XmlUtil.appendTextElement(doc, MSG, "point_x", x + "");
            XmlUtil.appendTextElement(doc, MSG, "point_y", y + "");
            XmlUtil.appendTextElement(doc, MSG, "hitMode", hitMode + "");
            XmlUtil.appendTextElement(doc, MSG, "userId", userId + "");
            XmlUtil.appendTextElement(doc, MSG, "reDraw", reDraw + "");
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce) {
            Log.e("annot_hittest_point", pce.toString());
        }
        return conf.confHandleMsg(confHandle, 0x330, strXml, null);
    }

    /**
     * 在某块区域查找对应的注解
     * @param ciid 会议客户标识符
     * @param docId docId
     * @param pageId pageId
     * @param leftX 左上角X坐标
     * @param topY 左上角Y坐标
     * @param rightX 右下角X坐标
     * @param bottomY 右下角Y坐标
     * @param hitMode hitMode
     * @param userId userId
     * @param reDraw reDraw
     * @return int
     */

    public int sendHittestRect(int ciid, long docId, long pageId, int leftX, int topY, int rightX, int bottomY, int hitMode, int userId, int reDraw) {
        // Unlike the point variant, userId is an int here, and the rectangle fields follow the
        // parameter order left, top, right, bottom.
        String strXml = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            MSG.setAttribute("type", "Annot_HittestRect");
            XmlUtil.appendTextElement(doc, MSG, "ciid", ciid + "");
            XmlUtil.appendTextElement(doc, MSG, "sharerUserNo", sharerUserNo + "");
            XmlUtil.appendTextElement(doc, MSG, "docId", docId + "");
            XmlUtil.appendTextElement(doc, MSG, "pageId", pageId + "");
            XmlUtil.appendTextElement(doc, MSG, "rect_left", leftX + "");
            XmlUtil.appendTextElement(doc, MSG, "rect_top", topY + "");
            XmlUtil.appendTextElement(doc, MSG, "rect_right", rightX + "");
            XmlUtil.appendTextElement(doc, MSG, "rect_bottom", bottomY + "");
            XmlUtil.appendTextElement(doc, MSG, "hitMode", hitMode + "");
            XmlUtil.appendTextElement(doc, MSG, "userId", userId + "");
            XmlUtil.appendTextElement(doc, MSG, "reDraw", reDraw + "");
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce) {
            Log.e("Annot_HittestRect", pce.toString());
        }
        return conf.confHandleMsg(confHandle, 0x331, strXml, null);
    }

    /**
     * 激光笔移动
     * @param ciid 会议客户标识符
     * @param x_ x坐标
     * @param y_ y坐标
     * @return int
     */
    public int sendLaserMoveTo(int ciid, int x_, int y_) {
        // One integer point per call; only ciid and sharerUserNo tie it to the laser set up by
        // sendLaserCreate.
        String strXml = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            MSG.setAttribute("type", "Annot_LaserMoveto");
            XmlUtil.appendTextElement(doc, MSG, "ciid", ciid + "");
            XmlUtil.appendTextElement(doc, MSG, "sharerUserNo", sharerUserNo + "");
            XmlUtil.appendTextElement(doc, MSG, "point_x", x_ + "");
            XmlUtil.appendTextElement(doc, MSG, "point_y", y_ + "");
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce) {
            Log.e("Annot_LaserMoveto", pce.toString());
        }
        return conf.confHandleMsg(confHandle, 0x328, strXml, null);
    }

    /**
     * 创建激光笔
     * @param ciid 会议客户标识符
     * @param width 宽度
     * @param height 高度
     * @param localIndex Index
     * @return  int
     */

    public int sendLaserCreate(int ciid, int width, int height, int localIndex) {
        // localIndex is always written here, negative values included, whereas
        // sendCreateCustomerUpdate omits it below zero.
        String strXml = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            MSG.setAttribute("type", "Annot_LaserCreate");
            XmlUtil.appendTextElement(doc, MSG, "ciid", ciid + "");
            XmlUtil.appendTextElement(doc, MSG, "sharerUserNo", sharerUserNo + ""); // long
            XmlUtil.appendTextElement(doc, MSG, "size_x", width + "");
            XmlUtil.appendTextElement(doc, MSG, "size_y", height + "");
            XmlUtil.appendTextElement(doc, MSG, "localIndex", localIndex + "");
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce) {
            Log.e("Annot_LaserCreate", pce.toString());
        }
        return conf.confHandleMsg(confHandle, 0x327, strXml, null);
    }

    /**
     * 停止激光笔
     * @param ciid 会议客户标识符
     * @return int
     */
    public int sendLaserStop(int ciid) {
        // Like sendDelete, the body holds only ciid and sharerUserNo.
        String strXml = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            MSG.setAttribute("type", "Annot_LaserStop");
            XmlUtil.appendTextElement(doc, MSG, "ciid", ciid + "");
            XmlUtil.appendTextElement(doc, MSG, "sharerUserNo", sharerUserNo + "");
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce) {
            Log.e("Annot_LaserStop", pce.toString());
        }
        return conf.confHandleMsg(confHandle, 0x329, strXml, null);
    }

    /**
     * 发送输入消息
     * @param msgId msgId
     * @param wParam wParam
     * @param lParam lParam
     * @return int
     */
    public int sendInputMsg(long msgId, long wParam, long lParam) {
        // The As_ messages carry a version element and the raw values, with no ciid or
        // sharerUserNo.
        String strXml = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");

            MSG.setAttribute("type", "As_InputMsg");

            // The version sent is always the literal 1.
            String path = "1";
            XmlUtil.appendTextElement(doc, MSG, "version", path);

            XmlUtil.appendTextElement(doc, MSG, "msgid", "" + msgId);

            XmlUtil.appendTextElement(doc, MSG, "wparam", wParam + "");

            XmlUtil.appendTextElement(doc, MSG, "lparam", lParam + "");


            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce) {
            Log.e("As_InputMsg", pce.toString());
        }
        return conf.confHandleMsg(confHandle, 0x262, strXml, null);
    }

    /**
     * 创建一个共享view/
     * @param width 宽度
     * @param height 高度
     * @param bitCount 色深
     * @param bStart 是否是开始
     */
    public void sendViewCreate(int width, int height, int bitCount, int bStart) {
        // Returns void and drops the result of confHandleMsg, so callers learn nothing about
        // whether the view was created.
        String strXml = "";
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");

            MSG.setAttribute("type", "As_ViewCreate");

            String path = "1";
            XmlUtil.appendTextElement(doc, MSG, "version", path);

            XmlUtil.appendTextElement(doc, MSG, "view_width", width + "");

            XmlUtil.appendTextElement(doc, MSG, "view_height", height + "");

            XmlUtil.appendTextElement(doc, MSG, "view_bitcount", bitCount + "");

            // bStart is passed through as an int, so its encoding is up to the caller.
            XmlUtil.appendTextElement(doc, MSG, "view_bstart", bStart + "");
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce)
        {
            Log.e("As_ViewCreate", pce.toString());
        }
        conf.confHandleMsg(confHandle, 0x26C, strXml, null);
    }

    /**
     * 刷新共享图片
     * @param rgbs rgb 数据
     * @param width 宽度
     * @param height 高度
     * @param format format
     * @param isEncrypt isEncrypt
     * @param algorithm algorithm
     */
    public void sendViewUpdateData(int[] rgbs, int width, int height, int format, int isEncrypt, int algorithm) {
        // Each int pixel becomes four bytes in the buffer's default big-endian order, e.g.
        // 0xFF102030 is stored as FF 10 20 30, so a 2x2 image gives 16 bytes; width and height are
        // not checked against rgbs.length.
        ByteBuffer byteBuffer = ByteBuffer.allocate(rgbs.length * 4);
        IntBuffer intBuffer = byteBuffer.asIntBuffer();
        intBuffer.put(rgbs);

        // array() returns the heap buffer's backing array, so the bytes written through intBuffer
        // are already there; this array travels as the fourth argument of confHandleMsg, beside
        // the XML.
        byte[] bytes = byteBuffer.array();

        String strXml = "";
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");

            MSG.setAttribute("type", "As_ViewUpdateData");

            String path = "1";
            XmlUtil.appendTextElement(doc, MSG, "version", path);

            XmlUtil.appendTextElement(doc, MSG, "view_width", width + "");

            XmlUtil.appendTextElement(doc, MSG, "view_height", height + "");

            XmlUtil.appendTextElement(doc, MSG, "view_bitcount", format + "");

            XmlUtil.appendTextElement(doc, MSG, "len", isEncrypt + "");

            XmlUtil.appendTextElement(doc, MSG, "offset", algorithm + "");
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce)
        {
            Log.e("As_ViewUpdateData", pce.toString());
        }
        conf.confHandleMsg(confHandle, 0x26F, strXml, bytes);
    }

    /**
     * @Function: 传递YUV数据
     * @param width 宽度
     * @param param height 高度
     * @param yBuffer Y数据区
     * @param yPixelStride yPixelStride
     * @param yRowStride yRowStride
     * @param uBuffer uBuffer
     * @param uPixelStride uPixelStride
     * @param uRowStride uRowStride
     * @param vBuffer vBuffer
     * @param vPixelStride vPixelStride
     * @param vRowStride vRowStride
     */
    public void sendViewUpdateYuvData(int width, int param, ByteBuffer yBuffer, int yPixelStride, int yRowStride,
                                      ByteBuffer uBuffer, int uPixelStride, int uRowStride,
                                      ByteBuffer vBuffer, int vPixelStride, int vRowStride) {
        // Only the size and stride values go into the XML, which has no version element; the three
        // plane buffers are handed to confHandleViewYuvData as they are and are not copied here.
        String strXml = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            final Element MSG = doc.createElement("MSG");
            MSG.setAttribute("type", "asViewUpdateYuvData");
            XmlUtil.appendTextElement(doc, MSG, "view_width", width + "");
            // The second parameter, named param, fills view_height.
            XmlUtil.appendTextElement(doc, MSG, "view_height", param + "");
            XmlUtil.appendTextElement(doc, MSG, "yPixelStride", yPixelStride + "");
            XmlUtil.appendTextElement(doc, MSG, "yRowStride", yRowStride + "");
            XmlUtil.appendTextElement(doc, MSG, "uPixelStride", uPixelStride + "");
            XmlUtil.appendTextElement(doc, MSG, "uRowStride", uRowStride + "");
            XmlUtil.appendTextElement(doc, MSG, "vPixelStride", vPixelStride + "");
            XmlUtil.appendTextElement(doc, MSG, "vRowStride", vRowStride + "");
            doc.appendChild(MSG);
            doc.setXmlStandalone(true);
            strXml = XmlUtil.documentToString(doc);
        }
        catch (ParserConfigurationException pce) {
            Log.e("Annot_HittestLine", pce.toString());
        }
        conf.confHandleViewYuvData(confHandle, strXml, yBuffer,uBuffer,vBuffer);
    }

    /**
     * 获取会议句柄
     *
     * @return int
     */
    public int getConfHandle() {
        // Logs at debug level on every read, while the setters log at info.
        if (logger != null) {
            logger.debug("ConfInstance", "getConfHandle, confhandle = " + confHandle);
        }
        return confHandle;
    }

    /**
     * 获取注解者id信息
     *
     * @return long
     */
    public long getSharerUserNo() {
        if (logger != null) {
            logger.debug("ConfInstance", "getSharerUserNo, sharerUserNo = " + sharerUserNo);
        }

        return sharerUserNo;
    }

    /**
     * @Function: setAnnotListener
     * @Description: 设置注解回调
     * @param listener 注解监听
     */
    public void setAnnotListener(ShareManagerApi listener) {
        annotListener = listener;
    }

    /**
     * 获取会议信息
     * @return int
     */
    public int requestConfInfo() {
        // Sends an empty string as the body, whereas requestConfStatus below passes null, so the
        // two requests reach confHandleMsg differently.
        return conf.confHandleMsg(confHandle, 0x25C, "", null);
    }

    /**
     * 获取当前共享状态
     * @return int
     */
    public int requestConfStatus() {
        return conf.confHandleMsg(confHandle, 0x270, null, null);
    }

    /**
     * 清除会议多路回调
     */
    public void clearMultiCallback() {
        // Passes a null callback for the current handle; before setConfHandle runs, that handle is
        // 0.
        conf.confSetMultiCallback(null, confHandle);
    }

    @Override
    public long getSessionId(int type) {
        // The type argument is ignored; the value comes from the last setSession call, or 0 before
        // any.
        return sessionId;
    }

    /**
     * @Description: 获取会话模式
     * @param type 类型
     * @return long 模式
     */
    @Override
    public long getSessionMode(int type) {
        return sessionMode;
    }

    /**
     * @Function getShareState
     * @Description:获取当前的共享状态
     * @return int
     */
    @Override
    public int getShareState() {
        // shareState and sharePermission start at 0 and are returned as they are; nothing in this
        // class assigns them.
        return shareState;
    }

    /**
     * @Function getSharePermission
     * @Description: 获取当前的共享权限
     * @return int
     */
    @Override
    public int getSharePermission() {
        return sharePermission;
    }
}
