/*
 * Wraps one native conference session, identified by the integer confHandle, behind plain Java
 * calls. Most public methods build a small XML document whose MSG root carries the request name in
 * its type attribute, serialize it through XmlUtil, and pass it to the shared Conference object
 * with a numeric message code and an optional byte payload. newConf must run first: it gets
 * confHandle from confMultiNew and registers this object for that handle's events. Every later
 * request is addressed to that handle, and releaseConf unregisters it, releases it and sets it
 * back to 0. Incoming events arrive through onDataReceived, which uses createMessage to turn the
 * code into a parsed DataConfExtendMsg subclass and forwards it, with a ConfEvent, to the
 * listener. The docId and pageId fields record the last page that setCurrentPage accepted, and
 * imageWidth and imageHeight record the last image size received with code 2112.
 */
package unnamed;

import android.opengl.EGLContext;
import android.util.Log;

import com.huawei.media.data.Conference;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implements DataCallback, so the same object sends requests for a session and, once newConf has
 * registered it, receives that session's events.
 */
public class ConfInstance implements DataCallback{
    /**
     * Native session handle, where 0 means no session. newConf sets it from confMultiNew,
     * setConfHandle can overwrite it, and releaseConf sets it back to 0. Every request method
     * passes it on unchanged, so a call made while it is 0 goes out addressed to handle 0.
     */
    public int confHandle = 0;
    /**
     * Obtained when the object is built. Each use is guarded by a null check, so a null value only
     * turns logging off.
     */
    public ConfJavaLogger logger = ConfJavaLogger.getInstance();
    public Conference conference = Conference.getInstance();
    /**
     * Receives decoded events. It is null until setListener is called, releaseConf sets it back to
     * null, and onDataReceived drops events while it is null.
     */
    public ConfEventListener listener = null;
    public long startTime = 0;
    public long endTime = 0;
    /**
     * Document and page from the last setCurrentPage or setCurrentPageWithFlag call that returned
     * 0. getDocId and getPageId read them back.
     */
    public long docId = 0;
    public long pageId = 0;
    /**
     * Image size taken from the most recent 2112 event in createMessage. Both values stay 0 until
     * such an event arrives.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;

    public ByteBuffer yuvBuffer=null;
    /**
     * Sends an As_SetParam request under code 603 carrying one property type and one value, and
     * returns the native result. setAsParamFull sends the same type and code with more fields.
     */
    public int setAsParamPair(long ulPorpType,long ulParam1) {
        String msg = "";
        try {
            // Each call builds a fresh DOM document, so requests share no XML state. Every method
            // below that assembles its message by hand repeats these builder steps.
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "As_SetParam");

            XmlUtil.appendTextElement(doc, rootElement, "version", "1");
            XmlUtil.appendTextElement(doc, rootElement, "ulPorpType", "" + ulPorpType);
            XmlUtil.appendTextElement(doc, rootElement, "ulParam1", "" + ulParam1);
            doc.appendChild(rootElement);
            // The document is marked standalone before it is serialized, as in every hand-built
            // message here.
            doc.setXmlStandalone(true);

            msg = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            // On ParserConfigurationException the error is only logged. msg keeps the empty string
            // set above, and the request is still sent with that empty body.
            Log.e("As_SetParam", pce.toString());
        }
        // The int from confHandleMsg is returned as it is. setCurrentPage is the only method here
        // that interprets it, treating 0 as success.
        int nRet = conference.confHandleMsg(confHandle,
                603,
                msg, null);

        return nRet;
    }

    /**
     * Requests a view of the given width, height and bit count under code 620 and discards the
     * native result. createAsViewWithStart sends the same request with an extra view_bstart field.
     */
    public void createAsView(int nWidth, int nHeight, int nBitCount) {
        String msg = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "As_ViewCreate");

            XmlUtil.appendTextElement(doc, rootElement, "version", "1");
            XmlUtil.appendTextElement(doc, rootElement, "view_width", "" + nWidth);
            XmlUtil.appendTextElement(doc, rootElement, "view_height", "" + nHeight);
            XmlUtil.appendTextElement(doc, rootElement, "view_bitcount", "" + nBitCount);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            msg = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("As_ViewCreate", pce.toString());
        }
        conference.confHandleMsg(confHandle,
                620,
                msg, null);
    }
    /**
     * Sends one frame of packed ARGB pixels under code 623. The pixels travel as the byte payload.
     * Width, height, bit count, len and offset go only into the XML header and are not checked
     * against the array.
     */
    public void updateViewData(int[] argb, int viewWidth, int viewHeight, int bitCount, int len, int offset) {
        // Four bytes per int. A 640x480 frame of 307200 ints becomes a 1228800-byte array, and an
        // empty array gives an empty payload.
        byte bts[]=new byte[argb.length*4];
        // A freshly wrapped ByteBuffer uses big-endian order by default. So the pixel 0xFF112233
        // lands as the bytes FF, 11, 22, 33 in that order.
        ByteBuffer.wrap(bts).asIntBuffer().put(argb);
        String msg = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "As_ViewUpdateData");

            XmlUtil.appendTextElement(doc, rootElement, "version", "1");
            XmlUtil.appendTextElement(doc, rootElement, "view_width", "" + viewWidth);
            XmlUtil.appendTextElement(doc, rootElement, "view_height", "" + viewHeight);
            XmlUtil.appendTextElement(doc, rootElement, "view_bitcount", "" + bitCount);
            XmlUtil.appendTextElement(doc, rootElement, "len", "" + len);
            XmlUtil.appendTextElement(doc, rootElement, "offset", "" + offset);
            
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            msg = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("As_ViewUpdateData", pce.toString());
        }
        // The converted byte array is the payload. The caller's int array is not sent.
        conference.confHandleMsg(confHandle,
                623,
                msg, bts);
    }

    /**
     * Sends one YUV frame through confHandleViewYuvData instead of confHandleMsg. The XML carries
     * the width, the height, and the pixel stride and row stride of each plane, and the three
     * plane buffers are passed alongside it.
     */
    public void updateViewYuvData(int width,int height,ByteBuffer yBuffer, int yPixelStride, int yRowStride, ByteBuffer uBuffer, int uPixelStride, int uRowStride,ByteBuffer vBuffer, int vPixelStride, int vRowStride){
        String msg = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            // Unlike most requests here, this one has no version element.
            rootElement.setAttribute("type", "asViewUpdateYuvData");

            XmlUtil.appendTextElement(doc, rootElement, "view_width", "" + width);
            XmlUtil.appendTextElement(doc, rootElement, "view_height", "" + height);
            XmlUtil.appendTextElement(doc, rootElement, "yPixelStride", "" + yPixelStride);
            XmlUtil.appendTextElement(doc, rootElement, "yRowStride", "" + yRowStride);
            XmlUtil.appendTextElement(doc, rootElement, "uPixelStride", "" + uPixelStride);
            XmlUtil.appendTextElement(doc, rootElement, "uRowStride", "" + uRowStride);
            XmlUtil.appendTextElement(doc, rootElement, "vPixelStride", "" + vPixelStride);
            XmlUtil.appendTextElement(doc, rootElement, "vRowStride", "" + vRowStride);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);
            msg = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Annot_HittestLine", pce.toString());
        }
        // No message code is passed. The plane buffers go straight to confHandleViewYuvData
        // together with the XML, and this method neither reads nor copies them. A yRowStride equal
        // to the width, for example 1280 for a 1280-wide frame, means rows have no padding.
        conference.confHandleViewYuvData(confHandle,msg,yBuffer,uBuffer,vBuffer);
    }
    /**
     * Asks to join using code 100 and an empty body. The handle must already come from newConf or
     * setConfHandle.
     */
    public int joinConf() {
        if (null != logger) {
            logger.info("ConfInstance", "confJoin  confHandle :" + confHandle);
        }

        return conference.confHandleMsg(confHandle, 100, "", null);
    }

    /**
     * Leaves using code 101 and an empty body. The handle and the callback stay in place until
     * releaseConf.
     */
    public int leaveConf() {
        if (null != logger) {
            logger.info("ConfInstance", "confLeave  confHandle :" + confHandle);
        }

        return conference.confHandleMsg(confHandle, 101, "", null);
    }

    /**
     * Sends Conf_LoadComponent with version 1 and the integer as its intparam field, under code
     * 109, and returns the native result.
     */
    public int loadComponent(int intParam) {
        String loadcomponent = "";
        loadcomponent = XmlUtil.buildVersionedMessageXml("Conf_LoadComponent", "1", "intparam", "" + intParam);
        return conference.confHandleMsg(confHandle, 109, loadcomponent, null);
    }

    /**
     * Creates the native session. It copies the creation info into a Conf_New message, calls
     * confMultiNew, stores the returned handle in confHandle and registers this object for its
     * events. It returns true only when the handle is nonzero. Any handle already held is
     * overwritten; releaseConf is not called here.
     */
    public boolean newConf(ConfCreateInfo info) {
        // A null info returns false before anything is sent, and confHandle stays as it was.
        if (null == info) {
            return false;
        }

        String msg = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Conf_New");

            // This request uses version 0, while the other hand-built requests that carry a
            // version use 1.
            XmlUtil.appendTextElement(doc, rootElement, "version", "0");
            XmlUtil.appendTextElement(doc, rootElement, "confID", "" + info.getConfId());
            XmlUtil.appendTextElement(doc, rootElement, "callID", "" + info.getCallId());
            XmlUtil.appendTextElement(doc, rootElement, "userID", "" + info.getUserId());
            XmlUtil.appendTextElement(doc, rootElement, "userType", "" + info.getUserType());
            // userCapability, severTimer, OSType and deviceType are fixed values and are not taken
            // from info.
            XmlUtil.appendTextElement(doc, rootElement, "userCapability", "0");
            XmlUtil.appendTextElement(doc, rootElement, "severTimer","0");
            XmlUtil.appendTextElement(doc, rootElement, "OSType", "5");
            XmlUtil.appendTextElement(doc, rootElement, "deviceType", "4");
            // Text fields are passed exactly as the getters return them, without the "" +
            // conversion used for the numeric fields.
            XmlUtil.appendTextElement(doc, rootElement, "hostKey", info.getHostKey());
            XmlUtil.appendTextElement(doc, rootElement, "siteUrl", info.getSiteUrl());
            XmlUtil.appendTextElement(doc, rootElement, "siteID", info.getSiteId());
            XmlUtil.appendTextElement(doc, rootElement, "userName", info.getUserName());
            XmlUtil.appendTextElement(doc, rootElement, "confTitle", info.getConfTitle());
            XmlUtil.appendTextElement(doc, rootElement, "serverIP", info.getServerIp());
            XmlUtil.appendTextElement(doc, rootElement, "serverinterIP", info.getServerInterIp());
            XmlUtil.appendTextElement(doc, rootElement, "encrytionKey", info.getEncryptionKey());
            XmlUtil.appendTextElement(doc, rootElement, "userLogUri", info.getUserLogUri());

            XmlUtil.appendTextElement(doc, rootElement, "M", "" + info.getM());
            XmlUtil.appendTextElement(doc, rootElement, "T", "" + info.getT());

            XmlUtil.appendTextElement(doc, rootElement, "option", "" + info.getOption());

            XmlUtil.appendTextElement(doc, rootElement, "cooperateDetect", "" + info.getCooperateDetect());
            XmlUtil.appendTextElement(doc, rootElement, "displayAnnotName", "" + info.getDisplayAnnotName());


            XmlUtil.appendTextElement(doc, rootElement, "ideahubRenderMethod", "" + info.getIdeahubRenderMethod());
            XmlUtil.appendTextElement(doc, rootElement, "ideahubSurfaceViewHandle", "" + info.getIdeahubSurfaceViewHandle());
            XmlUtil.appendTextElement(doc, rootElement, "ideahubEncodeDataMethod", "" + info.getIdeahubEncodeDataMethod());
            XmlUtil.appendTextElement(doc, rootElement, "ideahubAnnotationMethod", "" + info.getIdeahubAnnotationMethod());

            XmlUtil.appendTextElement(doc, rootElement, "screenShareMethod", "" +info.getScreenShareMethod());
            XmlUtil.appendTextElement(doc, rootElement, "pncType", ""+info.getPncType());
            XmlUtil.appendTextElement(doc, rootElement, "bweType", ""+info.getBweType());
            XmlUtil.appendTextElement(doc, rootElement, "confType", ""+info.getConfType());
            XmlUtil.appendTextElement(doc, rootElement, "serverUdpPortConvergent", ""+info.getServerUdpPortConvergent());
            XmlUtil.appendTextElement(doc, rootElement, "serverTcpPortConvergent", ""+info.getServerTcpPortConvergent());
            XmlUtil.appendTextElement(doc, rootElement, "serverUdpPort", ""+info.getServerUdpPort());
            XmlUtil.appendTextElement(doc, rootElement, "serverTcpPort", ""+info.getServerTcpPort());
            XmlUtil.appendTextElement(doc, rootElement, "mmrTcpConfigInfo", ""+info.getMmrTcpConfigInfo());
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            msg = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("confNew", pce.toString());
        }

        // The XML, the option value and the extra creation parameter from info go to confMultiNew,
        // and its return value becomes the handle for all later requests. confMultiNew is called
        // even when XML building failed, in which case msg is empty.
        confHandle = conference.confMultiNew(null, msg, info.getOption(), info.getNewConfParam());
        if (null != logger) {
            logger.info("ConfInstance", "confNew  confHandle :" + confHandle);
        }

        // Registration happens before the nonzero check below, so it runs with whatever handle
        // came back.
        conference.addCallback(confHandle, this);

        // A return of 0 from confMultiNew leaves confHandle at 0, and the method reports false.
        return confHandle != 0;
    }

    /**
     * Sends Conf_SwitchChannel under code 133 with only the switch type and no version element.
     */
    public int switchChannel(int nSwitchType) {
        String switchChannelSet = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Conf_SwitchChannel");

            XmlUtil.appendTextElement(doc, rootElement, "switchType", "" +
                    nSwitchType);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            switchChannelSet = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("confOperateSwitchChannel", pce.toString());
        }
        return conference.confHandleMsg(confHandle, 133, switchChannelSet, null);
    }

    /**
     * Sends Conf_OperateToken under code 136 with the source id, operation type and token type,
     * written as plain decimal text and not checked here.
     */
    public int operateToken(int srcID, int operType, int tokenType) {
        String operTokenSet = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Conf_OperateToken");

            XmlUtil.appendTextElement(doc, rootElement, "version", "1");
            XmlUtil.appendTextElement(doc, rootElement, "srcid", "" +
                    srcID);
            XmlUtil.appendTextElement(doc, rootElement, "operType", "" +
                    operType);
            XmlUtil.appendTextElement(doc, rootElement, "tokenType", "" +
                    tokenType);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            operTokenSet = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("confOperateToken", pce.toString());
        }
        return conference.confHandleMsg(confHandle,
                136,
                operTokenSet, null);
    }

    /**
     * Sends Conf_UpdateRecvMaxBandwidth under code 137 with the new limit. Like switchChannel, it
     * carries no version element.
     */
    public int updateRecvMaxBandwidth(int newBandWidth) {
        String updateBandWidth = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Conf_UpdateRecvMaxBandwidth");

            XmlUtil.appendTextElement(doc, rootElement, "bandwidth", "" + newBandWidth);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            updateBandWidth = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("confOperateUpdateRecvMaxBandwidth", pce.toString());
        }

        return conference.confHandleMsg(confHandle, 137, updateBandWidth, null);
    }

    /**
     * Ends the session. It unregisters the callback, clears confHandle, calls confRelease with the
     * old handle, logs the result and drops the listener. When confHandle is already 0 it does
     * nothing, so a second call has no effect.
     */
    public void releaseConf() {
        if (confHandle != 0) {
            // The handle is kept in a local variable. That lets the field be cleared before
            // confRelease runs while the release still targets the right session.
            int cHandle = confHandle;
            conference.removeCallback(cHandle);
            // Because the field is cleared first, any request made during or after the release
            // goes to handle 0, not to the session being released.
            confHandle = 0;

            int nRet = conference.confRelease(cHandle);

            if (null != logger) {
                logger.info("ConfInstance", "confRelease  confHandler1 :" + cHandle + "ret :" + nRet);
            }
            // With the listener dropped, onDataReceived discards any event that still arrives
            // after the release.
            listener = null;
        }
    }

    /**
     * Sends the byte array as the payload under code 111, with the message name in the versioned
     * ConfSendData XML.
     */
    public int sendData(final String pszMsgName, final byte[] pDataBuf) {
        String data = XmlUtil.buildVersionedMessageXml("ConfSendData", "1", "pszMsgName", pszMsgName);

        return conference.confHandleMsg(confHandle, 111, data, pDataBuf);
    }

    /**
     * Entry point for events from the session registered in newConf. createMessage runs even when
     * no listener is set, so 2112 events still update imageWidth and imageHeight.
     */
    @Override
    public void onDataReceived(int msgType, int lParam1, long lParam2, String ptStrXML, byte[] pData) {
        // The raw code and both parameters are also wrapped in a ConfEvent. The listener therefore
        // still gets them when createMessage returns null for an unlisted code.
        ConfEvent msgEvent = new ConfEvent(msgType, lParam1, lParam2);

        DataConfExtendMsg message = createMessage(msgType, lParam1, lParam2, ptStrXML, pData);

        if (null != listener) {
            listener.onEvent(msgEvent, message);
        }
    }

    /**
     * Maps an event code to a message class, fills in any values taken from the numeric
     * parameters, then lets that object parse the XML and the byte payload. Several codes share
     * one class; for example, 2121 and 2126 both produce an AsMessage2121. Any code not listed
     * yields null, and nothing is parsed.
     */
    public final DataConfExtendMsg createMessage(int msgType, int lParam1, long lParam2, String ptStrXML, byte[] pData) {
        DataConfExtendMsg baseMessage = null;
        switch (msgType) {
            case 1109:
            case 1110:
            case 1111:
                // Codes 1109, 1110 and 1111 carry join and session flags in the two numeric
                // parameters, and the byte payload is attached before parsing.
                ConfExtendUserInfo confUserInfo2 = new ConfExtendUserInfo();
                confUserInfo2.setJoinFlag(lParam1);
                // lParam2 is a long but the session flag is an int, so only its low 32 bits are
                // kept: 0x100000002L becomes 2.
                confUserInfo2.setSessionFlag((int) lParam2);
                confUserInfo2.setData(pData);
                baseMessage = confUserInfo2;
                break;
            case 1112:
                baseMessage = new ConfMessage();
                break;

            case 1031:
                baseMessage = new ConfMessage1031();
                break;
            case 1010:
                baseMessage = new ConfMessage1010();
                break;

            case 1008:
            case 1025:
                baseMessage = new ConfParamHolder();
                break;
            case 1033:
                baseMessage = new ConfMessage1033();
                break;
            case 2121:
            case 2126:
                baseMessage = new AsMessage2121();
                break;
            case 2122:
                baseMessage = new UserIdResponseHandler();
                break;
            case 2123:
                baseMessage = new AsMessage2123();
                break;
            case 3000:
                MessageResponse confMessage3000 = new MessageResponse();
                baseMessage = confMessage3000;
                break;
            case 3001:
                ConfMessage3001 confMessage3001 = new ConfMessage3001();
                confMessage3001.setData(pData);
                baseMessage = confMessage3001;
                break;

            case 2153: {
                baseMessage = new AsMessage2153();
            }
            break;
            case 2160:
                baseMessage=new CallQualityParams();
                break;
            case 2833:
                baseMessage=new ConfMessage2833();
                break;
            case 2801:
            case 2802:
            {
                // For 2801 and 2802, the two numeric parameters become the start and end values
                // before the XML is parsed.
                baseMessage = new FileInfoParser();
                FileInfoParser fileInfoParser= (FileInfoParser) baseMessage;
                fileInfoParser.setStart(lParam1);
                fileInfoParser.setEnd(lParam2);
            }
            break;
            case 2112:
                ImageSizeParser imageSizeParser = new ImageSizeParser();
                baseMessage = imageSizeParser;
                break;
            default:
                break;
        }

        // parse receives the XML and payload exactly as delivered, including null values.
        if (null != baseMessage) {
            baseMessage.parse(ptStrXML, pData);
        }

        // 2112 is the only code whose result is copied into this object. The sizes read after
        // parse replace the previous imageWidth and imageHeight.
        if(baseMessage!=null&&msgType==2112){
            ImageSizeParser imageSizeParser = (ImageSizeParser) baseMessage;
           imageWidth=imageSizeParser.getWidth();
           imageHeight = imageSizeParser.getHeight();
        }


        return baseMessage;
    }

    /**
     * Returns the current handle, 0 when no session is held, and logs it at debug level when a
     * logger is present.
     */
    public int getConfHandle() {
        if (null != logger) {
            logger.debug("ConfInstance", "getConfHandle, confhandle = " + confHandle);
        }

        return confHandle;
    }

    /**
     * Sets the handle directly. This call does not go through confMultiNew or addCallback, so it
     * registers no callback.
     */
    public void setConfHandle(int confHandle) {
        if (null != logger) {
            logger.info("ConfInstance", "setconfhandle, confhandle = " + confHandle);
        }
        this.confHandle = confHandle;
    }

    /**
     * Replaces the event receiver. Passing null stops delivery of decoded events.
     */
    public void setListener(ConfEventListener listener) {
        this.listener = listener;
    }

    /**
     * Sends SetPhoneConfigMsg under code 110 with the conference number and id, host password,
     * session flag and attendee count, and returns the native result.
     */
    public int setPhoneConfigParam(PhoneConfigInfo info){
        String msg = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();
            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "SetPhoneConfigMsg");
            XmlUtil.appendTextElement(doc, rootElement, "version", "1");
            XmlUtil.appendTextElement(doc, rootElement, "conf_num", info.getConfNum());
            XmlUtil.appendTextElement(doc, rootElement, "conf_id", info.getConfId());
            String serverURL = info.getServerUrl();
            // server_url is written only when the URL is neither null nor empty. An empty string
            // leaves the element out entirely.
            if (serverURL!=null&&!"".equals(serverURL)) {
                XmlUtil.appendTextElement(doc, rootElement, "server_url", serverURL);
            }
            XmlUtil.appendTextElement(doc, rootElement, "host_pwd", info.getHostPwd());
            XmlUtil.appendTextElement(doc, rootElement, "sess_flag", info.getSessFlag());
            XmlUtil.appendTextElement(doc, rootElement, "attendee_num", info.getAttendeeNum());
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            msg = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("setPhoneConfigParam", pce.toString());
        }
        return conference.confHandleMsg(confHandle,110,msg, null);
    }

    /**
     * Requests information about one page of one document, using Wb_GetPageInfo under code 513.
     * Only the native return value comes back here.
     */
    public int getPageInfo(long docid, long pageid) {
        String getPageInf = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Wb_GetPageInfo");

            XmlUtil.appendTextElement(doc, rootElement, "version", "1");
            XmlUtil.appendTextElement(doc, rootElement, "docid", "" + docid);
            XmlUtil.appendTextElement(doc, rootElement, "pageid", "" + pageid);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            getPageInf = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Wb_GetPageInfo", pce.toString());
        }
        return conference.confHandleMsg(confHandle, 513,
                getPageInf, null);
    }

    /**
     * Creates a page of the given pixel size in a document, using Wb_NewPage under code 501. The
     * size is sent in the converted units computed below.
     */
    public int newPage(long docid, int pageWidth, int pageHeight) {
        // Convert from device pixels to twips (1440 per inch)
        int width = (int) (pageWidth * 1440 / conference.getDevXdpi());
        // Example: a page 1080 px wide at 480 dpi gives 1080 * 1440 / 480 = 3240. Width uses the x
        // dpi and height the y dpi, so each axis is scaled by its own density.
        int height = (int) (pageHeight * 1440 / conference.getDevYdpi());

        String msg = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Wb_NewPage");

            XmlUtil.appendTextElement(doc, rootElement, "version", "1");
            XmlUtil.appendTextElement(doc, rootElement, "docid", "" + docid);
            XmlUtil.appendTextElement(doc, rootElement, "width", "" + width);
            XmlUtil.appendTextElement(doc, rootElement, "height", "" + height);

            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            msg = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Wb_NewPage", pce.toString());
        }
        return conference.confHandleMsg(confHandle, 501, msg, null);
    }

    /**
     * Switches to a page using Wb_SetCurrentPage under code 505. It records docId and pageId in
     * this object only when the native call returns 0.
     */
    public int setCurrentPage(long docId, int pageId) {
        String setCurrentPage = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Wb_SetCurrentPage");

            XmlUtil.appendTextElement(doc, rootElement, "version", "1");
            XmlUtil.appendTextElement(doc, rootElement, "docid", "" +
                    docId);
            XmlUtil.appendTextElement(doc, rootElement, "pageid", "" +
                    pageId);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            setCurrentPage = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Wb_SetCurrentPage", pce.toString());
        }

        int nRet = conference.confHandleMsg(confHandle, 505, setCurrentPage, null);
        // A nonzero result leaves the recorded page unchanged, so getDocId and getPageId keep
        // reporting the last accepted page.
        if (0 == nRet) {
            this.docId = docId;
            this.pageId = pageId;
        }
        return nRet;
    }
    /**
     * Same request, code and bookkeeping as setCurrentPage, plus a boolparam element written as
     * the given int.
     */
    public int setCurrentPageWithFlag(long docId, int pageId,int boolparam) {
        String setCurrentPage = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Wb_SetCurrentPage");

            XmlUtil.appendTextElement(doc, rootElement, "version", "1");
            XmlUtil.appendTextElement(doc, rootElement, "docid", "" +
                    docId);
            XmlUtil.appendTextElement(doc, rootElement, "pageid", "" +
                    pageId);

            XmlUtil.appendTextElement(doc, rootElement, "boolparam", "" +
                    boolparam);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            setCurrentPage = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Wb_SetCurrentPage", pce.toString());
        }

        int nRet = conference.confHandleMsg(confHandle, 505, setCurrentPage, null);
        if (0 == nRet) {
            this.docId = docId;
            this.pageId = pageId;
        }
        return nRet;
    }
    /**
     * Sets a page background color using Wb_SetPageBgcolor under code 514. The color and sync flag
     * are written as signed decimal ints, so a color with the top bit set appears negative; for
     * example, 0xFFFFFFFF becomes -1.
     */
    public int setPageBgcolor(long nDocID, long pageId, int color, int nSync) {

        // Whether this logs depends on the static Conference.IsOpenLogPrint flag, not on the
        // logger field.
        if(Conference.IsOpenLogPrint) {
            Log.i("ConfInstance", "wbSetPageBgcolor....long nDocID = "+nDocID+", pageId = " + pageId
                    + ", color = "+color + ", confHandle = " + confHandle);

        }
        String docBgcolor = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Wb_SetPageBgcolor");

            XmlUtil.appendTextElement(doc, rootElement, "version", "1");
            XmlUtil.appendTextElement(doc, rootElement, "docid", "" +nDocID);
            XmlUtil.appendTextElement(doc, rootElement, "pageid", "" +pageId);
            XmlUtil.appendTextElement(doc, rootElement, "color", "" + color);
            XmlUtil.appendTextElement(doc, rootElement, "sync", "" + nSync);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            docBgcolor = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Wb_SetPageBgcolor", pce.toString());
        }

        return conference.confHandleMsg(confHandle, 514, docBgcolor, null);
    }


    /**
     * Returns the document id recorded by the last successful setCurrentPage or
     * setCurrentPageWithFlag, or 0 before either succeeds.
     */
    public long getDocId(int idIndex) {
        return docId;
    }

    /**
     * Returns the page id recorded together with docId, under the same rule.
     */
    public long getPageId(int idIndex) {
        return pageId;
    }

    /**
     * Both image getters return the size from the most recent 2112 event, or 0 before one arrives.
     */
    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * Sends code 500 with no XML and no payload, and returns the native result.
     */
    public int startConfRoom() {
       return conference.confHandleMsg(confHandle, 500, null, null);
    }
    /**
     * Sends whiteboard content bytes under code 517 with their length in the XML. The result is
     * discarded, and length is not compared with the array size.
     */
    public void notifyWhiteBoardContent(int length, byte[] pDataBuf){

        String data = XmlUtil.buildVersionedMessageXml("WhiteBoardContentNotify", "1", "length", "" + length);
        conference.confHandleMsg(confHandle, 517, data, pDataBuf);

    }
    //批注
    public int beginAnnot(){

        // beginAnnot and stopAnnot send codes 684 and 685 with empty bodies. beginAnnot always
        // writes an info log through android.util.Log, whatever the logger field holds.
        Log.i("ConfAnnoHandler...asBeginAnnot","asBeginAnnot ");
        return conference.confHandleMsg(confHandle, 684,"", null);
    }

    public int stopAnnot(){
        return conference.confHandleMsg(confHandle, 685, "", null);
    }
    /**
     * Starts an annotation of the given type and subtype at a point on a document page, under code
     * 803. annotCreateDrawingUpdate and annotCreateDone send further points for the same ciid.
     */
    public int annotCreateStart(int nSsid, long nDocId, long nPageId, int nType, int nSubType, float nX, float nY) {
        String anouncreate = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Annot_CreateStart");

            XmlUtil.appendTextElement(doc, rootElement, "ciid", "" +
                    nSsid);
            XmlUtil.appendTextElement(doc, rootElement, "docId", "" +
                    nDocId);
            XmlUtil.appendTextElement(doc, rootElement, "pageId", "" +
                    nPageId);
            XmlUtil.appendTextElement(doc, rootElement, "type", "" +
                    nType);
            XmlUtil.appendTextElement(doc, rootElement, "subType", "" +
                    nSubType);
            // Coordinates arrive as floats but are sent as ints. The cast truncates toward zero,
            // so 12.9 becomes 12 and -3.7 becomes -3.
            XmlUtil.appendTextElement(doc, rootElement, "point_x", "" +
                    (int) nX);
            XmlUtil.appendTextElement(doc, rootElement, "point_y", "" +
                    (int) nY);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            anouncreate = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Annot_CreateStart", pce.toString());

        }

        return conference.confHandleMsg(confHandle, 803, anouncreate, null);
    }

    /**
     * Sends one more point for the annotation identified by ciid, under code 805. Coordinates are
     * truncated the same way as in annotCreateStart.
     */
    public int annotCreateDrawingUpdate(int nSsid,float nX, float nY) {
        String anounupate = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Annot_CreateDrawingUpdate");

            XmlUtil.appendTextElement(doc, rootElement, "ciid", "" +
                    nSsid );
            XmlUtil.appendTextElement(doc, rootElement, "point_x", "" +
                    (int) nX);
            XmlUtil.appendTextElement(doc, rootElement, "point_y", "" +
                    (int) nY);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            anounupate = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Annot_CreateDrawingUpdate", pce.toString());
        }

        return conference.confHandleMsg(confHandle, 805, anounupate, null);
    }

    /**
     * Sends the final point for the annotation under code 806, with a cancel flag.
     */
    public int annotCreateDone(int nSsid, float nX, float nY, boolean bCancel) {
        String annotCreateDone = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Annot_CreateDone");

            XmlUtil.appendTextElement(doc, rootElement, "ciid", "" +
                    nSsid);
            XmlUtil.appendTextElement(doc, rootElement, "point_x", "" +
                    (int) nX);
            XmlUtil.appendTextElement(doc, rootElement, "point_y", "" +
                    (int) nY);
            // The boolean is written as 1 or 0. annotEditDone instead takes an int and writes it
            // as given.
            XmlUtil.appendTextElement(doc, rootElement, "bCancel", "" +
                    (bCancel ? 1 : 0));
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            annotCreateDone = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Annot_CreateDone", pce.toString());
        }

        return conference.confHandleMsg(confHandle, 806, annotCreateDone, null);
    }

    /**
     * Same As_ViewCreate request and code 620 as createAsView, plus a view_bstart element carrying
     * nStart. The result is discarded.
     */
    public void createAsViewWithStart(int nWidth, int nHeight, int nBitCount,int nStart) {
        String msg = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "As_ViewCreate");

            XmlUtil.appendTextElement(doc, rootElement, "version", "1");
            XmlUtil.appendTextElement(doc, rootElement, "view_width", "" + nWidth);
            XmlUtil.appendTextElement(doc, rootElement, "view_height", "" + nHeight);
            XmlUtil.appendTextElement(doc, rootElement, "view_bitcount", "" + nBitCount);
            XmlUtil.appendTextElement(doc, rootElement, "view_bstart", "" + nStart);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            msg = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("As_ViewCreate", pce.toString());
        }
        conference.confHandleMsg(confHandle,
                620,
                msg, null);
    }
    /**
     * Registers seven bitmap files from one folder as annotation resources, under code 800. Their
     * full paths are packed into a single byte payload, and the XML describes each file with its
     * index, byte length, format, size and offset. resourceFolder must not be null, because
     * endsWith is called on it.
     */
    public int initResource(String resourceFolder,int nSsid) {
        String initStr = "";

        // A trailing slash is added when missing, so "res" and "res/" both give paths such as
        // "res/check.bmp".
        if (!resourceFolder.endsWith("/")) {
            resourceFolder = resourceFolder + "/";
        }



        // This count must match the length of every table below, because the loops and the seven
        // XML blocks index those tables by position.
        int annotationResCount = 7;

        String[] resFileNameList = new String[]{"check.bmp", "xcheck.bmp", "lpointer.bmp",
                "rpointer.bmp", "upointer.bmp", "dpointer.bmp", "lp.bmp"};

        // Parallel tables: entry i of each table describes file i. Every entry shares format 1002,
        // a 210 by 210 size and an offset of 105, which is half of each dimension.
        int[] resIndex = new int[]{0, 1, 2, 3, 4, 5, 6};
        String[] resType = new String[]{"1002", "1002", "1002", "1002", "1002", "1002", "1002"};
        int[] resWidth = new int[]{210, 210, 210, 210, 210, 210, 210};
        int[] resHeigth = new int[]{210, 210, 210, 210, 210, 210, 210};
        int[] offsetX = new int[]{105, 105, 105, 105, 105, 105, 105};
        int[] offsetY = new int[]{105, 105, 105, 105, 105, 105, 105};

        String[] resPathList = new String[annotationResCount];

        for (int index = 0; index < annotationResCount; index++) {
            resPathList[index] = resourceFolder + resFileNameList[index];
        }

        List<byte[]> pic = new ArrayList<byte[]>();
        int[] datalen = new int[annotationResCount];
        int totallen = 0;
        byte[] pathbuf = null;
        for (int index = 0; index < annotationResCount; index++) {
            // getBytes uses the platform default charset, so datalen counts encoded bytes, not
            // characters. A folder name with non-ASCII letters can therefore give more bytes than
            // characters.
            pathbuf = resPathList[index].getBytes();
            pic.add(pathbuf);
            // Each path gets one extra byte for its terminating 0. For "res/check.bmp", which is
            // 13 bytes, datalen is 14.
            datalen[index] = pic.get(index).length + 1;
            totallen = totallen + datalen[index];
        }

        // Pack all resource paths into one buffer as NUL-terminated strings
        byte[] szData = new byte[totallen];
        // Write position in szData. After the loop it equals totallen, since each path adds its
        // bytes plus one terminator.
        int indexTemp = 0;
        for (int index = 0; index < pic.size(); index++) {
            byte[] szPathListNode = pic.get(index);
            for (int strLen = 0; strLen < szPathListNode.length; strLen++) {
                // totallen is computed from these same arrays, so this bound holds for every byte
                // copied.
                if (indexTemp < totallen) {
                    szData[indexTemp] = szPathListNode[strLen];
                    indexTemp++;
                }
            }

            // A 0 follows each path, so the payload holds the seven strings back to back. Each
            // string's length including its 0 matches the dataLen sent for it in the XML.
            szData[indexTemp] = 0;
            indexTemp++;
        }

        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Annot_InitResource");
            XmlUtil.appendTextElement(doc, rootElement, "ciid", "" + nSsid);

            // One Anno_Resource_Item per file, appended in table order. The seven blocks differ
            // only in their table index, so changing annotationResCount also means adding or
            // removing blocks here. dataLen includes the terminator, so the item sizes add up to
            // the payload length.
            Element resource1 = doc.createElement("Anno_Resource_Item");
            XmlUtil.appendTextElement(doc, resource1, "resIndex",
                    "" + resIndex[0]);
            XmlUtil.appendTextElement(doc, resource1, "dataLen",
                    "" + datalen[0]);
            XmlUtil.appendTextElement(doc, resource1, "format",
                    "" + resType[0]);
            XmlUtil.appendTextElement(doc, resource1, "picWidth",
                    "" + resWidth[0]);
            XmlUtil.appendTextElement(doc, resource1, "picHeight",
                    "" + resHeigth[0]);
            XmlUtil.appendTextElement(doc, resource1, "ptOffset_x",
                    "" + offsetX[0]);
            XmlUtil.appendTextElement(doc, resource1, "ptOffset_y",
                    "" + offsetY[0]);

            rootElement.appendChild(resource1);

            Element resource2 = doc.createElement("Anno_Resource_Item");
            XmlUtil.appendTextElement(doc, resource2, "resIndex",
                    "" + resIndex[1]);
            XmlUtil.appendTextElement(doc, resource2, "dataLen",
                    "" + datalen[1]);
            XmlUtil.appendTextElement(doc, resource2, "format",
                    "" + resType[1]);
            XmlUtil.appendTextElement(doc, resource2, "picWidth",
                    "" + resWidth[1]);
            XmlUtil.appendTextElement(doc, resource2, "picHeight",
                    "" + resHeigth[1]);
            XmlUtil.appendTextElement(doc, resource2, "ptOffset_x",
                    "" + offsetX[1]);
            XmlUtil.appendTextElement(doc, resource2, "ptOffset_y",
                    "" + offsetY[1]);
            rootElement.appendChild(resource2);

            Element resource3 = doc.createElement("Anno_Resource_Item");
            XmlUtil.appendTextElement(doc, resource3, "resIndex",
                    "" + resIndex[2]);
            XmlUtil.appendTextElement(doc, resource3, "dataLen",
                    "" + datalen[2]);
            XmlUtil.appendTextElement(doc, resource3, "format",
                    "" + resType[2]);
            XmlUtil.appendTextElement(doc, resource3, "picWidth",
                    "" + resWidth[2]);
            XmlUtil.appendTextElement(doc, resource3, "picHeight",
                    "" + resHeigth[2]);
            XmlUtil.appendTextElement(doc, resource3, "ptOffset_x",
                    "" + offsetX[2]);
            XmlUtil.appendTextElement(doc, resource3, "ptOffset_y",
                    "" + offsetY[2]);
            rootElement.appendChild(resource3);

            Element resource4 = doc.createElement("Anno_Resource_Item");
            XmlUtil.appendTextElement(doc, resource4, "resIndex",
                    "" + resIndex[3]);
            XmlUtil.appendTextElement(doc, resource4, "dataLen",
                    "" + datalen[3]);
            XmlUtil.appendTextElement(doc, resource4, "format",
                    "" + resType[3]);
            XmlUtil.appendTextElement(doc, resource4, "picWidth",
                    "" + resWidth[3]);
            XmlUtil.appendTextElement(doc, resource4, "picHeight",
                    "" + resHeigth[3]);
            XmlUtil.appendTextElement(doc, resource4, "ptOffset_x",
                    "" + offsetX[3]);
            XmlUtil.appendTextElement(doc, resource4, "ptOffset_y",
                    "" + offsetY[3]);
            rootElement.appendChild(resource4);

            Element resource5 = doc.createElement("Anno_Resource_Item");
            XmlUtil.appendTextElement(doc, resource5, "resIndex",
                    "" + resIndex[4]);
            XmlUtil.appendTextElement(doc, resource5, "dataLen",
                    "" + datalen[4]);
            XmlUtil.appendTextElement(doc, resource5, "format",
                    "" + resType[4]);
            XmlUtil.appendTextElement(doc, resource5, "picWidth",
                    "" + resWidth[4]);
            XmlUtil.appendTextElement(doc, resource5, "picHeight",
                    "" + resHeigth[4]);
            XmlUtil.appendTextElement(doc, resource5, "ptOffset_x",
                    "" + offsetX[4]);
            XmlUtil.appendTextElement(doc, resource5, "ptOffset_y",
                    "" + offsetY[4]);
            rootElement.appendChild(resource5);

            Element resource6 = doc.createElement("Anno_Resource_Item");
            XmlUtil.appendTextElement(doc, resource6, "resIndex",
                    "" + resIndex[5]);
            XmlUtil.appendTextElement(doc, resource6, "dataLen",
                    "" + datalen[5]);
            XmlUtil.appendTextElement(doc, resource6, "format",
                    "" + resType[5]);
            XmlUtil.appendTextElement(doc, resource6, "picWidth",
                    "" + resWidth[5]);
            XmlUtil.appendTextElement(doc, resource6, "picHeight",
                    "" + resHeigth[5]);
            XmlUtil.appendTextElement(doc, resource6, "ptOffset_x",
                    "" + offsetX[5]);
            XmlUtil.appendTextElement(doc, resource6, "ptOffset_y",
                    "" + offsetY[5]);
            rootElement.appendChild(resource6);

            Element resource7 = doc.createElement("Anno_Resource_Item");
            XmlUtil.appendTextElement(doc, resource7, "resIndex",
                    "" + resIndex[6]);
            XmlUtil.appendTextElement(doc, resource7, "dataLen",
                    "" + datalen[6]);
            XmlUtil.appendTextElement(doc, resource7, "format",
                    "" + resType[6]);
            XmlUtil.appendTextElement(doc, resource7, "picWidth",
                    "" + resWidth[6]);
            XmlUtil.appendTextElement(doc, resource7, "picHeight",
                    "" + resHeigth[6]);
            XmlUtil.appendTextElement(doc, resource7, "ptOffset_x",
                    "" + offsetX[6]);
            XmlUtil.appendTextElement(doc, resource7, "ptOffset_y",
                    "" + offsetY[6]);
            rootElement.appendChild(resource7);

            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            initStr = XmlUtil.documentToString(doc);

        } catch (ParserConfigurationException pce) {
            Log.e("Annot_InitResource", pce.toString());
        }

        // szData is built before the XML, so it is sent even when XML building failed and initStr
        // is empty.
        return conference.confHandleMsg(confHandle, 800, initStr, szData);
    }

    /**
     * Updates a custom annotation with a picture file and a display rectangle under code 804, and
     * returns the native result.
     */
    public int annotCreateCustomerUpdate(int Ssid, int nATIC, int picFormat, int left, int right,
                                         int top, int bottom, String filepath) {
        String annotCustomerUpdate = "";

        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Annot_CreateCustomerUpdate");

            XmlUtil.appendTextElement(doc, rootElement, "ciid",
                    "" + Ssid);
            // A negative nATIC leaves localIndex out of the message. Values of 0 and above are
            // sent.
            if (nATIC >= 0) {
                XmlUtil.appendTextElement(doc, rootElement, "localIndex", "" + nATIC);
            }

            XmlUtil.appendTextElement(doc, rootElement, "pic_format", "" + picFormat);
            // Elements are written in the order left, top, right, bottom, while the parameters
            // arrive as left, right, top, bottom. The element names, not the argument order,
            // decide which value lands where.
            XmlUtil.appendTextElement(doc, rootElement, "disprect_left", "" + left);
            XmlUtil.appendTextElement(doc, rootElement, "disprect_top", "" + top);
            XmlUtil.appendTextElement(doc, rootElement, "disprect_right", "" + right);
            XmlUtil.appendTextElement(doc, rootElement, "disprect_bottom", "" + bottom);
            // A null filepath becomes the text "null" through string concatenation.
            XmlUtil.appendTextElement(doc, rootElement, "pic_filename", "" + filepath);

            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            annotCustomerUpdate = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Annot_CreateCustomerUpdate", pce.toString());
        }

        return conference.confHandleMsg(confHandle,
                804,
                annotCustomerUpdate, null);
    }

    /**
     * Finishes editing the annotation at the given point under code 815. bCancel is an int written
     * unchanged, unlike the boolean in annotCreateDone.
     */
    public int annotEditDone(int nSsid,int nX , int nY,int bCancel) {
        String annotEditDone ="";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "annot_edit_done");

            XmlUtil.appendTextElement(doc, rootElement, "ciid", "" +
                    nSsid);
            XmlUtil.appendTextElement(doc, rootElement, "point_x", "" +
                    nX);
            XmlUtil.appendTextElement(doc, rootElement, "point_y", "" +
                    nY);
            XmlUtil.appendTextElement(doc, rootElement, "bCancel", "" +
                    bCancel);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            annotEditDone = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("annot_edit_done", pce.toString());
        }

        return conference.confHandleMsg(confHandle,
                815, annotEditDone, null);
    }

    /**
     * annotEditStart (813), annotEditUpdate (814) and annotEditDone (815) send integer points for
     * the same ciid. The points are already ints, so no truncation step is needed.
     */
    public int annotEditStart(int nSsid,int nX,int nY)
    {
        String annotEditStart ="";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Annot_EditStart");

            XmlUtil.appendTextElement(doc, rootElement, "ciid", "" +
                    nSsid);
            XmlUtil.appendTextElement(doc, rootElement, "point_x", "" +
                    nX);
            XmlUtil.appendTextElement(doc, rootElement, "point_y", "" +
                    nY);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            annotEditStart = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Annot_EditStart", pce.toString());
        }

        return conference.confHandleMsg(confHandle,
                813, annotEditStart, null);
    }

    /**
     * Sends an intermediate edit point. Like annotEditStart, it carries only the ciid and the
     * point, with no version or document fields.
     */
    public int annotEditUpdate(int nSsid,int nX,int nY) {
        String annotEditUpdate ="";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Annot_EditUpdate");

            XmlUtil.appendTextElement(doc, rootElement, "ciid", "" +
                    nSsid);
            XmlUtil.appendTextElement(doc, rootElement, "point_x", "" +
                    nX);
            XmlUtil.appendTextElement(doc, rootElement, "point_y", "" +
                    nY);

            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            annotEditUpdate = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Annot_EditUpdate", pce.toString());
        }

        return conference.confHandleMsg(confHandle,
                814, annotEditUpdate, null);
    }

    //注销
        public int asDetach(long  lParam1) {
            // Sends asDetach with lParam1 under code 607 and returns the native result.
            String setAsDetach = "";
            setAsDetach = XmlUtil.buildVersionedMessageXml("asDetach", "1", "lParam1", "" + lParam1);
            return conference.confHandleMsg(confHandle, 607, setAsDetach, null);
        }

    /**
     * Sends the background color under code 698 and discards the result. The ARGB int is written
     * as signed decimal, so opaque white, 0xFFFFFFFF, appears as -1.
     */
    public void setAsBgColor(int nARGBColor){
        String asBgColor = "";
        asBgColor = XmlUtil.buildVersionedMessageXml("AS_SetBgColor", "1", "color", "" + nARGBColor);
        conference.confHandleMsg(confHandle, 698, asBgColor, null);

    }


        /**
         * Requests one property by type under code 602. Only the native return value comes back
         * here.
         */
        public int getAsParam(long  paramType) {
            String getAsParam = "";
            getAsParam = XmlUtil.buildVersionedMessageXml("As_GetParam", "1", "ulPorpType", "" + paramType);
            return conference.confHandleMsg(confHandle, 602, getAsParam, null);
        }


        /**
         * Sends As_SetParam under code 603, as setAsParamPair does, but with the encoder version,
         * the bit-rate limits and the DetectHigh settings as separate elements.
         */
        public int setAsParamFull(long ulPorpType,int ulEncodeVerType,int ulMaxBitRate,int ulMaxDecodeBitRate
                ,boolean  ulEnableDetectHigh,int ulDetectHighEncodeBitRate,int ulDetectHighDecodeBitRate) {
            String msg = "";
            try {
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                Document doc = docBuilder.newDocument();

                Element rootElement = doc.createElement("MSG");
                rootElement.setAttribute("type", "As_SetParam");

                XmlUtil.appendTextElement(doc, rootElement, "version", "1");
                XmlUtil.appendTextElement(doc, rootElement, "ulPorpType", "" + ulPorpType);
                XmlUtil.appendTextElement(doc, rootElement, "ulEncodeVerType", "" + ulEncodeVerType);
                XmlUtil.appendTextElement(doc, rootElement, "ulMaxBitRate", "" + ulMaxBitRate);
                XmlUtil.appendTextElement(doc, rootElement, "ulMaxDecodeBitRate", "" + ulMaxDecodeBitRate);
                // The flag is written as 1 or 0.
                XmlUtil.appendTextElement(doc, rootElement, "ulEnableDetectHigh", "" + (ulEnableDetectHigh? 1:0));
                XmlUtil.appendTextElement(doc, rootElement, "ulDetectHighEncodeBitRate", "" + ulDetectHighEncodeBitRate);
                XmlUtil.appendTextElement(doc, rootElement, "ulDetectHighDecodeBitRate", "" + ulDetectHighDecodeBitRate);
                doc.appendChild(rootElement);
                doc.setXmlStandalone(true);

                msg = XmlUtil.documentToString(doc);
            } catch (ParserConfigurationException pce) {
                Log.e("As_SetParam", pce.toString());
            }
            int nRet = conference.confHandleMsg(confHandle,
                    603,
                    msg, null);

            return nRet;
        }


        /**
         * startAs and stopAs send codes 608 and 609 with empty bodies and return the native
         * result.
         */
        public int startAs() {
            return conference.confHandleMsg(confHandle, 608, "", null);
        }

        public int stopAs() {
            return conference.confHandleMsg(confHandle, 609, "", null);
        }

        /**
         * Forwards one input event under code 610 as three numbers. The long values keep their
         * full range in the decimal text.
         */
        public int asInputMsg(long msgid,long wparam,long lparam) {
            String asInputMsgStr ="";
            try {
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                Document doc = docBuilder.newDocument();

                Element rootElement = doc.createElement("MSG");
                rootElement.setAttribute("type", "As_InputMsg");
                XmlUtil.appendTextElement(doc, rootElement, "version", "1");
                XmlUtil.appendTextElement(doc, rootElement, "msgid", "" + msgid);
                XmlUtil.appendTextElement(doc, rootElement, "wparam", "" + wparam);
                XmlUtil.appendTextElement(doc, rootElement, "lparam", "" + lparam);

                doc.appendChild(rootElement);
                doc.setXmlStandalone(true);

                asInputMsgStr = XmlUtil.documentToString(doc);
            } catch (ParserConfigurationException pce) {
                Log.e("As_InputMsg", pce.toString());
            }


            return conference.confHandleMsg(confHandle, 610, asInputMsgStr, null);
        }

        /**
         * destroyView and getViewState send codes 621 and 624 with a null body. Only getViewState
         * returns the result.
         */
        public void destroyView() {
            conference.confHandleMsg(confHandle, 621, null, null);
        }

        public int getViewState() {
            return conference.confHandleMsg(confHandle, 624, null, null);
        }

    /**
     * Queries status with code 604 and an empty body.
     */
    public int getAsStatus(){
        return conference.confHandleMsg(confHandle, 604, "",null);
    }

        /**
         * Passes a GL texture id, its size and its EGL context through confHandleViewTextureId. No
         * XML is built and no result is returned.
         */
        public void setViewTexture(EGLContext eglContext, int texture, int width, int height) {
            conference.confHandleViewTextureId( confHandle, eglContext, texture, width, height);
        }


    /**
     * Hit-tests annotations at one page point under code 816. reqType, recvParam and nBvalue go
     * out as hitMode, userId and reDraw.
     */
    public int annotHittestPoint(int nSsid, long nDocID, long nPageID, int nX, int nY, int reqType,long recvParam,int nBvalue) {
        String annotEdithittestpoint ="";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "annot_hittest_point");

            XmlUtil.appendTextElement(doc, rootElement, "ciid", "" +
                    nSsid);
            XmlUtil.appendTextElement(doc, rootElement, "docId", "" +
                    nDocID);
            XmlUtil.appendTextElement(doc, rootElement, "pageId", ""
                    + nPageID);
            XmlUtil.appendTextElement(doc, rootElement, "point_x", "" +
                    nX);
            XmlUtil.appendTextElement(doc, rootElement, "point_y", "" +
                    nY);
            XmlUtil.appendTextElement(doc, rootElement, "hitMode", "" + reqType);
            XmlUtil.appendTextElement(doc, rootElement, "userId", ""+ recvParam);
            XmlUtil.appendTextElement(doc, rootElement, "reDraw", "" + nBvalue);


            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);
            annotEdithittestpoint = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("annot_hittest_point", pce.toString());
        }

        return conference.confHandleMsg(confHandle,
                816, annotEdithittestpoint, null);
    }
    /**
     * Same as annotHittestPoint but over a rectangle, under code 817. The corner parameters map to
     * rect_left, rect_top, rect_right and rect_bottom, and recvParam is an int here rather than a
     * long.
     */
    public int annotHittestRect(int nSsid, long nDocID, long nPageID, int leftX, int leftTopY, int rightX, int rightBottomY, int reqType,int recvParam,int nBvalue) {
        String annotEditrect = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Annot_HittestRect");

            XmlUtil.appendTextElement(doc, rootElement, "ciid", "" +
                    nSsid);
            XmlUtil.appendTextElement(doc, rootElement, "docId", "" +
                    nDocID);
            XmlUtil.appendTextElement(doc, rootElement, "pageId", "" +
                    nPageID);
            XmlUtil.appendTextElement(doc, rootElement, "rect_left", "" +
                    leftX);
            XmlUtil.appendTextElement(doc, rootElement, "rect_top", ""
                    + leftTopY);
            XmlUtil.appendTextElement(doc, rootElement, "rect_right", "" +
                    rightX);
            XmlUtil.appendTextElement(doc, rootElement, "rect_bottom", "" +
                    rightBottomY);
            XmlUtil.appendTextElement(doc, rootElement, "hitMode", "" +
                    reqType);
            XmlUtil.appendTextElement(doc, rootElement, "userId", "" +
                    recvParam);
            XmlUtil.appendTextElement(doc, rootElement, "reDraw", "" +
                    nBvalue);

            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            annotEditrect = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Annot_HittestRect", pce.toString());
        }

        return conference.confHandleMsg(confHandle,
                817, annotEditrect, null);

    }

    //删除
    public int deleteAnnot(int nSsid) {
        // Deletes the annotation given by ciid under code 818, using the XmlUtil helper that takes
        // no version argument.
        String annot_delete  = "";
        annot_delete = XmlUtil.buildMessageXml(
                "Annot_Delete",
                "ciid",
                "" + nSsid);

        return conference.confHandleMsg(confHandle, 818, annot_delete, null);
    }
    /**
     * Changes the pen of an annotation under code 819, sending the pen type, style, color and
     * width as decimal ints.
     */
    public int annotChangePen(int nSsid, int penType, int newStyle, int newColor, int newWidth) {
        String annotChangePen = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Annot_Delete");

            XmlUtil.appendTextElement(doc, rootElement, "ciid", "" + nSsid);
            XmlUtil.appendTextElement(doc, rootElement, "penType", "" + penType);
            XmlUtil.appendTextElement(doc, rootElement, "new_style", "" + newStyle);
            XmlUtil.appendTextElement(doc, rootElement, "new_color", "" + newColor);
            XmlUtil.appendTextElement(doc, rootElement, "new_width", "" + newWidth);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            annotChangePen = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Annot_Delete", pce.toString());
        }

        return conference.confHandleMsg(confHandle, 819, annotChangePen, null);
    }
    /**
     * Deletes a document by id using versioned Wb_DelDoc under code 503. The docId and pageId
     * recorded in this object stay as they are, even if they name that document.
     */
    public int deleteDoc(long nDocID) {
        String deldoc = "";
        deldoc = XmlUtil.buildVersionedMessageXml(
                "Wb_DelDoc", "1", "docid",
                "" + nDocID);
        return conference.confHandleMsg(confHandle, 503, deldoc, null);
    }
    //激光笔
    public int regCustomerType(int nSsid ) {
        // Registers three custom annotation kinds for ciid under code 801: one DsDefineAnnot entry
        // each for extendType 0, 1 and 2, each with a fixed flag value.
        String regCustomer = "";

        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Annot_RegCustomerType");

            XmlUtil.appendTextElement(doc, rootElement, "ciid", "" +
                    nSsid);

            // Each entry is a child of MSG appended after ciid, so the XML order is ciid, then
            // extendType 0, 1 and 2.
            Element rootElementOne = doc.createElement("DsDefineAnnot");
            XmlUtil.appendTextElement(doc, rootElementOne, "extendType", "" +
                    0);
            XmlUtil.appendTextElement(doc, rootElementOne, "flag", "" +
                    48);

            rootElement.appendChild(rootElementOne);

            Element rootElementTwo = doc.createElement("DsDefineAnnot");
            XmlUtil.appendTextElement(doc, rootElementTwo, "extendType", "" +
                    1);
            XmlUtil.appendTextElement(doc, rootElementTwo, "flag", "" +
                    56);
            rootElement.appendChild(rootElementTwo);

            Element rootElementTr = doc.createElement("DsDefineAnnot");
            XmlUtil.appendTextElement(doc, rootElementTr, "extendType", "" +
                    2);
            XmlUtil.appendTextElement(doc, rootElementTr, "flag", "" +
                    26);
            rootElement.appendChild(rootElementTr);


            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            regCustomer = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Annot_RegCustomerType", pce.toString());
        }

        return conference.confHandleMsg(confHandle, 801, regCustomer, null);
    }
    /**
     * Creates a laser pointer of the given size, with a local resource index, under code 807.
     * laserMoveto (808) and laserStop (809) address it through the same ciid.
     */
    public int laserCreate(int nSsid, int nSizeX, int nSizeY, int nLocalIndex) {
        String nlasercreate = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Annot_LaserCreate");

            XmlUtil.appendTextElement(doc, rootElement, "ciid", "" +
                    nSsid);
            XmlUtil.appendTextElement(doc, rootElement, "size_x", "" +
                    nSizeX);
            XmlUtil.appendTextElement(doc, rootElement, "size_y", "" +
                    nSizeY);
            XmlUtil.appendTextElement(doc, rootElement, "localIndex", ""+
                    nLocalIndex);
            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            nlasercreate = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Annot_LaserCreate", pce.toString());
        }

        return conference.confHandleMsg(confHandle, 807, nlasercreate, null);
    }
    /**
     * Moves the pointer to an integer point under code 808 and returns the native result.
     */
    public int laserMoveto( int nSsid, int nX, int nY) {
        String nlasermove = "";
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootElement = doc.createElement("MSG");
            rootElement.setAttribute("type", "Annot_LaserMoveto");

            XmlUtil.appendTextElement(doc, rootElement, "ciid", "" +
                    nSsid);
            XmlUtil.appendTextElement(doc, rootElement, "point_x", "" +
                    nX);
            XmlUtil.appendTextElement(doc, rootElement, "point_y", ""+
                    nY);

            doc.appendChild(rootElement);
            doc.setXmlStandalone(true);

            nlasermove = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException pce) {
            Log.e("Annot_LaserMoveto", pce.toString());
        }

        return conference.confHandleMsg(confHandle, 808, nlasermove, null);
    }
    /**
     * Stops the pointer for ciid under code 809, built with the same helper as deleteAnnot.
     */
    public int laserStop(int nSsid) {
        String laserStop = "";
        laserStop = XmlUtil.buildMessageXml(
                "Annot_LaserStop",
                "ciid",
                "" + nSsid);

        return conference.confHandleMsg(confHandle, 809, laserStop, null);
    }

}
