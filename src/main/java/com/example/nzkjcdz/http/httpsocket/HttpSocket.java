/*
 * Builds one XML-form request for a server interface and hands it to RequestDispatcher on a pool
 * thread. A caller configures an instance through chained setters (an interface name or header
 * map, a JSON body or body map, an optional user ID and a callback) and then calls star.
 * setContentJson Base64-encodes the JSON after adding sellerNo, while setnewContentJson adds
 * sellerNo but leaves the text plain; whichever ran last sets Peugeot, which star reads to choose
 * goPost or goPost1. getPostString joins the user ID, header fields and body fields into a USERID
 * and MSG form string.
 */
package com.example.nzkjcdz.http.httpsocket;

import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.money.pay.ali.Base64;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.ThreadPoolUtils;
import com.example.nzkjcdz.utils.Utils;

import java.util.Iterator;
import java.util.Map;

/**
 * 终端短连接请求工具类
 */
public class HttpSocket {
    protected SocketPostCallback postCallback;
    /**
     * Host and port are copied from RequestURL when the instance is created; setPORT changes only
     * this instance.
     */
    private String URL = RequestURL.URL;
    private int PORT = RequestURL.PORT;
    private String contentJson;
    private String interfaceName;
    private String userID;
    private Map<String, String> bodyMap;
    private Map<String, String> headMap;
    private static final String KEY_ALGORITHM = "RSA";  //非对称加密密钥算法
    private static final int MAX_ENCRYPT_BLOCK = 117;   //RSA 加密明文最大长度117 字节，解密要求密文最大长度为128 字节，所以在加密和解密的过程中需要分块进行。
    private static final String IV_STRING = "16-Bytes--String";
    private static String getKeyAlgorithm;
    //判断是否使用佩吉欧载体 0是正常， 1是佩吉欧
    private String Peugeot = "0";

    public String getContentJson() {
        return contentJson;
    }

    // 佩吉欧传参
    public HttpSocket setnewContentJson(String contentJson) {
        //佩吉欧载体
        Peugeot = "1";
        // 判断是否存在sellerNo字段
        String newContentJson = null;
        // A null argument throws here; an empty string yields an object holding just sellerNo.
        if (contentJson.equals("")) {
            //contentJson是空也要传sellerNo字段
            newContentJson = "{\"sellerNo\":\"" + Constants.SELLERNO + "\"}";
        } else {
            // substring(1) drops the first character, taken to be the opening brace, so {"a":1}
            // becomes {"sellerNo":"YM","a":1} with the default SELLERNO.
            newContentJson = "{\"sellerNo\":\"" + Constants.SELLERNO + "\"," + contentJson.substring(1);
        }

        Utils.out("编码前的newjson", newContentJson);

        Utils.out("编码替换后的newjson", newContentJson);
        this.contentJson = newContentJson;
        return this;
    }

    /**
     * 补充sellerNo字段后Base64编码作为请求参数
     *
     * @param contentJson
     * @return
     */
    public HttpSocket setContentJson(String contentJson) {
        //生菜载体
        Peugeot = "0";
        // 判断是否存在sellerNo字段
        String newContentJson = null;
        if (contentJson.equals("")) {
            //contentJson是空也要传sellerNo字段
            newContentJson = "{\"sellerNo\":\"" + Constants.SELLERNO + "\"}";
        } else {
            newContentJson = "{\"sellerNo\":\"" + Constants.SELLERNO + "\"," + contentJson.substring(1);
        }



        // The whole JSON, sellerNo included, is stored as Base64 text, unlike setnewContentJson,
        // which stores it unencoded.
        newContentJson = Base64.encode(newContentJson.getBytes());

        Utils.out("编码的json", newContentJson);
        // Decoded back only to log the round trip; the decoded text is not stored.
        String bb = new String( Base64.decode(newContentJson));
        Utils.out("解码的json", bb);

        Utils.out("编码替换后的json:", newContentJson);
        this.contentJson = newContentJson;
        return this;
    }

    public String getInterfaceName() {
        return this.interfaceName;
    }

    public HttpSocket setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
        return this;
    }

    public String getURL() {
        return URL;
    }

    public int getPORT() {
        return PORT;
    }

    public void setPORT(int PORT) {
        this.PORT = PORT;
    }

    public String getUserID() {
        return userID;
    }

    public HttpSocket setUserID(String userID) {
        this.userID = userID;
        return this;
    }

    public Map<String, String> getBodyMap() {
        return bodyMap;
    }

    public HttpSocket setBodyMap(Map<String, String> bodyMap) {
        this.bodyMap = bodyMap;
        return this;
    }

    public Map<String, String> getHeadMap() {
        return headMap;
    }

    public HttpSocket setHeadMap(Map<String, String> headMap) {
        this.headMap = headMap;
        return this;
    }

    /**
     * 拼装xml格式的参数
     *
     * @return
     */
    String getPostString() {
        // Produces USERID=id&MSG= followed by an XML declaration and a message element with head
        // and body; field values are inserted verbatim by concatenation.
        String param = "USERID=" + getUser() + "&MSG=" + "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<message><head>" + getHeadParams() + "</head><body>" + getBody() + "</body></message>";

        Utils.out("getPostString ： ", param);
        return param;
    }

    /**
     * 用户ID，为空时使用默认值
     *
     * @return
     */
    private String getUser() {
        // A null user ID is replaced by a fixed default; an empty string is kept as it is.
        return getUserID() == null ? "32432432432" : getUserID();
    }

    private String getHeadParams() {
        String headParams = "";
        if (getHeadMap() == null) {
            if (getInterfaceName() == null || getInterfaceName().equals("")) {
                new NullPointerException("缺少接口名称。。。。。。。");
            }

            // Without a header map, the header holds tranCode from the interface name plus fixed
            // messageID and sessionID values; a null name is written as the text null.
            headParams += "<field name=\"tranCode\">" + getInterfaceName() + "</field>";
            headParams += "<field name=\"messageID\">D0209</field>";
            headParams += "<field name=\"sessionID\">nzkjplt20170909</field>";

        } else {
            // A one-entry map gets the fixed messageID and sessionID added, which changes the
            // caller's own map; maps of any other size are sent as they are.
            if (getHeadMap().size() == 1) {
                getHeadMap().put("messageID", "D0209");
                getHeadMap().put("sessionID", "nzkjplt20170909");
            }
            headParams = getParams(getHeadMap());
            Utils.out("getHeadParams ： ", headParams);
        }

        return headParams;
    }

    private String getBody() {
        String body = "";
        if (getBodyMap() == null) {
            if (getContentJson() == null || getContentJson().equals("")) {
                new NullPointerException("缺少请求参数。。。。。。");
            }
            // Without a body map, the content string becomes a single content field; a body map,
            // if set, replaces it entirely.
            body = "<field name=\"content\">" + getContentJson() + "</field>";
        } else {
            body = getParams(getBodyMap());
        }
        return body;
    }

    /**
     * 添加自定义参数
     *
     * @param map
     * @return
     */
    String getParams(Map<String, String> map) {
        String param = "";
        // Fields come out in the map's own iteration order, one field element per entry, with each
        // key and value also logged.
        Iterator iter = map.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            String value = map.get(key);
            LogUtils.logd("====post参数===" + key + "     " + value);
            param += "<field name=\"" + key + "\">" + value + "</field>";
        }
        return param;
    }

    /**
     * Runs on a pool thread and returns at once; the dispatcher method is chosen by this
     * instance's Peugeot, while socketHttp is the request passed to it.
     */
    public void star(final HttpSocket socketHttp) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                //根据载体类型选择请求方式
                if (Peugeot.equals("0")) {
                    new RequestDispatcher().goPost(socketHttp);
                } else {
                    new RequestDispatcher().goPost1(socketHttp);
                }
            }
        });
    }

    public HttpSocket setPostCallback(SocketPostCallback postCallback) {
        this.postCallback = postCallback;
        return this;
    }

    /**
     * Callback set through setPostCallback; which of its methods is invoked is decided by
     * RequestDispatcher.
     */
    public interface SocketPostCallback {
        void onPostResponse(String msg);

        void onPostFailure();
    }

    public SocketPostCallback getPostCallback() {
        return this.postCallback;
    }
}
