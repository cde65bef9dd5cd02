/*
 * Collects static helpers for HTTP requests, URL encoding, network state, version name, cache size
 * and dp/px conversion. The three request methods share one path: open builds the connection with
 * the escaped URL and timeouts, the method writes the request body if there is one, and readBody
 * returns the UTF-8 body only for a 2xx status. Every failure on that path becomes null, and the
 * connection is always disconnected in finally.
 */
package com.dornemex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Map;

/**
 * 通用工具：网络请求、编码、版本号、缓存大小、尺寸换算。
 * The HTTP calls use HttpURLConnection, so the JVM proxy settings apply; each returns the body as a
 * UTF-8 String, or null when the request fails or the status is not 2xx.
 */
public class Common {

    /** Status the backend returns for success. */
    public static final String STATE_OK = "yes";
    /** Status the backend returns for failure. */
    public static final String STATE_ERROR = "no";

    /**
     * Used for URL encoding, request bodies and the response text.
     */
    private static final String CHARSET = "UTF-8";
    /**
     * 10 seconds to connect and 20 seconds to read, in milliseconds.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 20000;

    /** URL-encodes a value as UTF-8. */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, CHARSET);
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 is not supported the value goes out unencoded.
            return value;
        }
    }

    public static boolean isNetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as not connected.
        return info != null && info.isConnected();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Total size of a file or folder in MB, formatted "#.00M" (".00M" when nearly empty). */
    public static String getPathSize(File file) {
        long size = getFileSize(file);
        DecimalFormat format = new DecimalFormat("#.00");
        // Bytes to MB: 1572864 bytes gives 1.5, formatted as "1.50M".
        return format.format(size / 1024.0 / 1024.0) + "M";
    }

    private static long getFileSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles is null for a path that is neither a readable folder nor a file, and such a
        // path counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Reads the stream to its end and closes it. */
    public static byte[] readStream(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Read in 1 KB chunks until read returns -1.
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The input stream is closed even when reading fails.
            in.close();
        }
        return out.toByteArray();
    }

    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at a density of 1.5 is 4.5
        // + 0.5, so 5 px.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds the same way: 5 px at a density of 1.5 is 3.33 + 0.5, so 3 dp.
        return (int) (px / density + 0.5f);
    }

    /** Two-digit minutes, e.g. 5 becomes "05". */
    public static String twoDigits(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    /** GET request. */
    public static String requestApi(String url, Context context) {
        HttpURLConnection conn = null;
        try {
            conn = open(url);
            conn.setRequestMethod("GET");
            return readBody(conn);
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** POST of the map as an application/x-www-form-urlencoded UTF-8 form. */
    public static String post(String url, Map<String, String> params, Context context) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            // Pairs are joined with & in the map's iteration order, each key and value
            // URL-encoded, for example k1=v1&k2=v2; an empty map sends an empty body.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), CHARSET));
                body.append('=');
                String value = entry.getValue();
                // A null value is sent as an empty value (key=).
                body.append(URLEncoder.encode(value == null ? "" : value, CHARSET));
            }
            byte[] data = body.toString().getBytes(CHARSET);
            conn = open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            // The whole body is built first, so its exact byte length can be sent as the content
            // length and the connection does not buffer it again.
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            return readBody(conn);
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Uploads the bitmap as a JPEG file in a multipart/form-data POST (field "file"). */
    public static String uploadImage(String url, Bitmap bitmap, Context context) {
        HttpURLConnection conn = null;
        try {
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            // JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, image);
            // The time in milliseconds makes each request's boundary different.
            String boundary = "----chenzao" + System.currentTimeMillis();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"image.jpg\"\r\n"
                    + "Content-Type: image/jpeg\r\n\r\n").getBytes(CHARSET));
            image.writeTo(body);
            // The part ends with CRLF and then the closing boundary, which carries two trailing
            // dashes.
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(CHARSET));
            byte[] data = body.toByteArray();
            conn = open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            return readBody(conn);
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        // As Android's HTTP client does, spaces and characters outside ASCII go as UTF-8 %XX.
        StringBuilder sent = new StringBuilder();
        // Works on the UTF-8 bytes: bytes of non-ASCII characters are negative as Java bytes, so b
        // <= ' ' catches them along with control characters and spaces; a space becomes %20.
        for (byte b : url.getBytes("UTF-8")) {
            if (b <= ' ' || b == 0x7f) {
                // b & 0xff turns a negative byte back into 0 to 255 so it prints as two hex
                // digits.
                sent.append('%').append(String.format("%02X", b & 0xff));
            } else {
                sent.append((char) b);
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(sent.toString()).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        // Turns off response caching, so every call goes to the server.
        conn.setUseCaches(false);
        return conn;
    }

    private static String readBody(HttpURLConnection conn) throws Exception {
        int code = conn.getResponseCode();
        // A non-2xx status gives null without reading the error body.
        if (code < 200 || code >= 300) {
            return null;
        }
        return new String(readStream(conn.getInputStream()), CHARSET);
    }
}
