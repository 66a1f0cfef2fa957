/*
 * Stand-in for the city platform's server, which can't be had: a small HTTP server on a free
 * localhost port, started in-process by the tests and by the start. It answers WebServiceUtil's
 * SOAP call (the reply JSON is computed by the code handlers of Codes from the request and the
 * records in data/), serves sysInfo.xml with every address pointing at itself, the pages of the
 * WebViews, and the images and update file under files/.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torsatra.ccpspt_android.system.SystemConstent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 城市平台服务端替身：start() 启动，pointApp() 让 app 指向它，records() 是它的记录，stop() 停止。
 * 数据与文件从工程根目录下的 stubs/server/platform/ 读取（测试与启动都以工程根目录为工作目录）。
 */
public class PlatformServer {
	static final File HOME = new File("stubs/server/platform");
	static final String SOAP_PATH = "/CCPSPT_MOBILE_SI/services/WsCCPSPT_MOBILE_SIService";
	static final String INTERFACE_ROOT = "/CCPSPT_MOBILE_SI";
	static final String UPDATE_ROOT = "/CCPSPT_MOBILE_UPDATE";
	static final String PAGE_ROOT = "/CCPSPT_MOBILE_PAGE";
	static final String IMAGE_ROOT = "/CCPSPT_MOBILE_IMAGE";
	static final String VIDEO_ROOT = "/CCPSPT_MOBILE_VIDEO";
	static final String FILE_ROOT = "/CCPSPT_MOBILE_FILE";
	static final String SYS_INFO = UPDATE_ROOT + "/sysInfo.xml";
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final Pattern ARG0 = Pattern.compile(
			"<(?:[\\w.-]+:)?arg0(?:\\s[^>]*)?(?:/>|>(.*?)</(?:[\\w.-]+:)?arg0\\s*>)", Pattern.DOTALL);

	private final Records records;
	private final HttpServer http;
	private final String base;

	private PlatformServer() throws IOException {
		records = new Records(new File(HOME, "data"));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::serve);
		http.start();
		base = "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** 在空闲端口上启动一个带记录新副本的替身 */
	public static PlatformServer start() throws IOException {
		return new PlatformServer();
	}

	public void stop() {
		http.stop(0);
	}

	/** 让 app 指向替身：接口地址与 sysInfo.xml 地址（其余地址由 sysInfo.xml 给出） */
	public void pointApp() {
		SystemConstent.ENDPOINT = base + SOAP_PATH;
		SystemConstent.SYS_INFOFILE_PATH = base + SYS_INFO;
	}

	/** 替身的记录（内存副本），测试可改写或加入记录 */
	public Records records() {
		return records;
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String page = path.startsWith(PAGE_ROOT + "/") ? Pages.page(records, path.substring(PAGE_ROOT.length())) : null;
			if (SOAP_PATH.equals(path) && "POST".equals(ex.getRequestMethod())) {
				soap(ex);
			} else if (SYS_INFO.equals(path)) {
				send(ex, 200, "text/xml; charset=utf-8", sysInfoXml().getBytes(StandardCharsets.UTF_8));
			} else if (page != null) {
				send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
			} else {
				file(ex, path);
			}
		} finally {
			ex.close();
		}
	}

	/** SOAP 1.1：取出参数 arg0，交给服务编码的处理，应答 JSON 放在 return 元素中 */
	private void soap(HttpExchange ex) throws IOException {
		String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
		Matcher m = ARG0.matcher(body);
		String reply;
		try {
			if (!m.find()) {
				throw new IllegalArgumentException("请求中没有参数 arg0");
			}
			Map<String, Object> answer = Codes.answer(new Request(xmlUnescape(m.group(1) == null ? "" : m.group(1)), records));
			reply = "<ns:" + SystemConstent.METHODNAME + "Response xmlns:ns=\"" + SystemConstent.NAMESPACE + "\"><return>"
					+ xmlEscape(new JSONObject(answer).toString()) + "</return></ns:" + SystemConstent.METHODNAME + "Response>";
		} catch (RuntimeException e) {
			reply = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + xmlEscape(String.valueOf(e))
					+ "</faultstring></soap:Fault>";
		}
		String envelope = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV
				+ "\"><soap:Body>" + reply + "</soap:Body></soap:Envelope>";
		send(ex, reply.startsWith("<soap:Fault>") ? 500 : 200, "text/xml; charset=utf-8",
				envelope.getBytes(StandardCharsets.UTF_8));
	}

	/** sysInfo.xml：initInfo、updateInfo、imageInfo 三组，每组为 子元素名 → 文本 */
	private String sysInfoXml() {
		Map<String, String> s = records.sysInfo();
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sysInfo>\n");
		group(x, "initInfo",
				"sysInfoFilePath", base + SYS_INFO,
				"sysInterfaceFullAddress", base + SOAP_PATH,
				"sysInterfaceAddress", base,
				"sysUpdateNetworkPath", base + UPDATE_ROOT,
				"sysInterfaceNetworkPath", base + INTERFACE_ROOT,
				"sysPageNetworkPath", base + PAGE_ROOT,
				"sysImageNetworkPath", base + IMAGE_ROOT,
				"sysVideoNetworkPath", base + VIDEO_ROOT,
				"sysFileNetworkPath", base + FILE_ROOT);
		group(x, "updateInfo",
				"versionCode", s.get("versionCode"),
				"versionName", s.get("versionName"),
				"updateFileUrl", base + UPDATE_ROOT + s.get("updateFile"),
				"updateFileDownloadUrl", base + UPDATE_ROOT + s.get("updateFile"),
				"updateInformationIntroduce", s.get("updateInformationIntroduce"),
				"forceUpdateIdentify", s.get("forceUpdateIdentify"));
		group(x, "imageInfo",
				"welcomeImage", base + IMAGE_ROOT + s.get("welcomeImage"),
				"advertisementImage1", base + IMAGE_ROOT + s.get("advertisementImage1"),
				"advertisementImage2", base + IMAGE_ROOT + s.get("advertisementImage2"),
				"advertisementImage3", base + IMAGE_ROOT + s.get("advertisementImage3"),
				"advertisementImage4", base + IMAGE_ROOT + s.get("advertisementImage4"),
				"advertisementImage5", base + IMAGE_ROOT + s.get("advertisementImage5"));
		return x.append("</sysInfo>\n").toString();
	}

	private static void group(StringBuilder x, String name, String... tagsAndTexts) {
		x.append("  <").append(name).append(">\n");
		for (int i = 0; i < tagsAndTexts.length; i += 2) {
			x.append("    <").append(tagsAndTexts[i]).append('>').append(xmlEscape(tagsAndTexts[i + 1]))
					.append("</").append(tagsAndTexts[i]).append(">\n");
		}
		x.append("  </").append(name).append(">\n");
	}

	/** files/ 下按路径存放的文件（图片、更新文件、静态页面） */
	private void file(HttpExchange ex, String path) throws IOException {
		File f = new File(new File(HOME, "files"), path);
		if (path.contains("..") || !f.isFile()) {
			send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = path.endsWith(".png") ? "image/png"
				: path.endsWith(".html") ? "text/html; charset=utf-8"
				: path.endsWith(".apk") ? "application/vnd.android.package-archive"
				: "application/octet-stream";
		send(ex, 200, type, Files.readAllBytes(f.toPath()));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = is.read(buf)) > 0;) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	static String xmlEscape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** XML 文本的实体还原：五个预定义实体与数字字符引用 */
	static String xmlUnescape(String s) {
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int end = c == '&' ? s.indexOf(';', i) : -1;
			if (end < 0) {
				out.append(c);
				continue;
			}
			String e = s.substring(i + 1, end);
			if (e.startsWith("#x") || e.startsWith("#X")) {
				out.appendCodePoint(Integer.parseInt(e.substring(2), 16));
			} else if (e.startsWith("#")) {
				out.appendCodePoint(Integer.parseInt(e.substring(1)));
			} else {
				out.append("lt".equals(e) ? "<" : "gt".equals(e) ? ">" : "amp".equals(e) ? "&"
						: "quot".equals(e) ? "\"" : "apos".equals(e) ? "'" : "&" + e + ";");
			}
			i = end;
		}
		return out.toString();
	}
}
