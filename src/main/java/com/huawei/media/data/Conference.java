/*
 * Singleton bridge to a native conferencing library. Most commands build a small XML document
 * whose MSG root carries a type attribute naming the command, serialise it with XmlUtil and pass
 * the string to a native method. Fields such as DPI, log levels, paths and camera names are read
 * only when initSDK or initSDK2 builds its message, so their setters must run before init.
 * setLogLevelDynamic is the only setter that also pushes values to native code at once.
 * multicallback and pingcallback route incoming results to the DataCallback registered for a
 * handle and to the single ping StatusCallback.
 */
package com.huawei.media.data;

import com.huawei.mediaaux.data.MultiCallback;

import android.content.Context;
import android.opengl.EGLContext;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.ConfJavaLogger;
import unnamed.DataCallback;
import unnamed.ConfInstance;
import unnamed.XmlUtil;
import unnamed.StatusCallback;

public class Conference {

    /**
     * Volatile, so the double-checked locking in getInstance never lets another thread see a
     * reference to a not yet fully constructed object.
     */
    public static volatile Conference instance = null;
    private native int confInit(String config);
    private native int confUnInit();
    /**
     * The 260 defaults stay in effect unless setDpi runs before an init call; being floats, they
     * are written into the message as "260.0".
     */
    public float devXDpi = 260;
    public float devYDpi = 260;
    public int sdkLogLevel = 1;
    public int agentLogLevel = 1;
    public int mediaLogLevel = 1;
    public String logPath = "";
    public String tempPath = "";

	public String frontCameraName = "";
	public String backCameraName = "";

    /**
     * Sent as sdk_log_max_size in the init message; setLogMaxFileSize changes it only for later
     * init calls.
     */
    public int sdkLogMaxFileSize = 51200;
    /**
     * Keyed by the handle given to addCallback; a second addCallback with the same handle replaces
     * the earlier callback, and multicallback looks entries up here.
     */
    public Map<Integer, DataCallback> callbackMap = new HashMap<Integer, DataCallback>();
	public native int confMultiNew(MultiCallback callback, String local, int localPort, byte[] key);
	public native int confRelease(int handle);
    public native int confStartStgNet(String config); 
    public native int confStopStgNet();
    public native int confSetLocalIp(String config);
    public native int confSetLogPath(String config);
    private native int confLogConfig(int media_level, int sdk_level, int agent_level);
    public native int confHandleMsg(int handle, int type, String data, byte[] callBack);
    public native int confPingRequest(String config);

    public StatusCallback pingCB = null;
    public ConfInstance conf = null;
	/**
	 * Static, so it belongs to the class rather than to the singleton; OpenLogPrint writes it.
	 */
	public static boolean IsOpenLogPrint=false; //打印log
    /**
     * Obtained once when the singleton is built; the ping methods check it for null before they
     * log.
     */
    public ConfJavaLogger logUtil = ConfJavaLogger.getInstance();

    /**
     * The unlocked first check keeps later calls cheap. The second check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static Conference getInstance() {
        if (instance == null) {
            synchronized (Conference.class) {
                if (instance == null) {
                    instance = new Conference();
                }
            }
        }
        return instance;
    }
    
	/**
	 * Scans all of /proc/cpuinfo and reports true once any line, lowercased, contains both
	 * "features" and "neon". For example, "Features : half thumb vfp neon" lowercases to a line
	 * that matches. Reading continues after a match without changing the result. If the file
	 * cannot be opened the result is false; a read error returns whatever was found so far.
	 */
	public static boolean getNeon()
	{
	    boolean hasNeon = false;
		FileReader fstream = null;
		BufferedReader in = null;
		
		try 
		{
		    fstream = new FileReader("/proc/cpuinfo");
		    in = new BufferedReader(fstream, 1024);
		    String line = null;
		    
		    /* Throws IOException */
		    while ((line = in.readLine()) != null)
		    {
		        /* Define desired CPU feature */
		        line=line.toLowerCase();
		        if (line.contains("neon") && line.contains("features"))
		        {
		            hasNeon = true;
		        }
		    }
		} 
		catch (IOException e)
		{
		} 
		finally
		{
		    // Closing the BufferedReader also closes the FileReader it wraps. The separate fstream
		    // close covers the case where the file opened but was never wrapped, and every close
		    // exception is ignored.
		    if (in != null)
		    {
		        try 
		        {
		            in.close();
		        } 
		        catch (IOException e) 
		        {
		        }
		    }
		    if (fstream != null)
		    {
		        try 
		        {
		            fstream.close();
		        } 
		        catch (IOException e) 
		        {
		        }
		    }
		}
		
	    return hasNeon;
	}
	
    /**
     * Shuts the native side down without touching conf; exitSDK2 is the variant that releases conf
     * first.
     */
    public void exitSDK() {
        confUnInit();
    }

    /**
     * conf must have been set through setConfInstance first; its handle is released (set to 0)
     * before the native side is shut down.
     */
    public void exitSDK2() {
        conf.releaseConf();
        confUnInit();
    }
    
    /**
     * Builds the same initSDK message as initSDK, except that SelfThread is 1 or 0 from
     * isSelfThread instead of always 1, then hands it to confInit. Every configuration field is
     * read at this point, so later setter calls do not reach this init.
     */
    public void initSDK2(boolean isSelfThread, int devType) {
    	String config = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            Element root = doc.createElement("MSG");
            root.setAttribute("type", "initSDK");
            XmlUtil.appendTextElement(doc, root, "version", "0");
            XmlUtil.appendTextElement(doc, root, "os_type", "" + 5);
            XmlUtil.appendTextElement(doc, root, "dev_type", "" + devType);
            XmlUtil.appendTextElement(doc, root, "SelfThread", "" + (isSelfThread ? 1 : 0));
            XmlUtil.appendTextElement(doc, root, "dev_dpi_x", "" + devXDpi);
            XmlUtil.appendTextElement(doc, root, "dev_dpi_y", "" + devYDpi);
            XmlUtil.appendTextElement(doc, root, "media_log_level", "" + mediaLogLevel);
            XmlUtil.appendTextElement(doc, root, "sdk_log_level", "" + sdkLogLevel);
            XmlUtil.appendTextElement(doc, root, "agent_log_level", "" + agentLogLevel);
            XmlUtil.appendTextElement(doc, root, "log_path", logPath);
            XmlUtil.appendTextElement(doc, root, "temp_path", tempPath);
            XmlUtil.appendTextElement(doc, root, "sdk_log_max_size", "" + sdkLogMaxFileSize);            
            XmlUtil.appendTextElement(doc, root, "camera_back", backCameraName);
            XmlUtil.appendTextElement(doc, root, "camera_front", "" + frontCameraName);
            XmlUtil.appendTextElement(doc, root, "conf_mode", "0");
            // The root is attached only after all its children exist, and the whole document is
            // then serialised by XmlUtil.
            doc.appendChild(root);
            doc.setXmlStandalone(true);
            config = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException e) {
            Log.e("initSDK2", e.toString());
        }

        // Runs even when building the XML failed, in which case confInit receives config still
        // empty.
        confInit(config);
    }

    public void initSDK(boolean isSelfThread, int devType) {

        String config = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            Element root = doc.createElement("MSG");
            root.setAttribute("type", "initSDK");
            XmlUtil.appendTextElement(doc, root, "version", "0");
            XmlUtil.appendTextElement(doc, root, "os_type", "" + 5);
            XmlUtil.appendTextElement(doc, root, "dev_type", "" + devType);
            // Fixed at 1 here; initSDK2 is the path that can send 0.
            XmlUtil.appendTextElement(doc, root, "SelfThread", "" + 1);
            XmlUtil.appendTextElement(doc, root, "dev_dpi_x", "" + devXDpi);
            XmlUtil.appendTextElement(doc, root, "dev_dpi_y", "" + devYDpi);
            XmlUtil.appendTextElement(doc, root, "media_log_level", "" + mediaLogLevel);
            XmlUtil.appendTextElement(doc, root, "sdk_log_level", "" + sdkLogLevel);
            XmlUtil.appendTextElement(doc, root, "agent_log_level", "" + agentLogLevel);
            XmlUtil.appendTextElement(doc, root, "log_path", logPath);
            XmlUtil.appendTextElement(doc, root, "temp_path", tempPath);
            XmlUtil.appendTextElement(doc, root, "sdk_log_max_size", "" + sdkLogMaxFileSize);            
            XmlUtil.appendTextElement(doc, root, "camera_back", backCameraName);
            XmlUtil.appendTextElement(doc, root, "camera_front", "" + frontCameraName);
            XmlUtil.appendTextElement(doc, root, "conf_mode", "0");
            doc.appendChild(root);
            doc.setXmlStandalone(true);
            config = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException e) {
            Log.e("initSDK", e.toString());
        }

        confInit(config);
    }


	/**
	 * Reads the signed rsl as an unsigned 32-bit value before routing it. Negative values get 2^32
	 * added, so -1 becomes 4294967295 and -2147483648 becomes 2147483648, while values of 0 or
	 * more pass unchanged. An event for a handle with no registered callback is dropped without
	 * notice.
	 */
	public void multicallback(int handle,int type,int id,long rsl,String arg,byte[] content) {
		long uint=0;
		if(rsl < 0)
		     uint = rsl + 4294967296L;
		else
			uint = rsl;

		DataCallback callback = callbackMap.get(handle);
		if(callback != null){
			callback.onDataReceived(type, id, uint, arg, content);
		}
	}

    public void addCallback(int handle, DataCallback callback) {
    
		callbackMap.put(handle, callback);
    }

	/**
	 * Removing a handle that has no entry does nothing.
	 */
	public void removeCallback(int handle) {
		callbackMap.remove(handle);
	}

    public int SetLocalIp(String localIp) {
        String config = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            Element root = doc.createElement("MSG");
            root.setAttribute("type", "SetLocalIp");
            XmlUtil.appendTextElement(doc, root, "version", "0");
            XmlUtil.appendTextElement(doc, root, "LocalIp", localIp);
            doc.appendChild(root);
            doc.setXmlStandalone(true);
            config = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException e) {
            Log.e("SetLocalIp", e.toString());
        }
        return confSetLocalIp(config);
    }

    /**
     * Sends only a SetLogPath message carrying the given path; it does not update logPath, which
     * only the init methods read.
     */
    public int SetLogPath(String Path) {
        String config = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            Element root = doc.createElement("MSG");
            root.setAttribute("type", "SetLogPath");
            XmlUtil.appendTextElement(doc, root, "version", "0");
            XmlUtil.appendTextElement(doc, root, "LogPath", Path);
            doc.appendChild(root);
            doc.setXmlStandalone(true);
            config = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException e) {
        	Log.e("SetLogPath", e.toString());
        }
        return confSetLogPath(config);
    }

	/**
	 * Serialises the tunnel, proxy and certificate settings into a Stg_Start message for
	 * confStartStgNet and returns the native result. Numbers are written in decimal. The proxy
	 * user name, proxy password and ca are concatenated with an empty string, so a null among them
	 * is written as the text "null"; the other strings go to XmlUtil unchanged.
	 */
	public int Stg_Start(String ulShareLibName, long ulLocalAddress, String acServerURL,int usServerPort, String acUserName, String acPassword,int usTunnelMode, String acProxyUrl, int usProxyPort, String acProxyUserName,String acProxyPassword, String ca, int verifymode) {
        String config = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            Element root = doc.createElement("MSG");
            root.setAttribute("type", "Stg_Start");
            XmlUtil.appendTextElement(doc, root, "version", "0");
            XmlUtil.appendTextElement(doc, root, "utf8ShareLibName", ulShareLibName);
            XmlUtil.appendTextElement(doc, root, "ulLocalAddress", ulLocalAddress + "");
            XmlUtil.appendTextElement(doc, root, "acServerURL", acServerURL);
            XmlUtil.appendTextElement(doc, root, "usServerPort", usServerPort + "");
			XmlUtil.appendTextElement(doc, root, "acUserName", acUserName);
			XmlUtil.appendTextElement(doc, root, "acPassword", acPassword);
			XmlUtil.appendTextElement(doc, root, "usTunnelMode",usTunnelMode + "" );
			XmlUtil.appendTextElement(doc, root, "acProxyUrl", acProxyUrl);
			XmlUtil.appendTextElement(doc, root, "usProxyPort", usProxyPort+""); 
            XmlUtil.appendTextElement(doc, root, "acProxyUserName", acProxyUserName + "");
            XmlUtil.appendTextElement(doc, root, "acProxyPassword", acProxyPassword + "");
            XmlUtil.appendTextElement(doc, root, "ca", ca + "");
            XmlUtil.appendTextElement(doc, root, "verifymode", verifymode + "");
            doc.appendChild(root);
            doc.setXmlStandalone(true);
            config = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException e) {
            Log.e("Stg_Start", e.toString());
        }
        return confStartStgNet(config);
    }
    
    public void setDpi(float xdpi, float ydpi) {
        devXDpi = xdpi;
        devYDpi = ydpi;
    }

    public float getDevXdpi() {
        return devXDpi;
    }

    public float getDevYdpi() {
        return devYDpi;
    }

    /**
     * Only stores the levels, so they take effect at the next initSDK or initSDK2, unlike
     * setLogLevelDynamic.
     */
    public void setLogLevel(int meidia, int sdk, int agent) {
        mediaLogLevel = meidia;
        sdkLogLevel = sdk;
        agentLogLevel = agent;
    }

    public void  setLogLevelDynamic(int media, int sdk, int agent) {
        mediaLogLevel = media;
        sdkLogLevel = sdk;
        agentLogLevel = agent;
        // The native result is discarded, so the fields are updated even if the native call
        // rejects the levels.
        confLogConfig(media, sdk, agent);
    }

    public void setLogMaxFileSize(int size) {
        sdkLogMaxFileSize = size;
    }

    public void setPath(String logpath, String temppath) {
        logPath = logpath;
        tempPath = temppath;
    }

    /**
     * Joins the first count entries, each followed by a semicolon, so {"a", "b"} with count 2
     * gives "a;b;", and count 0 sends an empty list. A count above the array length throws
     * ArrayIndexOutOfBoundsException, which the catch below does not handle.
     */
    public int pingIpList(String[] ipaddr, int count, int bUseTls, int timeout) {
        String config = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            Element root = doc.createElement("MSG");
            root.setAttribute("type", "PingIpList");
            XmlUtil.appendTextElement(doc, root, "version", "0");
            String addrs = "";
            for (int i = 0; i < count; i++)
                addrs = addrs + ipaddr[i] + ";";
            XmlUtil.appendTextElement(doc, root, "ipaddrs", addrs);
            XmlUtil.appendTextElement(doc, root, "count", "" + count);
            XmlUtil.appendTextElement(doc, root, "UseTls", "" + bUseTls);
            XmlUtil.appendTextElement(doc, root, "dwTimeOut", "" + timeout);
            doc.appendChild(root);
            doc.setXmlStandalone(true);
            config = XmlUtil.documentToString(doc);
        } catch (ParserConfigurationException e) {
            Log.e("pingIpList", e.toString());
        }
        return confPingRequest(config);
    }

    /**
     * Replaces any earlier ping callback; passing null leaves pingcallback only logging an error.
     */
    public void setPingCallback(StatusCallback cb) {
        if(logUtil != null){
            logUtil.info("Conference", "setPingCallback : " + cb);
        }
        pingCB = cb;
    }

    /**
     * The back camera comes first and the front camera second; both names go into the next init
     * message.
     */
    public void setCaneraName(String backCamera, String frontCamera) {
    	frontCameraName = frontCamera;
    	backCameraName = backCamera ;
    }
    
    /**
     * Must run before exitSDK2, which calls releaseConf on this reference.
     */
    public void setConfInstance(ConfInstance ci) {
        conf = ci;
    }
    
    // 设置log接收开关
    public void OpenLogPrint(boolean isOpen){
    	IsOpenLogPrint = isOpen;
    }
    
    /* Native methods */
    public native int setAndroidObjects(Context context);
    
    public native int confRenderInit();
    
    public native int confRenderResize(int handle, int width, int height, int orientaion);
    
    public native int confHandleViewYuvData(int handle, String view, ByteBuffer Y,ByteBuffer U, ByteBuffer V);
    
    public native int confHandleViewTextureId(int handle, EGLContext ctx, int textureid, int width,int height);
    
    public native int confRenderPreDraw(int handle, int type, float alpha, int x, int y);
    
    public native int confRenderDraw(int handle, int view_id, float alpha, int w_left,
                                     int w_top, int v_z);

	//ping回调
    public void pingcallback(int task_id, String dst_addr, int packet_size, int recv_size, int time ,int svr_status)
    {
        // With no ping callback set, the result is logged to ConfJavaLogger (when present) and to
        // logcat, then dropped.
        if(pingCB != null) {
            if(logUtil != null){
                logUtil.info(" conference", "pingcallback nPingID : " + task_id + ", dst_addr : " + dst_addr +", nType : " + packet_size + ", svr_status : " + svr_status + ", pingCB:"+pingCB);
            }
            pingCB.onStatus(task_id, dst_addr, packet_size,  recv_size, time, svr_status);
        }
        else
        {
            if(logUtil != null){
                logUtil.error("conference", "pingCB == null ");
            }
            Log.e("Conference","pingCB == null");
        }
	}
    
}
