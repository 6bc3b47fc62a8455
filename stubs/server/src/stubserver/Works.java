/*
 * Part of the backend stand-in (see StubServer): published works with their comments and praise,
 * chat messages between children, and groups (created, joined, invited to, managed, chatted in).
 * All of it is kept in memory and answered back.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Accounts.Group;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Request;

import static stubserver.Accounts.now;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;

final class Works {

    private Works() {
    }

    static void register(Accounts a, StubServer s, Map<String, Handler> h) {
        h.put("uploadMixVideo_v3", q -> {
            byte[] file = q.files.get("file");
            if (file == null) {
                throw new Fail(8, "上传失败");
            }
            String id = String.valueOf(a.nextId());
            s.uploads.put(id + ".mp4", file);
            return obj("workinfo", publish(a, s, q, id, s.baseUrl() + "media/up/" + id + ".mp4"));
        });
        h.put("getMixvidelListByChildrenid_v3", q -> {
            long who = a.who(q);
            JsonArray out = new JsonArray();
            for (JsonObject w : a.works) {
                if (w.get("childrenid").getAsLong() == who) {
                    out.add(work(a, q, w));
                }
            }
            return page(q, obj("worklist", out));
        });
        h.put("delMixvideoById_v3", q -> {
            JsonObject w = find(a, q.str("mixvideoid"));
            if (w.get("childrenid").getAsLong() != q.me().childId()) {
                throw new Fail(9, "只能删除自己的作品");
            }
            a.works.remove(w);
            return new JsonObject();
        });
        h.put("getMixVideoInfo_v3", q -> {
            JsonObject w = find(a, q.str("mixvideoId"));
            return obj("workinfo", work(a, q, w), "childinfo",
                    a.kid(w.get("childrenid").getAsLong()));
        });
        h.put("addMixvideoComment_v3", q -> {
            JsonObject w = find(a, q.str("mixvideoId"));
            JsonObject c = about(message(a, q, a.kid(q.me().childId()), owner(a, w)), w);
            a.workComments.computeIfAbsent(q.str("mixvideoId"), k -> new JsonArray()).add(c);
            return new JsonObject();
        });
        h.put("getMixvideoCommentList_v3", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject w : asked(a, q)) {
                list.addAll(a.workComments.getOrDefault(w.get("mixvideoId").getAsString(), new JsonArray()));
            }
            return page(q, obj("commentlist", list, "count", list.size()));
        });
        h.put("addMixvideoPraise_v3", q -> {
            find(a, q.str("mixvideoId"));
            if (!praisers(a, q).add(q.me().childId())) {
                throw new Fail(10, "已经赞过了");
            }
            return new JsonObject();
        });
        h.put("getMixvideoPraiseList_v3", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : asked(a, q)) {
                for (long id : a.praises.getOrDefault(w.get("mixvideoId").getAsString(), Collections.emptySet())) {
                    // A like's content is the liked work's title (its scene's), as a comment's is its text.
                    JsonObject like = about(message(a, q, a.kid(id), owner(a, w)), w);
                    like.add("content", w.get("scenetitle"));
                    out.add(like);
                }
            }
            return page(q, obj("praiselist", out, "count", out.size()));
        });
        h.put("syntheticVideo_v4", q -> {
            JsonObject w = publish(a, s, q, String.valueOf(a.nextId()), s.baseUrl() + "media/v.mp4");
            return obj("videoid", w.get("mixvideoId"), "videopath", w.get("videoUrl"));
        });
        // Chat between children.
        h.put("sendMessage_v3", q -> {
            a.messages.add(0, upload(s, a, message(a, q, a.kid(q.me().childId()), a.kid(q.num("tochildrenid", 0)))));
            return new JsonObject();
        });
        h.put("getOne2OneMessageList_v3", q -> {
            long me = q.me().childId(), other = q.num("tochildrenid", 0);
            JsonArray out = new JsonArray();
            for (JsonObject m : a.messages) {
                long f = m.get("fromchildrenid").getAsLong(), t = m.get("tochildrenid").getAsLong();
                if (f == me && t == other || f == other && t == me) {
                    out.add(m);
                }
            }
            return page(q, obj("messagelist", out));
        });
        h.put("getOne2AllMessageList_v3", q -> {
            long me = q.me().childId();
            JsonArray out = new JsonArray();
            for (JsonObject m : a.messages) {
                if (m.get("tochildrenid").getAsLong() == me) {
                    out.add(m);
                }
            }
            return page(q, obj("messagelist", out, "praisecount", 0, "criticcount", 0));
        });
        // Groups.
        h.put("createGroupByChildrenid_v3", q -> {
            JsonObject me = a.kid(q.me().childId());
            long id = a.nextId();
            Group g = new Group(obj("groupid", id, "groupname", q.str("name"),
                    "groupcontent", q.str("content"), "groupphoto", q.str("photo"),
                    "childrenid", me.get("childrenid"), "groupcreatetime", now()));
            g.members.add(q.me().childId());
            a.groups.put(id, g);
            return obj("groupid", id);
        });
        h.put("modifyGroupInfo_v3", q -> {
            Group g = owned(a, q);
            for (String k : new String[] {"name", "content", "photo"}) {
                g.info.addProperty("group" + k, q.str(k));
            }
            return new JsonObject();
        });
        h.put("getSearchGroupList_v3", q -> {
            List<Group> all = new ArrayList<>(a.groups.values());
            return page(q, obj("grouplist", groups(a, q, all)));
        });
        h.put("getAllGroupMessageList_v3", q -> {
            List<Group> mine = new ArrayList<>();
            for (Group g : a.groups.values()) {
                if (g.members.contains(q.me().childId())) {
                    mine.add(g);
                }
            }
            return page(q, obj("grouplist", groups(a, q, mine)));
        });
        h.put("getOneGroupMessageList_v3", q -> {
            Group g = member(a, q);
            JsonArray out = new JsonArray();
            for (JsonObject m : g.messages) {
                out.add(m);
            }
            return page(q, obj("messagelist", out, "groupinfo", info(a, q, g)));
        });
        h.put("sendGroupMessage_v3", q -> {
            Group g = member(a, q);
            JsonObject m = upload(s, a, message(a, q, a.kid(q.me().childId()), null));
            m.add("groupid", g.info.get("groupid"));
            g.messages.add(0, m);
            return new JsonObject();
        });
        h.put("clearGroupMessage_v3", q -> {
            member(a, q).messages.clear();
            return new JsonObject();
        });
        h.put("getGroupHomeworkList_v3", q -> {
            Group g = member(a, q);
            JsonArray out = new JsonArray();
            for (JsonObject m : g.messages) {
                JsonObject scene = s.find("scenes", "sceneid", m.get("content").getAsString());
                if (m.get("type").getAsInt() == 6 && scene != null) {
                    out.add(obj("messageid", m.get("messageid"), "sceneid", scene.get("sceneid"),
                            "title", scene.get("title"), "coverpath", scene.get("coverpath"),
                            "createtime", m.get("createtime"), "childrenlist", learned(a, s, g, scene)));
                }
            }
            return page(q, obj("homeworklist", out, "groupinfo", info(a, q, g)));
        });
        h.put("removeGroupHomework_v3", q -> {
            for (Group g : a.groups.values()) {
                g.messages.removeIf(m -> m.get("messageid").getAsString().equals(q.str("messageid")));
            }
            return new JsonObject();
        });
        h.put("getGroupChildrenList_v3", q -> {
            Group g = group(a, q);
            JsonArray out = a.list(g.members);
            for (JsonElement e : out) {
                long id = e.getAsJsonObject().get("childrenid").getAsLong();
                e.getAsJsonObject().addProperty("role", id == owner(g) ? 1 : g.managers.contains(id) ? 2 : 0);
            }
            return obj("childrenlist", out, "groupinfo", info(a, q, g));
        });
        h.put("applyIntoGroup_v3", q -> {
            Group g = group(a, q);
            request(a, g, 2, q.me().childId(), owner(g), q.me().childId(), q.str("content"));
            return new JsonObject();
        });
        h.put("inviteIntoGroup_v3", q -> {
            Group g = member(a, q);
            long to = q.num("tochildrenid", 0);
            for (JsonObject k : a.kids.values()) {
                if (to == 0 && k.get("showid").getAsString().equals(q.str("showid"))) {
                    to = k.get("childrenid").getAsLong();
                }
            }
            a.kid(to);
            request(a, g, 1, to, to, q.me().childId(), "");
            return new JsonObject();
        });
        h.put("dealApplyIntoGroup_v3", q -> deal(a, q));
        h.put("dealInviteIntoGroup_v3", q -> deal(a, q));
        h.put("getGroupSysList_v3", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : a.sys) {
                if (r.get("dealchildrenid").getAsLong() == q.me().childId()) {
                    out.add(r);
                }
            }
            return page(q, obj("syslist", out));
        });
        h.put("quitFromGroup_v3", q -> {
            Group g = member(a, q);
            if (owner(g) == q.me().childId()) {
                a.groups.remove(g.info.get("groupid").getAsLong());
            }
            g.members.remove(q.me().childId());
            return new JsonObject();
        });
        h.put("removeFromGroup_v3", q -> {
            Group g = owned(a, q);
            for (long id : ids(q)) {
                g.members.remove(id);
                g.managers.remove(id);
            }
            return new JsonObject();
        });
        h.put("setGroupManager_v3", q -> {
            Group g = owned(a, q);
            g.managers.clear();
            g.managers.addAll(ids(q));
            return new JsonObject();
        });
    }

    /** A new work of the sender's from the lesson in q, first in the list of works. */
    private static JsonObject publish(Accounts a, StubServer s, Request q, String id, String url) {
        JsonObject scene = s.find("scenes", "sceneid", q.str("sceneid"));
        if (scene == null) {
            throw new Fail(404, "内容不存在");
        }
        JsonObject w = obj("mixvideoId", id, "childrenid", q.me().childId(), "sceneid", scene.get("sceneid"),
                "scenetitle", scene.get("title"), "coverpath", scene.get("coverpath"),
                "lessonid", q.str("lessonid"), "lessontitle", "", "score", (float) q.real("score"),
                "videoUrl", url, "createtime", now());
        JsonObject story = s.pick(q, s.data.get("getStoryInfo_v5")).getAsJsonObject();
        for (JsonElement l : story.getAsJsonArray("lessonlist")) {
            if (l.getAsJsonObject().get("lessonid").getAsString().equals(q.str("lessonid"))) {
                w.add("lessontitle", l.getAsJsonObject().get("title"));
            }
        }
        a.works.add(0, w);
        return w;
    }

    /** A message as ChildMessageModel reads it: from one child, to another or none. */
    private static JsonObject message(Accounts a, Request q, JsonObject from, JsonObject to) {
        JsonObject m = obj("messageid", a.nextId(), "type", q.num("type", 0),
                "content", q.str("content"), "smallcontent", q.str("smallcontent"),
                "createtime", now(), "status", 0, "fromchildrenid", from.get("childrenid"),
                "fromname", from.get("name"), "fromphoto", from.get("photo"),
                "fromsex", from.get("sex"));
        if (to != null) {
            m.add("tochildrenid", to.get("childrenid"));
            m.add("toname", to.get("name"));
            m.add("tophoto", to.get("photo"));
            m.add("tosex", to.get("sex"));
        }
        return m;
    }

    /**
     * A picture message (type 4) comes as the JPEG's Base64, a voice message (type 3) as the AMR's:
     * each is kept as a file served under media/up/, and its address becomes the content, as for
     * the other media; a voice's is followed by "#" and its length in milliseconds.
     */
    private static JsonObject upload(StubServer s, Accounts a, JsonObject m) {
        int type = m.get("type").getAsInt();
        if (type == 4 || type == 3) {
            String name = a.nextId() + (type == 4 ? ".jpg" : ".amr");
            byte[] file = java.util.Base64.getMimeDecoder().decode(m.get("content").getAsString());
            s.uploads.put(name, file);
            m.addProperty("content", s.baseUrl() + "media/up/" + name + (type == 3 ? "#" + amrMillis(file) : ""));
        }
        return m;
    }

    /** Bytes of each AMR-NB frame after its header byte, by frame type (8 is SID, 15 no data). */
    private static final int[] AMR_FRAME_BYTES = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};

    /** The length of an AMR-NB file ("#!AMR\n", then its frames), 20 ms a frame. */
    private static long amrMillis(byte[] amr) {
        long frames = 0;
        for (int i = "#!AMR\n".length(); i < amr.length; i += 1 + AMR_FRAME_BYTES[(amr[i] >> 3) & 0x0F]) {
            frames++;
        }
        return frames * 20;
    }

    private static JsonObject find(Accounts a, String id) {
        for (JsonObject w : a.works) {
            if (w.get("mixvideoId").getAsString().equals(id)) {
                return w;
            }
        }
        throw new Fail(11, "作品不存在");
    }

    /** The asked work; with an empty mixvideoId ("我的评论", "我的赞") all of the sender's works. */
    private static List<JsonObject> asked(Accounts a, Request q) {
        if (!q.str("mixvideoId").isEmpty()) {
            return Collections.singletonList(find(a, q.str("mixvideoId")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : a.works) {
            if (w.get("childrenid").getAsLong() == q.me().childId()) {
                out.add(w);
            }
        }
        return out;
    }

    private static JsonObject owner(Accounts a, JsonObject w) {
        return a.kid(w.get("childrenid").getAsLong());
    }

    /** The message with the work it is about. */
    private static JsonObject about(JsonObject m, JsonObject w) {
        for (String k : new String[] {"mixvideoId", "scenetitle", "lessontitle"}) {
            m.add(k, w.get(k));
        }
        return m;
    }

    private static Set<Long> praisers(Accounts a, Request q) {
        return a.praises.computeIfAbsent(q.str("mixvideoId"), k -> new LinkedHashSet<>());
    }

    /** A copy of the work with its counts and whether the sender praised it. */
    private static JsonObject work(Accounts a, Request q, JsonObject w) {
        JsonObject out = w.deepCopy();
        String id = w.get("mixvideoId").getAsString();
        Set<Long> p = a.praises.getOrDefault(id, Collections.emptySet());
        out.addProperty("praisecount", p.size());
        out.addProperty("commentcount", a.workComments.getOrDefault(id, new JsonArray()).size());
        out.addProperty("hasPraise", q.user != null && p.contains(q.user.childId()) ? 1 : 0);
        return out;
    }

    private static long owner(Group g) {
        return g.info.get("childrenid").getAsLong();
    }

    private static Group group(Accounts a, Request q) {
        Group g = a.groups.get(q.num("groupid", 0));
        if (g == null) {
            throw new Fail(12, "圈子不存在");
        }
        return g;
    }

    private static Group member(Accounts a, Request q) {
        Group g = group(a, q);
        if (!g.members.contains(q.me().childId())) {
            throw new Fail(13, "你还不是圈子成员");
        }
        return g;
    }

    private static Group owned(Accounts a, Request q) {
        Group g = group(a, q);
        long me = q.me().childId();
        if (owner(g) != me && !g.managers.contains(me)) {
            throw new Fail(14, "只有圈主和管理员可以操作");
        }
        return g;
    }

    /** The members who scored a lesson of the scene. */
    private static JsonArray learned(Accounts a, StubServer s, Group g, JsonObject scene) {
        JsonArray out = new JsonArray();
        JsonElement story = s.data.get("story" + scene.get("sceneid").getAsString());
        for (long id : g.members) {
            Accounts.Account member = a.account(id);
            for (JsonElement l : story == null || member == null ? new JsonArray()
                    : s.pick(null, story).getAsJsonObject().getAsJsonArray("lessonlist")) {
                if (member.scores.containsKey(l.getAsJsonObject().get("lessonid").getAsString())) {
                    out.add(a.kid(id));
                    break;
                }
            }
        }
        return out;
    }

    private static JsonObject info(Accounts a, Request q, Group g) {
        JsonObject out = g.info.deepCopy();
        long me = q.user == null ? 0 : q.user.childId();
        out.addProperty("membercount", g.members.size());
        out.addProperty("isjoin", g.members.contains(me) ? 1 : 0);
        out.addProperty("role", owner(g) == me ? 1 : g.managers.contains(me) ? 2 : 0);
        if (!g.messages.isEmpty()) {
            out.add("lastmessage", g.messages.get(0));
        }
        return out;
    }

    private static JsonArray groups(Accounts a, Request q, List<Group> list) {
        JsonArray out = new JsonArray();
        for (Group g : list) {
            out.add(info(a, q, g));
        }
        return out;
    }

    /**
     * An invitation (type 1) or application (type 2) for dealer to deal with, naming the child
     * from whom it came; one that only a child of the data set could deal with is accepted at
     * once, as nobody else will.
     */
    private static void request(Accounts a, Group g, int type, long child, long dealer, long from, String text) {
        if (g.members.contains(child)) {
            throw new Fail(15, "已经是圈子成员了");
        }
        if (a.account(dealer) == null) {
            g.members.add(child);
            return;
        }
        JsonObject kid = a.kid(from);
        JsonObject r = g.info.deepCopy();
        r.addProperty("sysid", a.nextId());
        r.addProperty("type", type);
        r.addProperty("content", text);
        r.addProperty("createtime", now());
        r.addProperty("dealchildrenid", dealer);
        r.addProperty("joinchildrenid", child);
        r.add("childrenname", kid.get("name"));
        r.add("childrenphoto", kid.get("photo"));
        r.add("sex", kid.get("sex"));
        a.sys.add(0, r);
    }

    /** status 1 accepts (the child joins), anything else refuses. */
    private static JsonObject deal(Accounts a, Request q) {
        for (JsonObject r : a.sys) {
            if (r.get("sysid").getAsString().equals(q.str("sysid"))
                    && r.get("dealchildrenid").getAsLong() == q.me().childId()) {
                a.sys.remove(r);
                Group g = a.groups.get(r.get("groupid").getAsLong());
                if (g != null && q.num("status", 0) == 1) {
                    g.members.add(r.get("joinchildrenid").getAsLong());
                }
                return new JsonObject();
            }
        }
        throw new Fail(16, "这条消息已经处理过了");
    }

    private static List<Long> ids(Request q) {
        List<Long> out = new ArrayList<>();
        for (String id : q.str("tochildrenids").split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(Long.parseLong(id.trim()));
            }
        }
        return out;
    }
}
