// Stand-in for WeChat's sign-in service (api.weixin.qq.com: sns/oauth2/access_token, sns/userinfo), which cannot
// be had; AppServer's HTTP server answers it under /sns/, reached through the same "app.server" setting. The auth
// code comes from the WeChat app stand-in (com.tencent.mm.plugin.base.stub.WXEntryActivity) and names the
// device's WeChat user before its dot; the openid, unionid, nickname and avatar (a PNG served here) follow from it.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

class WeChatSignIn {

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject q = AppServer.params(ex);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (path.startsWith("/sns/head/")) {
            BufferedImage head = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics g = head.getGraphics();
            g.setColor(new Color(path.hashCode()));
            g.fillRect(0, 0, 64, 64);
            ImageIO.write(head, "png", out);
        } else if (path.equals("/sns/oauth2/access_token")) {
            String code = AppServer.str(q, "code"), user = code.substring(0, Math.max(0, code.indexOf('.')));
            out.writeBytes(AppServer.GSON.toJson(user.isEmpty() ? AppServer.m("errcode", 40029, "errmsg", "invalid code")
                    : AppServer.m("access_token", "at." + user, "expires_in", 7200, "openid", "o" + user, "unionid", "u" + user,
                    "scope", "snsapi_userinfo")).getBytes(StandardCharsets.UTF_8));
        } else {
            String user = AppServer.str(q, "access_token").substring(3);
            out.writeBytes(AppServer.GSON.toJson(AppServer.m("openid", "o" + user, "unionid", "u" + user, "nickname", "微信用户" + user,
                    "headimgurl", "http://" + ex.getRequestHeaders().getFirst("Host") + "/sns/head/" + user + ".png"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        ex.sendResponseHeaders(200, out.size());
        ex.getResponseBody().write(out.toByteArray());
        ex.close();
    }
}
