/*
 * Copies all remaining bytes from is to os in chunks of up to 2048, stopping at end of stream;
 * neither stream is closed.
 */
package com.valtaza.siminquiry;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

	public static void CopyStream(InputStream is, OutputStream os) {
		try {
			byte[] bytes = new byte[2048];
			while (true) {
				int count = is.read(bytes, 0, bytes.length);
				if (count == -1)
					return;
				os.write(bytes, 0, count);
			}
		} catch (Exception e) {
		}
	}
}
