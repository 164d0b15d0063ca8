/*
 * Stand-in for the back end's wallet endpoints: the payment password (status, set, check), the
 * wallet's transactions, withdrawals and the payee accounts (Alipay/WeChat) they go to, over
 * BackendServer's state ("wallets", "chequeAccounts", "walletRecords", "payments").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WalletApi {

    static void register(BackendServer server) {
        WalletApi api = new WalletApi(server);
        server.on(BackendServer.API + "pay/updatePayPasswordV2", api::payPassword);
        server.on(BackendServer.API + "pay/validatePassword", api::validatePassword);
        server.on(BackendServer.API + "pay/myWalletDetail", api::details);
        server.on(BackendServer.API + "withdrawals/goWithdrawal", api::withdraw);
        server.on(BackendServer.API + "refundsettings/updateChequeAccount", api::chequeAccounts);
    }

    private final BackendServer server;

    WalletApi(BackendServer server) {
        this.server = server;
    }

    /** Type "0" answers "1" when the user has a payment password, else "0"; type "1" sets it. */
    Object payPassword(BackendServer.Request request) {
        JsonObject wallet = wallet(request.need("userId"));
        switch (request.need("type")) {
            case "0":
                return string(wallet, "payPassword").isEmpty() ? "0" : "1";
            case "1":
                wallet.addProperty("payPassword", request.need("password"));
                return "1";
            default:
                throw new BackendServer.Failure("参数错误");
        }
    }

    Object validatePassword(BackendServer.Request request) {
        JsonObject wallet = wallet(request.need("userId"));
        String password = string(wallet, "payPassword");
        if (password.isEmpty() || !password.equals(request.need("password"))) {
            throw new BackendServer.Failure("支付密码错误");
        }
        return null;
    }

    /**
     * The user's transactions, newest first: withdrawals and wallet payments (out, type "0") and
     * paid top-ups (in, type "1"). Filter "0" all, "1" top-ups, "2" spending; pageSize rows after
     * the row autoId (autoId "0": the first page).
     */
    Object details(BackendServer.Request request) {
        String userId = request.need("tuserId");
        String filter = request.need("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.list("walletRecords")) {
            if (userId.equals(string(element.getAsJsonObject(), "userId"))) {
                rows.add(element.getAsJsonObject());
            }
        }
        for (JsonElement element : server.list("payments")) {
            JsonObject payment = element.getAsJsonObject();
            if (userId.equals(string(payment, "tuserId")) && "1".equals(string(payment, "state"))) {
                JsonObject row = new JsonObject();
                row.addProperty("autoId", string(payment, "id"));
                row.addProperty("detail", string(payment, "subject"));
                row.addProperty("time", string(payment, "time"));
                row.addProperty("type", "appWalletPay".equals(string(payment, "methodName")) ? "0" : "1");
                row.addProperty("money", string(payment, "money"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> string(b, "time").compareTo(string(a, "time")));
        JsonArray page = new JsonArray();
        String autoId = request.need("autoId");
        boolean after = "0".equals(autoId);
        int size = Integer.parseInt(request.need("pageSize"));
        for (JsonObject row : rows) {
            if (!after) {
                after = autoId.equals(string(row, "autoId"));
                continue;
            }
            String type = string(row, "type");
            if (page.size() < size && ("0".equals(filter) || ("1".equals(filter) == "1".equals(type)))) {
                page.add(row);
            }
        }
        return page;
    }

    /** Moves applyMoney (0.1 at least, no more than the balance) to one of the user's accounts. */
    Object withdraw(BackendServer.Request request) {
        String userId = request.need("tuserId");
        JsonObject account = account(userId, request.need("account"));
        double amount = Double.parseDouble(request.need("applyMoney"));
        JsonObject wallet = wallet(userId);
        double money = Double.parseDouble(string(wallet, "money"));
        if (amount < 0.1 || money < 0.1) {
            throw new BackendServer.Failure("提现金额不能少于0.1元");
        }
        if (amount > money) {
            throw new BackendServer.Failure("余额不足");
        }
        wallet.addProperty("money", String.format(Locale.US, "%.2f", money - amount));
        JsonObject row = new JsonObject();
        row.addProperty("autoId", "w" + (server.list("walletRecords").size() + 1));
        row.addProperty("userId", userId);
        row.addProperty("detail", ("0".equals(string(account, "type")) ? "提现到支付宝" : "提现到微信") + "(" + string(account, "account") + ")");
        row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        row.addProperty("type", "0");
        row.addProperty("money", String.format(Locale.US, "%.2f", amount));
        row.addProperty("accountId", string(account, "id"));
        server.list("walletRecords").add(row);
        return null;
    }

    /**
     * The payee accounts: type "1" lists the user's; "0" creates one, "2" updates and "3" deletes
     * the account refundsettingsId (accountType "0" Alipay, "1" WeChat).
     */
    Object chequeAccounts(BackendServer.Request request) {
        String userId = request.need("userId");
        String type = request.need("type");
        if ("1".equals(type)) {
            JsonArray accounts = new JsonArray();
            for (JsonElement element : server.list("chequeAccounts")) {
                if (userId.equals(string(element.getAsJsonObject(), "userId"))) {
                    JsonObject item = element.getAsJsonObject().deepCopy();
                    item.addProperty("counterFeePercentage", "0.001");
                    accounts.add(item);
                }
            }
            return accounts;
        }
        if ("3".equals(type)) {
            server.list("chequeAccounts").remove(account(userId, request.need("refundsettingsId")));
            return "删除成功";
        }
        String accountType = request.need("accountType");
        if (!"0".equals(accountType) && !"1".equals(accountType)) {
            throw new BackendServer.Failure("账号类型错误");
        }
        String pay = request.need("pay");
        String userName = request.need("userName");
        JsonObject account;
        switch (type) {
            case "0":
                account = new JsonObject();
                account.addProperty("id", "ca" + System.nanoTime());
                account.addProperty("userId", userId);
                server.list("chequeAccounts").add(account);
                break;
            case "2":
                account = account(userId, request.need("refundsettingsId"));
                break;
            default:
                throw new BackendServer.Failure("参数错误");
        }
        account.addProperty("type", Integer.parseInt(accountType));
        account.addProperty("account", pay);
        account.addProperty("accountName", userName);
        return "提交成功";
    }

    private JsonObject account(String userId, String id) {
        JsonObject account = server.find("chequeAccounts", "id", id);
        if (account == null || !userId.equals(string(account, "userId"))) {
            throw new BackendServer.Failure("账号不存在");
        }
        return account;
    }

    private JsonObject wallet(String userId) {
        if (server.find("users", "tUserId", userId) == null) {
            throw new BackendServer.Failure("该用户不存在");
        }
        JsonObject wallet = server.find("wallets", "userId", userId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userId", userId);
            wallet.addProperty("money", "0.00");
            wallet.addProperty("integration", "0");
            server.list("wallets").add(wallet);
        }
        return wallet;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
