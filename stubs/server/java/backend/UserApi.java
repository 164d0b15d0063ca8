/*
 * Stand-in for the back end's user endpoints (EstateService/httpInterface/tUser/...): login, the
 * experience account and user lookup, over the users of BackendServer's state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserApi {

    static void register(BackendServer server) {
        UserApi api = new UserApi(server);
        server.on(BackendServer.API + "tUser/login_v1.0", api::login);
        server.on(BackendServer.API + "tUser/getTestUser", api::testUser);
        server.on(BackendServer.API + "tUser/getTUserByPhone", api::userByPhone);
    }

    private final BackendServer server;

    UserApi(BackendServer server) {
        this.server = server;
    }

    /**
     * Checks the password digest the app sends. A phone already bound to another device token
     * needs the SMS check first (isBeAuthorize "1"); then the new token is bound, and a new session
     * (its cookie) starts for the user.
     */
    Object login(BackendServer.Request request) {
        JsonObject user = server.find("users", "phone", request.need("loginName"));
        if (user == null) {
            throw new BackendServer.Failure("该用户不存在");
        }
        if (!user.get("password").getAsString().equals(request.need("password"))) {
            throw new BackendServer.Failure("密码错误");
        }
        String token = request.param("phoneToken");
        if (token != null && user.has("phoneToken") && !token.equals(user.get("phoneToken").getAsString())
                && !"1".equals(request.param("isBeAuthorize"))) {
            throw new BackendServer.Failure("phoneToken有误");
        }
        if (token != null) {
            user.addProperty("phoneToken", token);
        }
        user.addProperty("versionCode", request.param("versionCode"));
        server.startSession(request, user.get("tUserId").getAsString());
        return view(user);
    }

    Object testUser(BackendServer.Request request) {
        JsonObject user = server.find("users", "phone", server.state.get("testUserPhone").getAsString());
        JsonObject bean = new JsonObject();
        bean.addProperty("loginName", user.get("phone").getAsString());
        bean.addProperty("password", user.get("password").getAsString());
        return bean;
    }

    Object userByPhone(BackendServer.Request request) {
        JsonObject user = server.find("users", "phone", request.need("phone"));
        if (user == null) {
            throw new BackendServer.Failure("该用户不存在");
        }
        return view(user);
    }

    /** The user as the app's EaseUser reads it: no password or token, with its communities. */
    JsonObject view(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.remove("phoneToken");
        view.remove("communityIds");
        JsonArray communities = new JsonArray();
        if (user.has("communityIds")) {
            for (JsonElement id : user.getAsJsonArray("communityIds")) {
                JsonObject community = server.find("communities", "id", id.getAsString());
                if (community != null) {
                    communities.add(community.deepCopy());
                }
            }
        }
        view.add("userCommunityList", communities);
        view.addProperty("communityJson", communities.toString());
        return view;
    }
}
