/*
 * Part of the backend stand-in (see StubServer): the commands whose answers show what the app sent
 * before. Accounts (registered by phone and code, logged in by code or password, or as a tourist),
 * profile and child edits, follows and visits, feedback, collections, published works with their
 * comments and praise, sign-ins, scores, passed lesson steps, song sheets, claimed lessons, groups
 * and chat messages live here, in memory. Buying, unlocking and tools answer the app's "not paid"
 * error (403).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Request;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;

final class Accounts {

    /** One account: its user and child as the app reads them, and what it has sent. */
    static final class Account {
        final JsonObject user;
        final JsonObject child;
        String password;
        String lastSign;
        JsonObject inviter;
        final Set<String> collected = new LinkedHashSet<>();
        final Set<String> wishes = new LinkedHashSet<>();
        final Set<String> sheets = new LinkedHashSet<>();
        final Map<String, Float> scores = new HashMap<>();
        /** The steps passed (updateScenePassStatus_v5 types) by sceneid. */
        final Map<String, Set<Integer>> passed = new HashMap<>();
        /** Readings (setStuScore_v5) and finished games with their times, sign-in times, jigsaw cards won. */
        final List<JsonObject> readings = new ArrayList<>();
        final List<String> games = new ArrayList<>();
        final List<String> signs = new ArrayList<>();
        final Set<String> cards = new HashSet<>();
        /** The military rank level that updateMilitaryRank_v5 last answered. */
        int rankLevel = 1;
        final JsonArray feedback = new JsonArray();
        /** Lessons claimed with an address, by lesson id, as WeLessonOrderModel reads them. */
        final Map<String, JsonObject> orders = new LinkedHashMap<>();

        Account(JsonObject user, JsonObject child) {
            this.user = user;
            this.child = child;
        }

        long childId() {
            return child.get("childrenid").getAsLong();
        }
    }

    /** A group: its info as the app reads it, members, managers and messages. */
    static final class Group {
        final JsonObject info;
        final Set<Long> members = new LinkedHashSet<>();
        final Set<Long> managers = new LinkedHashSet<>();
        final List<JsonObject> messages = new ArrayList<>();

        Group(JsonObject info) {
            this.info = info;
        }
    }

    private final StubServer s;
    private final Random random = new Random();
    private final AtomicLong ids = new AtomicLong(5000);
    /** Verification codes by phone, as sendVercode made them. */
    final Map<String, String> codes = new HashMap<>();
    /** Accounts by their login key: "phone:N", "openid:X" or "device:D" (tourists). */
    private final Map<String, Account> byKey = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    /** Every child the server knows, the data set's and the accounts', by childrenid. */
    final Map<Long, JsonObject> kids = new LinkedHashMap<>();
    private final Map<Long, Account> byChild = new HashMap<>();
    /** childrenid to the ids it follows; childrenid to its visitors and their times. */
    private final Map<Long, Set<Long>> follows = new HashMap<>();
    private final Map<Long, Map<Long, String>> visits = new HashMap<>();
    final List<JsonObject> works = new ArrayList<>();
    final Map<String, JsonArray> workComments = new HashMap<>();
    final Map<String, Set<Long>> praises = new HashMap<>();
    final List<JsonObject> messages = new ArrayList<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    /** Pending applications and invitations, each for the child who is to deal with it. */
    final List<JsonObject> sys = new ArrayList<>();

    Accounts(StubServer s) {
        this.s = s;
        for (JsonElement e : s.data.getAsJsonArray("kids")) {
            kids.put(e.getAsJsonObject().get("childrenid").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : s.data.getAsJsonArray("works")) {
            works.add(e.getAsJsonObject());
        }
        for (JsonElement e : s.data.getAsJsonArray("groups")) {
            Group g = new Group(e.getAsJsonObject());
            g.members.add(g.info.get("childrenid").getAsLong());
            groups.put(g.info.get("groupid").getAsLong(), g);
        }
        Map<String, StubServer.Handler> h = s.handlers;
        h.put("sendVercode_v2", this::sendCode);
        h.put("bindLogin_v3", this::login);
        h.put("updateStuPassword_v3", q -> {
            checkCode(q);
            Account a = byKey.get("phone:" + q.str("phone"));
            if (a == null) {
                throw new Fail(6, "该手机号尚未注册");
            }
            a.password = q.str("password");
            return new JsonObject();
        });
        // A tourist login (also how the app logs out): a signed-in member gets the device's tourist.
        h.put("touristMode_v3", q -> {
            Account a = q.user != null && q.user.user.get("istourist").getAsInt() == 1 ? q.user : tourist(q);
            a.user.addProperty("classlevel", q.str("classlevel"));
            a.child.addProperty("sex", q.str("sex"));
            return loginAnswer(a);
        });
        h.put("touristCheck_v2", q -> loginAnswer(q.user != null ? q.user : tourist(q)));
        h.put("getUserInfo_v3", this::userInfo);
        h.put("getUserInfo_v5", this::userInfo);
        h.put("setStuInfo_v3", q -> {
            Account a = q.me();
            copy(q, a.user, "name", "name", "image", "photo", "province", "province", "city", "city",
                    "district", "district");
            if (q.params.containsKey("name")) {
                a.user.addProperty("studentname", q.str("name"));
            }
            return loginAnswer(a);
        });
        h.put("saveUserOrderInfo_v4", q -> {
            Account a = q.me();
            copy(q, a.user, "province", "province", "city", "city", "district", "district");
            return loginAnswer(a);
        });
        // A free lesson (status 0) is claimed with the address, which the user keeps; one for
        // sale (status 1) must be bought first, and nothing is bought here.
        h.put("saveWeikeOrderInfo_v4", q -> {
            Account a = q.me();
            JsonObject lesson = s.find("weike", "id", q.str("lessonid"));
            if (lesson == null) {
                throw new Fail(404, "内容不存在");
            } else if (lesson.get("status").getAsInt() == 1) {
                throw new Fail(403, "请先购买课程");
            }
            copy(q, a.user, "province", "province", "city", "city", "district", "district");
            a.orders.putIfAbsent(q.str("lessonid"), obj("id", lesson.get("id"), "title", lesson.get("title"),
                    "price", lesson.get("price"), "linkurl", lesson.get("linkurl"), "createtime", now(), "status", 1));
            return new JsonObject();
        });
        h.put("getMyWeikeList_v4", q -> {
            JsonArray out = new JsonArray();
            q.me().orders.values().forEach(out::add);
            return page(q, obj("orderlist", out));
        });
        h.put("setChildrenInfo_v3", q -> {
            Account a = q.me();
            copy(q, a.child, "sex", "sex", "birthday", "birthday", "childrenname", "childrenname",
                    "childrenname", "name", "image", "photo");
            return obj("childinfo", a.child);
        });
        h.put("getChildrenInfo_v5", q -> {
            long id = q.num("tochildrenid", 0);
            JsonObject kid = kid(id == 0 && q.user != null ? q.user.childId() : id);
            if (q.user != null && id != q.user.childId()) {
                visits.computeIfAbsent(id, k -> new LinkedHashMap<>()).put(q.user.childId(), now());
                kid.addProperty("focus", following(q.user.childId()).contains(id) ? 1 : 0);
            }
            return obj("childinfo", kid);
        });
        h.put("setMessageSwitch_v3", q -> set(q, "messageSwitch"));
        h.put("setOtherSwitch_v3", q -> set(q, "othersSwitch"));
        h.put("doSign_v3", q -> {
            Account a = q.me();
            if (today().equals(a.lastSign)) {
                throw new Fail(40, "今天已经签到过了");
            }
            a.lastSign = today();
            a.signs.add(now());
            Progress.grow(s, a);
            a.user.addProperty("hasSign", 1);
            a.user.addProperty("signDay", a.user.get("signDay").getAsInt() + 1);
            a.user.addProperty("money", a.user.get("money").getAsInt() + 5);
            return new JsonObject();
        });
        // The frog game's reward for a spoken word.
        h.put("saveStuWord_v3", q -> {
            Account a = q.me();
            a.user.addProperty("money", a.user.get("money").getAsInt() + (int) q.num("money", 0));
            return new JsonObject();
        });
        h.put("getSign_v4", q -> {
            Account a = q.me();
            int signed = today().equals(a.lastSign) ? 1 : 0;
            a.user.addProperty("hasSign", signed);
            return obj("signinfo", obj("hasSign", signed, "money", a.user.get("money"),
                    "signDay", a.user.get("signDay"), "todaymoney", 5, "tommorowmoney", 5));
        });
        // Follows and visitors.
        h.put("addFocusByChildrenid_v3", q -> follow(q, true));
        h.put("removeFocusByChildrenid_v3", q -> follow(q, false));
        h.put("getFocusListByChildrenid_v3", q -> page(q, obj("childrenlist",
                followed(q, following(who(q))))));
        h.put("getFocusedListByChildrenid_v3", q -> {
            List<Long> fans = new ArrayList<>();
            for (Map.Entry<Long, Set<Long>> e : follows.entrySet()) {
                if (e.getValue().contains(who(q))) {
                    fans.add(e.getKey());
                }
            }
            return page(q, obj("childrenlist", followed(q, fans)));
        });
        h.put("getVisitedListByChildrenid_v3", q -> {
            JsonArray out = new JsonArray();
            visits.getOrDefault(who(q), Map.of()).forEach((id, time) -> {
                JsonObject k = kid(id);
                k.addProperty("visittime", time);
                out.add(k);
            });
            return page(q, obj("childrenlist", out));
        });
        h.put("searchChildrenByShowid_v3", q -> {
            for (JsonObject k : kids.values()) {
                if (k.get("showid").getAsString().equals(q.str("showid"))) {
                    JsonArray found = new JsonArray();
                    found.add(kid(k.get("childrenid").getAsLong()));
                    return obj("childrenlist", found);
                }
            }
            throw new Fail(7, "没有找到这个小朋友");
        });
        // Feedback.
        h.put("saveStuComment_v3", q -> {
            q.me().feedback.add(obj("comment", q.str("comment"), "createdate", now()));
            return new JsonObject();
        });
        // Newest first: the app shows the first page at the bottom and older pages above it.
        h.put("getCommentList_v3", q -> {
            JsonArray newest = new JsonArray();
            for (int i = q.me().feedback.size() - 1; i >= 0; i--) {
                newest.add(q.me().feedback.get(i));
            }
            return page(q, obj("feedbacklist", newest));
        });
        // Collections, scores, song sheets.
        h.put("saveCollection_v4", q -> {
            q.me().collected.add(q.str("sceneid"));
            return new JsonObject();
        });
        // One id, or several joined by commas ("3,7,") from the collection's edit mode.
        h.put("removeCollection_v4", q -> {
            q.me().collected.removeAll(java.util.Arrays.asList(q.str("sceneid").split(",")));
            return new JsonObject();
        });
        // A wished-for story is remembered with the account.
        h.put("saveWishStory_v4", q -> {
            if (s.find("scenes", "sceneid", q.str("sceneid")) == null) {
                throw new Fail(404, "内容不存在");
            }
            q.me().wishes.add(q.str("sceneid"));
            return new JsonObject();
        });
        h.put("getCollectionList_v4", q -> {
            JsonArray out = new JsonArray();
            for (String id : q.me().collected) {
                out.add(s.find("scenes", "sceneid", id));
            }
            return page(q, obj("scenelist", out));
        });
        h.put("getStoryInfo_v5", q -> {
            JsonObject info = s.pick(q, s.data.get("getStoryInfo_v5")).getAsJsonObject();
            if (q.user != null) {
                JsonObject story = info.getAsJsonObject("storyinfo");
                story.addProperty("isCollect", q.user.collected.contains(q.str("sceneid")) ? 1 : 0);
                Set<Integer> passed = q.user.passed.getOrDefault(q.str("sceneid"), new HashSet<>());
                story.addProperty("listenStatus", passed.contains(1) ? 1 : 0);
                story.addProperty("watchStatus", passed.contains(2) ? 1 : 0);
                story.addProperty("quizStatus", passed.contains(4) ? 1 : 0);
                story.addProperty("speakStatus", Progress.speakPassed(s, q.user, q.str("sceneid")) ? 1 : 0);
                for (JsonElement l : info.getAsJsonArray("lessonlist")) {
                    Float score = q.user.scores.get(l.getAsJsonObject().get("lessonid").getAsString());
                    if (score != null) {
                        l.getAsJsonObject().addProperty("score", score);
                        l.getAsJsonObject().addProperty("finishstatus", 1);
                    }
                }
                // A jigsaw card is had once won (saveStuJigsaw_v3).
                for (JsonElement c : info.getAsJsonObject("jigsawinfo").getAsJsonArray("jigsawlist")) {
                    c.getAsJsonObject().addProperty("ishave", q.user.cards.contains(c.getAsJsonObject().get("jigsawcardid").getAsString()) ? 1 : 0);
                }
            }
            return info;
        });
        // A passed step (type 1 listen, 2 watch, 4 play) of a scene, kept for the sender.
        h.put("updateScenePassStatus_v5", q -> {
            if (q.user != null) {
                q.user.passed.computeIfAbsent(q.str("sceneid"), k -> new HashSet<>()).add((int) q.num("type", 0));
            }
            return s.pick(q, s.data.get(q.command)).getAsJsonObject();
        });
        h.put("addChildrenSheet_v4", q -> sheets(q, true));
        h.put("removeChildrenSheet_v4", q -> sheets(q, false));
        h.put("getChildrenSongSheetList_v4", q -> {
            JsonArray out = new JsonArray();
            for (String id : q.me().sheets) {
                JsonObject sheet = s.find("sheets", "sheetid", id);
                sheet.addProperty("isadd", 1);
                out.add(sheet);
            }
            return page(q, obj("sheetlist", out, "recommendlist", s.pick(q, s.data.get("sheets")),
                    "totalcount", out.size()));
        });
        // A sheet's songs with the sheet itself, isadd 1 while the sender has it added.
        h.put("getSheetSongList_v4", q -> {
            JsonObject answer = page(q, s.pick(q, s.data.get(q.command)).getAsJsonObject());
            JsonObject sheet = s.find("sheets", "sheetid", q.str("sheetid"));
            if (sheet != null) {
                sheet.addProperty("isadd", q.user != null && q.user.sheets.contains(q.str("sheetid")) ? 1 : 0);
                answer.add("baseinfo", sheet);
            }
            return answer;
        });
        // Nothing is ever granted: every purchase, unlock or tool answers unpaid, and no gift or
        // activation code is valid.
        for (String c : new String[] {"buySceneById_v3", "unlockMedalByChildrenid_v3",
                "buyRadoiByMoney_v4", "useGameTool_v4", "bugGameTool_v4", "exchangeMoney_v4",
                "createTutorOrder_v4"}) {
            h.put(c, q -> {
                q.me();
                throw new Fail(403, "余额不足，请先充值");
            });
        }
        // A game of a free scene opens for nothing (money 0); a game of a priced scene, or any
        // payment, answers unpaid.
        h.put("buyJigsaw_v3", q -> {
            q.me();
            JsonObject scene = s.find("scenes", "sceneid", q.str("sceneid"));
            if (q.real("money") > 0 || scene == null || scene.get("money").getAsInt() > 0) {
                throw new Fail(403, "余额不足，请先充值");
            }
            return new JsonObject();
        });
        for (String c : new String[] {"exchangeGift_v3", "buyRadoiByCode_v4"}) {
            h.put(c, q -> {
                q.me();
                throw new Fail(17, "兑换码无效");
            });
        }
        h.put("checkTvUser_v5", q -> {
            for (Account a : byToken.values()) {
                if (a.user.get("userid").getAsString().equals(q.str("askid"))) {
                    return new JsonObject();
                }
            }
            throw new Fail(18, "没有找到这个账号");
        });
        // The caller of a video call, by the account's userid as its call number.
        h.put("getStuInfoByVoip_v4", q -> {
            for (Account a : byToken.values()) {
                if (a.user.get("userid").getAsString().equals(q.str("voipaccount"))) {
                    return loginAnswer(a);
                }
            }
            throw new Fail(18, "没有找到这个账号");
        });
        h.put("getRankList_v5", this::rank);
        h.put("getLastWeekRankList_v3", this::rank);
        h.put("getWordsTranslation", q -> {
            JsonArray out = new JsonArray();
            // Each asked word (comma- or space-separated) comes back under its letters alone ("wheat?"
            // as "wheat"), with the dictionary's meaning and phonetic text (volume, which
            // DialogWordInfo shows).
            for (String w : q.str("words").split("[,\\s]+")) {
                JsonObject e = s.data.getAsJsonObject("dictionary").getAsJsonObject(w.toLowerCase().replaceAll("[^a-z']", ""));
                if (e != null) {
                    out.add(obj("key", w.replaceAll("[^a-zA-Z'-]+", ""), "ch", e.get("ch"), "volume", e.get("volume")));
                }
            }
            return obj("wordinfos", out);
        });
        // The home's update notice: the data's latest version while it is newer than the
        // version_code the app sent, else the data's focusStatus 0.
        h.put("getCourseHomepage_v5_2", q -> {
            JsonObject answer = s.pick(q, s.data.get(q.command)).getAsJsonObject();
            JsonObject latest = newerVersion(q);
            for (String k : latest == null ? new String[0] : new String[] {"focusStatus", "focusContent", "focusRemarks"}) {
                answer.add(k, latest.get(k));
            }
            return answer;
        });
        // A version check tells of the data's latest version (flag 1 with its notice, which the app
        // shows) while it is newer than the app's; else plain success.
        h.put("checkUpdate", q -> {
            JsonObject latest = newerVersion(q);
            if (latest != null) {
                throw new Fail(23, latest.get("focusRemarks").getAsString());
            }
            return new JsonObject();
        });
        // Invitations: a child enters another's invite code once.
        h.put("setInviteCode_v4", q -> {
            Account me = q.me();
            if (me.inviter != null) {
                throw new Fail(19, "已经填写过邀请码了");
            }
            for (JsonObject k : kids.values()) {
                if (named(k, q.str("invitecode"))
                        && k != me.child) {
                    me.inviter = k;
                    me.user.add("invitecode", k.get("invitecode"));
                    return obj("inviteinfo", invite(k));
                }
            }
            throw new Fail(20, "邀请码不存在");
        });
        h.put("getInviteInfo_v4", q -> {
            for (JsonObject k : kids.values()) {
                if (named(k, q.str("invitecode"))) {
                    return obj("inviteinfo", invite(k));
                }
            }
            throw new Fail(20, "邀请码不存在");
        });
        h.put("getBaseInviteInfo_v4", q -> {
            JsonObject inviter = q.me().inviter;
            return inviter == null ? obj("redShow", 0) : obj("redShow", 0, "inviteinfo", invite(inviter));
        });
        h.put("getInviteList_v3", q -> {
            List<Long> invited = new ArrayList<>();
            for (Account a : byChild.values()) {
                if (a.inviter == q.me().child) {
                    invited.add(a.childId());
                }
            }
            return obj("childrenlist", list(invited));
        });
        Works.register(this, s, h);
        Progress.register(this, s, h);
    }

    /**
     * Every child ranked by the count that the type names (1 medals, 2 works, 3 learning,
     * 4 growth); the sender's own row again as myrank. An account's child counts what it did:
     * of each medal's cards, the first held is a bronze, the second a silver, the third a gold;
     * its learning is the lessons it read.
     */
    private JsonObject rank(Request q) {
        String by = new String[] {"num_gold", "pubcount", "learncount", "growcount"}[
                (int) Math.min(Math.max(q.num("type", 1), 1), 4) - 1];
        List<JsonObject> rows = new ArrayList<>();
        for (long id : kids.keySet()) {
            JsonObject k = kid(id);
            Account a = account(id);
            if (a != null) {
                Progress.counts(s, a, k);
                if (q.command.equals("getLastWeekRankList_v3")) {
                    Progress.lastWeek(s, a, k);
                }
            }
            k.add("userid", k.get("childrenid"));
            k.add("goldmedal", k.get("num_gold"));
            k.add("silvermedal", k.get("num_silver"));
            k.add("bronzemedal", k.get("num_flower"));
            rows.add(k);
        }
        rows.sort((x, y) -> Double.compare(y.get(by).getAsDouble(), x.get(by).getAsDouble()));
        JsonArray list = new JsonArray();
        JsonObject answer = obj("ranklist", list);
        for (JsonObject k : rows) {
            k.addProperty("rank", list.size() + 1);
            list.add(k);
            if (q.user != null && k.get("userid").getAsLong() == q.user.childId()) {
                answer.add("myrank", k);
            }
        }
        return page(q, answer);
    }

    /** The data's latest version when it is newer than the version_code the app sent, else null. */
    private JsonObject newerVersion(Request q) {
        JsonObject latest = s.data.getAsJsonObject("latestVersion");
        return latest.get("version_code").getAsLong() > q.num("version_code", 0) ? latest : null;
    }

    /** Whether code is the child's invite code, or its ID as a scanned QR code gives it. */
    private static boolean named(JsonObject kid, String code) {
        return kid.get("invitecode").getAsString().equalsIgnoreCase(code) || kid.get("showid").getAsString().equals(code);
    }

    private static JsonObject invite(JsonObject kid) {
        return obj("inviteid", kid.get("childrenid").getAsString(), "invitecode", kid.get("invitecode"),
                "invitename", kid.get("name"), "photo", kid.get("photo"), "sex", kid.get("sex"),
                "type", 1, "viplevel", 0, "payendtime", "");
    }

    // ---- accounts and logins

    private JsonObject sendCode(Request q) {
        String phone = q.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(3, "请输入正确的手机号");
        }
        codes.put(phone, String.format("%04d", random.nextInt(10000)));
        return new JsonObject();
    }

    private void checkCode(Request q) {
        String code = codes.get(q.str("phone"));
        if (code == null || !code.equals(q.str("vercode"))) {
            throw new Fail(4, "验证码错误");
        }
        codes.remove(q.str("phone"));
    }

    /** Phone with a code registers or logs in (setting the password when one comes along). */
    private JsonObject login(Request q) {
        Account a;
        if ("1".equals(q.str("bindtype"))) {
            String key = "phone:" + q.str("phone");
            a = byKey.get(key);
            if (!q.str("vercode").isEmpty()) {
                // A signed-in account with no phone sending its own userid (BandPhoneDialog)
                // binds the phone, unless another account has it.
                Account me = q.user != null && q.user.user.get("phone").getAsString().isEmpty()
                        && q.user.user.get("userid").getAsString().equals(q.str("userid")) ? q.user : null;
                if (me != null && a != null && a != me) {
                    throw new Fail(22, "该手机号已绑定其他账号");
                }
                checkCode(q);
                if (me != null) {
                    a = me;
                    byKey.put(key, a);
                    a.user.addProperty("phone", q.str("phone"));
                    a.user.addProperty("istourist", 0);
                } else if (a == null) {
                    a = create(key, q.str("phone"));
                }
                if (!q.str("password").isEmpty()) {
                    a.password = q.str("password");
                }
            } else if (a == null || a.password == null || !a.password.equals(q.str("password"))) {
                throw new Fail(5, "手机号或密码错误");
            }
        } else {
            if (q.str("openid").isEmpty()) {
                throw new Fail(5, "登录失败");
            }
            a = byKey.get("openid:" + q.str("openid"));
            a = a != null ? a : create("openid:" + q.str("openid"), "");
        }
        a.user.addProperty("token", UUID.randomUUID().toString());
        byToken.put(a.user.get("token").getAsString(), a);
        a.user.addProperty("logincount", a.user.get("logincount").getAsInt() + 1);
        JsonObject answer = loginAnswer(a);
        a.user.addProperty("isFirstLogin", 0);
        return answer;
    }

    private Account create(String key, String phone) {
        long userId = ids.incrementAndGet(), childId = ids.incrementAndGet();
        JsonObject user = s.pick(null, s.data.get("newUser")).getAsJsonObject();
        JsonObject child = s.pick(null, s.data.get("newChild")).getAsJsonObject();
        String token = UUID.randomUUID().toString();
        user.addProperty("userid", userId);
        user.addProperty("id", String.valueOf(userId));
        user.addProperty("phone", phone);
        user.addProperty("token", token);
        user.addProperty("istourist", key.startsWith("device:") ? 1 : 0);
        user.addProperty("showid", String.valueOf(childId));
        child.addProperty("childrenid", childId);
        child.addProperty("showid", String.valueOf(childId));
        child.addProperty("invitecode", String.format("I%07d", childId));
        Account a = new Account(user, child);
        byKey.put(key, a);
        byToken.put(token, a);
        kids.put(childId, child);
        byChild.put(childId, a);
        return a;
    }

    /** The tourist account of the sending device, made on its first call and after it bound a phone. */
    private Account tourist(Request q) {
        Account a = byKey.get("device:" + q.str("deviceid"));
        return a != null && a.user.get("istourist").getAsInt() == 1 ? a : create("device:" + q.str("deviceid"), "");
    }

    private JsonObject loginAnswer(Account a) {
        if (a == null) {
            throw new Fail(2, "请重新登录");
        }
        JsonArray children = new JsonArray();
        // The child with its counts (follows, fans, works), as the child answers give it.
        children.add(kid(a.childId()));
        JsonObject user = a.user.deepCopy();
        user.add("childrenList", children);
        user.addProperty("hasSign", today().equals(a.lastSign) ? 1 : 0);
        return obj("stuinfo", user, "childrenlist", children);
    }

    /** The sender's own info, or with askid another account's (a TV's or a parent's). */
    private JsonObject userInfo(Request q) {
        Account a = q.me();
        for (Account other : byToken.values()) {
            if (String.valueOf(other.user.get("userid")).equals(q.str("askid"))) {
                a = other;
            }
        }
        return loginAnswer(a);
    }

    /** The account that sent q: by token, else by userid; an unknown token must log in again. */
    Account byCredentials(Request q) {
        String token = q.str("token");
        if (!token.isEmpty()) {
            Account a = byToken.get(token);
            if (a == null) {
                throw new Fail(2, "请重新登录");
            }
            return a;
        }
        for (Account a : byToken.values()) {
            if (a.user.get("userid").getAsString().equals(q.str("userid"))) {
                return a;
            }
        }
        return null;
    }

    // ---- children, follows

    /** A copy of the child with id, its counts filled in; a missing one is an error. */
    JsonObject kid(long id) {
        JsonObject k = kids.get(id);
        if (k == null) {
            throw new Fail(7, "没有找到这个小朋友");
        }
        k = k.deepCopy();
        int fans = 0, pubs = 0;
        for (Set<Long> f : follows.values()) {
            fans += f.contains(id) ? 1 : 0;
        }
        for (JsonObject w : works) {
            pubs += w.get("childrenid").getAsLong() == id ? 1 : 0;
        }
        k.addProperty("focuscount", following(id).size());
        k.addProperty("focusedcount", fans);
        k.addProperty("pubcount", pubs);
        return k;
    }

    Set<Long> following(long childId) {
        return follows.computeIfAbsent(childId, k -> new LinkedHashSet<>());
    }

    /** tochildrenid when sent, else the sender's own child. */
    long who(Request q) {
        long id = q.num("tochildrenid", 0);
        return id != 0 ? id : q.me().childId();
    }

    JsonArray list(Iterable<Long> childIds) {
        JsonArray out = new JsonArray();
        for (long id : childIds) {
            out.add(kid(id));
        }
        return out;
    }

    /** The children of ids, each with focus 1 when the asker follows it, else 0. */
    private JsonArray followed(Request q, Iterable<Long> ids) {
        JsonArray out = list(ids);
        for (JsonElement e : out) {
            long id = e.getAsJsonObject().get("childrenid").getAsLong();
            e.getAsJsonObject().addProperty("focus", q.user != null && following(q.user.childId()).contains(id) ? 1 : 0);
        }
        return out;
    }

    Account account(long childId) {
        return byChild.get(childId);
    }

    private JsonObject follow(Request q, boolean add) {
        long id = q.num("tochildrenid", 0);
        kid(id);
        if (add) {
            following(q.me().childId()).add(id);
        } else {
            following(q.me().childId()).remove(id);
        }
        return new JsonObject();
    }

    private JsonObject sheets(Request q, boolean add) {
        for (String id : q.str("sheetids").split(",")) {
            if (s.find("sheets", "sheetid", id.trim()) == null) {
                throw new Fail(21, "歌单不存在");
            } else if (add) {
                q.me().sheets.add(id.trim());
            } else {
                q.me().sheets.remove(id.trim());
            }
        }
        return new JsonObject();
    }

    private static JsonObject set(Request q, String field) {
        q.me().user.addProperty(field, q.num("status", 0));
        return new JsonObject();
    }

    /** Copies each sent parameter (even positions) onto the field after it. */
    private static void copy(Request q, JsonObject to, String... paramField) {
        for (int i = 0; i < paramField.length; i += 2) {
            if (q.params.containsKey(paramField[i])) {
                to.addProperty(paramField[i + 1], q.str(paramField[i]));
            }
        }
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return now().substring(0, 10);
    }
}
