package com.valtaza.siminquiry;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends an HTTP request and hands back the response body as text.
 */
public class JSONParser {

	/**
	 * Params, when given, are appended to the URL for GET and sent as a form body otherwise. Any
	 * failure, an error status among them, returns null.
	 */
	public String makeHttpRequest(String url, String method, Map<String, String> params) {
		try {
			String query = "";
			if (params != null) {
				for (Map.Entry<String, String> param : params.entrySet()) {
					// Pairs are joined with & and encoded as UTF-8 form data, so {a=1, b=x y}
					// gives a=1&b=x+y.
					query += (query.length() == 0 ? "" : "&")
							+ URLEncoder.encode(param.getKey(), "UTF-8") + "="
							+ URLEncoder.encode(param.getValue(), "UTF-8");
				}
				// A URL that already has a query gets the params after & rather than a second ?.
				if (method.equals("GET"))
					url += (url.contains("?") ? "&" : "?") + query;
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			if (params != null && !method.equals("GET")) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// Request properties must be set before this call, because it opens the
				// connection.
				OutputStream os = conn.getOutputStream();
				os.write(query.getBytes("UTF-8"));
				os.close();
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			Utils.CopyStream(conn.getInputStream(), body);
			conn.disconnect();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
