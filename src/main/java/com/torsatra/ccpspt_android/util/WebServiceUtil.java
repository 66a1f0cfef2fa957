/*
 * Sends one SOAP 1.1 request carrying a single named string parameter to the configured endpoint
 * and returns the text of the reply's return element. The envelope is serialized to a string
 * first, then POSTed. The body, normal or error, is scanned by readReturn, which turns a SOAP
 * fault into an exception. Callers must run this off the main thread because it blocks on the
 * network.
 */
package com.torsatra.ccpspt_android.util;

import com.torsatra.ccpspt_android.system.SystemConstent;

import android.util.Xml;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 统一接口访问工具类(SOAP 1.1)
 * @category com.torsatra.ccpspt_android.util
 *
 */
public class WebServiceUtil {
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/**
	 * 调用接口 SystemConstent.METHODNAME，传入一个字符串参数，返回接口的返回字符串(json)
	 * @param name 参数名
	 * @param value 参数值
	 * @return String
	 * @throws Exception
	 */
	public String getWebServiceInfo(String name, String value) throws Exception {
		StringWriter envelope = new StringWriter();
		XmlSerializer xs = Xml.newSerializer();
		xs.setOutput(envelope);
		xs.startDocument("UTF-8", null);
		xs.setPrefix("soap", SOAP_ENV);
		xs.setPrefix("ns", SystemConstent.NAMESPACE);
		xs.startTag(SOAP_ENV, "Envelope").startTag(SOAP_ENV, "Body");
		xs.startTag(SystemConstent.NAMESPACE, SystemConstent.METHODNAME);
		// The parameter element uses an empty namespace, so it is written unqualified inside the
		// namespaced method element.
		xs.startTag("", name).text(value).endTag("", name);
		xs.endTag(SystemConstent.NAMESPACE, SystemConstent.METHODNAME);
		xs.endTag(SOAP_ENV, "Body").endTag(SOAP_ENV, "Envelope");
		xs.endDocument();

		HttpURLConnection conn = (HttpURLConnection) new URL(SystemConstent.ENDPOINT).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// SOAP 1.1 expects the SOAPAction header value inside double quotes.
		conn.setRequestProperty("SOAPAction", "\"" + SystemConstent.SOAPACTION + "\"");
		try {
			OutputStream os = conn.getOutputStream();
			os.write(envelope.toString().getBytes("UTF-8"));
			os.close();
			// Reading the status code sends the request. Bodies with status 400 or above come from
			// the error stream, so a SOAP fault, usually sent with status 500, still reaches
			// readReturn and surfaces as its faultstring.
			InputStream is = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			try {
				return readReturn(is);
			} finally {
				is.close();
			}
		} finally {
			// Disconnect runs even when writing, reading or parsing throws.
			conn.disconnect();
		}
	}

	/**
	 * 读取应答中的 return 元素；应答为 Fault 时抛出其 faultstring
	 */
	private String readReturn(InputStream is) throws Exception {
		XmlPullParser xp = Xml.newPullParser();
		// With namespace processing on, getName gives the local name, so return matches whatever
		// prefix the server uses.
		xp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		xp.setInput(is, "UTF-8");
		// The first return or faultstring element in document order decides the outcome; reaching
		// the end without either throws.
		for (int ev = xp.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = xp.next()) {
			if (ev == XmlPullParser.START_TAG) {
				if ("return".equals(xp.getName())) {
					return xp.nextText();
				}
				if ("faultstring".equals(xp.getName())) {
					throw new Exception(xp.nextText());
				}
			}
		}
		throw new Exception("接口应答无返回值");
	}
}
