/*
 * Part of the backend stand-in (see StubServer): the study answers that follow what the child did.
 * From each account's kept passes, readings (setStuScore_v5), finished games (finishSceneGame_v5),
 * sign-ins and jigsaw cards it answers the scenes' pass marks, a lesson's top readers, medals, the
 * growth value with its military rank, the growth ranks of a day or week and the reading records.
 * The data set's children keep their own numbers from stubs/server/data.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Accounts.Account;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Request;

import static stubserver.Accounts.now;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;

final class Progress {

    /** The finish screen's reward mark (SpeakFinishFragment: a score "reaches at least 8"). */
    static final float PASS = 8;

    private Progress() {
    }

    static void register(Accounts a, StubServer s, Map<String, Handler> h) {
        // A scene is passed (passStatus 1) once it was listened to, watched, spoken and played.
        h.put("getScenesortListByTypeid_v5", q -> {
            JsonObject answer = page(q, s.pick(q, s.data.get(q.command)).getAsJsonObject());
            for (JsonElement sort : answer.getAsJsonArray("sortlist")) {
                for (JsonElement scene : sort.getAsJsonObject().getAsJsonArray("scenelist")) {
                    String id = scene.getAsJsonObject().get("sceneid").getAsString();
                    scene.getAsJsonObject().addProperty("passStatus", q.user != null && passed(s, q.user, id) ? 1 : 0);
                }
            }
            return answer;
        });
        // The lesson's best scores, highest first: the data's children and every account's,
        // the reader's with the score it sends.
        h.put("getTopLessonList_v4", q -> {
            String lesson = q.str("lessonid");
            Map<Long, Float> best = new LinkedHashMap<>();
            JsonObject data = s.data.getAsJsonObject("lessonscores").getAsJsonObject(lesson);
            for (Map.Entry<String, JsonElement> e : data == null ? new JsonObject().entrySet() : data.entrySet()) {
                best.put(Long.parseLong(e.getKey()), e.getValue().getAsFloat());
            }
            for (long id : a.kids.keySet()) {
                Account other = a.account(id);
                Float score = other == null ? null : other.scores.get(lesson);
                if (other == q.user && other != null) {
                    score = Math.max(score == null ? 0 : score, (float) q.real("score"));
                }
                if (score != null && score > 0) {
                    best.put(id, score);
                }
            }
            List<Long> ids = new ArrayList<>(best.keySet());
            ids.sort((x, y) -> Float.compare(best.get(y), best.get(x)));
            JsonArray out = new JsonArray();
            for (long id : ids) {
                JsonObject k = a.kid(id);
                k.addProperty("score", best.get(id));
                out.add(k);
            }
            return page(q, obj("childrenlist", out));
        });
        // A reading is kept with its best score; speakStatus says whether the scene's speaking is
        // passed (a lesson of it at the pass mark); a medal card is given when this reading
        // completes one. A reading that beats the lesson's best and reaches the mark adds the
        // story's addmoney to the coins. No lucky bag: the data gives no rule for one.
        h.put("setStuScore_v5", q -> {
            Account me = q.me();
            JsonArray before = medals(s, me);
            float score = (float) q.real("score");
            JsonObject story = story(s, q.str("sceneid"));
            if (story != null && score >= PASS && score > me.scores.getOrDefault(q.str("lessonid"), 0f)) {
                me.user.addProperty("money", me.user.get("money").getAsInt() + story.get("addmoney").getAsInt());
            }
            me.scores.merge(q.str("lessonid"), score, Math::max);
            int sentences = 0, words = 0;
            for (String line : q.str("sentencescore").split("_")) {
                String text = line.contains("|") ? line.substring(0, line.lastIndexOf('|')).trim() : "";
                sentences += text.isEmpty() ? 0 : 1;
                words += text.isEmpty() ? 0 : text.split("\\s+").length;
            }
            me.readings.add(obj("time", now(), "sceneid", q.str("sceneid"), "lessonid", q.str("lessonid"),
                    "score", score, "sentences", sentences, "words", words));
            grow(s, me);
            JsonObject answer = obj("speakStatus", speakPassed(s, me, q.str("sceneid")) ? 1 : 0);
            JsonArray after = medals(s, me);
            String key = "medalinfo";
            for (int i = 0; i < after.size(); i++) {
                JsonArray was = before.get(i).getAsJsonObject().getAsJsonArray("medallist");
                JsonArray now = after.get(i).getAsJsonObject().getAsJsonArray("medallist");
                for (int c = 0; c < now.size(); c++) {
                    if (now.get(c).getAsJsonObject().get("ishave").getAsInt() > was.get(c).getAsJsonObject().get("ishave").getAsInt()
                            && !answer.has("medalinfo2")) {
                        answer.add(key, now.get(c));
                        key = "medalinfo2";
                    }
                }
            }
            return answer;
        });
        h.put("getMedalListByChildrenid_v3", q -> obj("medallist", medals(s, q.me())));
        // A finished game (the command names no scene) is kept with its time.
        h.put("finishSceneGame_v5", q -> {
            q.me().games.add(now());
            grow(s, q.me());
            return new JsonObject();
        });
        // A jigsaw card of the scene's story, won by a reading or a game, is kept.
        h.put("saveStuJigsaw_v3", q -> {
            if (card(s, q.str("sceneid"), q.str("jigsawcardId")) == null) {
                throw new Fail(404, "内容不存在");
            }
            q.me().cards.add(q.str("jigsawcardId"));
            return new JsonObject();
        });
        // The rank the growth reaches; isUpgrade when it passed a step since the last answer.
        h.put("updateMilitaryRank_v5", q -> {
            Account me = q.me();
            grow(s, me);
            JsonObject rank = me.child.getAsJsonObject("military_rank");
            String message = rank.get("isUpgrade").getAsBoolean() ? "恭喜你晋升为" + rank.get("title").getAsString() + "！" : "";
            me.rankLevel = rank.get("level").getAsInt();
            // The rank answered is the one now held, no more to be upgraded.
            rank.addProperty("isUpgrade", false);
            return obj("military_rank", rank.deepCopy(), "coverpath", rank.get("coverpath"), "message", message);
        });
        // The growth of a day (today when none is sent) or a week: the data's children with their
        // own numbers, and each account's child that grew in that time.
        h.put("getGrowDayCountList_v4", q -> {
            String day = day(q.str("day"), LocalDate.now().toString());
            return growRank(a, s, q, day, day);
        });
        h.put("getGrowWeekCountList_v4", q -> {
            String monday = day(q.str("monday"), LocalDate.now().toString());
            String sunday = day(q.str("sunday"), monday);
            return growRank(a, s, q, monday, sunday.compareTo(monday) < 0
                    ? LocalDate.parse(sunday).plusYears(1).toString() : sunday);
        });
        // A month's record (yyyyMM): each day of it with readings or games, the readings' time
        // (their lessons' length), lines and words; months run from three back to this one.
        h.put("getDateRecordList_v3", q -> {
            java.time.format.DateTimeFormatter yyyyMM = java.time.format.DateTimeFormatter.ofPattern("yyyyMM");
            java.time.YearMonth now = java.time.YearMonth.now();
            String month = q.str("month").matches("\\d{6}") ? q.str("month") : now.format(yyyyMM);
            Map<String, JsonObject> days = new java.util.TreeMap<>();
            JsonObject total = obj("timecount", 0, "sentencecount", 0, "wordcount", 0);
            List<JsonObject> done = new ArrayList<>(q.me().readings);
            for (String game : q.me().games) {
                done.add(obj("time", game));
            }
            for (JsonObject r : done) {
                String day = r.get("time").getAsString().substring(0, 10).replace("-", "");
                if (!day.startsWith(month)) {
                    continue;
                }
                JsonObject d = days.computeIfAbsent(day, k -> obj("day", k, "timecount", 0, "wordcount", 0,
                        "sentencecount", 0, "lessoncount", 0));
                JsonObject lesson = r.has("lessonid") ? lesson(s, r) : null;
                int[] add = {lesson == null ? 0 : lesson.get("duration").getAsInt(),
                    r.has("sentences") ? r.get("sentences").getAsInt() : 0, r.has("words") ? r.get("words").getAsInt() : 0};
                String[] keys = {"timecount", "sentencecount", "wordcount"};
                for (int i = 0; i < 3; i++) {
                    d.addProperty(keys[i], d.get(keys[i]).getAsInt() + add[i]);
                    total.addProperty(keys[i], total.get(keys[i]).getAsInt() + add[i]);
                }
                d.addProperty("lessoncount", d.get("lessoncount").getAsInt() + (lesson == null ? 0 : 1));
            }
            JsonArray list = new JsonArray();
            days.values().forEach(list::add);
            return obj("datelist", list, "totalcount", total, "minmonth", now.minusMonths(3).format(yyyyMM),
                    "month", now.format(yyyyMM), "mixvideocount", a.kid(q.me().childId()).get("pubcount"));
        });
        // A day's readings (yyyyMMdd), one row a lesson with that day's best score (0 to 10).
        h.put("getRecordListByDate_v3", q -> {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (int i = q.me().readings.size() - 1; i >= 0; i--) {
                JsonObject r = q.me().readings.get(i);
                JsonObject lesson = lesson(s, r);
                if (lesson == null || !r.get("time").getAsString().substring(0, 10).replace("-", "").equals(q.str("day"))) {
                    continue;
                }
                JsonObject row = rows.computeIfAbsent(r.get("lessonid").getAsString(), k -> obj("sceneid", lesson.get("sceneid"),
                        "scenetitle", lesson.get("scenetitle"), "lessonid", k, "title", lesson.get("title"),
                        "content", lesson.get("content"), "coverpath", lesson.get("coverpath"),
                        "videopath", lesson.get("videopath"), "duration", lesson.get("duration"),
                        "difficulty", lesson.get("difficulty"), "version", lesson.get("version"),
                        "finishtime", r.get("time"), "finishstatus", "1", "score", 0));
                row.addProperty("score", Math.max(row.get("score").getAsFloat(), r.get("score").getAsFloat()));
            }
            JsonArray out = new JsonArray();
            rows.values().forEach(out::add);
            return obj("lessonlist", out);
        });
    }

    /** The story's lesson that a kept reading was of, or null. */
    private static JsonObject lesson(StubServer s, JsonObject reading) {
        for (JsonElement l : lessons(s, reading.get("sceneid").getAsString())) {
            if (l.getAsJsonObject().get("lessonid").getAsString().equals(reading.get("lessonid").getAsString())) {
                return l.getAsJsonObject();
            }
        }
        return null;
    }

    /** The data's story answer of the scene, or null. */
    private static JsonObject story(StubServer s, String sceneId) {
        JsonElement story = s.data.get("story" + sceneId);
        return story == null ? null : s.pick(null, story).getAsJsonObject();
    }

    private static JsonArray lessons(StubServer s, String sceneId) {
        JsonObject story = story(s, sceneId);
        return story == null ? new JsonArray() : story.getAsJsonArray("lessonlist");
    }

    /** The scene's speaking is passed once one of its lessons has a best score at the mark. */
    static boolean speakPassed(StubServer s, Account a, String sceneId) {
        for (JsonElement l : lessons(s, sceneId)) {
            if (a.scores.getOrDefault(l.getAsJsonObject().get("lessonid").getAsString(), 0f) >= PASS) {
                return true;
            }
        }
        return false;
    }

    static boolean passed(StubServer s, Account a, String sceneId) {
        return a.passed.getOrDefault(sceneId, new HashSet<>()).containsAll(List.of(1, 2, 4)) && speakPassed(s, a, sceneId);
    }

    /** The story's jigsaw card with id, or null. */
    static JsonObject card(StubServer s, String sceneId, String id) {
        JsonObject story = story(s, sceneId);
        for (JsonElement c : story == null ? new JsonArray() : story.getAsJsonObject("jigsawinfo").getAsJsonArray("jigsawlist")) {
            if (c.getAsJsonObject().get("jigsawcardid").getAsString().equals(id)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The data's medals, each card owned (ishave 1) once the count the medal names reaches it:
     * "scenes" passed, "readings" (lessons at the pass mark) or "signs" (sign-in days).
     */
    static JsonArray medals(StubServer s, Account a) {
        JsonArray list = s.pick(null, s.data.getAsJsonObject("getMedalListByChildrenid_v3").get("medallist")).getAsJsonArray();
        for (JsonElement m : list) {
            String counts = m.getAsJsonObject().get("counts").getAsString();
            int n = 0;
            if (counts.equals("scenes")) {
                for (String id : a.passed.keySet()) {
                    n += passed(s, a, id) ? 1 : 0;
                }
            } else if (counts.equals("readings")) {
                n = (int) a.scores.values().stream().filter(v -> v >= PASS).count();
            } else {
                n = a.signs.size();
            }
            JsonArray cards = m.getAsJsonObject().getAsJsonArray("medallist");
            for (int i = 0; i < cards.size(); i++) {
                cards.get(i).getAsJsonObject().addProperty("ishave", n > i ? 1 : 0);
            }
        }
        return list;
    }

    /** The account's child's medals (num_flower bronze) and learncount in kid, as rank tells. */
    static void counts(StubServer s, Account a, JsonObject kid) {
        int[] held = new int[3];
        for (JsonElement m : medals(s, a)) {
            JsonArray cards = m.getAsJsonObject().getAsJsonArray("medallist");
            for (int i = 0; i < Math.min(3, cards.size()); i++) {
                held[i] += cards.get(i).getAsJsonObject().get("ishave").getAsInt();
            }
        }
        kid.addProperty("num_flower", held[0]);
        kid.addProperty("num_silver", held[1]);
        kid.addProperty("num_gold", held[2]);
        kid.addProperty("learncount", a.scores.size());
    }

    /**
     * The growth from day from to day to (yyyy-MM-dd, both included): 5 a sign-in (its coins),
     * a reading's score (0 to 10) and 5 a finished game.
     */
    static int growth(Account a, String from, String to) {
        int g = 0;
        for (String t : a.signs) {
            g += within(t, from, to) ? 5 : 0;
        }
        for (JsonObject r : a.readings) {
            g += within(r.get("time").getAsString(), from, to) ? (int) Math.min(10, r.get("score").getAsFloat()) : 0;
        }
        for (String t : a.games) {
            g += within(t, from, to) ? 5 : 0;
        }
        return g;
    }

    private static boolean within(String time, String from, String to) {
        String day = time.substring(0, 10);
        return day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
    }

    /** The highest step of the data's rank table that growth reaches. */
    static JsonObject rankOf(StubServer s, int growth) {
        JsonObject rank = null;
        for (JsonElement r : s.data.getAsJsonArray("militaryranks")) {
            if (r.getAsJsonObject().get("growcount").getAsInt() <= growth) {
                rank = r.getAsJsonObject().deepCopy();
            }
        }
        return rank;
    }

    /** The child's growth and rank brought up to what the account did. */
    static void grow(StubServer s, Account a) {
        int g = growth(a, "", now());
        JsonObject rank = rankOf(s, g);
        rank.addProperty("isUpgrade", rank.get("level").getAsInt() > a.rankLevel);
        a.child.addProperty("growcount", g);
        a.child.add("military_rank", rank);
    }

    /** For last week's rank list, an account's child with its growth and rank as of this Monday. */
    static void lastWeek(StubServer s, Account a, JsonObject kid) {
        int g = growth(a, "", LocalDate.now().with(java.time.DayOfWeek.MONDAY).minusDays(1).toString());
        kid.addProperty("growcount", g);
        kid.add("military_rank", rankOf(s, g));
    }

    private static JsonObject growRank(Accounts a, StubServer s, Request q, String from, String to) {
        List<JsonObject> rows = new ArrayList<>();
        for (long id : a.kids.keySet()) {
            JsonObject k = a.kid(id);
            Account other = a.account(id);
            if (other != null) {
                k.addProperty("growcount", growth(other, from, to));
            }
            if (k.get("growcount").getAsInt() > 0) {
                rows.add(k);
            }
        }
        rows.sort((x, y) -> y.get("growcount").getAsInt() - x.get("growcount").getAsInt());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return page(q, obj("childrenlist", out));
    }

    /** A sent day as yyyy-MM-dd: yyyyMMdd, yyyy-MM-dd, yyyy/MM/dd, or MM.dd of the last year that had it. */
    static String day(String sent, String none) {
        String digits = sent.replaceAll("[^0-9]", "");
        if (digits.length() == 8) {
            return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6);
        } else if (digits.length() == 4 && sent.matches("\\d{1,2}\\D\\d{1,2}")) {
            LocalDate d = LocalDate.now().withMonth(Integer.parseInt(digits.substring(0, 2)))
                    .withDayOfMonth(Integer.parseInt(digits.substring(2)));
            return (d.isAfter(LocalDate.now()) ? d.minusYears(1) : d).toString();
        }
        return none;
    }
}
