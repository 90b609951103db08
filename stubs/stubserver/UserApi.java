package stubserver;

/*
 * Part of the stand-in for the app's backend (see StubServer): accounts. Anonymous sign-up, phone and
 * e-mail registration with server-made codes, login, tokens, logout, passwords, profile, bindings,
 * account deletion, teen mode, privacy and recommendation settings.
 */

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.obj;

class UserApi {

    /** Params every request carries (HttpParamsUtils.addCommonParams) and the sign; not device data. */
    static final Set<String> COMMON = new HashSet<>(Arrays.asList("gsm", "gft", "gak", "gat", "gui", "gts", "gut", "gaui",
            "gciso", "glot", "glat", "gflot", "gflat", "glbsaut", "gac", "gcut", "gfcc", "gflg", "glcn", "glcc", "gflcc",
            "clientIp", "fromType", "gsn"));

    final StubServer s;
    final Users users;

    UserApi(StubServer s) {
        this.s = s;
        this.users = s.users;
    }

    static StubServer.ApiError err(int code, String sub, String msg) {
        return new StubServer.ApiError(code, sub, msg);
    }

    void register() {
        s.on("manga:user/createAnonyUser", this::createAnonymous);
        s.on("manga:user/createAnonyUser2", this::createAnonymous);
        s.on("manga:user/getRegistrationRule", r -> obj("defaultmode", 1, "phoneCodeVerify", 1, "registerControllMode", 0));
        s.on("manga:public/rgt", this::rgt);
        s.on("manga:user/sendPhoneCode", this::sendPhoneCode);
        s.on("manga:usercenter/sendPhoneCode", this::sendPhoneCode);
        s.on("manga:user/verificationPhoneCode", this::verifyPhoneCode);
        s.on("manga:user/verifyPhoneRegister", r -> {
            boolean reg = users.byTelephone(r.str("telephone")) != null;
            return obj("isRegister", reg ? 1 : 0, "message", reg ? "该手机号已注册" : "");
        });
        s.on("manga:user/getVerificationCode", r -> {
            String key = users.makeKey("captcha");
            users.makeCode(key);
            // the captcha image (Base64 PNG, decoded in place by the app) is the placeholder picture; a test reads
            // the code from the server (lastVerificationCode / verificationCodes().get(key))
            return obj("key", key, "verificationCodeImage", java.util.Base64.getEncoder().encodeToString(Catalogue.placeholderPng()));
        });
        s.on("manga:user/register", this::registerUser);
        s.on("manga:user/login", this::login);
        s.on("manga:user/thirdLogin", this::thirdLogin);
        s.on("manga:user/merge", r -> {
            Users.User u = r.member();
            Users.User from = users.get(r.integer("fromUserId", -1));
            if (from == null || from.type != 0) return obj("isAllowMerge", 0, "message", "没有可以合并的数据");
            for (Map.Entry<String, Users.Collect> e : from.collects.entrySet()) u.collects.putIfAbsent(e.getKey(), e.getValue());
            for (Map.Entry<String, Users.History> e : from.history.entrySet()) u.history.putIfAbsent(e.getKey(), e.getValue());
            return obj("isAllowMerge", 1, "message", "合并成功");
        });
        s.on("manga:user/logout", r -> {
            Users.User u;
            try {
                u = r.userOrNull();
            } catch (StubServer.ApiError stale) {
                u = null; // a token already void (the account deleted) logs out all the same
            }
            if (u != null && u.type == 1) users.dropToken(u);
            return obj("isSuccess", 1, "message", "");
        });
        s.on("manga:user/forgotPassword", r -> {
            String enc = r.str("phoneOrEmail");
            checkCode(r.str("key"), r.str("verificationCode"));
            // the account is a phone number or a mail address, both sent encrypted: either may match
            Users.User u = users.byMail(enc) != null ? users.byMail(enc) : users.byTelephone(enc);
            if (u == null) return obj("isSuccess", 0, "mes", "账号不存在", "areaCode", "");
            return obj("isSuccess", 1, "mes", "", "areaCode", u.areaCode, "key", users.makeKey("user:" + u.id));
        });
        s.on("manga:user/resetPwd", r -> {
            Users.User u = users.byMail(r.str("userMailbox"));
            if (u == null) throw err(30001, "user.notExist", "该邮箱未注册");
            users.makeCode("reset:" + u.id);
            return obj("message", "重置密码邮件已发送");
        });
        s.on("manga:user/phoneResetPwd", r -> {
            String proves = users.keys.remove(r.str("key", ""));
            Users.User u = users.byTelephone(r.str("telephone"));
            if (proves == null || u == null || !(proves.equals("phone:" + r.str("telephone")) || proves.equals("user:" + u.id))) {
                return obj("isSuccess", 0, "mes", "验证已失效");
            }
            u.passwordEnc = r.str("newPassWord");
            return obj("isSuccess", 1, "mes", "");
        });
        s.on("manga:user/verifyPassword", r -> {
            Users.User u = r.member();
            if (u.passwordEnc == null || !u.passwordEnc.equals(r.str("userPassword"))) throw err(30002, "user.passwordError", "密码错误");
            return obj("key", users.makeKey("user:" + u.id));
        });
        s.on("manga:user/changePwd", r -> {
            Users.User u = r.member();
            String proves = users.keys.remove(r.str("key", ""));
            if (!("user:" + u.id).equals(proves)) return obj("isSuccess", 0, "mes", "验证已失效，请重新验证");
            u.passwordEnc = r.str("newPassword");
            return obj("isSuccess", 1, "mes", "修改成功");
        });
        s.on("manga:user/getUserInfo", r -> userInfo(r.user()));
        s.on("manga:user/modifyUserInfo", r -> {
            Users.User u = r.user();
            if (r.str("nickname") != null) u.nickName = r.str("nickname");
            if (r.str("headimageUrl") != null) u.headUrl = r.str("headimageUrl");
            if (r.str("sex") != null) u.sex = r.integer("sex", 0);
            if (r.str("birthday") != null) u.birthday = r.str("birthday");
            if (r.str("personalStatus") != null) u.sign = r.str("personalStatus");
            return obj("userId", u.id, "headimageUrl", u.headUrl);
        });
        s.on("manga:user/randModifyUserHead", r -> {
            Users.User u = r.user();
            u.headUrl = r.base() + "img/head/" + u.id + "-" + users.nextId() + ".png";
            return obj("isSuccess", 1, "headimageUrl", u.headUrl);
        });
        s.on("manga:user/saveHeadimage", r -> {
            Users.User u = r.user();
            u.headUrl = r.base() + "img/head/" + u.id + "-" + users.nextId() + ".png";
            return obj("headimageUrl", u.headUrl);
        });
        s.on("manga:user/bindPhone", r -> {
            Users.User u = r.member();
            if (!codeMatches(r.str("telephone"), r.str("verificationCode"))) return obj("isSuccess", 0, "bindMessage", "验证码错误");
            if (users.byTelephone(r.str("telephone")) != null) return obj("isSuccess", 0, "bindMessage", "该手机号已绑定其他账号");
            u.telephoneEnc = r.str("telephone");
            u.areaCode = r.str("areaCode", "");
            // a bound phone verifies the account (PhoneBindingActivity clears the flag on success)
            u.needVerify = false;
            return obj("isSuccess", 1, "bindMessage", "绑定成功");
        });
        s.on("manga:user/modifyBindPhone", r -> {
            Users.User u = r.member();
            if (u.telephoneEnc == null || !u.telephoneEnc.equals(r.str("oldTelephone"))) return obj("isSuccess", 0, "message", "原手机号不正确");
            if (!codeMatches(r.str("telephone"), r.str("verificationCode"))) return obj("isSuccess", 0, "message", "验证码错误");
            u.telephoneEnc = r.str("telephone");
            u.areaCode = r.str("areaCode", "");
            return obj("isSuccess", 1, "message", "修改成功");
        });
        s.on("manga:user/bindAccount", r -> {
            Users.User u = r.member();
            String type = r.str("bindType"), id = r.str("bindId");
            for (Users.User x : users.all.values()) {
                if (x != u && id != null && id.equals(x.bindingIds.get(type))) return obj("isSuccess", 0, "bindMessage", "该账号已绑定其他用户");
            }
            u.bindingIds.put(type, id);
            return obj("isSuccess", 1, "bindMessage", "绑定成功");
        });
        s.on("manga:user/getBindingAccount", r -> {
            Users.User u = r.member();
            JSONArray a = new JSONArray();
            // bind types arrive encrypted; the position in the list stands for them
            int i = 1;
            for (String ignored : u.bindingIds.keySet()) a.add(obj("bindType", i++));
            return obj("bindingAccounts", a);
        });
        s.on("manga:user/getCancelReason", r -> obj("reasons", new JSONArray(Arrays.asList(
                obj("reasonCategory", 1, "reasonDescription", "不想用了"),
                obj("reasonCategory", 2, "reasonDescription", "内容不喜欢"),
                obj("reasonCategory", 3, "reasonDescription", "其他原因")))));
        s.on("manga:user/getCancelUserStatus", r -> {
            Users.User u = r.member();
            boolean noVip = !u.activeVip();
            boolean noCoins = u.coins == 0;
            return obj("statusIndexs", new JSONArray(Arrays.asList(
                    obj("status", noVip ? 1 : 0, "statusDescription", noVip ? "无有效会员" : "会员未到期"),
                    obj("status", noCoins ? 1 : 0, "statusDescription", noCoins ? "账户无余额" : "账户仍有余额"))));
        });
        s.on("manga:user/cancelUser", r -> {
            Users.User u = r.member();
            u.deleted = true;
            u.cancelReason = r.integer("reasonCategory", 0);
            users.dropToken(u);
            return obj("isSuccess", 1);
        });
        s.on("manga:user/getUserRecommendConfig", r -> obj("enableUserRecommend", r.user().recommend));
        s.on("manga:user/modifyUserRecommendConfig", r -> {
            r.user().recommend = r.integer("enableUserRecommend", 1);
            return obj("isSuccess", 1);
        });
        s.on("manga:user/getPrivacyConfig", r -> {
            Users.User u = r.user();
            return obj("isShowReadhistoryMoment", u.showMoment & 1, "isShowCollectMoment", (u.showMoment >> 1) & 1);
        });
        s.on("manga:user/modifyPrivacyConfig", r -> {
            Users.User u = r.user();
            u.showMoment = (r.integer("isShowReadhistoryMoment", 1) & 1) | ((r.integer("isShowCollectMoment", 1) & 1) << 1);
            return "\"\"";
        });
        s.on("manga:user/getUserCertifyMessage", r -> {
            Users.User u = r.userOrNull();
            boolean need = u != null && u.needVerify;
            return obj("isNeedToVerify", need ? 1 : 0, "title", need ? Users.VERIFY_TITLE : "", "content", need ? Users.VERIFY_MESSAGE : "");
        });
        s.on("manga:user/noticeRefreshUserVip", r -> "\"\"");
        s.on("manga:user/getUserLocation", r -> obj("firstCountryCode", "CN", "firstLanguage", "zh", "firstLocationCountryCode", "CN",
                "firstLocationLatitude", "", "firstLocationLongitude", ""));
        // teen mode
        s.on("manga:user/getAdolescentModelStatus", r -> obj("status", r.user().teenStatus));
        s.on("manga:user/getAdolescentModelSetting", r -> obj("enable", 1, "promptInterval", 60, "forbiddenPeriod", "22:00-06:00",
                "dayDurationOfUse", 40, "briefs", new JSONArray(Arrays.asList(obj("title", "时间限制", "content", "每日使用时长不超过40分钟"),
                        obj("title", "时段限制", "content", "22:00至次日6:00无法使用")))));
        s.on("manga:user/setAdolescentModel", r -> {
            Users.User u = r.user();
            int status = r.integer("status", 0);
            String pwd = r.str("pwd");
            if (status == 1) {
                if (u.teenPwdEnc == null) u.teenPwdEnc = pwd;
                else if (!u.teenPwdEnc.equals(pwd)) return obj("isSuccess", 0, "message", "密码错误");
            } else if (u.teenPwdEnc == null || !u.teenPwdEnc.equals(pwd)) {
                return obj("isSuccess", 0, "message", "密码错误");
            }
            u.teenStatus = status;
            return obj("isSuccess", 1, "message", "");
        });
        s.on("manga:user/adolescentModelVerifyPwd", r -> {
            Users.User u = r.user();
            boolean ok = u.teenPwdEnc != null && u.teenPwdEnc.equals(r.str("userPassword"));
            return obj("isSuccess", ok ? 1 : 0, "message", ok ? "" : "密码错误");
        });
        s.on("manga:user/adolescentModelSetPwd", r -> {
            Users.User u = r.user();
            if (u.teenPwdEnc != null && !u.teenPwdEnc.equals(r.str("oldPassword"))) return obj("isSuccess", 0, "message", "原密码错误");
            u.teenPwdEnc = r.str("userPassword");
            return obj("isSuccess", 1, "message", "");
        });
        s.on("manga:user/adolescentModelForgot", r -> {
            r.user();
            return obj("isSuccess", 1, "message", "申请已提交，请等待人工审核");
        });
    }

    Object createAnonymous(StubServer.Req r) {
        JSONObject device = new JSONObject(true);
        for (Map.Entry<String, Object> e : r.params.entrySet()) if (!COMMON.contains(e.getKey())) device.put(e.getKey(), e.getValue());
        Users.User u = null;
        if (!device.isEmpty()) {
            for (Users.User x : users.all.values()) {
                if (x.type == 0 && !x.deleted && x.device.equals(device)) u = x;
            }
        }
        if (u == null) {
            u = users.create(0);
            u.device.putAll(device);
        } else if (u.token == null) {
            users.newToken(u);
        }
        return users.userJson(u);
    }

    Object rgt(StubServer.Req r) {
        // the body "r" is encrypted and stays unread; the caller is named by the plain user id it sends
        String id = r.headers.getOrDefault("x-yq-key", r.str("gui", "-1"));
        Users.User u;
        try {
            u = users.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            u = null;
        }
        if (u == null || u.deleted) return obj("code", 1, "tokenResult", null);
        // a token still valid is handed out again, so that refreshes racing each other agree
        if (u.token == null || u.tokenExpired) users.newToken(u);
        return obj("code", 0, "tokenResult", Users.tokenJson(u));
    }

    Object sendPhoneCode(StubServer.Req r) {
        String tel = r.str("telephone");
        if (tel == null || tel.isEmpty()) return obj("isSuccess", 0, "message", "请输入手机号");
        users.makeCode(tel);
        return obj("isSuccess", 1, "message", "验证码已发送", "smsProvider", 1);
    }

    boolean codeMatches(String forWhat, String code) {
        String c = forWhat == null ? null : users.codes.get(forWhat);
        return c != null && c.equals(code);
    }

    void checkCode(String key, String code) throws StubServer.ApiError {
        if (key != null && users.codes.containsKey(key)) {
            if (!users.codes.get(key).equals(code)) throw err(30003, "code.error", "验证码错误");
            return;
        }
        if (code == null || !code.equals(users.lastCode)) throw err(30003, "code.error", "验证码错误");
    }

    Object verifyPhoneCode(StubServer.Req r) throws StubServer.ApiError {
        String tel = r.str("telephone");
        if (!codeMatches(tel, r.str("verificationCode"))) throw err(30003, "code.error", "验证码错误");
        return obj("key", users.makeKey("phone:" + tel));
    }

    Object registerUser(StubServer.Req r) throws StubServer.ApiError {
        int mode = r.integer("mode", 1);
        Users.User u;
        if (mode == 1) {
            String tel = r.str("telephone");
            String proves = users.keys.get(r.str("key", ""));
            boolean ok = ("phone:" + tel).equals(proves) || codeMatches(tel, r.str("verificationCode"));
            if (!ok) throw err(30003, "code.error", "验证码错误或已失效");
            if (users.byTelephone(tel) != null) throw err(30004, "user.exist", "该手机号已注册");
            users.keys.remove(r.str("key", ""));
            u = users.create(1);
            u.telephoneEnc = tel;
            u.areaCode = r.str("areaCode", "");
        } else {
            String mail = r.str("userMailbox");
            checkCode(r.str("key"), r.str("verificationCode"));
            if (mail == null || mail.isEmpty()) throw err(30005, "mail.empty", "请输入邮箱");
            if (users.byMail(mail) != null) throw err(30004, "user.exist", "该邮箱已注册");
            u = users.create(1);
            u.mailEnc = mail;
        }
        u.passwordEnc = r.str("userPassword");
        u.userNameEnc = r.str("userName");
        return users.userJson(u);
    }

    Object login(StubServer.Req r) throws StubServer.ApiError {
        Users.User u = users.byLoginName(r.str("userName"));
        if (u == null || u.passwordEnc == null || !u.passwordEnc.equals(r.str("userPassword"))) {
            throw err(30002, "user.login.error", "账号或密码错误");
        }
        users.newToken(u);
        return users.userJson(u);
    }

    Object thirdLogin(StubServer.Req r) {
        String type = r.str("bindType"), id = r.str("bindId");
        Users.User u = null;
        for (Users.User x : users.all.values()) if (!x.deleted && id != null && id.equals(x.bindingIds.get(type))) u = x;
        if (u == null) {
            u = users.create(1);
            u.bindingIds.put(type, id);
        } else {
            users.newToken(u);
        }
        return users.userJson(u);
    }

    JSONObject userInfo(Users.User u) {
        JSONObject j = new JSONObject(true);
        j.put("userId", u.id);
        j.put("username", u.userName);
        j.put("nickname", u.nickName);
        j.put("headimageUrl", u.headUrl);
        j.put("sex", u.sex);
        j.put("birthday", u.birthday);
        j.put("personalStatus", u.sign);
        j.put("job", "");
        j.put("areaCode", u.areaCode);
        j.put("telephone", Users.telephone(u));
        j.put("needBindPhone", 0);
        j.put("displayMerge", 0);
        j.put("isAudit", u.authorityType == 1 ? 1 : 0);
        j.put("isSign", u.signDays.contains(MoneyApi.today()) ? 1 : 0);
        j.put("isInvolvedInSign", u.signDays.isEmpty() ? 0 : 1);
        j.put("isInvolvedInVip", u.vip);
        j.put("myVipDescription", u.activeVip() ? "VIP会员" : "开通VIP");
        j.put("copywriting", "");
        j.put("interestserId", new JSONArray());
        j.put("idTags", new JSONArray());
        j.put("timestamps", System.currentTimeMillis());
        j.put("vip", Users.vipJson(u));
        return j;
    }
}
