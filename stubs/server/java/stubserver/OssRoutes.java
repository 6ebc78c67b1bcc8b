// Part of the backend stand-in: the OSS bucket the app uploads to with the Aliyun OSS SDK (endpoint
// {server}oss, path style: PUT / DELETE oss/<bucket>/<key>), and the stored files served back on GET
// oss/<bucket>/<key> (also oss/<key>). Files from seed "ossFiles" (key -> Base64) are there from the start.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

public class OssRoutes {

    public static void register(MdServer s) {
        AccountRoutes.on(s, "oss/*", false, c -> {
            String key = key(s, c.path.substring("oss/".length()));
            JSONObject files = files(s);
            if ("PUT".equals(c.method) || "POST".equals(c.method)) {
                files.put(key, c.bytes);
                return new MdServer.Raw("text/plain", "");
            }
            if ("DELETE".equals(c.method)) {
                files.remove(key);
                return new MdServer.Raw("text/plain", "");
            }
            Object file = files.get(key);
            if (file == null) {
                throw new MdServer.Refusal("文件不存在", 404);
            }
            byte[] bytes = file instanceof byte[] ? (byte[]) file : Base64.getDecoder().decode(file.toString());
            return new MdServer.Raw(type(key), bytes);
        });
    }

    /** The address of a stored file from its key; a full address stays as it is, no key gives "". */
    public static String url(MdServer s, String key) {
        if (key == null || key.isEmpty()) {
            return "";
        }
        if (key.startsWith("http")) {
            return key;
        }
        return "{server}oss/" + bucket(s) + "/" + key(s, key);
    }

    /** The key of a file from what the app sends: a key, "<bucket>/<key>" or a full address. */
    public static String key(MdServer s, String name) {
        if (name == null) {
            return "";
        }
        int at = name.indexOf("/oss/");
        if (name.startsWith("http") && at >= 0) {
            name = name.substring(at + "/oss/".length());
        }
        String prefix = bucket(s) + "/";
        return name.startsWith(prefix) ? name.substring(prefix.length()) : name;
    }

    private static String bucket(MdServer s) {
        return s.seed.getJSONObject("appSetting").getString("OssContainer");
    }

    private static JSONObject files(MdServer s) {
        JSONObject files = s.seed.getJSONObject("ossFiles");
        if (files == null) {
            files = new JSONObject();
            s.seed.put("ossFiles", files);
        }
        return files;
    }

    private static String type(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) {
            return "image/png";
        }
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (k.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (k.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }
}
